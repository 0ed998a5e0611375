/*
 * Shows a list of recommended renewal courses and lets the user pick one to put in place of a
 * course on the calling screen. onCreate builds the views, registers with EventBus, reads the
 * course and class ids from the launching intent and asks CourseDetailBll for the list. The
 * success callback hands the list, a tip and a "more" entity to fillData, which adds header and
 * footer rows and binds everything to the RecyclerView through one adapter that is kept for the
 * activity's lifetime. Picking a course other than the one the caller holds returns it as JSON,
 * with the caller's position, through setResult and closes the screen. The start overloads differ
 * in which extras they set and whether a result is expected.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.renew;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesActivity;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.biz.renew.item.RenewCourseModItem;
import com.evrirex.parentsmeeting.modules.xesmall.activity.renew.items.extra.RenewCourseHeaderItem;
import com.evrirex.parentsmeeting.modules.xesmall.activity.renew.items.extra.RenewCourseRecMoreItem;
import com.evrirex.parentsmeeting.modules.xesmall.business.CourseDetailBll;
import com.evrirex.parentsmeeting.modules.xesmall.entity.RenewEntity;
import com.evrirex.parentsmeeting.modules.xesmall.list.activity.CourseListActivity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.BuryUtil;
import com.evrirex.parentsmeeting.modules.xesmall.utils.XesMallUtils;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.widget.AppTitleBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RenewCenterRecommendActivity extends XesActivity {

    private static final String TAG = "RenewRecommendActivity";

    private static final Logger LOGGER = LoggerFactory.getLogger(TAG);

    private String cntCourseId, cntClassId, courseId, classId;
    /**
     * Stays "0" unless the launching intent carries an "enterInf" extra; it is handed to the
     * course item delegate when the adapter is first built.
     */
    private String enterInt = "0";

    private RecyclerView rcyRecommendCourseList;
    private CourseDetailBll courseDetailBll;

    private DataLoadEntity dataLoadEntity, checkDataLoadEntity;
    /**
     * Set only when a response carries a more-recommendation entity, so a later response without
     * one leaves the earlier value in place for recMore.
     */
    private RenewEntity.MoreRecommendEntity recommendEntity;

    private AbstractBusinessDataCallBack dataCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objects) {
            // The casts rely on the callback passing the course list, the tip and the
            // more-recommendation entity at indexes 0, 1 and 2 in that order.
            List<RenewEntity.RenewalItemEntity> entities = (List<RenewEntity.RenewalItemEntity>) objects[0];
            String tip = (String) objects[1];
            RenewEntity.MoreRecommendEntity recommendEntity = (RenewEntity.MoreRecommendEntity) objects[2];
            fillData(entities, tip, recommendEntity);
        }
    };

    private RenewCourseModItem.OnRecModListener onRecModListener = new RenewCourseModItem.OnRecModListener() {
        @Override
        public void modResult(int position, RenewEntity.RenewalItemEntity renewalItemEntity) {
            // The picked course counts as the one already held when its course id and class id,
            // joined as strings, equal the caller's pair; in that case only a toast is shown and
            // no result is returned.
            if ((cntCourseId + cntClassId).equals(renewalItemEntity.getCntCourseId() + renewalItemEntity.getCntClassId())) {
                XESToastUtils.showToast(getString(R.string.xesmall_renew_selected_tip));
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("mod", JsonUtil.toJson(renewalItemEntity));
            // Echoes the list position the caller supplied (0 if none was passed) so the caller
            // knows which row to replace.
            intent.putExtra("position", getIntent().getIntExtra("position", 0));
            setResult(Activity.RESULT_OK, intent);
            finish();
        }

        @Override
        public void refresh() {
            // Re-runs the whole request, which hides the list until fillData shows it again.
            requestRecommendList();
        }

        @Override
        public void recMore() {
            // Does nothing until some response has supplied a more-recommendation entity.
            if (recommendEntity != null) {

                BuryUtil.click(R.string.renew_click_05_35_011);

                CourseListActivity.start(RenewCenterRecommendActivity.this, "1", XesMallUtils.getSelectProvinceId(), recommendEntity.getGradeId(), recommendEntity.getSubjectId(), recommendEntity.getTermId());
            }
        }
    };

    private RCommonAdapter<RenewEntity.RenewalItemEntity> rRecommendCommonAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renewal_recommend);
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        mTitleBar = new AppTitleBar(this, getString(R.string.xesmall_renew_recommend_title));
        rcyRecommendCourseList = findViewById(R.id.rcy_renewal_recommend_list);
        rcyRecommendCourseList.setLayoutManager(new LinearLayoutManager(this));
        // Loading and empty-state holder bound to the rl_renewal_recommend_loading view, with a
        // tip for an empty result; it is passed to every list request.
        dataLoadEntity = new DataLoadEntity(R.id.rl_renewal_recommend_loading, 1).setOverrideBackgroundColor()
                .setDataIsEmptyTip(R.string.xesmall_renew_no_recommend_tip);

    }

    private void initEvent() {
        // Must stay paired with the unregister call in onDestroy.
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
        // A separate load state that the course item delegate uses for its own requests, apart
        // from the list's loading view.
        checkDataLoadEntity = new DataLoadEntity(this);
        requestRecommendList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts page timing under the same id that onPause ends.
        BuryUtil.pageStartBury(R.string.renew_pv_144);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BuryUtil.pageEndBury(R.string.renew_pv_144);
    }

    private void requestRecommendList() {
        // Hidden while the request runs; only the success callback, through fillData, makes it
        // visible again, so after a failed load it stays hidden.
        rcyRecommendCourseList.setVisibility(View.GONE);
        // courseDetailBll is created in initData, so any call before that skips the request
        // instead of failing.
        if (courseDetailBll != null) {
            courseDetailBll.getRenewRecommendList(courseId, classId, dataLoadEntity, dataCallBack);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Changes the list it is given: a non-empty tip becomes a header row (saleType 11) at index 0,
     * and a non-null more-recommendation entity adds a footer row (saleType 12) at the end. For
     * example, 3 courses with a tip and a more entity give 5 rows: header, the 3 courses, footer.
     */
    private void fillData(List<RenewEntity.RenewalItemEntity> entities, String tip, RenewEntity.MoreRecommendEntity recommendEntity) {
        rcyRecommendCourseList.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(tip)) {
            // header item carrying the tip text
            RenewEntity.RenewalItemEntity tipItem = new RenewEntity.RenewalItemEntity();
            tipItem.setSaleType(11);
            tipItem.setTip(tip);
            entities.add(0, tipItem);
        }
        if (recommendEntity != null) {
            this.recommendEntity = recommendEntity;
            // trailing "more recommendations" item
            RenewEntity.RenewalItemEntity moreItem = new RenewEntity.RenewalItemEntity();
            moreItem.setSaleType(12);
            entities.add(moreItem);
        }
        // The adapter and its three delegates are built on the first load only; later loads, such
        // as a refresh, just replace the data.
        if (rRecommendCommonAdapter == null) {
            rRecommendCommonAdapter = new RCommonAdapter<>(this, entities);

            RenewCourseModItem item = new RenewCourseModItem(this, courseDetailBll, checkDataLoadEntity);
            item.setEnterInt(enterInt);
            item.setOnRecModListener(onRecModListener);

            RenewCourseRecMoreItem recMoreItem = new RenewCourseRecMoreItem();
            recMoreItem.setOnRecModListener(onRecModListener);

            rRecommendCommonAdapter.addItemViewDelegate(item);
            rRecommendCommonAdapter.addItemViewDelegate(new RenewCourseHeaderItem());
            rRecommendCommonAdapter.addItemViewDelegate(recMoreItem);
            rcyRecommendCourseList.setAdapter(rRecommendCommonAdapter);
        } else {
            rRecommendCommonAdapter.updateData(entities);
        }
    }


    /**
     * Starts without asking for a result; the two ids become the request ids, and the
     * current-course ids and position are left unset.
     */
    public static void start(Activity context, String cntCourseId, String cntClassId) {
        Intent intent = new Intent(context, RenewCenterRecommendActivity.class);
        intent.putExtra("courseId", cntCourseId);
        intent.putExtra("classId", cntClassId);
        context.startActivity(intent);
    }

    /**
     * The cnt ids mark the course already held (picking it again only shows a toast), the new ids
     * drive the recommendation request, and the position is echoed back in the result.
     */
    public static void start(Activity context, String cntCourseId, String cntClassId, String newCourseId, String newClassId, int position, int requestCode) {
        Intent intent = new Intent(context, RenewCenterRecommendActivity.class);
        intent.putExtra("cntCourseId", cntCourseId);
        intent.putExtra("cntClassId", cntClassId);
        intent.putExtra("courseId", newCourseId);
        intent.putExtra("classId", newClassId);
        intent.putExtra("position", position);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as the overload above, and also stores entInf under "enterInf", which replaces the "0"
     * default passed to the course item delegate.
     */
    public static void start(Activity context, String cntCourseId, String cntClassId, String newCourseId, String newClassId, int position, String entInf, int requestCode) {
        Intent intent = new Intent(context, RenewCenterRecommendActivity.class);
        intent.putExtra("cntCourseId", cntCourseId);
        intent.putExtra("cntClassId", cntClassId);
        intent.putExtra("courseId", newCourseId);
        intent.putExtra("classId", newClassId);
        intent.putExtra("position", position);
        intent.putExtra("enterInf", entInf);
        context.startActivityForResult(intent, requestCode);
    }

}
