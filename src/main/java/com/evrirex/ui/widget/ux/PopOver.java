/*
 * Wraps an AnimPopupWindow set up as a focusable pop-over with a dimmed background and a
 * ScalePopupAnim. Content, animation start position, showing and the dismiss listener are passed
 * straight through to it.
 */
package com.evrirex.ui.widget.ux;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

import com.evrirex.ui.widget.ux.anim.ScalePopupAnim;
import com.evrirex.ui.widget.ux.base.AnimPopupWindow;

/**
 * <pre>
 *     title : Pop over
 *     desc  : Focusable popup with a dimmed background and a scale animation.
 *     </pre>
 */
public class PopOver {

    private final AnimPopupWindow popup;

    public PopOver(Context ctx) {
        popup = new AnimPopupWindow(ctx);
        popup.setPopupAnim(new ScalePopupAnim());
        popup.setFocusable(true);
        popup.setDimEnable(true);
        // A no-argument ColorDrawable has color 0, so the window background is transparent.
        popup.setBackgroundDrawable(new ColorDrawable());
    }

    public void setContentView(View contentView) {
        popup.setContentView(contentView);
    }

    public void setAnimStartPosition(int animStartPosition) {
        popup.setAnimStartPosition(animStartPosition);
    }

    /**
     * Places the popup below the anchor, shifted by xoff and yoff, with gravity aligning it to the
     * anchor's edges.
     */
    public void show(View anchor, int xoff, int yoff, int gravity) {
        popup.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        popup.setOnDismissListener(onDismissListener);
    }
}
