#!/usr/bin/env python3
"""Name the layout manager of each written RecyclerView whose list no code gives one.
usage: python3 tools/layout-managers.py [-v]   (from anywhere; edits the layouts in src/main/res/layout)
A RecyclerView (androidx's, the support library's, or a project class that extends one) lays out no row without a
layout manager. Each one in a written layout whose list the code gives none gets app:layoutManager: a
LinearLayoutManager, vertical unless the code shows a horizontal list or a grid. A grid (the code casts the list's
layout manager to GridLayoutManager, or adds a grid item decoration to it) gets a GridLayoutManager and app:spanCount
(the decoration's column count, else 2), as does a list whose adapter makes each cell the screen width's N-th (a grid
of N); a horizontal list (the code asks whether it can scroll horizontally, or adds a decoration that spaces its rows
on the right only or on the left and right only, or its adapter's rows are tabs: a row layout whose root's id names a
tab) gets android:orientation="horizontal".
The code gives a list its layout manager when a file that names the list (R.id.X with its layout, the layout's binding
property, also bare in a with() block on the binding, or R.id.X alone where no other layout holds that id) sets one on
it: on the variable the view is found into, in a scope function or with() block on it, in a method it is passed to, or
in a base class that finds the view through an id that the file returns. A RecyclerView subclass that sets its own
keeps none too.
The attributes are added as lines of their own after the view's start tag line (the tag's other lines stay as they
are), and xmlns:app on the root when the file declares no res-auto prefix. Running it again changes nothing; it prints
how many lists it named and those left, by why (-v lists them); run it again after layouts or code change.
"""
import os, re, glob, sys
from collections import defaultdict

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LAYOUTS = ROOT + '/src/main/res/layout'
RES_AUTO = 'http://schemas.android.com/apk/res-auto'
BASES = {'androidx.recyclerview.widget.RecyclerView', 'android.support.v7.widget.RecyclerView'}
GENERATED = re.compile(r'/(R|R2|BR|DataBinderMapperImpl)\.java$|/databinding/\w+Binding(Impl)?\.java$')
SETS_LM = r'\s*[?!]*\s*\.\s*(?:setLayoutManager\s*\(|layoutManager\s*=(?!=))'
OWN_LM = re.compile(r'(?<![\w.?!])(?<!void )(?<!fun )(?:this\s*\.\s*|super\s*\.\s*)?(?:setLayoutManager\s*\(|layoutManager\s*=(?!=))')


def mask(s):
    """S with its comments and the insides of its string and char literals blanked (offsets and lines kept)."""
    def blank(m):
        t = m.group(0)
        keep = 3 if t.startswith('"""') else 1 if t[0] in '"\'' else 0
        inner = re.sub(r'[^\n]', ' ', t[keep:len(t) - keep] if keep else t)
        return t[:keep] + inner + (t[len(t) - keep:] if keep else '')
    return re.sub(r'"""[\s\S]*?"""|//[^\n]*|/\*[\s\S]*?(?:\*/|$)|"(?:\\.|[^"\\\n])*"|\'(?:\\.|[^\'\\\n])*\'', blank, s)


def block(m, i):
    """The text of the brace block that opens at or after offset I in masked text M."""
    i = m.find('{', i)
    depth = 0
    for j in range(i, len(m)):
        depth += {'{': 1, '}': -1}.get(m[j], 0)
        if not depth:
            return m[i:j + 1]
    return m[i:]


def camel(name):
    parts = name.split('_')
    return parts[0] + ''.join(p[:1].upper() + p[1:] for p in parts[1:])


def binding(layout):
    c = camel(layout)
    return c[:1].upper() + c[1:] + 'Binding'


class Source:
    def __init__(self, path):
        self.path = path
        self.m = mask(open(path, encoding='utf-8', errors='replace').read())
        p = re.search(r'^\s*package\s+([\w.]+)', self.m, re.M)
        self.package = p.group(1) if p else ''
        self.imports = {i.group(1).split('.')[-1]: i.group(1)
                        for i in re.finditer(r'^\s*import\s+([\w.]+)\s*;?\s*$', self.m, re.M)}
        # (class name, its superclass as written, offset of its declaration)
        self.classes = [(c.group(1), c.group(2) or c.group(3), c.start()) for c in re.finditer(
            r'\bclass\s+(\w+)\b[^{;]*?(?:\bextends\s+([\w.]+)|(?:\)|\b\w+\b)\s*:\s*([\w.]+)\s*[(<{\n])', self.m)]

    def resolve(self, name):
        first = name.split('.')[0]
        if first in self.imports:
            return self.imports[first] + name[len(first):]
        return name if '.' in name and name[0].islower() else self.package + '.' + name


