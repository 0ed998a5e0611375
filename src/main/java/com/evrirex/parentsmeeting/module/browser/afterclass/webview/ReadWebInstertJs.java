package com.evrirex.parentsmeeting.module.browser.afterclass.webview;

import android.content.Context;

import com.evrirex.parentsmeeting.module.browser.webviewpreloading.CommonOnHttpCode;
import com.evrirex.parentsmeeting.module.browser.webviewpreloading.CommonWebInstertJs;

/**
 * The page loader of the reading courseware: the common one (script inserted, pages cached per
 * day), reporting http codes to a {@link ReadOnHttpCode}.
 */
public class ReadWebInstertJs extends CommonWebInstertJs {

    public ReadWebInstertJs(Context context) {
        super(context);
    }

    public void setOnHttpCode(final ReadOnHttpCode readOnHttpCode) {
        if (readOnHttpCode == null) {
            setOnHttpCode((CommonOnHttpCode) null);
            return;
        }
        setOnHttpCode(new CommonOnHttpCode() {
            @Override
            public void onHttpCode(String url, int code) {
                readOnHttpCode.onHttpCode(url, code);
            }
        });
    }
}
