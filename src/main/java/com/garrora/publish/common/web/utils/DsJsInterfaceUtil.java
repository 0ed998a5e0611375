/*
 * Exposes native features to an H5 page shown in a BookWebView, with one @JavascriptInterface
 * method per request the page can make. Each method takes the page's argument, usually JSON text
 * parsed with Gson or org.json, and does one of three things: it answers at once through its
 * CompletionHandler, it hands the work to the BridgeWebJsCallBack host, or it dispatches the
 * request by name to a HybridProtocolLayer. Some layer requests need a reply: getStatusBarInfo,
 * deviceInfo, getClientCommonMessage, aesDecode and getUserInfo. For these, the handler is first
 * stored in nativeProviderMap under the request name, and the layer's callback, set in the
 * constructor, later looks it up by that name to complete it. Values fixed per page, such as the
 * image url, QR code, question id, composition JSON and goods info, come from the Builder and are
 * returned by the matching getters.
 */
package com.garrora.publish.common.web.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.garrora.publish.common.bean.BookDsChangeActionBarBean;
import com.garrora.publish.common.bean.BookH5JumpBean;
import com.garrora.publish.common.bean.CommonShareBean;
import com.garrora.publish.common.bean.JsSelectBookBean;
import com.garrora.publish.common.bean.ShareBean;
import com.garrora.publish.common.bean.WebCallbackBean;
import com.garrora.publish.common.bean.WebGetDataBean;
import com.garrora.publish.common.bean.WebToastDataBean;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.common.jump.JumpManager;
import com.garrora.publish.common.service.IMarketIntelService;
import com.garrora.publish.common.utils.CloudConfigUtil;
import com.garrora.publish.common.utils.CommonAppUtils;
import com.garrora.publish.common.utils.CommonUtil;
import com.garrora.publish.common.utils.IntentUtil;
import com.garrora.publish.common.views.dsweb.BookWebView;
import com.garrora.publish.common.views.dsweb.CompletionHandler;
import com.garrora.publish.common.web.bean.H5LogBean;
import com.garrora.publish.common.web.bean.PlayPagBean;
import com.garrora.publish.common.web.bean.PreviewResourceBean;
import com.garrora.publish.common.web.bean.ResourceBean;
import com.garrora.publish.common.web.bean.UploadResourceBean;
import com.garrora.publish.common.web.bean.WebAliVideoBean;
import com.garrora.publish.common.web.bean.WebJumpCourseBean;
import com.garrora.publish.common.web.callBackInterface.BridgeWebJsCallBack;
import com.garrora.publish.common.web.hybird.HybridProtocolLayer;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.framework.utils.ObjectUtils;
import com.garrora.publish.framework.utils.ProcessUtils;
import com.garrora.publish.framework.utils.networkUtil.NetworkType;
import com.garrora.publish.framework.utils.networkUtil.NetworkUtil;
import com.garrora.publish.hybird.HybridProtocolBean;
import com.garrora.publish.lib.pay.WeChatSDKUtil;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONObject;

public class DsJsInterfaceUtil {
    private static final String TAG = "DsJsInterfaceUtil";
    /**
     * Host that does the UI-level work: dialogs, sharing, video, upload, payment and navigation.
     * Most bridge methods forward to it, so it is expected to be set through the Builder.
     */
    private BridgeWebJsCallBack webJsCallBack;
    private String img_url;
    private BookWebView bookWebView;
    /**
     * Held weakly so the bridge does not keep an Activity alive. It is read only through
     * getSafeContext, which casts the raw referent back to Context.
     */
    private WeakReference contextRef;//防止内存泄露
    private String qr_code;
    private String nry_question_id;
    private String compositionJson;
    private final String goodsInfo;
    /**
     * Pending replies, keyed by request name. A name holds one handler at a time, so a second call
     * for the same name before the layer answers replaces the first handler, and the earlier
     * caller is never completed.
     */
    private HashMap<String, CompletionHandler<String>> nativeProviderMap;
    private final HybridProtocolLayer hybridProtocolLayer;

    /**
     * Every setter is optional, and fields left unset stay null in the built instance. build() may
     * be called more than once, and each call gives a new bridge with its own handler map and
     * HybridProtocolLayer.
     */
    public static final class Builder {
        private BridgeWebJsCallBack webJsCallBack;
        private BookWebView bookWebView;
        private String img_url;
        private Context context;
        private String qr_code;
        private String nry_question_id;
        private String goodsInfo;
        private String compositionJson;

