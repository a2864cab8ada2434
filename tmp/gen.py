import os, sys, re
ROOT = '/work/wt/part-common/src/main/java/'
def cap(n): return n[0].upper() + n[1:]
def getter(t, n):
    return ('is' if t == 'boolean' else 'get') + cap(n)
def body(fields, nested, indent, static):
    out = []
    for t, n in fields:
        out.append(f'{indent}private {t} {n};')
    out.append('')
    for t, n in fields:
        out.append(f'{indent}public {t} {getter(t,n)}() {{\n{indent}    return {n};\n{indent}}}\n')
        out.append(f'{indent}public void set{cap(n)}({t} {n}) {{\n{indent}    this.{n} = {n};\n{indent}}}\n')
    for name, (f2, n2) in nested.items():
        out.append(f'{indent}public static class {name} {{')
        out.extend(body(f2, n2, indent + '    ', True))
        out.append(f'{indent}}}\n')
    return out
def parse_fields(s):
    res = []
    for part in [p.strip() for p in s.split(',') if p.strip()]:
        t, n = part.rsplit(' ', 1)
        res.append((t, n))
    return res
def gen(fqcn, doc, fields, nested=None, imports=(), extends=None):
    nested = nested or {}
    pkg, name = fqcn.rsplit('.', 1)
    path = ROOT + pkg.replace('.', '/') + '/' + name + '.java'
    os.makedirs(os.path.dirname(path), exist_ok=True)
    lines = [f'package {pkg};', '']
    imps = set(imports)
    allf = str(fields) + str(nested)
    if 'List<' in allf: imps.add('java.util.List')
    if imps:
        lines += [f'import {i};' for i in sorted(imps)] + ['']
    lines += ['/**', ' * ' + doc, ' */']
    ext = f' extends {extends}' if extends else ''
    lines.append(f'public class {name}{ext} {{')
    nd = {k: (parse_fields(v[0]), v[1] if len(v) > 1 else {}) for k, v in nested.items()}
    def conv(d):
        return {k: (parse_fields(v[0]) if isinstance(v[0], str) else v[0], conv(v[1]) if len(v) > 1 else {}) for k, v in d.items()}
    lines += body(parse_fields(fields), conv(nested), '    ', False)
    lines.append('}')
    open(path, 'w').write('\n'.join(lines) + '\n')
    print('wrote', path)
