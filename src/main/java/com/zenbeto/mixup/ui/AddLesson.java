/*
 * Seeds the lesson database with built-in word-and-hint sets when the user taps one of sixteen
 * category buttons. onCreate inflates the layout, looks up each button, applies the GROBOLD font
 * and sends every click to onClick, which maps the button id to a category name and its two
 * parallel arrays. loadLessonList finds or adds the Lesson through LessonService. loadList then
 * rebuilds the shared wordList field from the arrays, and updateDB attaches that list to a level-0
 * Level and stores the lesson-level entry and words unless they already exist. Each outcome is
 * reported by a toast from the Utility application object, and the back key returns to
 * MainActivity.
 */
package com.zenbeto.mixup.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;

import com.zenbeto.mixup.R;
import com.zenbeto.mixup.Util.LessonAddingException;
import com.zenbeto.mixup.Util.LessonNotExistException;
import com.zenbeto.mixup.Util.Utility;
import com.zenbeto.mixup.model.Lesson;
import com.zenbeto.mixup.model.Level;
import com.zenbeto.mixup.model.Word;
import com.zenbeto.mixup.service.LessonLevelService;
import com.zenbeto.mixup.service.LessonService;
import com.zenbeto.mixup.service.LevelService;
import com.zenbeto.mixup.service.WordService;

import java.util.ArrayList;

/**
 * Activity that is also its own click listener, so one onClick serves all sixteen buttons by
 * switching on the view id.
 */
public class AddLesson extends Activity implements OnClickListener
{
	/**
	 * Created in onCreate with this activity as its argument; nothing else in this class reads it
	 * afterwards.
	 */
	private TitleBar header;

	/**
	 * Used by loadLessonList to look up the category's Lesson and, when the lookup throws
	 * LessonNotExistException, to insert it.
	 */
	private LessonService lessonService = new LessonService();
	/**
	 * Receives the single lesson named in onCreate.
	 */
	private ArrayList<Lesson> preeLoadLesson = new ArrayList<Lesson>();
	private Button lesson1, lesson2, lesson3, lesson4, lesson5, lesson6,
			lesson7, lesson8, lesson9, lesson10, lesson11, lesson12, lesson13,
			lesson14, lesson15, lesson16;
	/**
	 * Loaded once in onCreate and applied to all sixteen buttons.
	 */
	private Typeface tyface_gorobld;
	/**
	 * Distinct from the lessonLevelService field further down, whose name differs only in case;
	 * updateDB uses only that other field.
	 */
	private LessonLevelService lessonlevelService = new LessonLevelService();
	/**
	 * Stores a lesson's words in updateDB, called only after the lesson-level entry has been
	 * added.
	 */
	private WordService wordService = new WordService();
	/**
	 * Scratch reference that loadList reassigns to a fresh Word on each loop pass, so every entry
	 * added to wordList is a separate object.
	 */
	private Word word;
	/**
	 * Set in onCreate by casting the application context, so the app's Application class must be a
	 * Utility or onCreate throws ClassCastException; every toast in this activity goes through it.
	 */
	private Utility utility;

	/**
	 * Each category is a name plus two parallel arrays in which hint i describes word i; for
	 * example fruitWords[0] APPLE pairs with fruitHints[0] Red Fruit. loadList pairs them by
	 * index, and only when both arrays have the same length.
	 */
	private String fruitCategory = "FRUITS";
	private String fruitWords[] =
	{ "APPLE", "MANGO", "PINEAPPLE", "STRAWBERRY", "BANANA", "JACKFRUIT",
			"GRAPES", "ORANGE", "WATERMELON", "CHERRY" };
	private String fruitHints[] =
	{ "Red Fruit", "King of Fruit", "Small and Thorns", "A Berry", "Yellow",
			"Big and Thorns", "Seeds inside", "Color", "A Melon", "Cheer" };

