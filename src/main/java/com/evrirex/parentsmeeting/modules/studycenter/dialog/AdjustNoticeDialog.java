/*
 * Builds a notice dialog from the studycenter_dialog_adjustnotice layout; its only action, tapping
 * the OK text, dismisses it. initListener reads tvOk, so initView must run before it.
 */
package com.evrirex.parentsmeeting.modules.studycenter.dialog;

import android.view.View;
import android.widget.TextView;

import com.evrirex.common.dialog.DialogBuilder;
import com.evrirex.parentsmeeting.modules.studycenter.R;

/**
 * 班级调整通知
 */
public class AdjustNoticeDialog extends DialogBuilder
{
    private TextView tvOk;
    @Override
    public void initData()
    {
    }

    @Override
    public void buildContentView()
    {
        dialog.setMyContentView(R.layout.studycenter_dialog_adjustnotice);
    }

    @Override
    public void initView()
    {
        // The cast assumes the view with this id in the dialog's layout is a TextView.
        tvOk = (TextView) dialog.findViewById(R.id.tv_ok_adjustnotice_studycenter);
    }

    @Override
    public void initListener()
    {
        tvOk.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });
    }
}
