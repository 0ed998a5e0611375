/*
 * A bottom-anchored dialog with a download button and a cancel button. Each reports a result code
 * through ActionCallback and then closes the dialog. initDialogLayout inflates and wires the
 * layout, and createDialog positions the window and sets its animation after the base class has
 * built mAlertDialog.
 */
package com.evrirex.parentsmeeting.modules.studycenter.widget;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.ui.dialog.BaseAlertDialog;

public class TeacherNoteDownloadDIalog extends BaseAlertDialog {

    private Button download;
    private Button cancel;
    private ActionCallback actionCallback;

    public void setActionCallback(ActionCallback actionCallback) {
        this.actionCallback = actionCallback;
    }

    public TeacherNoteDownloadDIalog(Context context, Application application) {
        super(context, application, false);
    }

    public TeacherNoteDownloadDIalog(Activity activity) {
        this(activity, activity.getApplication());
    }

    @Override
    protected View initDialogLayout(int type) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_teacher_note_download, null);
        bindView(view);
        return view;
    }

    private void bindView(View view) {
        download = view.findViewById(R.id.dialog_teacher_note_download);
        cancel = view.findViewById(R.id.dialog_teacher_note_cancel);

        download.setOnClickListener(new View.OnClickListener() {
            // The throttle fields live in this listener instance, so the 3000 ms window applies
            // only to the download button. The first tap always passes because lastTime starts at
            // 0. A second tap 1500 ms later shows a toast and does nothing else.
            final long DELAY_TIME = 3 * 1000;
            long currentTime = 0;
            long lastTime = 0;

            @Override
            public void onClick(View v) {
                currentTime = System.currentTimeMillis();
                if (currentTime - lastTime < DELAY_TIME) {
                    XesToastUtils.showToast("点的太快了，歇一会");
                    return;
                }
                // lastTime is updated only on accepted taps, so repeated rejected taps do not
                // extend the wait.
                lastTime = currentTime;
                if (actionCallback != null) {
                    actionCallback.onAction(ActionCallback.DOWNLOAD);
                }
                cancelDialog();
            }
        });

        cancel.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (actionCallback != null) {
                    actionCallback.onAction(ActionCallback.CANCEL);
                }
                cancelDialog();
            }
        });
    }

    @Override
    protected void createDialog(View alertView, boolean isSystem) {
        // mDialogWidth is assigned before the base method is called. The window is read only after
        // that call has run and mAlertDialog can be used.
        mDialogWidth = 1f;
        super.createDialog(alertView, isSystem);
        Window window = mAlertDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.TeacherNoteImageDownload);
    }

    public interface ActionCallback {
        int DOWNLOAD = 1;
        int CANCEL = 2;

        void onAction(int result);
    }
}