	private String sportCategory = "SPORTS";
	private String sportWords[] =
	{ "CRICKET", "FOOTBALL", "TENNIS", "ATHLETICS", "VOLLEYBALL", "BOXING",
			"BADMINTON", "HOCKEY", "OLYMPIC", "KABADDI" };
	private String sportHints[] =
	{ "BALL AND BAT", "FIFA", "RACKET AND BALL",
			"COLLECTION OF SPORTS RUNNING JUMPING", "TEAM SPORT,USING HANDS",
			"PUNCH WITH GLOVED HANDS", "DIVIDED BY A NET",
			"PLAYED WITH STICK  BALL AND GOAL",
			"ATHLETIC COMPETITION", "INDIAN WRESTLING SPORT" };

	private String transportCategory = "TRANSPORT";
	private String transportWords[] =
	{ "SHIP", "AIRPLANE", "BICYCLE", "CAR", "BUS", "LORRY", "VAN", "TRAIN",
			"TRAM", "BOAT" };
	private String transportHints[] =
	{ "TRAVEL BY SEA", "TRAVEL BY AIR", "PEDAL", "WHEELED MOTOR VEHICLE",
			"MASS TRANSPORT IN ROAD", "TRANSPORT CARGO BY ROAD",
			"TRANSPORT GOODS OR PEOPLE", "RAIL TRACK",
			"RAIL VEHICLE RUNNING IN STREETS", "TO CROSS RIVER" };

	private String animalCategory = "ANIMALS";
	private String animalWords[] =
	{ "HIPPOPOTAMUS", "TIGER", "ELEPHANT", "CAMEL", "GIRAFFE", "MONKEY", "DOG",
			"CAT", "SHEEP", "COW" };
	private String animalHints[] =
	{ "RIVER HORSE", "LARGEST CAT SPECIES", "LARGE ANIMAL WITH TUSKS",
			"DESERT ANIMAL", "TALLEST ANIMAL", "JUMP TREES", "PETS", "MEOW",
			"WOOL", "GIVES MILK" };

	private String animalCategory1 = "ANIMALS";
	private String animalWords1[] =
	{ "GOAT", "WHALE", "SHARK", "EMU", "ANTELOPE", "MONGOOSE", "ANACONDA",
			"BULL", "OX", "RHINO" };
	private String animalHints1[] =
	{ "KING OF  THE JUNGLE", "LARGEST CAT SPECIES", "LARGE ANIMAL WITH TUSKS",
			"DESERT ANIMAL", "TALLEST ANIMAL", "JUMP TREES", "PETS", "MEOW",
			"WOOL", "GIVES MILK" };

	private String vegetableCategory = "VEGETABLES";
	private String vegetableWords[] =
	{ "DRUMSTICK", "BRINJAL", "CARROT", "BEETROOT", "CHILI", "RADISH",
			"POTATO", "TOMATO", "LEMON", "PUMPKIN" };
	private String vegetableHints[] =
	{ "LIKE A STICK", "EGG PLANT", "ORANGE COLOR", "ROOT VEGETABLE",
			"SPICY RED OR GREEN", "ROOT VEGETABLE WHITE MAY BE", "CHIPS",
			"RED FRUIT", "YELLOW FRUIT USED FOR JUICE",
			"BIG ROUND YELLOW TO ORANGE COLOR" };

	private String vegetableCategory1 = "VEGETABLES";
	private String vegetableWords1[] =
	{ "DRUMSTICK", "BRINJAL", "CARROT", "BEETROOT", "CHILI", "RADISH",
			"POTATO", "TOMATO", "LEMON", "PUMPKIN" };
	private String vegetableHints1[] =
	{ "LIKE A STICK", "LIKE AN UMBRELLA", "ORANGE COLOR", "ROOT VEGETABLE",
			"SPICY RED OR GREEN", "ROOT VEGETABLE WHITE MAY BE", "CHIPS",
			"RED FRUIT", "YELLOW FRUIT USED FOR JUICE",
			"BIG ROUND YELLOW TO ORANGE COLOR" };

	private String birdCategory = "BIRDS";
	private String birdWords[] =
	{ "EAGLE", "CROW", "SPARROW", "PIGEON", "OWL", "CHICKEN", "PEACOCK",
			"PARROT", "DUCK", "WOODPECKER" };
	private String birdHints[] =
	{ "BIRDS OF PREY", "BLACK BIRD", "SMALL BIRD", "DOVE", "NOCTURNAL", "HEN",
			"COLORFUL FEATHERS", "TALKING BIRD", "WATER BIRD", "DRILL TREES" };

