#!/usr/bin/env python3
"""Hide the tag beside the title bar's title in the project's layouts until the code shows it.
usage: python3 tools/title-tag.py   (from anywhere; edits the layouts in src/main/res/layout*)
AppTitleBar finds the tag view tv_title_tag beside its title; the code never gives it a word: a screen with a tag
(MsgSingleMessageActivity.setTitleTag) empties its text, draws the tag's picture as its background and shows it once
the picture has loaded. So each view of that id in a layout starts hidden (android:visibility="gone", put after the id)
and carries no android:text. A view that is already hidden (gone or invisible) and has no text stays as it is. Running
it again changes nothing; run it again after layouts are added. It prints how many views it changed.
"""
import os, re, glob
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
RES = ROOT + '/src/main/res'
TAG = re.compile(r'<[\w.]+\s[^<>]*?android:id="@\+?id/tv_title_tag"[^<>]*>')
TEXT = re.compile(r'\s+android:text="[^"]*"')
HIDDEN = re.compile(r'android:visibility="(gone|invisible)"')
SHOWN = re.compile(r'\s+android:visibility="[^"]*"')


def main():
    changed = 0
    for f in sorted(glob.glob(RES + '/layout*/*.xml')):
        s = open(f, encoding='utf-8').read()

        def fix(m):
            t = TEXT.sub('', m.group(0))
            if not HIDDEN.search(t):
                t = re.sub(r'(android:id="[^"]*")', r'\1 android:visibility="gone"', SHOWN.sub('', t), 1)
            return t
        out = TAG.sub(fix, s)
        if out != s:
            open(f, 'w', encoding='utf-8').write(out)
            changed += 1
    print('%d layouts: tv_title_tag hidden without a word' % changed)


if __name__ == '__main__':
    main()
