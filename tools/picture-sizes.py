#!/usr/bin/env python3
"""Give the pictures that the code loads into the project's layouts a size by their role.
usage: python3 tools/picture-sizes.py [-v]   (from anywhere; edits the layouts in src/main/res/layout*)
An ImageView (or a class extending one) that a written layout leaves wrap_content in both directions, with an id and
no picture of its own (android:src, app:srcCompat), and whose id the code hands to a picture loader's .into(...) (Glide,
ImageLoader: a view found by the id, a butterknife or binding field of it, the id itself in Kotlin) is as large as the
picture the loader asks for: the screen's size, which a circle or corner transformation then draws. It gets a size by
its role, read from its id and from the load that names it:
- the load's override(dp2px(W), dp2px(H)) (or Kotlin's W.dp): W x H dp;
- a zoomable photo view (a PhotoView class): its group (match_parent both ways);
- an avatar (an id naming an avatar, head, portrait, face, teacher or student, a Circle view class, or a load that
  crops it to a circle: asCircle, circleCrop, a Circle transformation): 40dp square;
- a banner or a background picture: its group's width (match_parent), as high as the picture shows at that width
  (android:adjustViewBounds="true");
- an icon (icon, logo, medal, badge, emoji; arrows, status, loading, voice and other marks): 32dp square; a QR code
  120dp square (checked first);
- a book's cover (an id naming a book, an album or a picture book): 90 x 120 dp, the 3:4 of the book detail's cover;
- any other cover or picture (a course's, a video's, a work's, a topic's): 160 x 90 dp, the 16:9 of the video cards.
A view whose size the code sets (its layout params' width or height, by a variable found by its id or its binding field,
in the layouts that file names) stays as it is, and so does one that already has a size. Only its layout_width and
layout_height (and adjustViewBounds) change.
Running it again changes nothing; run it again after layouts or code change. It prints how many views it sized, by
role, and those left, by why (-v lists them).
"""
import os, re, glob, sys
from collections import defaultdict, Counter
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
RES = ROOT + '/src/main/res'
IMAGE_BASES = {'ImageView', 'AppCompatImageView', 'ShapeableImageView', 'CircleImageView', 'RoundedImageView',
               'GifImageView', 'PhotoView', 'SimpleDraweeView'}
ELEMENT = re.compile(r'<([\w.]+)(\s[^<>]*?)(/?)>', re.S)
AVATAR = r'avatars?\d*|avator|heads?|header|headimg|portrait|face|rolehead\w*|\w*head|teacher\w*|student|stu'
ICON = r'icons?|ico|logo|medal|badge|emoji|arrow|status|loading|voice\w*|cornermark|sign|mark|tips?|searching|btn|cancel|back'
BANNER = r'banners?|bg\d*|background|back_img'
BOOK = r'book\w*|album|pb|englishbook'


def camel(i):
    return re.sub(r'_([a-zA-Z0-9])', lambda m: m.group(1).upper(), i)


def words(i):
    return [w for w in re.split(r'_|(?<=[a-z0-9])(?=[A-Z])', i) if w]


def sources():
    for top in (ROOT + '/src/main/java', ROOT + '/stubs'):
        for d, _, fs in os.walk(top):
            for f in fs:
                if f.endswith('.java') or f.endswith('.kt'):
                    yield open(os.path.join(d, f), encoding='utf-8', errors='replace').read()


def image_classes(srcs):
    """Simple names of ImageView classes: the platform's and libraries', and project classes extending one."""
    ext = {}
    for s in srcs:
        for m in re.finditer(r'class\s+(\w+)(?:<[^>{]*>)?[^{;]*?(?:extends|:)\s*([\w.]+)', s):
            ext[m.group(1)] = m.group(2).split('.')[-1]
    names, grew = set(IMAGE_BASES), True
    while grew:
        more = {c for c, b in ext.items() if b in names} - names
        names |= more
        grew = bool(more)
    return names


def role(i, chain, cls):
    m = re.search(r'override\s*\(\s*(?:\w+\.)*dp2px\s*\(\s*(?:[\w.]+,\s*)?(\d+)[fF]?\s*\)\s*,\s*(?:\w+\.)*dp2px\s*\('
                  r'\s*(?:[\w.]+,\s*)?(\d+)[fF]?\s*\)|override\s*\(\s*(\d+)\.dp\s*,\s*(\d+)\.dp\s*\)', chain)
    if m:
        w, h = [g for g in m.groups() if g]
        return 'override', w + 'dp', h + 'dp'
    ws = [w.lower() for w in words(i)]
    has = lambda p: any(re.fullmatch(p, w) for w in ws)
    if has('qrcode|qr|code\w*'):
        return 'qr code', '120dp', '120dp'
    if cls.endswith('PhotoView'):
        return 'zoomable photo', 'match_parent', 'match_parent'
    if has(AVATAR) or 'Circle' in cls or re.search(r'asCircle|circleCrop|Circle\w*(?:Transform|Crop)', chain):
        return 'avatar', '40dp', '40dp'
    if has(BANNER):
        return 'banner or background', 'match_parent', 'wrap_content'
    if has(ICON):
        return 'icon', '32dp', '32dp'
    if has(BOOK):
        return 'book cover', '90dp', '120dp'
    return 'picture', '160dp', '90dp'


