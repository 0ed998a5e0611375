/*
 * Bottom selection dialog with a single button whose press dismisses the dialog and then calls
 * DetailCallback.onWorkValid. show(String) opens the dialog and relabels that button, remembering
 * the label so the next call can find and replace it.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.community.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.modules.contentcenter.community.callback.DetailCallback;
import com.evrirex.ui.dialog.BottomSelectionDialog;

public class ValidDialog extends BottomSelectionDialog {
    private DetailCallback detailCallback;
    /**
     * Starts empty to match the empty label given to the button in onCreate, so the first relabel
     * can find it.
     */
    private String oldText = "";

    private Context context;

    public ValidDialog(Context context) {
        super(context);
        this.context = context;
    }

    public void setDetailCallback(DetailCallback detailCallback) {
        this.detailCallback = detailCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setDetailCallback must be called before the button is pressed, as the callback is used
        // without a null check.
        addButton("", new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                dismiss();
                detailCallback.onWorkValid();
            }
        });
    }

    /**
     * 显示修改提示的按钮文字
     * @param text
     */
    public void show(String text) {
        // Showing first runs onCreate on the first display, so the button exists before
        // changeButtonText looks for it.
        show();
        changeButtonText(oldText, text);
        oldText = text;
    }
}
