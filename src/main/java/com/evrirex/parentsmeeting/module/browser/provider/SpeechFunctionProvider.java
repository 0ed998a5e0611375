/*
 * Exposes speech evaluation and audio playback to a page in a WebView and reports their events
 * back to it. Page script calls the @JavascriptInterface methods: playVoice drives the shared
 * AudioPlayerManager, and translateVoice checks network and permission, builds an .mp3 path and
 * starts SpeechAiUtils with a listener. Player and evaluator events are forwarded through the
 * on...Js methods. Each of these posts a javascript: URL to the WebView that calls a function on
 * the xesAppSpeechAssessmentJs object. isStartTranslateVoice links stopTranslateVoice to a later
 * onBeginOfSpeech. onDestroy releases the player and evaluator and deletes the speech folder's
 * files.
 */
package com.evrirex.parentsmeeting.module.browser.provider;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.garrora.speech.delegate.EvaluatorDelegateListener;
import com.garrora.speech.delegate.ResultEntityDelegate;
import com.tencent.smtt.sdk.WebView;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.os.AppUtils;
import com.evrirex.lib.frameutils.storage.XesStorageUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.xespermission.PermissionCallback;
import com.evrirex.lib.xespermission.PermissionItem;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.AudioPlayerManager;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.PlayerCallback;
import com.evrirex.parentsmeeting.module.browser.provider.speech.H5SpeechInterface;
import com.evrirex.parentsmeeting.module.browser.provider.speech.SpeechAiUtils;

import java.io.File;
import java.util.List;

public class SpeechFunctionProvider extends WebFunctionProvider implements H5SpeechInterface {


    String TAG = "speech_provider";
    /**
     * 是否开始评测
     */
    boolean isStartTranslateVoice = false;
    /**
     * saveVideoFile holds the last local file played or the file chosen by translateVoice. dir
     * starts at the speech folder under external storage and is reassigned by translateVoice.
     */
    private File saveVideoFile, dir = new File(XesStorageUtils.getExternalStorageDirectory(), "parentsmeeting" + "/speechFunction/");
    /**
     * 语音评测默认文件夹
     */
    private final static String SPEECH_FUNCTION_FOLDER = "parentsmeeting/speechFunction/";
    /**
     * Name of the page-side object whose functions every on...Js method calls.
     */
    private static final String jsNormalPrefix = "xesAppSpeechAssessmentJs";


    public SpeechFunctionProvider(WebView webView) {
        super(webView);
    }


    /**
     * 播放音频
     */
    @JavascriptInterface
    @Override
    public void playVoice(String audioSrc) {
        Loger.d(mActivity, TAG, "playVoice:" + audioSrc, true);
        if (TextUtils.isEmpty(audioSrc)) {
            XesToastUtils.showToast(mActivity, "文件不存在或已删除");
            Loger.d(mActivity, TAG, "playVoice:file not existence 1", true);
            return;
        }
        // 如果前缀包含有"xes:"的话，则定义为本地文件
        if (audioSrc.startsWith("xes:")) {
            // Removes every "xes:" occurrence, not only the prefix, so "xes:/sdcard/a.mp3" becomes
            // "/sdcard/a.mp3". Sources without the prefix go to the player without an existence
            // check.
            audioSrc = audioSrc.replace("xes:", "");
            saveVideoFile = new File(audioSrc);
            if (!saveVideoFile.exists()) {
                Loger.d(mActivity, TAG, "playVoice:file not existence 2", true);
                XesToastUtils.showToast(mActivity, "文件损坏或已删除");
                return;
            }
        }
        //播放音频
        AudioPlayerManager.get(ContextManager.getApplication()).start(audioSrc, new PlayerCallback() {
            /**
             * 播放完成后回调
             */
            @Override
            public void onCompletion(Object dataSource, AudioPlayerManager object) {
                onPlayStopJs();
            }

            @Override
            public void onPlaying(Object dataSource, AudioPlayerManager object) {
                super.onPlaying(dataSource, object);
                onPlayJs();
            }

            @Override
            public void onStop(Object dataSource, AudioPlayerManager object) {
                super.onStop(dataSource, object);
                onPlayStopJs();
            }

            /**
             * 播放错误回调
             */
            @Override
            public void onError(String message, Object dataSource, AudioPlayerManager object) {
                super.onError(message, dataSource, object);
                XesToastUtils.showToast("语音播放失败,请再读一遍吧");
            }
        });
    }

