#!/usr/bin/env python3
"""Give the controls of the project's layouts (src/main/res/layout*) that show no word a short plain word.
usage: python3 tools/layout-words.py [-v]   (from anywhere; edits the layouts and writes src/main/res/values/words_strings.xml)
Every Button (or subclass, but ToggleButton), and every other TextView (or subclass) that the code makes clickable (a
click listener or click call on it, @OnClick or an onClick case naming its id, android:onClick) or whose id names it a
title, tab or label (unless it starts gone), gets android:text="@string/WORD" when it has an id, no text or hint, and
no code sets its text or hint; an EditText with an id and no hint gets android:hint="@string/WORD" unless code sets its hint. A button or clickable
text whose text the code sets only on some paths (in a branch: if, else, switch, when, catch, a loop, a lambda's arrow;
or in a setter, setX, that callers may leave uncalled) gets its word too, which the code's text then replaces.
WORD comes from the id: its last word once view-type words (tv, btn, et ...) are dropped, with the words before it
while the first is weak or a Java keyword (btn_sign_in -> sign_in); the whole id where that gives no name (tv_1).
Its text is the name's words, as the project's other strings have; a string of that name that res/values* already
holds is used as it is, the others are written to words_strings.xml, which the script makes anew from the layouts.
What code does to a view is read from the sources (src/main/java, stubs): views reached by findViewById and the
like, butterknife, view and data binding fields (the id in camel case), holder helpers taking the id. A file that
inflates or binds layouts holding the id speaks of the view in those layouts (and what they include) only; any other
file speaks of the id in every layout. Only the attribute is added, after the id; the rest of each file stays as it
is. An empty, no-result, error or no-more layout (by its name: content_empty_search_no_result, item_no_more ...) that
holds no view and that the code shows as it is, looking no view up in it, gets one text with its state's word (a
TextView line in its group root, or the text on its text root; see state_words). Running it again changes nothing;
run it again after layouts or code change. -v lists those layouts, given their word and left, by why.
Left as they are: the views of FILLED, whose words their own code fills, though another file clicks an id of that name.
"""
import os, re, glob, sys
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
RES = ROOT + '/src/main/res'
OWN = RES + '/values/words_strings.xml'
ANDROID_NS = 'http://schemas.android.com/apk/res/android'

TEXT = {'TextView', 'AppCompatTextView', 'CheckedTextView', 'AppCompatCheckedTextView', 'MaterialTextView', 'EmojiTextView'}
BUTTON = {'Button', 'CompoundButton', 'CheckBox', 'RadioButton', 'Switch', 'AppCompatButton', 'AppCompatCheckBox',
          'AppCompatRadioButton', 'SwitchCompat', 'MaterialButton', 'MaterialCheckBox', 'MaterialRadioButton',
          'SwitchMaterial', 'Chip'}
EDIT = {'EditText', 'AutoCompleteTextView', 'MultiAutoCompleteTextView', 'AppCompatEditText', 'TextInputEditText',
        'AppCompatAutoCompleteTextView', 'AppCompatMultiAutoCompleteTextView', 'MaterialAutoCompleteTextView'}
OWN_WORDS = {'ToggleButton', 'AppCompatToggleButton', 'Chronometer', 'TextClock', 'ImageButton', 'FloatingActionButton'}
NOISE = {'m', 'tv', 'txt', 'text', 'textview', 'btn', 'bt', 'button', 'et', 'edt', 'edit', 'edittext', 'cb',
         'checkbox', 'ckbox', 'chk', 'rb', 'radio', 'radiobutton', 'ctv', 'atv', 'view', 'v', 'id', 'item', 'iv', 'bg', 'll',
         'rl', 'fl', 'cl'}
WEAK = {'in', 'out', 'on', 'off', 'up', 'down', 'now', 'all', 'to', 'of', 'the', 'a', 'an', 'it', 'me', 'my', 'no', 'not',
        'is', 'at', 'by', 'for', 'with', 'and', 'or', 'one', 'two', 'new', 'old', 'left', 'right', 'top', 'bottom',
        'center', 'mid', 'middle', 'first', 'second', 'title', 'label', 'lable', 'tab', 'tabs', 'input'}
