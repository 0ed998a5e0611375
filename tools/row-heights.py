#!/usr/bin/env python3
"""Make the rows of the project's vertical RecyclerView lists as high as their content.
usage: python3 tools/row-heights.py   (from anywhere; edits the layouts in src/main/res/layout*)
A layout whose root is android:layout_height="match_parent" (or fill_parent) and that the code inflates as a row of a
RecyclerView adapter gets layout_height="wrap_content" on its root: at match_parent a RecyclerView of fixed height lays
each such row out as high as the whole list. Only that one attribute of the root changes.
A layout is a RecyclerView row when it is named (R.layout.X, R2.layout.X, XBinding.inflate / XBinding::inflate) in a
class that is a RecyclerView adapter, view holder or item delegate (RItemViewInterface, ItemViewDelegate, brvah's
BaseItemProvider), all the way up its supertypes, or as an argument of such an adapter's constructor. It keeps
match_parent when it is also a page (a ViewPager2 adapter: BannerAdapter, FragmentStateAdapter, or an adapter that the
code sets on a ViewPager2; an old ViewPager's PagerAdapter), when it is also a screen (setContentView, or named in an
activity, fragment or dialog outside a list adapter's arguments, as its content), when the code sets the row's height
(the adapter sets the layout params of its row view), when every list the adapter is set on is horizontal, or when it
is a list's empty view (its name says empty: it fills the list on purpose). A row of a ListView, GridView or spinner
(android.widget adapters, AdapterItemInterface) keeps it too: those measure their rows to their content.
Running it again changes nothing; run it again after layouts or code change. It prints how many roots it changed and
the rows left at full height, by why.
"""
import os, re, glob, sys
from collections import defaultdict
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
RES = ROOT + '/src/main/res'
ANDROID_NS = 'http://schemas.android.com/apk/res/android'

LV = {'android.widget.BaseAdapter', 'android.widget.ArrayAdapter', 'android.widget.CursorAdapter',
      'android.widget.SimpleAdapter', 'android.widget.BaseExpandableListAdapter', 'android.widget.ResourceCursorAdapter',
      'android.widget.SimpleCursorAdapter', 'android.widget.ListAdapter', 'android.widget.SpinnerAdapter',
      'android.widget.ExpandableListAdapter', 'com.evrirex.ui.adapter.AdapterItemInterface'}
SCREEN = ('Activity', 'Fragment', 'Dialog', 'DialogFragment', 'BottomSheetDialog', 'PopupWindow')
RV_DELEGATES = {'RItemViewInterface', 'ItemViewDelegate', 'BaseItemProvider'}


def mask(s):
    """S with its comments and the insides of its string and char literals blanked (offsets kept)."""
    out, i, n = list(s), 0, len(s)

    def blank(a, b):
        for k in range(a, b):
            if out[k] != '\n':
                out[k] = ' '
    while i < n:
        c = s[i]
        if s.startswith('//', i):
            j = s.find('\n', i)
            j = n if j < 0 else j
            blank(i, j)
            i = j
        elif s.startswith('/*', i):
            j = s.find('*/', i + 2)
            j = n if j < 0 else j + 2
            blank(i, j)
            i = j
        elif s.startswith('"""', i):
            j = s.find('"""', i + 3)
            j = n if j < 0 else j + 3
            blank(i + 3, j - 3)
            i = j
        elif c in '"\'':
            j = i + 1
            while j < n and s[j] != c and s[j] != '\n':
                j += 2 if s[j] == '\\' else 1
            blank(i + 1, min(j, n))
            i = j + 1
        else:
            i += 1
    return ''.join(out)


def match_brace(m, i):
    """The offset after the brace that closes the one at I in masked text M."""
    depth = 0
    for j in range(i, len(m)):
        if m[j] == '{':
            depth += 1
        elif m[j] == '}':
            depth -= 1
            if not depth:
                return j + 1
    return len(m)