    /**
     * 暂停播放音频
     */
    @JavascriptInterface
    @Override
    public void pauseVoice(String audioSrc) {
        // Pauses only when the player reports state 4. The pause itself is posted through the
        // WebView instead of running on the bridge call's thread.
        if (AudioPlayerManager.get(ContextManager.getApplication()).getState() == 4) {
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    AudioPlayerManager.get(ContextManager.getApplication()).pause();
                }
            });
        }
    }

    /**
     * 停止播放
     */
    @JavascriptInterface
    @Override
    public void stopVoice(String audioSrc) {
        AudioPlayerManager.get(ContextManager.getApplication()).release();
    }


    @JavascriptInterface
    @Override
    public String translateVoice(String text, int type, boolean isTransfer, String fileName, int isNotInfiniteTime) {
        // Drops isNotInfiniteTime and delegates to the four-argument form.
        return translateVoice(text, type, isTransfer, fileName);
    }

    /**
     * 翻译语音文本
     *
     * @param text       文本
     * @param isTransfer 未使用
     * @param fileName   不包含后缀名
     */
    @JavascriptInterface
    @Override
    public String translateVoice(String text, int type, boolean isTransfer, String fileName) {
        //网络不可用
        if (!NetWorkHelper.isNetworkAvailable(mActivity)) {
            Loger.d(mActivity, TAG, "translateVoice1132", true);
            // The message is passed already quoted because onResultJs pastes it into the script
            // unchanged, so it arrives as a string literal. The empty return tells the page no
            // file path was produced.
            onResultJs(1132, "\"网络连接失败\"");
            return "";
        }
        //没有存储或麦克风权限
        if (!checkPermission()) {
            Loger.d(mActivity, TAG, "translateVoice1102", true);
            onResultJs(1102, "\"没有存储或麦克风权限\"");
            return "";
        }
        dir = XesFileUtils.createOrExistsSDCardDirForFile(SPEECH_FUNCTION_FOLDER);
        // getName keeps only the last path segment, so "a/b/word" gives "word". An empty name
        // falls back to the current time in milliseconds; ".mp3" is appended in both cases.
        String baseName = TextUtils.isEmpty(fileName) ? "" : new File(fileName).getName();
        String fileName_ = TextUtils.isEmpty(baseName) ? System.currentTimeMillis() + "" : baseName;
        saveVideoFile = new File(dir, fileName_ + ".mp3");
        // Set before starting, so onBeginOfSpeech cancels only when stopTranslateVoice runs in
        // between.
        isStartTranslateVoice = true;
        // type 1 passes true to the evaluator; any other value passes false.
        SpeechAiUtils.startEnglishEvaluator(mActivity, text, type == 1, saveVideoFile.getAbsolutePath(), 1, 1, new EvaluatorDelegateListener() {

            @Override
            public void onBeginOfSpeech() {
                Loger.d(mActivity, TAG, "onBeginOfSpeech", true);
                onBeginOfSpeechJs();
                // The page has already been told speech began, even when evaluation is cancelled
                // here.
                if (!isStartTranslateVoice) {
                    // 未调用开始时,取消评测操作
                    SpeechAiUtils.stop();
                }
            }

            @Override
            public void onResult(String result) {
                ResultEntityDelegate entity = JsonUtil.GsonToBean(result, ResultEntityDelegate.class);
                String curString = entity.getCurString();
                if (TextUtils.isEmpty(curString)) {
                    // With no curString, the JSON form of the raw result string is sent instead,
                    // so the page still receives a value.
                    curString = JsonUtil.toJson(result);
                }
                onResultJs(entity.getStatus(), curString);
                Loger.d(mActivity, "h5speech", "onresult:", false);
                Loger.d(mActivity, "h5speech", "onresult:" + JSON.toJSONString(result), false);
            }

            @Override
            public void onVolumeUpdate(int value) {
                onVolumeUpdateJs(value);
            }

        });
        // The path is returned immediately, before evaluation ends; the evaluator is given this
        // path to write to.
        return saveVideoFile.getAbsolutePath();
    }


    /**
     * 停止翻译语音文本
     */
    @JavascriptInterface
    @Override
    public void stopTranslateVoice() {
        SpeechAiUtils.stop();
        // Clearing the flag makes a later onBeginOfSpeech stop evaluation again.
        isStartTranslateVoice = false;
        Loger.d(mActivity, TAG, "stopTranslateVoice", true);
    }

    /**
     * 重试英文评测
     */
    @JavascriptInterface
    @Override
    public void reTranslateVoice() {
        SpeechAiUtils.reSubmit();
        Loger.d(mActivity, TAG, "reTranslateVoice", true);
    }

    @JavascriptInterface
    public String getAppVersionJs() {
        // Version code as a decimal string.
        return "" + AppUtils.getAppVersionCode(ContextManager.getContext());
    }

    private void recordError(int code) {
        XesToastUtils.showToast(mActivity, code + "");
    }

    @Override
    public void onPlayJs() {
        if (mWebView != null) {
            // Every on...Js method checks mWebView and then posts loadUrl, so the script call goes
            // through the WebView whichever thread raised the event.
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    mWebView.loadUrl("javascript:" + jsNormalPrefix + ".onPlayJs()");
                }
            });
        }

    }

    @Override
    public void onBeginOfSpeechJs() {
        if (mWebView != null) {
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    mWebView.loadUrl("javascript:" + jsNormalPrefix + ".onBeginOfSpeechJs()");
                }
            });
        }
    }

    @Override
    public void onResultJs(final int status, final String curString) {
        if (mWebView != null) {
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    // status and curString are inserted raw: onResultJs(1102, "\"msg\"") yields
                    // javascript:xesAppSpeechAssessmentJs.onResultJs(1102,"msg"). curString must
                    // therefore already be a valid script expression.
                    mWebView.loadUrl("javascript:" + jsNormalPrefix + ".onResultJs(" + status + "," + curString + ")");
                }
            });
        }
    }

    @Override
    public void onVolumeUpdateJs(final int value) {
        if (mWebView != null) {
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    mWebView.loadUrl("javascript:" + jsNormalPrefix + ".onVolumeUpdateJs(" + value + ")");
                }
            });
        }
    }

    @Override
    public void onPlayStopJs() {
        if (mWebView != null) {
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    mWebView.loadUrl("javascript:" + jsNormalPrefix + ".onPlayStopJs()");
                }
            });
        }

    }

    /**
     * 检测权限
     */
    private boolean checkPermission() {
        List<PermissionItem> permissionItems = XesPermission.checkPermissionNoAlertUnPerList(mActivity, new PermissionCallback() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onDeny(String permission, int position) {
            }

            @Override
            public void onGuarantee(String permission, int position) {

            }
        }, 202, 205);
        // True when the returned list of ungranted items is null or empty; a single entry makes it
        // false. The callbacks are empty, so nothing else uses their results.
        return !(permissionItems != null && permissionItems.size() > 0);
    }


    @Override
    public void onDestroy() {
        AudioPlayerManager.get(ContextManager.getApplication()).release();
        SpeechAiUtils.onDestory();
        // Deleting the folder contents here means recordings do not outlive the page.
        clearFiles();
    }

    public void clearFiles() {
        try {
            // Same folder as SPEECH_FUNCTION_FOLDER under external storage. Any failure is printed
            // and ignored.
            XesFileUtils.deleteFilesInDir(XesStorageUtils.getExternalStorageDirectory() + "/parentsmeeting/speechFunction/");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
