/*
 * Base dialog fragment that hosts a web page inside the ssw_dialog_web layout through
 * DialogWebPageLogic. Subclasses supply the page URL and a JavaScript call string. The base class
 * passes these, with extraData from the arguments, to the logic when the view is built. It
 * forwards resume, pause and destroy to the logic so the page knows whether it is visible. On
 * dismiss it runs a one-shot callback.
 */
package com.garrora.ssw.lib.web.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import com.gyf.immersionbar.ImmersionBar;
import com.socks.library.KLog;
import com.garrora.service.web.engine.api.IWebView;
import com.garrora.ssw.lib.R;
import com.garrora.ssw.lib.web.logic.DialogWebPageLogic;
import com.garrora.tiku.dialog.BaseDialogFragment;
import com.garrora.tiku.dialog.ViewHolder;

public abstract class BaseWebDialog extends BaseDialogFragment {

    private DialogWebPageLogic dialogWebPageLogic;

    /**
     * Defaults to the empty string, so subclasses that build strings from it never see null, even
     * without arguments.
     */
    protected String extraData = "";
    protected String mUrl = "";

    private Runnable hideCallback = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null savedInstanceState means the fragment was recreated by the system rather than
        // created through a factory.
        if (savedInstanceState != null) {
            try {
                KLog.w("TtSy", "onCreate BaseWebDialog " + " savedInstanceState != null");
                //清除当前的dialog,代码预防出错
                dismissAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Missing keys fall back to "", which keeps the defaults above.
            extraData = arguments.getString("extraData", "");
            mUrl = arguments.getString("url", "");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // Called in onStart because the dialog window exists only after the dialog has been
            // created.
            ImmersionBar.hideStatusBar(window);
        }
    }

    @Override
    public int intLayoutId() {
        return R.layout.ssw_dialog_web;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialogFragment dialogFragment) {
        // The logic is created here, not in onCreate, because it needs the inflated container view
        // from the holder.
        dialogWebPageLogic = new DialogWebPageLogic(getJsFunction());
        // Lets the web page close this dialog; the allowing-state-loss variant avoids an exception
        // if the close comes after state was saved.
        dialogWebPageLogic.setHideRunnable(new Runnable() {
            @Override
            public void run() {
                dismissAllowingStateLoss();
            }
        });
        dialogWebPageLogic.init((ViewGroup) holder.getView(R.id.rl_web_dialog), requireActivity(),
                getUrl(),
                "", extraData);
        IWebView webView = dialogWebPageLogic.getWebView();
        if (webView != null) {
            // A transparent web background lets the dialog's dim layer show through the parts of
            // the page that are not drawn.
            webView.setWebBackground(Color.TRANSPARENT);
        }
    }

    protected abstract String getJsFunction();

    protected abstract String getUrl();

    public void setHideCallback(Runnable callback) {
        hideCallback = callback;
    }

    @Override
    public void onResume() {
        super.onResume();
        // These null checks cover lifecycle calls that arrive before convertView has created the
        // logic.
        if (dialogWebPageLogic!=null) {
            dialogWebPageLogic.onVisible(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (dialogWebPageLogic!=null) {
            dialogWebPageLogic.onInvisible();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialogWebPageLogic!=null) {
            dialogWebPageLogic.onDestroy();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        KLog.d("TtSy", "onDismiss:" + this);
        // Clearing the callback after it runs keeps a second dismiss from running it again.
        if (hideCallback != null) {
            hideCallback.run();
            hideCallback = null;
        }
    }
}