	private String universeCategory = "UNIVERSE";
	private String universeWords[] =
	{ "GALAXY", "NEBULA", "ORBIT", "PLANETS", "SATELLITE", "SPACECRAFT",
			"ASTRONAUT", "STAR", "ASTRONOMY", "PARSEC" };
	private String universeHints[] =
	{ "MILKY WAY IS AN EXAMPLE", "INTERSTELLAR CLOUD",
			"GRAVITATIONAL CURVED PATH OF AN OBJECT",
			"EARTH MERCURY VENUS ETC", "ARTIFICIAL OBJECT PLACED IN THE ORBIT",
			"ROCKET", "SPACE TRAVELER", "SUN IS ONE",
			"STUDY OF CELESTIAL OBJECTS", "UNIT OF LENGTH IN ASTRONOMY" };

	private String financeCategory = "FINANCE";
	private String financeWords[] =
	{ "INTEREST", "DEBT", "DEPRECIATION", "REVENUE", "PROFIT", "ASSET",
			"DISCOUNT", "TAX", "INVENTORY", "DIVIDEND" };
	private String financeHints[] =
	{ "COST OF BORROWING", "OBLIGATION TO CREDITOR",
			"DECREASE IN VALUE OF ASSET", "TOP LINE", "GAIN",
			"BALANCES LIABILITY", "REDUCE THE PRICE", "LEVY IMPOSED", "STOCK",
			"DISTRIBUTE PROFIT" };

	private String occupationCategory = "OCCUPATION";
	private String occupationWords[] =
	{ "PAINTER", "CARPENTER", "GOLDSMITH", "POLICE", "TEACHER", "COBBLER",
			"CHEF", "LAWYER", "PROGRAMMER", "DOCTOR" };
	private String occupationHints[] =
	{ "BRUSH AND COLOR", "MAKES  WOOD FURNITURES", "MAKES GOLD ORNAMENTS",
			"PROVIDE SECURITY AND PROTECTS", "MENTORS, GUIDES AND TEACHES",
			"SHOEMAKER", "SKILLED COOK", "LEARNED IN LAW",
			"COMPUTER PROFESSIONAL", "TREATS PATIENTS" };

	private String vocabularyCategory = "VOCABULARY";
	private String vocabularyWords[] =
	{ "CONGENITAL", "LACONIC", "AMOEBA", "CHROMOSOME", "SERENE", "RHETORIC",
			"OPTIMISM", "DEPICTION", "TORRENT", "LATITUDE" };
	private String vocabularyHints[] =
	{ "EXISTING AT BIRTH", "TERSE STATEMENT", "SINGLE CELL ORGANISM",
			"STRUCTURE OF DNA", "CALM AND PEACEFUL", "ART OF DISCOURSE",
			"POSITIVE ATTITUDE", "NON VERBAL REPRESENTATION", "FAST STREAM",
			"ANGULAR DISTANCE NORTH OR SOUTH" };

	private String vocabularyCategory1 = "VOCABULARY";
	private String vocabularyWords1[] =
	{ "APPRAISAL", "INSOMNIA", "SOFA", "TABLET", "CHAIR", "BENCH", "KNIFE",
			"DRAW", "RAIN", "CREEK" };
	private String vocabularyHints1[] =
	{ "EXISTING AT BIRTH", "TERSE STATEMENT", "SINGLE CELL ORGANISM",
			"STRUCTURE OF DNA", "CALM AND PEACEFUL", "ART OF DISCOURSE",
			"POSITIVE ATTITUDE", "NON VERBAL REPRESENTATION", "FAST STREAM",
			"ANGULAR DISTANCE NORTH OR SOUTH" };

