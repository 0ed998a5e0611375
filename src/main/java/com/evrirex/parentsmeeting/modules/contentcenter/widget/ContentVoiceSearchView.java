/*
 * Runs a voice-search popup. show() builds or reuses the layout, opens it in a BlurPopupWindow
 * over the trigger view, and starts recognition through the SpeechManager2 instance after a short
 * delay. Engine events reach SearchEvaluatorListener, which holds this view weakly and sends them
 * to recognizeSuccess or recognizeError; those update the title and call setStatus, which switches
 * the widgets between four states. The title text also serves as shared state: the query is read
 * back from tvTitle, and a title starting with "说出" means nothing has been recognized yet. A
 * finished query goes to the callback given to setRecgonizeCallback, and the popup is dismissed.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.garrora.speechonline.recognizer2.SpeechManager2;
import com.garrora.speechonline.speechrecognizer.EvaluatorOnlineListener;
import com.garrora.speechonline.speechrecognizer.ResultOnlineEntity;
import com.garrora.speechonline.speechrecognizer.SpeechOnlineParamEntity;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.storage.XesStorageUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.config.SDKInfo;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.base.R;
import com.evrirex.parentsmeeting.modules.contentcenter.speech.bll.VoiceSearchBll;
import com.evrirex.parentsmeeting.modules.contentcenter.speech.entity.HotWordEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.speech.entity.SearchKeyWordEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.speech.view.VoiceLineView;
import com.evrirex.parentsmeeting.modules.contentcenter.speech.view.VoiceSearchHotWordsView;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * One instance owns one popup's views and listener; show() must run before anything that touches
 * the views, because only initView assigns them.
 */
public class ContentVoiceSearchView {
    /**
     * 当前正在录音
     */
    public final static int RECORDING = 1;

    /**
     * 当前正在搜索
     */
    public final static int SEARCHING = 2;

    /**
     * 当前录音错误
     */
    public final static int RECERROR = 3;

    /**
     * 当前无权限
     */
    public final static int NOPERMISSION = 4;
    private View triggerView;
    private Context mContext;
    private BlurPopupWindow mBlurPopupWindow;

    private SearchEvaluatorListener mEvaluatorListener;
    private TimerTask mTimerTask;
    private Timer mTimer;

    /**
     * Holds the last value passed to setStatus. It starts at 0, which matches no constant, so a
     * button click before the first setStatus does nothing.
     */
    private int status;

