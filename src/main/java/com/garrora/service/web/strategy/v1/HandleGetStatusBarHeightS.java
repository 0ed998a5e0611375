/*
 * Answers "getStatusBarHeightHandler" with a JSON object that holds the status bar height after
 * px2dip, plus BarUtils' transparency check under the key isStatusBarHide. The body is not read.
 * With no activity, no reply is sent.
 */
package com.garrora.service.web.strategy.v1;

import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.socks.library.KLog;
import com.garrora.service.web.base.Action;
import com.garrora.service.web.base.IHandleWebActionStrategy;
import com.garrora.service.web.base.IWebProtocol;
import com.garrora.service.web.base.WebViewContext;
import com.garrora.service.web.bridge.CallBackFunction;
import com.garrora.service.web.response.CommonResponse;
import com.garrora.service.web.util.BarUtils;
import com.garrora.tiku.utils.DensityUtil;
import com.garrora.tiku.utils.RomUtil;

import org.json.JSONException;
import org.json.JSONObject;

@Action(actionName = "getStatusBarHeightHandler")
public class HandleGetStatusBarHeightS implements IHandleWebActionStrategy {

    public void handleAction(IWebProtocol protocol, String parameter, CallBackFunction function) {
        FragmentActivity activity = protocol.getActivity();
        if (activity != null) {
            try {
                JSONObject object = new JSONObject();

                boolean sb = BarUtils.isTransparent(activity);
                boolean isViVo = RomUtil.isVivo();
                String model = Build.MODEL;
                String device = Build.DEVICE;
                // On a Vivo ROM whose Build.MODEL is "V1813T", the height is reported as 0. On
                // every other device, the pixel value from DensityUtil.getStatusBarHeight is
                // passed through px2dip.
                if(isViVo && !TextUtils.isEmpty(model) && model.equals("V1813T")){
                    object.putOpt("height", 0);
                }else {
                    object.putOpt("height", DensityUtil.px2dip(activity,DensityUtil.getStatusBarHeight(activity)));
                }
                object.putOpt("isStatusBarHide", sb);
                // Logs the reply together with the ROM flag, model and device. The device value is
                // used only in this log line.
                KLog.d("TtSy","getStatusBarHeightHandler:"+object+" isViVo:"+isViVo+" model:"+model+" device:"+device);
                function.onCallBack(object.toString());
            } catch (JSONException e) {
                // If a putOpt fails, the page gets an error response carrying the exception text
                // instead of a partial object.
                function.onCallBack(CommonResponse.error(e.toString()));
                e.printStackTrace();
            }
        }
    }

    @Override
    public void handleAction(WebViewContext webViewContext) {
        handleAction(webViewContext.getProtocol(), webViewContext.getBody(), webViewContext.getFunction());
    }

    @Override
    public void onRelease() {

    }
}
