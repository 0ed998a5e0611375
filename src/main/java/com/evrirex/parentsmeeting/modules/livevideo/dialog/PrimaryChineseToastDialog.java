/*
 * Shows a short text dialog for a wrong or right answer that closes itself after a delay. setFail
 * and setSuccess replace the text, record the new status and open the dialog only when it is not
 * already showing. A call made while the dialog is visible therefore changes the text but starts
 * no new close timer. tvContent is bound in initDialogLayout, so setText and setTypeface need that
 * layout to exist first.
 */
package com.evrirex.parentsmeeting.modules.livevideo.dialog;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.modules.livevideo.R;
import com.evrirex.ui.dialog.BaseAlertDialog;

public class PrimaryChineseToastDialog extends BaseAlertDialog {

    private TextView tvContent;

    /**
     * These are the values status can take; the shown code itself sets only WAIT, FAIL and
     * SUCCESS.
     */
    public static final int WAIT = 0, GIVE_UP = 1, FAIL = 2, SUCCESS = 3;
    /**
     * 状态值，用于判断是否连按
     */
    public int status = WAIT;

    public PrimaryChineseToastDialog(Context context) {
        super(context, (Application) ContextManager.getContext(), false);
    }

    @Override
    protected View initDialogLayout(int layoutIndex) {
        View view = mInflater.inflate(R.layout.dialog_livevideo_primary_chinese_toast, null);
        tvContent = (TextView) view.findViewById(R.id.tv_livevideo_primary_chinese_toast_content);
        return view;
    }

    public void setText(String text) {
        tvContent.setText(text);
    }

    public void setTypeface(Typeface typeface) {
        tvContent.setTypeface(typeface);
    }

    /**
     * 答错的文案
     *
     * @param delay 距离消失时间
     * @return 状态是否改变
     */
    public boolean setFail(String text, final int delay) {
        setText(text);
        int statusBefore = status;
        status = FAIL;
        // If the dialog is already showing, the timer scheduled when it opened still closes it, so
        // the delay passed here is ignored.
        if (!isDialogShow()) {
            showDialogAutoClose(delay);
        }
        // For example, FAIL after FAIL returns false, and SUCCESS after FAIL returns true.
        return statusBefore != status;
    }

    /**
     * 答对的文案
     *
     * @param delay 距离消失时间
     * @return 状态是否改变
     */
    public boolean setSuccess(String text, final int delay) {
        setText(text);
        int statusBefore = status;
        status = SUCCESS;
        if (!isDialogShow()) {
            showDialogAutoClose(delay);
        }
        return statusBefore != status;
    }

    /**
     * 显示
     *
     * @param mill delay for mill seconds
     */
    public void showDialogAutoClose(final int mill) {
        super.showDialog();
        // A Handler with no arguments binds to the calling thread's Looper, so this must run on a
        // looper thread such as the main thread. The posted close is never removed, so it fires
        // after mill milliseconds whatever happened to the dialog in between.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                cancelDialog();
            }
        }, mill);
    }
}
