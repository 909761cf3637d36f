#!/usr/bin/env python3
"""Compiles, and puts every file that has errors on README's "Out of the build" list (reason TODO), until the
build compiles; build/reasons.py then gives each TODO line a reason. Run from the project's root."""
import re, subprocess, sys
README='README.md'
def read_list():
    txt=open(README).read()
    return dict(re.findall(r'^- `([^`]+)`: ?(.*)$', txt, re.M))
def write_list(d):
    txt=open(README).read()
    head=txt[:txt.index('\n- `', txt.index('## Out of the build'))+1]
    body=''.join(f'- `{k}`: {v}\n' for k,v in sorted(d.items()))
    open(README,'w').write(head+body)
for i in range(40):
    r=subprocess.run(['mvn','-B','-o','compile'],cwd="."),capture_output=True,text=True)
    out=r.stdout+r.stderr
    open('target/iterate.log','w').write(out)
    files=set(re.findall(r'target/app-src/(\S+?\.(?:kt|java))[:\[]', out))
    errs=[l for l in out.splitlines() if 'app-src' in l and ('ERROR' in l or l.startswith('e:'))]
    print(i, 'success' if 'BUILD SUCCESS' in out else 'fail', len(files), flush=True)
    if 'BUILD SUCCESS' in out: break
    if not files:
        print('\n'.join(out.splitlines()[-40:])); break
    d=read_list()
    for f in files: d.setdefault(f,'TODO')
    write_list(d)
