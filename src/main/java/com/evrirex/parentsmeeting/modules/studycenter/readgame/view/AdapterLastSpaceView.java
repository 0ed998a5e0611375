/*
 * Blank spacer view, 40 dp wide and as tall as its parent. Its layout parameters are set in the
 * constructor, so the caller does not need to set any.
 */
package com.evrirex.parentsmeeting.modules.studycenter.readgame.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;

public class AdapterLastSpaceView extends View {

    public AdapterLastSpaceView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // The 40 dp width is converted to pixels by XesDensityUtils.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(XesDensityUtils.dp2px(40f), RelativeLayout.LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);
    }
}