def split_top(t):
    """T split at its commas outside brackets."""
    parts, depth, cur = [], 0, ''
    for c in t:
        depth += {'(': 1, '<': 1, '[': 1, ')': -1, '>': -1, ']': -1}.get(c, 0)
        if c == ',' and not depth:
            parts.append(cur)
            cur = ''
        else:
            cur += c
    return parts + [cur]


def type_name(t):
    """The class a supertype text names: 'RecyclerView.Adapter<VH>()' -> 'RecyclerView.Adapter'."""
    t = re.sub(r'\s+by\s+.*', '', t.strip(), flags=re.S)
    t = re.sub(r'\s+', '', re.sub(r'<.*', '', t.split('(')[0], flags=re.S))
    return t if re.fullmatch(r'[\w.]+', t) else None


CLASS_DECL = re.compile(r'\b(?:class|interface|object)\s+(\w+)')
ANON_JAVA = re.compile(r'\bnew\s+([\w.]+)\s*(?:<[^(){};]*>)?\s*\(')
ANON_KT = re.compile(r'\bobject\s*:\s*([\w.]+)')


class Source:
    def __init__(self, path, text):
        self.path, self.text, self.kt = path, text, path.endswith('.kt')
        self.m = mask(text)
        p = re.search(r'^\s*package\s+([\w.]+)', self.m, re.M)
        self.package = p.group(1) if p else ''
        self.imports, self.star = {}, []
        for im in re.finditer(r'^\s*import\s+(?:static\s+)?([\w.]+)(\.\*)?(?:\s+as\s+(\w+))?', self.m, re.M):
            if im.group(2):
                self.star.append(im.group(1))
            else:
                self.imports[im.group(3) or im.group(1).split('.')[-1]] = im.group(1)
        self.classes = []  # (start, body start, end, name or None, [supertype texts])
        for d in CLASS_DECL.finditer(self.m):
            if self.m[max(0, d.start() - 1)] == ':' or re.search(r'(::|\.)\s*$', self.m[max(0, d.start() - 3):d.start()]):
                continue  # X::class, X.class
            i, depth = d.end(), 0
            while i < len(self.m):
                c = self.m[i]
                if c in '(<':
                    depth += 1
                elif c == ')' or c == '>' and self.m[i - 1] != '-':
                    depth -= 1
                elif not depth and (c in '{;' or c == '\n' and self.kt and self._kt_header_ends(d.end(), i)):
                    break
                i += 1
            head = self.m[d.end():i]
            supers = []
            if self.kt:
                k, depth = 0, 0
                while k < len(head):  # the supertypes follow the first ':' outside the constructor
                    depth += {'(': 1, '<': 1, ')': -1, '>': -1 if head[k - 1] != '-' else 0}.get(head[k], 0)
                    if head[k] == ':' and not depth:
                        supers = [t for t in map(type_name, split_top(re.split(r'\bwhere\b', head[k + 1:])[0])) if t]
                        break
                    k += 1
            else:
                if head.lstrip().startswith('<'):  # the class's own type parameters
                    k, depth = head.index('<'), 0
                    while k < len(head):
                        depth += {'<': 1, '>': -1}.get(head[k], 0)
                        k += 1
                        if not depth:
                            break
                    head = head[k:]
                e = re.search(r'\bextends\s+(.*?)(?:\bimplements\b|$)', head, re.S)
                im = re.search(r'\bimplements\s+(.*)$', head, re.S)
                for part in (e.group(1) if e else '', im.group(1) if im else ''):
                    supers += [t for t in map(type_name, split_top(part)) if t]
            end = match_brace(self.m, i) if i < len(self.m) and self.m[i] == '{' else i
            self.classes.append((d.start(), i, end, d.group(1), supers))
        for a in list(ANON_JAVA.finditer(self.m)) + list(ANON_KT.finditer(self.m)):
            i = a.end()
            if a.re is ANON_JAVA:
                depth = 1
                while i < len(self.m) and depth:
                    depth += {'(': 1, ')': -1}.get(self.m[i], 0)
                    i += 1
            else:
                depth = 0
                while i < len(self.m) and (depth or self.m[i] != '{'):
                    depth += {'(': 1, ')': -1}.get(self.m[i], 0)
                    i += 1
            b = re.match(r'\s*\{', self.m[i:])
            if not b:
                continue
            i += b.end() - 1
            self.classes.append((a.start(), i, match_brace(self.m, i), None, [type_name(a.group(1))]))

    def _kt_header_ends(self, start, i):
        """Whether a Kotlin class header ends at the newline at I (no open bracket, no ':' or ',' pending)."""
        prev = self.m[start:i].rstrip()
        nxt = self.m[i:i + 200].lstrip()
        return not (prev.endswith((',', ':', '(')) or nxt.startswith((':', ',', '{', '(', 'where', 'constructor', '<')))

    def enclosing(self, pos):
        """The classes around POS, innermost first."""
        return sorted((c for c in self.classes if c[0] <= pos < c[2]), key=lambda c: c[2] - c[0])

    def outer_names(self, cls):
        names = [c[3] for c in self.enclosing(cls[0]) if c[3] and c is not cls and c[0] < cls[0]]
        return list(reversed(names))


