package com.evrirex.parentsmeeting.modules.livebusiness.business.lecchatinteract.pager;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.livevideo.page.LiveBasePager;

/**
 * The teacher praised the student's answer: a notice over the room that closes itself after
 * three seconds, or at a tap.
 */
public class ChatInteractPraisePager extends LiveBasePager {
    static final long SHOW_MILLIS = 3000;
    private boolean closed;
    private final Runnable closeRunnable = this::close;

    public ChatInteractPraisePager(Context context) {
        super(context);
        mainHandler.postDelayed(closeRunnable, SHOW_MILLIS);
    }

    @Override
    public View initView() {
        FrameLayout root = new FrameLayout(mContext);
        TextView text = new TextView(mContext);
        text.setText("老师表扬了你的回答！");
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        text.setBackgroundColor(0xCC000000);
        int padding = (int) (16 * mContext.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        root.addView(text, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        root.setOnClickListener(v -> close());
        return root;
    }

    private void close() {
        if (closed) {
            return;
        }
        closed = true;
        mainHandler.removeCallbacks(closeRunnable);
        if (onPagerClose != null) {
            onPagerClose.onClose(this);
        }
    }
}
