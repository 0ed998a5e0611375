package com.evrirex.parentsmeeting.modules.livevideo.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The message list of the vertical live room (declared in its layouts).
 */
public class VerticalLiveMsgRecycelView extends RecyclerView {

    public VerticalLiveMsgRecycelView(Context context) {
        super(context);
    }

    public VerticalLiveMsgRecycelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalLiveMsgRecycelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
