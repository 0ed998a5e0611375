/*
 * Shows a full-screen, non-cancelable dialog that hosts a BookWebView with a status view. The page
 * is the URL from H5WebConfig.getQuestionAnalysisUrl(), set up through a DsWebViewSettingUtil
 * builder. Construct it with an Activity, then call initDialog; dismissDialog or the close icon
 * closes it.
 */
package com.garrora.publish.course.dialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garrora.publish.common.config.H5WebConfig;
import com.garrora.publish.common.dialog.BaseDialog;
import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.common.views.dsweb.BookWebView;
import com.garrora.publish.common.web.utils.DsWebViewSettingUtil;
import com.garrora.publish.common.web.utils.WebJsCallBack;
import com.garrora.publish.course.R;

public class ZwWebDialog {


    private final Activity context;

    private BaseDialog dialog;
    private String url;

    /**
     * Creates and shows a new dialog on each call; the close icon dismisses whichever instance
     * this call created.
     */
    public void initDialog(String url) {
        dialog = new BaseDialog(context, R.style.DialogTheme);
        final View view = View.inflate(context, R.layout.camera_zw_web_dialog_layout, null);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCanceledOnTouchOutsideAndKeyBack(false, false);
        dialog.show();

        ImageView countdownContinue = view.findViewById(R.id.dialog_close);
        countdownContinue.setOnClickListener(view1 -> dialog.dismiss());
        BookWebView book_web_view = view.findViewById(R.id.zw_web_view);
        MultipleStatusView multipleStatusView = view.findViewById(R.id.common_web_status_view);
        // The builder ties the URL, host activity, web view and status view together. The page's
        // pay and mini-program callbacks are handled with no action here.
        DsWebViewSettingUtil dsWebViewSettingUtil = new DsWebViewSettingUtil.Builder()
                .setUrl(H5WebConfig.getQuestionAnalysisUrl())
                .setContext(context)
                .setDsWebView(book_web_view)
                .setTitle(null)
                .setStatusView(multipleStatusView)
                .setWebJsCallBack(new WebJsCallBack() {
                    @Override
                    public void callNativePay(int type, String payUrl) {

                    }

                    @Override
                    public void callWxamp(String path, String channelCode, int pageSource) {

                    }
                }).build();
        // The web view is initialized only if the builder produced a helper.
        if (dsWebViewSettingUtil != null) {
            dsWebViewSettingUtil.initWebView(0);
        }
    }

    /**
     * Safe to call before initDialog because of the null check.
     */
    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }

    }

    /**
     * An Activity, not just a Context, is required by the field type and is used for both the
     * dialog and the web view setup.
     */
    public ZwWebDialog(Activity context) {
        this.context = context;
    }
}
