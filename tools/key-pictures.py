#!/usr/bin/env python3
"""Give each picture key of the project's layouts that shows no picture the plain placeholder, and switches a track.
usage: python3 tools/key-pictures.py [-v]   (from anywhere; edits the layouts in src/main/res/layout* and drawables)
Keys. An ImageView or ImageButton (or a class extending one) of a written layout, with an id, that the code listens to
for taps (as tools/layout-words.py reads the code: a click listener or click call on it, @OnClick or an onClick case
naming its id; or android:onClick in the layout) and that gets no picture has no size and shows nothing, or, given a
size, can be tapped and not seen. A key gets a picture:
- in the layout: android:src, app:srcCompat or android:background, or a data binding of a picture (an attribute bound
  with @{...} naming a src, image, picture, icon, url, background or drawable), or a picture attribute of its library
  (a Lottie animation, a Fresco placeholder);
- from the code: setImageResource, setImageDrawable, setImageBitmap, setImageURI, setImageIcon, setBackground*,
  setAnimation (a Lottie key), a picture loader's into(...), or a call named for a picture (loadImage, displayImage,
  setAvatar, setIcon ...) handed the view; on the view found by its id, its butterknife or binding field, its id
  itself (holder.setImageResource(R.id.X, ...)), as tools/layout-words.py reads which view a name is;
- from its own class: a project class that sets its own picture (setImage*, setBackground* with no receiver).
A key with no picture gets android:src="@drawable/key_placeholder_icon" (the project's plain placeholder, 24dp), after
its id. A key whose picture the code sets only on some paths (in a branch, a loop, a lambda or a setter, as
tools/layout-words.py tells) gets it too, which the code's picture then replaces: as its android:background where the
code sets only its background or the key is a Lottie animation view (whose android:src its constructor can't take:
it sets the picture before its animation drawable exists), else as its android:src.
Switches. A key named a switch (its id's words: sw, switch, toggle) whose pictures (those the code sets on it in the
statement naming it, and its layout's, through a selector's items) are an on and an off (each drawable's name holds
on, off, open or close) and plain shapes with no size shows as a dot: each such shape gets a plain track's size, <size android:width="44dp" android:height="24dp"/>, and
round ends (<corners android:radius="12dp"/>) where it has no corners.
Only the added attribute or shape lines change; every other line stays. Running it again changes nothing (a key with a
picture is left; a shape with a size is left); run it again after layouts or code change. It prints the keys given the
placeholder and the switches' shapes given a size, and the keys left with no picture, by why (-v lists them all).
"""
import os, re, sys, glob, importlib.util
from collections import defaultdict
HERE = os.path.dirname(os.path.abspath(__file__))


def load(name, file):
    spec = importlib.util.spec_from_file_location(name, HERE + '/' + file)
    mod = importlib.util.module_from_spec(spec)
    spec.loader.exec_module(mod)
    return mod


lw = load('layout_words', 'layout-words.py')
ROOT, RES = lw.ROOT, lw.RES
PLACEHOLDER = '@drawable/key_placeholder_icon'
IMAGE_BASES = {'ImageView', 'ImageButton', 'AppCompatImageView', 'AppCompatImageButton', 'ShapeableImageView',
               'CircleImageView', 'RoundedImageView', 'GifImageView', 'PhotoView', 'SimpleDraweeView',
               'LottieAnimationView', 'FloatingActionButton'}
LAYOUT_PICTURE = re.compile(r'^(?:[\w-]+:)?(?:src|srcCompat|background|lottie_(?:rawRes|fileName|url|imageAssetsFolder)|'
                            r'placeholderImage|actualImageResource)$')
BOUND_PICTURE = re.compile(r'src|image|img|pic|icon|url|background|drawable|avatar', re.I)
# a picture call on a view (x.setImageResource(...), binding.ivX.background = ...), and the kind it sets
PIC_CALL = re.compile(r'\.\s*(?:(setImage(?:Resource|Drawable|Bitmap|URI|Uri|Icon|Url|URL)\w*|setAnimation\w*|'
                      r'setImageAssetsFolder)\s*\(|(setBackground\w*)\s*\(|(?:imageDrawable|imageBitmap|imageResource)'
                      r'\s*=(?!=)|(background\w*)\s*=(?!=))')
