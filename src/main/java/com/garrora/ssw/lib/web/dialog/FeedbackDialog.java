/*
 * Full-height dialog anchored to the right that loads the feedback web page and then calls a
 * render function with the data from its arguments. Instances come from create, which stores
 * extraData in the arguments. BaseWebDialog reads extraData back in onCreate before getJsFunction
 * builds the call.
 */
package com.garrora.ssw.lib.web.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;

import com.garrora.ssw.lib.web.WebConstants;

public class FeedbackDialog extends BaseWebDialog {


    public static FeedbackDialog create(String extraData) {
        Bundle bundle = new Bundle();
        bundle.putString("extraData", extraData);
        FeedbackDialog feedbackDialog = new FeedbackDialog();
        feedbackDialog.setOutCancel(true);
        feedbackDialog.setDimAmount(0.3f);
        feedbackDialog.setGravity(Gravity.RIGHT);
        feedbackDialog.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        feedbackDialog.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        feedbackDialog.setArguments(bundle);
        return feedbackDialog;
    }


    @Override
    protected String getJsFunction() {
        // extraData is inserted as is, so it must already be a JavaScript expression: extraData
        // {"id":1} gives javascript:window.renderFeedBack({"id":1}).
        return "javascript:window.renderFeedBack(" + extraData + ")";
    }

    @Override
    protected String getUrl() {
        // The current-time query parameter makes the URL different on each open.
        return WebConstants.concatEnvUrl("problemFeedback?t=" + System.currentTimeMillis());
    }

    @Override
    public boolean isCancelable() {
        return true;
    }
}
