/*
 * Full-height dialog anchored to the right that loads the rating web page and passes its extraData
 * to a render function. Use create to build it: create stores extraData in the arguments, which
 * BaseWebDialog reads back before the page is initialised.
 */
package com.garrora.ssw.lib.web.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;

import com.garrora.ssw.lib.web.WebConstants;

public class ScoreDialog extends BaseWebDialog {

    public static ScoreDialog create(String extraData) {
        Bundle bundle = new Bundle();
        bundle.putString("extraData", extraData);
        ScoreDialog feedbackDialog = new ScoreDialog();
        feedbackDialog.setOutCancel(true);
        feedbackDialog.setGravity(Gravity.RIGHT);
        feedbackDialog.setDimAmount(0.3f);
        feedbackDialog.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        feedbackDialog.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        feedbackDialog.setArguments(bundle);
        return feedbackDialog;
    }


    @Override
    protected String getUrl() {
        // A timestamp query parameter makes each opening request a distinct URL.
        return WebConstants.concatEnvUrl("Rating?t=" + System.currentTimeMillis());
    }

    @Override
    protected String getJsFunction() {
        // extraData is inserted unquoted and must be a valid JavaScript expression; "" would
        // produce renderUserEval().
        return "javascript:window.renderUserEval(" + extraData + ")";
    }

    @Override
    public boolean isCancelable() {
        return true;
    }
}
