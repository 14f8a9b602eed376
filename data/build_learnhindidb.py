#!/usr/bin/env python3
# Builds src/main/assets/LearnHindiDB, the prebuilt SQLite database of the app.
# Source of the dictionary rows: Debian package dict-freedict-eng-hin
# (FreeDict English-Hindi dictionary, IIIT Hyderabad, GPL 2.0 or later),
# read from /usr/share/dictd/freedict-eng-hin.{index,dict.dz}.
# The small phrase book (hindiDB, hindiTitles) is written by hand below.
# Run from the repository root: python3 data/build_learnhindidb.py
import gzip
import os
import re
import sqlite3

SRC = '/usr/share/dictd/freedict-eng-hin'
OUT = 'src/main/assets/LearnHindiDB'
B64 = 'ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/'
DEVANAGARI = re.compile('[\u0900-\u097f]')
HEAD = re.compile(r'^(.*?)(?: /[^/]*/)? <([^>]*)>$')


def b64num(s):
    n = 0
    for c in s:
        n = n * 64 + B64.index(c)
    return n


def senses():
    """Yield (word, hint, egrammar) per translated sense, in dictionary order."""
    data = gzip.open(SRC + '.dict.dz').read()
    spans = []
    with open(SRC + '.index', encoding='utf-8') as f:
        for line in f:
            key, off, size = line.rstrip('\n').split('\t')
            if not key.startswith('00database'):
                spans.append((b64num(off), b64num(size)))
    for off, size in sorted(spans):
        lines = data[off:off + size].decode('utf-8').rstrip('\n').split('\n')
        m = HEAD.match(lines[0])
        if not m or not re.search('[A-Za-z]', m.group(1)):
            continue  # one garbled entry ('???? <V>') has no headword
        word, pos = m.group(1).strip(), m.group(2).split(':')[0].strip()
        for line in lines[1:]:
            if line[:1] in (' ', '"', ''):
                continue  # indented / continued example sentence
            hint = ' '.join(re.sub(r'^\d+\.', '', line).replace('~', ' ').split())
            if DEVANAGARI.search(hint):
                yield word, hint, pos


LETTERS = [('अ', 'a'), ('आ', 'aa'), ('इ', 'i'), ('ई', 'ii'), ('उ', 'u'), ('ऊ', 'uu'),
           ('ऋ', 'ri'), ('ए', 'e'), ('ऐ', 'ai'), ('ओ', 'o'), ('औ', 'au'),
           ('क', 'ka'), ('ख', 'kha'), ('ग', 'ga'), ('घ', 'gha'), ('ङ', 'nga'),
           ('च', 'cha'), ('छ', 'chha'), ('ज', 'ja'), ('झ', 'jha'), ('ञ', 'nya'),
           ('ट', 'Ta'), ('ठ', 'Tha'), ('ड', 'Da'), ('ढ', 'Dha'), ('ण', 'Na'),
           ('त', 'ta'), ('थ', 'tha'), ('द', 'da'), ('ध', 'dha'), ('न', 'na'),
           ('प', 'pa'), ('फ', 'pha'), ('ब', 'ba'), ('भ', 'bha'), ('म', 'ma'),
           ('य', 'ya'), ('र', 'ra'), ('ल', 'la'), ('व', 'va'),
           ('श', 'sha'), ('ष', 'Sha'), ('स', 'sa'), ('ह', 'ha')]
