/*
 * Shows a short centred toast whose content is a custom layout holding one text view. The layout
 * is inflated once per instance, and it is attached as the toast's view only inside show(), so
 * setText can be called before showing.
 */
package com.evrirex.ui.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evrirex.lib.frameutils.FrameUtilsContext;
import com.evrirex.ui.component.R;

public class RightToast extends Toast {

    private View view;
    private TextView textView;

    public RightToast(Context context) {
        super(context);
        view = LayoutInflater.from(context).inflate(R.layout.layout_right_toast, null, false);
        textView = view.findViewById(R.id.tv_right_toast);
        setGravity(Gravity.CENTER, 0, 0);
    }

    public void setText(String content) {
        textView.setText(content);
    }

    @Override
    public void show() {
        setView(view);
        super.show();
    }

    /**
     * Each call builds a fresh toast from the context returned by FrameUtilsContext, so callers
     * need no Context of their own.
     */
    public static void showToast(String content) {
        RightToast toast = new RightToast(FrameUtilsContext.getContext());
        toast.setText(content);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