	private String electronicsCategory = "ELECTRONICS";
	private String electronicsWords[] =
	{ "CAPACITOR", "RESISTOR", "ELECTRON", "RECTIFIER", "TRANSISTOR", "SOLDER",
			"BATTERY", "BREADBOARD", "HERTZ", "NOISE" };
	private String electronicsHints[] =
	{ "STORE ENERGY", "REDUCE CURRENT FLOW", "PARTICLE WITH NEGATIVE CHARGE",
			"CONVERTS AC TO DC", "AMPLIFY AND SWITCH SIGNALS",
			"ALLOY TO JOIN METAL WORK PIECES", "STORE AND SUPPLY POWER",
			"FOR PROTOTYPING", "FREQUENCY", "DISTURBANCE" };

	private String computerCategory = "COMPUTERS";
	private String computerWords[] =
	{ "JAVA", "MONITOR", "MOUSE", "WINDOWS", "DESKTOP", "HARDWARE", "SOFTWARE",
			"EMAIL", "INTERNET", "BROWSER" };
	private String computerHints[] =
	{ "PROGRAMMING LANGUAGE", "SCREEN", "INPUT DEVICE", "OPERATING SYSTEM",
			"SURFACE OF A DESK", "PHYSICAL COMPONENTS", "PROGRAMS",
			"EXCHANGE MESSAGES", "CONNECTED NETWORKS AND COMPUTERS",
			"ACCESS THE WEB" };

	private String chemistryCategory = "CHEMISTRY";
	private String chemistryWords[] =
	{ "OXYGEN", "NEUTRON", "ATOM", "ACIDIC", "ORGANIC", "CARBORANE", "VALENCE",
			"POLYMER", "CATALYST", "ISOTOPE" };
	private String chemistryHints[] =
	{ "SYMBOL O", "NO ELECTRIC CHARGE", "BASIC UNIT OF MATTER",
			"TURN BLUE LITMUS RED", "CONTAINS CARBON",
			"BORON, CARBON AND HYDROGEN ATOMS", "COMBINING POWER",
			"COMPOSED OF MANY REPEATED SUBUNITS", "INCREASE RATE OF REACTION",
			"SAME NUMBER OF PROTON BUT DIFFERENT NEUTRON" };

	private String physicsCategory = "PHYSICS";
	private String physicsWords[] =
	{ "CENTRIPETAL", "INERTIA", "NEWTON", "GRAVITY", "FRICTION", "RELATIVITY",
			"OPTICS", "REFRACTION", "PRESSURE", "FAHRENHEIT" };
	private String physicsHints[] =
	{ "FORCE TOWARDS THE CENTER", "RESISTANCE TO CHANGE", "PHYSICIST",
			"FALL TOWARD GROUND", "FORCE RESISTING MOTION", "EINSTEIN",
			"BEHAVIOR AND PROPERTIES OF LIGHT", "CHANGE IN DIRECTION OF A WAVE",
			"RATIO OF FORCE TO AREA", "TEMPERATURE SCALE" };

	private String mathematicsCategory = "MATHEMATICS";
	private String mathematicsWords[] =
	{ "NEGATIVE", "GEOMETRY", "STATISTICS", "FACTORIAL", "ALGORITHM", "MODULO",
			"AVERAGE", "FRACTION", "ALGEBRA", "NUMERALS" };
	private String mathematicsHints[] =
	{ "MINUS", "DEALS WITH SHAPE, SIZE, SPACE", "ANALYZE DATA",
			"PRODUCT OF NUMBERS", "STEP BY STEP TO CALCULATE",
			"FIND THE REMAINDER", "ARITHMETIC MEAN", "PART OF A WHOLE",
			"STUDY OF SYMBOLS", "NOTATION FOR NUMBERS" };

	private String cityCategory = "WORLD CITIES";
	private String cityWords[] =
	{ "BANGALORE", "BEIJING", "BRUSSELS", "PARIS", "VIENNA", "MOSCOW",
			"PHOENIX", "LONDON", "TOKYO", "SINGAPORE" };
	private String cityHints[] =
	{ "SILICON VALLEY OF INDIA", "CAPITAL OF CHINA", "CAPITAL OF BELGIUM",
			"EIFFEL TOWER", "CITY OF MUSIC IN AUSTRIA", "RUSSIA",
			"BIRD RISING FROM ASHES", "HEATHROW AIRPORT", "CAPITAL OF JAPAN",
			"CITY STATE" };

