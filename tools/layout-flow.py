#!/usr/bin/env python3
"""Lay out the children of the project's layout groups one under another, and make its dialogs as high as their content.
usage: python3 tools/layout-flow.py [-v]   (from anywhere; edits the layouts in src/main/res/layout*)
Groups. A ConstraintLayout, RelativeLayout or FrameLayout (or a project class extending one; for a <merge> root, the
view class that inflates it into itself), at a layout's root or nested, whose children (two or more) carry no position
(no layout_constraint*, layout_below, _above, _toStartOf, _toEndOf, _toLeftOf, _toRightOf, _align*, _center*,
layout_gravity) draws them all at its top-left corner, over one another. They are laid out one under another, in their
written order, as the written vertical LinearLayouts do:
- a ConstraintLayout's first child gets app:layout_constraintTop_toTopOf="parent", each later one
  app:layout_constraintTop_toBottomOf the one before it, and each app:layout_constraintStart_toStartOf="parent" (and
  End_toEndOf where its width is 0dp, which needs both). A child as high as the group (match_parent, which a
  ConstraintLayout pins to its own top and bottom, over the others) becomes 0dp high down to the group's bottom (in a
  group as high as its content it stays as it is).
- a RelativeLayout's child after the first gets android:layout_below the one before it.
- the children as high as the group (match_parent: its pages, content, loading, empty or sign-in pages that the code
  shows one at a time) all go below the children before the first of them, over one another, down to the group's
  bottom; the children after them go on below.
- a child with no size of its own (a plain View or Space as high as its content, which takes all the height it is
  given, in a LinearLayout as in a ConstraintLayout, and would push the children after it out of the group) gets
  layout_height="0dp" (in a ConstraintLayout with its bottom where its top is: layout_constraintBottom_toBottomOf the
  one before it); the code sizes it where it needs one. A video, camera or animation surface (see below) as high as
  its content, and a drawing overlay beside it (a project View class named an overlay, with no onMeasure, as high as
  its content), stay at the group's corner as layers under or over the others, which go one under another.
- a FrameLayout's children go into one vertical LinearLayout inside it (a line before them and one after), unless the
  code uses it as layers: a child is as high as it (match_parent: content under loading, empty or mask views); a
  child is a video, camera or animation surface (a SurfaceView, TextureView, VideoView or PreviewView, a class
  extending one or named a VideoPlayer, or a class whose code makes one or whose layout holds one); a child as high as its
  content draws to the room it is given (a project View class with no onMeasure whose onSizeChanged makes a Bitmap of
  its size: one under another, the children before it can leave it no height, and a Bitmap of none throws); a child is a loading or state view (a
  ProgressBar, a class named a loading, load, status or state view or layout, an id naming loading); a child is an
  overlay or mask (by its class or id); the code adds views or fragments to it or takes its children (addView,
  removeView*, getChildAt, getChildCount, a fragment transaction's container), by its id, a binding field or a
  variable found by its id, or in the class of a FrameLayout subclass; or a file naming the layout sets
  FrameLayout.LayoutParams and names one of its children. A RelativeLayout stays as it is where a file naming the
  layout gives views rules (addRule) and names one of its children.
A child that the next one must name and that has no id gets android:id="@+id/flow_N"; an <include> is named by its
layout's root id where it has one, and gets its layout's root width and height (an include's layout attributes count
only with both). No id changes. ConstraintLayout helpers (Barrier, Guideline, Group ...) are no children here.
A group where only some children carry a position (laid out by hand) draws the others at its top-left corner too:
where one of them is there over another (one with no position, or one whose rules keep it at the top and the start
with no margin, or one at the top under a child as wide as the group), each of them goes below the nearest child
before it in the file that stays at the top (in a ConstraintLayout with its start at the group's start), unless that
child hangs on it by its rules (a cycle). Children as high as the group, surfaces, loading or state views, a view that
the code positions itself (setX, setTranslationX ..., or its layout params in a file that sets margins, gravity or
rules), a ViewStub and a child of no size (0dp, or a plain View or Space) stay where they are: layers, or nothing to
see. A FrameLayout's children that carry a gravity are its layers.
Left as they are: the shelf book page's layouts (activity_study_content*, study_content*: laid out by hand), groups whose
children all carry a position (laid out by hand), groups holding an <include> of a <merge>, and <merge> roots that no
such group class inflates.
Dialogs. A layout that a Dialog, DialogFragment, BottomSheetDialog(Fragment) or PopupWindow class (all the way up its
superclasses) names as its content (in setContentView or setView, or in a method named for a layout, view, content,
creation or init: onCreateView, initView, getLayoutId ...) gets a root as high as its content (layout_height
"wrap_content" for match_parent or fill_parent), unless the class or its superclasses make the dialog full-screen (a
window or popup height of MATCH_PARENT or -1 or of the screen's height, or a theme named full-screen), or a screen
has it as its content too.
Only attributes and lines are added, and the heights above changed; every other line stays. Running it again changes
nothing; run it again after layouts or code change, then tools/row-heights.py and tools/layout-words.py. It prints the
groups laid out (now, and by an earlier run) and left, by why, and the dialogs (-v lists them).
"""
import os, re, glob, sys, importlib.util
from collections import defaultdict, Counter
HERE = os.path.dirname(os.path.abspath(__file__))
spec = importlib.util.spec_from_file_location('row_heights', HERE + '/row-heights.py')
rh = importlib.util.module_from_spec(spec)
spec.loader.exec_module(rh)
ROOT, RES = rh.ROOT, rh.RES
APP_NS = 'http://schemas.android.com/apk/res-auto'

