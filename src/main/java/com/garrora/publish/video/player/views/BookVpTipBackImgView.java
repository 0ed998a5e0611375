/*
 * An image view whose background is one of two white icons, back or close. Every constructor
 * starts it on the back icon, and showBgBack and showBgClose switch between them.
 */
package com.garrora.publish.video.player.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.garrora.publish.video.player.R;

public class BookVpTipBackImgView extends AppCompatImageView {


    public BookVpTipBackImgView(Context context) {
        super(context);
        initView();
    }

    public BookVpTipBackImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BookVpTipBackImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        showBgBack();
    }

    public void showBgBack() {
        // Replaces the whole background drawable on each call; the close icon does not layer over
        // it.
        setBackground(getResources().getDrawable(R.drawable.video_vp_back_white));
    }

    public void showBgClose() {
        setBackground(getResources().getDrawable(R.drawable.video_close_icon_white));
    }

    public static final int TOP_BACK_TYPE_BACK = 0;
    public static final int TOP_BACK_TYPE_CLOSE = 1;
}
