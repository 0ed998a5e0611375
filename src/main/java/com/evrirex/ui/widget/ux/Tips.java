/*
 * Wraps an AnimPopupWindow as a focusable popup with no dimming that scales in through
 * ScalePopupAnim and is shown at a location in a parent's window. Unlike PopOver, it has no
 * dismiss listener setter.
 */
package com.evrirex.ui.widget.ux;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.evrirex.ui.widget.ux.anim.ScalePopupAnim;
import com.evrirex.ui.widget.ux.base.AnimPopupWindow;

/**
 * <pre>
 *     title : 点的Tips
 *     desc  :
 *     </pre>
 */
public class Tips {

    private final AnimPopupWindow popup;

    public Tips(Context ctx) {
        popup = new AnimPopupWindow(ctx);
        popup.setPopupAnim(new ScalePopupAnim());
        popup.setDimEnable(false);
        popup.setFocusable(true);
        // A no-argument ColorDrawable has color 0, giving a transparent background.
        popup.setBackgroundDrawable(new ColorDrawable());
    }

    public void setContentView(View view) {
        popup.setContentView(view);
    }

    public void setAnimStartPosition(int animStartPosition) {
        popup.setAnimStartPosition(animStartPosition);
    }

    /**
     * x and y are offsets from the edge chosen by gravity in the parent's window.
     */
    public void showAtLocation(View parent, int gravity, int x, int y) {
        popup.showAtLocation(parent, gravity, x, y);
    }
}