FILLED = {('layout_plan_detail_live_task', 'tv_course_time')}  # (layout, id): its code fills the words; a holder's clicked
KEYWORDS = set('abstract assert boolean break byte case catch char class const continue default do double else enum '
               'extends final finally float for goto if implements import instanceof int interface long native new '
               'package private protected public return short static strictfp super switch synchronized this throw '
               'throws transient try void volatile while true false null'.split())


def camel(i):
    return re.sub(r'_([a-zA-Z0-9])', lambda m: m.group(1).upper(), i)


def sources():
    for top in (ROOT + '/src/main/java', ROOT + '/stubs'):
        for d, _, fs in os.walk(top):
            for f in fs:
                if f.endswith('.java') or f.endswith('.kt'):
                    yield os.path.join(d, f), open(os.path.join(d, f), encoding='utf-8', errors='replace').read()


RID = re.compile(r'\bR2?\.id\.(\w+)')
SET_CALL = re.compile(r'\.\s*(?:(?:set\w*Text|append)\s*\(|text\s*=(?!=))')
HINT_CALL = re.compile(r'\.\s*(?:setHint\s*\(|hint\s*=(?!=))')
CLICK_CALL = re.compile(r'\.\s*\w*[Cc]lick\w*\s*[({]')
RECEIVER = re.compile(r'(\.\s*)?\b(\w+)\s*(?:\.get\([^()]*\)|\[[^\]]*\])?\s*[?!]*\s*$')
TEXT_ARG = re.compile(r'(Text|Hint)\w*\s*\(\s*((?:\w+\s*[?!]*\.\s*)*)(\w+)\s*[,)]')
CLICK_ON_FOUND = re.compile(r'\bR2?\.id\.(\w+)\s*\)\s*[?!]*\s*\.\s*\w*[Cc]lick\w*\s*[({]')  # findViewById(R.id.X).setOnClickListener
CLICK_ARGS = re.compile(r'[Cc]lick\w*\s*\(([^()]*)\)')
CLICK_ANN = re.compile(r'@\w*Click\w*\s*\(([^)]*)\)')
CASE_AFTER = re.compile(r'\s*(?:==|(?:,\s*R2?\.id\.\w+\s*)*->)')
BIND_ANN = re.compile(r'@BindViews?\s*\(\s*\{?([^)}]*)\}?\s*\)')
AFTER_ID = re.compile(r'[>)\s]*[?!]*\s*\.\s*(?:(set\w*Text|append)\s*\(|text\s*=(?!=)|(setHint\s*\(|hint\s*=(?!=)))')


def bound_name(prefix):
    """The variable that a statement ending in PREFIX + R.id.X assigns the view to, if any."""
    m = re.search(r'(\w+)\s*(?::\s*[\w.<>?, ]+)?\s+by\s+\w+\s*[({][^=]*$', prefix)
    if m:
        return m.group(1)
    eq = [m.start() for m in re.finditer(r'(?<![=!<>+\-*/%&|^])=(?![=>])', prefix)]
    if eq:
        m = re.search(r'(\w+)\s*(?:\[[^\]]*\])?\s*(?::\s*[\w.<>?, ]+)?\s*$', prefix[:eq[-1]])
        if m:
            return m.group(1)


def layout_index():
    """Each layout's text, the ids it holds, the layouts it includes (all the way down), and binding class -> layout."""
    text, ids, inc = {}, {}, {}
    for f in sorted(glob.glob(RES + '/layout*/*.xml')):
        name = os.path.basename(f)[:-4]
        text[f] = open(f, encoding='utf-8').read()
        ids.setdefault(name, set()).update(re.findall(r'"@\+?id/(\w+)"', text[f]))
        inc.setdefault(name, set()).update(re.findall(r'layout="@layout/(\w+)"', text[f]))
    for _ in range(8):
        for n in inc:
            inc[n] |= {y for x in inc[n] for y in inc.get(x, ())}
    binding = {''.join(p[:1].upper() + p[1:] for p in n.split('_')) + 'Binding': n for n in ids}
    return text, ids, inc, binding


