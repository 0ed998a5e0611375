#!/usr/bin/env python3
"""Write the build's list into pom.xml from an accepted-files list (paths relative to src/main/java).
usage: write-list.py ACCEPTED   (ACCEPTED: the output of tools/build-list.py)"""
import os, sys, collections
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = ROOT + '/src/main/java'
acc = set(l.strip() for l in open(sys.argv[1]) if l.strip())
# all source files per directory, and per subtree
files_in = collections.defaultdict(set)
for d, _, fs in os.walk(SRC):
    r = os.path.relpath(d, SRC)
    for f in fs:
        if f.endswith('.java') or f.endswith('.kt'):
            files_in['' if r == '.' else r].add(f)
dirs = sorted(files_in.keys())


def subtree_all(d):
    pre = d + '/'
    for x in dirs:
        if x == d or x.startswith(pre):
            for f in files_in[x]:
                if os.path.join(x, f) not in acc:
                    return False
    return True


lines = []
covered = set()
for d in dirs:
    if any(d == c or d.startswith(c + '/') for c in covered):
        continue
    if not d:
        continue
    inside = [os.path.join(d, f) for f in files_in[d]]
    if subtree_all(d) and len(d.split('/')) > 1:
        lines.append('<include name="%s/**"/>' % d)
        covered.add(d)
        continue
    got = sorted(p for p in inside if p in acc)
    if got and len(got) == len(inside):
        lines.append('<include name="%s/*"/>' % d)
    else:
        for p in got:
            # Ant reads "$$" as one "$" (the router tables are named ARouter$$Group$$x)
            lines.append('<include name="%s"/>' % p.replace('$', '$$'))
pom = open(ROOT + '/pom.xml').read()
start = pom.index('<fileset dir="src/main/java">') + len('<fileset dir="src/main/java">')
end = pom.index('</fileset>', start)
ind = '\n                    '
pom = pom[:start] + ind + ind.join(lines) + '\n                  ' + pom[end:]
open(ROOT + '/pom.xml', 'w').write(pom)
print(len(lines), 'list lines for', len(acc), 'files')