GROUPS = ('ConstraintLayout', 'RelativeLayout', 'FrameLayout')
NOT_VIEW = {'requestFocus', 'tag', 'data', 'variable', 'import', 'layout', 'merge'}
HELPERS = {'Barrier', 'Guideline', 'Group', 'Flow', 'Layer', 'Placeholder', 'ReactiveGuide'}
SURFACES = {'SurfaceView', 'TextureView', 'GLSurfaceView', 'VideoView', 'PreviewView', 'PlayerView', 'StyledPlayerView'}
DIALOGS = {'Dialog', 'AppCompatDialog', 'AlertDialog', 'DialogFragment', 'AppCompatDialogFragment', 'BottomSheetDialog',
           'BottomSheetDialogFragment', 'PopupWindow'}
POSITION = re.compile(r'layout_(?:constraint\w*|below|above|toStartOf|toEndOf|toLeftOf|toRightOf|align\w*|center\w*'
                      r'|gravity)$')
OPS = r'(?:addView|removeAllViews|removeView\w*|getChildAt|getChildCount|childCount|children|indexOfChild' \
      r'|bringChildToFront)\b'
CHILD_OPS = r'\s*[?!]*\s*\.\s*' + OPS
PLACE_OPS = r'\s*[?!]*\s*\.\s*(?:setX|setY|setTranslationX|setTranslationY|translationX|translationY%s)\b'
MOVES = re.compile(r'setMargins\s*\((?!\s*0\s*,\s*0\s*,)|\b(?:topMargin|leftMargin|marginStart)\s*=(?!\s*0\s*;)'
                   r'|\.gravity\s*=|\b(?:top|start|left)To\w+\s*=|addRule')
BY_HAND = re.compile(r'(?:activity_)?study_content')  # the shelf book's page and its parts, laid out by hand
TAG = re.compile(r'<!--.*?-->|<!\[CDATA\[.*?\]\]>|<[?!].*?>|</([\w.:-]+)\s*>'
                 r'|<([A-Za-z_][\w.:-]*)((?:\s+[\w.:-]+\s*=\s*(?:"[^"]*"|\'[^\']*\'))*)\s*(/?)>', re.S)
ATTR = re.compile(r'([\w.:-]+)\s*=\s*"([^"]*)"')


class El:
    def __init__(self, m, parent):
        self.tag, self.start, self.end, self.parent, self.kids = m.group(2), m.start(), m.end(), parent, []
        self.attrs = dict(ATTR.findall(m.group(3)))
        self.close = None  # offset of the closing tag

    def a(self, name):
        return next((v for k, v in self.attrs.items()
                     if k.split(':')[-1] == name and k.startswith(('android:', 'app:'))), None)


def parse(text):
    """The layout's elements as a tree: (root, all elements in order)."""
    stack, out = [], []
    for m in TAG.finditer(text):
        if m.group(1):
            if stack:
                stack.pop().close = m.start()
        elif m.group(2):
            e = El(m, stack[-1] if stack else None)
            if stack:
                stack[-1].kids.append(e)
            out.append(e)
            if not m.group(4):
                stack.append(e)
    return (out[0] if out else None), out


class Classes:
    """The project's view and screen classes: their supertypes, all the way up, and their code."""
    def __init__(self, world):
        self.world, self.memo = world, {}

    def chain(self, fq, seen=()):
        """FQ's simple name and those of its superclasses (the project's, then the first outside one)."""
        if fq not in self.memo:
            up = self.superclass(fq)
            deeper = up and fq not in seen and len(seen) < 30
            self.memo[fq] = [fq.split('.')[-1]] + (self.chain(up, seen + (fq,)) if deeper else [])
        return self.memo[fq]

    def superclass(self, fq):
        """The fully qualified (or '?.'-prefixed outside) name of class FQ's superclass, if the project declares FQ."""
        for s, c in self.world.decl.get(fq, ()):
            head = s.m[c[0]:c[1]]
            called = [t for t in c[4] if re.search(r'\b' + re.escape(t) + r'\s*(?:<[^{]*?>)?\s*\(', head)]
            sup = (called or c[4][:1]) if s.kt else \
                [t for t in c[4][:1] if re.search(r'\bextends\s+' + re.escape(t) + r'\b', head)]
            return self.world.resolve(s, sup[0], c[0]) if sup else None

    def tag_fq(self, tag):
        if tag in self.world.decl or '.' in tag:
            return tag
        return sorted(self.world.simple.get(tag, ())) [0] if self.world.simple.get(tag) else tag

    def code(self, fq):
        """The body texts (masked) of class FQ and its project superclasses."""
        out = []
        while fq in self.world.decl and len(out) < 30:
            s, c = self.world.decl[fq][0]
            out.append(s.m[c[1]:c[2]])
            fq = self.superclass(fq)
        return out


def group_kind(chain):
    return next((n for n in chain if n in GROUPS), None)


