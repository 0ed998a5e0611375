/*
 * Hosts a sequence of web-based practice games in a WebView and submits each game's result.
 * initData parses the game list passed in, loads its first game through next, and sets up the
 * transit view. The page reaches native code through the "xesApp" JavaScript object and the
 * IProtocolListener callbacks registered with AQManager. When a game reports completion,
 * onFinished submits the answers tagged with the current gameId and gameResourceId, then shows the
 * transit view with the server response, or closes the screen on failure. One loading overlay is
 * driven by page start, load progress, load errors and submission, and the back key always goes
 * through an exit confirmation.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.evrirex.common.base.XrsBaseFragmentActivity;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.business.XesBusinessUtils;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.corebrowser.view.XesWebChromeClient;
import com.evrirex.lib.corebrowser.view.XesWebView;
import com.evrirex.lib.corebrowser.view.XesWebViewClient;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.entity.AQSubmitEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.data.DataManager;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.AQPracticeBean;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.SubmitResponse;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.interf.Assign;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.interf.IProtocolListener;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.interf.IRequestCallback;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.manager.AQManager;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.manager.AQWebInjector;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view.AQGameTransitView;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view.SpeechAccessView;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.AssignUtil;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.DataLoadManager;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

public class AQiuPracticeActivity extends XrsBaseFragmentActivity implements AQGameTransitView.IClickListener, IProtocolListener {
    /**
     * Used as the request code both for launching this screen and, in onActivityResult, for
     * deciding to close it; any result arriving under this request code finishes the activity,
     * whatever its resultCode or data.
     */
    public static final int RESULT_CODE = 10086;
    /**
     * Created at the end of initView; startLoading, stopLoading and webError do nothing while it
     * is still null.
     */
    private DataLoadEntity mDataLoadEntity;
    //游戏相关的webView
    private XesWebView mWebView;
    //语音相关
    private SpeechAccessView speechAccessView;
    //进度图
    private AQGameTransitView transitView;
    //关闭提示弹窗
    private ConfirmAlertDialog verifyDialog;

    //extraBundle
    @Assign(key = "a_qiu_plan_id")
    private String mPlanId;
    @Assign(key = "a_qiu_stu_cou_id")
    private String stuCouId;
    @Assign(key = "a_qiu_catalog_id")
    private String catalogId;
    @Assign(key = "a_qiu_source_type")
    private String sourceType;
    @Assign(key = "a_qiu_report_url")
    private String mReportUrl;
    @Assign(key = "a_qiu_report_status")
    private boolean isReportUnlock;

    /**
     * Holds a JSON array of games; initData parses it into a LinkedList and loads its head first.
     */
    @Assign(key = "extrakey_jsonparam")
    private String jsonParams;  //前页传递的参数

    /**
     * Last visibility passed to speechAccessView.showSpeechVolume; it starts false and only
     * changes are forwarded.
     */
    private boolean hasSpeechVolume;
    /**
     * Set by next from the game being loaded and read by submit, so a submission is tagged with
     * the most recently loaded game.
     */
    private String gameId;
    private String gameResourceId;

    private AQWebInjector webInjector;
    //当前页面加载是否出错
    private boolean mWebLoadError;


    public static void start(Activity context, Bundle bundle) {
        Intent intent = new Intent(context, AQiuPracticeActivity.class);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, RESULT_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        XesBusinessUtils.setSteep(this, true);
        setContentView(R.layout.activity_a_qiu_practice_layout);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        mWebView = findViewById(R.id.wv_aq_web);
        transitView = findViewById(R.id.view_transit);
        speechAccessView = findViewById(R.id.aq_speech_access_view);
        transitView.setVisibility(View.GONE);
        findViewById(R.id.btn_back).setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                onBackPressed();
            }
        });
        initWebView();
        mDataLoadEntity = new DataLoadEntity(R.id.fl_root_layout, 1).setOverrideBackgroundColor();
    }


    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setMixedContentMode(1);

        webInjector = new AQWebInjector();
        // Exposes webInjector to page scripts under the global name xesApp, which needs JavaScript
        // enabled above.
        mWebView.addJavascriptInterface(webInjector, "xesApp");

        mWebView.setWebChromeClient(new XesWebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The loading overlay is dropped once progress passes 80, without waiting for 100,
                // unless the current load has reported an error.
                if (newProgress > 80 && !mWebLoadError) {
                    stopLoading();
                }
            }
        });
        mWebView.setWebViewClient(new XesWebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                // Each new page load clears a flag left by an earlier failure, so progress updates
                // can dismiss the overlay again.
                mWebLoadError = false;
                startLoading();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Set before webError so that later progress updates do not replace the error view
                // with the success state.
                mWebLoadError = true;
                webError("当前网络不太理想，资源加载失败了呢。");
            }
        });
        // Registers this activity for the IProtocolListener callbacks below; AQManager.release in
        // onDestroy is the matching teardown.
        AQManager.getInstance().addListener(this);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Runs before any @Assign field is read; jsonParams is parsed right after.
        AssignUtil.assignParams(this);
        Intent intent = getIntent();
        String gradeId = intent.getStringExtra("gradeId");
        LinkedList<AQPracticeBean.GameBean> gameList = GSONUtil.fromJsonLinkedList(jsonParams, AQPracticeBean.GameBean.class);
        // peek returns null for an empty list; the method then returns early, so no page loads,
        // the injector gets no plan id and the transit view stays unconfigured.
        if (gameList.peek() == null) {
            return;
        }
        next(gameList.peek());
        webInjector.setPlanId(mPlanId);
        // The transit view gets the whole list, the report URL, the grade and this activity as its
        // AQGameTransitView.IClickListener.
        transitView.with(this)
                .setGameList(gameList)
                .setReportUrl(mReportUrl)
                .setGradeId(gradeId)
                .setClickListener(this);

    }


    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
            mWebView.resumeTimers();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWebView != null) {
            // The WebView's pause and timer pause are undone in onResume, so a backgrounded game
            // stops its scripts and timers.
            mWebView.onPause();
            mWebView.pauseTimers();
        }
    }


    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Timers paused in onPause are resumed before destroy so they are not left paused once
            // this WebView is gone.
            mWebView.resumeTimers();
            mWebView.stopLoading();
            mWebView.destroy();
        }
        if (speechAccessView != null) {
            speechAccessView.destroy();
        }
        if (transitView != null) {
            transitView.release();
        }
        // Balances the addListener call made in initWebView.
        AQManager.getInstance().release();
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
        // Back never closes directly; btn_back routes here too, and leaving this way goes through
        // the dialog's exit button.
        showExitDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RESULT_CODE) {
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    protected Object getPvBuryParams() {
        JSONObject params = new JSONObject();
        try {
            // org.json drops a key whose value is null, so a missing plan id yields "{}" rather
            // than a null entry.
            params.put("plan_id", mPlanId);
            return params.toString();
        } catch (JSONException e) {
            XrsCrashReport.d(getLocalClassName(), e.getMessage());
            return super.getPvBuryParams();
        }
    }

    //toolBar 跳转下一个游戏
    @Override
    public void next(AQPracticeBean.GameBean game) {
        // Also called from initData with the head of the game list; a null game leaves the current
        // page and ids unchanged.
        if (game == null) {
            return;
        }
        gameId = game.getGameId();
        gameResourceId = game.getGameResourceId();
        String h5url = game.getH5url();
        if (mWebView != null) {
            // Adds the platform tag with the right separator: game.html becomes
            // game.html?cw_platform=android, while game.html?id=7 becomes
            // game.html?id=7&cw_platform=android.
            if (h5url.contains("?")) {
                //已经有参数
                h5url += "&cw_platform=android";
            } else {
                h5url += "?cw_platform=android";
            }
            UmsAgentManager.umsAgentDebug(AQiuPracticeActivity.this, "AQiuPracticeActivity", h5url);
            mWebView.loadUrl(h5url);
        }
        // Test type 0 hides the speech panel; any other value shows it.
        speechAccessView.setVisibility(game.getTestType() == 0 ? View.GONE : View.VISIBLE);
        // AQManager gets this game's test type on every switch, together with the launch values
        // sourceType and stuCouId.
        AQManager.getInstance().setParams(sourceType, game.getTestType(), stuCouId);
    }

    //toolBar 重新开始游戏
    @Override
    public void replay() {
        if (mWebView != null) {
            // The reload goes through onPageStarted again, so the loading overlay reappears and
            // the error flag resets.
            mWebView.reload();
        }
    }

    //答题结束回调
    @Override
    public void onFinished(final String jsonStr, final long time) {
        // runOnUiThread runs submit at once if already on the main thread and posts it there
        // otherwise, so the view work in submit stays on the main thread whichever thread reports
        // completion.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                submit(jsonStr, time);
            }
        });
    }

    @Override
    public void showSpeechVolume(final boolean show) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Repeated calls with the same flag are dropped; since the flag starts false, a
                // first call to hide does nothing.
                if (hasSpeechVolume != show) {
                    speechAccessView.showSpeechVolume(show);
                    hasSpeechVolume = show;
                }
            }
        });
    }

    @Override
    public void setVolume(final int volume) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                speechAccessView.setVolume(volume);
            }
        });
    }

    /**
     * 语音权限检查完成
     *
     * @param type
     */
    @Override
    public void audioPermissionFinished(int type) {
        speechAccessView.audioPermissionFinished(type);
    }

    /**
     * 语音权限不足
     *
     * @param stringBuilder 权限不足提示文案
     */
    @Override
    public void audioPermissionDeny(SpannableStringBuilder stringBuilder) {
        speechAccessView.audioPermissionDeny(stringBuilder);
    }

    @Override
    public void startAudioPermission() {
        speechAccessView.startAudioPermission();
    }


    @Override
    public void transmitToCourseWare(final String param) {
        // post runs the script call on the WebView's UI thread.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                // An empty or null param calls the function with no arguments; otherwise param is
                // placed raw inside the parentheses, so it must be a valid JavaScript expression,
                // e.g. {"a":1} yields transmitToCourseware({"a":1}).
                if (TextUtils.isEmpty(param)) {
                    mWebView.loadUrl("javascript:transmitToCourseware()");
                } else {
                    mWebView.loadUrl("javascript:transmitToCourseware(" + param + ")");
                }
            }
        });
    }


    private void submit(String json, long time) {
        // The overlay stays up for the whole request; both outcomes clear it.
        startLoading();
        AQSubmitEntity aqSubmitEntity = new AQSubmitEntity();
        aqSubmitEntity.setJson(json);
        // The elapsed time from onFinished is sent as its decimal string, e.g. 4500 becomes
        // "4500".
        aqSubmitEntity.setSpendTime(String.valueOf(time));
        aqSubmitEntity.setPlanId(mPlanId);
        aqSubmitEntity.setGameId(gameId);
        aqSubmitEntity.setCatalogId(catalogId);
        aqSubmitEntity.setStuCouId(stuCouId);
        aqSubmitEntity.setGameResourceId(gameResourceId);

        DataManager.getInstance().submitAQPractice(aqSubmitEntity, new IRequestCallback<SubmitResponse>() {
            @Override
            public void onRequestSuccess(SubmitResponse submitResponse) {
                stopLoading();
                // On success the server response is shown in the transit view, which picks the
                // next step.
                showTransitView(submitResponse);
            }

            @Override
            public void onRequestFailure(String msg) {
                stopLoading();
                // A failed submission closes the screen rather than showing an error or retrying.
                finish();
            }
        });
    }

    /**
     * 显示过渡图复位界面
     */
    private void showTransitView(final SubmitResponse submitResponse) {
        // The request callback's thread is not fixed here, so the transit view is shown through
        // the main thread; isReportUnlock comes from the launch extras.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                transitView.show(submitResponse, isReportUnlock);
            }
        });
    }

    /**
     * 开始加载loading,面向webView
     */
    private void startLoading() {
        if (mDataLoadEntity != null) {
            DataLoadManager.newInstance().loadDataStyle(this, mDataLoadEntity.beginLoading());
        }
    }

    /**
     * 停止加载loading,面向webView
     */
    private void stopLoading() {
        if (mDataLoadEntity != null) {
            DataLoadManager.newInstance().loadDataStyle(this, mDataLoadEntity.webDataSuccess());
        }
    }

    /**
     * 展示webError界面
     */
    private void webError(String msg) {
        if (mDataLoadEntity != null) {
            // The refresh action shows the overlay again and reloads the current URL; that
            // reload's onPageStarted then clears mWebLoadError.
            mDataLoadEntity.setRunableRefresh(new Runnable() {
                @Override
                public void run() {
                    startLoading();
                    if (mWebView != null) {
                        mWebView.reload();
                    }
                }
            });
            DataLoadManager.newInstance().loadDataStyle(this, mDataLoadEntity.webDataError(msg));
        }
    }


    private void showExitDialog() {
        // Built once and reused for every later back press.
        if (verifyDialog == null) {
            verifyDialog = new ConfirmAlertDialog(mContext, mBaseApplication.getApplication(), false, 2);
            verifyDialog.setVerifyBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Keep-playing button: only dismisses the dialog and leaves the game running.
                    verifyDialog.cancelDialog();

                }
            });
            verifyDialog.setCancelBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    verifyDialog.cancelDialog();
                    // Exit button: dismisses the dialog first, then finishes the activity.
                    finish();
                }
            });
            verifyDialog.setVerifyShowText("再玩一会").setCancelShowText("退出").initInfo("确定退出么？", "完成所有练习能解锁报告哦～");
        }
        verifyDialog.showDialog();
    }


}
