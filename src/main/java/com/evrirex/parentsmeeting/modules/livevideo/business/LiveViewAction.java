package com.evrirex.parentsmeeting.modules.livevideo.business;

import android.view.View;
import android.view.ViewGroup;

import com.evrirex.parentsmeeting.modules.livevideo.config.LiveVideoLevel;

/**
 * The live room's view container as the business parts see it: they add their views to it,
 * remove them, and inflate or look up views in it.
 */
public interface LiveViewAction {
    void addView(View child);

    void addView(View child, ViewGroup.LayoutParams params);

    void addView(LiveVideoLevel level, View child);

    void addView(LiveVideoLevel level, View child, ViewGroup.LayoutParams params);

    void removeView(View child);

    View findViewById(int id);

    View inflateView(int resource);
}
