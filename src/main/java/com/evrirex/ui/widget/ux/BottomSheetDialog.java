/*
 * Shows a full-width dialog pinned to the bottom of the screen that uses spring animations in
 * place of window animations. The constructor sets a no-title style that cancels on an outside
 * touch. onCreate runs inside the first show() and sizes and places the window, then hides its
 * content. show() plays the bottom enter animation once the window exists. dismiss() plays an exit
 * animation first and calls the real dismiss only from its end callback, with isPlayingCancelAnim
 * making sure this happens once.
 */
package com.evrirex.ui.widget.ux;

import android.animation.LayoutTransition;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.evrirex.ui.component.R;
import com.evrirex.ui.util.SpringAnimUtils;

public class BottomSheetDialog extends AppCompatDialog {

    /**
     * Read only in onCreate, which runs during the first show(), so it must be set before the
     * first show() to have any effect.
     */
    private boolean doNotUseChangeAnim;
    /**
     * True from the start of the exit animation until its end callback, so repeated dismiss calls
     * cannot start a second exit animation.
     */
    private boolean isPlayingCancelAnim;

    public BottomSheetDialog(@NonNull Context context) {
        super(context, R.style.FullScreenDialog);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                             ViewGroup.LayoutParams.WRAP_CONTENT);
            // Window animations come from the DialogNoAnim style, because show() and dismiss()
            // play their own spring animations.
            window.setWindowAnimations(R.style.DialogNoAnim);
            window.setGravity(Gravity.BOTTOM);
            final ViewGroup backgroundView = window.getDecorView().findViewById(android.R.id.content);
            // A LayoutTransition on the first child of the content view animates that child's
            // children as they are added, removed or resized. It is skipped after
            // setDoNotUseChangeAnim(true).
            if (!doNotUseChangeAnim && backgroundView != null && backgroundView.getChildAt(0) instanceof ViewGroup) {
                ((ViewGroup) backgroundView.getChildAt(0)).setLayoutTransition(new LayoutTransition());
            }
            if (backgroundView != null) {
                // The content starts hidden. super.show() creates the window and runs this method,
                // and show() then calls the enter animation.
                backgroundView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 不使用改变内容的动画
     */
    public void setDoNotUseChangeAnim(boolean doNotUseChangeAnim) {
        this.doNotUseChangeAnim = doNotUseChangeAnim;
    }

    @Override
    public void show() {
        super.show();
        SpringAnimUtils.playDialogEnterBottomAnim(this);
    }

    @Override
    public void dismiss() {
        // A dismiss arriving while the exit animation runs is dropped. The flag is cleared just
        // before the real dismiss in onEnd.
        if (isPlayingCancelAnim) {
            return;
        }

        isPlayingCancelAnim = true;
        SpringAnimUtils.exitAndPlayBottomAnim(this, new SpringAnimUtils.OnAnimEndListener() {
            @Override
            public void onEnd() {
                isPlayingCancelAnim = false;
                dismissInternal();
            }
        });
    }

    private void dismissInternal() {
        // The real Dialog.dismiss runs through runSafely, so an exception there is printed and not
        // thrown out of the animation callback.
        runSafely(new Runnable() {
            @Override
            public void run() {
                BottomSheetDialog.super.dismiss();
            }
        });
    }

    @Override
    public void cancel() {
        // Dialog.cancel() ends by calling dismiss(), so a cancel also goes through the animated
        // dismiss above.
        runSafely(new Runnable() {
            @Override
            public void run() {
                BottomSheetDialog.super.cancel();
            }
        });
    }

    /**
     * Any Exception from the task is printed and swallowed, so a failing dismiss or cancel never
     * reaches the caller.
     */
    private static void runSafely(Runnable task) {
        try {
            task.run();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