	private String fourLettersCategory = "FOUR LETTERS";
	private String fourLettersWords[] =
	{ "LOCK", "BALL", "TIME", "BOOK", "LEFT", "ROSE", "LAMP", "NOSE", "SHOE",
			"FOOD" };
	private String fourLettersHints[] =
	{ "KEY", "BAT", "CLOCK", "READ", "NOT RIGHT", "FLOWER AND COLOR", "LIGHT",
			"SMELL", "FOOTWEAR", "EAT" };

	private String fiveLettersCategory = "FIVE LETTERS";
	private String fiveLettersWords[] =
	{ "BENCH", "CHALK", "CLOCK", "QUEEN", "SPEAK", "STAND", "NIGHT", "SHIRT",
			"SOCKS", "WATER" };
	private String fiveLettersHints[] =
	{ "SIT", "WRITE IN BOARD", "TIME", "KING", "TALK", "OPPOSITE OF SIT",
			"OPPOSITE OF DAY", "WEAR", "WITH SHOES", "DRINK" };

	private String oppositeCategory = "OPPOSITES";
	private String oppositeWords[] =
	{ "SIT", "DAY", "GOOD", "THICK", "SHORT", "FAT", "UGLY", "CLEAN", "SMALL",
			"PULL" };
	private String oppositeHints[] =
	{ "STAND", "NIGHT", "BAD", "THIN", "TALL", "LEAN", "BEAUTIFUL", "DIRTY",
			"BIG", "PUSH" };

	private String threeLettersCategory = "THREE LETTERS";
	private String threeLettersWords[] =
	{ "BOX", "BAT", "YES", "EYE", "EAR", "EAT", "CAR", "PEN", "CAT", "SEA" };
	private String threeLettersHints[] =
	{ "KEEP SOMETHING", "BALL", "OK", "SEE", "HEAR", "FOOD", "DRIVE", "WRITE",
			"PET", "WATER" };

	/**
	 * Builds a Lesson with only its name set; loadLessonList passes it to getLessonId as the
	 * lookup key and, if that throws, to addLesson.
	 */
	private Lesson createLesson(String lessonName)
	{
		Lesson lesson = new Lesson();
		lesson.setLessonName(lessonName);
		return lesson;

	}

