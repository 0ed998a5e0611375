package com.evrirex.parentsmeeting.modules.creative.videodetail.ui.detailfun;

import android.content.res.Configuration;
import android.view.View;

/**
 * The head of the video detail list, where the detail modules put their views in module order.
 */
public interface DetailHead {
    void onConfigurationChanged(Configuration newConfig);

    /** Adds a module view of the given kind at the module's place among the data. */
    void addView(View view, int itemViewType, int dataRealIndex);

    void addView(View view, int itemViewType);

    void updateView(View view);

    void removeView(View view);

    boolean isEmpty();

    void onDestroy();
}
