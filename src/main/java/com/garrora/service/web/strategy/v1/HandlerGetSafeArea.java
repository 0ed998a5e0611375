/*
 * Answers "getSafeAreaHandler" with safe-area sizes. ImmersionBar is asked for the notch height,
 * and its callback builds a JSON object with top, bottom and statusBarHeight, each passed through
 * px2dip, plus hasNotch. The object is sent through the context's callback. When the protocol is
 * null, no reply is sent.
 */
package com.garrora.service.web.strategy.v1;

import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.NotchCallback;
import com.socks.library.KLog;
import com.garrora.service.web.base.Action;
import com.garrora.service.web.base.IHandleWebActionStrategy;
import com.garrora.service.web.base.IWebProtocol;
import com.garrora.service.web.base.WebViewContext;
import com.garrora.service.web.bridge.CallBackFunction;
import com.garrora.service.web.response.CommonResponse;
import com.garrora.service.web.util.BarUtils;
import com.garrora.tiku.utils.DensityUtil;

import org.json.JSONObject;

@Action(actionName = "getSafeAreaHandler")
public class HandlerGetSafeArea implements IHandleWebActionStrategy {


    @Override
    public void handleAction(WebViewContext webViewContext) {
        IWebProtocol protocol = webViewContext.getProtocol();
        if (protocol != null) {
            FragmentActivity activity = protocol.getActivity();
            // The reply is built inside NotchCallback, so it goes out only when ImmersionBar calls
            // onNotchHeight.
            ImmersionBar.getNotchHeight(activity, new NotchCallback() {
                @Override
                public void onNotchHeight(int h) {
                    // The function is read when the callback runs. If it is null, the reply is
                    // skipped without an error.
                    CallBackFunction function = webViewContext.getFunction();
                    try {
                        JSONObject jsonObject = new JSONObject();
                        int naviBarHeight = ImmersionBar.getNavigationBarHeight(activity);//底部的虚拟按键高度
                        int statusBarHeight = BarUtils.compatStatusBarHeight(activity);//状态栏高度
                        KLog.d("TtSy", "naviBarHeight:" + naviBarHeight + " notchHeight:0 statusBarHeight:" + statusBarHeight);
                        jsonObject.putOpt("top", DensityUtil.px2dip(activity, 0));
                        // All three sizes go through the same px2dip conversion, so the page gets
                        // one unit for them. hasNotch is the boolean from
                        // ImmersionBar.hasNotchScreen.
                        jsonObject.putOpt("bottom", DensityUtil.px2dip(activity, naviBarHeight));
                        jsonObject.putOpt("statusBarHeight", DensityUtil.px2dip(activity, statusBarHeight));
                        jsonObject.putOpt("hasNotch", ImmersionBar.hasNotchScreen(activity));
                        KLog.d("WebLog", "getSafeArea:" + jsonObject);
                        if (function != null) {
                            function.onCallBack(jsonObject.toString());
                        }
                    } catch (Exception e) {
                        // Any exception while building the object becomes an error response
                        // carrying the exception text, sent only if a callback exists.
                        e.printStackTrace();
                        if (function != null) {
                            function.onCallBack(CommonResponse.error("getSafeArea:" + e));
                        }
                    }
                }
            });

        }
    }

    @Override
    public void onRelease() {

    }
}