def load():
    srcs = []
    for top in (ROOT + '/src/main/java', ROOT + '/stubs'):
        for d, _, fs in os.walk(top):
            srcs += [Source(os.path.join(d, f)) for f in fs
                     if f.endswith(('.java', '.kt')) and not GENERATED.search(os.path.join(d, f))]
    return srcs


def list_classes(srcs):
    """{fq name of each RecyclerView class: (whether it sets its own layout manager, whether it is the support
    library's)}."""
    sup, where = {}, {}
    for s in srcs:
        for name, parent, at in s.classes:
            sup[s.package + '.' + name] = s.resolve(parent)
            where[s.package + '.' + name] = (s, at)
    rv, grown = {b: (False, b.startswith('android.support.')) for b in BASES}, True
    while grown:
        grown = False
        for fq, parent in sup.items():
            if parent in rv and fq not in rv:
                s, at = where[fq]
                rv[fq] = (rv[parent][0] or bool(OWN_LM.search(block(s.m, at))), rv[parent][1])
                grown = True
    return rv


def views_of(s, handle, names=()):
    """Regexes of the expressions by which source S names the list: HANDLE (a regex of the expression that gives the
    view, up to its call's closing parenthesis), NAMES, and the variables, fields or properties it is found into."""
    found = set(names) | ({'itemView'} if re.search(r'\bsuper\s*\([^;]*' + handle, s.m) else set())  # a holder's row
    for h in re.finditer(handle, s.m):
        a = re.search(r'(\w+)\s*(?::\s*[\w.<>?]+\s*)?(?:=|\bby\s+lazy\s*\{)[^=]*$', statement_to(s.m, h.start()))
        if a:
            found.add(a.group(1))
    for a in re.finditer(r'@BindView\s*\(\s*' + handle + r'\s*\)\s*(?:\w+\s+)*?[\w.<>]+\s+(\w+)\s*;', s.m):
        found.add(a.group(1))
    for v in list(found):  # a second name for the same view: val rv = binding.list
        for a in re.finditer(r'(\w+)\s*(?::\s*[\w.<>?]+\s*)?=\s*(?:\([\w.]+\)\s*)?[\w.?!]*\b' + v + r'\s*[;\n]', s.m):
            found.add(a.group(1))
    return [r'\b' + re.escape(v) + r'\b' for v in sorted(found)] + [handle + r'\s*\)']


def statement_to(m, pos):
    """The statement of masked text M up to POS: back to a ';', '{' (but a 'by lazy {') or '}', or to a line end
    that no '(', ',', '=' or '.' carries on."""
    i = pos
    while i > 0 and pos - i < 400:
        c = m[i - 1]
        if c in ';}' or c == '{' and not re.search(r'\bby\s+lazy\s*$', m[max(0, i - 40):i - 1]):
            break
        if c == '\n' and not re.search(r'[(,=.]\s*$', m[max(0, i - 80):i - 1]) and not re.match(r'\s*\.', m[i:]):
            break
        i -= 1
    return m[i:pos]


def gives_lm(s, views, methods, depth=0):
    """Whether source S sets a layout manager on the list that VIEWS name (directly, in a scope block, or in a
    method it is passed to)."""
    for v in views:
        if re.search(v + SETS_LM, s.m):
            return True
        for b in list(re.finditer(v + r'\s*[?!]*\s*\.\s*(?:apply|run|let|also)\s*\{', s.m)) + \
                list(re.finditer(r'\bwith\s*\(\s*[\w.?!]*' + v + r'\s*\)\s*\{', s.m)):
            if re.search(r'(?<![\w.])(?:(?:it|this)\s*\.\s*)?(?:setLayoutManager\s*\(|layoutManager\s*=(?!=))', block(s.m, b.end() - 1)):
                return True
        if depth:
            continue
        for a in re.finditer(v + r'[!?]*\s*[,)]', s.m):
            call = argument_of(s.m, a.start())
            for t, at in methods.get(call[0], ()) if call else ():
                params = re.match(r'\s*(?:fun\s+)?[^(]*\(([^)]*)\)', t.m[at:at + 600])
                ps = [re.search(r'(\w+)\s*(?::|$)', p.strip()) for p in params.group(1).split(',')] if params else []
                ps = [p.group(1) for p in ps if p]
                param = call[2] or (ps[call[1]] if call[1] < len(ps) else None)
                if param in ps and gives_lm(Body(t, at), [r'\b' + param + r'\b'], methods, 1):
                    return True
    return False


