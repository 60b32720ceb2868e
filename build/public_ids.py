#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml and ids.xml: pins each resource that src/main/res defines
to the number app.res.ids (ViewIds, ResourceIds, DrawableResources, MenuIds) holds for it."""
import os, re

base = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..')
java = os.path.join(base, 'src/main/java/app/res/ids')
res = os.path.join(base, 'src/main/res')
holders = {'id': 'ViewIds', 'string': 'ResourceIds', 'drawable': 'DrawableResources', 'menu': 'MenuIds'}


def numbers(holder):
    text = open(os.path.join(java, holder + '.java')).read()
    found = {}
    for name, value in re.findall(r'\b(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', text):
        found[name] = int(value, 0)
    return found


defined = {kind: set() for kind in holders}
for folder, _, files in os.walk(res):
    kind = os.path.basename(folder).split('-')[0]
    for name in files:
        if kind in ('drawable', 'menu'):
            defined[kind].add(name.split('.')[0])
        if name.endswith('.xml') and kind != 'values' or name in ('strings.xml',):
            text = open(os.path.join(folder, name)).read()
            defined['id'].update(re.findall(r'@\+id/(\w+)', text))
            defined['string'].update(re.findall(r'<string name="(\w+)"', text))

public, ids = [], []
for kind, holder in holders.items():
    values = numbers(holder)
    for name in sorted(defined[kind]):
        if name in values:
            public.append('    <public type="%s" name="%s" id="0x%08x" />' % (kind, name, values[name]))
            if kind == 'id':
                ids.append('    <item type="id" name="%s" />' % name)

head = '<?xml version="1.0" encoding="utf-8"?>\n'
with open(os.path.join(res, 'values/public.xml'), 'w') as out:
    out.write(head + '<!-- Made by build/public_ids.py: each resource whose number the code holds in app.res.ids. -->\n<resources>\n' + '\n'.join(public) + '\n</resources>\n')
with open(os.path.join(res, 'values/ids.xml'), 'w') as out:
    out.write(head + '<resources>\n' + '\n'.join(ids) + '\n</resources>\n')
