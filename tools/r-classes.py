#!/usr/bin/env python3
"""Writes the R classes that aapt1 (run with -J for the app package only) does not:
   - a full copy of the app's R for each extra package the code imports (e.g. com.example.lib.R);
   - for each AAR, an R holding only the symbols its R.txt lists, with the merged (app) values.
usage: r-classes.py <gen dir> <app package> <extra pkgs colon-separated> <aar dir>...
"""
import os, re, sys

gen, app_pkg, extra = sys.argv[1], sys.argv[2], [p for p in sys.argv[3].split(':') if p]
aar_dirs = sys.argv[4:]
app_r = os.path.join(gen, *app_pkg.split('.'), 'R.java')
src = open(app_r, encoding='utf-8').read()
src = re.sub(r'/\*.*?\*/', '', src, flags=re.S)           # drop aapt's javadoc (most of the file)
fields = {}                                                # (type, name) -> java declaration
order = []                                                 # types, in aapt's order
for m in re.finditer(r'public static final class (\w+) \{(.*?)\n    \}', src, re.S):
    t = m.group(1); order.append(t)
    for f in re.finditer(r'public static (?:final )?int(\[\])? (\w+)\s*=\s*(.*?);', m.group(2), re.S):
        fields[(t, f.group(2))] = 'public static final int%s %s = %s;' % (
            f.group(1) or '', f.group(2), ' '.join(f.group(3).split()))

def write(pkg, keys):
    by_type = {}
    for k in keys:
        if k[:2] in fields:
            by_type.setdefault(k[0], []).append(fields[k[:2]])
        else:   # symbol of a library whose res/ was left out or renamed since: a 0 / empty placeholder, so that
                # class initialisers that only collect ids do not die of NoSuchFieldError (using it still fails)
            by_type.setdefault(k[0], []).append('public static final int%s %s = %s;' % (
                ('[]', k[1], '{}') if k[2] else ('', k[1], '0')))
    out = ['/* generated from aapt output by r-classes.py */', 'package %s;' % pkg, '', 'public final class R {']
    for t in order:
        if t in by_type:
            out.append('  public static final class %s {' % t)
            out += ['    ' + d for d in by_type[t]]
            out.append('  }')
    out.append('}')
    d = os.path.join(gen, *pkg.split('.')); os.makedirs(d, exist_ok=True)
    open(os.path.join(d, 'R.java'), 'w', encoding='utf-8').write('\n'.join(out) + '\n')

open(app_r, 'w', encoding='utf-8').write(src)             # the app's own R, without the comments
all_keys = list(fields)
for p in extra:
    write(p, [k + (False,) for k in all_keys])
missing = []; per_pkg = {}
for d in aar_dirs:
    rtxt, man = os.path.join(d, 'R.txt'), os.path.join(d, 'AndroidManifest.xml')
    if not (os.path.isfile(rtxt) and os.path.getsize(rtxt) > 0 and os.path.isfile(man)):
        continue
    pkg = re.search(r'package="([^"]+)"', open(man, encoding='utf-8').read()).group(1)
    if pkg in extra or pkg == app_pkg:
        continue
    keys = per_pkg.setdefault(pkg, {})                     # several AARs may share a package
    for line in open(rtxt, encoding='utf-8'):
        parts = line.split()
        if len(parts) >= 3:
            k = (parts[1], parts[2]); keys[k + (parts[0] == 'int[]',)] = 1
            if k not in fields: missing.append('%s:%s/%s' % (pkg, k[0], k[1]))
for pkg, keys in per_pkg.items():
    write(pkg, list(keys))
print('r-classes: %d library R classes, %d extra-package R classes, %d R.txt symbols not in the merged resources (0 placeholders)%s'
      % (len(per_pkg), len(extra), len(missing), (' (e.g. ' + ', '.join(missing[:5]) + ')') if missing else ''))