def main():
    verbose = '-v' in sys.argv
    srcs = list(sources())
    images = image_classes(srcs)
    # the views of the layouts that the rule may size, by id
    found, holds, classes = defaultdict(list), defaultdict(set), {}  # the views to size; every layout holding an id
    texts = {}
    for f in sorted(glob.glob(RES + '/layout*/*.xml')):
        s = texts[f] = open(f, encoding='utf-8').read()
        for m in ELEMENT.finditer(s):
            a = m.group(2)
            k = re.search(r'android:id="@\+?id/(\w+)"', a)
            if k:
                holds[k.group(1)].add(f)
            if m.group(1).split('.')[-1] not in images or not k:
                continue
            if re.search(r'android:(?:src|background)=|app:srcCompat=', a):
                continue
            w = re.search(r'android:layout_width="([^"]*)"', a)
            h = re.search(r'android:layout_height="([^"]*)"', a)
            if w and h and w.group(1) == 'wrap_content' and h.group(1) == 'wrap_content':
                if f not in found[k.group(1)]:
                    found[k.group(1)].append(f)
                    classes[k.group(1), f] = m.group(1).split('.')[-1]
    by_camel = defaultdict(set)
    for i in found:
        by_camel[camel(i)].add(i)
        by_camel[i].add(i)
    loads, sized = defaultdict(list), set()
    for s in srcs:
        if '.into' not in s and 'LayoutParams' not in s and 'layoutParams' not in s:
            continue
        names = defaultdict(set)  # variable -> ids
        for m in re.finditer(r'(\w+)\s*(?::\s*[\w.<>?]+\s*)?=\s*(?:\([\w.]+\)\s*)?[^;=\n]*?(?:findViewById|getView|bindView|'
                             r'findView)\w*(?:<[^>]*>)?\s*\(\s*(?:\w+\s*,\s*)?R2?\.id\.(\w+)', s):
            names[m.group(1)].add(m.group(2))
        for m in re.finditer(r'@BindView\s*\(\s*R2?\.id\.(\w+)\s*\)\s*(?:[\w.<>]+\s+)*(\w+)\s*;', s):
            names[m.group(2)].add(m.group(1))
        for m in re.finditer(r'\b(\w+)\s*(?::\s*[\w.<>?]+\s*)?by\s+\w+\s*[({]\s*R2?\.id\.(\w+)', s):
            names[m.group(1)].add(m.group(2))

        named = set(re.findall(r'\bR2?\.layout\.(\w+)', s)) | set(re.findall(r'synthetic\.main\.(\w+)', s)) | {
            re.sub(r'(?<=[a-z0-9])(?=[A-Z])', '_', b).lower() for b in re.findall(r'\b(\w+)Binding\b', s)}

        def views(v):
            """(id, layout) of the views that variable V of this file is: one it finds by its id (in the layouts the file
            names, else in every one), or a binding or Kotlin synthetic field of that name (in the layouts it names)."""
            out = set()
            for i in names.get(v, set()) & set(found):
                mine = {f for f in holds[i] if os.path.basename(f)[:-4] in named}
                out |= {(i, f) for f in found[i] if f in mine or not mine}
            for i in by_camel.get(v, set()):
                out |= {(i, f) for f in found[i] if os.path.basename(f)[:-4] in named}
            return out
        for m in re.finditer(r'\.into\s*\(\s*((?:[\w!?]+(?:\([^()]*\))?\s*\.\s*)*)(\w+)(\s*\(\s*R2?\.id\.(\w+))?', s):
            if m.group(4):
                names['R.id.' + m.group(4)].add(m.group(4))
            vs = views('R.id.' + m.group(4) if m.group(4) else m.group(2))
            start = max(s.rfind(';', 0, m.start()), s.rfind('{', 0, m.start()), s.rfind('}', 0, m.start()))
            for v in vs:
                loads[v].append(s[start + 1:m.end()])
        for m in re.finditer(r'\b(\w+)\s*[?!]*\.\s*(?:getLayoutParams\s*\(|setLayoutParams\s*\(|layoutParams\b|'
                             r'updateLayoutParams\b)', s):
            if re.search(r'\b(?:width|height)\b', s[m.end():m.end() + 400]):  # its size, not only its margins
                sized |= views(m.group(1))
    given, left, roles = 0, defaultdict(list), Counter()
    edits = defaultdict(list)
    for i in sorted(found):
        for f in found[i]:
            if (i, f) not in loads:
                continue
            if (i, f) in sized:
                left['the code sets its size'].append((i, f))
                continue
            r, w, h = role(i, ' '.join(loads[i, f]), classes[i, f])
            roles[r] += 1
            edits[f].append((i, w, h))
    for f, es in edits.items():
        s = texts[f]
        for i, w, h in es:
            def size(m):
                a = m.group(2)
                if not re.search(r'android:id="@\+?id/%s"' % i, a) or m.group(1).split('.')[-1] not in images:
                    return m.group(0)
                if not re.search(r'android:layout_width="wrap_content"', a) or \
                        not re.search(r'android:layout_height="wrap_content"', a):
                    return m.group(0)
                a = a.replace('android:layout_width="wrap_content"', 'android:layout_width="%s"' % w, 1)
                a = a.replace('android:layout_height="wrap_content"', 'android:layout_height="%s"' % h, 1)
                if h == 'wrap_content' and 'android:adjustViewBounds' not in a:
                    a = re.sub(r'(android:layout_height="wrap_content")', r'\1 android:adjustViewBounds="true"', a, 1)
                return '<' + m.group(1) + a + m.group(3) + '>'
            s = ELEMENT.sub(size, s)
        if s != texts[f]:
            open(f, 'w', encoding='utf-8').write(s)
            given += len(es)
    print('%d pictures given a size by their role (%s); %d left:' % (
        given, ', '.join('%d %s' % (n, r) for r, n in roles.most_common()), sum(len(v) for v in left.values())))
    for why, vs in left.items():
        print('%6d  %s' % (len(vs), why))
        if verbose:
            for i, f in vs:
                print('          %s  %s' % (i, os.path.relpath(f, ROOT)))


if __name__ == '__main__':
    main()
