/*
 * Supplies built-in word lists with hints for a word game, grouped by lesson name and difficulty
 * level. The words and hints sit in parallel arrays held as instance fields: for each lesson and
 * level id from 0 to 3 there is an array of answer words and a matching array of hints that line
 * up by index. The public loadLessonsWithWords walks every level of every lesson it is given. For
 * each level, createWordListForLevel looks up both arrays by the lesson's name and the level's id,
 * zips them into Word objects and stores the resulting list back on that level. The two lookup
 * methods are long nested ternary chains and must be kept in step, because the word and hint
 * arrays are read by the same index.
 */
package com.zenbeto.mixup.service;

import com.zenbeto.mixup.DB.WordDBService;
import com.zenbeto.mixup.model.Lesson;
import com.zenbeto.mixup.model.Level;
import com.zenbeto.mixup.model.Word;

import java.util.ArrayList;

/**
 * All tables are instance fields, so each new PreWordService carries its own set of arrays and
 * builds its own WordDBService when constructed.
 */
public class PreWordService {

	/**
	 * Lists the level ids 0 to 3 that the lookup chains below recognise; any other id drops into
	 * the fallback arm of a chain instead of failing.
	 */
	private int levels[] = { 0, 1, 2, 3 };

	/**
	 * The digit in each array name is the level id, and each word array pairs with the hint array
	 * of the same name plus "hint", entry by entry. For example, maths0[2] "ADD" is answered by
	 * maths0hint[2] "SUM". Adding, removing or reordering a word means making the same change in
	 * its hint array, or the hints shift onto the wrong words.
	 */
	private String maths0[] = { "LINE", "MINUS", "ADD", "CUBE", "CHORD", "CIRCLE", "REAL", "POINT", "UNIT", "RATIO" };
	private String maths0hint[] = { "STRAIGHT", "SUBTRACT", "SUM", "A CUBOID L B H ARE EQUAL", "LINE WITH ENDPOINTS ON THE CIRCLE", "POINTS AT CONSTANT DISTANCE FROM CENTER", "SET OF RATIONAL AND IRRATIONAL NUMBERS", "POSITION AND LOCATION CAN BE ASCERTAINED", "ONE",
			"COMPARE QUANTITY BY DIVISION" };
	/**
	 * The level-1 maths words are longer than the level-0 ones, and lengths keep rising with the
	 * level id across most lessons. This is how difficulty grows with the level.
	 */
	private String maths1[] = { "ANGLES", "VERTEX", "HERON", "POLYGON", "SECANT", "TANGENT", "INTEGERS", "PERCENT", "COPRIME", "ALGEBRA" };
	private String maths1hint[] = { "TWO RAYS WITH SAME INITIAL POINT", "THE COMMON INITIAL POINT OF THE ANGLE", "MATHEMATICIAN FORMULA  TRIANGLE AREA", "CLOSED FIGURE MORE THAN TWO SEGMENTS", "INTERSECT  CIRCLE IN TWO DISTINCT POINTS", "INTERSECT  CIRCLE IN ONE DISTINCT POINTS",
			"BOTH POSITIVE AND NEGATIVE NUMBERS", "PER HUNDRED", "TWO NUMBERS ONLY COMMON FACTOR IS ONE", "SHORTHAND OF MATHS" };
	private String maths2[] = { "SCALENE", "GEOMETRY", "CONGRUENT", "SYMMETRY", "EXTREMES", "QUADRANTS", "CENTROID", "BINOMIAL", "FRACTIONS", "EXPONENT" };
	private String maths2hint[] = { "TRAINGLE NO TWO SIDE EQUAL", "UNDERSTAND BASIC PROPERTIES OF FIGURES", "MEASURE OF TWO ANGLES ARE SAME", "TWO EQUAL PARTS OF FIGURE IDENTICAL", "FIRST AND FOURTH TERMS OF PROPORTION", "DIVIDE THE PLANE INTO FOUR",
			"POINT OF CONCURRENCE OF MEDIANS IN TRIANGLE", "NUMBER OF TERMS IN A POLYNOMIAL IS TWO", "EXAMPLES HALF AND ONE THIRD", "INDICATES THE NUMBER OF TIMES THE BASE HAS BEEN MULTIPLIED BY ITSELF" };
	private String maths3[] = { "TRANSVERSALS", "ANTEDEDENT", "DISTRIBUTIVE", "PROPORTION", "RECIPROCALS", "TRANSPOSING", "TERMINATING", "UNDEFINED", "ADDENDS", "SUCCESSIVE" };
	private String maths3hint[] = { "INTERESECT TWO OR MORE LINES IN A PLANE", "FIRST TERM OF THE RATIO", "ONE OF THE PROPERTY OF ADDITION", "EQUALITY OF TWO RATIOS", "TWO FRACTIONS WHOSE PRODUCT IS ONE", "SHIFT SIDE CHANGING SIGNS",
			"DECIMAL NUMBERS WITH FINITE DECIMAL PART", "IF DIVISOR IS ZERO", "THE NUMBERS IN ADDITION", "DISCOUNTS ALLOWED ONE AFTER ANOTHER" };
	/**
	 * Physics tables are picked when the lesson name is exactly "PHYSICS". Level 0 holds short
	 * unit and quantity names, and the hints give their meanings.
	 */
	private String physics0[] = { "WATT", "SPEED", "AREA", "MASS", "LOAD", "POWER", "FORCE", "SECOND", "JOULE", "DAY" };
	private String physics0hint[] = { "UNIT OF POWER", "DISTANCE TRAVELED  IN ONE DIRECTION", "MEASURE OF SURFACE OF AN OBJECT", "QUANTITY OF MATTER CONTAINED IN  OBJECT", "WEIGHT TO BE LIFTED BY LEVER", "RATE OF DOING WORK",
			"CHANGE THE STATE BY PUSH OR PULL", "UNIT OF TIME", "UNIT OF HEAT ENERGY", "INTERVAL BETWEEN TWO SUCCESSIVE NOON" };
	private String physics1[] = { "BIMETAL", "DENSITY", "VELOCITY", "KINETIC", "FULCRUM", "VECTOR", "ENERGY", "PHYSICS", "AMPERE", "RADIAN" };
	private String physics1hint[] = { "STRIP OF BRASS RIVETED TO STRIP OF IRON", "RATIO BETWEEN MASS AND VOLUME OF OBJECT", "DISPLACEMENT OF A BODY IN ONE SECOND", "ENERGY POSSESSED BY VIRTUE OF ITS MOTION", "FREE TO TURN ABOUT THIS POINT OF SUPPORT",
			"HAS BOTH MAGNITUDE AND DIRECTION", "CAPACITY OF A BODY TO DO WORK", "SCIENCE DEALS WITH NATURAL FORCES", "UNIT OF CURRENT", "UNIT OF PLANE ANGLE" };
	private String physics2[] = { "PRESSURE", "POTENTIAL", "VERNIER", "CALIPERS", "MECHANICS", "STERADIAN", "CANDELA", "NEWTON", "DYNAMICS", "INERTIA" };
	private String physics2hint[] = { "THRUST PER UNIT AREA", "ENERGY POSSESSED BY  VIRTUE OF POSITION", "SECONDARY SCALE USED WITH MAIN SCALE", "TO FIND THE DIA OF SPHERES", "SCIENCE OF MOTION AND FORCE", "UNIT OF SOLID ANGLE",
			"UNIT OF LUMINUOUS INTENSITY", "LAWS OF MOTION", "STUDY OF MOTION OF BODIES", "INABILITY OF A BODY TO CHANGE BY ITSELF" };
	private String physics3[] = { "RETARDATION", "CONVECTION", "CONDUCTION", "RADIATION", "THERMOMETER", "OSCILLATING", "HYDROSTATICS", "DISPLACEMENT", "MOMENTUM", "ACCELERATION" };
	private String physics3hint[] = { "NEGATIVE ACCELERATION", "ENERGY TRANSMITTED BY PARTICLE MOVEMENT", "ENERGY TRANSMITTED BY ATOM VIBRATION", "TRANSFER OF HEAT THROUGH VACCUM", "MEASURE TEMPERATURE", "TO AND FRO MOTION",
			"PHYSICS BRANCH DEALING  FLUIDS PROPERTY", "DISTANCE COVERED BY  BODY IN A DIRECTION", "MULITPLY MASS AND VELOCITY", "RATE OF CHANGE OF VELOCITY" };
	/**
	 * Chemistry tables, picked by the lesson name "CHEMISTRY". Some words, such as IRON and
	 * MERCURY, also appear under ELEMENTS but with different hints, because each lesson owns its
	 * own hint array.
	 */
	private String chemistry0[] = { "IRON", "ATOM", "MOLE", "ACID", "BASES", "SALT", "COAL", "COKE", "SOLID", "FOG" };
	private String chemistry0hint[] = { "AN ELEMENT IN SOLID STATE", "SMALLEST SPECK OF AN ELEMENT", "AMOUNT OF SUBSTANCE", "TURNS BLUE LITMUS RED", "CONTAINS HYDROXYL GROUPS", "FORM BY NEUTRALIZING OF ACID AND BASES", "USED AS FUEL",
			"FROM DISTILLATION OF COAL", "MATTER WITH DEFINITE SHAPE AND VOLUME", "COMMON COLLOID" };
	private String chemistry1[] = { "ORGANIC", "MATTER", "SODIUM", "ALLOYS", "MELTING", "CHLORINE", "CHEMICAL", "CATALYST", "SOLVENT", "MERCURY" };
	private String chemistry1hint[] = { "STUDY OF CARBON COMPOUNDS", "OCCUPIES SPACE AND HAS MASS", "ONE OF THE ELEMENT IN BAKING SODA", "HOMOGENEOUS MIX  OF TWO OR MORE METALS", "PROPERTY OF SOLID CHANGING INTO LIQUID",
			"ONE OF THE ELEMENT IN BLEACHING POWDER", "CHANGE IN STATE AND CHARACTERISTICS", "INCREASE THE RATE OF REACTION", "LIQUID THAT DISSOLVES THE SUBSTANCE", "AN ELEMENT IN LIQUID STATE" };
	private String chemistry2[] = { "CHEMISTRY", "RADICALS", "MOLECULE", "REACTANTS", "IRREVERSIBLE", "ELEMENTS", "HINDALIUM", "DECOMPOSE", "VALENCY", "SIEVING" };
	private String chemistry2hint[] = { "STUDY OF PROPERTIES OF MATERIALS", "ALSO CALLED IONS", "ATOMS COMBINE WITH EACH OTHER TO FORM", "SUBSTANCE USED IN A CHEMICAL REACTION", "CANNOT OBTAIN ORIGINAL SUBSTANCE BACK", "SIMPLEST FORM OF MATTER",
			"ALLOY OF COPPER AND ALUMINUM", "SPLIT COMPOUND INTO TWO OR MORE ELEMENTS", "COMBINING POWER OF ELEMENTS", "SEPARATION OF MIXTURE BY SIEVE" };

