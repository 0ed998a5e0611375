/*
 * An activity that shows a list of renewal course recommendations for the course and class passed
 * in its intent. It fetches the list through `CourseDetailBll` and wraps the course rows with an
 * optional tip row and an optional "more" row. A shared listener handles row actions. Picking a
 * course other than the current one returns it as JSON with the caller's position via `setResult`.
 * Refresh re-requests the list, and "more" opens `CourseListActivity` with the last recommendation
 * filters. The activity registers with EventBus in `onCreate` and unregisters in `onDestroy`.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.renew;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.business.province.XesProvinceUtils;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.biz.renew.item.RenewCourseModItem;
import com.evrirex.parentsmeeting.modules.xesmall.biz.renew.item.extra.RenewCourseHeaderItem;
import com.evrirex.parentsmeeting.modules.xesmall.biz.renew.item.extra.RenewCourseRecMoreItem;
import com.evrirex.parentsmeeting.modules.xesmall.business.CourseDetailBll;
import com.evrirex.parentsmeeting.modules.xesmall.entity.RenewEntity;
import com.evrirex.parentsmeeting.modules.xesmall.list.activity.CourseListActivity;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.widget.AppTitleBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RenewCenterRecommendActivity extends XesBaseActivity {

    private static final Logger LOGGER = LoggerFactory.getLogger("RenewRecommendActivity");

    private static final String TAG = "RenewRecommendActivity";

    /**
     * 课程记录列表
     */
    private RecyclerView rcyRecommendCourseList;
    private CourseDetailBll courseDetailBll;
    /**
     * Tied to the loading container and its empty-list tip; only the recommendation request uses
     * it.
     */
    private DataLoadEntity dataLoadEntity;

    private RCommonAdapter<RenewEntity.RenewalItemEntity> rRecommendCommonAdapter;
    /**
     * The currently chosen course and class; both stay null when the activity is launched through
     * the three-argument `start`.
     */
    private String cntCourseId;
    private String cntClassId;
    private String courseId;
    private String classId;
    /**
     * Stays "0" unless the intent carries "enterInf"; it is handed to the course row delegate.
     */
    private String enterInt = "0";
    /**
     * Set from the latest response that carries recommendation data and not cleared when a later
     * one lacks it; `recMore` reads it.
     */
    private RenewEntity.MoreRecommendEntity recommendEntity;
    /**
     * A separate loader built on the activity and given to the course row delegate, apart from the
     * list's own loader.
     */
    private DataLoadEntity checkDataLoadEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renewal_recommend);

        // `initView` must run first, because `initData` ends in a request that hides the
        // RecyclerView and uses the loader created there.
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        mTitleBar = new AppTitleBar(this, getString(R.string.xesmall_renew_recommend_title));
        rcyRecommendCourseList = findViewById(R.id.rcy_renewal_recommend_list);
        rcyRecommendCourseList.setLayoutManager(new LinearLayoutManager(this));
        dataLoadEntity = new DataLoadEntity(R.id.rl_renewal_recommend_loading,
                1).setOverrideBackgroundColor()
                .setDataIsEmptyTip(R.string.xesmall_renew_no_recommend_tip);
    }

    private void initEvent() {
        EventBus.getDefault().register(this);
    }

    private void initData() {
        Intent intent = getIntent();
        cntCourseId = intent.getStringExtra("cntCourseId");
        cntClassId = intent.getStringExtra("cntClassId");
        courseId = intent.getStringExtra("courseId");
        classId = intent.getStringExtra("classId");

        if (intent.hasExtra("enterInf")) {
            enterInt = intent.getStringExtra("enterInf");
        }
        courseDetailBll = new CourseDetailBll(this);
        checkDataLoadEntity = new DataLoadEntity(this);
        requestRecommendList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end events use the same string id, so each resume is paired with the next
        // pause.
        BuryUtil.pageStartBury(R.string.renew_pv_144);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BuryUtil.pageEndBury(R.string.renew_pv_144);
    }

    private AbstractBusinessDataCallBack dataCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            // The callback arguments arrive in the order list, reminder text, recommendation
            // entity; `fillData` then adds rows to the same list.
            List<RenewEntity.RenewalItemEntity> lists = (List<RenewEntity.RenewalItemEntity>) objData[0];
            String reminder = (String) objData[1];
            RenewEntity.MoreRecommendEntity recEntity = (RenewEntity.MoreRecommendEntity) objData[2];
            fillData(lists, reminder, recEntity);

        }

    };


    private void requestRecommendList() {
        // The list stays hidden while loading and is shown again only in `fillData`, after a
        // successful response.
        rcyRecommendCourseList.setVisibility(View.GONE);
        if (courseDetailBll != null) {
            courseDetailBll.getRenewRecommendList(courseId, classId, dataLoadEntity, dataCallBack);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void fillData(List<RenewEntity.RenewalItemEntity> lists, String reminder, RenewEntity.MoreRecommendEntity recEntity) {
        // The tip row goes to index 0 and the "more" row to the end, inside the list received.
        // Example: three courses with a reminder and a recommendation entity give five rows: tip,
        // three courses, more.
        rcyRecommendCourseList.setVisibility(View.VISIBLE);
        // 描述条 1
        if (!TextUtils.isEmpty(reminder)) {
            RenewEntity.RenewalItemEntity tipEntity = new RenewEntity.RenewalItemEntity();
            tipEntity.setSaleType(11);
            tipEntity.setTip(reminder);
            lists.add(0, tipEntity);
        }
        // 更多组合推荐
        if (recEntity != null) {
            recommendEntity = recEntity;
            RenewEntity.RenewalItemEntity recommendItemEntity = new RenewEntity.RenewalItemEntity();
            recommendItemEntity.setSaleType(12);
            lists.add(recommendItemEntity);
        }

        // The adapter and its three delegates are built on the first response only; later
        // responses, such as those after a refresh, replace the data through `updateData`.
        if (rRecommendCommonAdapter == null) {
            rRecommendCommonAdapter = new RCommonAdapter<>(this, lists);
            RenewCourseModItem renewCourseModItem = new RenewCourseModItem(this, courseDetailBll, checkDataLoadEntity);
            renewCourseModItem.setEnterInt(enterInt);
            renewCourseModItem.setOnRecModListener(onRecModListener);

            RenewCourseRecMoreItem recommendMoreItem = new RenewCourseRecMoreItem();
            recommendMoreItem.setOnRecModListener(onRecModListener);

            rRecommendCommonAdapter.addItemViewDelegate(renewCourseModItem);
            RenewCourseHeaderItem renewHeaderItem = new RenewCourseHeaderItem();
            rRecommendCommonAdapter.addItemViewDelegate(renewHeaderItem);

            rRecommendCommonAdapter.addItemViewDelegate(recommendMoreItem);
            rcyRecommendCourseList.setAdapter(rRecommendCommonAdapter);
        } else {
            rRecommendCommonAdapter.updateData(lists);
        }

    }

    private RenewCourseModItem.OnRecModListener onRecModListener = new RenewCourseModItem.OnRecModListener() {
        @Override
        public void modResult(int position, RenewEntity.RenewalItemEntity entity) {
            // Course and class ids are compared as one concatenated string; when the current ids
            // were never passed, the left side is "nullnull".
            if ((cntCourseId + cntClassId).equals(entity.getCntCourseId() + entity.getCntClassId())) {
                XesToastUtils.showToast(getString(R.string.xesmall_renew_selected_tip));
                return;
            }

            Intent intent = new Intent();
            // The selection goes back as JSON under "mod", together with the launch position,
            // which defaults to 0.
            intent.putExtra("mod", JsonUtil.toJson(entity));
            intent.putExtra("position", getIntent().getIntExtra("position", 0));
            setResult(Activity.RESULT_OK, intent);
            finish();
        }

        @Override
        public void refresh() {
            requestRecommendList();
        }

        @Override
        public void recMore() {
            // Does nothing until a response has supplied recommendation data; otherwise it logs a
            // click and opens the course list with the selected province.
            if (recommendEntity != null) {
                BuryUtil.click(R.string.renew_click_05_35_011);
                CourseListActivity.start(RenewCenterRecommendActivity.this, "1",
                        XesProvinceUtils.getSelectProvinceId(),
                        recommendEntity.getGradeId(), recommendEntity.getSubjectId(),
                        recommendEntity.getTermId());

            }
        }

    };

    /**
     * Uses plain `startActivity`, so the result set when a course is picked never reaches this
     * caller.
     */
    public static void start(Activity ctx, String courseId, String classId) {
        Intent intent = new Intent(ctx, RenewCenterRecommendActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("classId", classId);
        ctx.startActivity(intent);
    }


    /**
     * Starts the screen for a result; "enterInf" is not passed, so `enterInt` keeps "0".
     */
    public static void start(Activity ctx, String cntCourseId, String cntClassId, String courseId, String classId, int position, int requestCode) {
        Intent intent = new Intent(ctx, RenewCenterRecommendActivity.class);
        intent.putExtra("cntCourseId", cntCourseId);
        intent.putExtra("cntClassId", cntClassId);
        intent.putExtra("courseId", courseId);
        intent.putExtra("classId", classId);
        intent.putExtra("position", position);
        ctx.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as the previous overload, but also passes "enterInf" for the course row delegate.
     */
    public static void start(Activity ctx, String cntCourseId, String cntClassId, String courseId, String classId, int position, String
            enterInf, int requestCode) {
        Intent intent = new Intent(ctx, RenewCenterRecommendActivity.class);
        intent.putExtra("cntCourseId", cntCourseId);
        intent.putExtra("cntClassId", cntClassId);
        intent.putExtra("courseId", courseId);
        intent.putExtra("classId", classId);
        intent.putExtra("position", position);
        intent.putExtra("enterInf", enterInf);
        ctx.startActivityForResult(intent, requestCode);
    }

}
