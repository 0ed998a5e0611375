/*
 * Builds the non-cancelable dialog shown after a homework submission, filling its text from a
 * SubmitSuccessEntity passed in as a plain Object. initView looks up the views that initData and
 * initListener then write to, so initView has to run before those two. Tapping the OK view
 * dismisses the dialog and then, if a listener was set, reports true to it.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.common.dialog.DialogBuilder;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.SubmitSuccessEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.observer.OnDialogClickListener;

public class SubmitSuccessDialogBuilder extends DialogBuilder implements View.OnClickListener {

    private OnDialogClickListener mListener;
    private ImageView ivMoreIcon;
    private TextView tvSubmitCount;
    private TextView tvSubmitLeft;
    private TextView tvOk;
    /**
     * Held untyped and cast in initData; null leaves every text view with its layout default, and
     * any non-null value that is not a SubmitSuccessEntity fails that cast.
     */
    private Object ob;

    public SubmitSuccessDialogBuilder(Object ob) {
        this.ob = ob;
    }

    @Override
    public void buildContentView() {
        dialog.setMyContentView(R.layout.dialog_submit_success_homework);
    }

    @Override
    public void initView() {
        ivMoreIcon = (ImageView) dialog.findViewById(R.id.iv_moregoldcoin_homework);
        tvSubmitCount = (TextView) dialog.findViewById(R.id.tv_submit_count_homework);
        tvSubmitLeft = (TextView) dialog.findViewById(R.id.tv_submit_left_homework);
        tvOk = (TextView) dialog.findViewById(R.id.tv_ok_homework);
    }

    @Override
    public void initData() {
        if (ob != null) {
            SubmitSuccessEntity submitSuccessEntity = (SubmitSuccessEntity) ob;
            String submitCount;
            int onTime = submitSuccessEntity.gold.ontime_gold;
            // The gold text appears only when some on-time gold was earned; 0 gives an empty line.
            if (onTime > 0) {
                int totalGold = submitSuccessEntity.gold.total_gold;
                // A non-zero total adds a second line with the running count and total. For
                // example, on-time 5, times 3 and total 20 fill the three placeholders with 5, 3
                // and 20. A total of 0 keeps only the first line.
                if (totalGold != 0) {
                    submitCount = String.format("按时提交  +%s\n  累计%s次提交  +%s\n", submitSuccessEntity.gold.ontime_gold,
                            submitSuccessEntity.gold.total_times,
                            submitSuccessEntity.gold.total_gold);
                } else {
                    submitCount = String.format("按时提交  +%s", submitSuccessEntity.gold.ontime_gold);
                }
            } else {
                submitCount = "";
            }
            tvSubmitCount.setText(submitCount);
            tvSubmitLeft.setText(submitSuccessEntity.msg);
            tvOk.setText("好的");
        }
    }

    @Override
    public void initListener() {
        // The back key cannot close the dialog, so the OK tap is the path that dismisses it here
        // and reaches the listener.
        dialog.setCancelable(false);
        tvOk.setOnClickListener(this);
    }

    /**
     * May be called at any time before the tap; if it is never set, the tap only dismisses the
     * dialog.
     */
    public void setListener(OnDialogClickListener itemClickListener) {
        mListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_ok_homework) {
            // The dialog is dismissed before the callback runs, so the listener sees it already
            // closed.
            dialog.dismiss();
            if (mListener != null) {
                mListener.click(true);
            }
        }
    }

}