def code_index(inc, binding):
    """What the sources do to views: {'text'|'hint'|'click': {id or ('camel', field): [scope...]}}, and the class tree
    (name -> parent). A scope is the set of layouts (with what they include) that the file names, None if it names none."""
    facts, parents = {'text': {}, 'some_text': {}, 'hint': {}, 'click': {}}, {}
    for path, s in sources():
        for m in re.finditer(r'\bclass\s+(\w+)(?:\s*<[^{>]*>)?\s+extends\s+([\w.]+)', s):
            parents.setdefault(m.group(1), m.group(2).split('.')[-1])
        if path.endswith('.kt'):
            for m in re.finditer(r'\bclass\s+(\w+)', s):
                i, depth, stop = m.end(), 0, min(len(s), m.end() + 1000)
                while i < stop and (depth or s[i] not in ':{\n=' or s[i] == '\n' and s[i - 1] in ',('):
                    depth += {'(': 1, ')': -1}.get(s[i], 0)
                    i += 1
                t = re.match(r':\s*([\w.]+)\s*\(', s[i:i + 200])
                if t:
                    parents.setdefault(m.group(1), t.group(1).split('.')[-1])
        if 'id.' not in s and 'Binding' not in s:
            continue
        named = set(re.findall(r'\bR2?\.layout\.(\w+)', s)) | {binding[b] for b in re.findall(r'\b[A-Z][A-Za-z0-9]*?Binding\b', s) if b in binding}
        scope = frozenset(named | {y for x in named for y in inc.get(x, ())}) or None
        found = {'text': set(), 'hint': set(), 'click': set()}
        always, recv_always = set(), set()  # the text sets not only on some paths (see on_some_paths)
        names = {}
        lines = s.split('\n')
        offset = 0
        for n, line in enumerate(lines):
            offset, start = offset + len(line) + 1, offset
            for m in RID.finditer(line):
                i, prefix = m.group(1), line[:m.start()]
                if n and (not prefix.strip() or prefix.rstrip().endswith(('(', ','))) and lines[n - 1].rstrip().endswith(('=', '(')):
                    prefix = lines[n - 1] + ' ' + prefix
                b = bound_name(prefix)
                if b:
                    names.setdefault(b, set()).add(i)
                if re.search(r'(\bcase|==)\s*$', prefix) or CASE_AFTER.match(line, m.end()):  # onClick's switch
                    found['click'].add(i)
                a = AFTER_ID.match(line, m.end())
                if a:
                    found['hint' if a.group(2) else 'text'].add(i)
                    if not a.group(2) and not on_some_paths(s, start + m.start()):
                        always.add(i)
        for m in BIND_ANN.finditer(s):
            tail = s[m.end():m.end() + 300]
            k = re.match(r'\s*(?:@\w+(?:\([^)]*\))?\s*)*(?:(?:public|private|protected|internal|lateinit|open|override)\s+)*(?:var|val)\s+(\w+)', tail)
            b = k.group(1) if k else (re.findall(r'\w+', tail.split(';')[0].split('=')[0]) or [None])[-1]
            if b:
                names.setdefault(b, set()).update(RID.findall(m.group(1)))
        recv = {kind: set() for kind in facts}  # the names that views are reached by: (name, whether after a dot)
        for kind, call in (('text', SET_CALL), ('hint', HINT_CALL), ('click', CLICK_CALL)):
            for m in call.finditer(s):
                k = RECEIVER.search(s, max(0, m.start() - 80), m.start())
                if k:
                    recv[kind].add((k.group(2), bool(k.group(1))))
                    if kind == 'text' and not on_some_paths(s, m.start()):
                        recv_always.add((k.group(2), bool(k.group(1))))
        for m in TEXT_ARG.finditer(s):
            kind = 'hint' if m.group(1) == 'Hint' else 'text'
            q = m.group(2).replace(' ', '')
            part = on_some_paths(s, m.start())
            if q in ('R.id.', 'R2.id.'):
                found[kind].add(m.group(3))
                if not part:
                    always.add(m.group(3))
            else:
                recv[kind].add((m.group(3), bool(q)))
                if not part:
                    recv_always.add((m.group(3), bool(q)))
        for m in CLICK_ARGS.finditer(s):
            for a in m.group(1).split(','):
                k = re.fullmatch(r'\s*(?:(R2?\.id\.)|((?:\w+\s*[?!]*\.\s*)*))(\w+)\s*', a)
                if k and k.group(1):
                    found['click'].add(k.group(3))
                elif k:
                    recv['click'].add((k.group(3), bool(k.group(2))))
        for m in CLICK_ANN.finditer(s):
            found['click'].update(RID.findall(m.group(1)))
        found['click'].update(CLICK_ON_FOUND.findall(s))
        for kind in ('text', 'hint', 'click'):
            for b, dot in recv[kind]:
                got = set(names.get(b, set()))
                if 'Binding' in s and (dot or b not in names):  # binding fields: the ids in camel case
                    got.add(('camel', b))
                found[kind] |= got
                if kind == 'text' and (b, dot) in recv_always:
                    always.update(got)
            for i in found[kind]:
                facts['some_text' if kind == 'text' and i not in always else kind].setdefault(i, set()).add(scope)
    return facts, parents


