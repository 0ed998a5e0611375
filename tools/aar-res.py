#!/usr/bin/env python3
"""Unpack the res/ of AARs and rewrite it so Debian's aapt v1 (-I framework-res.apk, API 29) accepts it.
usage: aar-res.py OUTDIR AAR...   -> OUTDIR/<aar-name>/ (one -S folder per AAR, printed on stdout)
Rules (see androidx-notes.md): skip com.android.support/android.arch/com.android.databinding AARs' res;
drop res folders qualified -v30 and up; <id name=X/> -> <item type="id" name=X/>; expand <macro>;
no format= on android:* attrs; android:lStar -> local attr android_lStar; NN% dimen -> fraction item;
@id/ -> @+id/ in layouts. From the skipped support AARs only the few files that their classes read and the
androidx res no longer holds go to OUTDIR/compat (values of that kind are in src/main/res/values/support_compat.xml)."""
import sys, os, re, zipfile, glob, shutil
out = sys.argv[1]
SKIP = re.compile(r'(-28\.0\.0|constraint-layout-1\.1\.3|/library-9\.|/adapters-9\.)')
os.makedirs(out, exist_ok=True)
COMPAT = re.compile(r'res/(drawable[^/]*/abc_text_select_handle_\w+_mtrl_(dark|light)\.png|'
                    r'layout/design_text_input_password_icon\.xml|drawable/design_bottom_navigation_item_background\.xml)$')
dirs = []
compat = os.path.join(out, 'compat')
shutil.rmtree(compat, ignore_errors=True)
for aar in sys.argv[2:]:
    name = os.path.basename(aar)[:-4]
    if SKIP.search('/' + name) or '/com/android/support/' in aar or '/android/arch/' in aar or '/com/android/databinding/' in aar or '-28.0.0' in aar:
        z = zipfile.ZipFile(aar)
        for n in z.namelist():
            if COMPAT.match(n):
                p = os.path.join(compat, n[4:]); os.makedirs(os.path.dirname(p), exist_ok=True)
                open(p, 'wb').write(z.read(n))
        if name.startswith('appcompat-v7-'):
            # the support library's own layouts name its android.support.v7 views; androidx's layouts of the same
            # names name androidx views. They go in as sv7_<name>, and tools/android.sh points the support R at them.
            own = [n for n in z.namelist() if re.match(r'res/layout[^/]*/\w+\.xml$', n)]
            names = {os.path.basename(n)[:-4] for n in own}
            for n in own:
                t = re.sub(r'@layout/(\w+)', lambda m: '@layout/sv7_' + m.group(1) if m.group(1) in names else m.group(0),
                           z.read(n).decode('utf-8')).replace('"@id/', '"@+id/')
                p = os.path.join(compat, os.path.dirname(n)[4:], 'sv7_' + os.path.basename(n))
                os.makedirs(os.path.dirname(p), exist_ok=True)
                open(p, 'w', encoding='utf-8').write(t)
        continue
    z = zipfile.ZipFile(aar)
    files = [n for n in z.namelist() if n.startswith('res/') and not n.endswith('/')]
    files = [n for n in files if not re.search(r'-v(3\d|[4-9]\d)(-|/)', n.split('/')[1] + '/')]
    if not files:
        continue
    d = os.path.join(out, name); shutil.rmtree(d, ignore_errors=True)
    for n in files:
        p = os.path.join(d, n[4:]); os.makedirs(os.path.dirname(p), exist_ok=True)
        open(p, 'wb').write(z.read(n))
    dirs.append(d)
macros = {}
for d in dirs:
    for f in glob.glob(d + '/values*/*.xml'):
        for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', open(f, encoding='utf-8').read(), re.S):
            macros[m.group(1)] = m.group(2).strip()
for _ in range(5):
    for k, v in list(macros.items()):
        macros[k] = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], v)
for d in dirs:
    for f in glob.glob(d + '/**/*.xml', recursive=True):
        s = open(f, encoding='utf-8').read(); t = s
        kind = os.path.basename(os.path.dirname(f))
        if kind.startswith('values'):
            t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
            t = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', '', t, flags=re.S)
            t = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', t)
            t = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', t)
            t = re.sub(r'<attr name="android:lStar"\s*/>', '<attr name="android_lStar" format="float"/>', t)
            t = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
        if kind.startswith('layout'):
            t = t.replace('"@id/', '"@+id/')
        t = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], t)
        if t != s:
            open(f, 'w', encoding='utf-8').write(t)
print(' '.join('-S ' + d for d in ([compat] if os.path.isdir(compat) else []) + dirs))
