#!/usr/bin/env python3
"""Put into each empty written group that the code listens to for taps the views that belong in it.
usage: python3 tools/tap-groups.py [-v]   (from anywhere; edits the layouts in src/main/res/layout*)
A group (a written LinearLayout, RelativeLayout, ConstraintLayout, FrameLayout, CardView ... of the platform or its
libraries) with an id and no child, whose id the code makes clickable (as tools/layout-words.py reads the code: a click
listener or click call on it, @OnClick or an onClick case naming its id), has no size: a tap never reaches it. Its
views stand beside it, as the names show (type words such as tv, iv, rl, ll dropped, first or last; for the group also a
last word naming a group: layout, parent, container, main, group, root, view). A sibling moves into the group when:
- its words start with the group's, or its id with the group's whole id (cl_active -> iv_active_icon,
  tv_active_title; llTitleCourse -> tvTitleCourse; complete_info_city -> complete_info_city_text; a long word written
  with one letter more, less or other counts as one: ll_layout_botton_select_all -> tv_layout_bottom_select_all);
- or its words start with the group's last words, not one common word alone (fl_happyexplore_look_video ->
  tv_look_video; one word only before common ones: ll_chooseTeacher -> teacher_name);
- or, for a view that is no group or list, its words hold the group's (cl_praise -> tv_comment_praise_count).
A sibling that several groups claim goes to the strongest claim, in that order, then the longer name; a sibling that is
itself such a group stays. A group named for the whole (content, root, parent, item, container, holder, card) that is a
child of the layout's root, with no sibling named for it, takes all its siblings but such groups: the card or row the
code listens to. The moved views lose their positions (they named their old siblings); tools/layout-flow.py lays them
out in the group. A sibling that named a moved view takes that view's own place instead (what it was below, or the
group's top), or names the group where no such place is.
Any other such group is a key with no view beside it: it gets its word, one TextView with an id no layout holds
(tv_ and the group's words, else tv_ and its whole id: tv_camera, tv_ll_album) and the text that tools/layout-words.py
gives that id (@string/WORD, written to words_strings.xml where no values file holds it; layout-words keeps it).
Left as they are: groups whose class the project writes, and groups that the code fills itself (views added to it or
its children removed, a layout inflated into it, a fragment container; by the files that name its layout).
Only the moved lines, the position attributes and the added text lines change; every other line stays. Running it again
changes nothing (a group that holds children is skipped); run it before tools/layout-flow.py, tools/row-heights.py and
tools/layout-words.py, and again after layouts or code change. It prints the groups filled and those left, by why
(-v lists them).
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
ROOT = lw.ROOT

GROUP = re.compile(r'(?:Layout|CardView|ViewGroup|RadioGroup)$')
LIBRARY = ('android.', 'androidx.', 'com.google.android.material.')
TYPE = {'rl', 'll', 'cl', 'fl', 'csl', 'cv', 'lly', 'rly', 'lay', 'layout', 'tv', 'iv', 'img', 'imgbtn', 'ib', 'btn',
        'bt', 'civ', 'riv', 'sdv', 'et', 'cb', 'rb', 'pb', 'rv', 'lv', 'v', 'view', 'lav', 'ctv', 'txt', 'icon', 'ic', 'im'}
GROUP_WORD = {'layout', 'parent', 'container', 'main', 'group', 'root', 'view', 'lay'}
WHOLE = ('content', 'root', 'parent', 'item', 'container', 'holder', 'card')
LIST = re.compile(r'(?:ScrollView|RecyclerView|ListView|GridView|ViewPager\d?)$')
COMMON = {'bar', 'avatar', 'back', 'content', 'title', 'text', 'name', 'icon', 'num', 'count', 'time', 'img', 'image', 'bg', 'line',
          'view', 'layout', 'tip', 'tips', 'close', 'desc', 'list', 'more', 'info', 'status', 'root', 'parent',
          'container', 'item', 'all', 'main', 'group', 'left', 'right', 'top', 'bottom', 'select', 'btn', 'bt', 'data',
          'detail', 'course', 'area', 'rl', 'll', 'cl', 'fl', 'error', 'center', 'next', 'new', 'old', 'tv', 'iv'}
FILLS = r'\s*[?!]*\s*\.\s*(?:addView|removeAllViews)\b'


def stem(i, group=False):
    """The words of id I without its type words, first or last (and, for a group, without a last word that names a
    group)."""
    t = lw.tokens(i)
    if len(t) > 1 and t[0] in TYPE:
        t = t[1:]
    if len(t) > 1 and t[-1] in TYPE:
        t = t[:-1]
    if group and len(t) > 1 and t[-1] in GROUP_WORD:
        t = t[:-1]
    return t


def same(a, b):
    """Whether two words are one (a long word written with one letter more, less or other: botton, bottom)."""
    if a == b:
        return True
    if min(len(a), len(b)) < 5 or abs(len(a) - len(b)) > 1:
        return False
    if len(a) == len(b):
        return sum(x != y for x, y in zip(a, b)) == 1
    a, b = sorted((a, b), key=len)
    return any(b[:n] + b[n + 1:] == a for n in range(len(b)))


def claim(g, k, leaf):
    """How strongly group id G's name claims sibling id K: 0 for not at all. Its words starting K's, or K's id
    starting with G's whole id, count most; G's last words (not only a common word) starting K's
    (fl_happyexplore_look_video -> tv_look_video, ll_chooseTeacher -> teacher_name) less; G's words inside K's (cl_praise ->
    tv_comment_praise_count) least, and only for a LEAF (a view that is no group or list)."""
    gs, ks, gt, kt = stem(g, True), stem(k), lw.tokens(g), lw.tokens(k)

    def at(part, words):
        return [n for n in range(len(words) - len(part) + 1) if all(same(x, y) for x, y in zip(part, words[n:]))]
    if at(gs, ks)[:1] == [0] or at(gt, kt)[:1] == [0]:
        return 4 * len(gs) + 2
    for n in range(1, len(gs)):
        one = len(gs) - n == 1  # one word: a sibling of it and common words only (teacher_name)
        if (not one or gs[n] not in COMMON and set(ks[1:]) <= COMMON) and at(gs[n:], ks)[:1] == [0]:
            return 4 * (len(gs) - n) + 1
    if leaf and (len(gs) > 1 or gs[0] not in COMMON) and at(gs, ks):
        return 4 * len(gs)
    return 0


def code_fills(ids, inc, binding):
    """The ids whose group the code fills itself (views added to it, a layout inflated into it, a fragment container):
    {id: [scope...]}, a scope the layouts a file names (with what they include), None where it names none."""
    out = defaultdict(list)
    for path, s in lw.sources():
        if 'addView' not in s and 'inflate' not in s and 'replace' not in s and 'add(' not in s:
            continue
        named = set(re.findall(r'\bR2?\.layout\.(\w+)', s)) | {binding[b] for b in re.findall(r'\b[A-Z]\w*?Binding\b', s)
                                                              if b in binding}
        scope = frozenset(named | {y for x in named for y in inc.get(x, ())}) or None
        names, got = {}, set()
        for m in re.finditer(r'(\w+)\s*(?::\s*[\w.<>?]+)?\s*=\s*[^;=\n]*?\bR2?\.id\.(\w+)', s):
            names.setdefault(m.group(1), set()).add(m.group(2))
        for m in re.finditer(r'(?:\.|\b)(\w+)' + FILLS, s):  # a name found by its id, else a binding's field
            got |= names[m.group(1)] if m.group(1) in names else {i for i in ids if m.group(1) in (i, lw.camel(i))}
        got.update(re.findall(r'R2?\.id\.(\w+)\s*\)?' + FILLS, s))
        got.update(re.findall(r'\.\s*(?:replace|add)\s*\(\s*R2?\.id\.(\w+)', s))
        for m in re.finditer(r'\binflate\s*\([^;]*?,\s*(?:\w+\.)*(\w+)\s*(?:,\s*true)?\s*\)', s):
            got |= names[m.group(1)] if m.group(1) in names else {i for i in ids if m.group(1) in (i, lw.camel(i))}
        for i in got:
            out[i].append(scope)
    return out


def main():
    texts, ids, inc, binding = lw.layout_index()
    facts, parents = lw.code_index(inc, binding)
    where = defaultdict(set)
    for n, held in ids.items():
        for i in held:
            where[i].add(n)

    def clicked(i, layout):
        return any(sc is None or layout in sc or not sc & where[i]
                   for sc in facts['click'].get(i, set()) | facts['click'].get(('camel', lw.camel(i)), set()))

    found = {}  # file -> [(group element, id)]
    for f, text in texts.items():
        layout = os.path.basename(f)[:-4]
        if lf.BY_HAND.match(layout):
            continue
        for e in lf.parse(text)[1]:
            i = (e.a('id') or '').split('/')[-1]
            if i and not e.kids and e.close is None and GROUP.search(e.tag) and \
                    (e.tag.startswith(LIBRARY) or '.' not in e.tag) and clicked(i, layout):
                found.setdefault(f, []).append((e, i))
    fills = code_fills({i for gs in found.values() for _, i in gs}, inc, binding)
    have = lw.defined_strings()
    own_words = dict(re.findall(r'<string name="([^"]+)">([^<]*)</string>', open(lw.OWN, encoding='utf-8').read()))
    taken = set(where) | set(re.findall(r'<item[^>]*type="id"[^>]*name="(\w+)"|<item[^>]*name="(\w+)"[^>]*type="id"',
                                          ''.join(open(v, encoding='utf-8').read() for v in glob.glob(lw.RES + '/values*/*.xml'))))
    filled, given, left = [], [], defaultdict(list)
    for f, groups in sorted(found.items()):
        text, layout = texts[f], os.path.basename(f)[:-4]
        moves = defaultdict(list)  # group -> the siblings it takes
        own = {id(e) for e, _ in groups}
        for e, i in groups:
            if e.parent is None:
                continue
            for k in e.parent.kids:
                ki = (k.a('id') or '').split('/')[-1]
                if not ki or id(k) in own:
                    continue
                leaf = not (GROUP.search(k.tag) or LIST.search(k.tag) or k.tag == 'include')
                claims = [(claim(gi, ki, leaf), g) for g, gi in groups if g.parent is e.parent]
                claims = [c for c in claims if c[0]]
                if claims and max(claims, key=lambda c: c[0])[1] is e:
                    moves[id(e)].append(k)
        words, mine = {}, set()  # group -> the id and word of the text it gets; the ids given here
        for e, i in groups:
            if moves[id(e)] or e.parent is None:
                continue
            fill = any(sc is None or layout in sc or not sc & where[i] for sc in fills.get(i, ()))
            whole = stem(i) in ([w] for w in WHOLE) and (e.parent.parent is None or e.parent.parent.tag == 'layout')
            if fill:
                left['the code fills it'].append('%s %s' % (layout, i))
            elif whole:
                taken_here = {id(k) for ks in moves.values() for k in ks}
                moves[id(e)] = [k for k in e.parent.kids if id(k) not in own and id(k) not in taken_here
                                and k.tag.split('.')[-1] not in lf.HELPERS and k.tag not in lf.NOT_VIEW]
            else:
                tv = next((t for t in ('tv_' + '_'.join(stem(i, True)), 'tv_' + '_'.join(lw.tokens(i))) if t not in taken | mine),
                          None)  # an id no layout holds: its word as layout-words gives it (tv_back, tv_rl_back)
                w = lw.word(tv or 'tv')
                if not tv or '%' in have.get(w, ''):
                    left['no sibling named for it, and its word\'s id taken'].append('%s %s' % (layout, i))
                else:
                    words[id(e)] = (tv, w)
                    mine.add(tv)
            if whole and not fill and not moves[id(e)]:
                left['no view beside it'].append('%s %s' % (layout, i))
        if not any(moves.values()) and not words:
            continue
        a = lf.attr_ns(text)[0]
        moved = {id(k): g for g, _ in groups for k in moves[id(g)]}
        edits = []  # (start, end, replacement)

        def own_place(k, attr, seen=()):
            """The place a sibling naming moved view K by ATTR takes: what K itself was placed by."""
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

        heads = {}  # the siblings' start tags, the places that named a moved view mended
        for par in {id(g.parent): g.parent for g, _ in groups if moves[id(g)]}.values():
            for k in par.kids:
                if id(k) in moved:
                    continue
                start_tag = new = text[k.start:k.end]
                for am in re.finditer(r'\s+([\w-]+):(\w+)\s*=\s*"@\+?id/(\w+)"', start_tag):
                    t = next((x for x in par.kids if x.a('id') and x.a('id').split('/')[-1] == am.group(3)), None)
                    if t is None or id(t) not in moved or not lf.POSITION.search(am.group(2)):
                        continue
                    place = own_place(t, am.group(2))
                    if place == ():
                        rep = ''
                    elif place:
                        rep = '%s%s:%s="%s"' % (am.group(0)[:len(am.group(0)) - len(am.group(0).lstrip())],
                                                am.group(1), place[0], place[1])
                    else:
                        rep = am.group(0).replace(am.group(3), moved[id(t)].a('id').split('/')[-1])
                    new = new.replace(am.group(0), rep, 1)
                if new != start_tag:
                    heads[id(k)] = (k, new)
        for e, i in groups:
            kids = moves[id(e)]
            if not kids:
                continue
            line0 = text.rfind('\n', 0, e.start) + 1
            indent = text[line0:e.start] if not text[line0:e.start].strip() else ''
            body = []
            for k in kids:
                ls = text.rfind('\n', 0, k.start) + 1
                ls = ls if not text[ls:k.start].strip() else k.start
                end = (text.find('>', k.close) + 1) if k.close is not None else k.end
                le = text.find('\n', end)
                le = le + 1 if le >= 0 and not text[end:le].strip() else end
                head = text[k.start:k.end]
                for pm in re.finditer(r'\s+[\w-]+:(\w+)\s*=\s*"[^"]*"', text[k.start:k.end]):
                    if lf.POSITION.search(pm.group(1)):
                        head = head.replace(pm.group(0), '', 1)
                piece = head + text[k.end:end]
                kin = text[ls:k.start]
                piece = '\n'.join(l[len(kin):] if l.startswith(kin) else l for l in piece.split('\n'))
                body.append(indent + '    ' + piece.replace('\n', '\n' + indent + '    '))
                edits.append((ls, le, ''))
            head = re.sub(r'\s*/>$', '', heads.pop(id(e), (e, text[e.start:e.end]))[1])
            edits.append((e.start, e.end, head + '>\n' + '\n'.join(body) + '\n' + indent + '</' + e.tag + '>'))
            filled.append('%s %s (%s)' % (layout, i, ', '.join((k.a('id') or k.tag).split('/')[-1] for k in kids)))
        for e, i in groups:
            if id(e) in words:
                tv, w = words[id(e)]
                line0 = text.rfind('\n', 0, e.start) + 1
                indent = text[line0:e.start] if not text[line0:e.start].strip() else ''
                head = re.sub(r'\s*/>$', '', heads.pop(id(e), (e, text[e.start:e.end]))[1])
                edits.append((e.start, e.end, '%s>\n%s    <TextView %s:id="@+id/%s" %s:layout_width="wrap_content" '
                              '%s:layout_height="wrap_content" %s:text="@string/%s"/>\n%s</%s>' % (
                                  head, indent, a, tv, a, a, a, w, indent, e.tag)))
                if w not in have:
                    own_words.setdefault(w, w.replace('_', ' '))
                given.append('%s %s (%s)' % (layout, i, w))
        edits += [(k.start, k.end, new) for k, new in heads.values()]
        for s, t, r in sorted(edits, reverse=True):
            text = text[:s] + r + text[t:]
        texts[f] = text
        open(f, 'w', encoding='utf-8').write(text)
    out = '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + ''.join(
        '<string name="%s">%s</string>\n' % (n, t) for n, t in sorted(own_words.items())) + '</resources>\n'
    if open(lw.OWN, encoding='utf-8').read() != out:
        open(lw.OWN, 'w', encoding='utf-8').write(out)
    print('%d empty groups that the code listens to given the views beside them, %d their word; %d left:' % (
        len(filled), len(given), sum(map(len, left.values()))))
    for why, names in sorted(left.items(), key=lambda kv: -len(kv[1])) + \
            ([('given the views beside them', filled), ('given their word', given)] if '-v' in sys.argv else []):
        print('  %4d  %s' % (len(names), why))
        for n in names if '-v' in sys.argv else ():
            print('          ' + n)


if __name__ == '__main__':
    main()