def on_some_paths(s, pos):
    """Whether the statement at POS of source S runs on some paths only: in a branch (if, else, switch, when, catch, a
    loop, a lambda's arrow) or in a setter (setX, which callers may leave uncalled), up to its method."""
    line = s[s.rfind('\n', 0, pos) + 1:pos]
    if re.search(r'\bif\s*\(|\belse\b|->', line):
        return True
    depth, i = 0, pos - 1
    while i >= 0:
        c = s[i]
        if c == '}':
            depth += 1
        elif c == '{':
            if depth:
                depth -= 1
            else:
                head = s[max(0, i - 300):i]
                head = head[max(head.rfind(';'), head.rfind('{'), head.rfind('}')) + 1:]
                if re.search(r'\b(?:if|else|switch|case|when|catch|while|for|do)\b|->\s*$', head):
                    return True
                k = re.search(r'\bfun\s+(?:<[^>]*>\s*)?(?:[\w.]+\.)?(\w+)\s*\(|\b(\w+)\s*\([^;{}]*\)\s*(?:throws\s+[\w.,\s]+)?$', head)
                if re.search(r'\b(?:class|interface|object)\b', head):
                    return False
                if k:
                    return bool(re.fullmatch(r'set[A-Z]\w*', k.group(1) or k.group(2)))
        i -= 1
    return False


def family(tag, parents):
    """'text', 'button', 'edit' or None for a layout tag's class."""
    name = tag.split('.')[-1]
    for _ in range(20):
        for kind, names in (('skip', OWN_WORDS), ('edit', EDIT), ('button', BUTTON), ('text', TEXT)):
            if name in names:
                return None if kind == 'skip' else kind
        if name not in parents:
            break
        name = parents[name]
    if name.endswith('EditText'):
        return 'edit'
    if name.endswith(('ToggleButton', 'ImageButton', 'ActionButton')):
        return None
    if name.endswith(('Button', 'CheckBox')):
        return 'button'
    if name.endswith('TextView'):
        return 'text'


def tokens(i):
    """The words of an id, lower case (tv_sign_in, tvSignIn -> tv sign in); check box, edit text ... as one word."""
    toks = [t.lower() for p in i.split('_') for t in re.findall(r'[A-Z]+(?![a-z])|[A-Z]?[a-z]+|\d+', p)]
    for n in range(len(toks) - 1, 0, -1):
        if toks[n - 1] + toks[n] in ('checkbox', 'edittext', 'textview', 'radiobutton'):
            toks[n - 1:n + 1] = [toks[n - 1] + toks[n]]
    return toks


def word(i):
    """The string name for view id I: its last plain word, with the words before it while the first is weak or a Java
    keyword; the whole id where that gives no name."""
    toks = tokens(i)
    core = [t for t in toks if t not in NOISE] or toks[-1:]
    w = [core.pop()]
    while core and (w[0] in WEAK or w[0].isdigit() or len(w[0]) == 1 or w[0] in KEYWORDS):
        w.insert(0, core.pop())
    name = '_'.join(w)
    return name if name[0].isalpha() and name not in KEYWORDS else '_'.join(toks)


def defined_strings():
    have = {}
    for f in glob.glob(RES + '/values*/*.xml'):
        if os.path.abspath(f) != os.path.abspath(OWN):
            for m in re.finditer(r'<(?:string|item\s+type="string")\s+name="([^"]+)"[^>]*>(.*?)</', open(f, encoding='utf-8').read(), re.S):
                have[m.group(1)] = m.group(2)
    return have