AFTER_ID = re.compile(r'[>)\s]*[?!]*\s*' + PIC_CALL.pattern)
# a call handed the view: into(iv), holder.setImageResource(R.id.X, ...), ImageLoader.loadImage(ctx, url, iv)
PIC_ARGS = re.compile(r'\b(into|\w*(?:Image|Img|Pic|Picture|Photo|Icon|Avatar|Bitmap|Drawable|Gif|Cover|Lottie)\w*|'
                      r'load\w*|display\w*|(\w*Background\w*))\s*\(')
SWITCH = {'sw', 'switch', 'switcher', 'swich', 'toggle'}
ON_OFF = {'on', 'off', 'open', 'close', 'opened', 'closed'}
SWITCH_PICTURE = SWITCH | {'button', 'btn', 'bt'}
TRACK = '<size android:width="44dp" android:height="24dp"/>'
CORNERS = '<corners android:radius="12dp"/>'


def image_classes(parents, bases=IMAGE_BASES):
    names, grew = set(bases), True
    while grew:
        more = {c for c, b in parents.items() if b in names} - names
        names |= more
        grew = bool(more)
    return names


def own_picture_classes(images):
    """The project's image classes (by their full names) that set their own picture."""
    out = set()
    for path, s in lw.sources():
        pkg = re.search(r'^\s*package\s+([\w.]+)', s, re.M)
        for m in re.finditer(r'\bclass\s+(\w+)', s):
            if m.group(1) in images and m.group(1) not in IMAGE_BASES and re.search(
                    r'(?<![.\w])(?:this\s*\.\s*)?(?:setImage(?:Resource|Drawable|Bitmap|URI)|setBackground\w*)\s*\(',
                    lw.class_body(s, m.group(1))):
                out.add((pkg.group(1) + '.' if pkg else '') + m.group(1))
    return out


def args_of(s, i):
    """The arguments of the call whose '(' is at S[i-1]: the text up to its ')' split at top-level commas."""
    depth, out, start = 0, [], i
    for j in range(i, min(len(s), i + 600)):
        c = s[j]
        if c in '([{':
            depth += 1
        elif c in ')]}':
            if not depth:
                return out + [s[start:j]], j
            depth -= 1
        elif c == ',' and not depth:
            out.append(s[start:j])
            start = j + 1
    return out, i


def code_pictures(inc, binding):
    """What the sources give views as pictures: {'src'|'background': {id or ('camel', name): [(scope, always)...]}},
    {id or ('camel', name): {drawable...}} the drawables named in the statements that set them, and {id: {scope...}}
    the ids handed first to a click call taking more (holder.setOnClickListener(R.id.X, new ...)), which
    tools/layout-words.py reads only where no call stands among the arguments."""
    facts, drawables, clicks = {'src': defaultdict(list), 'background': defaultdict(list)}, defaultdict(set), defaultdict(set)
    for path, s in lw.sources():
        if not PIC_CALL.search(s) and '.into' not in s and not PIC_ARGS.search(s) and 'lick' not in s:
            continue
        named = set(re.findall(r'\bR2?\.layout\.(\w+)', s)) | {binding[b] for b in re.findall(r'\b[A-Z][A-Za-z0-9]*?Binding\b', s) if b in binding}
        scope = frozenset(named | {y for x in named for y in inc.get(x, ())}) or None
        for m in re.finditer(r'[Cc]lick\w*\s*\(\s*R2?\.id\.(\w+)\s*,', s):
            clicks[m.group(1)].add(scope)
        names = defaultdict(set)
        lines, offset = s.split('\n'), 0
        for n, line in enumerate(lines):
            for m in lw.RID.finditer(line):
                prefix = line[:m.start()]
                if n and (not prefix.strip() or prefix.rstrip().endswith(('(', ','))) and lines[n - 1].rstrip().endswith(('=', '(')):
                    prefix = lines[n - 1] + ' ' + prefix
                b = lw.bound_name(prefix)
                if b:
                    names[b].add(m.group(1))
        for m in lw.BIND_ANN.finditer(s):
            tail = s[m.end():m.end() + 300]
            k = re.match(r'\s*(?:@\w+(?:\([^)]*\))?\s*)*(?:(?:public|private|protected|internal|lateinit|open|override)\s+)*(?:var|val)\s+(\w+)', tail)
            b = k.group(1) if k else (re.findall(r'\w+', tail.split(';')[0].split('=')[0]) or [None])[-1]
            if b:
                names[b].update(lw.RID.findall(m.group(1)))

        def views(name, dot):
            got = set(names.get(name, ()))
            if dot or name not in names:  # a binding's or a Kotlin view's field: the id in camel case
                got.add(('camel', name))
            return got

        def note(ids, kind, pos):
            always = not lw.on_some_paths(s, pos)
            start = max(s.rfind(';', 0, pos), s.rfind('{', 0, pos), s.rfind('}', 0, pos), s.rfind('\n\n', 0, pos))
            end = min([e for e in (s.find(';', pos), s.find('\n', pos)) if e >= 0] or [len(s)])
            for i in ids:
                facts[kind][i].append((scope, always))
                drawables[i].update(re.findall(r'\bR2?\.drawable\.(\w+)', s[start + 1:end]))
        for m in lw.RID.finditer(s):
            a = AFTER_ID.match(s, m.end())
            if a:
                note({m.group(1)}, 'background' if a.group(2) or a.group(3) else 'src', m.start())
        for m in PIC_CALL.finditer(s):
            k = lw.RECEIVER.search(s, max(0, m.start() - 80), m.start())
            if k:
                note(views(k.group(2), bool(k.group(1))), 'background' if m.group(2) or m.group(3) else 'src', m.start())
        for m in PIC_ARGS.finditer(s):
            args, _ = args_of(s, m.end())
            for a in args:
                k = re.fullmatch(r'\s*(?:(R2?\.id\.)|((?:\w+\s*[?!]*\.\s*)*))(\w+)\s*[?!]*\s*', a)
                if not k or (k.group(2) or '').replace(' ', '').startswith(('R.', 'R2.', 'android.R.')):
                    continue
                note({k.group(3)} if k.group(1) else views(k.group(3), bool(k.group(2))),
                     'background' if m.group(2) else 'src', m.start())
    return facts, drawables, clicks