class World:
    def __init__(self, srcs):
        self.srcs = srcs
        self.decl = defaultdict(list)  # fq name -> [(Source, class)]
        self.simple = defaultdict(set)
        for s in srcs:
            for c in s.classes:
                if c[3]:
                    fq = '.'.join([s.package] + s.outer_names(c) + [c[3]]).strip('.')
                    self.decl[fq].append((s, c))
                    self.simple[c[3]].add(fq)
        self.memo, self.delegates = {}, set()
        # item delegates of the project's own: a class (no screen) that declares a layout method with no body
        # (getItemLayoutId, provideLayoutId ...) that a RecyclerView adapter calls on a field or variable of the
        # class's type, or that the class itself inflates for a RecyclerView holder
        rv_files = None
        for _ in range(2):
            found = set()
            for fq, decls in self.decl.items():
                if self.kind_fq(fq) == 'screen':
                    continue
                simple = fq.split('.')[-1]
                for s, c in decls:
                    body = s.m[c[1]:c[2]]
                    for am in re.finditer(r'(?:\babstract\s+[\w<>\[\]]+\s+|\bfun\s+)(\w*[Ll]ayout\w*)\s*\(\s*\)\s*(?::\s*Int\s*)?(?=[;\n}])'
                                          r'|^\s*(?:public\s+)?int\s+(\w*[Ll]ayout\w*)\s*\(\s*\)\s*;', body, re.M):
                        meth = am.group(1) or am.group(2)
                        for x in re.finditer(r'\binflate\s*\([^;]{0,80}?\b' + meth + r'\s*\(\s*\)', body):
                            near = body[max(0, x.start() - 150):x.end() + 150]
                            if any(self.kind_fq(self.resolve(s, n, c[0])) == 'rv' for n in set(re.findall(r'\b([A-Z]\w*Holder)\b', near))):
                                found.add(fq)
                        for f in rv_files or ():
                            for x in re.finditer(r'\b(\w+)\s*[?!]*\.\s*' + meth + r'\s*\(\s*\)', f.m):
                                v = re.escape(x.group(1))
                                if re.search(r'\b' + simple + r'\b(?:<[^<>;]*>)?\s+' + v + r'\b|\b' + v + r'\s*:\s*' + simple + r'\b', f.m):
                                    found.add(fq)
            self.delegates |= found
            self.memo = {}
            rv_files = {s for fq, decls in self.decl.items() for s, c in decls if self.kind_fq(fq) == 'rv'}
        self.memo = {}

    def resolve(self, s, name, at=None):
        """The fully qualified name that NAME means in source S (a project class, or an imported/known one)."""
        first, rest = name.split('.')[0], name.split('.')[1:]
        if first in self.imports_of(s):
            return '.'.join([self.imports_of(s)[first]] + rest)
        if at is not None:  # a class nested in one around AT
            for c in s.enclosing(at):
                if c[3]:
                    for cand in ['.'.join([s.package] + s.outer_names(c) + [c[3], first])]:
                        if cand.strip('.') in self.decl:
                            return '.'.join([cand.strip('.')] + rest)
        for pkg in [s.package] + s.star:
            cand = (pkg + '.' + first).strip('.')
            if cand in self.decl:
                return '.'.join([cand] + rest)
        for c in s.classes:  # a nested class of this file
            if c[3] == first:
                fq = '.'.join([s.package] + s.outer_names(c) + [first]).strip('.')
                return '.'.join([fq] + rest)
        if name in ('BaseAdapter', 'ArrayAdapter') and not s.kt:
            return '?.' + name
        return '?.' + name

    def imports_of(self, s):
        return s.imports

    def kind_fq(self, fq, seen=()):
        """'rv', 'vp2', 'pager', 'lv', 'screen' or None for the class FQ, from it and its supertypes."""
        if fq in self.memo:
            return self.memo[fq]
        simple = fq.split('.')[-1]
        if fq in LV:
            k = 'lv'
        elif simple in ('BannerAdapter', 'FragmentStateAdapter', 'BannerImageAdapter'):
            k = 'vp2'
        elif simple.endswith('PagerAdapter') and fq not in self.decl:
            k = 'pager'
        elif fq.endswith(('RecyclerView.Adapter', 'RecyclerView.ViewHolder', 'DelegateAdapter.Adapter',
                          'recyclerview.widget.ListAdapter', 'PagedListAdapter')) or simple in RV_DELEGATES \
                or fq in self.delegates:
            k = 'rv'
        elif fq in seen or len(seen) > 30:
            k = None
        elif fq in self.decl:
            k = 'pager' if simple in ('PagerAdapter', 'BasePagerAdapter') else None
            for s, c in self.decl[fq]:
                for sup in c[4]:
                    k = self.kind_fq(self.resolve(s, sup, c[0]), seen + (fq,))
                    if k:
                        break
                if k:
                    break
        elif simple.endswith(SCREEN) or simple in ('Activity', 'Fragment', 'Dialog'):
            k = 'screen'
        else:
            k = None
        self.memo[fq] = k
        return k

    def kind_class(self, s, c):
        if c[3]:
            return self.kind_fq('.'.join([s.package] + s.outer_names(c) + [c[3]]).strip('.'))
        for sup in c[4]:
            k = self.kind_fq(self.resolve(s, sup, c[0]))
            if k:
                return k


