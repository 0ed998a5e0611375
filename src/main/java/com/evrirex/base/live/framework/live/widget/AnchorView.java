/*
 * An empty View that adds no drawing or layout logic of its own and only traces its life through
 * XrsCrashReport.d under the tag AnchorView. Each of the four constructors logs a message whose
 * suffix, 1 to 4, tells which constructor ran. Inflation finishing, attaching to a window and
 * detaching from it each log the view together with its current parent.
 */
package com.evrirex.base.live.framework.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evrirex.common.base.XrsCrashReport;

public class AnchorView extends View {
    private String TAG = "AnchorView";

    public AnchorView(Context context) {
        super(context);
        XrsCrashReport.d(TAG, "AnchorView1");
    }

    /**
     * LayoutInflater uses this two-argument form when it builds the view from XML, so inflated
     * instances log AnchorView2.
     */
    public AnchorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        XrsCrashReport.d(TAG, "AnchorView2");
    }

    public AnchorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        XrsCrashReport.d(TAG, "AnchorView3");
    }

    public AnchorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        XrsCrashReport.d(TAG, "AnchorView4");
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        XrsCrashReport.d(TAG, "onFinishInflate:this=" + this + ",parent=" + getParent());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        XrsCrashReport.d(TAG, "onAttachedToWindow:this=" + this + ",parent=" + getParent());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        XrsCrashReport.d(TAG, "onDetachedFromWindow:this=" + this + ",parent=" + getParent());
    }
}