def attr_ns(text):
    ns = re.search(r'xmlns:([\w-]+)\s*=\s*"http://schemas.android.com/apk/res/android"', text)
    app = re.search(r'xmlns:([\w-]+)\s*=\s*"' + re.escape(APP_NS) + '"', text)
    return (ns.group(1) if ns else 'android'), (app.group(1) if app else None)


def main():
    srcs = []
    for top in (ROOT + '/src/main/java', ROOT + '/stubs'):
        for d, _, fs in os.walk(top):
            for f in fs:
                if f.endswith(('.java', '.kt')):
                    path = os.path.join(d, f)
                    srcs.append(rh.Source(path, open(path, encoding='utf-8', errors='replace').read()))
    world = rh.World(srcs)
    classes = Classes(world)
    own = [s for s in srcs if s.path.startswith(ROOT + '/src/main/java')]
    files = sorted(glob.glob(RES + '/layout*/*.xml'))
    texts = {f: open(f, encoding='utf-8').read() for f in files}
    by_name = {}
    for f in files:
        by_name.setdefault(os.path.basename(f)[:-4], f)
    by_camel = {''.join(p[:1].upper() + p[1:] for p in n.split('_')): n for n in by_name}
    trees = {f: parse(t) for f, t in texts.items()}
    layout_tags = {n: {e.tag.split('.')[-1] for e in trees[f][1]} for n, f in by_name.items()}

    # where the code names each layout: (source, offset)
    refs = defaultdict(list)
    for s in own:
        for r in rh.LAYOUT_REF.finditer(s.m):
            name = r.group(1) or by_camel.get(r.group(2))
            if name in by_name:
                refs[name].append((s, r.start()))
    layouts_of_class = defaultdict(set)  # class fq -> the layouts its code names
    for name, rs in refs.items():
        for s, at in rs:
            for c in s.enclosing(at):
                if c[3]:
                    layouts_of_class['.'.join([s.package] + s.outer_names(c) + [c[3]]).strip('.')].add(name)
                    break

    # the view class that inflates each <merge> layout into itself: the group its children join
    hosts = {}
    for name, rs in refs.items():
        if trees[by_name[name]][0] is not None and trees[by_name[name]][0].tag == 'merge':
            for s, at in rs:
                c = next((c for c in s.enclosing(at) if c[3]), None)
                call = s.m[at:s.m.find(';', at)]
                if c and re.search(r'\bthis\b', call):
                    hosts[name] = '.'.join([s.package] + s.outer_names(c) + [c[3]]).strip('.')
    surface_memo = {}

    def is_surface(tag):
        fq = classes.tag_fq(tag)
        if fq not in surface_memo:
            ch = classes.chain(fq)
            body = ''.join(classes.code(fq))
            surface_memo[fq] = bool(set(ch) & SURFACES) or any(n.endswith('VideoPlayer') for n in ch) or bool(re.search(
                r'(?:\bnew\s+|[=(,]\s*)(?:[\w.]+\.)?(?:' + '|'.join(SURFACES) + r')\s*\(', body)) or any(
                layout_tags.get(n, set()) & SURFACES for n in layouts_of_class.get(fq, ()))
        return surface_memo[fq]

    def draws_to_size(tag):
        """Whether TAG is a project View class with no onMeasure (it takes all the room it is given) whose onSizeChanged
        makes a Bitmap of its size (a zero height throws)."""
        fq = classes.tag_fq(tag)
        body = ''.join(classes.code(fq))
        return classes.chain(fq)[-1] == 'View' and 'onMeasure' not in body and \
            re.search(r'\bonSizeChanged\b[^{]*\{[^}]*\bcreateBitmap\s*\(', body) is not None

    def overlay(tag):
        """Whether TAG is a project View class named an overlay with no onMeasure: it draws over the surface beside it
        and takes all the room it is given."""
        fq = classes.tag_fq(tag)
        ch = classes.chain(fq)
        return 'Overlay' in ch[0] and ch[-1] == 'View' and 'onMeasure' not in ''.join(classes.code(fq))

    def is_loading(e):
        ch = classes.chain(classes.tag_fq(e.tag))
        i = re.sub(r'^@\+?id/', '', e.a('id') or '')
        return 'ProgressBar' in ch or any(re.search(r'(?:Loading|Load|Status|State)(?:View|Layout)$', n) for n in ch) \
            or 'loading' in i.lower().split('_')

    # ids whose views the code reaches the children of, and ids whose views the code gives FrameLayout params
    reached, frame_params, rule_words, placed_by_code = set(), defaultdict(set), defaultdict(set), defaultdict(set)
    for s in own:
        m = s.m
        if 'id.' not in m:
            continue
        # the views this file positions itself (by their layout params too where it sets margins, gravity or rules)
        names, placing = defaultdict(set), set()
        place = PLACE_OPS % ('|setLayoutParams|getLayoutParams|layoutParams' if MOVES.search(m) else '')
        for r in re.finditer(r'\bR2?\.id\.(\w+)', m):
            i = r.group(1)
            line = m[m.rfind('\n', 0, r.start()) + 1:r.start()]
            b = re.search(r'(\w+)\s*(?::\s*[\w.<>?]+\s*)?=\s*[^=;]*$', line)
            if b:
                names[b.group(1)].add(i)
            if re.match(r'[)\s]*' + CHILD_OPS, m[r.end():r.end() + 80]) or \
                    re.search(r'\b(?:add|replace)\s*\(\s*$', m[max(0, r.start() - 40):r.start()]):  # a fragment's container
                reached.add(i)
            if re.match(r'[)\s]*' + place, m[r.end():r.end() + 80]):
                placing.add(i)
        for b in re.finditer(r'@BindView\s*\(\s*R2?\.id\.(\w+)\s*\)[^;]*?(\w+)\s*;', m):
            names[b.group(2)].add(b.group(1))
        for v, ids in names.items():
            if re.search(r'\b' + re.escape(v) + CHILD_OPS, m):
                reached.update(ids)
            if re.search(r'\b' + re.escape(v) + place, m):
                placing.update(ids)
        if 'Binding' in m or s.kt:  # binding fields and Kotlin's synthetic views: the id in camel case or as it is
            for x in re.finditer(r'\b(\w+)' + CHILD_OPS, m):
                reached.add(x.group(1))
            for x in re.finditer(r'\b(\w+)' + place, m):
                placing.add(x.group(1))
        for r in rh.LAYOUT_REF.finditer(m) if placing else ():  # for the layouts the file names
            placed_by_code[r.group(1) or by_camel.get(r.group(2))].update(placing)
        if 'addRule' in m:  # the names in a file that positions a RelativeLayout's children and names the layout
            for r in rh.LAYOUT_REF.finditer(m):
                rule_words[r.group(1) or by_camel.get(r.group(2))].update(re.findall(r'\w+', m))
        if 'FrameLayout.LayoutParams' in m:  # the ids named by a file that names the layout
            for r in rh.LAYOUT_REF.finditer(m):
                frame_params[r.group(1) or by_camel.get(r.group(2))].update(re.findall(r'\bR2?\.id\.(\w+)', m))

    def camel(i):
        return re.sub(r'_([a-zA-Z0-9])', lambda x: x.group(1).upper(), i)

    def layered(e, kids, name):
        """Why a FrameLayout E is used as layers, or None."""
        if any(k.a('layout_height') in ('match_parent', 'fill_parent') for k in kids):
            return 'a child as high as it (a page: content under loading, empty or mask views)'
        if any(is_surface(k.tag) for k in kids if k.tag not in ('include', 'ViewStub')):
            return 'a video, camera or animation surface under its controls'
        if any(is_loading(k) for k in kids if k.tag not in ('include', 'ViewStub')):
            return 'a loading or state view over its content'
        if any(re.search(r'(?i)overlay|mask', k.tag.split('.')[-1] + ' ' + (k.a('id') or '')) for k in kids):
            return 'an overlay or mask over the others'
        if any(k.a('layout_height') == 'wrap_content' and draws_to_size(k.tag) for k in kids
               if k.tag not in ('include', 'ViewStub')):
            return 'a view that draws to the room it is given, which one under another can leave none'
        i = re.sub(r'^@\+?id/', '', e.a('id') or '')
        if i and (i in reached or camel(i) in reached):
            return 'the code adds views or fragments to it or takes its children'
        fq = hosts.get(name) if e.tag == 'merge' else classes.tag_fq(e.tag)
        own = r'(?<![\w.])(?:this\s*\.\s*)?' + OPS  # a FrameLayout subclass's code on its own children
        if fq.split('.')[-1] != 'FrameLayout' and any(re.search(own, b) for b in classes.code(fq)):
            return 'the code adds views or fragments to it or takes its children'
        if any(re.sub(r'^@\+?id/', '', k.a('id')) in frame_params[name] for k in kids if k.a('id')):
            return 'the code sets its children\'s FrameLayout params'
        return None

    def layer(k):
        """Whether child K is a layer the code means: as high as its group (a page, background, loading, empty or mask
        view), a video, camera or animation surface, or a loading or state view."""
        return k.a('layout_height') in ('match_parent', 'fill_parent') or k.tag != 'include' and (
            is_surface(k.tag) or is_loading(k))

    def by_code(k, name):
        """Whether the code positions child K itself (setX, setTranslationX ..., or margins, gravity or rules)."""
        i = re.sub(r'^@\+?id/', '', k.a('id') or '')
        return bool(i) and (i in placed_by_code[name] or camel(i) in placed_by_code[name])

    def partial(kind, kids, name):
        """A group whose children only some carry a position: (why it is left or None, [(child, the one it goes below)]).
        An unpositioned child is drawn at the group's top-left corner: where another child is there too (one with no
        position, one whose rules keep it at the top and the start with no margin, or one at the top under a child as
        wide as the group), each unpositioned child goes below the nearest one before it that stays at the top (not
        held to the bottom or the middle, nor a layer or of no size), unless that one hangs on it (a cycle). Layers,
        children the code positions itself, a ViewStub (its view takes another id) and children of no size (0dp, or a
        plain View or Space) stay."""
        by_id = {re.sub(r'^@\+?id/', '', k.a('id')): k for k in kids if k.a('id')}

        def edge(k, axis, flow=False, seen=()):
            """Whether K's rules keep it at the group's top (axis 0) or its start (axis 1); with FLOW, whether it is at
            the top or below the ones there (not held to the bottom or the middle)."""
            ps = positions(k)
            if kind == 'FrameLayout':
                g = set(ps.get('layout_gravity', '').split('|'))
                return not g & ({'bottom', 'center', 'center_vertical', 'fill_vertical'} if axis == 0 else
                                {'right', 'end', 'center', 'center_horizontal', 'fill_horizontal'})
            if kind == 'RelativeLayout':
                if axis == 0:
                    stay = ('layout_alignParentTop', 'layout_alignTop', 'layout_alignBaseline') + \
                        (('layout_below', 'layout_alignBottom') if flow else ())
                else:
                    stay = ('layout_alignParentLeft', 'layout_alignParentStart', 'layout_alignLeft', 'layout_alignStart',
                            'layout_toLeftOf', 'layout_toStartOf')
                sides = ('layout_below', 'layout_above', 'layout_alignTop', 'layout_alignBottom', 'layout_alignBaseline',
                         'layout_alignParentTop', 'layout_alignParentBottom', 'layout_centerVertical',
                         'layout_centerInParent') if axis == 0 else \
                    ('layout_toRightOf', 'layout_toEndOf', 'layout_toLeftOf', 'layout_toStartOf', 'layout_alignLeft',
                     'layout_alignStart', 'layout_alignRight', 'layout_alignEnd', 'layout_alignParentLeft',
                     'layout_alignParentStart', 'layout_alignParentRight', 'layout_alignParentEnd',
                     'layout_centerHorizontal', 'layout_centerInParent')
                cons = {r: v for r, v in ps.items() if r in sides and v != 'false'}
            else:
                stay = ('layout_constraintTop_toTopOf', 'layout_constraintBaseline_toBaselineOf') + \
                    (('layout_constraintTop_toBottomOf',) if flow else ()) if axis == 0 else \
                    ('layout_constraintStart_toStartOf', 'layout_constraintLeft_toLeftOf')
                sides = ('Top', 'Bottom', 'Baseline') if axis == 0 else ('Start', 'Left', 'End', 'Right')
                cons = {r: v for r, v in ps.items() if r.startswith(tuple('layout_constraint%s_' % x for x in sides))}
                if axis == 1 and k.a('layout_width') == '0dp' and set(cons.values()) == {'parent'}:
                    return True  # as wide as the group
            if any(r not in stay for r in cons):
                return False
            for r, v in cons.items():
                if r in ('layout_toLeftOf', 'layout_toStartOf'):
                    continue
                t = by_id.get(re.sub(r'^@\+?id/', '', v))
                if t is not None and t not in seen and not edge(t, axis, flow, seen + (k,)):
                    return False
            return True

        def hangs(k, on, seen=()):
            """Whether K's rules name ON, directly or through the siblings they name."""
            for v in positions(k).values():
                t = by_id.get(re.sub(r'^@\+?id/', '', v))
                if t is on or t is not None and t not in seen and hangs(t, on, seen + (k,)):
                    return True
            return False
        def over(loose):
            """Whether a child of LOOSE is drawn over another at the corner (a positioned one there with no margin
            towards the group's inside, or at the top under a child of LOOSE as wide as the group)."""
            corner = loose + [k for k in sized if positions(k) and edge(k, 0) and edge(k, 1) and not any(
                k.a(m) not in (None, '0dp') for m in ('layout_margin', 'layout_marginTop', 'layout_marginStart',
                                                       'layout_marginLeft'))]
            return len(corner) > 1 or any(k.a('layout_width') in ('match_parent', 'fill_parent') for k in loose) and \
                any(edge(k, 0) for k in sized if positions(k))
        none = [k for k in kids if not positions(k)]
        sized = [k for k in kids if k.tag != 'ViewStub' and not layer(k) and not sizeless(k) and not (
            by_code(k, name) and not positions(k)) and '0dp' not in ((k.a('layout_width'), k.a('layout_height'))
                                                                     if not positions(k) or kind == 'RelativeLayout' else ())]
        loose = [k for k in none if k in sized]
        if not loose:
            return ('some children carry a position; the others are layers (as high as it, a surface, a loading or '
                    'state view), placed by the code or of no size'), []
        if not over(loose):
            return ('some children carry a position; the others are over no sibling at its corner but layers (laid out '
                    'by hand, or by an earlier run)'), []
        if kind == 'FrameLayout':
            return 'a FrameLayout whose other children carry a gravity: its layers', []
        moves, cycles = [], 0
        for k in loose:
            before = kids[:kids.index(k)]
            top = next((t for t in reversed(before) if t.tag != 'ViewStub' and not layer(t) and not sizeless(t) and edge(t, 0, True)
                        and not (by_code(t, name) and not positions(t))), None)
            if top is None:
                continue
            if hangs(top, k):
                cycles += 1
                continue
            moves.append((k, top))
        if over([k for k in loose if k not in dict(moves)]):  # the others go below the one before them all the same
            return ('some children carry a position; going below the one before would make a cycle' if cycles else
                    'some children carry a position; the one at its corner over another has none before it to go '
                    'below'), moves
        return None, moves

    laid, before, left, ids_added, some = Counter(), Counter(), defaultdict(list), 0, Counter()
    for f in files:
        text = texts[f]
        name = os.path.basename(f)[:-4]
        if BY_HAND.match(name):
            continue
        root, els = trees[f]
        a, app = attr_ns(text)
        p = app or 'app'
        edits = []  # (offset, text inserted there) or (start, end, text put in their place)
        have_ids = set(re.findall(r'"@\+?id/(\w+)"', text))
        for e in els:
            kids = [k for k in e.kids if k.tag not in NOT_VIEW and k.tag.split('.')[-1] not in HELPERS]
            if e.tag == 'merge' and e is root:  # its children join the view class that inflates it
                kind = name in hosts and group_kind(classes.chain(hosts[name]))
                if not kind and len(kids) > 1:
                    left['a <merge> root that no ConstraintLayout, RelativeLayout or FrameLayout class inflates into '
                         'itself'].append(name)
                    continue
            else:
                kind = e.tag not in NOT_VIEW and group_kind(classes.chain(classes.tag_fq(e.tag)))
            if kind == 'FrameLayout' and len(kids) == 1 and kids[0].tag == 'LinearLayout' and len(kids[0].kids) > 1 and \
                    not kids[0].attrs.get(a + ':id') and text[kids[0].start:kids[0].end] == wrapper(a, e):
                before[kind] += 1  # laid out so by an earlier run or by hand
                continue
            if not kind or len(kids) < 2:
                continue
            where = '%s (%s)' % (name, re.sub(r'^@\+?id/', '', e.a('id') or e.tag.split('.')[-1]))
            placed = [c for c in kids if any(POSITION.search(k.split(':')[-1]) for k in c.attrs if ':' in k)]
            # a video or animation surface or a drawing overlay as high as its content takes the height it is given: it
            # stays a layer
            stack = [k for k in kids if not (k.tag not in ('include', 'ViewStub') and (is_surface(k.tag) or overlay(
                k.tag)) and k.a('layout_height') == 'wrap_content')]
            if kind != 'FrameLayout' and len(stack) > 1 and not any(positions(c) for c in kids if c not in stack) and \
                    all(positions(c) == expected(kind, c, top, page, e, trees, by_name)
                        for c, (top, page) in zip(stack, plan(stack, lambda c: c.a('layout_height'), kind))):
                before[kind] += 1  # laid out so by an earlier run or by hand
                continue
            if len(placed) == len(kids):
                left['every child carries a position (laid out by hand)'].append(where)
                continue
            if kind == 'RelativeLayout' and any(i and (i in rule_words[name] or camel(i) in rule_words[name])
                                                for i in (re.sub(r'^@\+?id/', '', k.a('id') or '') for k in kids)):
                left['a RelativeLayout whose children the code positions (addRule)'].append(where)
                continue
            incs = {k: included(k, trees, by_name) for k in kids if k.tag == 'include'}
            if any(r is None or r.tag == 'merge' for r in incs.values()):
                left['holds an <include> of a <merge>'].append(where)
                continue

            def set_height(k, value, add):
                v = re.search(r'(?<=:layout_height=")[^"]*(?=")', text[k.start:k.end])
                if v:
                    edits.append((k.start + v.start(), k.start + v.end(), value))
                else:  # an include's, added above
                    add[[x.split('=')[0] for x in add].index(a + ':layout_height')] = '%s:layout_height="%s"' % (a, value)
            if placed:  # only some children carry a position: those at its corner over another go below the one before
                why, moves = partial(kind, kids, name)
                if why:
                    left[why].append(where)
                else:
                    some[kind] += 1
                for k, top in moves:
                    add = []
                    below = ref(top, trees, by_name)
                    if not below:
                        c = 1
                        while 'flow_%d' % c in have_ids:
                            c += 1
                        have_ids.add('flow_%d' % c)
                        below = '@id/flow_%d' % c
                        ids_added += 1
                        edits.append((tag_end(text, top), ' %s:id="%s"' % (a, below.replace('@', '@+', 1))))
                    if k in incs:  # an include's layout attributes count only with both sizes: its layout root's
                        add += ['%s:%s="%s"' % (a, d, incs[k].a(d) or 'wrap_content')
                                for d in ('layout_width', 'layout_height') if not k.a(d)]
                    if kind == 'ConstraintLayout':
                        add += ['%s:layout_constraintTop_toBottomOf="%s"' % (p, below),
                                '%s:layout_constraintStart_toStartOf="parent"' % p]
                        if k.a('layout_width') == '0dp':
                            add.append('%s:layout_constraintEnd_toEndOf="parent"' % p)
                    else:
                        add.append('%s:layout_below="%s"' % (a, below))
                    edits.append((tag_end(text, k), ' ' + ' '.join(add)))
                continue
            if kind == 'FrameLayout':
                why = layered(e, kids, name)
                if why:
                    left['a FrameLayout used as layers: ' + why].append(where)
                    continue
                edits.append(line_at(text, e.end, wrapper(a, e)))
                edits.append(line_at(text, e.close, '</LinearLayout>'))
                for k in kids:
                    if sizeless(k):
                        set_height(k, '0dp', [])
                laid[kind] += 1
                continue
            if len(stack) < 2:
                left['a video or animation surface under one other child (layers)'].append(where)
                continue
            laid[kind] += 1
            sizes = {}
            for k in stack:
                sizes[k] = {d: k.a(d) for d in ('layout_width', 'layout_height')}
                if k in incs:  # an include's layout attributes count only with both sizes: its layout root's
                    sizes[k] = {d: v or incs[k].a(d) or 'wrap_content' for d, v in sizes[k].items()}
            where_to = plan(stack, lambda c: sizes[c]['layout_height'], kind)
            named = {top for top, _ in where_to if top is not None}
            named_as = {}  # how the others name each child
            for k in stack:
                named_as[k] = ref(k, trees, by_name)
                if k in named and not named_as[k]:
                    c = 1
                    while 'flow_%d' % c in have_ids:
                        c += 1
                    have_ids.add('flow_%d' % c)
                    named_as[k] = '@id/flow_%d' % c
                    ids_added += 1
            for k, (top, page) in zip(stack, where_to):
                add = []
                if k in named and not ref(k, trees, by_name):
                    add.append('%s:id="%s"' % (a, named_as[k].replace('@', '@+', 1)))
                add += ['%s:%s="%s"' % (a, d, v) for d, v in sizes[k].items() if not k.a(d)]
                below = named_as[top] if top is not None else None
                if kind == 'ConstraintLayout':
                    add.append('%s:layout_constraintTop_toTopOf="parent"' % p if below is None else
                               '%s:layout_constraintTop_toBottomOf="%s"' % (p, below))
                    add.append('%s:layout_constraintStart_toStartOf="parent"' % p)
                    if sizes[k]['layout_width'] == '0dp':
                        add.append('%s:layout_constraintEnd_toEndOf="parent"' % p)
                    if page and e.a('layout_height') != 'wrap_content':
                        add.append('%s:layout_constraintBottom_toBottomOf="parent"' % p)
                        set_height(k, '0dp', add)
                    elif sizeless(k):  # 0dp from the bottom of the one it goes below to that bottom: no height
                        add.append('%s:layout_constraintBottom_toTopOf="parent"' % p if below is None else
                                   '%s:layout_constraintBottom_toBottomOf="%s"' % (p, below))
                        set_height(k, '0dp', add)
                else:
                    if below is not None:
                        add.append('%s:layout_below="%s"' % (a, below))
                    if sizeless(k):
                        set_height(k, '0dp', add)
                edits.append((tag_end(text, k), ' ' + ' '.join(add)))
        if any(len(x) == 2 and ' %s:layout_constraint' % p in x[1] for x in edits) and not app:
            m = re.search(r'xmlns:%s\s*=\s*"[^"]*"' % a, text)
            edits.append((m.end(), ' xmlns:app="%s"' % APP_NS))
        if edits:
            for ed in sorted(edits, key=lambda x: x[0], reverse=True):
                text = text[:ed[0]] + ed[-1] + text[ed[1 if len(ed) == 3 else 0]:]
            texts[f] = text
            open(f, 'w', encoding='utf-8').write(text)
    print('%d groups laid out one under another now (%s), and %d whose children only some carry a position had the '
          'others at its corner put below the one before them (%s); %d ids added; %d so before, by an earlier run or by '
          'hand (%s); %d groups left:' % (
        sum(laid.values()), ', '.join('%d %s' % (v, k) for k, v in sorted(laid.items())), sum(some.values()),
        ', '.join('%d %s' % (v, k) for k, v in sorted(some.items())), ids_added,
        sum(before.values()), ', '.join('%d %s' % (v, k) for k, v in sorted(before.items())), sum(map(len, left.values()))))
    for why, names in sorted(left.items(), key=lambda kv: -len(kv[1])):
        print('  %4d  %s' % (len(names), why))
        if '-v' in sys.argv:
            for n in names:
                print('          ' + n)
    dialogs(world, classes, refs, by_name, texts)


