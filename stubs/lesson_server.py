#!/usr/bin/env python3
"""Stand-in for the MixUp lesson server (a game's server, which can't be had here).

Answers the form POST that the app's ConnectionService sends: the field Availabletopics holds
{"cloud":[{"TopicName":..,"MaxLevelId":..}]} (or {"cloud":[{}]}) for the downloaded lessons the
app has. The reply holds, from lessons.json beside this file, every lesson the app lacks with all
its levels, and every lesson it has with only the levels above its MaxLevelId; Flag is false when
nothing is new.

    python3 stubs/lesson_server.py [PORT]

serves on 127.0.0.1 (port 0 picks a free one); it prints "listening on PORT" once ready.
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "lessons.json")) as f:
    LESSONS = json.load(f)


def new_topics(available):
    have = {t["TopicName"]: int(t["MaxLevelId"]) for t in available.get("cloud", []) if "TopicName" in t}
    topics = []
    for lesson in LESSONS:
        levels = [level for level in lesson["levels"] if level["LevelId"] > have.get(lesson["TopicName"], -1)]
        if levels:
            topics.append({"TopicName": lesson["TopicName"], "levels": [
                {"LevelId": str(level["LevelId"]),
                 "Questions": [{"questionID": str(i + 1), "word": w, "hint": h}
                               for i, (w, h) in enumerate(level["words"])]}
                for level in levels]})
    return {"cloud": [{"Flag": bool(topics), "topics": topics}]}


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        form = parse_qs(self.rfile.read(int(self.headers.get("Content-Length", 0))).decode())
        try:
            reply = new_topics(json.loads(form["Availabletopics"][0]))
        except (KeyError, ValueError):
            self.send_error(400, "Availabletopics missing or not JSON")
            return
        body = json.dumps(reply).encode()
        self.send_response(200)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    server = HTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 8080), Handler)
    print("listening on", server.server_port, flush=True)
    server.serve_forever()
