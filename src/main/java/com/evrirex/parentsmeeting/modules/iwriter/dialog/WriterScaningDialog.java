package com.evrirex.parentsmeeting.modules.iwriter.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.evrirex.parentsmeeting.modules.iwriter.R;

/**
 * Shown while the photographed papers are uploaded and recognised: a spinning progress in the
 * middle of a see-through dialog.
 */
public class WriterScaningDialog extends Dialog {

    public WriterScaningDialog(@NonNull Context context) {
        this(context, R.style.iwriterAlphaDialog);
    }

    public WriterScaningDialog(@NonNull Context context, int theme) {
        super(context, theme);
        FrameLayout content = new FrameLayout(context);
        ProgressBar progressBar = new ProgressBar(context);
        content.addView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(content);
    }
}