def wrapper(a, e):
    """The start tag of the vertical LinearLayout that holds FrameLayout E's children."""
    return '<LinearLayout %s:layout_width="match_parent" %s:layout_height="%s" %s:orientation="vertical">' % (
        a, a, 'wrap_content' if e.a('layout_height') == 'wrap_content' else 'match_parent', a)


def positions(e):
    """Element E's position attributes (local name -> value)."""
    return {k.split(':')[-1]: v for k, v in e.attrs.items() if ':' in k and POSITION.search(k.split(':')[-1])}


def included(k, trees, by_name):
    """The root element of the layout that <include> K names, or None."""
    return trees.get(by_name.get(re.sub(r'^@layout/', '', k.attrs.get('layout', ''))), (None,))[0]


def ref(k, trees, by_name):
    """How a sibling names child K: its id, or for an include without one its layout root's."""
    i = k.a('id')
    if not i and k.tag == 'include':
        r = included(k, trees, by_name)
        i = r.a('id') if r is not None else None
    return i.replace('@+', '@', 1) if i else None


def plan(stack, height, kind):
    """Where each child of a stack goes: (the child it goes below, None for the group's top; whether it is one of the
    group's pages, as high as the group). A child goes below the one before it; the pages (match_parent high, or 0dp
    down to the group's bottom as laid out) all go below the children before the first of them, over one another:
    content, loading, empty or sign-in pages, which the code shows one at a time."""
    out, before, pages_top, pages = [], None, None, False
    for k in stack:
        h = height(k)
        page = h in ('match_parent', 'fill_parent') or kind == 'ConstraintLayout' and h == '0dp' and \
            positions(k).get('layout_constraintBottom_toBottomOf') == 'parent'
        if page and not pages:
            pages, pages_top = True, before
        out.append((pages_top if page else before, page))
        before = k
    return out


