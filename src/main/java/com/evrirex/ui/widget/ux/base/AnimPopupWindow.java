/*
 * Extends PopupWindow so that showing and dismissing run through a pluggable BasePopupAnim instead
 * of the platform window animation. Both show methods add the window with its content invisible
 * and optionally dim behind it. A posted step then sets the scale pivot from the start-position
 * flags, starts the enter animation and reveals the content. dismiss starts the exit animation and
 * waits for the callback's onAnimFinished before really dismissing. isDismissing makes repeated
 * dismiss calls in the meantime return at once.
 */
package com.evrirex.ui.widget.ux.base;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.evrirex.ui.widget.popup.PopupUtils;
import com.evrirex.ui.widget.ux.anim.BasePopupAnim;

public class AnimPopupWindow extends PopupWindow {

    // bit flags: 1 = left, 2 = right, 4 = top, 8 = bottom
    private int animStartPosition = 6;

    /**
     * Optional; without one, showing has no animation and dismiss closes the window at once.
     */
    private BasePopupAnim popupAnim;
    /**
     * True from the first dismiss call until realDismiss runs.
     */
    private boolean isDismissing;
    private boolean isDimEnable;

    /**
     * Handed to the animation in setPopupAnim. It reads this window's fields on each call, so
     * later setter changes are seen by the animation.
     */
    private final BasePopupAnim.Callback callback = new BasePopupAnim.Callback() {

        @Override
        public boolean isDimEnable() {
            return isDimEnable;
        }

        @Override
        public int getAnimStart() {
            return animStartPosition;
        }

        @Override
        public void onAnimFinished() {
            realDismiss();
        }
    };

    public AnimPopupWindow(Context context) {
        super(context);
        // Style 0 turns off the platform window animation so that only popupAnim moves the
        // content.
        setAnimationStyle(0);
    }

    public void setDimEnable(boolean dimEnable) {
        this.isDimEnable = dimEnable;
    }

    /**
     * Must be called before showing for an enter animation to run.
     */
    public void setPopupAnim(BasePopupAnim popupAnim) {
        this.popupAnim = popupAnim;
        if (this.popupAnim != null) {
            this.popupAnim.bind(this, callback);
        }
    }

    public void setAnimStartPosition(int animStartPosition) {
        this.animStartPosition = animStartPosition;
    }

    @Override
    public void showAsDropDown(final View anchor, final int xoff, final int yoff, final int gravity) {
        // Posting to the anchor defers the whole show until messages already queued on the
        // anchor's thread have run.
        anchor.post(new Runnable() {
            @Override
            public void run() {
                // Hidden so the content is not drawn at full size before the enter animation
                // applies its start values.
                getContentView().setVisibility(View.INVISIBLE);
                AnimPopupWindow.super.showAsDropDown(anchor, xoff, yoff, gravity);
                if (isDimEnable) {
                    PopupUtils.dimBehind(AnimPopupWindow.this);
                }
                // The second post defers pivot and animation until after the show has been
                // processed, so the sizes read in setPivot and by the animations come from the
                // attached content view.
                getContentView().post(new Runnable() {
                    @Override
                    public void run() {
                        setPivot();
                        if (popupAnim != null) {
                            popupAnim.enterAnim();
                        }
                        getContentView().setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        getContentView().setVisibility(View.INVISIBLE);
        super.showAtLocation(parent, gravity, x, y);
        if (isDimEnable) {
            PopupUtils.dimBehind(AnimPopupWindow.this);
        }
        getContentView().post(new Runnable() {
            @Override
            public void run() {
                setPivot();
                if (popupAnim != null) {
                    popupAnim.enterAnim();
                }
                getContentView().setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Example: the default 6 sets bits 2 and 4, so the pivot sits at the right and top edges and
     * scaling grows from the top-right corner. Left wins over right and top wins over bottom. An
     * axis with neither bit is centred.
     */
    private void setPivot() {
        final View contentView = getContentView();
        if ((animStartPosition & 1) == 1) {
            contentView.setPivotX(0);
        } else if ((animStartPosition & 2) == 2) {
            contentView.setPivotX(contentView.getWidth());
        } else {
            contentView.setPivotX(contentView.getWidth() / 2f);
        }

        if ((animStartPosition & 4) == 4) {
            contentView.setPivotY(0);
        } else if ((animStartPosition & 8) == 8) {
            contentView.setPivotY(contentView.getHeight());
        } else {
            contentView.setPivotY(contentView.getHeight() / 2f);
        }
    }

    @Override
    public void dismiss() {
        // Repeat calls are ignored while an exit animation is still running.
        if (isDismissing) {
            return;
        }
        isDismissing = true;
        if (popupAnim != null) {
            popupAnim.exitAnim();
        } else {
            realDismiss();
        }
    }

    private void realDismiss() {
        // Cleared before super.dismiss so the same window can be shown and dismissed again.
        isDismissing = false;
        super.dismiss();
    }
}