def argument_of(m, pos):
    """(the method called, the argument's index, its Kotlin argument name or None) for an argument at POS of masked
    text M, or None when POS is no argument."""
    depth, commas, i = 0, 0, pos - 1
    while i >= 0 and pos - i < 3000:
        c = m[i]
        if c in ')]}':
            depth += 1
        elif c in '([{':
            if depth:
                depth -= 1
            elif c != '(':
                return None
            else:
                name = re.search(r'(\w+)\s*(?:<[^()]*>)?\s*$', m[max(0, i - 200):i])
                named = re.search(r'[(,]\s*(\w+)\s*=\s*$', m[i:pos])
                return (name.group(1), commas, named.group(1) if named else None) if name else None
        elif c == ',' and not depth:
            commas += 1
        elif c == ';' and not depth:
            return None
        i -= 1
    return None


def sets_adapter(s, views):
    """Whether source S sets an adapter on the list that VIEWS name."""
    return any(re.search(v + r'\s*[?!]*\s*\.\s*(?:setAdapter\s*\(|adapter\s*=(?!=)|(?:apply|run|also|let)\s*\{)', s.m)
               for v in views)


class Body:
    """The body of the method declared at AT in source S, where a parameter's layout manager is looked for."""
    def __init__(self, s, at):
        self.m = block(s.m, at)


