#!/usr/bin/env python3
"""Give each colour named for its value that value.
usage: python3 tools/named-colours.py   (from anywhere; edits the colour values in src/main/res/values*/*.xml)
A colour whose name ends in six hex digits (RRGGBB) or eight (AARRGGBB), after an underscore or as the whole name
(COLOR_333333, app_ffffff, COLOR_00000000), holds #RRGGBB or #AARRGGBB of those digits (in capitals where it
changes). Colours named otherwise (COLOR_53C058_enmor, text_main) stay as they are; only the value between the tags
changes. Running it again changes nothing; run it again after colours are added. It prints how many colours it changed and how many it checked.
"""
import os, re, glob
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
RES = ROOT + '/src/main/res'
COLOR = re.compile(r'(<color\s+name="(?:[^"]*_)?([0-9A-Fa-f]{6}|[0-9A-Fa-f]{8})"\s*>)\s*([^<]*?)\s*(</color>)')


def main():
    changed = checked = 0
    for f in sorted(glob.glob(RES + '/values*/*.xml')):
        s = open(f, encoding='utf-8').read()
        count = [0, 0]

        def fix(m):
            count[0] += 1
            value = '#' + m.group(2).upper()
            if m.group(3).upper() == value:
                return m.group(0)
            count[1] += 1
            return m.group(1) + value + m.group(4)
        out = COLOR.sub(fix, s)
        checked += count[0]
        if out != s:
            open(f, 'w', encoding='utf-8').write(out)
            changed += count[1]
    print('%d colours named for their value given it; %d checked' % (changed, checked))


if __name__ == '__main__':
    main()