        public Builder() {
        }
        public Builder setCompositionJson(String compositionJson) {
            this.compositionJson = compositionJson;
            return this;
        }
        public Builder setWebJsCallBack(BridgeWebJsCallBack val) {
            webJsCallBack = val;
            return this;
        }
        public Builder setWebView(BookWebView val) {
            bookWebView = val;
            return this;
        }

        public Builder setImgUrl(String val) {
            img_url = val;
            return this;
        }

        public Builder setContext(Context val) {
            context = val;
            return this;
        }

        public Builder setQRCode(String val) {
            qr_code = val;
            return this;
        }

        public Builder setNryId(String val) {
            nry_question_id = val;
            return this;
        }

        public Builder setGoodsInfo(String val) {
            goodsInfo = val;
            return this;
        }

        public DsJsInterfaceUtil build() {
            return new DsJsInterfaceUtil(this);
        }
    }

    /**
     * Copies the builder's values and creates the per-instance hybrid layer. It also registers the
     * one callback through which every layer reply to a pending request comes back.
     */
    private DsJsInterfaceUtil(Builder builder) {
        bookWebView = builder.bookWebView;
        img_url = builder.img_url;
        contextRef = new WeakReference<>(builder.context);
        this.qr_code = builder.qr_code;
        this.nry_question_id = builder.nry_question_id;
        goodsInfo = builder.goodsInfo;
        compositionJson = builder.compositionJson;
        webJsCallBack = builder.webJsCallBack;
        nativeProviderMap = new HashMap<>();
        hybridProtocolLayer = new HybridProtocolLayer();
        // bean is the request name used as the map key, and res is the layer's reply text. A reply
        // is delivered only when a handler is waiting under that name and res is not null;
        // otherwise it is only logged.
        hybridProtocolLayer.setHybridCallBack((bean, res) -> {
            if (nativeProviderMap.get(bean) != null&&res!=null) {
                  // The status-bar reply arrives as bare integer text, so it is wrapped as the
                  // height field of a WebGetDataBean and turned into JSON. For example, "24"
                  // becomes the JSON of a bean whose height is 24. Text that is not a decimal
                  // integer makes parseInt throw here.
                  if(bean.equals("getStatusBarInfo")){
                      WebGetDataBean webData = new WebGetDataBean();
                      webData.height = Integer.parseInt(res);
                      res = GsonUtil.getInstance().objToJson(webData);
                  }
                  // The handler stays in the map after completion until the next call with the
                  // same name replaces it.
                  nativeProviderMap.get(bean).complete(res);
            }else{
                BookLogger.e(TAG, "回调异常");
            }
              return null;
        });
    }

    /**
     * Returns null when no context was given or when it has been collected. Callers check for null
     * and for Activity before they cast.
     */
    private Context getSafeContext(){
        if(contextRef!=null&&contextRef.get()!=null){
            return (Context) contextRef.get();
        }
        return null;
    }

    /**
     * 日志打印
     *
     * @param res
     * @param completionHandler
     */
    @JavascriptInterface
    public void writeLog(Object res, final CompletionHandler<String> completionHandler) {
        // Only a parsed bean with log_content is logged. No reply is ever sent through
        // completionHandler.
        H5LogBean bean = GsonUtil.getInstance().fromJson(res.toString(), H5LogBean.class);
        if (bean != null) {
            BookLogger.i(TAG, bean.log_content.toString());
        }
    }

    /**
     * 获取顶部高度
     *
     * @param res
     * @param completionHandler
     */
    @JavascriptInterface
    public void getStatusBarInfo(Object res, final CompletionHandler<String> completionHandler) {
        // The handler must be registered before dispatching, because the layer's reply is matched
        // to it by this same key in the constructor callback.
        nativeProviderMap.put("getStatusBarInfo", completionHandler);
        hybridProtocolLayer.dispatchNativePower("getStatusBarInfo",null);
    }

    /**
     * 返回上层页面
     *
     * @param res
     * @param completionHandler
     */
    @JavascriptInterface
    public void goBack(Object res, final CompletionHandler<String> completionHandler) {
        try {
            BookH5JumpBean object = GsonUtil.getInstance().fromJson(res.toString(), BookH5JumpBean.class);
            // Closes only when type is exactly "close" and the context is an Activity, which
            // finishes that Activity. Every other case, including a missing type or a non-Activity
            // context, falls back to the host's goBack.
            if (object != null && !TextUtils.isEmpty(object.type) && object.type.equals("close")) {
                if(getSafeContext()!=null&&getSafeContext() instanceof Activity){
                    ((Activity)getSafeContext()).finish();
                }else{
                    webJsCallBack.goBack();
                }
            } else {
                webJsCallBack.goBack();
            }
        } catch (Exception e) {
            // Malformed JSON and a null argument both end up here, and then nothing navigates.
            e.printStackTrace();
        }
    }