def main():
    srcs = load()
    rv = list_classes(srcs)
    methods = defaultdict(list)  # method name -> [(source, offset)]
    for s in srcs:
        for d in re.finditer(r'(?:\bfun\s+(?:[\w.]+\.)?|\b[\w.<>\[\]]+\s+)(\w+)\s*\([^()]*\)\s*(?::\s*[\w.?<>]+\s*)?(?:throws\s+[\w., ]+)?\{', s.m):
            if d.group(1) not in ('if', 'for', 'while', 'switch', 'catch', 'synchronized'):
                methods[d.group(1)].append((s, d.start(1)))
    by_class, fq_src = defaultdict(list), {s.package + '.' + c[0]: s for s in srcs for c in s.classes}
    for s in srcs:
        for name, _, _ in s.classes:
            by_class[name].append(s)
    files = sorted(glob.glob(LAYOUTS + '/*.xml'))
    texts = {os.path.basename(f)[:-4]: open(f, encoding='utf-8').read() for f in files}
    ids_in, hosts = defaultdict(set), defaultdict(set)
    roots = {n: re.search(r'<[A-Za-z][^>]*', re.sub(r'<!--.*?-->', '', t, flags=re.S))[0] for n, t in texts.items()}
    tab_rows = {n for n, r in roots.items() if re.search(r'id/(?:\w+_)?tab(?:_\w+)?"', r)}  # the root has a tab's id
    for name, t in texts.items():
        for i in re.finditer(r'android:id="@\+?id/(\w+)"', t):
            ids_in[i.group(1)].add(name)
        for i in re.finditer(r'<include\b[^>]*\blayout="@layout/(\w+)"', t):
            hosts[i.group(1)].add(name)

    def with_hosts(name, seen=()):
        out = {name}
        for h in hosts[name] - set(seen):
            out |= with_hosts(h, seen + (name,))
        return out
    id_refs, layout_refs = defaultdict(set), defaultdict(set)
    for s in srcs:
        for r in re.finditer(r'\bR2?\.id\.(\w+)', s.m):
            id_refs[r.group(1)].add(s)
        for r in re.finditer(r'\bR2?\.layout\.(\w+)|\b(\w+Binding)\b', s.m):
            layout_refs[r.group(1) or r.group(2)].add(s)

    named, left = defaultdict(list), defaultdict(list)
    changed = 0
    for f in files:
        name = os.path.basename(f)[:-4]
        text = texts[name]
        edits = []
        for t in re.finditer(r'<([\w.]+)\b([^>]*?)(/?)>', text):
            if t.group(1) not in rv:
                continue
            attrs = t.group(2)
            vid = re.search(r'android:id="@\+?id/(\w+)"', attrs)
            label = name + ('/' + vid.group(1) if vid else '')
            if re.search(r'\b[\w-]+:layoutManager\s*=', attrs):
                left['its layout names one already'].append(label)
                continue
            if rv[t.group(1)][0]:
                left['the view sets its own (a RecyclerView subclass)'].append(label)
                continue
            mine = set().union(*(layout_refs[n] | layout_refs[binding(n)] for n in with_hosts(name)))
            handle, names = r'\bR2?\.layout\.' + name + r'\b', set()  # a list with no id: the layout's view
            owners = {s for s in layout_refs[name]}
            if vid:
                vid = vid.group(1)
                handle, names = r'\bR2?\.id\.' + vid + r'\b', {camel(vid)}
                owners = {s for s in id_refs[vid] if s in mine} | \
                         {s for s in mine if re.search(r'(?:\.\s*|^\s*)' + camel(vid) + r'\b', s.m, re.M)}
                if not owners:  # found by id alone: the files that use no other layout holding the id
                    other = set().union(set(), *(layout_refs[n] | layout_refs[binding(n)]
                                                 for o in ids_in[vid] - {name} for n in with_hosts(o)))
                    owners = id_refs[vid] - other
            fills, gives, evidence, rows = [], [], '', ''
            for s in owners:
                views = views_of(s, handle, names)
                given = gives_lm(s, views, methods)
                fills.append(sets_adapter(s, views))
                # an id that the file returns: its base class finds the view through that method
                for ret in re.finditer(r'\b(\w+)\s*\(\s*\)\s*(?::\s*Int\s*)?(?:\{\s*return|=)\s*' + handle, s.m):
                    for base in [s] + [b for c in s.classes if c[1] for b in by_class[c[1].split('.')[-1]]]:
                        fills[-1] = True
                        given = given or gives_lm(base, views_of(base, r'\b' + ret.group(1) + r'\s*\(\s*\)'), methods)
                gives.append(given)
                about = '\n'.join(text_about(s, views)) + '\n'
                evidence, rows = evidence + about, rows + adapters_of(s, about, fq_src)
            # given when every file that sets an adapter on the list (else any file that names it) gives one
            if any(fills) and all(g for f, g in zip(fills, gives) if f) or not any(fills) and any(gives):
                left['the code gives it one'].append(label)
                continue
            kind = choose(evidence, rows, tab_rows)
            base = 'android.support.v7.widget.' if rv[t.group(1)][1] else 'androidx.recyclerview.widget.'
            lines = [('layoutManager', base + ('GridLayoutManager' if kind[0] == 'grid' else 'LinearLayoutManager'))]
            if kind[0] == 'grid':
                lines.append(('spanCount', kind[1]))
            if kind[0] == 'horizontal':
                lines.append(('android:orientation', 'horizontal'))
            named[kind[0]].append(label)
            edits.append((t, lines))
        if edits:
            write(f, text, edits)
            changed += 1
    total = sum(map(len, named.values()))
    print('%d lists named their layout manager (in %d layouts); %d lists left:' % (total, changed, sum(map(len, left.values()))))
    for what, group in (('named', named), ('left', left)):
        for why, labels in sorted(group.items(), key=lambda kv: -len(kv[1])):
            print('  %4d  %s%s' % (len(labels), 'named: ' if what == 'named' else '', why))
            if '-v' in sys.argv:
                for label in sorted(labels):
                    print('          ' + label)


