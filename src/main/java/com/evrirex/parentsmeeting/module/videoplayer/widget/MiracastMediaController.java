/*
 * Record-playback controller that adds a screen-cast button. When inflating, it picks a portrait
 * or landscape layout. On activities that the pad rules support, the page's full-screen state
 * decides; on others, the current orientation decides. A click on the button is forwarded to an
 * optional RequestMiracastCallback, and showMiracast shows or removes the button. showMiracast
 * needs findViewItems to have run first, because ivMiracast is assigned there.
 */
package com.evrirex.parentsmeeting.module.videoplayer.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;

import com.evrirex.common.pad.PadAdaptionPage;
import com.evrirex.common.pad.WindowAdaptionUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.module.player.R;
import com.evrirex.parentsmeeting.module.videoplayer.media.BackMediaPlayerControl;

public class MiracastMediaController extends RecordPlaybackMediaController {

    private RequestMiracastCallback miracastCallback;
    private View ivMiracast;

    private static final String TAG = "MiracastMediaController";

    public MiracastMediaController(Context context, BackMediaPlayerControl player) {
        super(context, player);
    }

    @Override
    protected View inflateLayout() {
        boolean isLand = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // When pad support applies, the context is cast to PadAdaptionPage, so such an activity
        // must implement that interface or a ClassCastException follows. The check itself also
        // casts the context to Activity.
        boolean isPadLand = WindowAdaptionUtil.getPadAdapterRules().isSupportPad((Activity) getContext())
                ? ((PadAdaptionPage) getContext()).isPadFullScreen() : isLand;
        int layout = R.layout.pop_miracast_mediacontroller;
        if (isPadLand) {
            layout = R.layout.pop_miracast_mediacontroller_land;
        }
        LayoutInflater inflate = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root attaches the layout to the controller itself.
        return inflate.inflate(layout, this);
    }

    @Override
    protected void findViewItems() {
        super.findViewItems();
        //投屏按钮
        ivMiracast = findViewById(R.id.imgbtn_course_miracast_share);
        // A click with no callback set does nothing.
        ivMiracast.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (miracastCallback != null) {
                    miracastCallback.requestMiracast();
                }
            }
        });

    }

    public void showMiracast(boolean isShow) {
        // GONE also removes the button's layout space. If findViewItems has not run, ivMiracast is
        // null and this call throws.
        ivMiracast.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setMiracastCallback(RequestMiracastCallback miracastCallback) {
        this.miracastCallback = miracastCallback;
    }

    /**
     * Implemented by the host to start casting when the button is tapped.
     */
    public interface RequestMiracastCallback {
        void requestMiracast();
    }
}
