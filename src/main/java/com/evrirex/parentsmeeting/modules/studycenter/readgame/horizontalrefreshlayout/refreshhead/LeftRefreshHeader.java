/*
 * Supplies the left-side header view for the horizontal refresh layout. getView inflates a header
 * and fixes its placeholder height by device type. The start, ready-to-release, refreshing and
 * show/hide callbacks are passed on to a second RefreshHeader given at construction, and
 * onDragging does nothing.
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

public class LeftRefreshHeader implements RefreshHeader {
    private final Context context;
    /**
     * Receiver of the forwarded callbacks. It may be null, and then each forwarding method returns
     * without doing anything.
     */
    private RefreshHeader mRefreshHeader;

    public LeftRefreshHeader(Context context, RefreshHeader refreshHeader) {
        this.context = context;
        mRefreshHeader = refreshHeader;
    }

    @Override
    public View getView(ViewGroup group) {
        // The group is passed with attachToRoot false, so the inflater builds layout params from
        // that group while the refresh layout adds the view itself.
        View refresh_header = LayoutInflater.from(context).inflate(R.layout.layout_read_game_right_refresh_header, group, false);
        View view_right_refresh_placeholder = refresh_header.findViewById(R.id.view_right_refresh_placeholder);
        // The cast requires the placeholder's parent in the inflated layout to be a
        // RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view_right_refresh_placeholder.getLayoutParams();
        // Tablets get 61.67dp and other devices 56dp, and dp2px converts the chosen value to
        // pixels before it is applied.
        layoutParams.height = XesDensityUtils.dp2px(DeviceUtils.isTablet(context) ? 61.67f : 56f);
        view_right_refresh_placeholder.setLayoutParams(layoutParams);
        return refresh_header;
    }

    @Override
    public void onDragging(float distance, float percent, View view) {
    }

    @Override
    public void onStart(int dragPosition, View view) {
        // This null check, repeated in each forwarding method below, is what lets the header be
        // built without a delegate.
        if (mRefreshHeader != null) {
            mRefreshHeader.onStart(dragPosition, view);
        }
    }

    @Override
    public void onReadyToRelease(View view) {
        if (mRefreshHeader != null) {
            mRefreshHeader.onReadyToRelease(view);
        }
    }

    @Override
    public void onRefreshing(View view) {
        if (mRefreshHeader != null) {
            mRefreshHeader.onRefreshing(view);
        }
    }

    @Override
    public void onLeftHideShow(boolean isShow) {
        if (mRefreshHeader != null) {
            mRefreshHeader.onLeftHideShow(isShow);
        }
    }
}
