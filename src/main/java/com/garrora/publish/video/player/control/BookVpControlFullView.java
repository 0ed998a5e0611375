/*
 * Full-screen control overlay. It binds the full-screen layout's widgets into the base fields,
 * gives the time labels the shared numeric typeface and routes taps to the base listeners. A tap
 * on the background hides the overlay directly; back, play/pause and shrink taps call the back,
 * play-state and screen listeners, each only when one is set.
 */
package com.garrora.publish.video.player.control;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garrora.publish.framework.utils.FontUtils;
import com.garrora.publish.video.player.R;
import com.garrora.publish.video.player.views.BookVpSeekBar;
import com.garrora.publish.video.player.views.BookVpTipBackImgLayout;

public class BookVpControlFullView extends BookVpControlBaseView implements View.OnClickListener {

    private ImageView toSmallIv;

    public BookVpControlFullView(Context context) {
        super(context);
    }

    public BookVpControlFullView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookVpControlFullView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_vp_common_control_view_full;
    }

    /**
     * Runs from the base constructor; toSmallIv has no field initializer, so the value assigned
     * here is kept after construction.
     */
    @Override
    public void initView() {
        rlRoot = (ConstraintLayout) findViewById(R.id.control_view_full_rl_root);

        mTitleBarBackView = (BookVpTipBackImgLayout) findViewById(R.id.control_full_iv_back_layout);
        mPlayStateBtn = (ImageView) findViewById(R.id.full_iv_play);
        seekbar = (BookVpSeekBar) findViewById(R.id.full_seekbar);
        tvPosition = (TextView) findViewById(R.id.control_full_view_bottom_time_curr_tv);
        tvDuration = (TextView) findViewById(R.id.control_full_view_bottom_time_max_tv);
        toSmallIv = (ImageView) findViewById(R.id.full_iv_to_small);

        // The root listener set here is the one that removeClickEvent and restoreClickEvent later
        // turn off and on.
        rlRoot.setOnClickListener(this);
        mTitleBarBackView.setOnClickListener(this);
        mPlayStateBtn.setOnClickListener(this);
        toSmallIv.setOnClickListener(this);

        //时间字体统一
        Typeface typefaceForNum = FontUtils.getTypefaceForNum();
        tvPosition.setTypeface(typefaceForNum);
        tvDuration.setTypeface(typefaceForNum);
    }

    /**
     * Intentionally empty: this layout doesn't vary its back image.
     */
    @Override
    public void setTopBackImg(int backImgType) {
    }

    public void setToSmallIvShow(boolean isShow){
        if (toSmallIv != null) {
            // GONE also removes the shrink button from the layout rather than leaving an empty
            // gap.
            toSmallIv.setVisibility(isShow ? VISIBLE : GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.control_view_full_rl_root){
            // Unlike hide(), this sets visibility directly, so mHideType is unchanged and any
            // pending auto-hide message stays queued.
            setVisibility(GONE);
        }else if(v.getId()==R.id.control_full_iv_back_layout){
            if (mBookConOnBackClickListener != null) {
                mBookConOnBackClickListener.onClick();
            }
        }else if(v.getId()==R.id.full_iv_play){
            if(mBookConOnPlayStateClickListener!=null){
                mBookConOnPlayStateClickListener.onPlayStateClick();
            }
        }else if(v.getId()==R.id.full_iv_to_small){
            if(mBookConOnScreenClickListener!=null){
                mBookConOnScreenClickListener.onClickToSmall();
            }
        }
    }
}
