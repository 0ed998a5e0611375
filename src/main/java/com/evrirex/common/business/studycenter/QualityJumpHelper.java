/*
 * Sends the user to another app through a deep-link URI, and when that fails offers a store URI in
 * a prompt instead. jump tries the schema URI first. showDialog shows a confirm dialog whose
 * confirm button opens the store URI and whose cancel button closes it, and it records a show
 * event that carries the schema.
 */
package com.evrirex.common.business.studycenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

import java.util.HashMap;
import java.util.Map;

public class QualityJumpHelper {

    private QualityJumpHelper() {
    }

    //弹出提示框
    public static void showDialog(final Context context, final String msg,final String schema, final String store) {
        final ConfirmAlertDialog verifyDialog = new ConfirmAlertDialog(context, BaseApplication.getInstance().getApplication(), false, 2);
        verifyDialog.initInfo("提示", msg).setVerifyShowText("打开App");
        verifyDialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                jumpToMarket(context,store);
            }
        });
        verifyDialog.setCancelBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                verifyDialog.cancelDialog();
            }
        });
        verifyDialog.showDialog();
        // The event records which schema failed to open, under the key "schema".
        Map<String, String> objectObjectHashMap = new HashMap<>(1);
        objectObjectHashMap.put("schema", schema);
        BuryUtil.show4("show_03_92_015", objectObjectHashMap);
    }

    /**
     * Any failure here, such as no app handling the store URI, is only printed, so pressing the
     * confirm button can end with nothing visible happening.
     */
    private static void jumpToMarket(Context context,String market) {
        try {
            Intent mIntent = new Intent("android.intent.action.VIEW");
            mIntent.setData(Uri.parse(market));
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void jump(Activity context, String msg, String schema, String store) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(schema));
            context.startActivity(intent);
        }catch (Exception e){
            showDialog(context,msg,schema,store);
        }
    }

}