LAYOUT_REF = re.compile(r'\bR2?\.layout\.(\w+)|\b([A-Z]\w*?)Binding(?:\.inflate\b|::inflate\b)')


def snake(camel_name):
    return re.sub(r'(?<=[a-z0-9])([A-Z])', r'_\1', camel_name).lower()


def callee(m, pos):
    """The name called with the argument at POS (the innermost open '(' before it), and the '(' offset."""
    depth, i = 0, pos - 1
    while i >= 0 and pos - i < 2000:
        c = m[i]
        if c == ')':
            depth += 1
        elif c == '(':
            if not depth:
                k = re.search(r'(new\s+)?([\w.]+)\s*(?:<[^()]*>)?\s*$', m[max(0, i - 200):i])
                return (k.group(2), i) if k else (None, i)
            depth -= 1
        elif c in '{};' and not depth:
            return None, None
        i -= 1
    return None, None


def root_tag(text):
    """(start, end) of the root element's start tag: the first element, or for <layout> the first after <data>."""
    for t in re.finditer(r'<([A-Za-z_][\w.:-]*)\b[^>]*>', text):
        name = t.group(1)
        if name == 'layout':
            continue
        if name == 'data':
            close = text.find('</data>', t.end())
            after = close if close >= 0 and not t.group(0).endswith('/>') else t.end()
            u = re.compile(r'<([A-Za-z_][\w.:-]*)\b[^>]*>').search(text, after + 1)
            return (u.start(), u.end(), u.group(1)) if u else None
        if text.rfind('<data', 0, t.start()) > text.rfind('</data>', 0, t.start()):
            continue
        return t.start(), t.end(), name
    return None


