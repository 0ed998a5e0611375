/*
 * Shows an inquiry result page. It reads a session id and page id from the launching intent's JSON
 * extra, loads page info with them, and fills the title image, course card, teacher block, live
 * list and button text. It keeps the returned logMsg for click tracking and page-view end params.
 * The receive button posts a receive request; on success it routes to the home module, and on
 * arrival opens the returned completion scheme with a JSON payload of the live list, both schemes
 * and logMsg, then finishes. Close and "not needed" call CommLoginProcess.finishAsk before
 * finishing, and back presses are ignored.
 */
package com.evrirex.parentsmeeting.module.advertmanager;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.business.JumpBll;
import com.evrirex.common.login.CommLoginProcess;
import com.evrirex.common.util.PhoneFactory2;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.xesrouter.route.IInterceptor.InterruptCallback;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.module.advertmanager.adapter.LiveFlowAdapter;
import com.evrirex.parentsmeeting.module.advertmanager.business.AdvertmanagerBusiness;
import com.evrirex.parentsmeeting.module.advertmanager.entity.InquiryCourseCardEntity;
import com.evrirex.parentsmeeting.module.advertmanager.entity.InquiryCourseLiveEntity;
import com.evrirex.parentsmeeting.module.advertmanager.entity.InquiryPageInfoEntity;
import com.evrirex.parentsmeeting.module.advertmanager.entity.InquiryPageReceiveEntity;
import com.evrirex.parentsmeeting.module.advertmanager.weight.RoundedImageView;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.DataLoadManager;
import com.evrirex.ui.dataload.DataLoadView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * @name App立即咨询结果页
 */
public class AppAskResultActivity extends XesBaseActivity {
    /**
     * Tracking payload taken from the page-info response; it stays null until initData succeeds,
     * so clicks before that report null to XrsBury and to getPvBuryParams.
     */
    private String logMsg;
    private final String mCurrentPageName = "ask_landingpage";
    private Button receiveButton;
    private AppCompatImageView titleImageView;
    private AppCompatImageView solveImageView;
    private AppCompatTextView titleTextView;
    private AppCompatTextView courseNameText;
    private AppCompatTextView teacherNameText;
    private AppCompatTextView teacherSchool;
    private AppCompatImageView teacherHead;
    private RecyclerView recyclerView;
    private AdvertmanagerBusiness advertmanagerBusiness;
    /**
     * Set in initData from the intent's JSON; stays null if the extra is empty or fails to parse,
     * and is still sent to both requests.
     */
    private String sessionId;
    private String pageId;

    private DataLoadEntity dataLoadEntity;

