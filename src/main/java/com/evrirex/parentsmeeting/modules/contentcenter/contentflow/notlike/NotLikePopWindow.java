/*
 * Shows a small popup with a single "not like" option beside an anchor view. createPopupWindow
 * inflates the layout, fills in the option text, asks PopWindowLocationUtil for a screen position,
 * shifts it by a fixed offset and shows the window at that absolute position. The anchor stays
 * disabled while the popup is up. Tapping the option dismisses the popup and then forwards the
 * click to the caller's listener; tapping elsewhere in the popup only dismisses it.
 * backgroundAlpha sets the host activity window's alpha and turns dimming on or off.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.contentflow.notlike;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TextBean;

/**
 * 不再推荐 popup
 */
public class NotLikePopWindow {

    /**
     * 不再推荐 popup
     *
     * @param anchorView
     * @param areaView
     * @param textBean
     * @param onClickListener
     */
    public static void createPopupWindow(final View anchorView, final View areaView, TextBean textBean,
                                         final View.OnClickListener onClickListener) {
        // Both views are needed: the anchor supplies the context and position, and areaView is
        // read by PopWindowLocationUtil. If either is null, nothing is shown.
        if (anchorView == null || areaView == null) {
            return;
        }
        Context context = anchorView.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.popup_content_flow_not_like, null);
        //设置悬浮框
        final TextView tvNotLikeItem = contentView.findViewById(R.id.tv_not_like_item);
        // Without usable text the option keeps whatever text the layout defines.
        if (textBean != null && !TextUtils.isEmpty(textBean.getText())) {
            TemplateUtil.setTextInfo(tvNotLikeItem, textBean);
        }

        int[] anchorLocationXY = new int[2];
        anchorView.getLocationOnScreen(anchorLocationXY);
        // The final true makes the window focusable, so it takes input and can be dismissed by
        // outside touches or back.
        final PopupWindow popupWindow = new PopupWindow(contentView,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        //点击外面的控件也可以使得PopUpWindow dimiss
        popupWindow.setFocusable(true);
        //这个颜色可以随意设置，但却不能少:背景颜色 不然没有点击外部取消效果 和界面崩溃
        Drawable drawable = new ColorDrawable();
        popupWindow.setBackgroundDrawable(drawable);
        //点击外部可取消最重要的是外部框需要一个透明背景色 上面一行已经设置了透明色 此处就不再设置
        popupWindow.setOutsideTouchable(true);
        // The returned array holds x, y and a side flag, all in screen pixels for the anchor's
        // top-left-based coordinates.
        int[] ints = PopWindowLocationUtil.showAtLocation(anchorView, contentView, areaView);
        int xOff = XesDensityUtils.dp2px(0);
        int yOff = XesDensityUtils.dp2px(12);
        ints[0] = ints[0] - xOff;
        // PopWindowLocationUtil returns -1 as the flag, so the else branch is the one taken. For
        // example, an anchor bottom at y=540 with dp2px(12)=36 gives 540-36-4=500, lifting the
        // popup to overlap the anchor's lower part.
        if (ints[2] > 0) {
            ints[1] = ints[1] + yOff;
        } else {
            ints[1] = ints[1] - yOff - 4;
        }
        // TOP|START gravity makes the offsets absolute screen coordinates, matching those computed
        // from getLocationOnScreen.
        popupWindow.showAtLocation(anchorView, Gravity.TOP | Gravity.START, ints[0], ints[1]);
        // The anchor is re-enabled only from the dismiss listener, so every path that closes the
        // popup must go through dismiss().
        anchorView.setEnabled(false);

        // Only one level of ContextWrapper is unwrapped. A context wrapped more deeply gives no
        // activity, and the window alpha is then left as it is.
        Activity activity = null;
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else if (context instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            if (baseContext instanceof Activity) {
                activity = (Activity) baseContext;
            }
        }
        if (activity != null) {
            // Passing 1f sets the window fully opaque and clears FLAG_DIM_BEHIND, so the screen is
            // not dimmed behind the popup.
            backgroundAlpha(activity, 1f);
        }

        //设置悬浮框中内容 点击
        tvNotLikeItem.setOnClickListener(new View.OnClickListener() {
            // Dismissing before calling the listener means the popup is already closed, and the
            // anchor re-enable is already scheduled, when the caller's handler runs. The listener
            // receives the option's TextView as v.
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            }
        });
        //点击内容区域关闭弹窗
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                // The 50 ms delay keeps the anchor disabled briefly after the popup closes, rather
                // than re-enabling it at the moment of dismissal.
                anchorView.postDelayed(new Runnable() {
                    public void run() {
                        anchorView.setEnabled(true);
                    }
                }, 50L);
            }
        });
    }

    /**
     * 设置添加屏幕背景透明度
     *
     * @param bgAlpha
     */
    private static void backgroundAlpha(Activity mActivity, float bgAlpha) {
        // Changes the activity's own window attributes: lp.alpha is the whole window's opacity,
        // and FLAG_DIM_BEHIND controls dimming behind it.
        WindowManager.LayoutParams lp = mActivity.getWindow()
                .getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        // Exact float comparison: only 1f clears the dim flag, and any other value, even 0.999f,
        // adds it.
        if (bgAlpha == 1) {
            mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        mActivity.getWindow().setAttributes(lp);
    }

}
