package com.garrora.publish.course.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.garrora.publish.common.dialog.BaseDialog;
import com.garrora.publish.course.R;

/**
 * Sample dialog of the "拍照讲题" camera tab: shows the shooting steps of
 * course_dialog_intel_onebtn; the close icon dismisses it.
 */
public class CommonIntelOneBtnDialog extends BaseDialog implements View.OnClickListener {

    private ImageView closeIv;

    public CommonIntelOneBtnDialog(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        setContentView(R.layout.course_dialog_intel_onebtn);
        closeIv = findViewById(R.id.icon_close);
        closeIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.icon_close) {
            this.dismiss();
        }
    }
}
