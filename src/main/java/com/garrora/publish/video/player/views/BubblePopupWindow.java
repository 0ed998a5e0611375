/*
 * Shows a small bubble PopupWindow with one title line, inflated from a layout and sized from
 * fixed dp values. The TOP mode places it centred over a horizontal offset and above the anchor,
 * and the BOTTOM mode drops it below the anchor. Calling show while it is open closes it instead,
 * so the same call toggles it.
 */
package com.garrora.publish.video.player.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garrora.publish.framework.utils.ScreenUtil;
import com.garrora.publish.video.player.R;

/**
 * 看点提示气泡 tips view。
 */
public class BubblePopupWindow extends PopupWindow {
    private View bubbleRoot;
    private Context context;
    private TextView tipTitle;
    /**
     * Set once in init from dp values, and used both as the window size and in the TOP position
     * math.
     */
    private int popWidth, popHeight;
    private int topMargin;

    public BubblePopupWindow(Context context) {
        super(context);
        init(context);
    }

    public BubblePopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BubblePopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View popWindow = LayoutInflater.from(context).inflate(R.layout.video_layout_popup_view, null);
        tipTitle = popWindow.findViewById(R.id.tv_dot_tip_title);
        bubbleRoot = popWindow.findViewById(R.id.ctl_bubble_container);
        popWidth = ScreenUtil.dip2px(context,97);
        popHeight = ScreenUtil.dip2px(context,45);
        topMargin = ScreenUtil.dip2px(context,5.5f);
        // The window keeps this fixed size whatever the content measures; getMeasureHeight and
        // getMeasuredWidth report the content's own size instead.
        setWidth(popWidth);
        setHeight(popHeight);
        setTouchable(true);
        setFocusable(false);
        setOutsideTouchable(false);
        // A fully transparent background, so only the inflated bubble layout is seen.
        setBackgroundDrawable(new ColorDrawable(0));
        setContentView(popWindow);
    }

    /**
     * 展示气泡，已展示时则关闭
     */
    public void show(View view, int alignMode, float xBubbleOffset, float yBubbleOffset) {
        // Acts as a toggle: when already showing, the call only dismisses, whatever the arguments.
        if (!isShowing()) {
            int location[] = new int[2];
            view.getLocationInWindow(location);
            switch (alignMode) {
                case Gravity.TOP:
                    // Gravity 0 gives window coordinates. For an anchor at x=300, an offset of 20
                    // and a popWidth of 194 px, x = 300 + 20 - 97 = 223, and the bubble's bottom
                    // edge sits topMargin above the anchor's top.
                    showAtLocation(view, 0,  location[0] + Math.round(xBubbleOffset) - popWidth/2, location[1] - popHeight - topMargin);
                    break;
                case Gravity.BOTTOM:
                    // Any alignMode other than TOP or BOTTOM shows nothing.
                    showAsDropDown(view);
                    break;
            }
        } else {
            dismiss();
        }
    }

    public int getMeasureHeight(){
        // measure(0,0) passes an UNSPECIFIED spec of size 0, so the result is the content's
        // natural size, not the fixed window size.
        getContentView().measure(0,0);
        return getContentView().getMeasuredHeight();
    }
    public int getMeasuredWidth(){
        getContentView().measure(0,0);
        return getContentView().getMeasuredWidth();
    }

    public void setTipTitle(String title){
        if(tipTitle != null)
            tipTitle.setText(title);
    }
}