    /**
     * 获取设备信息
     *
     * @param res
     * @param completionHandler
     */
    @JavascriptInterface
    public void deviceInfo(Object res, final CompletionHandler<String> completionHandler) {
        nativeProviderMap.put("deviceInfo", completionHandler);
        hybridProtocolLayer.dispatchNativePower("deviceInfo",null);
    }


    /**
     * 获取请求头信息（用户id和设备id）
     *
     * @param res
     * @param completionHandler
     */
    @JavascriptInterface
    public void getHeadInfo(Object res, final CompletionHandler<String> completionHandler) {
        // Answered at once without the hybrid layer. If reading either id throws, the exception is
        // swallowed and the page gets no reply.
        if (completionHandler != null) {
            try {
                JsonObject object = new JsonObject();
                object.addProperty("uid", BookUserManager.getInstance().getUserid());
                object.addProperty("deviceId", BookUserManager.getInstance().getDevicesId());
                completionHandler.complete(object.toString());
            } catch (Exception ec) {
            }
        }
    }

    /**
     * 界面跳转
     *
     * @param res
     * @param completionHandler
     */
    @JavascriptInterface
    public void doJump(Object res, final CompletionHandler<String> completionHandler) {
        // checkInput returns true for any argument, so execution always reaches the try block
        // below.
        if(!checkInput(res)){
            BookLogger.e(TAG,"h5 js dojump fail res = "+res);
            return;
        }
        try {
            // When the bridge runs outside the main process, this flag is set before the jump is
            // issued.
            if(!ProcessUtils.isMainProcess(ContextManager.getContext())){
                CloudConfigUtil.isOpenWebProcess = true;
            }
            BookH5JumpBean object = GsonUtil.getInstance().fromJson(res.toString(), BookH5JumpBean.class);
            // Only a non-empty url triggers a jump. In every case nothing is sent back through
            // completionHandler.
            if (object != null && !TextUtils.isEmpty(object.url)) {
                JumpManager.Companion.getInstance().jumpDefault(object.url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取作文资源
     *
     * @param res
     * @param completionHandler
     */
    @JavascriptInterface
    public void getCompositionResource(Object res, final CompletionHandler<String> completionHandler) {
        BookLogger.e(TAG,"getCompositionResource = "+compositionJson);
        // Completes with the builder-supplied composition JSON as is, which is null when
        // setCompositionJson was never called.
        completionHandler.complete(compositionJson);
    }
    /**
     * 打开系统浏览器
     *
     * @param res
     * @param completionHandler
     */
    @JavascriptInterface
    public void openBrowser(Object res, final CompletionHandler<String> completionHandler) {
        BookLogger.e(TAG,"downLoadPdf = "+res);
        // The page's raw argument is passed unparsed to the host's downloadPdf. Despite the method
        // name, this is the only work done here.
        webJsCallBack.downloadPdf(res.toString());
    }

    /**
     * 把nryId传给H5
     *
     * @param res
     * @param completionHandler
     */
    @JavascriptInterface
    public void getNryQuestionId(Object res, final CompletionHandler<String> completionHandler) {
        // Does not answer through completionHandler. It pushes the question id to the page's own
        // "changeVideo" handler as {"nry_question_id": value}, and whatever that handler returns
        // is only logged.
        HashMap<String, String> map = new HashMap<>();
        map.put("nry_question_id", nry_question_id);
        bookWebView.callHandler("changeVideo", new Object[]{map},
                object -> BookLogger.e(TAG,"setQuestionId object = "+String.valueOf(object)));
    }

    /**
     * 订阅前后台通知
     *
     * @param res
     * @param completionHandler
     */
    @JavascriptInterface
    public void subscribeBackEvent(Object res, final CompletionHandler<String> completionHandler) {
        // Only forwards the subscription to the host. Front/back notifications are delivered by
        // the host, not through completionHandler.
        webJsCallBack.subscribeBackEvent();
    }


    /**
     * 取消订阅前后台通知
     *
     * @param res
     * @param completionHandler
     */
    @JavascriptInterface
    public void cancelSubscribeBackEvent(Object res, final CompletionHandler<String> completionHandler) {
        webJsCallBack.cancelSubscribeBackEvent();
    }


    @JavascriptInterface
    public void getClientCommonMessage(Object res, final CompletionHandler<String> completionHandler) {
        BookLogger.e(TAG,"getClientCommonMessage");
        // Same register-then-dispatch pattern as getStatusBarInfo. The reply is passed to the page
        // unchanged, because only getStatusBarInfo is rewrapped in the callback.
        nativeProviderMap.put("getClientCommonMessage", completionHandler);
        hybridProtocolLayer.dispatchNativePower("getClientCommonMessage",null);
    }
    /**
     * 教材详情获取预购课程信息
     *
     * @param res
     * @param completionHandler
     */
    @JavascriptInterface
    public void getPreBuyedProductInfo(Object res, final CompletionHandler<String> completionHandler) {
        // With no goods info set, or an empty one, the handler is never completed and the page's
        // call gets no answer.
        if (!TextUtils.isEmpty(goodsInfo)) {
            completionHandler.complete(goodsInfo);
        }
    }

    /**
     * 登录
     *
     * @param bean
     */
    @JavascriptInterface
    public void login(Object bean) {
        BookLogger.d(TAG, "addJsBridge--login" + bean);
        // Unlike the name-only dispatches, login and logout send a HybridProtocolBean tagged "h5"
        // together with the page's raw argument. There is no handler to reply through.
        hybridProtocolLayer.dispatchNativePower(new HybridProtocolBean("login", "h5"), bean);
    }

    @JavascriptInterface
    public void logout(Object bean) {
        BookLogger.d(TAG, "addJsBridge--logout" + bean);
        hybridProtocolLayer.dispatchNativePower(new HybridProtocolBean("logout", "h5"), bean);
    }

    /**
     * 单按钮提示
     *
     * @param object
     */
    @JavascriptInterface
    public void nativeConfirm(Object object) {
        BookLogger.i(TAG, "nativeConfirm = " + object);
        if(!checkInput(object)){
            return;
        }
        try {
            // The raw JSON text goes to the host, which builds the dialog from it.
            webJsCallBack.showCommonOneBtnDialog(object.toString());
        } catch (Exception e) {
            BookLogger.e(TAG, "nativeConfirm error " + " = " + object);
            e.printStackTrace();
        }
    }
    /**
     * 账号注销
     *
     * @param object
     */
    @JavascriptInterface
    public void deleteAccount(Object object) {
        BookLogger.i(TAG, "deleteAccount = " + object);
        if(!checkInput(object)){
            return;
        }
        try {
            // Account deletion is shown as a two-button dialog built by the host from the page's
            // raw JSON text. Any further action is up to the host.
            webJsCallBack.showCommonTwoBtnDialog(object.toString());
        } catch (Exception e) {
            BookLogger.e(TAG, "deleteAccount error" + "= " + object);
            e.printStackTrace();
        }
    }

    /**
     * 唤醒弹框
     *
     * @param object
     */
    @JavascriptInterface
    public void showActiveAlert(Object object) {
        BookLogger.i(TAG, "showActiveAlert = " + object);
        if(!checkInput(object)){
            return;
        }
        try {
            webJsCallBack.showRewakeDialog(object.toString());
        } catch (Exception e) {
            BookLogger.e(TAG, "showActiveAlert error" + " = " + object);
            e.printStackTrace();
        }
    }

    /**
     * 拍照
     */
    @JavascriptInterface
    public void reTakePhoto() {
        BookLogger.i(TAG, "reTakePhoto");
        try {
            // Exceptions from starting the camera are caught here, so the page never sees a
            // failure.
            intentToCamera();
        } catch (Exception e) {
            BookLogger.e(TAG, "reTakePhoto error");
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void getData(Object object, final CompletionHandler<String> completionHandler) {
        try {
            BookLogger.i(TAG, "getData = " + object);
            // Replies with the builder's image url and QR code; the third field is always the
            // empty string.
            WebGetDataBean bean = new WebGetDataBean(img_url, qr_code, "");
            completionHandler.complete(GsonUtil.getInstance().objToJson(bean));
        } catch (Exception e) {
            BookLogger.e(TAG, "getData = " + object);
            e.printStackTrace();
        }
    }



    @JavascriptInterface
    public void getAppInstalled(Object object, final CompletionHandler<String> completionHandler) {
        try {
            BookLogger.i(TAG, "getAppInstalled = " + object);
            WebGetDataBean bean = new WebGetDataBean();
            // Each field is the literal text "installed" or "uninstalled", checked against the
            // application context rather than the page's context.
            bean.zhifubao =  IntentUtil.hasInstallAlipayClient(ContextManager.getContext()) ? "installed" : "uninstalled";
            bean.weChat = !IntentUtil.hasInstallWeiXinClient(ContextManager.getContext()) ? "uninstalled" : "installed";
            completionHandler.complete(GsonUtil.getInstance().objToJson(bean));
        } catch (Exception e) {
            BookLogger.e(TAG, "getAppInstalled = " + object);
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void changeActionBar(Object object) {
        BookLogger.i(TAG, "changeActionBar = " + object);
        if(!checkInput(object)){
            return;
        }
        try {
            // If the JSON does not fit, the exception is caught below and the host's theme stays
            // unchanged.
            BookDsChangeActionBarBean bean = GsonUtil.getInstance().fromJson(object.toString(), BookDsChangeActionBarBean.class);
            webJsCallBack.changeTheme(bean);
        } catch (Exception e) {
            BookLogger.e(TAG, "changeActionBar json to string error= " + object);
            e.printStackTrace();
        }
    }


    @JavascriptInterface
    public void webCanFinish(Object object) {
        BookLogger.i(TAG, "webCanFinish = " + object);
        try {
            // Only notifies the host. The argument is used for logging alone.
            webJsCallBack.webCanFinish();
        } catch (Exception e) {
            BookLogger.e(TAG, "webCanFinish json to string error= " + object);
            e.printStackTrace();
        }
    }
    @JavascriptInterface
    public void playVideo(Object object) {
        BookLogger.i(TAG, "playVideo = " + object);
        if(!checkInput(object)){
            return;
        }
        try {
            WebCallbackBean bean = GsonUtil.getInstance().fromJson(object.toString(), WebCallbackBean.class);
            if(bean==null){
                return;
            }
            // The order of these three steps matters: source_number_id is filled from content_id
            // before content_id can be overwritten. For {content_id:"c1", unionid:"u9"} the result
            // is source_number_id "c1", content_id "u9", unionid "u9". For {content_id:"c1"} with
            // no unionid, all three become "c1".
            if(bean.getSource_number_id()==null){
                bean.source_number_id = bean.content_id;
            }
            if(!TextUtils.isEmpty(bean.unionid)){
                bean.content_id = bean.unionid;
            }else{
                bean.unionid = bean.content_id;
            }
            // Every video started through this bridge method is tagged with source type 3 before
            // it reaches the host.
            bean.video_source_type=3;
            webJsCallBack.playVideo(bean);
        } catch (Exception e) {
            BookLogger.e(TAG, "playVideo json to string error= " + object);
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void zhongPanPlayVideo(Object object) {
        BookLogger.i(TAG, "zhongPanPlayVideo = " + object);
        try {
            // Unlike playVideo, no field is normalized here. The parsed bean, which may be null,
            // goes straight to the host.
            WebCallbackBean bean = GsonUtil.getInstance().fromJson(object.toString(), WebCallbackBean.class);
            webJsCallBack.playVipVideo(bean);
        } catch (Exception e) {
            BookLogger.e(TAG, "zhongPanPlayVideo json to string error= " + object);
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void playAliVideo(Object object) {
        BookLogger.i(TAG, "playAliVideo = " + object);
        try {
            WebAliVideoBean bean = GsonUtil.getInstance().fromJson(object.toString(), WebAliVideoBean.class);
            // The service is looked up by route path at call time. If no service is registered
            // there, or it is not an IMarketIntelService, the request is silently dropped.
            Object service = ARouter.getInstance().build("/xpp/MarketIntelServiceImpl").navigation();
            if(service!=null&&service instanceof IMarketIntelService){
                ((IMarketIntelService) service).gotoVideoByTeachMaterial(bean);
            }
        } catch (Exception e) {
            BookLogger.e(TAG, "zhongPanPlayVideo json to string error= " + object);
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void showAioShare(Object object) {
        BookLogger.i(TAG, "res = " + object);
        if(!checkInput(object)){
            return;
        }
        try {
            // ShareBean goes to the host's share method, while doShare below parses
            // CommonShareBean and uses commonShare instead.
            ShareBean bean = GsonUtil.getInstance().fromJson(object.toString(), ShareBean.class);
            webJsCallBack.share(bean);
        } catch (Exception e) {
            BookLogger.e(TAG, "showShare json to string error= " + object);
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void doShare(Object object) {
        BookLogger.i(TAG, "res = " + object);
        if(!checkInput(object)){
            return;
        }
        try {
            CommonShareBean bean = GsonUtil.getInstance().fromJson(object.toString(), CommonShareBean.class);
            webJsCallBack.commonShare(bean);
        } catch (Exception e) {
            BookLogger.e(TAG, "showShare json to string error= " + object);
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void nativeToast(Object object) {
        BookLogger.i(TAG, "res = " + object);
        if (!checkInput(object)) {
            return;
        }
        try {
            WebToastDataBean bean = GsonUtil.getInstance().fromJson(object.toString(), WebToastDataBean.class);
            // Only the message text is dispatched. A null bean, from empty or "null" input, throws
            // on bean.message and is caught below.
            hybridProtocolLayer.dispatchNativePower("nativeToast",bean.message);
        } catch (Exception e) {
            BookLogger.e(TAG, "nativeToast json to string error= " + object);
            e.printStackTrace();
        }
    }
    @JavascriptInterface
    public void wxShare(Object object) {
        BookLogger.i(TAG, "addJsBridge--wx_share=" + object);
        if (!checkInput(object)) {
            return;
        }
        try {
            // The raw JSON text goes to the host unparsed, so the host is the one that reads the
            // share fields.
            webJsCallBack.showWXShare(object.toString());
        } catch (Exception e) {
            BookLogger.d(TAG, "addJsBridge--wx_share error=" + object);
            e.printStackTrace();
        }
    }

    /**
     * 解密
     *
     * @param bean
     */
    @JavascriptInterface
    public void aesDecode(Object bean, final CompletionHandler<String> completionHandler) {
        // The page's argument is passed unparsed to the layer, and the decoded result comes back
        // through the registered handler.
        nativeProviderMap.put("aesDecode", completionHandler);
        hybridProtocolLayer.dispatchNativePower("aesDecode",bean);
    }

    /**
     * 获取用户信息
     *
     * @param object
     */
    @JavascriptInterface
    public void getUserInfo(Object object, final CompletionHandler<String> completionHandler) {
        try {
            BookLogger.i(TAG, "getUserInfo = " + object);
            nativeProviderMap.put("getUserInfo", completionHandler);
            hybridProtocolLayer.dispatchNativePower("getUserInfo",null);
        } catch (Exception ec) {
            ec.printStackTrace();
        }
    }

    /**
     * 获取相册或者拍照资源
     *
     * @param object
     */
    @JavascriptInterface
    public void takeResources(Object object, final CompletionHandler<String> completionHandler) {
        try {
            BookLogger.i(TAG, "takeResources = " + object);
            // A null bean is ignored. Chosen resources are not returned through completionHandler
            // by this method.
            ResourceBean bean = GsonUtil.getInstance().fromJson(object.toString(), ResourceBean.class);
            if (bean != null) {
                webJsCallBack.openAlbum(bean);
            }
        } catch (Exception e) {
            BookLogger.e(TAG, "takeResources error" + " = " + object);
            e.printStackTrace();
        }
    }

    /**
     * 预览资源
     *
     * @param object
     * @param completionHandler
     */
    @JavascriptInterface
    public void previewResources(Object object, final CompletionHandler<String> completionHandler) {
        try {
            BookLogger.i(TAG, "previewResources = " + object);
            PreviewResourceBean bean = GsonUtil.getInstance().fromJson(object.toString(), PreviewResourceBean.class);
            // The parsed bean is dispatched even when null, and no reply is sent to the page.
            hybridProtocolLayer.dispatchNativePower("previewResources",bean);
        } catch (Exception e) {
            BookLogger.e(TAG, "previewResources error" + " = " + object);
            e.printStackTrace();
        }
    }

    /**
     * 上传资源
     *
     * @param object
     * @param completionHandler
     */
    @JavascriptInterface
    public void uploadResources(Object object, final CompletionHandler<String> completionHandler) {
        try {
            BookLogger.i(TAG, "doUpload = " + object);
            UploadResourceBean bean = GsonUtil.getInstance().fromJson(object.toString(), UploadResourceBean.class);
            // An upload is started only when the bean exists and its data list has at least one
            // item. An empty list returns without notice.
            if (ObjectUtils.isEmpty(bean) || ObjectUtils.isEmpty(bean.data) || bean.data.size() == 0) {
                return;
            }
            webJsCallBack.uploadSource(bean);
        } catch (Exception e) {
            BookLogger.e(TAG, "doUpload error" + " = " + object);
            e.printStackTrace();
        }
    }

    /**
     * 取消资源上传
     *
     * @param object
     * @param completionHandler
     */
    @JavascriptInterface
    public void cancelUploadResource(Object object, final CompletionHandler<String> completionHandler) {
        try {
            // Cancellation does not depend on the argument, which is used only in the error log.
            webJsCallBack.cancelUpLoad();
        } catch (Exception e) {
            BookLogger.e(TAG, "doUpload error" + " = " + object);
            e.printStackTrace();
        }
    }


    @JavascriptInterface
    public void selectBook(Object object, final CompletionHandler<String> completionHandler) {
        try {
            JsSelectBookBean bean = GsonUtil.getInstance().fromJson(object.toString(), JsSelectBookBean.class);
            // A missing bean or a missing sourceId both become "", so the jump is always issued
            // with a sourceId key.
            String sourceId = bean == null ? null : bean.getSourceId();
            if (sourceId == null) {
                sourceId = "";
            }
            JSONObject value = new JSONObject();
            value.put("sourceId", sourceId);
            // The JSON is URL-encoded as the parameters query value. For example, sourceId "42"
            // gives parameters=%7B%22sourceId%22%3A%2242%22%7D.
            String content = "evrirex://com.garrora.publish.book/10017" + "?parameters=" + URLEncoder.encode(value.toString(), "UTF-8");
            // The jump is dispatched before the current Activity is finished. If the context is
            // gone or is not an Activity, the page stays open.
            hybridProtocolLayer.dispatchNativePower("doJump",content);
            if(getSafeContext()!=null&&getSafeContext() instanceof Activity){
                ((Activity)getSafeContext()).finish();
            }
        } catch (Exception e) {
            BookLogger.e(TAG, "selectBook error" + " = " + object);
            e.printStackTrace();
        }
    }

    /**
     * 支付
     *
     * @param object
     */
    @JavascriptInterface
    public void callNativePay(Object object, final CompletionHandler<String> completionHandler) {
        try {
            BookLogger.i(TAG, "callNativePay = " + object);
            // pay_record_no and pay_method are required. If either is missing, or pay_method is
            // not an integer, a JSONException is thrown and caught, and the page gets no reply.
            JSONObject jsonObject = new JSONObject(object.toString());
            String pay_record_no = jsonObject.getString("pay_record_no");
            int pay_method = jsonObject.getInt("pay_method");
            webJsCallBack.callNativePay(pay_method, pay_record_no);
            JSONObject responce = new JSONObject();
            // Status "0", as a string, is sent as soon as the host call returns. It means the
            // request was handed over, not that payment finished.
            responce.put("status", "0");
            completionHandler.complete(responce.toString());
        } catch (Exception e) {
            BookLogger.e(TAG, "callNativePay error" + " = " + object);
            e.printStackTrace();
        }
    }

    /**
     * 支付成功
     *
     * @param object
     */
    @JavascriptInterface
    public void callNativePaymentSuccess(Object object, final CompletionHandler<String> completionHandler) {
        try {
            // The raw argument text goes to the host. No reply is sent to the page.
            webJsCallBack.callNativePaymentSuccess(object.toString());
        } catch (Exception e) {
            BookLogger.e(TAG, "callNativePaymentSuccess error" + " = " + object);
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void callWxamp(Object object, final CompletionHandler<String> completionHandler) {
        try {
            BookLogger.i(TAG, "callWxamp = " + object);
            JSONObject jsonObject = new JSONObject(object.toString());
            // user_name, path and mp_type are all required, and a missing key ends the call in the
            // catch with no reply.
            String user_name = jsonObject.getString("user_name");
            String path = jsonObject.getString("path");
            int mp_type = jsonObject.getInt("mp_type");
            webJsCallBack.callWxamp(user_name, path, mp_type);
            JSONObject response = new JSONObject();
            response.put("status", "0");
            completionHandler.complete(response.toString());
        } catch (Exception e) {
            BookLogger.e(TAG, "callWxamp error" + " = " + object);
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void callWxShareAmp(Object object, final CompletionHandler<String> completionHandler) {
        try {
            BookLogger.i(TAG, "callWxShareAmp = " + object);
            JSONObject jsonObject = new JSONObject(object.toString());
            // All seven keys are required by getString and getInt. A missing one skips both the
            // share and the reply.
            String user_name = jsonObject.getString("user_name");
            String path = jsonObject.getString("path");
            int mp_type = jsonObject.getInt("mp_type");
            String webpageUrl = jsonObject.getString("webpageUrl");
            String title = jsonObject.getString("title");
            String desc = jsonObject.getString("desc");
            String thumbData = jsonObject.getString("thumbData");
            WeChatSDKUtil.Companion.shareForWeMiniProgram(user_name, path, mp_type,  webpageUrl,  title,  desc,  thumbData);
            JSONObject response = new JSONObject();
            response.put("status", "0");
            completionHandler.complete(response.toString());
        } catch (Exception e) {
            BookLogger.e(TAG, "callWxamp error" + " = " + object);
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void getNetworkStatus(Object object, final CompletionHandler<String> completionHandler) {
        try {
            // Codes sent to the page: 0 for no network or an unknown type, 1 for Wi-Fi, and 2 for
            // any other type, which is treated as mobile.
            int net_status = 0;
            //没有网络时，返回 0；如果是wifi环境，返回 1；如果是移动网络，返回 2；
            NetworkType networkType = NetworkUtil.getNetworkType(ContextManager.getContext());
            if (networkType == NetworkType.NETWORK_WIFI) {
                net_status = 1;
            } else {
                if (networkType == NetworkType.NETWORK_NO || networkType == NetworkType.NETWORK_UNKNOWN) {
                    net_status = 0;
                } else {
                    net_status = 2;
                }
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("net_status", net_status);
            completionHandler.complete(jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @JavascriptInterface
    public void playPag(Object object, final CompletionHandler<String> completionHandler) {
        try {
            // The parsed bean is forwarded even when null, and the page gets no reply.
            PlayPagBean pag = GsonUtil.getInstance().fromJson(object.toString(), PlayPagBean.class);
            webJsCallBack.playPag(pag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @JavascriptInterface
    public void showRazFinishAgainView(Object object, final CompletionHandler<String> completionHandler) {
        BookLogger.e(TAG,"showRazFinishAgainView");
        try {
            // The argument is ignored, and no reply is sent.
            webJsCallBack.showRazFinishAgainView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @JavascriptInterface
    public void jumpCourse(Object object, final CompletionHandler<String> completionHandler) {
        try {
            // Parse errors are caught, and a null bean still reaches the host. The same bean type
            // is used by the next method.
            WebJumpCourseBean bean = GsonUtil.getInstance().fromJson(object.toString(), WebJumpCourseBean.class);
            webJsCallBack.jumpCourse(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void enterDisneyClassRoomWithCocosJson(Object object, final CompletionHandler<String> completionHandler) {
        try {
            WebJumpCourseBean bean = GsonUtil.getInstance().fromJson(object.toString(), WebJumpCourseBean.class);
            webJsCallBack.enterDisneyClassRoomWithCocosJson(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void aiteacherBack(Object object, final CompletionHandler<String> completionHandler) {
        // The raw argument object is forwarded as is and, unlike most methods, outside any try
        // block, so host exceptions are not caught here.
        webJsCallBack.aiteacherCallback(object);
    }

    @JavascriptInterface
    public void aiteacherJump(Object object, final CompletionHandler<String> completionHandler) {
        webJsCallBack.aiteacherJumpCallback(object);
    }

    @JavascriptInterface
    public void sendSharePoster(Object object, final CompletionHandler<String> completionHandler) {
        // The poster payload is forwarded unparsed, so the host is the one that reads its fields.
        webJsCallBack.sendSharePoster(object);
    }
    @JavascriptInterface
    public void requestAppExit(Object object, final CompletionHandler<String> completionHandler) {
        // Exits the whole app right away, whatever the argument.
        CommonAppUtils.exitApp();
    }

    /**
     * 进入拍照页
     */
    private void intentToCamera() {
        // The false flag is passed through to CommonUtil.intoCamera unchanged.
        CommonUtil.intoCamera(false);
    }

    // 目前不校验入参，全部放行
    private boolean checkInput(Object object) {
        // Every caller's early return is skipped, so input is checked only by each method's own
        // parsing and null checks.
        return true;
    }
}
