/*
 * Asks whether to move on to the next homework page. initDialogLayout finds the two buttons, and
 * initInfo must be called afterward to wire them. The next-page button runs the callback supplied
 * through setOnDialogClick and then closes the dialog, while continue just closes it.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.ui.dialog.BaseAlertDialog;

/**
 * 作业页面 - 下一页 弹窗
 */
public class HomeWorkNextPageAlertDialog extends BaseAlertDialog {

    /**
     * 去下一页
     */
    private TextView tvNextPage;

    /**
     * 继续答题
     */
    private TextView tvContinue;

    public HomeWorkNextPageAlertDialog(Context mContext, BaseApplication mApplication, boolean isVertical) {
        super(mContext, null, isVertical);
    }

    @Override
    protected View initDialogLayout(int screenOrien) {
        //弹窗View
        View view = mInflater.inflate(R.layout.dialog_homework_nextpage_alert, null);
        //下一页
        tvNextPage = view.findViewById(R.id.tv_dialog_homework_nextpage_alert_exit);
        //继续答题
        tvContinue = view.findViewById(R.id.tv_dialog_homework_nextpage_alert_continue_topic);
        return view;
    }

    /**
     * 初始化控件配置
     *
     * @return
     */
    public HomeWorkNextPageAlertDialog initInfo() {
        //下一页
        tvNextPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, tapping next page does nothing and the dialog stays open.
                if (onDialogClick != null) {
                    onDialogClick.onclick();
                    // The callback runs first and the dialog is closed only after it returns.
                    cancelDialog();
                }
            }
        });
        //继续答题
        tvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog();
            }
        });
        return this;
    }


    /**
     * The callback is read at click time, so setOnDialogClick can be called before or after
     * initInfo.
     */
    private OnDialogClickLinster onDialogClick;

    public interface OnDialogClickLinster {

        void onclick();
    }

    public void setOnDialogClick(OnDialogClickLinster onDialogClick) {
        this.onDialogClick = onDialogClick;
    }
}