TAG = re.compile(r'<!--.*?-->|<!\[CDATA\[.*?\]\]>|<[?!].*?>|<([A-Za-z_][\w.:-]*)((?:\s+[\w.:-]+\s*=\s*(?:"[^"]*"|\'[^\']*\'))*)\s*/?>', re.S)
ATTR = re.compile(r'([\w.:-]+)\s*=\s*(?:"([^"]*)"|\'([^\']*)\')')


def main():
    texts, ids, inc, binding = layout_index()
    facts, parents = code_index(inc, binding)
    where = {}
    for n, held in ids.items():
        for i in held:
            where.setdefault(i, set()).add(n)

    def does(kind, i, layout):
        """Whether code does KIND to view I of LAYOUT: a file that names no layout of I speaks of every I."""
        return any(sc is None or layout in sc or not sc & where[i]
                   for sc in facts[kind].get(i, set()) | facts[kind].get(('camel', camel(i)), set()))
    have = defined_strings()
    used, changed, given = set(), 0, 0
    for f, s in texts.items():
        layout = os.path.basename(f)[:-4]
        ns = re.search(r'xmlns:([\w-]+)\s*=\s*"' + re.escape(ANDROID_NS) + '"', s)
        a = ns.group(1) if ns else 'android'
        edits = []
        for m in TAG.finditer(s):
            if not m.group(1):
                continue
            attrs = {k: (v1 if v1 is not None else v2, am) for am in ATTR.finditer(m.group(2)) for k, v1, v2 in [am.groups()]}
            tag = attrs['class'][0] if m.group(1) == 'view' and 'class' in attrs else m.group(1)
            kind = family(tag, parents)
            idv = attrs.get(a + ':id', ('', None))
            k = re.fullmatch(r'@\+?id/(\w+)', idv[0])
            if not kind or not k or (layout, k.group(1)) in FILLED:
                continue
            i = k.group(1)
            names = (word(i), '_'.join(tokens(i)))
            if any(n in (a + ':text', a + ':hint') or v.startswith('@{') and re.search('text|hint', n, re.I)
                   for n, (v, _) in attrs.items()):
                used.update(v[8:] for n, (v, _) in attrs.items() if n in (a + ':text', a + ':hint') and v.startswith('@string/') and v[8:] in names)
                continue
            if kind == 'edit':
                attr = None if does('hint', i, layout) else 'hint'
            elif does('text', i, layout) or does('hint', i, layout):
                attr = None
            elif kind == 'button' or does('click', i, layout) or a + ':onClick' in attrs:
                attr = 'text'  # a key: a word by default where the code sets its text on some paths only
            elif re.search(r'(^|_)(\w*title|tabs?\d*|\w*label|\w*lable)(_|\d|$)', i.lower()) and not does('some_text', i, layout)\
                    and attrs.get(a + ':visibility', ('',))[0] != 'gone':
                attr = 'text'
            else:
                attr = None
            if not attr:
                continue
            name = names['%' in have.get(names[0], '')]  # a format string of that name shows no plain word
            used.add(name)
            pos = m.start(2) + idv[1].end()
            line_start = s.rfind('\n', 0, m.start(2) + idv[1].start()) + 1
            indent = s[line_start:m.start(2) + idv[1].start()]
            sep = '\n' + indent if not indent.strip() else ' '  # the id on a line of its own: so is the word
            edits.append((pos, '%s%s:%s="@string/%s"' % (sep, a, attr, name)))
        if edits:
            for pos, t in sorted(edits, reverse=True):
                s = s[:pos] + t + s[pos:]
            open(f, 'w', encoding='utf-8').write(s)
            changed += 1
            given += len(edits)
    states = state_words(parents, have, used)
    # the strings file: the words the layouts give these views (as this script names them) that no other values file holds
    keep = sorted(used - set(have))
    out = '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + ''.join(
        '<string name="%s">%s</string>\n' % (n, n.replace('_', ' ')) for n in keep) + '</resources>\n'
    if not os.path.exists(OWN) or open(OWN, encoding='utf-8').read() != out:
        open(OWN, 'w', encoding='utf-8').write(out)
    print('%d views given a word in %d layouts; %d strings in %s' % (given, changed, len(keep), os.path.relpath(OWN, ROOT)))
    print('%d empty, no-result, error and no-more layouts given their word; %d left:' % (
        len(states['given']), sum(len(v) for k, v in states.items() if k != 'given')))
    for why, names in sorted(states.items(), key=lambda kv: -len(kv[1])):
        if why != 'given' or '-v' in sys.argv:
            print('  %4d  %s' % (len(names), why))
            for n in names if '-v' in sys.argv else ():
                print('          ' + n)


