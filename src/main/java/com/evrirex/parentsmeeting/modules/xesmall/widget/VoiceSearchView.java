/*
 * Runs a voice course-search popup: show() inflates the layout once, opens it in a blurred popup
 * over the trigger view and, after a short delay, starts online Chinese speech recognition.
 * Recognition results flow through onResult into recognizeSuccess or recognizeError, which update
 * the title text and move the screen among four states through setStatus, the single place that
 * switches visibility and button text. A finished phrase that is long enough is handed to the
 * registered callback and the popup is dismissed. Dismissing by any route cancels the recognizer
 * and resets to RECORDING. Hot words are fetched once at construction and shown as a scrolling
 * list only in the error state.
 */
package com.evrirex.parentsmeeting.modules.xesmall.widget;

import com.evrirex.parentsmeeting.modules.contentcenter.speech.view.VoiceLineView;
import com.evrirex.parentsmeeting.modules.contentcenter.speech.view.VoiceSearchHotWordsView;
import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.speech.speechrecognizer.EvaluatorListener;
import com.garrora.speech.speechrecognizer.ResultEntity;
import com.garrora.speech.utils.SpeechEvaluatorUtils;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.data.AppCacheData;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.CourseSelectActivity;
import com.evrirex.parentsmeeting.modules.xesmall.business.CourseSearchBll;
import com.evrirex.parentsmeeting.modules.contentcenter.speech.entity.HotWordEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.SearchKeyWordEntity;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class VoiceSearchView {
    /**
     * Screen states stored in status; the stop button's click only acts in RECORDING and RECERROR.
     */
    public final static int RECORDING = 1;
    public final static int SEARCHING = 2;
    public final static int RECERROR = 3;
    public final static int NOPERMISSION = 4;
    private Context mContext;
    private View root;
    private View vClose;
    private TextView tvTitle;
    private VoiceLineView wvWave;
    private TextView tvNoPermission;
    private ImageView vSearching;
    private Button btStop;
    private ViewPager vpHotWord;
    private View triggerView;
    /**
     * Single recognizer shared by starting, stopping and cancelling; each new session begins in
     * startRecording.
     */
    private SpeechEvaluatorUtils mSpeechEvaluatorUtils;
    /**
     * Current screen state, one of the four constants; the stop button reads it to choose between
     * stop and retry.
     */
    private int status;
    private AbstractBusinessDataCallBack recgonizeCallback;
    /**
     * Null until the hot-word request returns; getHotWord only sends a request while it is null.
     */
    private List<HotWordEntity> lstHotWords;
    private Timer mTimer;
    private TimerTask mTimerTask;
    private LinearLayout llHotWords;
    /**
     * Built when hot words arrive, which can happen before or after initView, so each side
     * attaches it to llHotWords if the other already exists.
     */
    private VoiceSearchHotWordsView vHotWords;
    private BlurPopupWindow mBlurPopupWindow;

    /**
     * Receives the final query with asterisks stripped as its only argument; without a callback a
     * finished result still moves the screen to SEARCHING, but the popup stays open.
     */
    public void setRecgonizeCallback(AbstractBusinessDataCallBack recgonizeCallback) {
        this.recgonizeCallback = recgonizeCallback;
    }

    /**
     * Outside CourseSelectActivity, show() casts mContext to Activity, so it must be one. The
     * hot-word request starts here with an empty city, before the popup is ever shown.
     */
    public VoiceSearchView(Context mContext, View triggerView) {
        this.mContext = mContext;
        this.triggerView = triggerView;
        mSpeechEvaluatorUtils = new SpeechEvaluatorUtils(false);
        getHotWord("");
    }

    /**
     * Inflates the popup content; show() caches the result in root, so listeners and view fields
     * are bound once, and setStatus must not run before this.
     */
    private View initView(){
        View view = View.inflate(mContext, R.layout.layout_voice_search, null);
        vClose = view.findViewById(R.id.iv_voice_search_close);
        tvTitle = view.findViewById(R.id.tv_voice_search_title);
        wvWave = view.findViewById(R.id.wv_voice_search_wave);
        tvNoPermission = view.findViewById(R.id.tv_tips_no_permission);
        vSearching = view.findViewById(R.id.iv_voice_searching);
        btStop = view.findViewById(R.id.bt_voice_search_stop);
        llHotWords = view.findViewById(R.id.llHotWords);
        // Hot words may have loaded before the layout existed, so they are attached now.
        if (vHotWords != null) {
            llHotWords.addView(vHotWords.getLlRoot());
        }
        btStop.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // In RECORDING, stopping the engine ends capture and the final result still
                // arrives through onResult; in RECERROR the same button restarts capture. Other
                // states do nothing.
                switch (status) {
                    case RECORDING:
                        mSpeechEvaluatorUtils.stop();
                        setStatus(SEARCHING);
                        break;
                    case RECERROR:
                        setStatus(RECORDING);
                        startRecording();
                        break;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        vClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                hide();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        vpHotWord = view.findViewById(R.id.vp_voice_search_hot_words);
        return view;
    }

    public void show() {
        // Reuses the inflated view across shows so the view fields keep pointing at the displayed
        // views.
        if (root == null){
            root = initView();
        }
        // From CourseSelectActivity the home activity hosts the popup; otherwise mContext itself
        // does.
        if (mContext instanceof CourseSelectActivity){
            mBlurPopupWindow = new BlurPopupWindow.Builder(AppCacheData.getHomeActivity())
                    .setShowAtLocationType(1)
                    .setContentView(root)
                    .setOnPopupDismissListener(new BlurPopupWindow.OnPopupDismissListener() {
                        @Override
                        public void onDismiss() {
                            // Cancels the running session and resets the UI to RECORDING with the
                            // wave hidden, so the next show starts clean.
                            mSpeechEvaluatorUtils.cancel();
                            setStatus(RECORDING);
                            wvWave.setVisibility(View.GONE);
                        }
                    })
                    .show(triggerView);
        }else {
            mBlurPopupWindow = new BlurPopupWindow.Builder((Activity) mContext)
                    .setShowAtLocationType(1)
                    .setContentView(root)
                    .setOnPopupDismissListener(new BlurPopupWindow.OnPopupDismissListener() {
                        @Override
                        public void onDismiss() {
                            mSpeechEvaluatorUtils.cancel();
                            setStatus(RECORDING);
                            wvWave.setVisibility(View.GONE);
                        }
                    })
                    .show(triggerView);
        }
        // Resets the title so text left over from a previous session is not taken for a recognized
        // phrase by recognizeError.
        if (tvTitle != null) {
            tvTitle.setText(mContext.getResources().getString(R.string.xesmall_voice_search_default_word));
        }
        // Recording starts 330 ms after the popup is shown rather than at once.
        root.postDelayed(new Runnable() {
            @Override
            public void run() {
                setStatus(RECORDING);
                startRecording();
            }
        }, 330);
    }

    public void hide() {
        if (mBlurPopupWindow != null) {
            mBlurPopupWindow.dismiss();
        }

    }

    /**
     * Hides the searching image first, then sets visibility, enabled state, alpha and text for
     * each control per state; it dereferences all view fields, so initView must have run.
     */
    private void setStatus(int status) {
        this.status = status;
        if (mTimer != null)
        {
            try{
                mTimer.cancel();
            }catch (Exception e)
            {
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
                btStop.setAlpha(1f);
                btStop.setText("按一下停止语音");
                tvNoPermission.setVisibility(View.GONE);
                llHotWords.setVisibility(View.GONE);
                if(vHotWords != null) {
                    vHotWords.stopScroll();
                }
                break;
            case SEARCHING:
                // Loads the recognizing image into vSearching each time SEARCHING is entered.
                ImageLoader.with(mContext).load(R.drawable.mall_audio_search_recognizing).into(vSearching);
                wvWave.setVisibility(View.GONE);
                vpHotWord.setVisibility(View.GONE);
                vSearching.setVisibility(View.VISIBLE);
                btStop.setAlpha(0.5f);
                btStop.setEnabled(false);
                btStop.setText("正在识别");
                tvNoPermission.setVisibility(View.GONE);
                llHotWords.setVisibility(View.GONE);
                if(vHotWords != null) {
                    vHotWords.stopScroll();
                }
                break;
            case RECERROR:
                btStop.setEnabled(true);
                tvTitle.setText("没听清，试试说");
                tvNoPermission.setVisibility(View.GONE);
                wvWave.setVisibility(View.GONE);
                vpHotWord.setVisibility(View.VISIBLE);
                vSearching.setVisibility(View.GONE);
                btStop.setAlpha(1f);
                btStop.setText("点击说出你想要的课程");
                llHotWords.setVisibility(View.VISIBLE);
                // Scrolling is posted so it runs on a later UI pass, after the hot-word list has
                // been made visible.
                llHotWords.post(new Runnable() {
                    @Override
                    public void run() {
                        if(vHotWords != null) {
                            vHotWords.startSroll();
                        }
                    }
                });
                break;
            case NOPERMISSION:
                llHotWords.setVisibility(View.GONE);
                if(vHotWords != null) {
                    vHotWords.stopScroll();
                }
                tvTitle.setText("麦克风不可用");
                wvWave.setVisibility(View.GONE);
                vpHotWord.setVisibility(View.GONE);
                vSearching.setVisibility(View.GONE);
                btStop.setAlpha(0.5f);
                btStop.setEnabled(false);
                btStop.setText("点击说出你想要的课程");
                tvNoPermission.setText("请在系统设置中允许示例应用获取麦克风权限");
                tvNoPermission.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void startRecording() {
        // Audio goes to parentsmeeting/liveSpeech/search.mp3 under external storage; the directory
        // is created if missing, and every session writes the same file name.
        File target = new File(Environment.getExternalStorageDirectory(), "parentsmeeting/liveSpeech/");
        if (!target.exists()) {
            target.mkdirs();
        }
        String targetPath = target + "/search.mp3";
        // Listener callbacks drive the rest of the session: speech start resets the title,
        // onResult routes partial and final results, and volume updates feed the wave.
        mSpeechEvaluatorUtils.startOnlineRecognize(targetPath, SpeechEvaluatorUtils.RECOGNIZE_CHINESE, new EvaluatorListener() {
            @Override
            public void onBeginOfSpeech() {
                tvTitle.setText(mContext.getResources().getString(R.string.xesmall_voice_search_default_word));
            }

            @Override
            public void onResult(ResultEntity resultEntity) {
                Loger.i("voice search____", resultEntity.getErrorNo() + resultEntity.getCurString() + resultEntity.getStatus());
                // Status 0 is a final result, or an error when errorNo is above zero; -100 is an
                // error; 1 is a partial result that only updates the title. Any other status is
                // ignored.
                if (resultEntity.getStatus() == 0) {
                    if (resultEntity.getErrorNo() > 0) {
                        recognizeError(resultEntity.getErrorNo());
                    } else {
                        recognizeSuccess(resultEntity.getCurString(), true);
                    }
                } else if (resultEntity.getStatus() == -100) {
                   recognizeError(resultEntity.getErrorNo());
                } else if (resultEntity.getStatus() == 1) {
                    recognizeSuccess(resultEntity.getCurString(), false);
                }
            }

            @Override
            public void onVolumeUpdate(int i) {
                Loger.i("voice search____volume", i + "");
                // Volume is raised to at least 1 and then tripled, so the wave never goes flat: 0
                // gives 3, and 5 gives 15.
                if (i == 0) {
                    i = 1;
                }
                i *= 3;
                wvWave.setVolume(i);
            }
        });

    }

    /**
     * Cancels the session and then decides. If the title already holds recognized text, that text
     * is rewrapped as nbest JSON and submitted as a final result; otherwise errorNo 1101 shows
     * NOPERMISSION, and every other code shows RECERROR, preceded by a network toast for 1131 to
     * 1133.
     */
    private void recognizeError(int errorNo) {
        Loger.i("voice search____", "error");
        mSpeechEvaluatorUtils.cancel();
        // The title counts as recognized text only when it is non-empty and is not the default
        // prompt, does not start with the retry prefix, and is not the microphone-unavailable
        // title set by setStatus.
        if (!TextUtils.isEmpty(tvTitle.getText().toString()) && !tvTitle.getText().toString().equals(mContext.getResources().getString(R.string.xesmall_voice_search_default_word)) && !tvTitle.getText().toString().startsWith("没听清")
                && !tvTitle.getText().toString().equals("麦克风不可用")) {
            try {
                recognizeSuccess(str2json(tvTitle.getText().toString()), true);
            }catch (Exception e)
            {
                e.printStackTrace();
            }
        } else if (errorNo == 1101) {
            setStatus(NOPERMISSION);
        } else {
            if (errorNo == 1131 || errorNo == 1132 || errorNo == 1133) {
                XESToastUtils.showToast(mContext,"当前网络不可用，请检查网络连接");
            }
            setStatus(RECERROR);
        }
    }

    /**
     * Parses JSON holding the text under nbest and an optional sensitiveWords array. Each
     * sensitive word is replaced by asterisks of equal length, and ideographic full stops are
     * removed: nbest "ab作文。" with sensitiveWords ["ab"] shows "**作文". Non-empty text replaces the
     * title; empty text leaves the previous partial result in place.
     */
    private void recognizeSuccess(String result, boolean isFinish) {
        try {
            //{"nbest":"作文"}
            JSONObject jsObj = new JSONObject(result);
            String text = jsObj.optString("nbest");
            JSONArray sensitive = jsObj.optJSONArray("sensitiveWords");
            if (sensitive != null && sensitive.length() > 0) {
                for (int i = sensitive.length() - 1; i >= 0; i--) {
                    StringBuilder sb = new StringBuilder();
                    for (int j = 0; j < sensitive.getString(i).length(); j++) {
                        sb.append("*");
                    }
                    text = text.replaceAll(sensitive.getString(i), sb.toString());
                }
            }
            //去掉句号
            text = text.replaceAll("。", "");
            if (!TextUtils.isEmpty(text)) {
                tvTitle.setText(text);
                Loger.i("====voice search" + text);
            }
            // On a final result the submitted query is the title with asterisks stripped, so
            // "**作文" becomes "作文". Empty input, the prompt, the retry text or a single character
            // goes to RECERROR instead of the callback.
            if (isFinish) {
                mSpeechEvaluatorUtils.cancel();
                String input = tvTitle.getText().toString().replaceAll("\\*", "");
                if (TextUtils.isEmpty(input) || input.equals(mContext.getResources().getString(R.string.xesmall_voice_search_default_word))
                        || input.startsWith("没听清") || input.length() == 1) {
                    setStatus(RECERROR);
                } else {
                    if (recgonizeCallback != null) {
                        recgonizeCallback.onDataSucess(input);
                        if(mBlurPopupWindow != null){
                            mBlurPopupWindow.dismiss();
                        }
                    }
                    setStatus(SEARCHING);
                    Loger.i("voice search____success");
                }
            } else {
                Loger.i("voice search____recording");
            }
        } catch (Exception e) {
            // A parse failure is passed to recognizeError with code 0, which either submits the
            // current title or falls through to RECERROR.
            Loger.i("voice search____",e.getMessage());
            recognizeError(0);
        }
    }

    /**
     * Requests hot keywords only when none are cached; an empty or missing list leaves vHotWords
     * null, so the error state then shows no hot words.
     */
    private void getHotWord(String city) {
        if (lstHotWords == null) {
            CourseSearchBll mSearchBll = new CourseSearchBll(mContext);
            mSearchBll.getHotKeyword(city, new AbstractBusinessDataCallBack() {
                @Override
                public void onDataSucess(Object... objData) {
                    // The first callback argument is cast to SearchKeyWordEntity.
                    SearchKeyWordEntity searchKeyWordEntity = (SearchKeyWordEntity) objData[0];
                    lstHotWords = searchKeyWordEntity.getLstHotWord();
                    if (lstHotWords == null || lstHotWords.size() == 0) {
                        return;
                    }
                    vHotWords = new VoiceSearchHotWordsView(mContext,lstHotWords);
                    if (llHotWords != null) {
                        llHotWords.addView(vHotWords.getLlRoot());
                    }
                }
            });
        }
    }

    /**
     * Wraps plain text in the same nbest shape the recognizer returns so recognizeSuccess can
     * parse it; a failed put is only logged and yields an empty object.
     */
    private String str2json(String str) {
        //{"nbest":"作文"}
        JSONObject jsobj = new JSONObject();
        try {
            jsobj.put("nbest", str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsobj.toString();
    }
}
