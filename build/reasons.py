#!/usr/bin/env python3
"""Gives each README "Out of the build" line still marked TODO a reason, from the file maps in ../shared/map."""
import re, glob
kinds = {}
for m in glob.glob('../shared/map/area-*.md'):
    cur = None
    for line in open(m):
        h = re.match(r'^### (\S+)', line)
        if h:
            cur = h.group(1).replace('src/main/java/src/main/kotlin/', 'src/main/java/', 1)
            continue
        k = re.match(r'^- kind: (.*)', line)
        if cur and k:
            kinds[cur] = k.group(1).strip()
AREAS = [  # (path prefix, area)
    ('app/chip/', 'library home'),
    ('com/zs/core/db/', 'data layer'), ('app/media/', 'data layer'), ('app/rollout/', 'data layer'),
    ('app/playback2/', 'playlists'), ('app/ui/playlist/', 'playlists'), ('app/playback/', 'playback service'),
    ('app/player/menu/', 'player screen'), ('app/player/', 'player screen'), ('app/layout/', 'player screen'),
    ('app/slider/', 'player screen'), ('app/settings/', 'settings'), ('app/ui/choice/', 'settings'),
    ('app/store/', 'store and purchases'), ('app/billing/', 'store and purchases'), ('app/library/', 'library lists'),
    ('app/ui/screen/', 'tag editor'), ('app/ui/', 'list parts'), ('app/main/', 'app shell'), ('app/banner/', 'app shell'),
]
p = 'README.md'
out = []
for line in open(p).read().split('\n'):
    m = re.match(r'^- `([^`]+)`: TODO$', line)
    if m:
        f = m.group(1)
        k = kinds.get(f, kinds.get('src/main/java/' + f, ''))
        if k.startswith('library-fragment'):
            why = 'a library fragment%s that nothing in the build calls; it needs more than small mends' % (' (' + k[k.find('(') + 1:k.rfind(')')] + ')' if '(' in k else '')
        elif k.startswith('duplicate-of'):
            why = 'a second copy: ' + k
        else:
            area = next((a for pre, a in AREAS if f.startswith(pre)), 'rest of the first commit')
            why = 'does not compile yet (names it uses are missing); part of the %s' % area
        line = '- `%s`: %s' % (f, why)
    out.append(line)
open(p, 'w').write('\n'.join(out))
