/*
 * Shows a modal permission dialog with a title, content text and either one confirm button or a
 * cancel/confirm pair, and reports the choice through OnButtonClickListener. When built with an
 * Activity it changes that Activity's window attributes at construction; dismiss and forceDismiss
 * restore them before closing. Every button calls the listener first and then dismiss(), which
 * closes only after enableDismiss(true), so otherwise forceDismiss is the only way to close it.
 * The setters measure the content so its size is known before showAtLocation.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.realpersonvideo.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.liverecord.R;

public class PermissionPopupWindow extends PopupWindow {
    TextView tvTitle, tvContent;
    Button btSingleConfirm;
    View llButtonParent;
    Button btCancel, btConfirm;
    private View view;
    /**
     * Defaults to false, so button taps and the back key leave the popup open until
     * enableDismiss(true).
     */
    boolean dismissWithTouch = false;
    private boolean isShow = false;
    /**
     * 事件监听
     */
    private OnButtonClickListener listener;
    /**
     * 依赖的activity
     */
    private Context mContext;

    /**
     * 初始化UI
     */
    public PermissionPopupWindow(Context context) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.mContext = context;
        setContentView(initView());
        // Must follow initView, because the listeners are attached to the buttons it looks up.
        initListener();
        // Focusable with outsideTouchable false: the popup takes input focus and outside touches
        // do not close it.
        setFocusable(true);
        setOutsideTouchable(false);
        isShow = false;
        // The window change is applied here rather than when shown, so it stays until a dismiss
        // that actually closes the popup.
        if (context instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            // Sets the Activity window's alpha to 0.5 and adds FLAG_DIM_BEHIND; both are undone in
            // dismiss and forceDismiss.
            lp.alpha = 0.5f;
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            ((Activity) context).getWindow().setAttributes(lp);
        }
    }

    /**
     * 初始化view 控件
     */
    private View initView() {
        view = View.inflate(mContext, R.layout.pop_real_person_audio_camera_permission, null);
        tvTitle = view.findViewById(R.id.tv_title);
        tvContent = view.findViewById(R.id.tv_content);
        btSingleConfirm = view.findViewById(R.id.bt_single_confirm);
        llButtonParent = view.findViewById(R.id.ll_button_parent);
        btCancel = view.findViewById(R.id.bt_cancel);
        btConfirm = view.findViewById(R.id.bt_confirm);
        return view;
    }

    private void initListener() {
        btSingleConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
                // The listener runs before dismiss(), so it is called even when dismissal is
                // disabled and the popup stays open.
                dismiss();
            }
        });

        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
            }
        });

        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
            }
        });
    }

    public void setTitle(String title) {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
        // Measures with UNSPECIFIED specs so the new natural size can be read.
        view.measure(0, 0);
    }

    public void setContent(String content) {
        tvContent.setVisibility(View.VISIBLE);
        tvContent.setText(content);
        view.measure(0, 0);
    }

    /**
     * true shows only the single confirm button; false hides it and shows the cancel/confirm row.
     */
    public void setSingleButton(boolean boo) {
        if (boo) {
            btSingleConfirm.setVisibility(View.VISIBLE);
            llButtonParent.setVisibility(View.GONE);
        } else {
            btSingleConfirm.setVisibility(View.GONE);
            llButtonParent.setVisibility(View.VISIBLE);
        }
        view.measure(0, 0);
    }

    /**
     * 设置监听
     */
    public void setClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    public void enableDismiss(boolean dismiss) {
        this.dismissWithTouch = dismiss;
    }

    /**
     * Restores alpha 1 and clears FLAG_DIM_BEHIND only when it actually closes, so the window
     * change lasts as long as the popup.
     */
    public void dismiss() {
        if (dismissWithTouch) {
            if (mContext instanceof Activity) {
                WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
                lp.alpha = 1f;
                ((Activity) mContext).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                ((Activity) mContext).getWindow().setAttributes(lp);
            }
            super.dismiss();
            isShow = false;
        }
    }

    /**
     * Always restores the window and closes, whatever dismissWithTouch is set to.
     */
    public void forceDismiss() {
        if (mContext instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
            lp.alpha = 1f;
            ((Activity) mContext).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            ((Activity) mContext).getWindow().setAttributes(lp);
        }
        super.dismiss();
        isShow = false;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        isShow = true;
    }

    public boolean isShowing() {
        return super.isShowing();
    }

    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        super.setOnDismissListener(onDismissListener);
    }

    /**
     * Both the single confirm button and the paired confirm button call onConfirm, so the listener
     * cannot tell which layout was used.
     */
    public interface OnButtonClickListener {
        /**
         * 确定
         */
        void onConfirm();

        /**
         * 取消
         */
        void onCancel();
    }
}
