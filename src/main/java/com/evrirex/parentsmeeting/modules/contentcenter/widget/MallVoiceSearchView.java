/*
 * Runs a popup that records speech, shows live recognition text in its title, and passes the final
 * keyword to a callback for a course search. show() builds or reuses the layout, opens a
 * BlurPopupWindow and starts recording 330 ms later. SearchEvaluatorListener routes recognizer
 * output to recognizeSuccess or recognizeError. Those methods, the stop button and two delayed
 * runnables move the shared status field between the four states, and setStatus redraws the views
 * for each. The title text doubles as state: while it still shows a prompt, no usable words have
 * been heard.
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
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.garrora.speechonline.recognizer2.SpeechManager2;
import com.garrora.speechonline.speechrecognizer.EvaluatorOnlineListener;
import com.garrora.speechonline.speechrecognizer.ResultOnlineEntity;
import com.garrora.speechonline.speechrecognizer.SpeechOnlineParamEntity;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.storage.XesStorageUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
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

import org.json.JSONObject;

public class MallVoiceSearchView {
    /**
     * Values for status. setStatus redraws the popup for each of them, and the stop button acts
     * only on RECORDING and RECERROR.
     */
    public static final int RECORDING = 1;
    public static final int SEARCHING = 2;
    public static final int RECERROR = 3;
    public static final int NOPERMISSION = 4;
    private final SpeechManager2 speechManager;
    private AbstractBusinessDataCallBack recgonizeCallback;
    private BlurPopupWindow mBlurPopupWindow;
    private VoiceLineView wvWave;
    private View vClose;
    private Button btStop;
    private ViewPager vpHotWord;
    private TextView tvNoPermission;
    private ImageView vSearching;
    private TextView tvTitle;
    /**
     * Starts at 0, which matches no case, until the start runnable scheduled by show() calls
     * setStatus(RECORDING).
     */
    private int status;
    private SearchEvaluatorListener mEvaluatorListener;
    private Context mContext;
    private View triggerView;
    private List<HotWordEntity> lstHotWords;
    private LinearLayout llHotWords;
    private VoiceSearchHotWordsView vHotWords;

    private View root;
    /**
     * Token for the pending start. Each show() replaces it and onDismiss clears it, so only the
     * runnable from the latest show() may start recording.
     */
    private Runnable mStartRecordingRunnable;
    /**
     * Fallback posted 4 s after the user stops recording. It feeds the listener a final,
     * error-free empty result. recognizeSuccess then either searches the title text, if words were
     * heard, or switches to RECERROR if the title still shows the prompt during SEARCHING.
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
     * Watchdog posted 5 s after each startRecording. If the title still starts with the prompt
     * prefix set in show(), no partial text has arrived, so while still RECORDING it stops the
     * recognizer and shows RECERROR. Any partial result replaces the title and so disarms it.
     */
    private Runnable runnableUnStart = new Runnable() {
        @Override
        public void run() {
            if (mEvaluatorListener != null && !TextUtils.isEmpty(tvTitle.getText())
                    && tvTitle.getText().toString().startsWith("说出")) {
                if (status == RECORDING) {
                    if (speechManager != null) {
                        speechManager.stop();
                        speechManager.cancel();
                    }
                    setStatus(RECERROR);
                }
            }

        }
    };
    private Timer mTimer;
    private TimerTask mTimerTask;

    /**
     * The listener is built and the hot-word request starts right away. Views are not created
     * until the first show(), so setStatus must not run before that.
     */
    public MallVoiceSearchView(Context mContext, View view) {
        this.mContext = mContext;
        this.triggerView = view;
        speechManager = SpeechManager2.getInstance(mContext);
        mEvaluatorListener = new SearchEvaluatorListener(this);
        getHotWord("");
    }

    public void setRecgonizeCallback(AbstractBusinessDataCallBack recgonizeCallback) {
        this.recgonizeCallback = recgonizeCallback;
    }

    /**
     * Inflates the popup layout and binds views. If hot words were already loaded, their view is
     * moved in here; otherwise getHotWord adds it when the response arrives.
     */
    private View initView() {
        View rootView = View.inflate(mContext, R.layout.layout_voice_search, null);
        vClose = rootView.findViewById(R.id.iv_voice_search_close);
        tvTitle = rootView.findViewById(R.id.tv_voice_search_title);
        wvWave = rootView.findViewById(R.id.wv_voice_search_wave);
        tvNoPermission = rootView.findViewById(R.id.tv_tips_no_permission);
        vSearching = rootView.findViewById(R.id.iv_voice_searching);
        btStop = rootView.findViewById(R.id.bt_voice_search_stop);
        llHotWords = rootView.findViewById(R.id.llHotWords);
        if (vHotWords != null) {
            // The hot-word view may still sit in a layout from an earlier initView call, and a
            // view can have only one parent, so it is detached first.
            if (vHotWords.getLlRoot().getParent() instanceof ViewGroup) {
                ((ViewGroup) vHotWords.getLlRoot().getParent()).removeView(vHotWords.getLlRoot());
            }
            llHotWords.addView(vHotWords.getLlRoot());
        }
        btStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RECORDING stops the microphone, shows SEARCHING and arms the 4 s fallback.
                // SEARCHING ignores taps. RECERROR restarts recording.
                switch (status) {
                    case RECORDING:
                        //停止麦克风
                        if (speechManager != null) {
                            speechManager.stop();
                            speechManager.cancel();
                        }
                        setStatus(SEARCHING);
                        AppMainHandler.postDelayed(runnable, 4000);
                        break;
                    case SEARCHING:
                        break;
                    case RECERROR:
                        setStatus(RECORDING);
                        startRecording();
                        break;
                }
            }
        });

        vClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        vpHotWord = rootView.findViewById(R.id.vp_voice_search_hot_words);
        return rootView;
    }

    /**
     * A cached root is reused across shows, and recording is scheduled 330 ms after the popup
     * opens.
     */
    public void show() {
        if (root == null) {
            root = initView();
        } else {
            XrsCrashReport.d("ContentVoiceSearchView", "show:parent=" + root.getParent());
            // A reused root may still be attached to the previous popup's container, so it is
            // detached first. If it still has a parent after that, the event is reported and a
            // fresh layout is inflated instead.
            if (root.getParent() instanceof ViewGroup) {
                ((ViewGroup) root.getParent()).removeView(root);
            }
            if (root.getParent() != null) {
                XrsCrashReport.postCatchedException(new Exception());
                root = initView();
            }
        }
        mBlurPopupWindow = new BlurPopupWindow.Builder((Activity) mContext)
                .setShowAtLocationType(1)
                .setContentView(root)
                .setOnPopupDismissListener(new BlurPopupWindow.OnPopupDismissListener() {

                    @Override
                    public void onDismiss() {
                        // Drops the pending start, cancels recognition, removes the 4 s fallback
                        // and resets the views to RECORDING with the wave hidden, so the next
                        // show() begins from a known state.
                        root.removeCallbacks(mStartRecordingRunnable);
                        mStartRecordingRunnable = null;
                        if (speechManager != null) {
                            speechManager.cancel();
                        }
                        AppMainHandler.getHandler().removeCallbacks(runnable);
                        setStatus(RECORDING);
                        wvWave.setVisibility(View.GONE);
                    }
                }).show(triggerView);
        // The title may still hold recognized text from a previous show. Resetting it to the
        // prompt is what the watchdog and recognizeError test for.
        if (tvTitle != null) {
            tvTitle.setText("说出你想找什么课程");
        }
        mStartRecordingRunnable = new Runnable() {
            @Override
            public void run() {
                // A runnable from an earlier show() may still fire after a newer show replaced the
                // token or dismissal nulled it. The identity check turns it into a no-op.
                if (mStartRecordingRunnable != this) {
                    return;
                }
                setStatus(RECORDING);
                startRecording();
            }
        };
        // Posted on root, so the root.removeCallbacks call in onDismiss can cancel it.
        root.postDelayed(mStartRecordingRunnable, 330);

    }

    /**
     * Both delayed runnables are removed as well, so neither can change status after the popup
     * closes.
     */
    public void hide() {
        if (mBlurPopupWindow != null) {
            mBlurPopupWindow.dismiss();
        }
        if (runnable != null) {
            AppMainHandler.getHandler().removeCallbacks(runnable);
        }
        if (runnableUnStart != null) {
            AppMainHandler.getHandler().removeCallbacks(runnableUnStart);
        }
    }

    /**
     * The single place that applies a status to the views. It dereferences the bound views without
     * null checks, so initView must have run. Only NOPERMISSION and RECERROR change the title;
     * RECORDING and SEARCHING leave the current recognized text shown.
     */
    private void setStatus(int status) {
        //1 聆听中 2搜索中 3未识别到内容 4麦克风不可用
        this.status = status;
        if(mTimer != null){
            try {
                mTimer.cancel();
            }catch (Exception e){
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
                btStop.setAlpha(1.0f);
                btStop.setText("按一下停止语音");
                tvNoPermission.setVisibility(View.GONE);
                llHotWords.setVisibility(View.GONE);
                if (vHotWords != null) {
                    vHotWords.stopScroll();
                }
                break;
            case SEARCHING:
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
                tvNoPermission.setText("请在系统设置中允许" + SDKInfo.appName + "获取麦克风权限");
                tvNoPermission.setVisibility(View.VISIBLE);
                break;
            case RECERROR:
                btStop.setEnabled(true);
                tvTitle.setText("没听清，试试说");
                tvNoPermission.setVisibility(View.GONE);
                wvWave.setVisibility(View.GONE);
                vpHotWord.setVisibility(View.VISIBLE);
                vSearching.setVisibility(View.GONE);
                btStop.setAlpha(1.0f);
                btStop.setText("点击说出你想要的课程");
                llHotWords.setVisibility(View.VISIBLE);
                // Posted so scrolling starts after the just-shown hot-word container has been laid
                // out.
                llHotWords.post(new Runnable() {
                    @Override
                    public void run() {
                        if (vHotWords != null) {
                            vHotWords.startSroll();
                        }
                    }
                });

                break;
        }
    }

    /**
     * Starts one recognition session. Audio goes to the same fixed path under external storage on
     * every session.
     */
    private void startRecording() {
        // Removing before posting keeps at most one watchdog pending when recording is restarted
        // from RECERROR.
        AppMainHandler.getHandler().removeCallbacks(runnableUnStart);
        AppMainHandler.postDelayed(runnableUnStart,5000);
        File dirs = new File(XesStorageUtils.getExternalStorageDirectory(),
                "parentsmeeting/liveSpeech/");
        if (!dirs.exists()) {
            dirs.mkdirs();
        }
        String localSavePath = dirs + "/search.mp3";
        SpeechOnlineParamEntity speechEvalEntity = new SpeechOnlineParamEntity();
        speechEvalEntity.setLocalSavePath(localSavePath);
        speechEvalEntity.setEventType("MallVoiceSearchView");
        speechEvalEntity.setRecogType(3);
        speechEvalEntity.setEnglish(false);
        if (speechManager != null) {
            speechManager.startRecog(speechEvalEntity, mEvaluatorListener);
        }

    }

    /**
     * If the title still shows a prompt or an earlier error text, no words were captured. Error
     * 1101 switches to NOPERMISSION, 1131 to 1133 show a network toast, and every case other than
     * 1101 ends in RECERROR. If the title holds partial text, that text is submitted as a final
     * result instead.
     */
    private void recognizeError(int error) {
        Loger.i( "voice search____", "error");
        if (speechManager != null) {
            speechManager.cancel();
        }
        if (TextUtils.isEmpty(tvTitle.getText().toString()) ||
                tvTitle.getText().toString().equals("说出你想找什么课程") ||
                tvTitle.getText().toString().startsWith("没听清")||
                tvTitle.getText().toString().equals("麦克风不可用")) {
            if (error == 1101) {
                setStatus(NOPERMISSION);
                return;
            }
            if(error == 1131||error == 1132||error == 1133){
                XesToastUtils.showToast(mContext,"当前网络不可用，请检查网络连接");
            }
        } else {
            // Example: partial results put some words in the title and then the recognizer errors.
            // recognizeSuccess(title, true) searches those words, and the error state is never
            // shown.
            try {
                recognizeSuccess(tvTitle.getText().toString(),true);
            }catch (Exception e){
                e.printStackTrace();
            }
            return;

        }
        setStatus(RECERROR);

    }

    /**
     * Handles partial (isFinish false) and final (true) text. A non-empty result replaces the
     * title. A final one then validates the title as the keyword, hands it to recgonizeCallback
     * and closes the popup.
     */
    private void recognizeSuccess(String result, boolean isFinish) {
        //识别到内容
        try {
            // An empty result can be the synthetic one from the 4 s fallback. If nothing was
            // heard, it shows RECERROR, but only once the user has stopped (SEARCHING), so empty
            // partials during recording are ignored. If earlier partials filled the title, that
            // text is searched.
            if (TextUtils.isEmpty(result)) {
                Loger.i( "====voice search 没有识别到内容");
                //有结果返回-上次  没结果该关闭
                if (TextUtils.isEmpty(tvTitle.getText().toString()) || tvTitle.getText().toString().startsWith("说出")) {
                    //没有识别到内容
                    if (status == SEARCHING) {
                        setStatus(RECERROR);
                    }
                    return;
                } else {
                    //搜索
                    if (recgonizeCallback != null) {
                        // Asterisks are stripped from the title before searching, the same as in
                        // the non-empty path below.
                        recgonizeCallback.onDataSucess(tvTitle.getText().toString().replaceAll("\\*", ""));
                        if (mBlurPopupWindow!=null){mBlurPopupWindow.dismiss();}
                    }
                    return;
                }
            }
            // The full stop is removed. If that leaves nothing, as with a result made only of that
            // character, the title keeps its previous text.
            result = result.replaceAll("。", "");
            if (!TextUtils.isEmpty(result)) {
                tvTitle.setText(result);
                Loger.i( "====voice search" + result);
            }
            if (isFinish) {
                if (speechManager != null) {
                    speechManager.cancel();
                }
                // The keyword is read back from the title, so a final result that becomes empty
                // after stripping still searches the last partial text. Empty text, the start
                // prompt, the retry prompt and single-character keywords are rejected; for example
                // "a" has length 1 and leads to RECERROR.
                String keyword = tvTitle.getText().toString().replaceAll("\\*", "");
                //如果为空，没听清
                if (TextUtils.isEmpty(keyword) || keyword.equals("说出你想找什么课程") || keyword.startsWith("没听清") || keyword.length() == 1) {
                    setStatus(RECERROR);
                    return;
                }
                if (recgonizeCallback != null) {
                    // This submits the checked title text, with asterisks removed.
                    recgonizeCallback.onDataSucess(keyword);
                    if (mBlurPopupWindow!=null){mBlurPopupWindow.dismiss();}
                }

                // Runs even when no callback is set, in which case the popup stays open showing
                // the recognizing state.
                setStatus(SEARCHING);

                Loger.i( "voice search____success");
            } else {
                Loger.i( "voice search____recording");

            }
        } catch (Exception e) {
            // Any exception here is routed to recognizeError with code 0, which has no special
            // case.
            Loger.i( "voice search____", e.getMessage());
            recognizeError(0);
        }

    }


    /**
     * Holds the view through a WeakReference, so the listener does not keep it reachable. Every
     * callback returns early once the view has been collected.
     */
    static class SearchEvaluatorListener implements EvaluatorOnlineListener {
        WeakReference<MallVoiceSearchView> mWeakReference;

        public SearchEvaluatorListener(MallVoiceSearchView view) {
            mWeakReference = new WeakReference<>(view);
        }

        /**
         * Resets the title to the initial prompt, which re-arms the prompt checks in the watchdog
         * and in recognizeSuccess.
         */
        @Override
        public void onBeginOfSpeech() {
            MallVoiceSearchView view = mWeakReference.get();
            if (view == null) {
                return;
            }
            view.tvTitle.setText("说出你想找什么课程");

        }

        @Override
        public void onResult(ResultOnlineEntity resultEntity) {
            MallVoiceSearchView view = mWeakReference.get();
            if (view == null) {
                return;
            }
            Loger.i( "voice search____", GSONUtil.toJson(resultEntity));
            // Status 0 is a final result, or an error when errorNo is positive. Status -100 is an
            // error and 1 is a partial result. Any other status is ignored.
            if (resultEntity.getStatus() == 0) {
                if (resultEntity.getErrorNo() > 0) {
                    view.recognizeError(resultEntity.getErrorNo());
                } else {
                    //识别返回成功
                    view.recognizeSuccess(resultEntity.getCurString(), true);
                }
            } else if (resultEntity.getStatus() == -100) {
                view.recognizeError(resultEntity.getErrorNo());
            } else if (resultEntity.getStatus() == 1) {
                view.recognizeSuccess(resultEntity.getCurString(), false);
            }

        }

        @Override
        public void onVolumeUpdate(int volume) {
            MallVoiceSearchView view = mWeakReference.get();
            if (view == null) {
                return;
            }
            Loger.i( "voice search____volume", "" + volume);
            // Zero is raised to 1 before scaling by 3, so the wave gets at least 3: 0 becomes 3,
            // and 5 becomes 15.
            volume = volume == 0 ? 1 : volume;
            volume = volume * 3;
            view.wvWave.setVolume(volume);
        }

    }

    /**
     * Requests hot words only while none are cached. A null list leaves a later call free to
     * retry, but an empty one does not, and neither creates a view.
     */
    private void getHotWord(String content) {
        if (lstHotWords == null) {
            new VoiceSearchBll(mContext).getHotKeyword(content, new AbstractBusinessDataCallBack() {
                @Override
                public void onDataSucess(final Object... objData) {
                    lstHotWords = ((SearchKeyWordEntity) objData[0]).getLstHotWord();
                    if (lstHotWords == null || lstHotWords.size() == 0) {
                        return;
                    }
                    vHotWords = new VoiceSearchHotWordsView(mContext, lstHotWords);
                    // If show() has not built the layout yet, llHotWords is null and initView adds
                    // the view later.
                    if (llHotWords != null) {
                        llHotWords.addView(vHotWords.getLlRoot());
                    }
                }
            });
        }
    }

    /**
     * Wraps the text in a JSON object under the key "nbest". If put throws, the exception is
     * printed and the empty object's string is returned.
     */
    private String str2json(String text) {
        JSONObject object = new JSONObject();
        try {
            object.put("nbest", text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object.toString();
    }
}