def main():
    srcs = []
    for top in (ROOT + '/src/main/java', ROOT + '/stubs'):
        for d, _, fs in os.walk(top):
            for f in fs:
                if f.endswith(('.java', '.kt')):
                    srcs.append(Source(os.path.join(d, f), open(os.path.join(d, f), encoding='utf-8', errors='replace').read()))
    world = World(srcs)
    layouts = {}
    for f in sorted(glob.glob(RES + '/layout*/*.xml')):
        layouts.setdefault(os.path.basename(f)[:-4], []).append(f)
    by_camel = {''.join(p[:1].upper() + p[1:] for p in n.split('_')): n for n in layouts}
    id_tags = defaultdict(set)  # view id -> the view classes that carry it in the layouts
    for fs in layouts.values():
        for f in fs:
            for t in re.finditer(r'<([\w.]+)\b([^>]*)>', open(f, encoding='utf-8').read()):
                i = re.search(r'android:id="@\+?id/(\w+)"', t.group(2))
                if i:
                    id_tags[i.group(1)].add(t.group(1).split('.')[-1])
    uses = defaultdict(set)  # layout -> {(use, detail)}
    adapters_of = defaultdict(set)  # layout -> rv adapter classes (fq) whose rows it is
    sets_height = set()  # rv classes (fq) that set their row view's layout params
    for s in srcs:
        if not s.path.startswith(ROOT + '/src/main/java'):
            continue
        for r in LAYOUT_REF.finditer(s.m):
            name = r.group(1) or by_camel.get(r.group(2))
            if not name or name not in layouts:
                continue
            call, paren = callee(s.m, r.start())
            kind, owner = None, None
            if call and call.split('.')[-1] == 'setContentView':
                uses[name].add(('screen', s.path))
                continue
            if call and re.search(r'(?:Adapter|Holder)$', call.split('.')[-1]):
                k = world.kind_fq(world.resolve(s, call, r.start()))
                if k in ('rv', 'lv', 'vp2', 'pager'):
                    kind, owner = k, world.resolve(s, call, r.start())
            if not kind:
                for c in s.enclosing(r.start()):
                    k = world.kind_class(s, c)
                    if k:
                        kind = k
                        owner = '.'.join([s.package] + s.outer_names(c) + [c[3]]).strip('.') if c[3] else (s.path, c[0])
                        if k == 'rv':
                            if sets_row_height(s.m[c[1]:c[2]]):
                                sets_height.add(owner)
                        break
            if kind == 'screen':  # a screen's content: what its layout method or onCreateView gives
                meth = enclosing_method(s.m, r.start())
                uses[name].add(('screen' if meth and re.search(r'(?i)layout|contentview|oncreateview', meth) else 'other', s.path))
            elif kind:
                uses[name].add((kind, s.path))
                if kind == 'rv':
                    adapters_of[name].add(owner)
                    # a holder nested in its adapter: the rows are the adapter's, wherever it is set
                    if isinstance(owner, str) and owner.startswith(s.package):
                        outer = owner[len(s.package):].strip('.').split('.')[:-1]
                        for i in range(1, len(outer) + 1):
                            fq = '.'.join([s.package] + outer[:i]).strip('.')
                            if world.kind_fq(fq) == 'rv':
                                adapters_of[name].add(fq)
            else:
                uses[name].add(('other', s.path))
    # where each rv adapter class is set on a list: a ViewPager2 makes its rows pages; horizontal lists keep theirs
    placed = defaultdict(set)  # adapter fq -> {'vp2', 'horizontal', 'vertical'}
    simple_to_fq = defaultdict(set)
    for fqs in adapters_of.values():
        for fq in fqs:
            if isinstance(fq, str):
                simple_to_fq[fq.split('.')[-1]].add(fq)
    for s in srcs:
        if not s.path.startswith(ROOT + '/src/main/java'):
            continue
        for simple, fqs in simple_to_fq.items():
            if simple not in s.m:
                continue
            for inst in re.finditer(r'(?<![\w.:])(?:new\s+)?' + simple + r'\s*(?:<[^()]*>)?\s*\(', s.m):
                if re.search(r'\b(?:class|fun|interface|object)\s+$|:\s*$|extends\s+$', s.m[max(0, inst.start() - 30):inst.start()]):
                    continue
                fq = world.resolve(s, simple, inst.start())
                if fq not in fqs:
                    continue
                line_start = s.m.rfind('\n', 0, inst.start()) + 1
                before = s.m[line_start:inst.start()]
                var = re.search(r'(\w+)\s*(?::\s*[\w.<>?, ]+)?\s*=\s*$', before)
                targets = [re.escape(var.group(1))] if var else []
                recv = re.search(r'(\w+)\s*[?!]*\s*\.\s*(?:setAdapter\s*\(\s*|adapter\s*=\s*)$', before)
                recvs = [recv.group(1)] if recv else []
                for t in targets:
                    for a in re.finditer(r'(\w+)\s*[?!]*\s*\.\s*(?:setAdapter\s*\(\s*|adapter\s*=\s*)(?:this\.)?' + t + r'\b', s.m):
                        recvs.append(a.group(1))
                for rv in recvs:
                    placed[fq].add(placement(s, rv, id_tags))
    changed, left, others = 0, defaultdict(list), defaultdict(list)
    for name, fs in sorted(layouts.items()):
        for f in fs:
            text = open(f, encoding='utf-8').read()
            rt = root_tag(text)
            if not rt:
                continue
            ns = re.search(r'xmlns:([\w-]+)\s*=\s*"' + re.escape(ANDROID_NS) + '"', text)
            a = ns.group(1) if ns else 'android'
            tag = text[rt[0]:rt[1]]
            h = re.search(r'\b' + a + r':layout_height\s*=\s*"(match_parent|fill_parent)"', tag)
            kinds = {k for k, _ in uses[name]}
            if 'rv' not in kinds:
                if h and 'lv' in kinds:
                    left['a ListView, GridView or spinner row (measured to its content)'].append(name)
                elif h and re.search(r'^item_|_item', name):
                    others[('a ViewPager2 or ViewPager page' if kinds & {'vp2', 'pager'} else 'a view\'s or card\'s own '
                            'content, or added to a layout by code' if kinds else 'named by no code')].append(name)
                continue
            why = None
            if rt[2] == 'merge':
                why = 'a <merge> root (its host sets the height)'
            elif kinds & {'vp2'} or any('vp2' in placed[o] for o in adapters_of[name] if isinstance(o, str)):
                why = 'also a ViewPager2 page (pages must fill the pager)'
            elif 'pager' in kinds:
                why = 'also a ViewPager page (the pager sets its height)'
            elif 'screen' in kinds:
                why = 'also a screen\'s or dialog\'s content'
            elif any(o in sets_height for o in adapters_of[name]):
                why = 'the code sets the row\'s height'
            elif all(placed[o] == {'horizontal'} for o in adapters_of[name]):
                why = 'a row of horizontal lists only (as high as the list)'
            elif 'empty' in name.split('_'):
                why = 'a list\'s empty view (fills the list)'
            if not h:
                continue
            if why:
                left[why].append(name)
                continue
            tag2 = tag[:h.start(1)] + 'wrap_content' + tag[h.end(1):]
            open(f, 'w', encoding='utf-8').write(text[:rt[0]] + tag2 + text[rt[1]:])
            changed += 1
    print('%d row roots made wrap_content; %d rows left at match_parent:' % (changed, sum(map(len, left.values()))))
    for why, names in sorted(left.items(), key=lambda kv: -len(kv[1])):
        print('  %4d  %s' % (len(names), why))
        if '-v' in sys.argv:
            for n in names:
                print('          ' + n)
    print('%d more layouts named as rows (item_..., ..._item...) keep match_parent, being no list\'s row:' % sum(map(len, others.values())))
    for why, names in sorted(others.items(), key=lambda kv: -len(kv[1])):
        print('  %4d  %s' % (len(names), why))
        if '-v' in sys.argv:
            for n in names:
                print('          ' + n)


