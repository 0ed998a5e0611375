package com.evrirex.parentsmeeting.modules.homeworkpapertest.dialog;

import android.content.Context;
import android.view.View;

import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.ui.dialog.BaseAlertDialog;

/**
 * 作业拍照页 - 拍照提示弹窗：怎样拍作业，看完点"知道了"关闭
 */
public class HomeWorkCaptureHintDialog extends BaseAlertDialog {

    public HomeWorkCaptureHintDialog(Context context) {
        super(context, null, false);
    }

    @Override
    protected View initDialogLayout(int layerType) {
        View view = mInflater.inflate(R.layout.dialog_homework_capture_hint, null);
        view.findViewById(R.id.tv_dialog_homework_capture_hint_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog();
            }
        });
        return view;
    }
}
