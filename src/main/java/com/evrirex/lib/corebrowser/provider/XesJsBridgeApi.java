/*
 * Exposes a set of script-callable entry points to a web page, each of which hands its argument
 * straight to the ProviderListener method of the same name. The listener is given once at
 * construction and is the only state. Every method checks it for null and does nothing when it is
 * absent, so a missing listener never causes an exception here. No argument is inspected or
 * validated in this class, and nothing is returned to the page; decoding the TalJsNativeParam
 * payload and any reply belong entirely to the listener.
 */
package com.evrirex.lib.corebrowser.provider;

import android.webkit.JavascriptInterface;

import com.garrora.evrirex.hybrid.jsbridge.TalJsNativeParam;
import com.evrirex.lib.corebrowser.listener.ProviderListener;

public class XesJsBridgeApi {
    /**
     * Assigned only in the constructor and never replaced, so a bridge built with a null listener
     * stays inert for its whole life.
     */
    private ProviderListener mProviderListener;

    /**
     * Passing null is allowed; the bridge then accepts every call from the page and silently drops
     * it.
     */
    public XesJsBridgeApi(ProviderListener listener) {
        mProviderListener = listener;
    }

    /**
     * On Android only methods carrying this annotation are reachable from script, so a new entry
     * point needs both the annotation and a matching ProviderListener method.
     */
    @JavascriptInterface
    public void deviceInformation(TalJsNativeParam talJsNativeParam) {
        // The same null check guards every method below, so calls from the page are harmless when
        // no listener was supplied.
        if (null != mProviderListener) {
            mProviderListener.deviceInformation(talJsNativeParam);
        }
    }

    @JavascriptInterface
    public void deviceAuthorization(final TalJsNativeParam talJsNativeParam) {

        if (null != mProviderListener) {
            mProviderListener.deviceAuthorization(talJsNativeParam);
        }
    }

    /**
     * Navigation-style calls such as this one only forward the request; whether a native page
     * actually opens is decided by the listener.
     */
    @JavascriptInterface
    public void openRecordPage(final TalJsNativeParam talJsNativeParam) {
        if (null != mProviderListener) {
            mProviderListener.openRecordPage(talJsNativeParam);
        }
    }

    @JavascriptInterface
    public void wechatHasInstall(TalJsNativeParam talJsNativeParam) {
        if (null != mProviderListener) {
            mProviderListener.wechatHasInstall(talJsNativeParam);
        }
    }

    /**
     * Query-style calls such as this one return void, so the answer cannot come back as a return
     * value and has to be delivered to the page by the listener.
     */
    @JavascriptInterface
    public void netWorkStatus(TalJsNativeParam talJsNativeParam) {
        if (null != mProviderListener) {
            mProviderListener.netWorkStatus(talJsNativeParam);
        }
    }

    @JavascriptInterface
    public void latitudeAndLongitude(TalJsNativeParam talJsNativeParam) {

        if (null != mProviderListener) {
            mProviderListener.latitudeAndLongitude(talJsNativeParam);
        }
    }

    @JavascriptInterface
    public void screenShot(TalJsNativeParam talJsNativeParam) {
        if (null != mProviderListener) {
            mProviderListener.screenShot(talJsNativeParam);
        }
    }

    @JavascriptInterface
    public void saveImage(final TalJsNativeParam talJsNativeParam) {
        if (null != mProviderListener) {
            mProviderListener.saveImage(talJsNativeParam);
        }
    }

    @JavascriptInterface
    public void previewImage(TalJsNativeParam talJsNativeParam) {
        if (null != mProviderListener) {
            mProviderListener.previewImage(talJsNativeParam);
        }
    }

    @JavascriptInterface
    public void openLoginPage(TalJsNativeParam talJsNativeParam) {
        if (null != mProviderListener) {
            mProviderListener.openLoginPage(talJsNativeParam);
        }
    }

    @JavascriptInterface
    public void openWechatApplet(TalJsNativeParam talJsNativeParam) {
        if (null != mProviderListener) {
            mProviderListener.openWechatApplet(talJsNativeParam);
        }
    }

    @JavascriptInterface
    public void openSystemSettingsPage(TalJsNativeParam talJsNativeParam) {
        if (null != mProviderListener) {
            mProviderListener.openSystemSettingsPage(talJsNativeParam);
        }
    }

    @JavascriptInterface
    public void openWechatScanCodePage(TalJsNativeParam talJsNativeParam) {
        if (null != mProviderListener) {
            mProviderListener.openWechatScanCodePage(talJsNativeParam);
        }
    }

    /**
     * The final modifier on some parameters and not on others has no effect on behaviour; every
     * method forwards in the same way.
     */
    @JavascriptInterface
    public void alertBySystemWithItems(final TalJsNativeParam talJsNativeParam) {
        if (null != mProviderListener) {
            mProviderListener.alertBySystemWithItems(talJsNativeParam);
        }
    }

    @JavascriptInterface
    public void alert(final TalJsNativeParam talJsNativeParam) {
        if (null != mProviderListener) {
            mProviderListener.alert(talJsNativeParam);
        }
    }

