#!/usr/bin/env python3
"""aapt1 (Debian, API 29) cannot read two things in the unpacked AARs' resources; this rewrites them
in place, as aapt2 would have read them:
- <macro name="x">value</macro> (material 1.12): each @macro/x reference is replaced by its value;
- an attribute declared twice in one declare-styleable, or a framework attribute given a format
  there (constraintlayout 2.1): the repeat is dropped, the format too;
- a percentage given as a <dimen> (material): an item of type dimen with a fraction format;
- a forward @id/ reference in a layout: made @+id/;
- resources for API levels past aapt's framework (folders -v30 and up): removed, so the base ones
  serve.
usage: aar-res-fixes.py AAR_DIR"""
import glob, re, shutil, sys

for d in glob.glob(sys.argv[1] + "/*/res/*-v*"):
    level = re.search(r"-v(\d+)$", d)
    if level and int(level.group(1)) >= 30:
        shutil.rmtree(d)
files = glob.glob(sys.argv[1] + "/*/res/**/*.xml", recursive=True)
macro = re.compile(r'\s*<macro name="([^"]+)">([^<]*)</macro>')
macros = {}
for f in files:
    for name, value in macro.findall(open(f, encoding="utf-8").read()):
        macros[name] = value.strip()
ref = re.compile(r"@macro/([A-Za-z0-9_]+)")
styleable = re.compile(r"(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)", re.S)
attr = re.compile(r'\s*<attr[^>]*name="([^"]+)"[^>]*?(/>|>.*?</attr>)', re.S)


def dedupe(m):
    seen = set()

    def once(a):
        if a.group(1) in seen:
            return ""
        seen.add(a.group(1))
        return a.group(0)
    body = re.sub(r'(<attr) format="[^"]*"( name="android:)', r"\1\2", attr.sub(once, m.group(2)))
    return m.group(1) + body + m.group(3)


for f in files:
    text = open(f, encoding="utf-8").read()
    new = macro.sub("", text)
    while ref.search(new):
        new = ref.sub(lambda m: macros[m.group(1)], new)
    if "<declare-styleable" in new:
        new = styleable.sub(dedupe, new)
    new = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
    if "/res/layout" in f:
        new = new.replace('"@id/', '"@+id/')
    if new != text:
        open(f, "w", encoding="utf-8").write(new)