	private String chemistry3[] = { "SUBLIMATION", "EXOTHERMIC", "WINNOWING", "DISTILLATION", "AVOGADRO", "ALLOTROPIC", "OXIDATION", "RHOMBIC", "TYNDALL", "HYDROCARBONS" };
	private String chemistry3hint[] = { "PROCESS OF SOLID BECOMES VAPOUR DIRECTLY", "HEAT IS PRODUCED IN A CHEMICAL CHANGE", "SEPARATION OF MIXTURE BY WIND", "PURIFICATION OF SOLVENTS", "SCIENTIST WHO GAVE MOLE CONCEPT",
			"DIFFERENT PHYSICAL FORM SAME ELEMENT", "ADDITION OF OXYGEN", "ALLOTROPIC FORMS OF SULPHUR", "EFFECT OF SCATTERING LIGHT BY COLLOIDS", "HYDROGEN AND CARBON" };

	/**
	 * Biology tables are reached through the lesson name "BIO", not a longer spelling, because the
	 * lookup matches the whole string exactly.
	 */
	private String bio0[] = { "SKULL", "HEART", "LUNG", "SKIN", "BRAIN", "EYE", "EAR", "CELL", "DNA", "BONE" };
	private String bio0hint[] = { "PROTECTS BRAIN", "PUMPS BLOOD", "RESPIRATORY ORGAN", "SENSE ORGAN", "CENTRAL CONTROL SYSTEM", "ORGAN OF SIGHT", "TO HEAR", "FUNCTIONAL UNIT FOR ALL LIVINGS", "DEOXY RIBO NUCLEIC ACID", "HARD MATERIALS OF SKELETAL SYSTEM" };
	private String bio1[] = { "CELLULA", "HOOKE", "GOLGI", "NEURONS", "ORGANS", "LIMBS", "VEIN", "BLOOD", "THYROID", "INSULIN" };
	private String bio1hint[] = { "LATIN WORD FOR CELL", "SCIENTIST DISCOVERED ABOUT CELL", "BODIES SECRETES THE DIGESTIVE ENZYMES", "NERVE CELLS", "MADE UP OF TISSUES", "MADE UP OF BONES AND MUSCLES", "BRING LESS OXYGENATED BLOOD TO HEART",
			"FLUID TISSUE", "SECRETES HARMONES STIMULATES METABOLISM", "REGULATES AMOUNT OF GLUCOSE IN BLOOD" };
	private String bio2[] = { "CYTOLOGY", "NUCLEUS", "GUANINE", "TISSUES", "CARTILAGE", "MUSCLE", "SKELETAL", "VENTRICLES", "DIASTOLE", "GENETICS" };
	private String bio2hint[] = { "STUDY OF CELLS", "FOUND IN THE CENTER OF CELL", "ONE OF THE ORGANIC BASE IN NUCLEOTIDE", "SIMILAR CELL GROUP PERFORM A FUNCTION", "ELASTIC BONE TISSUE", "RESPONSIBLE FOR MOVEMENT OF BODY PARTS",
			"MADE UP OF BONES, CARTILAGES", "LOWER TWO CHAMBERS OF HEART", "ONE OF THE PHASES OF HEART BEAT", "SCIENCE OF INHERITANCE" };
	private String bio3[] = { "MITOCHONDRIA", "ORGANELLES", "CENTRIOLES", "CHROMOSOMES", "STRIATED", "PERICARDIAL", "CAPILLARIES", "PLATELETS", "OESOPHAGUS", "PITUITARY" };
	private String bio3hint[] = { "SYNTHESIS OF ENERGY RICH ATP", "LIVING STRUCTURES LIKE RIBOSOMES", "PAIRED STRUCTURE FOUND IN ANIMAL CELLS", "VERY IMPORTANT AND COUNTABLE ORGANELLES", "ONE KID OF MUSCLE TISSUE", "MEMBRANE COVERING HEART",
			"EXCHANGE OF MATERIAL BETWEEN CELL  BLOOD", "PLAY IMPORTANT ROLE IN CLOTTING OF BLOOD", "SEND FOOD INTO STOMACH", "SECRETES GROWTH HARMONE" };
	/**
	 * Animal tables for the lesson name "ANIMALS". The same word can appear in more than one
	 * lesson (LION is also in the mixed list below), and each occurrence takes its hint only from
	 * its own lesson's array.
	 */
	private String animals0[] = { "CAT", "COW", "GOAT", "DOG", "HEN", "YAK", "OX", "RAT", "APE", "FOX" };
	private String animals0hint[] = { "PET AND DRINKS MILK", "GIVES MILK", "RHYME WITH BOAT", "LOYAL FRIEND", "GIVES EGGS", "WILD BISON RESEMBLES COW TO SOME EXTENT", "ALSO CALLED BULLOCK", "RODENTS SIMILAR TO MOUSE", "TAILESS MONKEY",
			"SMALLER AND DOG LIKE WITH BUSHY TAIL" };
	private String animals1[] = { "SHARK", "FROG", "SHEEP", "CAMEL", "MOUSE", "TIGER", "ZEBRA", "COBRA", "BEAR", "LION" };
	private String animals1hint[] = { "PREDATOR FISH WITH POINTED JAWS", "LIVES IN LAND AND WATER HAVE NO TAIL", "GIVES WOOL", "SHIP OF THE DESERT", "RODENTS LOOKS LIKE RATS", "LARGEST PREDATOR CATS WITH STRIPES", "HORSE FAMILY WITH BLACK WHITE STRIPES",
			"MOST POISONOUS SNAKE", "SOME OF THEM ARE WHITE AND LIVE IN POLAR", "THE KING" };
	private String animals2[] = { "REINDEER", "BUFFALO", "DONKEY", "ELEPHANT", "GIRAFFE", "WHALE", "DOLPHIN", "TORTOISE", "LEOPARD", "MONKEY" };
	private String animals2hint[] = { "PULLS SANTA CLAUS SLEIGH", "BLACK THICK SKINNED WITH HORNS", "LOOKS LIKE HORSE CARRY GOODS", "BIGGEST MAMMAL ON EARTH", "LONGEST NECK", "BIGGEST MAMMAL IN OCEAN", "FRIENDLY MAMMAL IN OCEANS",
			"ANIMAL WITH THICK SHELL AND LONG LIFE", "LOOKS LIKE CHEETAH", "PHYSICALLY SIMILAR TO HUMANS" };
	private String animals3[] = { "RHINOCEROS", "SQUIRREL", "MONGOOSE", "HIPPOPOTAMUS", "KANGAROO", "ANACONDA", "CHEETAH", "CROCODILE", "DINOSAUR", "CHAMELEON" };
	private String animals3hint[] = { "ONE HORN AND VERY THICK SKIN", "SMALL ANIMALS WITH SMALL SILKY FUR", "SWORN ENEMY OF SNAKE", "ALMOST HALF BIG AS ELEPHANT WITHOUT TRUNK", "SMALL POUCH IN STOMACH TO CARRY YOUNG ONES", "HUGE SNAKE",
			"FASTEST LAND ANIMAL", "REPTILES WITH SHARP TEETH", "ANIMALS OF JURASSIC PERIOD", "LIZARD LIKE AND CAN CHANGE COLOURS" };
	/**
	 * Bird tables for the lesson name "BIRDS". HEN is also at animals0[4], with a near-identical
	 * hint.
	 */
	private String birds0[] = { "OWL", "HEN", "DUCK", "EMU", "SWAN", "MYNA", "CROW", "KITE", "DOVE", "DODO" };
	private String birds0hint[] = { "NIGHT BIRD WITH HUGE EYES", "GIVES US EGGS", "SMALL WATER BIRDS DIVERS", "LIKE OSTRICH", "HISTORICAL WHITE BIRD IN WATER", "SOME OF THEM ARE TALKING BIRDS", "MOST COMMON INDIAN BLACK BIRD",
			"BIRDS OF PREY CHILDREN FLY THIS", "LIKE PIGEON STOUT BODY AND SHORT NECK", "FLIGHTLESS EXTINCT BIRD" };
	private String birds1[] = { "EGRET", "EAGLE", "TURKEY", "BULBUL", "SWIFT", "CRANE", "DRONGO", "FALCON", "PARROT", "PIGEON" };
	private String birds1hint[] = { "WHITE HERON", "BIRDS OF PREY", "COUNTRY WITH THIS NAME", "PERCHING BIRDS", "AERIAL BIRDS WITH WEEK LEGS", "TALLEST FLYING BIRD", "FORKED TAIL SOME MIMIC OTHER BIRDS",
			"HIGH SPEED FLIERS SWOOP DOWN ON PREY", "TALKING BIRD", "LIKE DOVE STOUT BODY AND SHIRT NECK" };
	private String birds2[] = { "SWALLOW", "SPARROW", "PEACOCK", "OSTRICH", "ROOSTER", "SEAGULL", "PARAKEET", "CUCKOO", "VULTURE", "PENGUIN" };
	private String birds2hint[] = { "BLUE UPPER PART WITH FORKED TAIL", "FAMILIAR PERCHING WILD BIRD", "EYES SEEN WHEN THIS BIRD FANS ITS TAIL", "FLIGHTLESS FASTEST LAND BIRD", "CROWS AT DAWN HAS A CROWN", "GREY OR WHITE MARINE BIRDS",
			"SPECIES OF PARROT", "WHISTLES", "SCAVENGERS", "FLIGHTLESS BIRD OF ANTARCTICA" };
	private String birds3[] = { "ALBATROSS", "KINGFISHER", "HUMMINGBIRD", "ORNITHOLOGY", "PASSERINE", "PHOENIX", "PLUMAGE", "MIGRATION", "EUORNITHES", "CACKLING" };
	private String birds3hint[] = { "THIS SEABIRD SLEEPS WHILE FLYING", "EXPERT FISHER IS COLOURFUL", "CREATE SOUND BY BEATING WINGS", "STUDY OF BIRDS", "BIRDS WITH TOE ARRANGEMENT HELP PERCHING", "MYTHOLOGY BIRD REBORN",
			"PATTERN AND COLOR OF FEATHERS", "SEASONAL MOVEMENTS OF BIRDS", "ANCESTOR OF ALL BIRDS", "THIS GOOSE HAS BLACK HEAD AND NECK" };
	/**
	 * History tables for the lesson name "HISTORY", the last name tested in both lookup chains
	 * before the unknown-name fallback.
	 */
	private String history0[] = { "BABAR", "MAYA", "INDUS", "CHOLA", "YIN", "ADA", "NARA", "PLATO", "MUMMY", "SUEZ" };
	private String history0hint[] = { "FIRST MUGHAL EMPEROR IN INDIA", "PRE COLUMBIAN CIVILIZATION", "A MAJOR RIVER OF ASIA  A CIVILIZATION", "LONGEST RULING DYNASTY OF SOUTH INDIA", "DYNASTY RULED IN THE YELLOW RIVER", "FIRST COMPUTER PROGRAMMER",
			"WAS THE CAPITAL OF JAPAN", "GREEK PHILOSOPHER", "PRESERVED HUMAN OR ANIMAL", "CANAL IN BETWEEN TWO BIG CONTINENTS" };
	private String history1[] = { "BOSTON", "WRIGHT", "OLYMPICS", "PANTHEON", "WATERLOO", "TITANIC", "MONALISA", "HARAPPA", "COLDWAR", "PYRAMID" };
	private String history1hint[] = { "PLACE ENTIRE SHIP OF TEA WAS DESTROYED", "THESE BROTHERS INVENTED PLANE", "BIGGEST SPORTING EVENT IN WORLD", "ALL GODS BUILDING IN ROME", "NAPOLEON WAS DEFEATED", "FAMOUS SHIP SUNK",
			"LEONARDO DA VINCI", "INDUS VALLEY CIVILIZATION", "MILITARY STANDOFF BETWEEN US AND USSR", "TRAINGULAR OUTER SURFACE FOUND IN EGYPT" };
	private String history2[] = { "CLEOPATRA", "COLUMBUS", "PICASSO", "LOUVRE", "GUINNESS", "OTTOMAN", "DARWINISM", "ALEXANDER", "LEIBNIZ", "LEMURIA" };
	private String history2hint[] = { "PHARAOH\u00a0OF\u00a0ANCIENT EGYPT", "GREAT EXPLORER AND NAVIGATOR", "SPANISH PAINTER", "WORLDS LARGEST MUSEUM", "BOOK OF WORLD RECORDS", "TURKISH EMPIRE", "THEORY OF EVOLUTION", "GREAT GREEK KING",
			"GERMAN\u00a0MATHEMATICIAN", "ANCIENT LOST CONTINENT" };
	private String history3[] = { "NEANDERTHAL", "VERSAILLES", "MESOPOTAMIA", "ELIZABETH", "WASHINGTON", "CHURCHILL", "WORDSWORTH", "SHAKESPEARE", "BEETHOVEN", "RENAISSANCE" };
	private String history3hint[] = { "EARLIEST HUMAN SPECIES", "TREATY SIGNED AT END OF FIRST WORLD WAR", "ANCIENT IRAQI CIVILISATION", "QUEEN OF ENGLAND", "FIRST PRESIDENT OF USA", "BRITISH PRIME MINISTER", "ENGLISH POET",
			"GREAT ENGLISH DRAMATIST", "GREAT GERMAN MUSIC COMPOSER", "GAVE RISE TO SCIENTIFIC ENQUIRY" };
	/**
	 * Element hints are chemical symbols. Level 0 stores them in upper case ("FE"), while levels 1
	 * to 3 use mixed case ("He"), and they are returned exactly as stored.
	 */
	private String elements0[] = { "IRON", "TIN", "ZINC", "GOLD", "LEAD", "BORON", "RADON", "XENON", "CARBON", "NEON" };
	private String elements0hint[] = { "FE", "SN", "ZN", "AU", "PB", "B", "RN", "XE", "C", "NE" };
	private String elements1[] = { "HELIUM", "OXYGEN", "COPPER", "SILVER", "SILICON", "COBALT", "NICKEL", "IODINE", "MERCURY", "URANIUM" };
	private String elements1hint[] = { "He", "O", "Cu", "Ag", "Si", "Co", "Ni", "I", "Hg", "U" };
	private String elements2[] = { "MANGANESE", "HYDROGEN", "ARSENIC", "IRIDIUM", "BISMUTH", "PHOSPHORUS", "TUNGSTEN", "CHLORINE", "ARGON", "ANTIMONY" };
	private String elements2hint[] = { "Mn", "H", "As", "Ir", "Bi", "P", "W", "Cl", "Ar", "Sb" };
	private String elements3[] = { "MOLYBDENUM", "DYSPROSIUM", "YTTERBIUM", "AMERICIUM", "EINSTEINIUM", "LAWRENCIUM", "CALIFORNIUM", "SCANDIUM", "GERMANIUM", "RHENIUM" };
	private String elements3hint[] = { "Mo", "Dy", "Yb", "Am", "Es", "Lr", "Cf", "Sc", "Ge", "Re" };
	/**
	 * These tables are selected by the lesson name "ENTERPRISE"; no branch in either lookup tests
	 * for "BUSINESS", so that name would fall through to the unknown-lesson default.
	 */
	private String business0[] = { "LAW", "ERP", "SWOT", "SELL", "PROFIT", "COST", "CEO", "AUDIT", "REBATE", "STOCK" };
	private String business0hint[] = { "LEGAL", "ENTERPRISE RESOURCE PLANNING", "STRENGTH, WEAKNESS, OPPORTUNITY,THREAT", "SALES", "GAIN", "AMOUNT SPENT IN PRODUCING THE GOODS", "TOP MOST EXECUTIVE", "PERIODIC CHECKS", "DISCOUNT", "SHARES OF THE COMPANY" };
	private String business1[] = { "BARTER", "INVOICE", "MARKET", "REFUND", "RETURNS", "FACTORY", "TENDER", "SALARY", "RESIGN", "BUDGET" };
	private String business1hint[] = { "EXCHANGE", "BILL RAISED TO CLAIM PAYMENT", "PLACE TO BUY AND SELL PRODUCTS", "REPAY THE MONEY", "DEFECTIVE STOCK SENT BACK", "MANUFACTURING PLACE", "SEALED COMMERCIAL PROPOSAL", "MONTHLY PAYMENT TO EMPLOYEE",
			"LEAVE THE COMPANY ON OWN ACCORD", "PLAN OF  FUND ALLOCATION" };
	private String business2[] = { "INCENTIVE", "MANAGER", "EMPLOYEE", "PENSION", "CONTRACT", "RESOURCE", "WAREHOUSE", "CHAIRMAN", "INSPECTION", "PROCESS" };
	private String business2hint[] = { "PRIZE MONEY TO ACHIEVE TARGET", "ONE WHO MANAGES", "PERSON WHO WORKS IN THE COMPANY", "GET MONEY AFTER LEAVING COMPANY", "SIGNED AGREEMENT", "MEN MONEY MATERIAL", "PLACE TO STORE GOODS", "HEAD OF THE BOARD",
			"CHECK FOR QUALITY", "SYSTEMATIC METHOD" };
	private String business3[] = { "RETIREMENT", "LOGISTICS", "INVENTORY", "ORGANISATION", "PROTOTYPE", "MARKETING", "ADVERTISING", "CORPORATE", "ENTREPRENEUR", "HIERARCHY" };
	private String business3hint[] = { "GET RELIEVED FROM COMPANY IN OLD AGE", "MANAGING GOODS MOVEMENT", "MATERIAL IN STOCK", "COMPANY OR AN INSTITUTION", "INITIAL WORKING MODEL OF FINAL PRODUCT", "CREATE DEMAND TO SELL", "REACH OUT TO CONSUMERS",
			"CONTROL CENTRE FOR THE COMPANY", "START UP BUSINESSMAN", "LEVELS OF PEOPLE IN ORGANISATION" };
	/**
	 * Vocabulary tables for the lesson name "VOCAB". Hints here are synonyms or short definitions
	 * rather than facts.
	 */
	private String vocab0[] = { "CRY", "DAD", "GREY", "SPIKE", "REED", "TEA", "DAM", "QUIET", "EBB", "DEIFY" };
	private String vocab0hint[] = { "TEARS WITHOUT VOWELS", "FATHER", "NOT BLACK NOT WHITE", "SUDDEN INCREASE", "UNWANTED PLANTS", "COFFEE", "STORE WATER", "SILENT", "INCREASE", "MAKE GOD" };
	private String vocab1[] = { "CLERGY", "SCENERY", "RELIEVE", "EERIE", "TABOO", "PSYCHE", "ABACUS", "BABOON", "HELIX", "ADIEU" };
	private String vocab1hint[] = { "GROUP OF RELIGIOUS LEADERS", "NATURAL VIEW", "RELEASE", "GHOST LIKE", "PROHIBITED", "MIND", "CALCULATING TOOL", "TYPE OF MONKEY", "SPIRAL", "GOOD BYE" };
	private String vocab2[] = { "EXQUISITE", "PREPOSTEROUS", "UNSCRAMBLE", "DEMONSTRATE", "PROFFER", "COLLOQUIAL", "BRUSQUE", "CONTRITE", "DIAPHRAGM", "IMPINGE" };
	private String vocab2hint[] = { "BEAUTIFUL", "UNBELIEVABLE", "BREAK OUT OF ORDER", "DISPLAY", "OFFER SERVICES", "LOCAL SLANG", "STIFF MANNERISM", "REALISE OWN MISTAKE", "SEPARATES THORACIC AND ABDOMINAL CAVITY", "GO INTO AREA OF SOMEONE" };
	private String vocab3[] = { "SOBRIQUET", "VERSATILE", "SOLILOQUY", "MONOLOGUE", "PALINDROME", "ANAGRAM", "VOCABULARY", "SYZYGY", "HARANGUE", "IGNOMINIOUS" };
	private String vocab3hint[] = { "NICKNAME", "CAN PERFORM MULTIPLE FUNCTIONS", "EXPRESS THOUGHTS ALOUD LIKE DRAMA", "ONE MAN SPEAKING", "EXAMPLES DAD CIVIC MALAYALAM RADAR", "FIND NEW WORD REARRANGING THE LETTERS", "COLLECTION OF WORDS  IN A DOMAIN",
			"SUN MOON AND EARTH IN A STRAIGHT LINE", "AGGRESSIVE SPEECH", "DISGRACE" };
	/**
	 * Finance tables for the lesson name "FINANCE". Several words (PROFIT, STOCK, AUDIT, REBATE,
	 * MARKET, BUDGET) also occur in the ENTERPRISE tables, with separate hints.
	 */
	private String finance0[] = { "SALE", "LOAN", "PROFIT", "STOCK", "CREDIT", "ASSET", "TRADE", "AUDIT", "BOND", "CASH" };
	private String finance0hint[] = { "SELL", "LEND", "GAIN", "SHARE", "PAY LATER", "BALANCE LIABILITY", "BUY OR SELL", "EVALUATE", "DEBT INSTRUMENT", "CURRENT ASSET" };
	private String finance1[] = { "INCOME", "REBATE", "LEDGER", "CHEQUE", "ESCROW", "INTEREST", "BARGAIN", "MARKET", "BUDGET", "COUPON" };
	private String finance1hint[] = { "EARNINGS", "DISCOUNT", "BOOK OF ECONOMIC TRANSACTION", "A NEGOTIABLE INSTRUMENT", "A THIRD PARTY  HOLDS AND GUARANTEE FUNDS", "COST OF CAPITAL", "NEGOTIATE", "BUY AND SELL", "FINANCIAL PLAN",
			"INTEREST FOR THE BOND" };
	private String finance2[] = { "JOURNAL", "GOODWILL", "RECONCILE", "VOUCHER", "GUARANTEE", "LIABILITY", "REVENUE", "DEPLETION", "EXPENSE", "LEVERAGE" };
	private String finance2hint[] = { "BOOK OF RECORDS", "INTANGIBLE VALUE OF COMPANY", "SET RECORDS IN AGREEMENT", "RECEIPT AS EVIDENCE", "SURETY", "BALANCE THE ASSET", "TOP LINE", "REDUCTION FROM RESERVES", "PAY FOR SERVICE",
			"USE BORROWED FUND FOR BENEFIT" };
	private String finance3[] = { "DEPRECIATE", "CONTINGENCY", "TRANSACTION", "MEMORANDUM", "DEBENTURE", "REVALUATION", "COMPTROLLER", "INSOLVENCY", "DEFLATION", "SECURITY" };
	private String finance3hint[] = { "VALUE REDUCES OVER TIME", "KNOWN UNKNOWNS", "EXCHANGE BETWEEN BUYER AND SELLER", "NOTES BY RECORDING EVENTS", "DEBT INSTRUMENT", "CHANGE OF PRICE", "SUPERVISE ACCOUNTING", "INABILITY TO PAY THE DEBT",
			"BUY MORE WITH SAME UNIT OF MONEY", "ASSET WHICH CAN BE TRADED" };
	/**
	 * Shape and colour lists are shorter than the others (two to four entries), so a SHAPES or
	 * COLOURS level yields only that many Word objects. Entries keep their stored case; for
	 * example, "Ellipse" stays mixed case while the rest are upper case.
	 */
	private String shapes0[] = { "ROUND", "SQUARE", "LINE" };
	private String shapes1[] = { "RECTANGLE", "OVAL", "CYLINDER", "TRIANGLE" };
	private String shapes2[] = { "Ellipse", "HEXAGON", "PENTAGON" };
	private String shapes3[] = { "TRAPEZIUM", "RHOMBUS", "QUADRILATERA" };;