	/**
	 * Named ANIMALS in onCreate and added to preeLoadLesson; loadLessonList declares a local of
	 * the same name that shadows this field.
	 */
	private Lesson lesson = new Lesson();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Has to come before setContentView, because Android refuses window feature requests once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.addlesson);
		lesson.setLessonName("ANIMALS");
		lesson.setLessonName("ANIMALS");
		preeLoadLesson.add(lesson);

		// to set custom titlebar
		header = new TitleBar(this);
		utility = (Utility) getApplicationContext();
		// Read from the app's assets by exact file name; createFromAsset throws if no such asset
		// exists.
		tyface_gorobld = Typeface.createFromAsset(getAssets(), "GROBOLD.ttf");
		// to get add lesson button and set font
		lesson1 = (Button) findViewById(R.id.lesson_1);
		lesson1.setTypeface(tyface_gorobld);

		lesson2 = (Button) findViewById(R.id.lesson_2);
		lesson2.setTypeface(tyface_gorobld);
		lesson1.setOnClickListener(this);

		lesson3 = (Button) findViewById(R.id.lesson_3);
		lesson3.setTypeface(tyface_gorobld);

		lesson4 = (Button) findViewById(R.id.lesson_4);
		lesson4.setTypeface(tyface_gorobld);

		lesson5 = (Button) findViewById(R.id.lesson_5);
		lesson5.setTypeface(tyface_gorobld);

		lesson6 = (Button) findViewById(R.id.lesson_6);
		lesson6.setTypeface(tyface_gorobld);

		lesson7 = (Button) findViewById(R.id.lesson_7);
		lesson7.setTypeface(tyface_gorobld);

		lesson8 = (Button) findViewById(R.id.lesson_8);
		lesson8.setTypeface(tyface_gorobld);

		lesson9 = (Button) findViewById(R.id.lesson_9);
		lesson9.setTypeface(tyface_gorobld);

		lesson10 = (Button) findViewById(R.id.lesson_10);
		lesson10.setTypeface(tyface_gorobld);

		lesson11 = (Button) findViewById(R.id.lesson_11);
		lesson11.setTypeface(tyface_gorobld);

		lesson12 = (Button) findViewById(R.id.lesson_12);
		lesson12.setTypeface(tyface_gorobld);

		lesson13 = (Button) findViewById(R.id.lesson_13);
		lesson13.setTypeface(tyface_gorobld);

		lesson14 = (Button) findViewById(R.id.lesson_14);
		lesson14.setTypeface(tyface_gorobld);

		lesson15 = (Button) findViewById(R.id.lesson_15);
		lesson15.setTypeface(tyface_gorobld);

		lesson16 = (Button) findViewById(R.id.lesson_16);
		lesson16.setTypeface(tyface_gorobld);

		// Runs only after all sixteen fields are assigned, because setClickListener dereferences
		// every one of them.
		setClickListener();
	}

	/**
	 * Routes all sixteen buttons to this activity's onClick.
	 */
	private void setClickListener()
	{
		lesson1.setOnClickListener(this);
		lesson2.setOnClickListener(this);
		lesson3.setOnClickListener(this);
		lesson4.setOnClickListener(this);
		lesson5.setOnClickListener(this);
		lesson6.setOnClickListener(this);
		lesson7.setOnClickListener(this);
		lesson8.setOnClickListener(this);
		lesson9.setOnClickListener(this);
		lesson10.setOnClickListener(this);
		lesson11.setOnClickListener(this);
		lesson12.setOnClickListener(this);
		lesson13.setOnClickListener(this);
		lesson14.setOnClickListener(this);
		lesson15.setOnClickListener(this);
		lesson16.setOnClickListener(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Rather than returning to whatever activity lies beneath, back starts MainActivity
		// explicitly and closes this one. Returning true consumes the event so the default back
		// handling does not also run.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			startActivity(new Intent(this, MainActivity.class));
			finish();
			return true;
		}
		// Every other key keeps its default handling.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Written by loadList and handed to the Level by updateDB, so loadList must run before
	 * updateDB for each category.
	 */
	private ArrayList<Word> wordList = new ArrayList<Word>();

	/**
	 * Handles one category. For example, tapping lesson_4 calls this with FRUITS: if getLessonId
	 * finds the lesson, a toast says FRUITS already exist; otherwise addLesson creates it. In both
	 * cases the words are rebuilt and updateDB still runs, so a lesson that already exists can
	 * still receive its level-0 words.
	 */
	public void loadLessonList(String lessoncategory, String[] wordss,
			String[] hintss)
	{
		Lesson lesson = createLesson(lessoncategory);
		try
		{
			// The service's result replaces the name-only local lesson, so updateDB works on the
			// returned object.
			lesson = lessonService.getLessonId(getApplicationContext(), lesson);
			utility.zenbeToToast(lesson.getLessonName() + " already exist",
					getApplicationContext(), getLayoutInflater());
		}
		catch (LessonNotExistException e)
		{
			// A missing lesson is signalled by exception, so the insert happens only on this path,
			// and the catch leaves lesson holding what addLesson returns.
			lesson = lessonService.addLesson(getApplicationContext(), lesson);
		}
		loadList(lessoncategory, wordss, hintss);

		// Seeded words always go to level 0: the id comes from LevelService.LEVEL_ID0 and the name
		// is fixed text.
		Level level = new Level();
		level.setId(LevelService.LEVEL_ID0);
		level.setName("LEVEL0");

		updateDB(lesson, level);

	}

	/**
	 * Clears wordList first so that a second tap does not append to the previous category's words.
	 * With ten words and ten hints it adds ten Word objects in array order. If the lengths differ,
	 * nothing is added and the list stays empty, yet updateDB still runs with it.
	 */
	private void loadList(String lessoncategory, String wordss[],
			String hintss[])
	{
		wordList.clear();
		int numberOfWords = wordss.length;
		int numberOfHints = hintss.length;
		if (numberOfWords == numberOfHints)
		{
			for (int i = 0; i < numberOfWords; i++)
			{
				word = new Word();
				word.setWord(wordss[i]);
				word.setHint(hintss[i]);
				wordList.add(word);
			}
		}
	}

	/**
	 * Given a new LessonLevelService on every updateDB call.
	 */
	private LessonLevelService lessonLevelService;

	/**
	 * Attaches the level to the lesson and the words to the level before the existence check,
	 * since the check and both inserts are passed only the lesson.
	 */
	private void updateDB(Lesson lesson, Level level)
	{
		try
		{
			lesson.setCurrentLevel(level);
			level.setWords(wordList);

			lessonLevelService = new LessonLevelService();
			// If a lesson-level entry exists, nothing is written and the toast names the lesson
			// and level id, for example " Words Exist for FRUITS-" followed by the value of
			// LEVEL_ID0.
			if (lessonLevelService.isLessonLevelExists(getApplicationContext(),
					lesson))
			{
				utility.zenbeToToast(" Words Exist for "
						+ lesson.getLessonName() + "-"
						+ lesson.getCurrentLevel().getId(),
						getApplicationContext(), getLayoutInflater());
			}
			else
			{
				// The lesson-level entry is added before the words. A LessonAddingException thrown
				// anywhere in this try skips the success toast and lands in the catch below.
				lessonLevelService
						.addLesson(getApplicationContext(), lesson);
				wordService.addWords(getApplicationContext(), lesson);
				utility.zenbeToToast(
						"Words Added for " + lesson.getLessonName(),
						getApplicationContext(), getLayoutInflater());
			}
		}
		catch (LessonAddingException lae)
		{
			// Prefixes the exception message with the Lesson's string form, so the toast's wording
			// depends on Lesson.toString.
			utility.zenbeToToast(lesson + lae.getMessage(),
					getApplicationContext(), getLayoutInflater());
		}
	}

	@Override
	public void onClick(View v)
	{
		// Ids not listed in a case are ignored. Each case passes one category's name and its two
		// arrays; for example lesson_1 seeds ANIMALS and lesson_16 seeds UNIVERSE.
		switch (v.getId())
		{
		case R.id.lesson_1:
			loadLessonList(animalCategory, animalWords, animalHints);
			break;
		case R.id.lesson_2:
			loadLessonList(birdCategory, birdWords, birdHints);
			break;
		case R.id.lesson_3:
			loadLessonList(vegetableCategory, vegetableWords, vegetableHints);
			break;
		case R.id.lesson_4:
			loadLessonList(fruitCategory, fruitWords, fruitHints);
			break;
		case R.id.lesson_5:
			loadLessonList(threeLettersCategory, threeLettersWords,
					threeLettersHints);
			break;
		case R.id.lesson_6:
			loadLessonList(fourLettersCategory, fourLettersWords,
					fourLettersHints);
			break;
		case R.id.lesson_7:
			loadLessonList(oppositeCategory, oppositeWords, oppositeHints);
			break;
		case R.id.lesson_8:
			loadLessonList(vocabularyCategory, vocabularyWords, vocabularyHints);
			break;
		case R.id.lesson_9:
			loadLessonList(computerCategory, computerWords, computerHints);
			break;
		case R.id.lesson_10:
			loadLessonList(financeCategory, financeWords, financeHints);
			break;
		case R.id.lesson_11:
			loadLessonList(occupationCategory, occupationWords, occupationHints);
			break;
		case R.id.lesson_12:
			loadLessonList(cityCategory, cityWords, cityHints);
			break;
		case R.id.lesson_13:
			loadLessonList(sportCategory, sportWords, sportHints);
			break;
		case R.id.lesson_14:
			loadLessonList(electronicsCategory, electronicsWords,
					electronicsHints);
			break;
		case R.id.lesson_15:
			loadLessonList(transportCategory, transportWords, transportHints);
			break;
		case R.id.lesson_16:
			loadLessonList(universeCategory, universeWords, universeHints);
			break;

		}

	}

}