    /**
     * Fallback armed for 4000 ms when the user taps stop. It feeds the listener a status 0, error
     * 0, empty-string result, which reaches recognizeSuccess("", true). If the title holds
     * recognized text it is delivered; otherwise a view still in SEARCHING drops to RECERROR.
     */
    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            if (mEvaluatorListener != null) {
                ResultOnlineEntity entity = new ResultOnlineEntity();
                entity.setStatus(0);
                entity.setErrorNo(0);
                entity.setCurString("");
                mEvaluatorListener.onResult(entity);
            }
        }
    };
    /**
     * Watchdog armed for 5000 ms by each startRecording. It acts only if the title still starts
     * with the "说出" prompt while RECORDING, meaning no partial text arrived. In that case it stops
     * and cancels the engine and shows the retry state.
     */
    private Runnable runnableUnStart = new Runnable() {
        @Override
        public void run() {
            if (mEvaluatorListener != null) {
                if (!TextUtils.isEmpty(tvTitle.getText())) {
                    if (tvTitle.getText().toString().startsWith("说出") && status == RECORDING) {
                        if (speechManager != null) {
                            speechManager.stop();
                            speechManager.cancel();
                        }
                        setStatus(RECERROR);
                    }
                }
            }
        }
    };


    /**
     * Receives the final query as its single argument; when it is null, nothing is delivered and
     * the popup stays open.
     */
    private AbstractBusinessDataCallBack recgonizeCallback;

    /*view manger: init, refresh*/
    private View root, vClose;
    /**
     * Also serves as an identity token: the runnable checks it is still the current one, so a
     * start scheduled by an earlier show, or cleared on dismiss, does nothing.
     */
    private Runnable mStartRecordingRunnable;
    private ImageView vSearching;
    private TextView tvTitle, tvNoPermission;
    private VoiceLineView wvWave;
    private ViewPager vpHotWord;
    private Button btStop;

    /*llHotWords add view*/
    private VoiceSearchHotWordsView vHotWords;
    private LinearLayout llHotWords;
    /**
     * Stays null until the hot-word request succeeds; getHotWord only sends a request while it is
     * null.
     */
    private List<HotWordEntity> lstHotWords;

    private com.garrora.speechonline.recognizer2.SpeechManager2 speechManager;


    /**
     * The context must be an Activity because show() casts it. The hot-word request starts here
     * with an empty subject id, before any view exists.
     */
    public ContentVoiceSearchView(Context context, View triggerView) {
        this.mContext = context;
        this.triggerView = triggerView;
        speechManager = SpeechManager2.getInstance(mContext);
        getHotWord("");
    }

    public void setRecgonizeCallback(AbstractBusinessDataCallBack recgonizeCallback) {
        this.recgonizeCallback = recgonizeCallback;
    }

    private View initView() {
        // Inflates a fresh layout on each call and reassigns every view field, so references to an
        // earlier layout are dropped; the listener is recreated too.
        View view = View.inflate(mContext, R.layout.layout_voice_search, null);
        vClose = view.findViewById(R.id.iv_voice_search_close);
        tvTitle = view.findViewById(R.id.tv_voice_search_title);
        wvWave = view.findViewById(R.id.wv_voice_search_wave);
        tvNoPermission = view.findViewById(R.id.tv_tips_no_permission);
        ViewGroup.LayoutParams layoutParams = wvWave.getLayoutParams();
        // On pads the wave view gets a fixed 213dp width; on phones it fills the parent width.
        if (XesDeviceInfoUtils.isPad(ContextManager.getContext())) {
            layoutParams.width = XesDensityUtils.dp2px(213);
        } else {
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        }
        wvWave.setLayoutParams(layoutParams);
        vSearching = view.findViewById(R.id.iv_voice_searching);
        btStop = view.findViewById(R.id.bt_voice_search_stop);
        int mSizeDistance = XesDensityUtils.dp2px(44);
        // The cast requires btStop's parent to be a RelativeLayout. Both branches use a 288dp
        // width; pads get only a 44dp bottom margin, phones get 44dp on every side.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) btStop.getLayoutParams();
        if (XesDeviceInfoUtils.isPad(ContextManager.getContext())) {
            lp.width = XesDensityUtils.dp2px(288);
            lp.setMargins(0, 0, 0, mSizeDistance);
        } else {
            lp.width = XesDensityUtils.dp2px(288);
            lp.setMargins(mSizeDistance, mSizeDistance, mSizeDistance, mSizeDistance);
        }
        llHotWords = view.findViewById(R.id.llHotWords);
        // Already-loaded hot words are detached from their previous parent first, since a View
        // with a parent cannot be added again. If they are still loading, getHotWord adds them
        // once this container exists.
        if (vHotWords != null) {
            if (vHotWords.getLlRoot().getParent() instanceof ViewGroup) {
                ((ViewGroup) vHotWords.getLlRoot().getParent()).removeView(vHotWords.getLlRoot());
            }
            llHotWords.addView(vHotWords.getLlRoot());
        }
        btStop.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                // In RECERROR a tap retries recording. In RECORDING it stops the engine, shows
                // SEARCHING and arms the 4 s fallback. Other states are ignored, and setStatus
                // disables the button in them.
                switch (status) {
                    case RECERROR:
                        setStatus(RECORDING);
                        startRecording();
                        break;
                    case RECORDING:
                        if (speechManager != null) {
                            speechManager.stop();
                            speechManager.cancel();
                        }
                        setStatus(SEARCHING);
                        AppMainHandler.postDelayed(runnable, 4000);
                        break;
                }
            }
        });

        vClose.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                hide();
            }
        });

        vpHotWord = view.findViewById(R.id.vp_voice_search_hot_words);

        // Created per layout; the listener only references this view weakly.
        mEvaluatorListener = new SearchEvaluatorListener(this);
        return view;
    }

    /**
     * Reuses the existing root when it can be detached from its old parent; if it still has a
     * parent after that attempt, a new layout is inflated.
     */
    public void show() {
        if (root == null) {
            root = initView();
        } else {
            XrsCrashReport.d("ContentVoiceSearchView", "show:parent=" + root.getParent());
            if (root.getParent() instanceof ViewGroup) {
                ((ViewGroup) root.getParent()).removeView(root);
            }
            if (root.getParent() != null) {
                root = initView();
            }
        }

        mBlurPopupWindow = new BlurPopupWindow.Builder((Activity) mContext)
                .setShowAtLocationType(1)
                .setContentView(root)
                .setOnPopupDismissListener(new BlurPopupWindow.OnPopupDismissListener() {
                    // Cleanup on every dismissal: cancels the pending start and clears its token,
                    // cancels the engine, removes the fallback, resets to RECORDING and hides the
                    // wave so the next show starts from the same state.
                    @Override
                    public void onDismiss() {
                        root.removeCallbacks(mStartRecordingRunnable);
                        mStartRecordingRunnable = null;
                        if (speechManager != null) {
                            speechManager.cancel();
                        }
                        AppMainHandler.getHandler().removeCallbacks(runnable);
                        setStatus(RECORDING);
                        wvWave.setVisibility(View.GONE);
                    }
                })
                .show(triggerView);

        // Resetting the title to the prompt makes the "说出" prefix checks treat the new session as
        // having no text yet.
        if (tvTitle != null) {
            tvTitle.setText("说出你想找什么课程");
        }
        mStartRecordingRunnable = new Runnable() {
            @Override
            public void run() {
                if (mStartRecordingRunnable != this) {
                    return;
                }
                setStatus(RECORDING);
                startRecording();
            }
        };
        // Recording begins 330 ms after the popup is shown.
        root.postDelayed(mStartRecordingRunnable, 330);
    }

    /**
     * dismiss() triggers the onDismiss cleanup; this method additionally removes both handler
     * callbacks, including the watchdog.
     */
    public void hide() {
        if (mBlurPopupWindow != null)
            mBlurPopupWindow.dismiss();
        if (runnable != null) {
            AppMainHandler.getHandler().removeCallbacks(runnable);
        }
        if (runnableUnStart != null) {
            AppMainHandler.getHandler().removeCallbacks(runnableUnStart);
        }
    }

    /**
     * 设置状态
     */
    private void setStatus(int status) {
        // vSearching is hidden up front so that only the SEARCHING branch makes it visible.
        this.status = status;

        if (mTimer != null) {
            try {
                mTimer.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        vSearching.setVisibility(View.GONE);

        switch (status) {
            case RECORDING:
                btStop.setEnabled(true);
                wvWave.setVisibility(View.VISIBLE);
                vpHotWord.setVisibility(View.GONE);
                vSearching.setVisibility(View.GONE);
                btStop.setAlpha(1);
                btStop.setText("按一下停止语音");
                tvNoPermission.setVisibility(View.GONE);
                llHotWords.setVisibility(View.GONE);
                if (vHotWords != null) {
                    vHotWords.stopScroll();
                }
                break;
            case SEARCHING:
                // SEARCHING shows the recognizing drawable and disables the button, so taps cannot
                // restart recording while waiting for a result.
                ImageLoader.with(mContext).load(R.drawable.bg_common_voice_audio_search_recognizing).into(vSearching);
                wvWave.setVisibility(View.GONE);
                vpHotWord.setVisibility(View.GONE);
                vSearching.setVisibility(View.VISIBLE);
                btStop.setAlpha(0.5f);
                btStop.setEnabled(false);
                btStop.setText("正在识别");
                tvNoPermission.setVisibility(View.GONE);
                llHotWords.setVisibility(View.GONE);
                if (vHotWords != null) {
                    vHotWords.stopScroll();
                }
                break;
            case RECERROR:
                btStop.setEnabled(true);
                // This title starts with "没听清", which recognizeError and recognizeSuccess both
                // treat as "no result yet".
                tvTitle.setText("没听清，试试说");
                tvNoPermission.setVisibility(View.GONE);
                wvWave.setVisibility(View.GONE);
                vpHotWord.setVisibility(View.VISIBLE);
                vSearching.setVisibility(View.GONE);
                btStop.setAlpha(1f);
                btStop.setText("点击说出你想要的课程");
                llHotWords.setVisibility(View.VISIBLE);
                // Scrolling starts in a post so it runs after the container has become visible and
                // been laid out.
                llHotWords.post(new Runnable() {
                    @Override
                    public void run() {
                        if (vHotWords != null) {
                            vHotWords.startSroll();
                        }
                    }
                });
                break;
            case NOPERMISSION:
                llHotWords.setVisibility(View.GONE);
                if (vHotWords != null) {
                    vHotWords.stopScroll();
                }
                tvTitle.setText("麦克风不可用");
                wvWave.setVisibility(View.GONE);
                vpHotWord.setVisibility(View.GONE);
                vSearching.setVisibility(View.GONE);
                btStop.setAlpha(0.5f);
                btStop.setEnabled(false);
                btStop.setText("点击说出你想要的课程");
                // The hint names the app using SDKInfo.appName.
                tvNoPermission.setText("请在系统设置中允许" + SDKInfo.appName + "获取麦克风权限");
                tvNoPermission.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 开始录音
     */
    private void startRecording() {

        // Removing before reposting keeps only one watchdog pending and restarts its 5 s window on
        // each attempt.
        AppMainHandler.getHandler().removeCallbacks(runnableUnStart);
        AppMainHandler.postDelayed(runnableUnStart, 5000);
        // Every session records to the same search.mp3 path under this directory.
        File dir = new File(XesStorageUtils.getExternalStorageDirectory(), "parentsmeeting/liveSpeech/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String path = dir + "/search.mp3";
            SpeechOnlineParamEntity entity = new SpeechOnlineParamEntity();
            entity.setLocalSavePath(path);
            entity.setEventType("ContentVoiceSearchView");
            entity.setRecogType(3);
            entity.setEnglish(false);
            if (speechManager != null) {
                // Recognition events for this session are delivered to mEvaluatorListener.
                speechManager.startRecog(entity,mEvaluatorListener);
        }
    }

    /**
     * 识别回调监听
     */
    static class SearchEvaluatorListener implements EvaluatorOnlineListener {
        /**
         * The weak reference stops the engine's hold on this listener from keeping the view alive;
         * each callback returns silently once the view is collected.
         */
        WeakReference<ContentVoiceSearchView> mWeakReference;

        public SearchEvaluatorListener(ContentVoiceSearchView view) {
            mWeakReference = new WeakReference<>(view);
        }

        @Override
        public void onBeginOfSpeech() {
            ContentVoiceSearchView view = mWeakReference.get();
            if (view == null) {
                return;
            }
            view.tvTitle.setText("说出你想找什么课程");
        }

        @Override
        public void onVolumeUpdate(int i) {
            ContentVoiceSearchView view = mWeakReference.get();
            if (view == null) {
                return;
            }
            Loger.i("voice search____volume", i + "");
            // Volume 0 is raised to 1 before tripling, so the wave never receives 0. For example,
            // 0 becomes 3 and 5 becomes 15.
            if (i == 0) {
                i = 1;
            }
            i *= 3;
            view.wvWave.setVolume(i);

        }

        @Override
        public void onResult(ResultOnlineEntity resultEntity) {
            ContentVoiceSearchView view = mWeakReference.get();
            if (view == null) {
                return;
            }
            Loger.i("voice search____", GSONUtil.toJson(resultEntity));
            // Status 0 is a final event: errorNo above 0 means an error, otherwise final text.
            // Status -100 is an error. Status 1 carries partial text, passed with isLastResult
            // false. Any other status is ignored.
            if (resultEntity.getStatus() == 0) {
                if (resultEntity.getErrorNo() > 0) {
                    view.recognizeError(resultEntity.getErrorNo());
                } else {
                    view.recognizeSuccess(resultEntity.getCurString(), true);
                }
            } else if (resultEntity.getStatus() == -100) {
                view.recognizeError(resultEntity.getErrorNo());
            }else if (resultEntity.getStatus() == 1){
                view.recognizeSuccess(resultEntity.getCurString(),false);
            }
        }
    }

    /**
     * 识别错误信息
     *
     * @param errNum 错误码
     */
    private void recognizeError(int errNum) {
        Loger.i("voice search____", "error");
        if (speechManager != null) {
            speechManager.cancel();
        }
        // The branch is chosen by the title. An empty title, or the prompt or error texts, means
        // nothing was recognized, so errNum picks the state. Any other title is partial text
        // already shown, and it is delivered as the final query instead of reporting the error.
        if (TextUtils.isEmpty(tvTitle.getText().toString()) || tvTitle.getText().toString().equals("说出你想找什么课程") || tvTitle.getText().toString().startsWith("没听清") || tvTitle.getText().toString().equals("麦克风不可用")) {
            // Error 1101 leads to the no-permission state, which disables the button.
            if (errNum == 1101) {
                setStatus(NOPERMISSION);
                return;
            } else if (errNum==1131||errNum==1132||errNum==1133){
                XesToastUtils.showToast(mContext, "当前网络不可用，请检查网络连接");
                setStatus(RECERROR);
                return;
            }
            setStatus(RECERROR);
            return;
        } else {
            try {
                // For example, if the title shows the partial text "数学" when an error arrives,
                // "数学" is sent to the callback as the query.
                recognizeSuccess(tvTitle.getText().toString(), true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 识别成功
     */
    private void recognizeSuccess(String str, boolean isLastResult) {
        // Any exception here leads to recognizeError(0), which either delivers the title text or
        // shows the retry state.
        try {
            // An empty result with a title not starting with "说出" delivers that title with "*"
            // removed and dismisses the popup. Otherwise a view in SEARCHING moves to RECERROR,
            // and a view still recording stays as it is.
            if (TextUtils.isEmpty(str)) {
                Loger.i("====voice search 没有识别到内容");
                if (!TextUtils.isEmpty(tvTitle.getText().toString())) {
                    if (!tvTitle.getText().toString().startsWith("说出")) {
                        if (recgonizeCallback != null) {
                            recgonizeCallback.onDataSucess(tvTitle.getText().toString().replaceAll("\\*", ""));
                            if (mBlurPopupWindow != null) {
                                mBlurPopupWindow.dismiss();
                            }
                        }
                        return;
                    }
                }
                if (status == SEARCHING) {
                    setStatus(RECERROR);
                }
                return;
            }
            // Full-width periods are stripped. Each partial result overwrites the title, so the
            // title always holds the latest text.
            String curString = str.replaceAll("。", "");
            if (!TextUtils.isEmpty(curString)) {
                tvTitle.setText(curString);
                Loger.i("====voice search" + curString);
            }
            if (isLastResult) {
                if (speechManager != null) {
                    speechManager.cancel();
                }
                String title = tvTitle.getText().toString().replaceAll("\\*", "");
                // The prompt and error texts and single-character results are rejected. For
                // example, "*数学*" becomes "数学" and passes, while "好" has length 1 and leads to
                // RECERROR.
                if (TextUtils.isEmpty(title) || title.equals("说出你想找什么课程") || title.startsWith("没听清")||title.length()==1) {
                    setStatus(RECERROR);
                    return;
                }
                // The callback receives the checked title text with "*" removed.
                if (recgonizeCallback != null) {
                    recgonizeCallback.onDataSucess(title);
                    if (mBlurPopupWindow != null) {
                        mBlurPopupWindow.dismiss();
                    }
                }
                // Runs after delivery whether or not a callback is set. Without a callback the
                // popup stays open in the recognizing state.
                setStatus(SEARCHING);
                Loger.i("voice search____success");
            } else {
                Loger.i("voice search____recording");
            }
        } catch (Exception e) {
            Loger.i("voice search____", e.getMessage());
            recognizeError(0);
        }
    }

    /**
     * Only the first successful load takes effect, because lstHotWords then blocks further
     * requests. The callback assumes objData[0] is a SearchKeyWordEntity. An empty list creates no
     * hot-word view.
     */
    private void getHotWord(String subject_id) {
        if (lstHotWords == null) {
            VoiceSearchBll mSearchBll = new VoiceSearchBll(mContext);
            mSearchBll.getHotKeyword(subject_id, new AbstractBusinessDataCallBack() {
                @Override
                public void onDataSucess(final Object... objData) {
                    SearchKeyWordEntity keyWordEntity = (SearchKeyWordEntity) objData[0];
                    lstHotWords = keyWordEntity.getLstHotWord();
                    if (lstHotWords != null && lstHotWords.size() != 0) {
                        vHotWords = new VoiceSearchHotWordsView(mContext, lstHotWords);
                        // If the popup has not been shown yet, llHotWords is null, and initView
                        // adds the view later.
                        if (llHotWords != null) {
                            llHotWords.addView(vHotWords.getLlRoot());
                        }
                    }
                }
            });
        }
    }

    /**
     * 将识别文本包装为 {"nbest": result} 形式的 JSON 字符串
     */
    private String str2json(String result) {
        // With org.json, putting a null value removes the key, so a null result yields "{}".
        org.json.JSONObject JO = new org.json.JSONObject();
        try {
            JO.put("nbest", result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return JO.toString();
    }
}
