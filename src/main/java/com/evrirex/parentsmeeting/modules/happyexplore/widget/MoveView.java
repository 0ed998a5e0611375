package com.evrirex.parentsmeeting.modules.happyexplore.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * The drag handle of the record screens' movable tip window: the app's MoveView (drag deltas to
 * OnMove, release to onEnd) under the name the happyexplore screens use.
 */
public class MoveView extends com.evrirex.parentsmeeting.modules.livebusiness.widgets.MoveView {
    public MoveView(Context context) {
        super(context);
    }

    public MoveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MoveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
