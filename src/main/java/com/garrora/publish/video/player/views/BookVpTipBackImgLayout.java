/*
 * Wraps a single BookVpTipBackImgView from an inflated layout so callers can swap its icon through
 * this container. The icon is set to back as soon as the layout is inflated.
 */
package com.garrora.publish.video.player.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garrora.publish.video.player.R;

public class BookVpTipBackImgLayout extends ConstraintLayout {
    private BookVpTipBackImgView backImgView;

    public BookVpTipBackImgLayout(Context context) {
        super(context);
        initView();
    }

    public BookVpTipBackImgLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BookVpTipBackImgLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.video_vp_tip_back_layout, this);
        backImgView = findViewById(R.id.vp_tip_back_img_iv);
        // Runs after findViewById, so the inner view exists before the back icon is applied.
        showBgBack();
    }


    public void showBgBack() {
        // Guards against a layout that lacks the image id, in which case both switches do nothing.
        if (backImgView != null) {
            backImgView.showBgBack();
        }
    }

    public void showBgClose() {
        if (backImgView != null) {
            backImgView.showBgClose();
        }
    }
}
