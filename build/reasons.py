#!/usr/bin/env python3
"""Gives each README "Out of the build" line still marked TODO a reason, from the file maps in ../shared/map."""
import re, glob
kinds = {}
for m in glob.glob('../shared/map/area-*.md'):
    cur = None
    for line in open(m):
        h = re.match(r'^### (\S+)', line)
        if h:
            cur = h.group(1).replace('src/main/java/', '', 1) if h.group(1).startswith('src/main/java/src') else h.group(1)
            continue
        k = re.match(r'^- kind: (.*)', line)
        if cur and k:
            kinds[cur] = k.group(1).strip()
AREAS = [  # (path prefix, issue, area)
    ('src/main/kotlin/app/chip/', 8, 'library home'), ('app/chip/', 8, 'library home'),
    ('com/zs/core/db/', 4, 'data layer'), ('app/media/', 4, 'data layer'), ('app/rollout/', 4, 'data layer'),
    ('app/playback2/', 9, 'playlists'), ('app/ui/playlist/', 9, 'playlists'), ('app/playback/', 5, 'playback service'),
    ('app/player/menu/', 10, 'player screen'), ('app/player/', 10, 'player screen'), ('app/layout/', 10, 'player screen'),
    ('app/slider/', 10, 'player screen'), ('app/settings/', 11, 'settings'), ('app/ui/choice/', 11, 'settings'),
    ('app/store/', 13, 'store and purchases'), ('app/billing/', 13, 'store and purchases'), ('app/library/', 7, 'library lists'),
    ('app/ui/screen/', 12, 'tag editor'), ('app/ui/', 6, 'list parts'), ('app/main/', 3, 'app shell'), ('app/banner/', 3, 'app shell'),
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
            area = next(((i, a) for pre, i, a in AREAS if f.startswith(pre)), (16, 'the rest of the first commit'))
            why = 'does not compile yet (names it uses are missing); waiting for issue %d (%s)' % area
        line = '- `%s`: %s' % (f, why)
    out.append(line)
open(p, 'w').write('\n'.join(out))
