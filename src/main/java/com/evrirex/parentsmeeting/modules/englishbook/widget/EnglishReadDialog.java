/*
 * A notice dialog that shows the text given to setContentStr and closes when the action view is
 * tapped. The text is applied only in onCreate, so it must be set before the dialog is first
 * shown; later calls don't update the view.
 */
package com.evrirex.parentsmeeting.modules.englishbook.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.englishbook.R;

public class EnglishReadDialog extends Dialog {

    private TextView contentTextView;        // 显示内容
    private String contentStr;              // 内容
    private View actionTextView;          // 我知道了

    public EnglishReadDialog(Context context) {
        super(context);

    }


    public void setContentStr(String contentStr) {
        this.contentStr = contentStr;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_english_book);
        // Outside touches are ignored, leaving the action view and the back key as ways out.
        setCanceledOnTouchOutside(false);
        contentTextView = findViewById(R.id.tv_content);
        contentTextView.setText(contentStr);
        actionTextView = findViewById(R.id.btn_action);
        actionTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
