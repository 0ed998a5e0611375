/*
 * Adds a full-screen guide overlay to the given container on the first call only, and records a
 * persistent flag so later calls do nothing; closing the guide removes it from that container.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.utils;

import android.view.ViewGroup;

import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.modules.livebusiness.widget.VerticalGuideView;

public class VerticalGuideUtils {
    private static final String KEY = "VERTICAL_LIVE_GUIDE";
    public static void addGuide(final ViewGroup view){
        final ShareDataManager shareDataManager = ShareDataManager.getInstance();
        // The flag defaults to false, so an empty store shows the guide.
        boolean has = shareDataManager.getBoolean(KEY, false, ShareDataManager.SHAREDATA_NOT_CLEAR);
        if (!has) {
            final VerticalGuideView guideView = new VerticalGuideView(ContextManager.getContext());
            guideView.setOnCloseListener(new VerticalGuideView.OnCloseListener() {
                @Override
                public void onClose() {
                    // Removes the same root view that is added below.
                    view.removeView(guideView.getRootView());
                }
            });
            if (view != null) {
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );
                view.addView(guideView.getRootView(), layoutParams);
                guideView.startAnim();
                // The flag is written only after the guide has been added, so a call with a null
                // container leaves it unset and a later call can still show the guide.
                shareDataManager.put(KEY, true, ShareDataManager.SHAREDATA_NOT_CLEAR);
            }
        }
    }
}