def text_about(s, views):
    """The statements of S that name the list (where the code shows what kind of list it is)."""
    for v in views:
        for a in re.finditer(v, s.m):
            line = s.m[max(s.m.rfind('\n', 0, a.start()), s.m.rfind(';', 0, a.start())) + 1:
                       min(x for x in (s.m.find('\n', a.end()), s.m.find(';', a.end()), len(s.m)) if x >= 0)]
            yield line
            if re.search(r'\.\s*(?:apply|run|also|let)\s*\{\s*$|addItemDecoration\s*\(\s*new\s+[\w.]+\s*\(\s*\)\s*\{',
                         line):
                yield block(s.m, a.start())  # a block run on the list, or a decoration it makes there
            d = re.search(r'addItemDecoration\s*\(\s*(\w+)\s*\)', line)
            if d:  # the decoration made on another line
                for made in re.finditer(r'\b' + d.group(1) + r'\s*=\s*[^;\n]*', s.m):
                    yield made.group(0)


def adapters_of(s, text, fq_src):
    """The adapters that statements TEXT of source S set on the list: the statements making them, and their classes."""
    out = ''
    for a in re.findall(r'(?:\badapter\s*=(?!=)|\bsetAdapter\s*\()\s*(?:new\s+)?(\w+)', text):
        made = [m[0] for m in re.finditer(r'\b' + a + r'\b[^=;\n]*=\s*(?:new\s+)?[A-Z]\w*\s*\([^;]*?\)\s*[;\n{]', s.m)]
        for c in ([a] if a[0].isupper() else []) + [re.search(r'=\s*(?:new\s+)?(\w+)', m).group(1) for m in made]:
            out += '\n'.join(made) + '\n' + (fq_src[s.resolve(c)].m if s.resolve(c) in fq_src else '')
    return out


def choose(evidence, rows, tab_rows):
    """('grid', span), ('horizontal',) or ('vertical',) from the code's statements about the list and ROWS, the text
    that makes its adapters and their classes (TAB_ROWS: the row layouts that are tabs)."""
    grid = re.search(r'\bnew\s+(\w*Grid\w*Decoration)\s*\(\s*(\d+)|\b(\w*Grid\w*Decoration)\s*\(\s*(\d+)', evidence)
    if grid:
        return 'grid', grid.group(2) or grid.group(4)
    if re.search(r'\bGridLayoutManager\b', evidence):
        return 'grid', '2'
    cells = re.search(r'\bwidth\s*=[^;]*?ScreenWidth\w*\s*\([^;]*?\)\s*/\s*(\d+)', rows)
    if cells:
        return 'grid', cells.group(1)
    sideways = re.search(r'outRect\.(?:left|right)\s*=', evidence) and not re.search(r'outRect\.(?:top|bottom)\s*=', evidence)
    if re.search(r'canScrollHorizontally\s*\(|\bnew\s+\w*RightDecoration\b|\b\w*RightDecoration\s*\(', evidence) or sideways or \
            any(re.search(r'\bR2?\.layout\.%s\b|\b%s\b' % (r, binding(r)), rows) for r in tab_rows):
        return ('horizontal',)
    return ('vertical',)


def write(f, text, edits):
    """Adds the attributes as lines after each view's start tag line, and xmlns:app on the root if needed."""
    prefix = re.search(r'xmlns:([\w-]+)\s*=\s*"' + re.escape(RES_AUTO) + '"', text)
    app = prefix.group(1) if prefix else 'app'
    out, last = [], 0
    for t, lines in edits:
        end = t.end() - (2 if t.group(3) else 1)
        out.append(text[last:end])
        indent = re.match(r'\s*', text[text.rfind('\n', 0, t.start()) + 1:]).group(0) + '    '
        for k, v in lines:
            out.append('\n%s%s="%s"' % (indent, k if ':' in k else app + ':' + k, v))
        last = end
    out.append(text[last:])
    text = ''.join(out)
    if not prefix:
        root = re.search(r'<[A-Za-z_][\w.:-]*', re.sub(r'<\?.*?\?>|<!--.*?-->', lambda m: ' ' * len(m.group(0)), text, flags=re.S))
        android = re.search(r'\s+xmlns:android\s*=\s*"[^"]*"', text[root.end():])
        at = root.end() + (android.end() if android and text[root.end():root.end() + android.start()].count('>') == 0 else 0)
        text = text[:at] + ' xmlns:app="' + RES_AUTO + '"' + text[at:]
    open(f, 'w', encoding='utf-8').write(text)


if __name__ == '__main__':
    main()
