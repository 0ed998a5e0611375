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

/**
 * Small-screen controls, the counterpart of BookVpControlFullView. Tapping the empty root hides
 * them, and the other buttons forward to listeners, skipping any that are null.
 */
public class BookVpControlSmallView extends BookVpControlBaseView implements View.OnClickListener {

    private ImageView toBigIv;

    public BookVpControlSmallView(Context context) {
        super(context);
    }

    public BookVpControlSmallView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookVpControlSmallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_vp_common_control_view_small;
    }

    @Override
    public void initView() {
        // The layout root (control_view_small_rl_root) is the only child added by the base class.
        rlRoot = (ConstraintLayout) getChildAt(0);

        mTitleBarBackView = (BookVpTipBackImgLayout) findViewById(R.id.control_small_iv_back_layout);
        mPlayStateBtn = (ImageView) findViewById(R.id.small_iv_play);
        seekbar = (BookVpSeekBar) findViewById(R.id.small_seekbar);
        tvPosition = (TextView) findViewById(R.id.control_small_view_bottom_time_curr_tv);
        tvDuration = (TextView) findViewById(R.id.control_small_view_bottom_time_max_tv);
        toBigIv = (ImageView) findViewById(R.id.small_iv_to_big);

        rlRoot.setOnClickListener(this);
        mTitleBarBackView.setOnClickListener(this);
        mPlayStateBtn.setOnClickListener(this);
        toBigIv.setOnClickListener(this);

        //时间字体统一
        Typeface typefaceForNum = FontUtils.getTypefaceForNum();
        tvPosition.setTypeface(typefaceForNum);
        tvDuration.setTypeface(typefaceForNum);
    }

    @Override
    public void setTopBackImg(int backImgType) {
    }

    public void setToBigIvShow(boolean isShow) {
        if (toBigIv != null) {
            toBigIv.setVisibility(isShow ? VISIBLE : GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == rlRoot) {
            setVisibility(GONE);
        } else if (v.getId() == R.id.control_small_iv_back_layout) {
            if (mBookConOnBackClickListener != null) {
                mBookConOnBackClickListener.onClick();
            }
        } else if (v.getId() == R.id.small_iv_play) {
            if (mBookConOnPlayStateClickListener != null) {
                mBookConOnPlayStateClickListener.onPlayStateClick();
            }
        } else if (v.getId() == R.id.small_iv_to_big) {
            if (mBookConOnScreenClickListener != null) {
                mBookConOnScreenClickListener.onClickToBig();
            }
        }
    }
}
