# usage: excl.py add|rm path...  (paths under src/main/java) -- edits only the part COMMON block of the pom
import sys, re
mode, paths = sys.argv[1], sys.argv[2:]
p = 'pom.xml'; s = open(p).read()
start = s.index('<!-- part COMMON -->'); end = s.index('<!-- part BK1 -->')
block = s[start:end]
lines = block.split('\n')
for path in paths:
    e = f'            <exclude>{path}</exclude>'
    if mode == 'add' and e not in lines:
        lines.insert(len(lines) - 1, e)
    elif mode == 'rm':
        lines = [l for l in lines if l != e]
s = s[:start] + '\n'.join(lines) + s[end:]
open(p, 'w').write(s)
