/*
 * Screen that shows mini-game cards in a horizontal RecyclerView and sends the user either to a
 * web page or to the practice screen for the card they tap. Ids arrive as a JSON string in the
 * launch Intent and are parsed into fields. The same fields are sent to the presenter to fetch the
 * game list and are also used for the page-view tracking params. The presenter answers through
 * onLoadSuccess or onLoadFailure, and the title and coin area stay hidden until a load succeeds. A
 * new request runs on reload, on a matching EventBus message and on return from a web game.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evrirex.common.business.XesBusinessUtils;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.framework.utils.EventBusUtil;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ActivityAQiuHomeLayoutBinding;
import com.evrirex.parentsmeeting.modules.studycenter.entity.AQGetEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter.AQiuHomeAdapter;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.contract.AQPracticeContract;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.AQPracticeBean;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Action;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.manager.MoudleActionMgr;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.presenter.AQiuHomePresenter;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.presenter.BasePresenter;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.MVPBaseActivity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil;
import com.evrirex.parentsmeeting.modules.studycenter.widget.WrapperLinearLayoutManager;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class AQiuHomeActivity extends MVPBaseActivity implements AQPracticeContract.ViewCallBack, AQiuHomeAdapter.AQGameCardClickListener {

    /**
     * Request code for the browser launch in onItemClick; onActivityResult reloads the list
     * whenever a result comes back with this code, whatever the result code is.
     */
    public static final int REQUEST_CODE = 10086;

    private ActivityAQiuHomeLayoutBinding mBinding;

    private AQiuHomeAdapter mAdapter;

    /**
     * Starts empty for the adapter built in initView and is replaced by the server list in
     * onLoadSuccess, which also hands the new list to the adapter, so onItemClick indexes the same
     * list the adapter shows.
     */
    private List<AQPracticeBean.GameBean> mGameList = new LinkedList<>();

    /**
     * Same object that createPresenter returns, kept with its own type so the activity can call
     * its game-specific methods.
     */
    private AQiuHomePresenter mPresenter;

    private String mcubeId;

    private String planId;

    private String stuCouId;

    private String catalogId;

    /**
     * Set from the server response, not from the Intent, so it is null until the first successful
     * load.
     */
    private String sourceType;

    private String classId;

    private String courseId;

    private String gradeId;

    private String subjectId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        XesBusinessUtils.setSteep(this, true);
        // The layout is bound before super.onCreate, so mBinding already exists for any base-class
        // setup that may reach initView.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_a_qiu_home_layout);
        super.onCreate(savedInstanceState);
        EventBusUtil.register(this);
        mDataLoadEntity.setOverrideBackgroundColor();
        startLoading();
        // The request comes last because it reads the id fields filled by initData and needs
        // mPresenter from createPresenter.
        getAQPractice();
    }

    @Override
    protected void initView() {
        mBinding.btnAqiuHomeBack.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                finish();
            }
        });
        WrapperLinearLayoutManager wrapperLinearLayoutManager = new WrapperLinearLayoutManager(this);
        wrapperLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mAdapter = new AQiuHomeAdapter(mGameList, this);
        mBinding.rvAqiuHomeList.setLayoutManager(wrapperLinearLayoutManager);
        mBinding.rvAqiuHomeList.setItemAnimator(new DefaultItemAnimator());
        mBinding.rvAqiuHomeList.setAdapter(mAdapter);
        // Title and coin area stay hidden while loading; onLoadSuccess shows them once there is
        // data.
        mBinding.tvAqiuHomeTitle.setVisibility(View.GONE);
        mBinding.llGoldCoinArea.setVisibility(View.GONE);
        mBinding.llRootLayout.setBackground(UIUtil.getDrawable(R.drawable.pic_aqiu_home_bg));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        // Without extras every id stays null, and the first request is still sent with those null
        // ids.
        if (extras != null) {
            String jsonStr = (String) extras.get("extrakey_jsonparam");
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                mcubeId = (String)jsonObject.get("mcubeId");
                planId = (String)jsonObject.get("planId");
                stuCouId = (String)jsonObject.get("stuCouId");
                catalogId = (String)jsonObject.get("catalogId");
                classId = (String)jsonObject.get("classId");
                courseId = (String)jsonObject.get("courseId");
                gradeId = (String)jsonObject.get("gradeId");
                subjectId = (String)jsonObject.get("subjectId");
            } catch (Exception e) {
                // Reached on any parse failure: a missing key makes JSONObject.get throw
                // JSONException, and a non-string value throws ClassCastException. Ids read before
                // the failure keep their values, the later ones stay null, and the raw string is
                // logged as a debug event.
                UmsAgentManager.umsAgentDebug(this, AQiuHomeActivity.class.getSimpleName(), jsonStr);
            }
        }
    }

    @Override
    protected int getRootLoadingId() {
        return R.id.ll_root_layout;
    }

    @Override
    protected BasePresenter createPresenter() {
        mPresenter = new AQiuHomePresenter(this);
        return mPresenter;
    }

    /**
     * 小游戏卡片点击回调
     *
     * @param position 点击位置
     */
    @Override
    public void onItemClick(int position) {
        // Position indexes mGameList directly, and that list includes the blank entry that
        // onLoadSuccess puts at index 0.
        AQPracticeBean.GameBean gameBean = mGameList.get(position);
        // A type-2 game with a non-empty h5url opens in the browser, started for result with
        // REQUEST_CODE; every other card, including a type-2 game with no URL, goes to
        // AQiuPracticeActivity.
        if (gameBean.getType() == 2 && !TextUtils.isEmpty(gameBean.getH5url())) {
            Action action = new Action();
            action.setAct("2");
            action.setTarget("browser");
            action.setUrl(gameBean.getH5url());
            MoudleActionMgr.start(action, this, null, REQUEST_CODE);
        } else {
            Bundle bundle = new Bundle();
            // The presenter's filterData builds the practice screen's params from the list and the
            // tapped position, serialized to JSON under the same extra key this screen reads its
            // own params from.
            bundle.putString("extrakey_jsonparam", JsonUtil.toJson(mPresenter.filterData(mGameList, position)));
            bundle.putString("a_qiu_source_type", sourceType);
            bundle.putString("a_qiu_plan_id", planId);
            bundle.putString("a_qiu_catalog_id", catalogId);
            bundle.putString("a_qiu_stu_cou_id", stuCouId);
            // The report URL and the unlock flag are read from the presenter at the moment of the
            // tap.
            bundle.putString("a_qiu_report_url", mPresenter.getReportUrl());
            bundle.putBoolean("a_qiu_report_status", mPresenter.isReportUnlock());
            bundle.putString("gradeId", gradeId);
            AQiuPracticeActivity.start(this, bundle);
        }
    }

    /**
     * 数据请求成功回调
     *
     * @param response 数据
     */
    @Override
    public void onLoadSuccess(AQPracticeBean response) {
        stopLoading();
        mBinding.tvAqiuHomeTitle.setVisibility(View.VISIBLE);
        mBinding.llGoldCoinArea.setVisibility(View.VISIBLE);
        String coins = response.getCoins();
        sourceType = response.getSourceType();
        // The response list replaces the field, and a default GameBean goes in at index 0. Adapter
        // positions are therefore shifted by one: the server's first game is at position 1.
        mGameList = response.getGameList();
        mGameList.add(0, new AQPracticeBean.GameBean());
        mAdapter.setGameList(mGameList);
        mBinding.tvAqiuHomeGoldCoin.setText(coins);
    }

    /**
     * 数据请求失败回调
     *
     * @param msg 错误信息
     */
    @Override
    public void onLoadFailure(String msg) {
        // The failure message from the presenter goes to the base class's webError; reload is the
        // retry path.
        webError(msg);
    }

    @Override
    protected void reload() {
        // The base reload runs first, then a new request is sent with the ids parsed in initData.
        super.reload();
        getAQPractice();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Message msg) {
        // Only a non-null Message whose what is 69905 triggers a refresh; every other message on
        // the bus is ignored.
        if (msg != null && msg.what == 69905) {
            startLoading();
            getAQPractice();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any return from the browser game, whether it finished or was cancelled, refreshes the
        // list, since resultCode is not checked.
        if (requestCode == REQUEST_CODE) {
            startLoading();
            getAQPractice();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected Object getPvBuryParams() {
        JSONObject entity = new JSONObject();
        try {
            // JSONObject.put with a null value drops the key, so ids missing from the launch JSON
            // are simply left out of the tracking string.
            entity.put("plan_id", planId);
            entity.put("class_id", classId);
            entity.put("course_id", courseId);
            entity.put("grade_id", gradeId);
            entity.put("subject_id", subjectId);
            return entity.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only if a put throws; the base class's params are used instead.
        return super.getPvBuryParams();
    }

    /**
     * 请求A球游戏数据
     */
    private void getAQPractice() {
        // All eight ids from initData go into the request entity, and any that failed to parse are
        // sent as null.
        AQGetEntity aqGetEntity = new AQGetEntity();
        aqGetEntity.setMcubeId(mcubeId);
        aqGetEntity.setPlanId(planId);
        aqGetEntity.setStuCouId(stuCouId);
        aqGetEntity.setCatalogId(catalogId);
        aqGetEntity.setClassId(classId);
        aqGetEntity.setCourseId(courseId);
        aqGetEntity.setGradeId(gradeId);
        aqGetEntity.setSubjectId(subjectId);
        mPresenter.getAQPractice(aqGetEntity);
    }

}