    @JavascriptInterface
    public void navigationBarInfo(TalJsNativeParam talJsNativeParam) {
        if (null != mProviderListener) {
            mProviderListener.navigationBarInfo(talJsNativeParam);
        }
    }

    @JavascriptInterface
    public void closeWebView(TalJsNativeParam talJsNativeParam) {
        if (null != mProviderListener) {
            mProviderListener.closeWebView(talJsNativeParam);
        }
    }

    /**
     * goBack and closeWebView differ only in which listener method they reach; this class does not
     * touch the WebView or its history itself.
     */
    @JavascriptInterface
    public void goBack(final TalJsNativeParam talJsNativeParam) {
        if (null != mProviderListener) {
            mProviderListener.goBack(talJsNativeParam);
        }
    }

    @JavascriptInterface
    public void webViewHistoryList(TalJsNativeParam talJsNativeParam){
        if (null != mProviderListener) {
            mProviderListener.webViewHistoryList(talJsNativeParam);
        }
    }

    @JavascriptInterface
    public void share(final TalJsNativeParam talJsNativeParam) {
        if (null != mProviderListener) {
            mProviderListener.share(talJsNativeParam);
        }
    }

    @JavascriptInterface
    public void userInformation(TalJsNativeParam talJsNativeParam) {
        if (null != mProviderListener) {
            mProviderListener.userInformation(talJsNativeParam);
        }
    }

    @JavascriptInterface
    public void openNativeScheme(TalJsNativeParam talJsNativeParam) {
        if (null != mProviderListener) {
            mProviderListener.openNativeScheme(talJsNativeParam);
        }
    }

    /**
     * setNavigationBar and navigationBarInfo are separate entry points for changing and reading
     * the bar; neither touches any view here.
     */
    @JavascriptInterface
    public void setNavigationBar(final TalJsNativeParam talJsNativeParam) {
        if (null != mProviderListener) {
            mProviderListener.setNavigationBar(talJsNativeParam);
        }
    }

    @JavascriptInterface
    public void playAdvertVideo(final TalJsNativeParam talJsNativeParam) {
        if (null != mProviderListener) {
            mProviderListener.playAdvertVideo(talJsNativeParam);
        }
    }

    /**
     * 语音播报
     * @param talJsNativeParam
     */
    @JavascriptInterface
    public void playVoice(final TalJsNativeParam talJsNativeParam) {
        if (null != mProviderListener) {
            mProviderListener.playVoice(talJsNativeParam);
        }
    }

    /**
     * Playback, recognition and recording each have separate start and stop entry points, and this
     * class keeps no record of whether a start was followed by a stop, so pairing them is left to
     * the listener.
     */
    @JavascriptInterface
    public void pauseVoice(final TalJsNativeParam talJsNativeParam) {
        if (null != mProviderListener) {
            mProviderListener.pauseVoice(talJsNativeParam);
        }
    }

    /**
     * 语音识别
     * @param talJsNativeParam
     */
    @JavascriptInterface
    public void translateVoice(final TalJsNativeParam talJsNativeParam) {
        if (null != mProviderListener) {
            mProviderListener.translateVoice(talJsNativeParam);
        }
    }

    /**
     * 结束语音识别
     * @param talJsNativeParam
     */
    @JavascriptInterface
    public void stopTranslateVoice(final TalJsNativeParam talJsNativeParam) {
        if (null != mProviderListener) {
            mProviderListener.stopTranslateVoice(talJsNativeParam);
        }
    }

    /**
     * 开始录音
     * @param talJsNativeParam
     */
    @JavascriptInterface
    public void startRecord(final TalJsNativeParam talJsNativeParam) {
        if (null != mProviderListener) {
            mProviderListener.startRecord(talJsNativeParam);
        }
    }

    /**
     * 结束录音
     * @param talJsNativeParam
     */
    @JavascriptInterface
    public void stopRecord(final TalJsNativeParam talJsNativeParam) {
        if (null != mProviderListener) {
            mProviderListener.stopRecord(talJsNativeParam);
        }
    }

    @JavascriptInterface
    public void openPaymentPage(final TalJsNativeParam talJsNativeParam) {
        if (null != mProviderListener) {
            mProviderListener.openPaymentPage(talJsNativeParam);
        }
    }
    /**
     * Three postMessage overloads share one name: a single String, a single TalJsNativeParam, and
     * a key with a String. Each is routed to the listener overload that takes the same arguments.
     */
    @JavascriptInterface
    public void postMessage(String jsonObject) {
        if (null != mProviderListener) {
            mProviderListener.postMessage(jsonObject);
        }
    }
    @JavascriptInterface
    public void postMessage(final TalJsNativeParam talJsNativeParam) {
        if (null != mProviderListener) {
            mProviderListener.postMessage(talJsNativeParam);
        }
    }

    /**
     * The key is forwarded alongside the raw string without being read here, so its meaning is set
     * by the listener.
     */
    @JavascriptInterface
    public void postMessage(final String key,   String jsonObject) {
        if (null != mProviderListener) {
            mProviderListener.postMessage(key,jsonObject);
        }
    }

}
