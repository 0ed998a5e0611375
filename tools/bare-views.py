#!/usr/bin/env python3
"""Give each bare View of the project's layouts the room of its role.
usage: python3 tools/bare-views.py [-v]   (from anywhere; edits the layouts in src/main/res/layout*)
A bare View is a plain <View> (or android.view.View) of a written layout with an id, wrap_content both ways, shown (no
visibility gone or invisible) and drawing nothing (no background, no foreground). Such a view measures to all the room
its group offers: in a column it pushes the views after it off the screen, elsewhere it lies over its siblings and takes
their taps. Its role comes from its id, its siblings and the code (read as tools/layout-words.py reads it), checked in
this order:
- its size is the code's: the code sets its layout params' width or height, on a variable found by its id or on its
  binding field, in a file naming its layout (or naming none; as tools/picture-sizes.py reads it). It stays as it is.
- a row: the code listens to it for taps (a click listener or click call on it, @OnClick or an onClick case naming its
  id) and plain sibling views (no group, list or include) are named for it, as tools/tap-groups.py claims siblings
  (its words starting theirs, its last words starting theirs, or its words inside theirs; the strongest claim of the
  Views and empty groups the code listens to wins); or it is named for the whole (content, root, item, card ...) at
  the layout's root and takes all its siblings, the card the code listens to. It becomes the group holding them: a
  LinearLayout, horizontal (its word, then its value: centred on one line) where it takes up to three plain views,
  else vertical (one under another, as tools/layout-flow.py lays out a group). Its word comes first: a TextView with
  an id no layout holds (tv_ and its words, as tap-groups names one; else none) and the text tools/layout-words.py
  gives that id (8dp of room on its right, before the value), unless a moved view shows a text of its own. The moved views lose their positions; a sibling that named one by its position takes that view's own
  place (what it was below, or the group's top), or names the row, as tap-groups mends them.
- a key: the code listens to it and no sibling is named for it. It becomes a TextView with the word that
  tools/layout-words.py gives its id (back_bt: back; btn_setting_logout: logout).
- a line: one of its words names a line or a divider (line, divider, split, separator, sep, cutline ...). It is 1px
  across its group (1px wide and as high as its group in a horizontal LinearLayout, else as wide as its group and 1px
  high) in a plain grey (#E5E5E5).
- a dot: one of its words names a dot or a red point (dot, point, red, badge, reddot ...). It is a plain dot of 8dp, a
  plain oval drawable (drawable/plain_dot.xml, written here where missing).
- a layer: one of its words names a mask, shadow, cover, background or overlay and its group is a FrameLayout (whose
  children are layers). It is as large as its group, what it covers.
- a spacer: one of its words names a space, gap or blank. It is a fixed small size, 8dp square.
- a size in its name: one of its words is a size (10dp, 1px). It is that size square (a line's or spacer's word wins).
- any other (a view the code shows, hides, anchors a popup to, or only looks up) has no size: 0dp both ways.
A View in the shelf book page's layouts (laid out by hand, as tools/layout-flow.py leaves them) is a key where the code
listens to it, never a row. Only the View's own start tag changes (its tag, its width and height, a text or a
background), and a row's lines (the moved views, the word, the places that named them); every other line stays. Running it again changes nothing (no View is bare any more but
those whose size is the code's); run it before tools/layout-flow.py, tools/row-heights.py and tools/layout-words.py
(as tools/tap-groups.py), and again after layouts or code change. It prints the bare Views before and after, by role,
and those left, by why (-v lists them).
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
lf = load('layout_flow', 'layout-flow.py')
tg = load('tap_groups', 'tap-groups.py')
ROOT = lw.ROOT
DOT = RES_DOT = lw.RES + '/drawable/plain_dot.xml'

LINE = re.compile(r'line\d*|lines|divider\w*|divide|dividing|split\w*|separator\w*|separate|sep|cutline|fenge|xian')
DOT_WORD = re.compile(r'dots?|point|points|red|reddot|redpoint|redot|badge\w*')
LAYER = re.compile(r'mask|shadow|shade|cover|bg|background|overlay|mengban|zhezhao')
SPACE = re.compile(r'space\w*|spacer|gap|blank')
SIZE = re.compile(r'(\d+)(dp|px)')


def bare(e):
    """Whether element E is a bare View."""
    return e.tag in ('View', 'android.view.View') and bool(e.a('id')) and e.a('layout_width') == 'wrap_content' and \
        e.a('layout_height') == 'wrap_content' and e.a('visibility') not in ('gone', 'invisible') and \
        not e.a('background') and not e.a('foreground')


def code_sized(texts, ids_of):
    """(id, layout) of the views whose layout params' width or height the code sets: a variable found by the id
    (findViewById, butterknife, a Kotlin delegate) or a binding or synthetic field of that name, in the layouts the
    file names (every layout holding the id where it names none of them)."""
    holds = defaultdict(set)
    for n, held in ids_of.items():
        for i in held:
            holds[i].add(n)
    by_camel = defaultdict(set)
    for i in holds:
        by_camel[lw.camel(i)].add(i)
        by_camel[i].add(i)
    out = set()
    for path, s in lw.sources():
        if 'LayoutParams' not in s and 'layoutParams' not in s:
            continue
        names = defaultdict(set)
        for m in re.finditer(r'(\w+)\s*(?::\s*[\w.<>?]+\s*)?=\s*(?:\([\w.]+\)\s*)?[^;=\n]*?(?:findViewById|getView|bindView|'
                             r'findView)\w*(?:<[^>]*>)?\s*\(\s*(?:\w+\s*,\s*)?R2?\.id\.(\w+)', s):
            names[m.group(1)].add(m.group(2))
        for m in re.finditer(r'@BindView\s*\(\s*R2?\.id\.(\w+)\s*\)\s*(?:[\w.<>]+\s+)*(\w+)\s*;', s):
            names[m.group(2)].add(m.group(1))
        for m in re.finditer(r'\b(\w+)\s*(?::\s*[\w.<>?]+\s*)?by\s+\w+\s*[({]\s*R2?\.id\.(\w+)', s):
            names[m.group(1)].add(m.group(2))
        named = set(re.findall(r'\bR2?\.layout\.(\w+)', s)) | set(re.findall(r'synthetic\.main\.(\w+)', s)) | {
            re.sub(r'(?<=[a-z0-9])(?=[A-Z])', '_', b).lower() for b in re.findall(r'\b(\w+)Binding\b', s)}
        for m in re.finditer(r'\b(\w+)\s*[?!]*\.\s*(?:getLayoutParams\s*\(|setLayoutParams\s*\(|layoutParams\b|'
                             r'updateLayoutParams\b)', s):
            if not re.search(r'\b(?:width|height)\b', s[m.end():m.end() + 400]):  # its size, not only its margins
                continue
            v = m.group(1)
            for i in names.get(v, set()):
                mine = holds[i] & named
                out |= {(i, n) for n in (mine or holds[i])}
            for i in by_camel.get(v, set()):
                out |= {(i, n) for n in holds[i] & named}
    return out


def count(texts, clicked):
    """The bare Views: (how many, in how many layouts, how many the code listens to, in how many layouts)."""
    n, lays, c, clays = 0, set(), 0, set()
    for f, text in texts.items():
        layout = os.path.basename(f)[:-4]
        for e in lf.parse(text)[1]:
            if bare(e):
                n += 1
                lays.add(f)
                if clicked(e.a('id').split('/')[-1], layout):
                    c += 1
                    clays.add(f)
    return n, len(lays), c, len(clays)


def role(i, e):
    """The role of a bare View by its words (for one the code doesn't listen to): (role, width, height, extra attrs)."""
    ws = lw.tokens(i)
    has = lambda p: any(p.fullmatch(w) for w in ws)
    par = e.parent
    row = par is not None and par.tag.split('.')[-1] == 'LinearLayout' and par.a('orientation') == 'horizontal'
    if has(LINE):
        return ('line', '1px', 'match_parent', {'background': '#E5E5E5'}) if row else \
            ('line', 'match_parent', '1px', {'background': '#E5E5E5'})
    if has(DOT_WORD):
        return 'dot', '8dp', '8dp', {'background': '@drawable/plain_dot'}
    if has(LAYER) and par is not None and par.tag.split('.')[-1] == 'FrameLayout':
        return 'layer', 'match_parent', 'match_parent', {}
    if has(SPACE):
        return 'spacer', '8dp', '8dp', {}
    size = next((m for m in map(SIZE.fullmatch, ws) if m), None)
    if size:
        return 'size its name says', size.group(0), size.group(0), {}
    return 'no size', '0dp', '0dp', {}


def set_size(head, a, w, h, extra):
    """Start tag HEAD with its width and height W and H, and EXTRA attributes after its height."""
    head = re.sub(r'(%s:layout_width\s*=\s*")wrap_content"' % a, r'\g<1>%s"' % w, head, 1)
    head = re.sub(r'(%s:layout_height\s*=\s*")wrap_content"' % a, r'\g<1>%s"' % h, head, 1)
    more = ''.join(' %s:%s="%s"' % (a, k, v) for k, v in extra.items())
    return re.sub(r'(%s:layout_height\s*=\s*"[^"]*")' % a, lambda m: m.group(1) + more, head, 1)


def main():
    verbose = '-v' in sys.argv
    texts, ids, inc, binding = lw.layout_index()
    facts, parents = lw.code_index(inc, binding)
    where = defaultdict(set)
    for n, held in ids.items():
        for i in held:
            where[i].add(n)

    def clicked(i, layout):
        return any(sc is None or layout in sc or not sc & where[i]
                   for sc in facts['click'].get(i, set()) | facts['click'].get(('camel', lw.camel(i)), set()))
    before = count(texts, clicked)
    sized = code_sized(texts, ids)
    have = lw.defined_strings()
    own_words = dict(re.findall(r'<string name="([^"]+)">([^<]*)</string>', open(lw.OWN, encoding='utf-8').read()))
    done, left = defaultdict(list), defaultdict(list)
    taken = set(where)

    # first the Views the code listens to: rows and keys
    for f in sorted(texts):
        text, layout = texts[f], os.path.basename(f)[:-4]
        a = lf.attr_ns(text)[0]
        els = lf.parse(text)[1]
        views = [(e, e.a('id').split('/')[-1]) for e in els if bare(e)]
        views = [(e, i) for e, i in views if (i, layout) not in sized and clicked(i, layout)]
        if not views:
            continue
        rivals = views + [(e, (e.a('id') or '').split('/')[-1]) for e in els if e.a('id') and not e.kids and
                          e.close is None and tg.GROUP.search(e.tag) and clicked(e.a('id').split('/')[-1], layout)]
        own = {id(e) for e, _ in rivals}
        takes = defaultdict(list)
        for e, i in views:
            if e.parent is None or lf.BY_HAND.match(layout):
                continue
            for k in e.parent.kids:
                ki = (k.a('id') or '').split('/')[-1]
                if not ki or id(k) in own or not leaf(k):
                    continue
                claims = [(tg.claim(gi, ki, True), g) for g, gi in rivals if g.parent is e.parent]
                claims = [c for c in claims if c[0]]
                if claims and max(claims, key=lambda c: c[0])[1] is e:
                    takes[id(e)].append(k)
            whole = tg.stem(i) in ([w] for w in tg.WHOLE) and (e.parent.parent is None or e.parent.parent.tag == 'layout')
            if whole and not takes[id(e)]:
                takes[id(e)] = [k for k in e.parent.kids if id(k) not in own and k.tag.split('.')[-1] not in lf.HELPERS
                                and k.tag not in lf.NOT_VIEW]
        moved = {id(k): e for e, _ in views for k in takes[id(e)]}
        heads = places(text, moved, {id(e.parent): e.parent for e, _ in views if takes[id(e)]}.values())
        edits = []
        for e, i in views:
            head = heads.pop(id(e), (e, text[e.start:e.end]))[1]
            end = text.find('>', e.close) + 1 if e.close is not None else e.end
            line0 = text.rfind('\n', 0, e.start) + 1
            indent = text[line0:e.start] if not text[line0:e.start].strip() else ''
            if takes[id(e)]:
                kids = takes[id(e)]
                wide = len(kids) > 3 or not all(leaf(k) for k in kids)
                new = re.sub(r'^<[\w.]+', '<LinearLayout', head)
                new = re.sub(r'\s*/?>$', ' %s:orientation="%s"%s>' % (
                    a, 'vertical' if wide else 'horizontal', '' if wide else ' %s:gravity="center_vertical"' % a), new)
                body = []
                tv = next((t for t in ('tv_' + '_'.join(tg.stem(i, True)), 'tv_' + '_'.join(lw.tokens(i)))
                           if t not in taken), None)
                w = lw.word(tv or 'tv')
                if tv and '%' not in have.get(w, '') and not any(k.a('text') for k in kids):
                    taken.add(tv)
                    body.append('%s    <TextView %s:id="@+id/%s" %s:layout_width="wrap_content" %s:layout_height='
                                '"wrap_content" %s:paddingRight="8dp" %s:text="@string/%s"/>' % (indent, a, tv, a, a, a, a, w))
                    if w not in have:
                        own_words.setdefault(w, w.replace('_', ' '))
                for k in kids:
                    ls = text.rfind('\n', 0, k.start) + 1
                    ls = ls if not text[ls:k.start].strip() else k.start
                    kend = (text.find('>', k.close) + 1) if k.close is not None else k.end
                    le = text.find('\n', kend)
                    le = le + 1 if le >= 0 and not text[kend:le].strip() else kend
                    khead = heads.pop(id(k), (k, text[k.start:k.end]))[1]
                    for pm in re.finditer(r'\s+[\w-]+:(\w+)\s*=\s*"[^"]*"', khead):
                        if lf.POSITION.search(pm.group(1)):
                            khead = khead.replace(pm.group(0), '', 1)
                    piece = khead + text[k.end:kend]
                    kin = text[ls:k.start]
                    piece = '\n'.join(l[len(kin):] if l.startswith(kin) else l for l in piece.split('\n'))
                    body.append(indent + '    ' + piece.replace('\n', '\n' + indent + '    '))
                    edits.append((ls, le, ''))
                new += '\n' + '\n'.join(body) + '\n' + indent + '</LinearLayout>'
                done['row'].append('%s %s (%s)' % (layout, i, ', '.join((k.a('id') or k.tag).split('/')[-1] for k in kids)))
            else:
                w = lw.word(i)
                w = (w, '_'.join(lw.tokens(i)))['%' in have.get(w, '')]
                new = re.sub(r'^<[\w.]+', '<TextView', head)
                new = re.sub(r'(%s:id\s*=\s*"[^"]*")' % a, lambda m: '%s %s:text="@string/%s"' % (m.group(1), a, w), new, 1)
                new = re.sub(r'\s*/?>$', '/>', new)
                if w not in have:
                    own_words.setdefault(w, w.replace('_', ' '))
                done['key'].append('%s %s (%s)' % (layout, i, w))
            edits.append((e.start, end, new))
        edits += [(k.start, k.end, new) for k, new in heads.values()]
        for s, t, r in sorted(edits, reverse=True):
            text = text[:s] + r + text[t:]
        texts[f] = text
        open(f, 'w', encoding='utf-8').write(text)
    write_words(own_words)

    # then the others, by their words
    dots = 0
    for f in sorted(texts):
        text, layout = texts[f], os.path.basename(f)[:-4]
        a = lf.attr_ns(text)[0]
        edits = []
        for e in lf.parse(text)[1]:
            if not bare(e):
                continue
            i = e.a('id').split('/')[-1]
            if (i, layout) in sized:
                left['the code sets its size'].append('%s %s' % (layout, i))
                continue
            if clicked(i, layout):
                left['the code listens to it'].append('%s %s' % (layout, i))
                continue
            r, w, h, extra = role(i, e)
            dots += r == 'dot'
            edits.append((e.start, e.end, set_size(text[e.start:e.end], a, w, h, extra)))
            done[r].append('%s %s' % (layout, i))
        for s, t, r in sorted(edits, reverse=True):
            text = text[:s] + r + text[t:]
        if text != texts[f]:
            texts[f] = text
            open(f, 'w', encoding='utf-8').write(text)
    if dots and not os.path.exists(DOT):
        open(DOT, 'w', encoding='utf-8').write(
            '<?xml version="1.0" encoding="utf-8"?>\n<!-- a plain dot: the small red points and badges of the layouts -->\n'
            '<shape xmlns:android="http://schemas.android.com/apk/res/android" android:shape="oval">\n'
            '    <solid android:color="#FF4D4F"/>\n    <size android:width="8dp" android:height="8dp"/>\n</shape>\n')
    after = count(texts, clicked)
    print('bare Views before: %d in %d layouts, %d the code listens to (%d layouts); after: %d in %d layouts, '
          '%d the code listens to (%d layouts)' % (before + after))
    print('%d given their role; %d left:' % (sum(map(len, done.values())), sum(map(len, left.values()))))
    for why, names in sorted(left.items(), key=lambda kv: -len(kv[1])):
        print('  %4d  %s' % (len(names), why))
        for n in names if verbose else ():
            print('          ' + n)
    print('by role:')
    for r, names in sorted(done.items(), key=lambda kv: -len(kv[1])):
        print('  %4d  %s' % (len(names), r))
        for n in names if verbose else ():
            print('          ' + n)


def leaf(k):
    """Whether element K is a plain view: no group, list or include."""
    return not (tg.GROUP.search(k.tag) or tg.LIST.search(k.tag) or k.tag == 'include')


def places(text, moved, groups):
    """The start tags of the siblings that named a view moved into a row, mended (as tools/tap-groups.py mends them):
    {id(element): (element, new start tag)}. A sibling naming a moved view by a position takes that view's own place
    (what it was below, or the group's top), or names the row where no such place is."""
    def own_place(k, attr, seen=()):
        p = lf.positions(k)
        if attr in p:
            v = p[attr]
            t = next((x for x in k.parent.kids if x.a('id') and x.a('id').split('/')[-1] == v.split('/')[-1]), None)
            if t is not None and id(t) in moved and id(t) not in seen:
                return own_place(t, attr, seen + (id(t),))
            return attr, v
        if attr == 'layout_constraintTop_toBottomOf':
            top = p.get('layout_constraintTop_toTopOf')
            return (attr.replace('toBottomOf', 'toTopOf'), top) if top else None
        if attr == 'layout_below':
            return ()
        return None
    heads = {}
    for par in groups:
        for k in par.kids:
            start_tag = new = text[k.start:k.end]
            for am in re.finditer(r'\s+([\w-]+):(\w+)\s*=\s*"@\+?id/(\w+)"', start_tag):
                t = next((x for x in par.kids if x.a('id') and x.a('id').split('/')[-1] == am.group(3)), None)
                if t is None or id(t) not in moved or not lf.POSITION.search(am.group(2)):
                    continue
                place = own_place(t, am.group(2))
                if place == () or not place and moved[id(t)] is k:
                    rep = ''
                elif place:
                    rep = '%s%s:%s="%s"' % (am.group(0)[:len(am.group(0)) - len(am.group(0).lstrip())],
                                            am.group(1), place[0], place[1])
                else:
                    rep = am.group(0).replace(am.group(3), moved[id(t)].a('id').split('/')[-1])
                new = new.replace(am.group(0), rep, 1)
            if new != start_tag:
                heads[id(k)] = (k, new)
    return heads


def write_words(own_words):
    out = '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + ''.join(
        '<string name="%s">%s</string>\n' % (n, t) for n, t in sorted(own_words.items())) + '</resources>\n'
    if open(lw.OWN, encoding='utf-8').read() != out:
        open(lw.OWN, 'w', encoding='utf-8').write(out)


if __name__ == '__main__':
    main()
