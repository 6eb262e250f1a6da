"""Rewrites unpacked AARs' res/ folders so Debian's aapt (aapt1) reads what was written for aapt2:
<id name> becomes <item type="id">, "@id/" in layouts becomes "@+id/", and inside declare-styleable
an android: attr loses its format, a repeated attr is dropped and an attr defined nowhere gets a format."""
import os, re, sys

ATTR = re.compile(r"<attr\b[^>]*?/>|<attr\b[^>]*?>.*?</attr>", re.S)
NAME = re.compile(r'name="([^"]+)"')
files = [os.path.join(r, n) for d in sys.argv[1:] for r, _, ns in os.walk(d) for n in ns if n.endswith(".xml")]
texts = {p: open(p, encoding="utf-8").read() for p in files}
defined = set()
for t in texts.values():
    for a in ATTR.findall(t):
        if "format=" in a or a.endswith("</attr>"):
            defined.add(NAME.search(a).group(1))

def styleable(m):
    seen = set()
    def attr(a):
        name = NAME.search(a.group(0)).group(1)
        if name in seen:
            return ""
        seen.add(name)
        s = a.group(0)
        if name.startswith("android:"):
            return re.sub(r'\s+format="[^"]*"', "", s)
        if name not in defined:
            defined.add(name)
            return s.replace("<attr ", '<attr format="reference|string|color|dimension|boolean|integer|float|fraction" ', 1)
        return s
    return ATTR.sub(attr, m.group(0))

for path, text in texts.items():
    new = re.sub(r"<id name=", '<item type="id" name=', text)
    if os.path.basename(os.path.dirname(path)).startswith("layout"):
        new = new.replace('"@id/', '"@+id/')
    new = re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, new, flags=re.S)
    if new != text:
        with open(path, "w", encoding="utf-8") as f:
            f.write(new)
