/*
 * A network-change prompt inflated from video_vp_tip_net_change with two tappable text views. Taps
 * on the left one go to onLeftClick and taps on the right one go to onRightClick of the
 * BookVpTipListener set through setTipErrorListener. Both taps are ignored while no listener is
 * set.
 */
package com.garrora.publish.video.player.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garrora.publish.video.player.R;
import com.garrora.publish.video.player.views.listener.BookVpTipListener;

/**
 * 网络切换提示界面
 */
public class BookVpTipNetChangeView extends ConstraintLayout implements View.OnClickListener {
    private static final String TAG = "BookVpTipNetChangeView";
    private TextView leftTv, rightTv;
    private BookVpTipListener mListener;


    public BookVpTipNetChangeView(Context context) {
        super(context);
        init();
    }

    public BookVpTipNetChangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BookVpTipNetChangeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Uses the application context's inflater and attaches the layout directly to this view.
        View view = inflater.inflate(R.layout.video_vp_tip_net_change, this);
        leftTv = view.findViewById(R.id.vp_tip_net_change_left_tv);
        rightTv = view.findViewById(R.id.vp_tip_net_change_right_tv);
        leftTv.setOnClickListener(this);
        // These are the only two views this class handles clicks for, which matches the two
        // branches of onClick.
        rightTv.setOnClickListener(this);
    }

    /**
     * Despite the setter's name, this takes the two-button BookVpTipListener, not the
     * center-button listener used by the error views.
     */
    public void setTipErrorListener(BookVpTipListener bookVpTipListener) {
        mListener = bookVpTipListener;
    }


    @Override
    public void onClick(View v) {
        // Branches by view id, so each text view maps to exactly one callback.
        if (v.getId() == R.id.vp_tip_net_change_left_tv) {
            if (mListener != null) {
                mListener.onLeftClick();
            }
        } else if (v.getId() == R.id.vp_tip_net_change_right_tv) {
            if (mListener != null) {
                mListener.onRightClick();
            }
        }

    }
}