def shape_text(name):
    for f in sorted(glob.glob(RES + '/drawable*/%s.xml' % name)):
        return f, open(f, encoding='utf-8').read()
    return None, None


def sizeless_shapes(name, seen=()):
    """The shape files that drawable NAME is or that its selector's items are, if all are shapes with no size; else
    None (a picture, or a shape with a size)."""
    f, t = shape_text(name)
    if t is None or name in seen:
        return None
    if re.search(r'<shape\b', t) and not re.search(r'<(?:selector|layer-list|item)\b', t):
        return [] if re.search(r'<size\b', t) else [f]
    if re.search(r'<selector\b', t):
        out = []
        for d in re.findall(r'android:drawable="@drawable/(\w+)"', t):
            more = sizeless_shapes(d, seen + (name,))
            if more is None:
                return None
            out += more
        return out
    return None


def main():
    verbose = '-v' in sys.argv
    texts, ids, inc, binding = lw.layout_index()
    clicks, parents = lw.code_index(inc, binding)
    images = image_classes(parents)
    lotties = image_classes(parents, {'LottieAnimationView'})
    own = own_picture_classes(images)
    pics, drawables, more_clicks = code_pictures(inc, binding)
    where = defaultdict(set)
    for n, held in ids.items():
        for i in held:
            where[i].add(n)

    def facts_of(table, i, layout):
        return [always for sc, always in table.get(i, []) + table.get(('camel', lw.camel(i)), [])
                if sc is None or layout in sc or not sc & where[i]]

    def clicked(i, layout):
        return any(sc is None or layout in sc or not sc & where[i]
                   for sc in clicks['click'].get(i, set()) | clicks['click'].get(('camel', lw.camel(i)), set()) |
                   more_clicks.get(i, set()))
    given, left, tracks, switches, shapes = [], defaultdict(list), set(), [], []
    stats = defaultdict(list)
    for f, s in sorted(texts.items()):
        layout = os.path.basename(f)[:-4]
        ns = re.search(r'xmlns:([\w-]+)\s*=\s*"' + re.escape(lw.ANDROID_NS) + '"', s)
        a = ns.group(1) if ns else 'android'
        edits = []
        for m in lw.TAG.finditer(s):
            if not m.group(1):
                continue
            attrs = {k: (v1 if v1 is not None else v2, am) for am in lw.ATTR.finditer(m.group(2)) for k, v1, v2 in [am.groups()]}
            full = attrs['class'][0] if m.group(1) == 'view' and 'class' in attrs else m.group(1)
            tag = full.split('.')[-1]
            k = re.fullmatch(r'@\+?id/(\w+)', attrs.get(a + ':id', ('',))[0])
            if tag not in images or not k:
                continue
            i, name = k.group(1), '%s %s' % (layout, k.group(1))
            if not clicked(i, layout) and a + ':onClick' not in attrs:
                continue
            words = set(lw.tokens(i))
            mine = [v for n, (v, _) in attrs.items() if LAYOUT_PICTURE.match(n) or v.startswith('@{') and BOUND_PICTURE.search(n)]
            src = facts_of(pics['src'], i, layout)
            back = facts_of(pics['background'], i, layout)
            if mine or src or back:  # a switch: its on and off pictures, shapes with no size
                names = set(drawables.get(i, ())) | set(drawables.get(('camel', lw.camel(i)), ()))
                names |= {v.split('/')[-1] for v in mine if v.startswith('@drawable/') and v != PLACEHOLDER}
                found = [sizeless_shapes(d) for d in sorted(names)]
                kinds = {w for d in names for w in lw.tokens(d) if w in ON_OFF}
                if names and all(x is not None for x in found):
                    if kinds & {'on', 'open'} and kinds & {'off', 'close'} and (
                            words & SWITCH or {w for d in names for w in lw.tokens(d)} & SWITCH_PICTURE):
                        switches.append('%s (%s)' % (name, ', '.join(sorted(names))))
                        tracks |= {x for xs in found for x in xs}
                    elif any(found) and (any(src) or any(back)) and not [v for v in mine if v != PLACEHOLDER] and 'wrap_content' in (
                            attrs.get(a + ':layout_width', ('',))[0], attrs.get(a + ':layout_height', ('',))[0]):
                        shapes.append('%s (%s)' % (name, ', '.join(sorted(names))))
            held = PLACEHOLDER in mine
            if [v for v in mine if v != PLACEHOLDER]:
                stats['layout'].append(name)
                continue
            if full in own:
                left['its class sets its own picture'].append(name)
                continue
            if any(src) or any(back):
                stats['code'].append(name)
                continue
            stats['some paths' if src or back else 'none'].append(name)
            stats['held'].append(name)
            if held:
                continue
            attr = 'background' if back and not src or tag in lotties else 'src'
            given.append(name + ('' if not (src or back) else ' (the code sets its %s on some paths)' % attr))
            idv = attrs[a + ':id'][1]
            pos = m.start(2) + idv.end()
            line_start = s.rfind('\n', 0, m.start(2) + idv.start()) + 1
            indent = s[line_start:m.start(2) + idv.start()]
            sep = '\n' + indent if not indent.strip() else ' '
            edits.append((pos, '%s%s:%s="%s"' % (sep, a, attr, PLACEHOLDER)))
        if edits:
            for pos, t in sorted(edits, reverse=True):
                s = s[:pos] + t + s[pos:]
            open(f, 'w', encoding='utf-8').write(s)
    for f in sorted(tracks):
        t = open(f, encoding='utf-8').read()
        add = TRACK + ('' if re.search(r'<corners\b', t) else CORNERS)
        t = re.sub(r'(<shape\b[^>]*>)', lambda m: m.group(1) + add, t, 1)
        open(f, 'w', encoding='utf-8').write(t)
    nothing = stats['none'] + [n for ns in left.values() for n in ns]
    listened = stats['layout'] + stats['code'] + stats['some paths'] + nothing
    print('%d picture keys that the code listens to (in %d layouts): %d show a picture of their layout, %d one that the '
          'code always sets; %d get none (in %d layouts), %d one only on some paths of the code' % (
              len(listened), len({n.split()[0] for n in listened}), len(stats['layout']), len(stats['code']),
              len(nothing), len({n.split()[0] for n in nothing}), len(stats['some paths'])))
    print('%d hold the placeholder (%d given now, %d of these whose picture the code sets on some paths); %d switches\' '
          'shapes given a track\'s size now (%d switches); %d keys left with no picture:' % (
              len(stats['held']), len(given), sum('some paths' in g for g in given), len(tracks), len(switches),
              sum(map(len, left.values()))))
    for why, names in sorted(left.items(), key=lambda kv: -len(kv[1])) + [
            ('besides: keys as large as their pictures, whose pictures from the code are shapes with no size, no on and off of '
             'a switch (left as they are: their pictures are the code\'s)', shapes)] + \
            ([('given the placeholder', given), ('whose picture the code always sets', stats['code']), ('switches', switches),
              ('shapes given a size', [os.path.relpath(f, ROOT) for f in sorted(tracks)])] if verbose else []):
        print('  %4d  %s' % (len(names), why))
        for n in names if verbose else ():
            print('          ' + n)


if __name__ == '__main__':
    main()