	/**
	 * Colour lists are also the default: both lookups return colours0 when the lesson name matches
	 * none of the tested names.
	 */
	private String colours0[] = { "BLUE", "GREEN", "RED", "YELLOW" };
	private String colours1[] = { "PINK", "ORANGE", "BROWN", "WHITE" };
	private String colours2[] = { "BLACK", "PURPLE" };
	private String colours3[] = { "TURQUIOSE", "AZURE" };

	/**
	 * These hint arrays repeat the shape and colour word arrays entry for entry, so in both sets a
	 * shape or colour word is its own hint.
	 */
	private String shapes0hint[] = { "ROUND", "SQUARE", "LINE" };
	private String shapes1hint[] = { "RECTANGLE", "OVAL", "CYLINDER", "TRIANGLE" };
	private String shapes2hint[] = { "Ellipse", "HEXAGON", "PENTAGON" };
	private String shapes3hint[] = { "TRAPEZIUM", "RHOMBUS", "QUADRILATERA" };;

	private String colours0hint[] = { "BLUE", "GREEN", "RED", "YELLOW" };
	private String colours1hint[] = { "PINK", "ORANGE", "BROWN", "WHITE" };
	private String colours2hint[] = { "BLACK", "PURPLE" };
	private String colours3hint[] = { "TURQUIOSE", "AZURE" };