    private DataLoadView dataLoadView;
    /**
     * Filled from the course card on load; the receive payload includes it only when it is
     * non-null.
     */
    private List<InquiryCourseLiveEntity> liveList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View viewRoot = LayoutInflater.from(this).inflate(R.layout.activity_app_ask_result, null);
        setContentView(viewRoot);
        //Pad适配
        if (XesDeviceInfoUtils.isPad(this)) {
            // Pads get a solid page background here and on the bottom button bar in initView, so
            // both use the same colour.
            viewRoot.setBackgroundColor(Color.parseColor("#FFFFF8EF"));
        }
        if (XesBarUtils.supportStatusBar()) {
            XesBarUtils.setTransparentForImageView(this, null);
            XesBarUtils.setLightStatusBar(this, true);
        }
        // On API 30+ pads the window draws behind the system bars, and the hide-navigation flag is
        // ORed into the current flags so other visibility flags are kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && XesDeviceInfoUtils.isPad(this)) {
            getWindow().setDecorFitsSystemWindows(false);
            View decorView = getWindow().getDecorView();
            int systemUiVisibility = decorView.getSystemUiVisibility();
            decorView.setSystemUiVisibility(systemUiVisibility | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION); // 隐藏底部导航栏
        }
        // Must exist before initData and before any receive click, since both call into it.
        advertmanagerBusiness = new AdvertmanagerBusiness(this);
        // initView has to run first because initData's callbacks write into the views it looks up,
        // and initData calls dataLoadView.showLoadingView at once.
        initView();
        initData();
    }

    private void initView() {
        // This loading entity, tied to loadingParent, drives the overlay for the receive request
        // only; the page-info load uses dataLoadView instead.
        dataLoadEntity = new DataLoadEntity(R.id.loadingParent);
        dataLoadView = (DataLoadView) findViewById(R.id.data_load_view);
        dataLoadView.setShowLoadingBackground(false);
        titleImageView = findViewById(R.id.titleImageView);
        solveImageView = findViewById(R.id.solveImageView);
        titleTextView = findViewById(R.id.titleTextView);
        courseNameText = findViewById(R.id.courseNameText);
        teacherNameText = findViewById(R.id.teacherNameText);
        teacherSchool = findViewById(R.id.teacherSchool);
        teacherHead = findViewById(R.id.teacherHead);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        //Pad适配
        if (XesDeviceInfoUtils.isPad(this)) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) titleImageView.getLayoutParams();
            float padScale = PhoneFactory2.getPadScale(this);
            // Scales the title's 60dp top margin by the pad factor, e.g. if dp2px(60) is 120 px
            // and padScale is 1.5, topMargin becomes 180 px.
            marginLayoutParams.topMargin = (int) (padScale * XesDensityUtils.dp2px(60));
            titleImageView.setLayoutParams(marginLayoutParams);
        }

        RoundedImageView courseCardImageView = findViewById(R.id.courseCardImageView);
        courseCardImageView.setCornerRadius(XesDensityUtils.dp2px(24));

        AppCompatImageView teacherHeadBg = findViewById(R.id.teacherHeadBg);
        ImageLoader.with(this).rectRoundCorner(12)
                .load(R.drawable.advert_result_teacher_head_bg)
                .into(teacherHeadBg);

        // Retry on the error view reruns initData, which re-reads the intent and re-requests page
        // info.
        dataLoadView.setOnClickListener((DataLoadView.OnClickLoadListener) v -> initData());

        //Pad适配
        if (XesDeviceInfoUtils.isPad(this)) {
            findViewById(R.id.ll_freeToClaimBottom).setBackgroundColor(Color.parseColor("#FFFFF8EF"));
        }
        findViewById(R.id.closeImageView).setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Ends the ask flow before leaving, the same way the "not needed" link does.
                CommLoginProcess.finishAsk();
                finish();
            }
        });
        receiveButton = findViewById(R.id.freeToClaimButton);
        receiveButton.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                XrsBury.clickBury4id("ask_get_button", logMsg);
                // Shows the receive overlay; both the success and failure callbacks switch it back
                // with webDataSuccess so it never stays up.
                DataLoadManager.newInstance().loadDataStyle(AppAskResultActivity.this, dataLoadEntity.beginLoading());
                advertmanagerBusiness.inquiryReceive(dataLoadEntity, sessionId, pageId, new AbstractBusinessDataCallBack() {
                    @Override
                    public void onDataSucess(Object... objData) {
                        DataLoadManager.newInstance().loadDataStyle(AppAskResultActivity.this, dataLoadEntity.webDataSuccess());
                        // A null or empty result array, or a null first element, only shows a
                        // toast and leaves the user on this page.
                        if (objData != null && objData.length != 0) {
                            InquiryPageReceiveEntity inquiryPageReceiveEntity = (InquiryPageReceiveEntity) objData[0];
                            if (inquiryPageReceiveEntity == null) {
                                XesToastUtils.showToast("数据请求失败，请稍后重试");
                                return;
                            }
                            // Home is opened first, and only on arrival is the completion scheme
                            // launched, so the target sits above home; onInterrupt is empty, so an
                            // interrupted route leaves this page open.
                            EvriRexRouter.startModuleWithNavigationCallback(AppAskResultActivity.this, "/home/Home", null, 0, new InterruptCallback() {
                                @Override
                                public void onArrival(Postcard postcard) {
                                    String miniAppScheme = inquiryPageReceiveEntity.getMiniAppScheme();
                                    String completionScheme = inquiryPageReceiveEntity.getCompletionScheme();
                                    // liveList is left out when null, while both schemes and
                                    // logMsg are always put, even if null.
                                    Map<String, Object> params = new HashMap<>();
                                    if (liveList != null) {
                                        params.put("liveList", liveList);
                                    }
                                    params.put("miniAppScheme", miniAppScheme);
                                    params.put("completionScheme", completionScheme);
                                    params.put("logMsg", logMsg);
                                    String jsonParam = JsonUtil.objectToJson(params);
                                    // completionScheme decides the destination, and the JSON
                                    // payload goes with it; this page finishes right after.
                                    JumpBll.getInstance(AppAskResultActivity.this).startMoudle(Uri.parse(completionScheme), jsonParam);
                                    finish();
                                }

                                @Override
                                public void onInterrupt(Postcard postcard) {
                                }
                            });

                        } else {
                            XesToastUtils.showToast("数据请求失败，请稍后重试");
                        }
                    }

                    @Override
                    public void onDataFail(int errStatus, String failMsg) {
                        super.onDataFail(errStatus, failMsg);
                        // webDataSuccess is used on failure too, just to take the overlay down
                        // before the server message is toasted.
                        DataLoadManager.newInstance().loadDataStyle(AppAskResultActivity.this, dataLoadEntity.webDataSuccess());
                        XesToastUtils.showToast(failMsg);
                    }
                });
            }
        });
        findViewById(R.id.notNeededText).setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Tracks the decline with logMsg, then ends the ask flow and leaves.
                XrsBury.clickBury4id("ask_no_button", logMsg);
                CommLoginProcess.finishAsk();
                finish();
            }
        });
    }

    private void initData() {
        Intent intent = getIntent();
        // The ids come as a JSON string under this key, not as separate extras.
        String jsonParam = intent.getStringExtra("extrakey_jsonparam");
        if (!TextUtils.isEmpty(jsonParam)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonParam);
                // optString gives an empty string for a missing key. A parse exception only
                // toasts, leaving the ids as they were (null on first load), and the request still
                // goes out.
                sessionId = jsonObject.optString("sessionId");
                pageId = jsonObject.optString("pageId");
            } catch (Exception e) {
                XesToastUtils.showToast("页面数据获取失败");
            }
        }
        dataLoadView.showLoadingView();
        advertmanagerBusiness.inquiryPageInfo(sessionId, pageId, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                // Both the loading and error views are hidden first, so a retry that succeeds
                // clears an earlier error.
                dataLoadView.hideLoadingView();
                dataLoadView.hideErrorView();
                if (objData != null && objData.length != 0) {
                    InquiryPageInfoEntity inquiryPageInfoEntity = (InquiryPageInfoEntity) objData[0];
                    if (inquiryPageInfoEntity == null) {
                        // Showing the error view also enables the retry click set in initView.
                        dataLoadView.showErrorView(1, 1);
                        return;
                    }
                    String titleImage = inquiryPageInfoEntity.getTitleImage();
                    ImageLoader.with(AppAskResultActivity.this)
                            .error(R.drawable.bg_image_default)
                            .load(titleImage).into(titleImageView);
                    InquiryCourseCardEntity courseCard = inquiryPageInfoEntity.getCourseCard();
                    // Without a course card the texts and list keep their layout defaults, and
                    // liveList keeps any earlier value.
                    if (courseCard != null) {
                        titleTextView.setText(courseCard.getCardTitle());
                        courseNameText.setText(courseCard.getCourseName());
                        teacherNameText.setText(courseCard.getTeacherName());
                        teacherSchool.setText(courseCard.getTeacherSchool());
                        String teacherAvatar = courseCard.getTeacherAvatar();
                        ImageLoader.with(AppAskResultActivity.this)
                                .rectRoundCorner(12)
                                .error(R.drawable.default_teacher_head_img)
                                .load(teacherAvatar).into(teacherHead);
                        liveList = courseCard.getLiveList();
                        // A new adapter is set on each successful load, replacing the list from an
                        // earlier retry.
                        LiveFlowAdapter adapter = new LiveFlowAdapter(liveList);
                        recyclerView.setAdapter(adapter);
                    }
                    String solveImg = inquiryPageInfoEntity.getSolveImg();
                    ImageLoader.with(AppAskResultActivity.this)
                            .error(R.drawable.bg_image_default)
                            .rectRoundCorner(24)
                            .load(solveImg).into(solveImageView);

                    String receiveBtnText = inquiryPageInfoEntity.getReceiveBtnText();
                    receiveButton.setText(receiveBtnText);

                    // Stored here for later use by the receive and decline clicks, the receive
                    // payload and onPause.
                    logMsg = inquiryPageInfoEntity.getLogMsg();
                } else {
                    dataLoadView.showErrorView(1, 1);
                }
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
                // The server's failure message becomes the error tip before the error view is
                // shown.
                dataLoadView.setWebErrorTipResource(failMsg);
                dataLoadView.showErrorView(1, 1);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page-view tracking starts here by hand because needAutoPvBury returns false.
        XrsBury.setmCurrentPageName(mCurrentPageName, "outclass");
        XrsBury.onPvStart();

    }

    @Override
    protected void onPause() {
        super.onPause();
        XrsBury.setmDestoryPageName(mCurrentPageName, "outclass");
        // The end event carries logMsg, which is null if page info never loaded.
        XrsBury.onPvEnd(getPvBuryParams());
    }

    @Override
    protected Object getPvBuryParams() {
        return logMsg;
    }

    @Override
    public boolean isPadAlwaysFullScreen() {
        // Pads always run this page full screen, matching the navigation hiding done in onCreate.
        return XesDeviceInfoUtils.isPad(this);
    }

    @Override
    protected boolean needAutoPvBury() {
        // Turned off so the base class does not track page views twice alongside onResume and
        // onPause.
        return false;
    }

    /**
     * Left empty so back does nothing; only close, "not needed" or a successful receive leave this
     * page.
     */
    @Override
    public void onBackPressed() {
    }
}
