/*
 * Shows a study-task dialog with a title, hint text, a close icon and two buttons. The
 * constructors inflate the layout and wire the clicks, setData fills the text and stores a link,
 * and onClick reads that link later when the card-task button is tapped.
 */
package com.garrora.publish.common.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.publish.common.R;
import com.garrora.publish.framework.utils.ToastUtils;

public class CommonAccomplishStudyTaskDiaog extends BaseDialog implements View.OnClickListener {
    private Button continueStudy;
    private ImageView imgClose;
    private TextView titleStudy;
    private TextView hintContent;
    private TextView understandCardTask;
    private String actionUrl;

    public CommonAccomplishStudyTaskDiaog(Context context) {
        super(context);
        initView();
    }

    public CommonAccomplishStudyTaskDiaog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    private void initView() {
        setContentView(R.layout.common_dialog_accomplish_study_task);
        titleStudy = findViewById(R.id.study_title);
        continueStudy = findViewById(R.id.btn_continue_study);
        imgClose = findViewById(R.id.image_close);
        hintContent = findViewById(R.id.study_hint);
        understandCardTask = findViewById(R.id.btn_understand_card_task);
        imgClose.setOnClickListener(this);
        continueStudy.setOnClickListener(this);
        understandCardTask.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The continue button and the close icon both only dismiss; only the card-task button
        // navigates.
        if (view.getId() == R.id.btn_continue_study) {
            closeDialog();
        } else if (view.getId() == R.id.image_close) {
            closeDialog();
        } else if (view.getId() == R.id.btn_understand_card_task) {
            // TextUtils.isEmpty treats both null and "" as empty, so if setData was never called
            // the dialog stays open and shows a toast instead of navigating.
            if (!TextUtils.isEmpty(actionUrl)) {
                // Opens the in-app web view route with the stored link under the key
                // web_url_load_key, then dismisses.
                ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                        .withString("web_url_load_key", actionUrl).navigation();
                closeDialog();
            } else {
                ToastUtils.show("跳转链接为空");
            }
        }
    }

    public void closeDialog() {
        // Guarding on isShowing makes repeated calls, or calls made before the dialog is shown, do
        // nothing.
        if (isShowing()) {
            this.dismiss();
        }
    }

    public void setData(String title, String hintContent, String actionUrl) {
        // The link is kept rather than applied, because it is only read when the card-task button
        // is clicked.
        this.actionUrl = actionUrl;
        if (titleStudy != null) {
            titleStudy.setText(title);
        }
        if (this.hintContent != null) {
            this.hintContent.setText(hintContent);
        }
    }
}
