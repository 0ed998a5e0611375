/*
 * Shows the special-course list for one grade in a single-page ViewPager, with a time-sort toggle
 * and a subject popup above it. Subjects come from the launching intent or, when none are passed,
 * from a grade-list request whose callback picks the grade matching gradeId. Either way,
 * filterData turns them into the popup's one filter group, marks the item at the requested
 * position and rebuilds the course pager with that subject. Taps on the sort toggle or a popup
 * item keep timeSort and subjectId as shared state and pass both to the current pager's
 * initPageData. Resume and pause are forwarded to that pager, and so is a login change seen on
 * resume.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BasePager;
import com.evrirex.common.base.XesActivity;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.adapter.CourseAllCategoryPagerAdapter;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseSpecialFilterPager;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.CourseMultiFilterPager;
import com.evrirex.parentsmeeting.modules.xesmall.business.CourseSelectBll;
import com.evrirex.parentsmeeting.modules.xesmall.business.FunnelMallLoger;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseFilterSetEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.GradeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.MallSubjectEntity;
import com.evrirex.ui.entity.coursecard.OrderFilterItemEntity;
import com.evrirex.common.business.province.ProvinceEntity;
import com.evrirex.ui.widget.AppTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Registered with ARouter under this path, so the screen can be started by route as well as
 * through the static openers below.
 */
