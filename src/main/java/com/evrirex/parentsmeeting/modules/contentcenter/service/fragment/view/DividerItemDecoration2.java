package com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.view;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * Divider between list items, drawn with the drawable given to setDrawable; orientation is
 * LinearLayout.HORIZONTAL or VERTICAL. The drawing is the library's DividerItemDecoration.
 */
public class DividerItemDecoration2 extends DividerItemDecoration {

    public DividerItemDecoration2(Context context, int orientation) {
        super(context, orientation);
    }
}
