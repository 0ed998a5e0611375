/*
 * Answers whether a template id is handled here: every id from 10801 to 10813 returns 1, and any
 * other id returns -1.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.suyang.base;

import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.ParseFilter;

public class SuYangDetailParseFilter implements ParseFilter {
    public static final int TRANSLATE_OFFSET = 10000;

    @Override
    public int accept(int id) {
        // The cases are unordered and all give the same result, so adding an id needs only one
        // more case returning 1.
        switch (id) {
            case 10809:
                return 1;
            case 10801:
                return 1;
            case 10813:
                return 1;
            case 10802:
                return 1;
            case 10803:
                return 1;
            case 10804:
                return 1;
            case 10805:
                return 1;
            case 10806:
                return 1;
            case 10807:
                return 1;
            case 10808:
                return 1;
            case 10810:
                return 1;
            case 10811:
                return 1;
            case 10812:
                return 1;
            default:
                return -1;
        }
    }
}