PHRASES = [
    ('Phrases', 'Greetings', 'Hello', 'नमस्ते', 'namaste'),
    ('Phrases', 'Greetings', 'Thank you', 'धन्यवाद', 'dhanyavaad'),
    ('Phrases', 'Greetings', 'Good morning', 'सुप्रभात', 'suprabhaat'),
    ('Phrases', 'Greetings', 'How are you?', 'आप कैसे हैं?', 'aap kaise hain?'),
    ('Phrases', 'Greetings', 'I am fine', 'मैं ठीक हूँ', 'main theek hoon'),
    ('Phrases', 'Greetings', 'What is your name?', 'आपका नाम क्या है?', 'aapka naam kya hai?'),
    ('Phrases', 'Greetings', 'Please', 'कृपया', 'kripaya'),
    ('Phrases', 'Greetings', 'See you again', 'फिर मिलेंगे', 'phir milenge'),
    ('Phrases', 'Travel', 'Where is the station?', 'स्टेशन कहाँ है?', 'station kahaan hai?'),
    ('Phrases', 'Travel', 'Where is the hotel?', 'होटल कहाँ है?', 'hotal kahaan hai?'),
    ('Phrases', 'Travel', 'How much is this?', 'यह कितने का है?', 'yah kitne ka hai?'),
    ('Phrases', 'Travel', 'I need a taxi', 'मुझे टैक्सी चाहिए', 'mujhe taxi chaahiye'),
    ('Phrases', 'Travel', 'One ticket, please', 'एक टिकट दीजिए', 'ek tikat deejiye'),
    ('Phrases', 'Travel', 'Turn left', 'बाएँ मुड़िए', 'baayen mudiye'),
    ('Phrases', 'Travel', 'Turn right', 'दाएँ मुड़िए', 'daayen mudiye'),
    ('Verbs', 'Common verbs', 'to eat', 'खाना', 'khaana'),
    ('Verbs', 'Common verbs', 'to drink', 'पीना', 'peena'),
    ('Verbs', 'Common verbs', 'to go', 'जाना', 'jaana'),
    ('Verbs', 'Common verbs', 'to come', 'आना', 'aana'),
    ('Verbs', 'Common verbs', 'to see', 'देखना', 'dekhna'),
    ('Verbs', 'Common verbs', 'to speak', 'बोलना', 'bolna'),
    ('Verbs', 'Common verbs', 'to read', 'पढ़ना', 'padhna'),
    ('Verbs', 'Common verbs', 'to write', 'लिखना', 'likhna'),
]
TITLES = [('Basics', 'मूल बातें', 'mool baaten'), ('Alphabets', 'वर्णमाला', 'varnamala'),
          ('Phrases', 'वाक्यांश', 'vaakyaansh'), ('Greetings', 'अभिवादन', 'abhivaadan'),
          ('Travel', 'यात्रा', 'yaatra'), ('Verbs', 'क्रियाएँ', 'kriyaen'),
          ('Common verbs', 'सामान्य क्रियाएँ', 'saamaanya kriyaen')]

if os.path.exists(OUT):
    os.remove(OUT)
db = sqlite3.connect(OUT)
db.execute('PRAGMA journal_mode=DELETE')
db.execute('PRAGMA user_version=1')
db.executescript('''
CREATE TABLE android_metadata (locale TEXT);
CREATE TABLE hindi_dictionary (_id INTEGER PRIMARY KEY, word TEXT, hint TEXT, egrammar TEXT,
  favorite INTEGER NOT NULL DEFAULT 0, recentwords INTEGER NOT NULL DEFAULT 0, recent TEXT);
CREATE TABLE hindiDB ("Index" TEXT, Category TEXT, Sub_Category TEXT, English TEXT,
  Hindi TEXT, Transliteration TEXT);
CREATE TABLE hindiTitles (English TEXT, Hindi TEXT, Transliteration TEXT);
''')
db.execute("INSERT INTO android_metadata VALUES ('en_US')")
rows = [(i, w, h, g) for i, (w, h, g) in enumerate(senses(), 1)]
assert len(rows) >= 28590, len(rows)
db.executemany('INSERT INTO hindi_dictionary (_id, word, hint, egrammar) VALUES (?,?,?,?)', rows)
book = [('Basics', 'Alphabets', rom, letter, rom) for letter, rom in LETTERS] + PHRASES
db.executemany('INSERT INTO hindiDB VALUES (?,?,?,?,?,?)',
               [(str(i),) + r for i, r in enumerate(book, 1)])
db.executemany('INSERT INTO hindiTitles VALUES (?,?,?)', TITLES)
db.execute('CREATE INDEX idx_dict_word ON hindi_dictionary(word)')
db.execute('CREATE INDEX idx_dict_hint ON hindi_dictionary(hint)')
db.commit()
db.execute('VACUUM')
db.close()
print('wrote', OUT, len(rows), 'dictionary rows,', len(book), 'phrase book rows')
