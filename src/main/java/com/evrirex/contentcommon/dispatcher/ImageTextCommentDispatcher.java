/*
 * Router target that opens ImageTextCommentActivity with `startActivityForResult`, so the caller's
 * request code comes back with the result. If the bundle holds a JSON string under
 * "extrakey_jsonparam", only four named fields from it become string extras. Otherwise the whole
 * bundle is passed on as extras. A null bundle, a null JSON string or JSON that fails to parse
 * shows a data-error toast and opens nothing.
 */
package com.evrirex.contentcommon.dispatcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evrirex.contentcommon.activity.ImageTextCommentActivity;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.xesrouter.route.module.moduleInterface.AbsDispatcher;

import org.json.JSONObject;

/**
 * 描述：图文评论Dispatcher
 */
public class ImageTextCommentDispatcher extends AbsDispatcher {


    @Override
    public void dispatch(Activity srcActivity, Bundle bundle, int code) {
        if(bundle == null){
            XesToastUtils.showToast("数据异常");
            return;
        }
        if(bundle.containsKey("extrakey_jsonparam")){
            String jsonParam =  bundle.getString("extrakey_jsonparam");
            if(jsonParam != null){
                try {
                    // `optString` gives "" for a missing key. So {"url":"u"} starts the activity
                    // with itemId, spaceClassId and prepageuid-h5 all set to "".
                    JSONObject jsonData = new JSONObject(jsonParam);
                    Intent intent = new Intent(srcActivity, ImageTextCommentActivity.class);
                    intent.putExtra("url",jsonData.optString("url"));
                    intent.putExtra("itemId",jsonData.optString("itemId"));
                    intent.putExtra("spaceClassId",jsonData.optString("spaceClassId"));
                    intent.putExtra("prepageuid-h5",jsonData.optString("prepageuid-h5"));
                    srcActivity.startActivityForResult(intent, code);
                } catch (Exception e) {
                    e.printStackTrace();
                    XesToastUtils.showToast("数据异常");
                }
            }else{
                XesToastUtils.showToast("数据异常");
            }
        }else{
            // Without the JSON key, every entry of the incoming bundle reaches the activity
            // unchanged.
            Intent intent = new Intent(srcActivity, ImageTextCommentActivity.class);
            intent.putExtras(bundle);
            srcActivity.startActivityForResult(intent, code);
        }
    }
}
