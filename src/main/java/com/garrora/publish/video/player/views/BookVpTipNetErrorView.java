/*
 * A network-error overlay inflated from video_vp_tip_net_error whose center text view acts as a
 * retry-style button. A tap on it is forwarded to onCenterBtClick of the BookVpTipCenterListener
 * set through setTipErrorListener. The tap is ignored while no listener is set.
 */
package com.garrora.publish.video.player.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garrora.publish.video.player.R;
import com.garrora.publish.video.player.views.listener.BookVpTipCenterListener;

/**
 * 视频加载报错界面
 */
public class BookVpTipNetErrorView extends ConstraintLayout implements View.OnClickListener {
    private static final String TAG = "BookVpTipNetErrorView";
    private TextView centerTv;
    private BookVpTipCenterListener mListener;


    public BookVpTipNetErrorView(Context context) {
        super(context);
        init();
    }

    public BookVpTipNetErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BookVpTipNetErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Uses the application context's inflater and attaches the layout directly to this view as
        // its parent.
        View view = inflater.inflate(R.layout.video_vp_tip_net_error, this);
        centerTv = view.findViewById(R.id.vp_tip_net_error_center_tv);
        // This view handles clicks only for centerTv, which is the one id checked in onClick.
        centerTv.setOnClickListener(this);
    }

    public void setTipErrorListener(BookVpTipCenterListener bookVpTipListener) {
        mListener = bookVpTipListener;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.vp_tip_net_error_center_tv) {
            // Until setTipErrorListener is called, a tap is silently dropped.
            if (mListener != null) {
                mListener.onCenterBtClick();
            }
        }

    }
}
