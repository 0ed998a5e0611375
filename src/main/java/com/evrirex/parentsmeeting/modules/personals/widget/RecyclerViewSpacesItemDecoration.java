package com.evrirex.parentsmeeting.modules.personals.widget;

import java.util.Map;

/**
 * The personals screens' name for the spacing decoration the course screens use: every item gets
 * the spacings of the map ("top_decoration", "bottom_decoration", "left_decoration",
 * "right_decoration"), in pixels.
 */
public class RecyclerViewSpacesItemDecoration
        extends com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.widget.RecyclerViewSpacesItemDecoration {

    public RecyclerViewSpacesItemDecoration(Map<String, Integer> spaceValueMap) {
        super(spaceValueMap);
    }
}