@Route(path = "/mall/specialCourseList/xrsmodule")
public class CourseSpecialFilterActivity extends XesActivity implements View.OnClickListener {
    List<BasePager> mLstPager = new ArrayList<>();
    ViewPager vpCourse;
    CourseAllCategoryPagerAdapter pagerAdapter;
    /**
     * Index into mLstSubject of the subject to preselect. The value -1, which is the default when
     * no position is passed, matches no index, so nothing is preselected and subjectId stays "0".
     */
    int mPosition = 0;
    List<MallSubjectEntity> mLstSubject;
    String gradeId;
    /**
     * Null until the time tab is first tapped, then alternates between "1" and "-1".
     */
    private String timeSort;
    /**
     * "0" means no subject filter; setSubjectTextColor and the popup's unselect branch both treat
     * it that way.
     */
    String subjectId = "0";
    private CheckBox cbTimeFilter;
    private CheckBox cbSubjectFilter;
    private CourseMultiFilterPager courseSubjectPager;
    private List<OrderFilterItemEntity> filterItemEntities;
    private CourseSpecialFilterPager selectCoursePager;
    /**
     * Login state last seen, compared in onResume to detect a login or logout that happened while
     * the screen was in the background.
     */
    boolean haveLogin = false;
    private Drawable iconSubjectNormal;
    private Drawable iconSubjectTop;
    private Drawable iconSubjectBottom;
    private View llFilterLinear;
    private String provinceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it is already in place when the base class's
        // onCreate runs.
        setContentView(R.layout.activity_course_special_filter);
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        EventBus.getDefault().register(this);
        initView();
        initData();
        FunnelMallLoger.getInstance().funnelShowLog(FunnelMallLoger.FUNNEL_FILTER);
    }

    private void initView() {
        vpCourse = findViewById(R.id.vp_course_special_filter_content);
        llFilterLinear = findViewById(R.id.course_special_view);

        findViewById(R.id.ll_mall_course_time_filter_linear).setOnClickListener(this);
        cbTimeFilter = findViewById(R.id.cb_mall_course_time_filter);
        findViewById(R.id.ll_mall_subject_filter_linear).setOnClickListener(this);
        cbSubjectFilter = findViewById(R.id.cb_mall_subject_filter);

        // The filter tab is hidden, leaving only the time and subject tabs.
        findViewById(R.id.ll_mall_filter_filter_linear).setVisibility(View.GONE);
        courseSubjectPager = new CourseMultiFilterPager(mContext);
        //不显示筛选逻辑
        courseSubjectPager.hideFilterOperator();
        courseSubjectPager.setRecyclerPadding(16);

        // Each arrow drawable gets bounds from its own size, because setCompoundDrawables draws
        // nothing for a drawable with empty bounds. Top is shown while the popup is open, Bottom
        // when a subject is chosen, and Normal when none is.
        iconSubjectTop = mContext.getResources().getDrawable(R.drawable.list_subject_arrow_icon_focsed);
        iconSubjectTop.setBounds(0, 0, iconSubjectTop.getMinimumWidth(), iconSubjectTop.getMinimumHeight());

        iconSubjectBottom = mContext.getResources().getDrawable(R.drawable.tongbuke_list_subject_arrow_icon2_focsed);
        iconSubjectBottom.setBounds(0, 0, iconSubjectBottom.getMinimumWidth(), iconSubjectBottom.getMinimumHeight());

        iconSubjectNormal = mContext.getResources().getDrawable(R.drawable.list_subject_arrow_icon);
        iconSubjectNormal.setBounds(0, 0, iconSubjectNormal.getMinimumWidth(), iconSubjectNormal.getMinimumHeight());

        // Listeners are attached only after courseSubjectPager exists, because initListener
        // dereferences it.
        initListener();
    }

    /**
     * Restores the subject tab after the popup closes or a new list is built. It uses the plain
     * colour and arrow when subjectId is empty or "0", and otherwise highlights the tab with the
     * bottom arrow. The label "全部" is highlighted even though its id is "0", which overrides the
     * first branch.
     */
    private void setSubjectTextColor() {
        if (TextUtils.isEmpty(subjectId) || "0".equals(subjectId)) {
            cbSubjectFilter.setTextColor(getResources().getColor(R.color.COLOR_212831));
            cbSubjectFilter.setCompoundDrawables(null, null, iconSubjectNormal, null);
        } else {
            cbSubjectFilter.setTextColor(getResources().getColor(R.color.COLOR_FF5E50));
            cbSubjectFilter.setCompoundDrawables(null, null, iconSubjectBottom, null);
        }
        if ("全部".equals(cbSubjectFilter.getText())) {
            cbSubjectFilter.setTextColor(getResources().getColor(R.color.COLOR_FF5E50));
            cbSubjectFilter.setCompoundDrawables(null, null, iconSubjectBottom, null);
        }
    }

    private void initData() {
        // Read before any pager exists, so onResume can later compare against it.
        haveLogin = AppBll.getInstance().isAlreadyLogin();
        mTitleBar = new AppTitleBar(CourseSpecialFilterActivity.this, "专题课");
        TextView tvCenterTitle = mTitleBar.getTvCenterTitle();
        mTitleBar.setBtnBackDrawable(R.drawable.xesmall_list_nav_back_icon);
        tvCenterTitle.setTextSize(16);
        tvCenterTitle.setTextColor(getResources().getColor(R.color.COLOR_212831));
        mTitleBar.setTitleBackGroundColor(R.color.COLOR_FDFDFF);
        Intent intent = getIntent();
        gradeId = intent.getStringExtra("gradeId");
        // Gives -1 when absent, so no subject is preselected.
        mPosition = intent.getIntExtra("position", -1);

        mLstSubject = getIntent().getParcelableArrayListExtra("lstSubject");
        String paramJson = getIntent().getStringExtra("extrakey_jsonparam");
        // JSON parameters, when present, replace the gradeId and position read from the plain
        // extras.
        if (!TextUtils.isEmpty(paramJson)) {
            pareseH5Param(paramJson);
        }
        initPrivince();
        // Builds the course pager at once with subjectId "0", so a list appears before subjects
        // are known; filterData builds it again once they are.
        addCourseSubjectPager();
        requestSelectIndexGradleList();
    }

    /**
     * Missing keys give an empty gradeId and position -1 through optString and optInt. Malformed
     * JSON shows a toast and finishes the activity.
     */
    private void pareseH5Param(String paramJson) {
        try {
            JSONObject jsonObject = new JSONObject(paramJson);
            gradeId = jsonObject.optString("gradeId");
            mPosition = jsonObject.optInt("position", -1);
        } catch (Exception e) {
            logger.d(e.getMessage());
            XESToastUtils.showToast(mContext, "条件错误");
            finish();
        }
    }

    /**
     * Prefers the province saved as JSON in user share data and falls back to the user's area code
     * when nothing is parsed. provinceId is only passed to the click events of the time and
     * subject tabs.
     */
    private void initPrivince() {
        ProvinceEntity provinceEntity = JsonUtil.getEntityFromJson(mShareDataManager.getString("province_select_key", "", ShareDataManager.SHAREDATA_USER), ProvinceEntity.class);
        if (provinceEntity != null) {
            provinceId = provinceEntity.getId();
        } else {
            provinceId = UserBll.getInstance().getMyUserInfoEntity().getAreaCode();
        }
    }

    /**
     * Subjects supplied in the intent skip the request; otherwise the grade list is fetched and
     * gradleSiftCallBack continues the flow.
     */
    private void requestSelectIndexGradleList() {
        if (mLstSubject != null && mLstSubject.size() > 0) {
            filterData();
            return;
        }
        RelativeLayout rlCouseSpecial = findViewById(R.id.rl_course_special);
        CourseSelectBll courseSelectBll = new CourseSelectBll(mContext);
        courseSelectBll.courseSelectIndexGradleList(gradleSiftCallBack, 2, rlCouseSpecial);
    }

    AbstractBusinessDataCallBack gradleSiftCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objArray) {
            // The first callback value is taken to be the grade list.
            gradeSiftInit((ArrayList<GradeEntity>) objArray[0]);
        }
    };

    /**
     * Takes the subject list of the grade whose id equals gradeId. If the grade list is null or
     * empty, nothing changes and the pager built in initData remains. If no grade matches, or the
     * matching grade has no subjects, a single "全部" entry with id "0" is used so the popup is
     * never empty.
     */
    private void gradeSiftInit(ArrayList<GradeEntity> lstGradleEntities) {
        if (lstGradleEntities == null || lstGradleEntities.size() == 0) {
            return;
        }
        for (int i = 0; i < lstGradleEntities.size(); i++) {
            if (TextUtils.equals(lstGradleEntities.get(i).getGadeId(), gradeId)) {
                mLstSubject = lstGradleEntities.get(i).getSubjectList();
                break;
            }
        }
        if (mLstSubject == null || mLstSubject.size() == 0) {
            mLstSubject = new ArrayList<>();
            MallSubjectEntity subject = new MallSubjectEntity("全部", "0");
            mLstSubject.add(subject);
        }
        filterData();

    }

    /**
     * Converts subjects to filter items, checking the one at index mPosition and copying its id
     * and name into subjectId and the tab label. For example, subjects A(1), B(3), C(5) with
     * position 2 check C, set subjectId to "5" and set the label to "C". Position -1 checks none,
     * so subjectId keeps its value and the label reads "学科". Null entries are skipped but still
     * count toward the index.
     */
    private void filterData() {
        filterItemEntities = new ArrayList<>();
        String subjectName = null;
        for (int i = 0; i < mLstSubject.size(); i++) {
            MallSubjectEntity mallSubjectEntity = mLstSubject.get(i);
            if (mallSubjectEntity != null) {
                OrderFilterItemEntity orderFilterItemEntity = new OrderFilterItemEntity();
                orderFilterItemEntity.setId(mallSubjectEntity.getClassId());
                orderFilterItemEntity.setName(mallSubjectEntity.getName());
                if (i == mPosition) {
                    orderFilterItemEntity.setChecked(true);
                    subjectId = orderFilterItemEntity.getId();
                    subjectName = orderFilterItemEntity.getName();
                } else {
                    orderFilterItemEntity.setChecked(false);
                }
                filterItemEntities.add(orderFilterItemEntity);
            }
        }
        // The popup takes a list of groups; here exactly one group holds all subjects.
        ArrayList<CourseFilterSetEntity> lstCourseSelectFilterEntity = new ArrayList<>(1);
        CourseFilterSetEntity courseFilterSetEntity = new CourseFilterSetEntity();
        courseFilterSetEntity.setOrderFilterItemEntities(filterItemEntities);
        lstCourseSelectFilterEntity.add(courseFilterSetEntity);
        courseSubjectPager.setFilterData(lstCourseSelectFilterEntity);

        cbSubjectFilter.setText(TextUtils.isEmpty(subjectName) ? "学科" : subjectName);
        setSubjectTextColor();
        // Rebuilt so the course pager starts with the preselected subjectId.
        addCourseSubjectPager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Replaces the only page and its adapter on each call. Because selectCoursePager is
     * reassigned, later clicks and lifecycle calls reach the newest pager.
     */
    private void addCourseSubjectPager() {
        mLstPager.clear();
        selectCoursePager = new CourseSpecialFilterPager(mContext, gradeId, subjectId, true);
        mLstPager.add(selectCoursePager);

        pagerAdapter = new CourseAllCategoryPagerAdapter(mLstPager, mLstSubject);
        vpCourse.setAdapter(pagerAdapter);
    }

    private void initListener() {
        // A tap on a popup item either selects that subject or, when the item comes back
        // unchecked, clears back to "0" and the "学科" label. With a null item, the previous
        // subjectId is kept. In every case the popup closes and the pager reloads with the current
        // timeSort.
        courseSubjectPager.setOnFilterClickListener(new CourseMultiFilterPager.OnFilterClickListener() {
            @Override
            public void onSure(List<OrderFilterItemEntity> selectItemEntityList) {

            }

            @Override
            public void onClick(OrderFilterItemEntity selectItemEntity, int payMode) {
                if (selectItemEntity != null) {
                    if (selectItemEntity.isChecked()) {
                        subjectId = selectItemEntity.getId();
                        cbSubjectFilter.setText(selectItemEntity.getName());
                    } else {
                        subjectId = "0";
                        cbSubjectFilter.setText("学科");
                    }
                }
                courseSubjectPager.hide();
                selectCoursePager.initPageData(timeSort, subjectId);
                XrsBury.clickBury(mContext.getResources().getString(R.string.home_click_02_28_002), gradeId, "", subjectId, null);
            }
        });
        // Closing the popup by any route unchecks the tab and recomputes its colour and arrow from
        // subjectId.
        courseSubjectPager.setOnFilterDismissListener(new CourseMultiFilterPager.OnFilterDismissListener() {
            @Override
            public void onPopDismiss() {
                cbSubjectFilter.setChecked(false);
                setSubjectTextColor();
            }
        });
    }

    /**
     * Starts the screen with no extras: position is -1, gradeId is null and there are no subjects,
     * so the grade list is requested.
     */
    public static void openCourseSpecialFilterActivity(Context context) {
        Intent intent = new Intent(context, CourseSpecialFilterActivity.class);
        context.startActivity(intent);
    }

    /**
     * gradeId selects the grade and position is the index in lstSubject to preselect. A non-empty
     * lstSubject avoids the grade-list request.
     */
    public static void openCourseSpecialFilterActivity(Context context, String gradeId, int position, ArrayList<MallSubjectEntity> lstSubject) {
        Intent intent = new Intent(context, CourseSpecialFilterActivity.class);
        intent.putParcelableArrayListExtra("lstSubject", lstSubject);
        intent.putExtra("gradeId", gradeId);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        FunnelMallLoger.getInstance().funnelBackShowLog(FunnelMallLoger.FUNNEL_FILTER);
        // Compares with the state stored at creation or at the last resume; a change calls the
        // pager's onLogin before its onResume.
        boolean oldNeedLogin = haveLogin;
        haveLogin = AppBll.getInstance().isAlreadyLogin();
        if (oldNeedLogin != haveLogin) {
            selectCoursePager.onLogin();
        }
        if (selectCoursePager != null) {
            selectCoursePager.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (selectCoursePager != null) {
            selectCoursePager.onPause();
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The time tab cycles from null to "1", then "-1", then "1" again, showing the up icon for
        // "1" and the down icon for "-1". Both states are highlighted, and the pager reloads with
        // the current subjectId.
        if (viewId == R.id.ll_mall_course_time_filter_linear) {
            if (TextUtils.isEmpty(timeSort) || "-1".equals(timeSort)) {
                timeSort = "1";
                Drawable drawableEnd = getResources().getDrawable(R.drawable.list_time_sort_top_icon);
                drawableEnd.setBounds(0, 0, drawableEnd.getMinimumWidth(), drawableEnd.getMinimumHeight());
                cbTimeFilter.setCompoundDrawables(null, null, drawableEnd, null);
                cbTimeFilter.setTextColor(getResources().getColor(R.color.COLOR_FF5E50));
            } else {
                timeSort = "-1";
                Drawable drawableEnd = getResources().getDrawable(R.drawable.list_time_sort_buttom_icon);
                drawableEnd.setBounds(0, 0, drawableEnd.getMinimumWidth(), drawableEnd.getMinimumHeight());
                cbTimeFilter.setCompoundDrawables(null, null, drawableEnd, null);
                cbTimeFilter.setTextColor(getResources().getColor(R.color.COLOR_FF5E50));
            }
            selectCoursePager.initPageData(timeSort, subjectId);
            XrsBury.clickBury(mContext.getResources().getString(R.string.home_click_02_28_003), gradeId, provinceId, subjectId, null);
        } else if (viewId == R.id.ll_mall_subject_filter_linear) {
            // The up arrow and highlight stay while the popup is open; the dismiss listener resets
            // them.
            cbSubjectFilter.setCompoundDrawables(null, null, iconSubjectTop, null);
            cbSubjectFilter.setTextColor(getResources().getColor(R.color.COLOR_FF5E50));
            courseSubjectPager.show(llFilterLinear, mContext, 92);
            XrsBury.clickBury(mContext.getResources().getString(R.string.home_click_02_28_001), gradeId, provinceId, subjectId, null);
        }
        // Reports the click to Sensors Data auto-tracking for both tabs.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