def enclosing_method(m, pos):
    """The name of the method or property whose body or initialiser holds POS in masked text M."""
    line = m[m.rfind('\n', 0, pos) + 1:pos]
    k = re.search(r'\b(?:fun|val|var)\s+(?:[\w.]+\.)?(\w+)\b[^{]*$', line)
    if k:
        return k.group(1)
    depth, i = 0, pos - 1
    while i >= 0:
        c = m[i]
        if c == '}':
            depth += 1
        elif c == '{':
            if depth:
                depth -= 1
            else:
                head = m[max(0, i - 400):i]
                h = re.search(r'\bfun\s+(?:<[^>]*>\s*)?(?:[\w.]+\.)?(\w+)\s*\([^{}]*$', head) or \
                    re.search(r'\b(\w+)\s*\([^(){};]*(?:\([^(){};]*\)[^(){};]*)*\)\s*(?:throws\s+[\w.,\s]+)?$', head)
                if h and h.group(1) not in ('if', 'for', 'while', 'switch', 'catch', 'synchronized', 'when', 'try'):
                    return h.group(1)
                if re.search(r'\b(?:class|interface|object)\b[^{};]*$', head):
                    return None
        i -= 1
    return None


def sets_row_height(body):
    """Whether an adapter's BODY sets the height of its row views' layout params."""
    rows = {'itemView', 'convertView', 'getConvertView()'}
    rows |= set(re.findall(r'(\w+)\s*(?::\s*[\w.<>?]+\s*)?=\s*(?:\([\w.]+\)\s*)?[\w.()]*\binflate\s*\(', body))
    row = '(?:' + '|'.join(re.escape(r) for r in rows) + ')'
    lp = r'\s*[?!]*\.\s*(?:layoutParams\b|getLayoutParams\s*\(\s*\))'
    params = set(re.findall(r'(\w+)\s*(?::\s*[\w.<>?]+\s*)?=\s*(?:\([\w.]+\)\s*)?(?:\w+\s*[?!]*\.\s*)?\b' + row + lp, body))
    if params and re.search(r'\b(?:' + '|'.join(map(re.escape, params)) + r')\s*[?!]*\.\s*height\s*=(?!=)', body):
        return True
    return bool(re.search(r'\b' + row + lp + r'\s*[?!]*\.\s*height\s*=(?!=)', body)
                or re.search(r'\b' + row + r'\s*[?!]*\.\s*(?:setLayoutParams\s*\(|layoutParams\s*=(?!=))\s*(?:new\s+)?[\w.]*LayoutParams\s*\(', body))