def expected(kind, k, top, page, group, trees, by_name):
    """The positions this script gives child K of GROUP, going below TOP (as laid out, with the heights it sets)."""
    below = ref(top, trees, by_name) if top is not None else None
    if kind == 'RelativeLayout':
        return {'layout_below': below} if below else {}
    out = {'layout_constraintTop_toBottomOf': below} if below else {'layout_constraintTop_toTopOf': 'parent'}
    out['layout_constraintStart_toStartOf'] = 'parent'
    if k.a('layout_width') == '0dp':
        out['layout_constraintEnd_toEndOf'] = 'parent'
    got = positions(k)
    if page and group.a('layout_height') != 'wrap_content':
        out['layout_constraintBottom_toBottomOf'] = 'parent'
    elif k.a('layout_height') == '0dp' and k.tag.split('.')[-1] in ('View', 'Space'):  # see sizeless
        end, to = ('Bottom_toBottomOf', below) if below else ('Bottom_toTopOf', 'parent')
        if got.get('layout_constraint' + end) == to:
            out['layout_constraint' + end] = to
    return out


def sizeless(k):
    """Whether child K has no size of its own: a plain View or Space as high as its content, which takes all the height
    it is given (in a LinearLayout as in a ConstraintLayout), pushing the children after it out of the group."""
    return k.tag.split('.')[-1] in ('View', 'Space') and k.a('layout_height') == 'wrap_content'


