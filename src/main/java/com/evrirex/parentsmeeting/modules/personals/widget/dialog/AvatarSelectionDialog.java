/*
 * Bottom sheet that offers a camera choice, a phone choice and a cancel row. The constructor
 * inflates the layout, dims the window behind it, binds the three text views and wires their
 * clicks. Camera and phone close the sheet and then report to the OnSelectionListener, if one is
 * set, while cancel only closes it.
 */
package com.evrirex.parentsmeeting.modules.personals.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.ui.widget.ux.BottomSheetDialog;

public class AvatarSelectionDialog extends BottomSheetDialog {

    private TextView tvAvatarSelectionCamera;
    private TextView tvAvatarSelectionPhone;
    private TextView tvAvatarSelectionCancel;
    private OnSelectionListener mOnSelectionListener;

    public AvatarSelectionDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_avatar_selection);

        // With no window, dimming is skipped; a dimAmount of 0.5 darkens what lies behind the
        // sheet halfway.
        Window window = getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = 0.5f;
            window.setAttributes(lp);
        }

        // initView must run before setListener, because setListener uses the three views that
        // initView looks up.
        initView();
        setListener();
    }

    private void setListener() {
        tvAvatarSelectionCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet is dismissed before the listener is told, so the callback runs after
                // the close request.
                dismiss();
                if (mOnSelectionListener != null) {
                    mOnSelectionListener.onCamera();
                }
            }
        });
        tvAvatarSelectionPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (mOnSelectionListener != null) {
                    mOnSelectionListener.onPhone();
                }
            }
        });
        tvAvatarSelectionCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The handlers read this field at click time, so it can be set or replaced after construction;
     * null makes both choices plain dismisses.
     */
    public void setOnSelectionListener(OnSelectionListener onSelectionListener) {
        this.mOnSelectionListener = onSelectionListener;
    }

    private void initView() {
        tvAvatarSelectionCamera = findViewById(R.id.tv_avatar_selection_camera);
        tvAvatarSelectionPhone = findViewById(R.id.tv_avatar_selection_phone);
        tvAvatarSelectionCancel = findViewById(R.id.tv_avatar_selection_cancel);
    }

    public interface OnSelectionListener {
        void onCamera();

        void onPhone();
    }
}