def placement(s, recv, id_tags):
    """'vp2', 'horizontal' or 'vertical' for the list RECV that source S sets an adapter on."""
    decl = re.search(r'\b([\w.]+)(?:<[^<>]*>)?\s+(?:m_?)?' + re.escape(recv) + r'\s*[;=,)]|\b' + re.escape(recv) + r'\s*:\s*([\w.]+)', s.m)
    t = (decl.group(1) or decl.group(2)).split('.')[-1] if decl else ''
    tags = id_tags.get(snake(recv), set()) | id_tags.get(recv, set())
    if t == 'ViewPager2' or 'ViewPager2' in tags or (not t and re.search(r'(?i)pager|^vp', recv)):
        return 'vp2'
    for lm in re.finditer(r'\b' + re.escape(recv) + r'\s*[?!]*\s*\.\s*(?:setLayoutManager\s*\(|layoutManager\s*=)\s*([^;\n]*)', s.m):
        arg = lm.group(1)
        if 'HORIZONTAL' in arg:
            return 'horizontal'
        v = re.match(r'\s*(\w+)', arg)
        if v and re.search(r'\b' + re.escape(v.group(1)) + r'\b[^;\n]*(?:=|orientation)[^;\n]*HORIZONTAL', s.m):
            return 'horizontal'
    return 'vertical'


if __name__ == '__main__':
    main()