	private String mixed[] = { "APPLE", "BANANA", "CARROT", "LION", "TIGER", "PARROT", "DUCK", "TOMATO", "ELEPHANT", "ZEBRA" };

	/**
	 * Constructed eagerly as a field initialiser, so it is created whenever a PreWordService is.
	 */
	WordDBService wordDBService = new WordDBService();

	/**
	 * Maps a lesson name and level id to that lesson's word array. The name test is String.equals,
	 * so it is exact and case-sensitive ("Physics" does not match "PHYSICS"), and a null name
	 * throws NullPointerException. Names are tried in a fixed order and the first match wins.
	 * Inside a lesson, ids 0 to 3 pick the array with that digit; any other id takes the last arm.
	 * An unmatched name yields colours0.
	 */
	private String[] getWordsForLesson(String lessonName, int level) {
		String[] preLoaded;
		// Trace: ("PHYSICS", 2) fails the SHAPES and COLOURS tests, matches PHYSICS, and then
		// level == 2 selects physics2, whose first word is "PRESSURE". ("PHYSICS", 7) passes every
		// level test and lands on physics0, and ("SPACE", 0) matches no name and gets colours0.
		preLoaded = lessonName.equals("SHAPES") ? ((level == 0) ? shapes0 : (level == 1) ? shapes1 : (level == 2) ? shapes2 : (level == 3) ? shapes3 : shapes0)
				: lessonName.equals("COLOURS") ? ((level == 0) ? colours0 : (level == 1) ? colours1
						: (level == 2) ? colours2 : (level == 3) ? colours3 : colours0)
						: lessonName.equals("PHYSICS") ? ((level == 0) ? physics0 : (level == 1) ? physics1
								: (level == 2) ? physics2 : (level == 3) ? physics3 : physics0)
								: lessonName.equals("CHEMISTRY") ? ((level == 0) ? chemistry0 : (level == 1) ? chemistry1
										: (level == 2) ? chemistry2 : (level == 3) ? chemistry3 : chemistry0)
										: lessonName.equals("MATHS") ? ((level == 0) ? maths0 : (level == 1) ? maths1
												: (level == 2) ? maths2 : (level == 3) ? maths3 : maths0)
												: lessonName.equals("BIO") ? ((level == 0) ? bio0 : (level == 1) ? bio1
														: (level == 2) ? bio2 : (level == 3) ? bio3 : bio0)
														: lessonName.equals("BIRDS") ? ((level == 0) ? birds0 : (level == 1) ? birds1
																: (level == 2) ? birds2 : (level == 3) ? birds3 : birds0)
																: lessonName.equals("VOCAB") ? ((level == 0) ? vocab0 : (level == 1) ? vocab1
																		: (level == 2) ? vocab2 : (level == 3) ? vocab3 : birds0)
																		: lessonName.equals("ANIMALS") ? ((level == 0) ? animals0 : (level == 1) ? animals1
																				: (level == 2) ? animals2 : (level == 3) ? animals3 : animals0)
																				: lessonName.equals("ELEMENTS") ? ((level == 0) ? elements0 : (level == 1) ? elements1
																						: (level == 2) ? elements2 : (level == 3) ? elements3 : elements0)
																						: lessonName.equals("ENTERPRISE") ? ((level == 0) ? business0 : (level == 1)
																								? business1 : (level == 2) ? business2 : (level == 3) ? business3 : elements0)
																								: lessonName.equals("FINANCE")
																								? ((level == 0) ? finance0
																										: (level == 1) ? finance1 : (level == 2) ? finance2
																												: (level == 3) ? finance3 : finance0)
																								: lessonName.equals("HISTORY")
																								? ((level == 0) ? history0
																										: (level == 1) ? history1 : (level == 2)
																												? history2 : (level == 3) ? history3 : history0)
																										: colours0;

		// Returns the field array itself, not a copy, so writing into the result changes the table
		// this instance uses for later lookups.
		return preLoaded;
	}

