/*
 * Top bar of the capture screen, inflated from a layout, with a record label and a close button.
 * Both clicks go through one listener that forwards them to the ITakeViewCallBack. The listener
 * drops rapid repeat clicks and does nothing until a callback is set. The other methods expose the
 * record and close views, report which views take part in rotation, and compute a pair of
 * positions for the record label from the rotation angles.
 */
package com.garrora.ssw.lib.search.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrora.ssw.lib.R;
import com.garrora.ssw.lib.search.take.listener.ITakeViewCallBack;
import com.garrora.tiku.utils.ClickHelper;
import com.garrora.tiku.utils.DensityUtil;

public class TakeTopView extends RelativeLayout implements View.OnClickListener {

    private TextView tvRecord;
    private ImageView ivClose;

    private ITakeViewCallBack callBack;

    public TakeTopView(Context context) {
        this(context, null);
    }

    public TakeTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TakeTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated here so that tvRecord and ivClose are non-null for every
        // later method.
        init(context);
    }

    public void setCallBack(final ITakeViewCallBack callBack) {
        this.callBack = callBack;
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ssw_photo_take_top, this);
        tvRecord = (TextView) findViewById(R.id.tv_record);
        ivClose = (ImageView) findViewById(R.id.btn_close);
        tvRecord.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Debounce comes first, so a quick repeat tap is swallowed even when no callback is set.
        if (ClickHelper.isQuickClick()) {
            return;
        }
        if (callBack == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_record) {
            callBack.clickRecord();
        } else if (id == R.id.btn_close) {
            callBack.clickBack();
        }
    }


    /**
     * Returns only the close icon, and only while it is visible; otherwise it returns an empty
     * array, so callers can loop without a null check.
     */
    public View[] getRotateView() {
        if (ivClose.getVisibility() == VISIBLE) {
            return new View[]{ivClose};
        }
        return new View[0];
    }

    public View getRecordView() {
        return tvRecord;
    }

    /**
     * deltaX is 4dp in pixels. With parentWidth 1080, parentHeight 1920 and deltaX 12, a turn
     * between 0 and 270 in either direction gives (552, 528), both taken from parentWidth. Every
     * other angle pair gives (1080 − 960 − 12, 960 − 12) = (108, 948).
     */
    public Pair<Float,Float> getRecordAngel(int fromAngel, int toAngel,int parentWidth,int parentHeight) {
        int deltaX = (int) DensityUtil.dip2px(getContext(), 4f);
        if (fromAngel == 0 && toAngel == 270 || fromAngel == 270 && toAngel == 0) {
            return Pair.create(parentWidth / 2f + deltaX, parentWidth / 2f - deltaX);
        }
        return Pair.create(parentWidth * 1f - parentHeight / 2f - deltaX, parentHeight / 2f - deltaX);
    }

    /**
     * The text is updated even when the label is being hidden, so it is already current when it is
     * shown again.
     */
    public void showRecordView(boolean visible,String showText) {
        tvRecord.setVisibility(visible?VISIBLE:GONE);
        tvRecord.setText(showText);
    }


}
