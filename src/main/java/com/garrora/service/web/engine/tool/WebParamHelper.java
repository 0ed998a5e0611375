/*
 * Static helpers through which web views reach host-app services configured in ConfigProvider.
 * Most per-view calls find the ParamCallback registered under JSUtils.hash of the view and fall
 * back to an empty string, false or no action when none is registered. decodeExamInfo hands data
 * to that callback and sends the outcome either to a bridge function or into the page through
 * evaluateJavascript. The remaining helpers read global settings from ConfigProvider or build a
 * preview-image scheme string.
 */
package com.garrora.service.web.engine.tool;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;

import com.garrora.service.web.bridge.CallBackFunction;
import com.garrora.service.web.engine.ConfigProvider;
import com.garrora.service.web.engine.ParamCallback;
import com.garrora.service.web.engine.api.IWebView;
import com.garrora.service.web.engine.api.ValueProxyCallback;
import com.garrora.service.web.response.CommonResponse;
import com.garrora.service.web.util.JSUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class WebParamHelper {
    /**
     * 通过获取外部参数，组装与前端接口的参数信息
     * @param webView webView实体
     * @return 返回token
     */
    public static String getToken(IWebView webView) {
        ParamCallback paramCallback = getParamCallback(webView);
        if (null != paramCallback) return paramCallback.getToken();
        // With no callback for this view the caller gets an empty string rather than null; the
        // getters below follow the same rule.
        return "";
    }

    public static String getTalToken(IWebView webView){
        ParamCallback paramCallback = getParamCallback(webView);
        if (null != paramCallback) return paramCallback.getTalToken();
        return "";
    }

    public static String getDeviceId(IWebView webView) {
        ParamCallback paramCallback = getParamCallback(webView);
        if (null != paramCallback) return paramCallback.getDeviceId();
        return "";
    }

    public static String getUserInfo(IWebView webView) {
        ParamCallback paramCallback = getParamCallback(webView);
        if (null != paramCallback) return paramCallback.getUserInfo();
        return "";
    }

    public static void onEvent(IWebView webView, String detailName, ArrayMap<String, Object> properties) {
        ParamCallback paramCallback = getParamCallback(webView);
        // Dropped without notice when this view has no callback.
        if (null != paramCallback) paramCallback.onSensorsEvent(detailName, properties);
    }

    /**
     * 通知全局外部参数回调更新
     */
    public static void onUpdate(String key, String value) {
        // Uses the global callback, not a per-view one, so no view is needed.
        ParamCallback paramCallback = ConfigProvider.getInstance().getParamCallback();
        if (null != paramCallback) paramCallback.onUpdate(key, value);
    }

    public static void onLogInfo(ParamCallback paramCallback, Object... objs) {
        // paramCallback must be non-null; decodeExamInfo only calls this after its own null check.
        paramCallback.logInfo("webCallError", objs);
    }

    /**
     * With a bridge function the outcome is sent back through it; without one, a decoded result is
     * pushed into the page through renderSubject and failures are only logged, with name as the
     * action in those logs.
     */
    public static void decodeExamInfo(final IWebView webView, final CallBackFunction function,
                                      String data, final String name) {

        final ParamCallback paramCallback = getParamCallback(webView);

        if (null != paramCallback){
            paramCallback.decodeExamInfo(data, new ResultCallback<String>() {
                @Override
                public void onSuccess(String result) {
                  // An empty or null result counts as failure: an error reply when a function
                  // exists, plus a log entry with actionName and errorMsg.
                  if(!TextUtils.isEmpty(result)){
                      if(function != null){
                          JSONObject obj = new JSONObject();
                          try {
                              // Reply shape is {"content": result}; on JSONException the trace is
                              // printed and no reply is sent.
                              obj.putOpt("content",result);
                              function.onCallBack(obj.toString());
                          } catch (JSONException e) {
                              e.printStackTrace();
                          }
                      }else {
                          if(webView != null){
                              // toScriptValue makes the result a valid JavaScript argument, so
                              // JSON text such as {"a":1} yields renderSubject({"a":1}); the
                              // returned value is ignored.
                              webView.evaluateJavascript("javascript:renderSubject("+toScriptValue(result)+")", new ValueProxyCallback<String>() {
                                  @Override
                                  public void onReceiveValue(String s) {

                                  }
                              });
                          }
                      }

                  }else {
                      if (function != null) {
                          function.onCallBack(CommonResponse.error("解密后数据为空"));
                      }
                      ArrayMap<String, Object> map = new ArrayMap<>();
                      map.put("actionName", name);
                      map.put("errorMsg", "result is null");
                      onLogInfo(paramCallback, map);
                  }
                }
                @Override
                public void onFail(String msg) {
                    // The decoder's failure message becomes the error reply and is logged with the
                    // action name.
                    if (function != null) {
                        function.onCallBack(CommonResponse.error(msg));
                    }
                    ArrayMap<String, Object> map = new ArrayMap<>();
                    map.put("actionName", name);
                    map.put("errorMsg", msg);
                    onLogInfo(paramCallback, map);
                }
            });
        }else if (function != null) {
            // No callback registered: only a bridge caller is told; without a function nothing
            // happens.
            function.onCallBack(CommonResponse.error("please setParamCallback() into ConfigProvider"));
        }
    }

    /**
     * Turns the result into a JavaScript expression: JSON text keeps its form, so 42 stays 42 and
     * {"a":1} stays an object literal, a JSON string is re-quoted, and text that fails to parse is
     * quoted whole.
     */
    private static String toScriptValue(String result) {
        try {
            Object value = new JSONTokener(result).nextValue();
            if (value instanceof String) {
                return JSONObject.quote((String) value);
            }
            return String.valueOf(value);
        } catch (JSONException e) {
            return JSONObject.quote(result);
        }
    }

    /**
     * Key is JSUtils.hash(webView), the same key BaseWebView.onDestroy removes.
     */
    public static ParamCallback getParamCallback(IWebView webView){
        int hashCode = JSUtils.hash(webView);
        return getParamCallback(hashCode);
    }

    /**
     *
     * @param hashCode webView的HashCode
     * @return 返回hashCode对应的外部参数回调
     */
    public static ParamCallback getParamCallback(int hashCode) {
        return ConfigProvider.getInstance().getParamCallback(hashCode);
    }

    /**
     * True means the scheme was handed to the callback, not that navigation succeeded; false when
     * this view has none.
     */
    public static boolean schemeTo(FragmentActivity fragmentActivity,IWebView webView,String scheme) {
        ParamCallback paramCallback = getParamCallback(webView);
        if (paramCallback != null) {
            paramCallback.schemeTo(fragmentActivity,scheme);
            return true;
        }
        return false;
    }

  /**
   * Result is the fixed prefix plus extra=, where extra is the URI-encoded JSON object with list,
   * isRotate, selectIndex and requestCode; for example, list ["a.png"] comes out with its brackets
   * and quotes percent-escaped.
   */
  public static String  getPreviewImageScheme(List<String> list,int selectIndex,boolean isRotate,int requestCode){
      JSONObject params = new JSONObject();
      try {
          params.putOpt("list",list);
          JSONArray mjsonArray = new JSONArray();
          for(String item: list){
              mjsonArray.put(item);
          }
          params.putOpt("list",mjsonArray);
          params.putOpt("isRotate",isRotate);
          params.putOpt("selectIndex", selectIndex);
          params.putOpt("requestCode", requestCode);
      } catch (JSONException e) {
          e.printStackTrace();
      }
      StringBuilder scheme = new StringBuilder();
      scheme.append("ssw://client/");
      scheme.append("/preview_image?extra=");
      String url = Uri.encode(params.toString());
      scheme.append(url);
      return scheme.toString();
  }

    /**
     *加载url参数
     * @param webView webview
     * @return 参数map
     */
    public static Map<String, String> getLoadUrlParams(IWebView webView) {
        // 有参数使用， 请在这里添加
        return new ArrayMap<>();
    }

    /**
     * 获取App的UserAgent
     * @param context 上下文
     * @param baseWebView IWebView
     */
    public static String getUseAgent(Context context, IWebView baseWebView) {
        return ConfigProvider.getInstance().getUserAgent(context);
    }

    /**
     *判断webView是否为调试模式
     * @return 返回是否为debug
     */
    public static boolean isWebDebug() {
        return ConfigProvider.getInstance().isWebDebug();
    }

    /**
     * 网络是否混合开发
     * @param url 属于混合网络开发环境的url
     * @return 是否混合
     */
    public static boolean isEnableHybrid(String url) {
        return ConfigProvider.getInstance().isEnableHybrid(url);
    }

    /**
     * 设置webView模式
     */
    public static int getWebMixedContentMode() {
        // fixedMode 1 maps to MIXED_CONTENT_NEVER_ALLOW, 2 to COMPATIBILITY_MODE, and any other
        // value, 0 included, to ALWAYS_ALLOW, so an unset or unknown mode permits all mixed
        // content.
        int fixedMode = ConfigProvider.getInstance().getFixedMode();
        int realMode;
        switch (fixedMode) {
            case 1:
                realMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW;
                break;
            case 2:
                realMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE;
                break;
            default:
                realMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW;
                break;
        }

        return realMode;
    }


  public static boolean isDrawLine(){
      return ConfigProvider.getInstance().isDrawLine();
  }

}