	/**
	 * Mirrors getWordsForLesson, with the same name order and the same level arms, but it returns
	 * the hint array that sits beside the chosen word array. The two methods must choose arrays of
	 * at least matching length for every name and id, because createWordListForLevel reads both at
	 * the same indexes.
	 */
	private String[] getHintsForWords(String lessonName, int level) {
		String[] preLoaded;
		// For SHAPES and COLOURS this chain returns the word arrays themselves, so each hint
		// equals its word. Every other named lesson returns its own hint arrays.
		preLoaded = lessonName.equals("SHAPES")
				? ((level == 0) ? shapes0 : (level == 1) ? shapes1 : (level == 2) ? shapes2 : (level == 3) ? shapes3 : shapes0)
				: lessonName.equals("COLOURS")
				? ((level == 0) ? colours0 : (level == 1) ? colours1 : (level == 2) ? colours2 : (level == 3) ? colours3 : colours0)
				: lessonName.equals("PHYSICS")
				? ((level == 0) ? physics0hint : (level == 1) ? physics1hint : (level == 2) ? physics2hint : (level == 3) ? physics3hint : physics0hint)
				: lessonName.equals("CHEMISTRY")
				? ((level == 0) ? chemistry0hint : (level == 1) ? chemistry1hint : (level == 2) ? chemistry2hint
						: (level == 3) ? chemistry3hint : chemistry0hint)
				: lessonName.equals("MATHS") ? ((level == 0) ? maths0hint : (level == 1) ? maths1hint : (level == 2) ? maths2hint : (level == 3) ? maths3hint : maths0hint)
						: lessonName.equals("BIO") ? ((level == 0) ? bio0hint : (level == 1) ? bio1hint : (level == 2) ? bio2hint : (level == 3) ? bio3hint : bio0hint)
								: lessonName.equals("BIRDS") ? ((level == 0) ? birds0hint : (level == 1) ? birds1hint : (level == 2) ? birds2hint
										: (level == 3) ? birds3hint : bio0hint)
										: lessonName.equals("VOCAB") ? ((level == 0) ? vocab0hint : (level == 1) ? vocab1hint : (level == 2) ? vocab2hint
												: (level == 3) ? vocab3hint : vocab0hint)
												: lessonName.equals("ANIMALS") ? ((level == 0) ? animals0hint : (level == 1) ? animals1hint
														: (level == 2) ? animals2hint : (level == 3) ? animals3hint : animals0hint)
														: lessonName.equals("ELEMENTS")
														? ((level == 0) ? elements0hint : (level == 1) ? elements1hint : (level == 2) ? elements2hint
																: (level == 3) ? elements3hint : animals0hint)
														: lessonName.equals("ENTERPRISE")
														? ((level == 0) ? business0hint : (level == 1) ? business1hint : (level == 2) ? business2hint
																: (level == 3) ? business3hint : business0hint)
														: lessonName.equals("FINANCE")
														? ((level == 0) ? finance0hint : (level == 1) ? finance1hint : (level == 2) ? finance2hint
																: (level == 3) ? finance3hint : finance0hint)
														: lessonName.equals("HISTORY")
														? ((level == 0) ? history0hint : (level == 1) ? history1hint : (level == 2) ? history2hint
																: (level == 3) ? history3hint : history0hint)
														: colours0;

		return preLoaded;
	}

