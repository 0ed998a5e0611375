/*
 * A PlayAndProViewLischo that, once the parent constructor has run, hides tv_play_view_1, shows
 * tv_play_view_2 and keeps the left compound drawable of answerAudioText as its animation.
 */
package com.evrirex.parentsmeeting.modules.listenread.ui.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

public class PlayAndProViewLischoView extends PlayAndProViewLischo {

    public PlayAndProViewLischoView(Context context) {
        this(context, null);
    }

    public PlayAndProViewLischoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayAndProViewLischoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tv_play_view_1.setVisibility(GONE);
        tv_play_view_2.setVisibility(VISIBLE);
        // The cast throws ClassCastException unless that left drawable is an AnimationDrawable.
        animationDrawable = (AnimationDrawable) answerAudioText.getCompoundDrawables()[0];
    }

}
