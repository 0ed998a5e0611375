/*
 * An error overlay inflated from video_vp_tip_error whose one center text view acts as a button. A
 * tap on it is forwarded to the BookVpTipCenterListener set through setTipErrorListener, and
 * nothing happens while no listener is set.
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
public class BookVpTipErrorView extends ConstraintLayout implements View.OnClickListener {
    private static final String TAG = "BookVpTipErrorView";
    private TextView centerTv;
    private BookVpTipCenterListener mListener;


    public BookVpTipErrorView(Context context) {
        super(context);
        init();
    }

    public BookVpTipErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BookVpTipErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflates through the application context's inflater and attaches the layout directly to
        // this view as its parent.
        LayoutInflater inflater = (LayoutInflater) getContext().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.video_vp_tip_error, this);
        centerTv = view.findViewById(R.id.vp_tip_error_center_tv);
        // This view is the click handler only for centerTv, so onClick receives only that view.
        centerTv.setOnClickListener(this);
    }

    public void setTipErrorListener(BookVpTipCenterListener bookVpTipListener) {
        mListener = bookVpTipListener;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.vp_tip_error_center_tv) {
            if (mListener != null) {
                // Until setTipErrorListener is called, a tap is silently dropped.
                mListener.onCenterBtClick();
            }
        }

    }
}