STATE = re.compile(r'(?:^|_)(empty|error|no_result|no_more)(?=_|$)')
LOOKUP = re.compile(r'findViewById|\bR2?\.id\.|@BindView|ButterKnife\.bind|Binding\.bind\s*\(|\bgetView\s*\(\s*R')


def state_words(parents, have, used):
    """Give each written empty, no-result, error or no-more layout (by its name) that holds no view, and that the code
    inflates and shows as it is, one text with its state's word: a TextView in its group root, or the word on its text
    root. The word is the last state its name holds (content_empty_search_no_result: no_result), its text as the
    words file's (a string of that name that res/values* holds is used as it is). The code shows it as it is where a
    file other than its own binding class names it (R.layout.X, XBinding) and neither the method naming it, nor the
    class of a method that only gives it (getLayoutId ...), nor a view holder class made there, looks a view up
    (findViewById, R.id, @BindView, a binding's bind); a view class's own layout (one its users fill) is left. Returns
    the layouts given their word ('given') and those left, by why."""
    out = {'given': []}
    files = {os.path.basename(f)[:-4]: f for f in sorted(glob.glob(RES + '/layout*/*.xml'))}
    cands = {n: STATE.findall(n)[-1] for n in files if STATE.search(n)}
    srcs = [(p, t) for p, t in sources() if p.startswith(ROOT + '/src/main/java')]
    for n, word in sorted(cands.items()):
        text = open(files[n], encoding='utf-8').read()
        els = [m for m in TAG.finditer(text) if m.group(1) not in (None, 'layout', 'data', 'variable', 'import')]
        if not els:
            continue
        root, ns = els[0], re.search(r'xmlns:([\w-]+)\s*=\s*"' + re.escape(ANDROID_NS) + '"', text)
        a = ns.group(1) if ns else 'android'
        kind = family(root.group(1), parents)
        line = '<TextView %s:layout_width="wrap_content" %s:layout_height="wrap_content" %s:text="@string/%s"/>' % (
            a, a, a, word)
        if kind in ('text', 'button') and len(els) == 1 and not re.search(r'\b' + a + r':(?:text|hint)\s*=', root.group(0)):
            edit = (root.end(2), ' %s:text="@string/%s"' % (a, word))
        elif kind is None and len(els) == 1 and root.group(0).endswith('/>') and layout_class(root.group(1), parents):
            close = '</%s>' % root.group(1)
            edit = (root.end(2), '>\n' + line + '\n' + close, root.end())
        elif len(els) == 1 and '@string/%s"' % word in root.group(0) or len(els) == 2 and els[1].group(0) == line:
            used.add(word)  # given before
            out['given'].append(n)
            continue
        elif len(els) == 1 and kind is None:
            out.setdefault('its root is a plain view, no group or text', []).append(n)
            continue
        else:
            continue  # holds views, or its text
        camel = ''.join(x[:1].upper() + x[1:] for x in n.split('_')) + 'Binding'
        named = re.compile(r'\bR2?\.layout\.' + n + r'\b|\b' + camel + r'\b')
        users = [(p, t) for p, t in srcs if named.search(t) and not p.endswith('/databinding/%s.java' % camel)]
        why = None if users else 'named by no code (or only by its own binding class)'
        for p, t in users:
            for m in named.finditer(t):
                cls = enclosing_class(t, m.start())
                if cls and layout_class(cls, parents):
                    why = why or 'a view class\'s own layout, which its users fill'
                elif looks_up(t, m, srcs):
                    why = why or 'the code looks views up in it'
        if why:
            out.setdefault(why, []).append(n)
            continue
        text = text[:edit[0]] + edit[1] + text[edit[2] if len(edit) == 3 else edit[0]:]
        open(files[n], 'w', encoding='utf-8').write(text)
        used.add(word)
        out['given'].append(n)
    return out


