package com.evrirex.parentsmeeting.modules.contentcenter.follow.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The unlike button of a small follow card; it carries the action that shows the card's unlike
 * layer once the user has confirmed the unlike.
 */
public class ActionImageView extends AppCompatImageView {
    public OnUnlikeAction onUnlikeAction;

    public ActionImageView(Context context) {
        super(context);
    }

    public ActionImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActionImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnUnlikeAction(OnUnlikeAction onUnlikeAction) {
        this.onUnlikeAction = onUnlikeAction;
    }

    public interface OnUnlikeAction {
        void showUnlike();
    }
}
