package com.evrirex.parentsmeeting.modules.livevideo.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The list of the team PK screens (team logos, team members; declared in their layouts).
 */
public class TeamPkRecyclerView extends RecyclerView {

    public TeamPkRecyclerView(Context context) {
        super(context);
    }

    public TeamPkRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TeamPkRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
