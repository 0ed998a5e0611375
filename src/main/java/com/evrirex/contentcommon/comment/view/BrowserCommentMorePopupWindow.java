/*
 * A dropdown popup that shows either a delete or a report item, chosen with setShowDelete, and
 * passes a tap on it to a CallBack. The constructor wraps the inflated content and makes the
 * window focusable and outside-touchable. It also gives the window a transparent background, so a
 * tap outside dismisses it. showPopupWindow toggles the window: it opens below the anchor when
 * hidden and is dismissed when shown.
 */
package com.evrirex.contentcommon.comment.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evrirex.contentcommon.R;

/**
 * 更多 PopupWindow
 */
public class BrowserCommentMorePopupWindow extends PopupWindow {
    private View conentView;
    private TextView deleteView;
    private TextView informView;
    private CallBack listener;
    /**
     * Defaults to false, so the report action applies until setShowDelete(true) is called.
     */
    private boolean isDelete = false;

    public BrowserCommentMorePopupWindow(final Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        conentView = inflater.inflate(R.layout.layout_browser_comment_more, null);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        this.setOutsideTouchable(true);

        // 测量内容大小
        this.conentView.measure(0, 0);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // 设置view
        this.setContentView(conentView);

        deleteView = (TextView) conentView.findViewById(R.id.tv_comment_more_delete);
        informView = (TextView) conentView.findViewById(R.id.tv_comment_more_inform);
        // The click listener sits on the whole content view, so a tap anywhere in the popup fires
        // whichever action is currently shown; setListener must be called before the first tap.
        conentView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDelete) {
                    listener.deleteClick();
                } else {
                    listener.informClick();
                }
            }
        });
    }

    /**
     * Exactly one of the two items is visible, matching the action the content click will fire.
     */
    public void setShowDelete(boolean isShow) {
        isDelete = isShow;
        deleteView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        informView.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    /**
     * 显示popupWindow，已显示时关闭
     */
    public void showPopupWindow(View parent, int xshow) {
        // Only a horizontal offset is applied here; the vertical offset is 0.
        if (!this.isShowing()) {
            this.showAsDropDown(parent, xshow, 0);
        } else {
            this.dismiss();
        }
    }

    /**
     * 显示popupWindow，已显示时关闭
     */
    public void showPopupWindow(View parent, int xshow, int yshow) {
        if (!this.isShowing()) {
            this.showAsDropDown(parent, xshow, yshow);
        } else {
            this.dismiss();
        }
    }

    public void setListener(CallBack actionListener) {
        listener = actionListener;
    }

    public interface CallBack {
        void deleteClick();

        void informClick();
    }

}