def tag_end(text, e):
    """Where attributes go in element E's start tag: before its '>' or '/>'."""
    i = e.end - 1
    if text[i - 1] == '/':
        i -= 1
    while text[i - 1].isspace():
        i -= 1
    return i


def line_at(text, pos, line):
    """An edit that puts LINE on a line of its own at POS: after a start tag's line, or before a closing tag's."""
    end = text.find('\n', pos)
    if text[pos:end].strip() == '' and end >= 0:
        return end + 1, line + '\n'
    start = text.rfind('\n', 0, pos) + 1
    if text[start:pos].strip() == '':
        return start, line + '\n'
    return pos, '\n' + line + '\n'


FULL_SCREEN = re.compile(
    r'\.\s*height\s*=\s*(?:[\w.]*(?:MATCH|FILL)_PARENT|-1)\b|\bsetLayout\s*\([^;]*?,\s*(?:[\w.]*(?:MATCH|FILL)_PARENT|-1)\s*\)'
    r'|\b(?:height\s*=|setHeight\s*\()\s*(?:[\w.]*(?:MATCH|FILL)_PARENT\b|-1\b|[\w.()]*(?:[Ss]creen|[Dd]isplay)\w*[Hh]eight)'
    r'|\b(?:super|PopupWindow)\s*\([^;()]*,[^;()]*,\s*[\w.]*(?:MATCH|FILL)_PARENT\b|\bR2?\.style\.\w*[Ff]ull_?[Ss]creen')


