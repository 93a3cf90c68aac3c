#!/usr/bin/env python3
"""Rewrites src/main/res/values/public.xml: pins every resource that the checked-in R classes name
and that src/main/res or an AAR (target/aar/*/res) defines, at the id R.java gives it.
Run from the project folder (or pass it) after adding or removing resources, once a build has
copied the AARs into target/aar."""
import os, re, sys, glob, xml.etree.ElementTree as ET
root = sys.argv[1] if len(sys.argv) > 1 else '.'
def rids(path):
    out, kind = {}, None
    for line in open(path):
        m = re.search(r'class (\w+)', line)
        if m: kind = m.group(1)
        m = re.search(r'static final int (\w+)\s*=\s*(\d+);', line)
        if m and kind != 'styleable': out[(kind, m.group(1))] = int(m.group(2))
    return out
want = rids(os.path.join(root, 'src/main/java/com/app/gtabusiness/R.java'))
want.update(rids(os.path.join(root, 'src/main/java/androidx/cardview/R.java')))
defined = {}  # (type, underscored name) -> real name
def add(t, n): defined[(t, n.replace('.', '_'))] = n
for resdir in [os.path.join(root, 'src/main/res')] + glob.glob(os.path.join(root, 'target/aar/*/res')):
    for d in glob.glob(os.path.join(resdir, '*')):
        t = os.path.basename(d).split('-')[0]
        for f in glob.glob(os.path.join(d, '*')):
            name = os.path.basename(f).split('.')[0]
            if t != 'values':
                add(t, name)
            if f.endswith('.xml'):
                text = open(f, encoding='utf-8').read()
                for n in re.findall(r'@\+id/(\w+)', text): add('id', n)
                if t == 'values' and not f.endswith('public.xml'):
                    for el in ET.fromstring(text).iter():
                        n = el.get('name')
                        if not n or el.tag in ('resources', 'declare-styleable', 'enum', 'flag', 'public'): continue
                        if n.startswith('android:'): continue
                        typ = el.get('type') if el.tag == 'item' and el.get('type') else el.tag
                        typ = {'string-array': 'array', 'integer-array': 'array'}.get(typ, typ)
                        add(typ, n)
lines = ['<?xml version="1.0" encoding="utf-8"?>', '<!-- Keeps the ids that the checked-in R classes give. -->', '<resources>']
ids = []
for (t, n), v in sorted(want.items(), key=lambda kv: kv[1]):
    if (t, n) in defined:
        lines.append('    <public type="%s" name="%s" id="0x%08x"/>' % (t, defined[(t, n)], v))
        if t == 'id': ids.append(n)
# aapt 1 wants attr as the first type: the other types of the table keep their usual type ids too
# (slots 0x01 and 0x02 stay empty); every type that R.java names and that no entry pins yet is
# pinned by one resource past R.java's last id of that type
for t in sorted(set(k for k, _ in want)):
    if not any(k == t and (k, n) in defined for k, n in want):
        names = sorted(r for (k, _), r in defined.items() if k == t)
        if names:
            last = max(v for (k, _), v in want.items() if k == t)
            lines.append('    <public type="%s" name="%s" id="0x%08x"/>' % (t, names[0], last + 1))
for t, tid in [('anim', 0x13), ('animator', 0x14), ('bool', 4), ('integer', 9), ('interpolator', 10), ('plurals', 14)]:
    names = sorted(r for (k, _), r in defined.items() if k == t)
    if names:
        lines.append('    <public type="%s" name="%s" id="0x7f%02x0000"/>' % (t, names[0], tid))
lines += ['    <item type="id" name="%s"/>' % n for n in ids]
lines.append('</resources>')
os.makedirs(os.path.join(root, 'src/main/res/values'), exist_ok=True)
open(os.path.join(root, 'src/main/res/values/public.xml'), 'w').write('\n'.join(lines) + '\n')
print('pinned', len(lines) - 4 - len(ids), 'resources')
