/*
 * Shows a live-status badge made of a Lottie icon and a text label, inflated into this
 * ConstraintLayout when it is constructed. setStatus writes the live count from an item message
 * into the label. startAnimation is the only place that loads the looping animation assets, shows
 * the icon and starts playback. After that, visibility changes on this view or an ancestor resume
 * or pause playback, and pauseAnimation stops it on request.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.live;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.evrirex.parentsmeeting.modules.contentcenter.R;

/**
 * 简单的直播状态view
 */
public class SimpleLiveStatusView extends ConstraintLayout {
    /** 直播状态 */
    private LottieAnimationView contentcenterLiveStatus;
    /** 直播状态文字 */
    private TextView contentcenterLiveStatusTxt;

    public SimpleLiveStatusView(Context context) {
        this(context, null);
    }

    public SimpleLiveStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleLiveStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both shorter constructors pass through here, so every instance inflates its children
        // exactly once.
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as the parent attaches the inflated children directly to this layout, so
        // root is this view.
        View root = LayoutInflater.from(context).inflate(R.layout.contentcenter_simple_live_status, this);
        contentcenterLiveStatus = root.findViewById(R.id.contentcenter_live_status_icon);
        contentcenterLiveStatusTxt = root.findViewById(R.id.contentcenter_live_status_txt);
    }

    /**
     * 直接绑定itemmsg
     *
     * @param msg
     */
    public void setStatus(LiveEntity.ItemListBean.ItemMsg msg) {
        contentcenterLiveStatusTxt.setText(msg.getContentMsg().getLiveNum());
    }

    public void startAnimation() {
        contentcenterLiveStatus.setVisibility(VISIBLE);
        contentcenterLiveStatus.setImageAssetsFolder("small_liveicon_play/images");
        contentcenterLiveStatus.setAnimation("small_liveicon_play/data.json");
        // INFINITE keeps the icon looping until pauseAnimation or a visibility change pauses it.
        contentcenterLiveStatus.setRepeatCount(LottieDrawable.INFINITE);
        contentcenterLiveStatus.playAnimation();

    }

    public void pauseAnimation() {
        contentcenterLiveStatus.pauseAnimation();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // The super constructor runs before initView assigns the icon field, so a visibility
        // callback in that window finds it null and must return early.
        if (contentcenterLiveStatus == null) {
            return;
        }

        // The visibility argument belongs to changedView, which may be an ancestor rather than
        // this badge.
        if (visibility == VISIBLE) {
            contentcenterLiveStatus.playAnimation();
        } else {
            contentcenterLiveStatus.pauseAnimation();
        }
    }


}