def dialogs(world, classes, refs, by_name, texts):
    """Make the roots of the dialogs' layouts as high as their content (see the head of this file)."""
    changed, fit, left = [], [], defaultdict(list)
    for name, rs in sorted(refs.items()):
        owners, screens = set(), False
        for s, at in rs:
            cls = next(iter(s.enclosing(at)), None)
            if not cls:
                continue
            fq = '.'.join([s.package] + s.outer_names(cls) + [cls[3]]).strip('.') if cls[3] else \
                world.resolve(s, cls[4][0], cls[0])
            ch = classes.chain(fq)
            call = (rh.callee(s.m, at)[0] or '').split('.')[-1]
            meth = rh.enclosing_method(s.m, at) or ''
            content = call in ('setContentView', 'setView') or re.search(r'(?i)layout|view|content|create|init', meth)
            if set(ch) & DIALOGS:
                if content:
                    owners.add(fq)
            elif call == 'setContentView' or content and world.kind_fq(fq) == 'screen':
                screens = True
        if not owners or BY_HAND.match(name):
            continue
        f = by_name[name]
        text = texts[f]
        rt = rh.root_tag(text)
        if not rt or rt[2] == 'merge':
            continue
        a = attr_ns(text)[0]
        h = re.search(r'\b' + a + r':layout_height\s*=\s*"(match_parent|fill_parent)"', text[rt[0]:rt[1]])
        if not h:
            fit.append(name)
            continue
        full = [o for o in owners if any(FULL_SCREEN.search(b) for b in classes.code(o))]
        if full:
            by = ', '.join(sorted(o.split('.')[-1] for o in full))
            left['the code makes the dialog full-screen'].append('%s (%s)' % (name, by))
        elif screens:
            left['also a screen\'s content'].append(name)
        else:
            text = text[:rt[0] + h.start(1)] + 'wrap_content' + text[rt[0] + h.end(1):]
            texts[f] = text
            open(f, 'w', encoding='utf-8').write(text)
            changed.append(name)
    print('%d dialog roots made wrap_content now; %d dialogs as high as their content or of a set height before; %d dialogs '
          'left at full height:' % (len(changed), len(fit), sum(map(len, left.values()))))
    shown = sorted(left.items(), key=lambda kv: -len(kv[1])) + ([('made wrap_content', changed)] if '-v' in sys.argv else [])
    for why, names in shown:
        print('  %4d  %s' % (len(names), why))
        if '-v' in sys.argv:
            for n in names:
                print('          ' + n)


if __name__ == '__main__':
    main()
