/*
 * Opens a URI scheme in another app. When that fails, it shows a confirm dialog with the given
 * message whose confirm button opens the store URI instead. Showing the dialog also records an
 * analytics event that carries the scheme.
 */
package com.evrirex.lib.xesrouter.route.module.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

import java.util.HashMap;
import java.util.Map;

public class QualityJumpHelper {

    private QualityJumpHelper() {
    }

    public static void showDialog(final Context context, final String msg, final String schema, final String store) {
        final ConfirmAlertDialog verifyDialog = new ConfirmAlertDialog(context, ContextManager.getApplication(), false, 2);
        verifyDialog.initInfo("提示", msg)
                .setVerifyShowText("打开App");
        verifyDialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToMarket(context, store);
            }
        });
        verifyDialog.setCancelBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses the dialog and opens nothing.
                verifyDialog.cancelDialog();
            }
        });
        verifyDialog.showDialog();
        Map<String, String> bury = new HashMap<>(1);
        bury.put("schema", schema);
        // Analytics errors are printed and do not affect the dialog, which is already shown.
        try {
            XrsBury.showBury4id("show_03_92_015", bury);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private static void jumpToMarket(Context context, String store) {
        try {
            Intent intent2 = new Intent("android.intent.action.VIEW");
            Uri uri = Uri.parse(store);
            intent2.setData(uri);
            // Without an app for the store URI, startActivity throws. The error is only printed,
            // so nothing visible happens.
            context.startActivity(intent2);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void jump(Activity context, String msg, String schema, String store) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(schema));
            // An unresolvable scheme, or a null one, throws here and switches to the dialog
            // fallback.
            context.startActivity(intent);
        } catch (Exception e) {
            showDialog(context, msg, schema, store);
        }
    }
}