	/**
	 * Fills every level of every lesson in the given list with freshly built Word objects, working
	 * in place. The Lesson and Level objects passed in are changed, and the same list reference is
	 * handed back. An empty list is returned unchanged, and a null list throws
	 * NullPointerException at the loop.
	 */
	public ArrayList<Lesson> loadLessonsWithWords(ArrayList<Lesson> lessonToFill) {
		ArrayList<Lesson> lessons = new ArrayList<Lesson>();
		for (Lesson lesson : lessonToFill) {
			// The level count is read once before the inner loop. This is fine because the loop
			// only replaces each level's words and never adds or removes levels.
			int numOfLevels = lesson.getLevels().size();
			for (int i = 0; i < numOfLevels; i++) {
				// Levels are visited by list position, but the words chosen depend on
				// level.getId(), not on i. A lesson whose levels carry ids 0, 2 and 5 gets the
				// level-0, level-2 and fallback lists, whatever order they sit in.
				Level level = lesson.getLevels().get(i);
				// Each level gets its own new ArrayList of new Word objects, so levels never share
				// a list even when two of them resolve to the same array.
				ArrayList<Word> filledWord = createWordListForLevel(lesson, level);
				level.setWords(filledWord);
			}
		}
		return lessonToFill;
	}

	/**
	 * Builds one Word per entry of the word array chosen for this lesson name and level id,
	 * copying the word and the hint at the same index. The hint array must be at least as long as
	 * the word array, or the loop throws ArrayIndexOutOfBoundsException. Extra hint entries would
	 * simply be ignored.
	 */
	private ArrayList<Word> createWordListForLevel(Lesson lesson, Level level) {
		ArrayList<Word> words = new ArrayList<Word>();
		// Both lookups get the same lesson name and level id, so they resolve through matching
		// arms of their chains. For example, ("BIRDS", 1) gives birds1 and birds1hint.
		String[] wordNames = getWordsForLesson(lesson.getLessonName(), level.getId());
		String[] hintNames = getHintsForWords(lesson.getLessonName(), level.getId());
		// The word array alone sets the loop bound. For a COLOURS level 2 this is 2, so the result
		// holds exactly two Words: BLACK and PURPLE.
		int numOfWords = wordNames.length;
		for (int i = 0; i < numOfWords; i++) {
			Word word = new Word();
			// Word and hint are copied in array order, so the returned list keeps the table order.
			// Trace: ("ELEMENTS", 1) yields HELIUM/He first and URANIUM/U last.
			word.setWord(wordNames[i]);
			word.setHint(hintNames[i]);
			words.add(word);
		}
		return words;
	}

}
