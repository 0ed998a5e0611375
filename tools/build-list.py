#!/usr/bin/env python3
"""Find the set of files under src/main/java that compile together (Kotlin + Java): the build's list.
usage: KOTLINC_CP=<kotlin-compiler-embeddable + parcelize class path> build-list.py CLASSPATH_FILE OUT_LIST [candidates-file]
CLASSPATH_FILE: `mvn dependency:build-classpath -DincludeScope=compile` plus a folder holding the AARs' classes;
R must be generated first (tools/android.sh), and is read from FX_R (default target/generated-sources/r).
Then tools/write-list.py OUT_LIST writes the list into pom.xml.
Candidates: every .java/.kt under src/main/java (or the given list). Stub sources (stubs/*/) and
generated R (target/generated-sources/r) are always in and must compile.
Writes OUT_LIST (accepted files, relative to src/main/java) and OUT_LIST.errors (first error per rejected file).
"""
import os, re, subprocess, sys, collections, time, shutil

ROOT = os.environ.get('FX_ROOT', os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
SRC = ROOT + '/src/main/java'
KCP = os.environ['KOTLINC_CP']
PARCELIZE = [p for p in KCP.split(':') if 'parcelize-compiler' in p][0]

cp = open(sys.argv[1]).read().replace('\x1b[0m', '').strip()
out_list = sys.argv[2]
if len(sys.argv) > 3:
    cands = [l.strip() for l in open(sys.argv[3]) if l.strip()]
else:
    cands = []
    for d, _, fs in os.walk(SRC):
        for f in fs:
            if f.endswith('.java') or f.endswith('.kt'):
                cands.append(os.path.relpath(os.path.join(d, f), SRC))
cands = set(cands)
extra = []
for d, _, fs in os.walk(ROOT + '/stubs'):
    extra += [os.path.join(d, f) for f in fs if f.endswith('.java')]
rgen = os.environ.get('FX_R', ROOT + '/target/generated-sources/r')
for d, _, fs in os.walk(rgen):
    extra += [os.path.join(d, f) for f in fs if f.endswith('.java')]

W = '/tmp/fixpoint'
errors = {}
ERR_J = re.compile(r'^(/[^:]+\.java):(\d+): error: (.*)$')
ERR_K = re.compile(r'^(?:e: file://)?([^: ]+\.(?:kt|java)):(\d+):(\d+):? (?:error: )?(.*)$')


def run(cmd, log):
    t = time.time()
    with open(log, 'w') as f:
        subprocess.run(cmd, stdout=f, stderr=subprocess.STDOUT, cwd=ROOT)
    print('  ran %s in %.0fs' % (cmd[0] if cmd[0] != 'java' else 'kotlinc', time.time() - t), flush=True)
    return open(log, errors='replace').read().splitlines()


def kotlin_pass():
    kts = sorted(f for f in cands if f.endswith('.kt'))
    if not kts:
        return set(), None
    out = W + '/kout'
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    args = W + '/kargs'
    with open(args, 'w') as f:
        f.write('-d\n%s\n-cp\n%s\n-jvm-target\n17\n-nowarn\n-Xnullability-annotations=@android.annotation:ignore\n-no-stdlib\n-no-reflect\n-Xplugin=%s\n' % (out, cp, PARCELIZE))
        for k in kts:
            f.write(SRC + '/' + k + '\n')
        for j in sorted(c for c in cands if c.endswith('.java')):
            f.write(SRC + '/' + j + '\n')
        for e in extra:
            f.write(e + '\n')
    lines = run(['java', '-Xmx10g', '-cp', KCP, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '@' + args], W + '/klog')
    bad = set()
    for l in lines:
        m = ERR_K.match(l)
        if m and 'warning:' in l:
            continue
        if m and os.path.abspath(os.path.join(ROOT, m.group(1))).startswith(SRC + '/'):
            r = os.path.relpath(os.path.abspath(os.path.join(ROOT, m.group(1))), SRC)
            bad.add(r)
            errors.setdefault(r, m.group(4))
        elif m:
            print('  ERROR outside candidates:', l[:300])
    if not bad and any(l.startswith('e: ') or l.startswith('error: ') for l in lines):
        print('  kotlin failed without file errors:', [l for l in lines if l.startswith('e: ') or l.startswith('error: ')][:5])
        sys.exit(1)
    return bad, out


def java_pass(kout):
    out = W + '/jout'
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    args = W + '/jargs'
    with open(args, 'w') as f:
        for j in sorted(c for c in cands if c.endswith('.java')):
            f.write(SRC + '/' + j + '\n')
        for e in extra:
            f.write(e + '\n')
    fcp = cp + ((':' + kout) if kout else '')
    lines = run(['javac', '-J-Xmx10g', '-nowarn', '-encoding', 'UTF-8', '-Xmaxerrs', '1000000', '-proc:none',
                 '-implicit:none', '-d', out, '-cp', fcp, '@' + args], W + '/jlog')
    bad = set()
    for l in lines:
        m = ERR_J.match(l)
        if m and m.group(1).startswith(SRC + '/'):
            r = os.path.relpath(m.group(1), SRC)
            bad.add(r)
            errors.setdefault(r, m.group(3))
        elif m:
            print('  ERROR outside candidates:', l[:300])
    if not bad and any(('error' in l) for l in lines[-5:]):
        print('  javac failed without file errors:', lines[-20:])
        sys.exit(1)
    return bad


os.makedirs(W, exist_ok=True)
rnd = 0
kout = None
need_k = True
while True:
    rnd += 1
    if need_k:
        while True:
            bad, kout = kotlin_pass()
            print('round %d kotlin: %d rejected, %d candidates left' % (rnd, len(bad), len(cands) - len(bad)), flush=True)
            if not bad:
                break
            cands -= bad
    bad = java_pass(kout)
    print('round %d java: %d rejected, %d candidates left' % (rnd, len(bad), len(cands) - len(bad)), flush=True)
    if bad:
        cands -= bad
        need_k = False  # settle java first; kotlin is re-checked once java is stable
        continue
    if not need_k:
        need_k = True   # java stable against the old kotlin output: re-check kotlin, then java again
        continue
    break
with open(out_list, 'w') as f:
    for c in sorted(cands):
        f.write(c + '\n')
with open(out_list + '.errors', 'w') as f:
    for k in sorted(errors):
        if k not in cands:
            f.write('%s\t%s\n' % (k, errors[k]))
print('accepted', len(cands))