def layout_class(name, parents):
    """Whether a view class (by its parents) is a group, a view that holds others."""
    name = name.split('.')[-1]
    for _ in range(20):
        if name.endswith(('Layout', 'ViewGroup')) or name in ('ViewGroup', 'ScrollView', 'CardView'):
            return True
        if name not in parents:
            return False
        name = parents[name]


def braces_around(t, pos):
    """The offsets of the open braces around POS in source T, innermost first."""
    depth, out = 0, []
    for i in range(pos - 1, -1, -1):
        if t[i] == '}':
            depth += 1
        elif t[i] == '{':
            if depth:
                depth -= 1
            else:
                out.append(i)
    return out


def enclosing_class(t, pos):
    for b in braces_around(t, pos):
        c = re.search(r'\b(?:class|object)\s+(\w+)[^{};]*$', t[max(0, b - 400):b])
        if c:
            return c.group(1)


def looks_up(t, m, srcs):
    """Whether the code around layout reference M in source T looks a view up in the inflated layout: on the variable
    it is inflated into, in a view holder made with it, or, where a method only gives the layout, in the views inflated
    from that method (in its class's whole body where that names no other layout)."""
    braces = braces_around(t, m.start())
    if not braces:
        return False
    body = t[braces[0]:match_close(t, braces[0])]
    line = t[t.rfind('\n', 0, m.start()) + 1:m.start()]
    gives, cls = None, body  # the method that only gives the layout, and its class
    if re.fullmatch(r'\{\s*return\s+[\w.]+\s*;?\s*\}', body) and len(braces) > 1:
        gives = re.search(r'(\w+)\s*\([^()]*\)\s*(?::\s*Int\s*)?$', t[max(0, braces[0] - 200):braces[0]])
        cls = t[braces[1]:match_close(t, braces[1])]
    elif re.search(r'\bfun\s+\w+\s*\(\s*\)\s*(?::\s*Int\s*)?=\s*$', line):  # Kotlin's fun getLayoutId() = R.layout.X
        gives = re.search(r'\bfun\s+(\w+)', line)
    if gives:
        if len(set(re.findall(r'\bR2?\.layout\.\w+|\b[A-Z]\w*Binding\b', cls))) <= 1:
            return bool(LOOKUP.search(cls))
        views = re.findall(r'(\w+)\s*=\s*[^;=]*\b' + gives.group(1) + r'\s*\(', cls)
        return any(uses_view(cls, v) for v in views)
    start = max(t.rfind(';', 0, m.start()), t.rfind('{', 0, m.start()), t.rfind('}', 0, m.start())) + 1
    stmt = t[start:t.find(';', m.start()) if ';' in t[m.start():] else len(t)]
    v = re.search(r'(\w+)\s*(?::\s*[\w.?]+\s*)?=(?!=)', stmt)
    holders = set(re.findall(r'(\w*Holder)\s*(?:<[^<>()]*>)?\s*\(', stmt))
    rest = t[m.start():braces[0] + len(body)]
    end = re.search(r'\breturn\b[^;]*;|\b(?:case|default)\b', rest)  # the branch it is in ends there
    body = rest[:end.end() if end and end.group(0).startswith('return') else end.start() if end else len(rest)]
    if v:
        holders |= set(re.findall(r'(\w*Holder)\s*(?:<[^<>()]*>)?\s*\(\s*' + v.group(1) + r'\b', body))
        if uses_view(body, v.group(1)):
            return True
    # the holder class of this file, else of another
    return any(LOOKUP.search(class_body(t, h) or next((b for pp, tt in srcs if h in tt for b in [class_body(tt, h)] if b), ''))
               for h in holders)


def uses_view(text, v):
    return bool(re.search(r'\b' + v + r'\s*[?!]*\.\s*(?:findViewById|getView)\b|\bbind\s*\([^;]*\b' + v + r'\b', text))


def match_close(t, i):
    depth = 0
    for j in range(i, len(t)):
        depth += {'{': 1, '}': -1}.get(t[j], 0)
        if not depth:
            return j + 1
    return len(t)


def class_body(t, name):
    m = re.search(r'\bclass\s+' + name + r'\b[^{]*\{', t)
    return t[m.end() - 1:match_close(t, m.end() - 1)] if m else ''


if __name__ == '__main__':
    main()
