/*
 * Supplies a fixed right-side header for the horizontal refresh layout. getView inflates the
 * header layout and sets its placeholder height by device type. Every drag and refresh callback is
 * empty, so the view never changes after it is built.
 */
package com.evrirex.parentsmeeting.modules.studycenter.readgame.horizontalrefreshlayout.refreshhead;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.utils.DeviceUtils;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.horizontalrefreshlayout.RefreshHeader;

/**
 * 刷新头
 *
 */

public class RightRefreshHeader implements RefreshHeader {
    private final Context context;

    public RightRefreshHeader(Context context) {
        this.context = context;
    }

    @Override
    public View getView(ViewGroup group) {
        // The view is inflated against the group without being attached, so it takes that group's
        // layout params while the layout adds it; the placeholder's parent must be a
        // RelativeLayout for the cast below.
        View refresh_header = LayoutInflater.from(context).inflate(R.layout.layout_read_game_right_refresh_header, group, false);
        View view_right_refresh_placeholder = refresh_header.findViewById(R.id.view_right_refresh_placeholder);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view_right_refresh_placeholder.getLayoutParams();
        // The height is 61.67dp on tablets and 56dp on other devices, converted to pixels by
        // dp2px.
        layoutParams.height = XesDensityUtils.dp2px(DeviceUtils.isTablet(context) ? 61.67f : 56f);
        view_right_refresh_placeholder.setLayoutParams(layoutParams);
        return refresh_header;
    }

    /**
     * The drag distance and percent are ignored, and so are the state callbacks below.
     */
    @Override
    public void onDragging(float distance, float percent, View view) {
    }

    @Override
    public void onStart(int dragPosition, View view) {

    }

    @Override
    public void onReadyToRelease(View view) {
    }

    @Override
    public void onRefreshing(View view) {
    }

    @Override
    public void onLeftHideShow(boolean isShow) {
    }
}
