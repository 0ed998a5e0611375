/*
 * Shows a short tip in a PopupWindow next to an anchor view, placing it below the anchor when
 * there is room and above it otherwise. The instance is its own Runnable, posted on the main
 * handler so it closes itself after 5 seconds, and its own lifecycle observer, so it closes when
 * the host activity is destroyed. show registers the observer and starts the timer; the dismiss
 * listener removes the pending timer and unregisters the observer, however the popup was closed.
 * One window and label are reused for every show.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.evrirex.common.util.ActivityUtil;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.studycenter.R;

public class MiddleSchoolTipsPopup implements Runnable, LifecycleEventObserver {
    private final PopupWindow popupWindow;
    private final Context context;
    private final TextView label;

    public MiddleSchoolTipsPopup(Context context) {
        this.context = context;
        popupWindow = new PopupWindow();
        // Inflated with no parent, so the root's layout params are ignored, which is why width and
        // height are set by hand.
        popupWindow.setContentView(LayoutInflater.from(context).inflate(R.layout.layout_studycenter_middle_school_tips_popup, null));
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // An outside touch dismisses the popup, which still runs the dismiss listener's cleanup
        // below.
        popupWindow.setOutsideTouchable(true);
        label = popupWindow.getContentView().findViewById(R.id.label);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Removes the pending auto-dismiss, so a timer left from this show cannot close a
                // later show early.
                AppMainHandler.getHandler().removeCallbacks(MiddleSchoolTipsPopup.this);
                unbindLifecycle();
            }
        });
    }

    public void show(View anchorView, String tip) {
        // A null anchor returns before any observer is registered or timer is posted.
        if (anchorView == null) {
            return;
        }
        bindLifecycle();
        label.setText(tip);
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        DisplayMetrics displayMetrics = anchorView.getResources().getDisplayMetrics();
        int widthPixels = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        // The popup runs from the anchor's x to 16dp short of the right screen edge; e.g. 1080px
        // wide, 48px margin at density 3, anchor at x 200 gives 832px.
        popupWindow.setWidth(widthPixels - XesDensityUtils.dp2px(16) - location[0]);
        int x = location[0];
        int y;
        // Space left under the anchor must exceed 50dp; e.g. screen 2000, anchor top 1800, height
        // 100 leaves 100px, under 150px at density 3, so the tip goes above.
        if (height - location[1] - anchorView.getHeight() > XesDensityUtils.dp2px(50)) {
            label.setBackgroundResource(R.drawable.bg_studycenter_pop_tips_up);
            y = location[1] + anchorView.getHeight();
        } else {
            label.setBackgroundResource(R.drawable.bg_studycenter_pop_tips_down);
            // measure(0, 0) uses an unspecified spec to get the content's natural height, so the
            // popup's bottom lines up with the anchor's top.
            popupWindow.getContentView().measure(0, 0);
            y = location[1] - popupWindow.getContentView().getMeasuredHeight();
        }
        AppMainHandler.postDelayed(MiddleSchoolTipsPopup.this, 5000);
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y);
    }

    /**
     * Returns null when the context does not resolve to a LifecycleOwner activity; then no
     * observer is used, and only the timer or an outside touch closes the popup.
     */
    private Lifecycle getlLifecycle() {
        Activity activity = ActivityUtil.getActivity(context);
        if (activity instanceof LifecycleOwner) {
            return ((LifecycleOwner) activity).getLifecycle();
        }
        return null;
    }

    private void bindLifecycle() {
        Lifecycle lifecycle = getlLifecycle();
        if (lifecycle != null) {
            lifecycle.addObserver(this);
        }
    }

    private void unbindLifecycle() {
        Lifecycle lifecycle = getlLifecycle();
        if (lifecycle != null) {
            lifecycle.removeObserver(this);
        }
    }

    /**
     * Called by the delayed post from show.
     */
    @Override
    public void run() {
        dismiss();
    }

    private void dismiss() {
        // The isShowing check makes a second close, such as a timer firing after an outside touch,
        // do nothing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Only ON_DESTROY closes the popup; the other events are ignored.
        if (event.equals(Lifecycle.Event.ON_DESTROY)) {
            dismiss();
        }
    }
}
