/*
 * Wraps an AnimPopupWindow as a full-width, focusable bar with no dimming that moves in and out
 * through a TranslationYPopupAnim. The content, the start position, showAtLocation and the dismiss
 * listener all pass straight through to it.
 */
package com.evrirex.ui.widget.ux;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.evrirex.ui.widget.ux.anim.TranslationYPopupAnim;
import com.evrirex.ui.widget.ux.base.AnimPopupWindow;

public class SnackBar {

    private final AnimPopupWindow popup;

    public SnackBar(Context ctx) {
        popup = new AnimPopupWindow(ctx);
        popup.setPopupAnim(new TranslationYPopupAnim());
        popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setDimEnable(false);
        popup.setFocusable(true);
        // A no-argument ColorDrawable has color 0, so the background is transparent.
        popup.setBackgroundDrawable(new ColorDrawable());
    }

    public void setContentView(View view) {
        popup.setContentView(view);
    }

    public void setAnimStartPosition(int animStartPosition) {
        popup.setAnimStartPosition(animStartPosition);
    }

    /**
     * Shows the bar at a fixed place in the parent's window, where gravity picks the edge that x
     * and y are offsets from.
     */
    public void showAtLocation(View parent, int gravity, int x, int y) {
        popup.showAtLocation(parent, gravity, x, y);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        popup.setOnDismissListener(onDismissListener);
    }
}
