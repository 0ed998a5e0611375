package com.evrirex.parentsmeeting.modules.livebusiness.business.collectivespeech.view;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.evrirex.ui.dialog.BaseAlertDialog;

/** The notice that the teacher opened collective speech. */
public class CollSpeechStartDialog extends BaseAlertDialog {

    public CollSpeechStartDialog(Context context, Application application) {
        super(context, application, false);
    }

    @Override
    protected View initDialogLayout(int layoutType) {
        TextView text = new TextView(mContext);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.WHITE);
        text.setText("集体发言开始啦，大声说出你的答案吧");
        return text;
    }
}
