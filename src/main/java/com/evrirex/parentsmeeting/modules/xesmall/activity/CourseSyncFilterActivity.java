/*
 * Shows a course list filtered by grade, subject, term, difficulty and time. Above a single-page
 * ViewPager it has a subject popup, a multi-condition filter popup and a time-sort toggle.
 * onCreate runs initView, initData, initListener and addPagerView in that order, so the popups
 * exist before the first sift response fills them. Filter choices collect in filterBodyMap and go
 * out through courseAllCategoryBll.getSyncCourseSift, whose callback refreshes both popups and the
 * tab labels. initFilterCondition copies the map into the current condition fields, which
 * selectCoursePager.initPageData uses to reload the list. The activity stays registered with
 * EventBus between onCreate and onDestroy and forwards pause, resume and login changes to the
 * course pager.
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
import com.evrirex.parentsmeeting.modules.xesmall.activity.adapter.CourseSyncCategoryPagerAdapter;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseSynchronizationFilterPager;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.CourseMultiFilterPager;
import com.evrirex.parentsmeeting.modules.xesmall.business.CourseAllCategoryBll;
import com.evrirex.parentsmeeting.modules.xesmall.business.CourseListBll;
import com.evrirex.parentsmeeting.modules.xesmall.business.FunnelMallLoger;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseFilterSetEntity;
import com.evrirex.ui.entity.coursecard.OrderFilterItemEntity;
import com.evrirex.common.business.province.ProvinceEntity;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.widget.AppTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Registered under this route path, so it can be opened by path as well as through
 * openCourseSyncFilterActivity; the JSON string read in initData is a second way of passing the
 * filter.
 */
@Route(path = "/xesmallSyncFilter/xrsmodule")
public class CourseSyncFilterActivity
  extends XesActivity
  implements View.OnClickListener
{
  private CheckBox cbFilterFilter;
  private CheckBox cbSubjectFilter;
  private CheckBox cbTimeFilter;
  CourseAllCategoryBll courseAllCategoryBll;
  private CourseMultiFilterPager courseFilterPager;
  CourseListBll courseListBll;
  private CourseMultiFilterPager courseSubjectPager;
  /**
   * Holds the initial difficulty from the intent or JSON parameter; curDifficultId starts from it
   * and then follows the filter popup.
   */
  String difficultId;
  /**
   * Request body for getSyncCourseSift, keyed by request parameter names: subjectId, difficultyId,
   * termId, timeSlot, timeType, sort and any key a filter item names. It is cleared when the
   * subject changes and on reset.
   */
  private Map<String, String> filterBodyMap;
  /**
   * Holds the condition groups shown in courseFilterPager; each successful sift response replaces
   * them.
   */
  private List<CourseFilterSetEntity> filterList;
  String gradeId;
  private Drawable iconFilter;
  private Drawable iconFilterNormal;
  private Drawable iconSubjectBottom;
  private Drawable iconSubjectNormal;
  private Drawable iconSubjectTop;
  private View llFilterLinear;
  DataLoadEntity mDataLoadEntity;
  List<BasePager> mLstPager = new ArrayList<>();
  CourseSyncCategoryPagerAdapter pagerAdapter;
  CourseSynchronizationFilterPager selectCoursePager;
  String selectProvinceId;
  String subjectId;
  /**
   * Holds the subject groups for courseSubjectPager. It stays null until the first response, and
   * while it is null or empty a tap on the subject tab refetches instead of opening the popup.
   */
  private List<CourseFilterSetEntity> subjectList;
  String termId;
  String TAG = "CourseSyncFilterActivity";
  /**
   * A value of "0" means no term or difficulty is chosen. setFilterTextColor treats these two at
   * "0", together with timeType and timeSlotId at "-1", as the unfiltered state.
   */
  String curTermId = "0";
  String curDifficultId = "0";
  String timeType = "-1";
  String timeSlotId = "-1";
  /**
   * Passed to the course pager as its right-side time fields; nothing in this class changes them
   * from "-1".
   */
  String rightTimeType = "-1";
  String rightTimeSlotId = "-1";
  /**
   * Stays null until the first tap on the time tab, then toggles between "1" and "-1".
   */
  String timeSort = null;
  /**
   * Holds the login state at the last check; onResume compares against it to detect a change.
   */
  boolean haveLogin = false;
  ViewPager vpCourse;
  /**
   * Handles each sift response: data[0] holds the subject groups and data[1] the filter groups.
   * Both popups get the new data, then setSubjectText re-derives subjectId and the tab looks.
   */
  AbstractBusinessDataCallBack newfilterCallBack = new AbstractBusinessDataCallBack()
  {
    @Override
    public void onDataSucess(Object... data)
    {
      CourseSyncFilterActivity.this.subjectList = ((List)data[0]);
      CourseSyncFilterActivity.this.filterList = ((List)data[1]);
      CourseSyncFilterActivity.this.courseSubjectPager.setFilterData(CourseSyncFilterActivity.this.subjectList);
      CourseSyncFilterActivity.this.courseFilterPager.setFilterData(CourseSyncFilterActivity.this.filterList);
      CourseSyncFilterActivity.this.setSubjectText();
    }
  };
  
  /**
   * Builds the one course page from the initial filter, so it must run after initData has set
   * gradeId, termId, subjectId and difficultId. The right-side time fields are set before refresh
   * so the first load already uses them.
   */
  private void addPagerView()
  {
    this.selectCoursePager = new CourseSynchronizationFilterPager(this.mContext, this.gradeId, this.termId, this.subjectId, this.difficultId, this.timeType, this.timeSlotId, true);
    this.selectCoursePager.setNewTimeType(this.rightTimeType);
    this.selectCoursePager.setNewTimeSlotId(this.rightTimeSlotId);
    this.selectCoursePager.refresh();
    this.mLstPager.add(0, this.selectCoursePager);
    this.pagerAdapter = new CourseSyncCategoryPagerAdapter(this.mLstPager, null);
    this.vpCourse.setAdapter(this.pagerAdapter);
  }
  
  /**
   * Reads the filter from the intent, seeds filterBodyMap and fires the first sift request. For
   * example, intent termId "3" and difficultId "2" give curTermId "3" and curDifficultId "2", so
   * the map sends difficultyId=2 and termId=3 together with subjectId.
   */
  private void initData()
  {
    this.haveLogin = AppBll.getInstance().isAlreadyLogin();
    this.courseListBll = new CourseListBll(this, "", "");
    this.courseAllCategoryBll = new CourseAllCategoryBll(this.mContext, this.gradeId);
    this.mTitleBar = new AppTitleBar(this, "同步课");
    this.mTitleBar.setBtnBackDrawable(R.drawable.xesmall_list_nav_back_icon);
    TextView tvCenterTitle = this.mTitleBar.getTvCenterTitle();
    tvCenterTitle.setTextSize(16.0F);
    tvCenterTitle.setTextColor(getResources().getColor(R.color.COLOR_212831));
    this.mTitleBar.setTitleBackGroundColor(R.color.COLOR_FDFDFF);
    Intent intent = getIntent();
    this.termId = intent.getStringExtra("termId");
    this.gradeId = intent.getStringExtra("gradeId");
    this.subjectId = intent.getStringExtra("subjectId");
    this.difficultId = intent.getStringExtra("difficultId");
    String jsonParam = getIntent().getStringExtra("extrakey_jsonparam");
    // A non-empty JSON parameter replaces all four ids. A missing termId or difficultId becomes
    // "0", and a missing gradeId or subjectId becomes an empty string.
    if (!TextUtils.isEmpty(jsonParam)) {
      pareseH5Param(jsonParam);
    }
    this.curDifficultId = this.difficultId;
    this.curTermId = this.termId;
    // Resolves the province before the sift request below, because that request sends
    // selectProvinceId.
    parserProvinceId();
    // Both objects are created only when absent, so the same load entity and map are reused by
    // every later request.
    if (this.mDataLoadEntity == null)
    {
      this.mDataLoadEntity = new DataLoadEntity(this.mContext);
      this.mDataLoadEntity.setOverrideBackgroundColor(R.color.COLOR_FDFDFF);
    }
    if (this.filterBodyMap == null) {
      this.filterBodyMap = new HashMap<>();
    }
    // The map uses the key difficultyId, which differs from the intent extra name difficultId.
    this.filterBodyMap.put("subjectId", this.subjectId);
    this.filterBodyMap.put("difficultyId", this.curDifficultId);
    this.filterBodyMap.put("termId", this.curTermId);
    this.courseAllCategoryBll.getSyncCourseSift(this.gradeId, this.selectProvinceId, this.filterBodyMap, this.mDataLoadEntity, this.newfilterCallBack);
  }
  
  /**
   * Copies the map into the current condition fields, defaulting a missing key to "0" for term and
   * difficulty and to "-1" for time slot and type. For example, after the subject listener clears
   * the map and puts only subjectId, all four return to their unfiltered defaults.
   */
  private void initFilterCondition()
  {
    if (this.filterBodyMap != null)
    {
      this.curDifficultId = !this.filterBodyMap.containsKey("difficultyId") ? "0" : this.filterBodyMap.get("difficultyId");
      this.curTermId = !this.filterBodyMap.containsKey("termId") ? "0" : this.filterBodyMap.get("termId");
      this.timeSlotId = !this.filterBodyMap.containsKey("timeSlot") ? "-1" : this.filterBodyMap.get("timeSlot");
      this.timeType = !this.filterBodyMap.containsKey("timeType") ? "-1" : this.filterBodyMap.get("timeType");
    }
  }
  
  private void initListener()
  {
    this.courseSubjectPager.setOnFilterClickListener(new CourseMultiFilterPager.OnFilterClickListener()
    {
      @Override
      public void onClick(OrderFilterItemEntity entity, int position)
      {
        // A subject change drops every other condition in the map, sort included, so
        // initFilterCondition below resets term, difficulty and time. With a null entity the map
        // stays empty and subjectId keeps its old value.
        CourseSyncFilterActivity.this.filterBodyMap.clear();
        if (entity != null) {
          if (entity.isChecked())
          {
            CourseSyncFilterActivity.this.filterBodyMap.put("subjectId", entity.getId());
            CourseSyncFilterActivity.this.cbSubjectFilter.setText(entity.getName());
            CourseSyncFilterActivity.this.subjectId = entity.getId();
          }
          else
          {
            CourseSyncFilterActivity.this.filterBodyMap.put("subjectId", "0");
            CourseSyncFilterActivity.this.cbSubjectFilter.setText("学科");
            CourseSyncFilterActivity.this.subjectId = "0";
          }
        }
        CourseSyncFilterActivity.this.initFilterCondition();
        CourseSyncFilterActivity.this.courseSubjectPager.hide();
        CourseSyncFilterActivity activity = CourseSyncFilterActivity.this;
        // Reloads the list with the new subject and the reset conditions, then refetches sift data
        // so the filter groups match the subject.
        activity.selectCoursePager.initPageData(activity.subjectId, activity.curTermId, activity.curDifficultId, activity.timeType, activity.timeSlotId, activity.rightTimeType, activity.rightTimeSlotId, activity.timeSort);
        activity.courseAllCategoryBll.getSyncCourseSift(activity.gradeId, activity.selectProvinceId, activity.filterBodyMap, activity.mDataLoadEntity, activity.newfilterCallBack);
        XrsBury.clickBury(activity.mContext.getResources().getString(R.string.home_click_02_05_012), activity.gradeId, activity.selectProvinceId, activity.subjectId, null);
      }
      
      @Override
      public void onSure(List<OrderFilterItemEntity> list) {}
    });
    // When a popup closes, this restores the tab colours and icons to match the current
    // conditions, replacing the highlighted look set when the popup opened.
    this.courseSubjectPager.setOnFilterDismissListener(new CourseMultiFilterPager.OnFilterDismissListener()
    {
      @Override
      public void onPopDismiss()
      {
        CourseSyncFilterActivity.this.setFilterTextColor();
      }
    });
    this.courseFilterPager.setOnFilterClickListener(new CourseMultiFilterPager.OnFilterClickListener()
    {
      @Override
      public void onClick(OrderFilterItemEntity entity, int position)
      {
        // Each tap only updates the map and refetches sift data so that dependent options refresh;
        // the course list reloads in onSure. Unchecking stores "0" rather than removing the key,
        // and initFilterCondition then reads that "0" for term or difficulty.
        if (entity != null) {
          if (entity.isChecked()) {
            CourseSyncFilterActivity.this.filterBodyMap.put(entity.getParamKeyName(), entity.getId());
          } else {
            CourseSyncFilterActivity.this.filterBodyMap.put(entity.getParamKeyName(), "0");
          }
        }
        CourseSyncFilterActivity activity = CourseSyncFilterActivity.this;
        activity.courseAllCategoryBll.getSyncCourseSift(activity.gradeId, activity.selectProvinceId, activity.filterBodyMap, activity.mDataLoadEntity, activity.newfilterCallBack);
      }
      
      @Override
      public void onSure(List<OrderFilterItemEntity> list)
      {
        // Confirming applies the collected map to the condition fields and reloads the list with
        // them.
        CourseSyncFilterActivity.this.initFilterCondition();
        CourseSyncFilterActivity activity = CourseSyncFilterActivity.this;
        activity.selectCoursePager.initPageData(activity.subjectId, activity.curTermId, activity.curDifficultId, activity.timeType, activity.timeSlotId, activity.rightTimeType, activity.rightTimeSlotId, activity.timeSort);
        XrsBury.clickBury(activity.mContext.getResources().getString(R.string.home_click_02_05_015), activity.gradeId, activity.selectProvinceId, activity.subjectId, activity.curDifficultId, activity.curTermId, activity.timeType, activity.timeSlotId, null);
      }
    });
    this.courseFilterPager.setOnFilterDismissListener(new CourseMultiFilterPager.OnFilterDismissListener()
    {
      @Override
      public void onPopDismiss()
      {
        CourseSyncFilterActivity.this.setFilterTextColor();
      }
    });
    this.courseFilterPager.setOnFilterResetListener(new CourseMultiFilterPager.OnFilterResetListener()
    {
      @Override
      public void onReset()
      {
        // Reset keeps only the subject, so initFilterCondition restores the defaults. Only the
        // sift data is refetched here; the list reloads through onSure.
        CourseSyncFilterActivity.this.filterBodyMap.clear();
        CourseSyncFilterActivity.this.filterBodyMap.put("subjectId", CourseSyncFilterActivity.this.subjectId);
        CourseSyncFilterActivity.this.initFilterCondition();
        CourseSyncFilterActivity activity = CourseSyncFilterActivity.this;
        activity.courseAllCategoryBll.getSyncCourseSift(activity.gradeId, activity.selectProvinceId, activity.filterBodyMap, activity.mDataLoadEntity, activity.newfilterCallBack);
      }
    });
  }
  
  /**
   * Binds the three tab rows to onClick, creates both popups and loads the tab icons. The subject
   * popup is created without its confirm and reset controls.
   */
  private void initView()
  {
    this.vpCourse = ((ViewPager)findViewById(R.id.vp_course_synchronization_filter_content));
    this.llFilterLinear = findViewById(R.id.cfnv_sync_course_navigation);
    findViewById(R.id.ll_mall_course_time_filter_linear).setOnClickListener(this);
    this.cbTimeFilter = ((CheckBox)findViewById(R.id.cb_mall_course_time_filter));
    findViewById(R.id.ll_mall_subject_filter_linear).setOnClickListener(this);
    this.cbSubjectFilter = ((CheckBox)findViewById(R.id.cb_mall_subject_filter));
    findViewById(R.id.ll_mall_filter_filter_linear).setOnClickListener(this);
    this.cbFilterFilter = ((CheckBox)findViewById(R.id.cb_mall_filter_filter));
    this.courseSubjectPager = new CourseMultiFilterPager(this.mContext);
    this.courseSubjectPager.hideFilterOperator();
    this.courseSubjectPager.setRecyclerPadding(16);
    this.courseFilterPager = new CourseMultiFilterPager(this.mContext);
    // Bounds are set on every icon because setCompoundDrawables, unlike
    // setCompoundDrawablesWithIntrinsicBounds, draws nothing for a drawable without bounds.
    this.iconFilter = this.mContext.getResources().getDrawable(R.drawable.list_screen_icon_foucse);
    Drawable drawable = this.iconFilter;
    drawable.setBounds(0, 0, drawable.getMinimumWidth(), this.iconFilter.getMinimumHeight());
    this.iconFilterNormal = this.mContext.getResources().getDrawable(R.drawable.list_screen_icon);
    drawable = this.iconFilterNormal;
    drawable.setBounds(0, 0, drawable.getMinimumWidth(), this.iconFilterNormal.getMinimumHeight());
    this.iconSubjectTop = this.mContext.getResources().getDrawable(R.drawable.list_subject_arrow_icon_focsed);
    drawable = this.iconSubjectTop;
    drawable.setBounds(0, 0, drawable.getMinimumWidth(), this.iconSubjectTop.getMinimumHeight());
    this.iconSubjectBottom = this.mContext.getResources().getDrawable(R.drawable.tongbuke_list_subject_arrow_icon2_focsed);
    drawable = this.iconSubjectBottom;
    drawable.setBounds(0, 0, drawable.getMinimumWidth(), this.iconSubjectBottom.getMinimumHeight());
    this.iconSubjectNormal = this.mContext.getResources().getDrawable(R.drawable.list_subject_arrow_icon);
    drawable = this.iconSubjectNormal;
    drawable.setBounds(0, 0, drawable.getMinimumWidth(), this.iconSubjectNormal.getMinimumHeight());
  }
  
  /**
   * Uses the province stored as JSON in user-scoped shared data. When parsing yields null, it
   * falls back to the area code from the current user's info.
   */
  private void parserProvinceId()
  {
    ProvinceEntity provinceEntity = JsonUtil.getEntityFromJson(this.mShareDataManager.getString("province_select_key", "", ShareDataManager.SHAREDATA_USER), ProvinceEntity.class);
    if (provinceEntity != null) {
      this.selectProvinceId = provinceEntity.getId();
    } else {
      this.selectProvinceId = UserBll.getInstance().getMyUserInfoEntity().getAreaCode();
    }
  }
  
  /**
   * If the JSON cannot be parsed, shows an error toast and finishes the activity; ids already read
   * from the intent are kept.
   */
  private void pareseH5Param(String json)
  {
    try
    {
      JSONObject object = new JSONObject(json);
      this.termId = object.optString("termId", "0");
      this.gradeId = object.optString("gradeId");
      this.subjectId = object.optString("subjectId");
      this.difficultId = object.optString("difficultId", "0");
    }
    catch (Exception e)
    {
      e.printStackTrace();
      XESToastUtils.showToast(this.mContext, "条件错误");
      finish();
    }
  }
  
  /**
   * Starts the activity with the four ids as extras, which initData reads back by the same keys.
   */
  public static void openCourseSyncFilterActivity(Context context, String gradeId, String termId, String subjectId, String difficultId)
  {
    Intent intent = new Intent(context, CourseSyncFilterActivity.class);
    intent.putExtra("gradeId", gradeId);
    intent.putExtra("termId", termId);
    intent.putExtra("subjectId", subjectId);
    intent.putExtra("difficultId", difficultId);
    context.startActivity(intent);
  }
  
  /**
   * Highlights the filter tab when any of difficulty, term, time slot or time type differs from
   * its default. It highlights the subject tab when subjectId is non-empty and not "0". For
   * example, curTermId "3" with the others at default gives the highlight colour and the focused
   * filter icon.
   */
  private void setFilterTextColor()
  {
    if (("0".equals(this.curDifficultId)) && ("0".equals(this.curTermId)) && ("-1".equals(this.timeSlotId)) && ("-1".equals(this.timeType)))
    {
      this.cbFilterFilter.setTextColor(getResources().getColor(R.color.COLOR_212831));
      this.cbFilterFilter.setCompoundDrawables(null, null, this.iconFilterNormal, null);
    }
    else
    {
      this.cbFilterFilter.setTextColor(getResources().getColor(R.color.COLOR_FF5E50));
      this.cbFilterFilter.setCompoundDrawables(null, null, this.iconFilter, null);
    }
    if ((!TextUtils.isEmpty(this.subjectId)) && (!"0".equals(this.subjectId)))
    {
      this.cbSubjectFilter.setTextColor(getResources().getColor(R.color.COLOR_FF5E50));
      this.cbSubjectFilter.setCompoundDrawables(null, null, this.iconSubjectBottom, null);
    }
    else
    {
      this.cbSubjectFilter.setTextColor(getResources().getColor(R.color.COLOR_212831));
      this.cbSubjectFilter.setCompoundDrawables(null, null, this.iconSubjectNormal, null);
    }
  }
  
  /**
   * Keeps subjectId in step with the checked subject in the response. When the first group has no
   * checked item, the tab falls back to the default label while subjectId keeps its current value.
   */
  private void setSubjectText()
  {
    // Use the first checked item of the first subject group, if any
    OrderFilterItemEntity checkedEntity = null;
    if ((this.subjectList != null) && (this.subjectList.size() > 0))
    {
      List<OrderFilterItemEntity> entities = this.subjectList.get(0).getOrderFilterItemEntities();
      if (entities != null)
      {
        for (int i = 0; i < entities.size(); i++)
        {
          OrderFilterItemEntity entity = entities.get(i);
          if ((entity != null) && (entity.isChecked()))
          {
            checkedEntity = entity;
            break;
          }
        }
      }
    }
    if (checkedEntity != null)
    {
      this.subjectId = checkedEntity.getId();
      this.cbSubjectFilter.setText(checkedEntity.getName());
    }
    else
    {
      this.cbSubjectFilter.setText("学科");
    }
    setFilterTextColor();
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    // The layout must be set before initView, which looks up every tab and the pager in it.
    setContentView(R.layout.activity_course_synchronization_filter);
    super.onCreate(savedInstanceState);
    // This registration is paired with the unregister in onDestroy; leaving it out of either would
    // break the pairing.
    EventBus.getDefault().register(this);
    initView();
    initData();
    initListener();
    addPagerView();
    FunnelMallLoger.getInstance().funnelShowLog(FunnelMallLoger.FUNNEL_FILTER);
  }
  
  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }
  
  @Override
  @SensorsDataInstrumented
  public void onClick(View view)
  {
    int id = view.getId();
    if (id == R.id.ll_mall_course_time_filter_linear)
    {
      // Toggles the sort: from null, empty or "-1" it becomes "1" with the up icon and sort "0" in
      // the map, and from "1" it becomes "-1" with the down icon and sort "1". So the first tap
      // gives "1". The list gets timeSort directly, while the map's sort entry goes with later
      // sift requests.
      if ((!TextUtils.isEmpty(this.timeSort)) && (!"-1".equals(this.timeSort)))
      {
        this.timeSort = "-1";
        Drawable drawable = getResources().getDrawable(R.drawable.list_time_sort_buttom_icon);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        this.cbTimeFilter.setCompoundDrawables(null, null, drawable, null);
        this.cbTimeFilter.setTextColor(getResources().getColor(R.color.COLOR_FF5E50));
        this.filterBodyMap.put("sort", "1");
      }
      else
      {
        this.timeSort = "1";
        Drawable drawable = getResources().getDrawable(R.drawable.list_time_sort_top_icon);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        this.cbTimeFilter.setCompoundDrawables(null, null, drawable, null);
        this.cbTimeFilter.setTextColor(getResources().getColor(R.color.COLOR_FF5E50));
        this.filterBodyMap.put("sort", "0");
      }
      this.selectCoursePager.initPageData(this.subjectId, this.curTermId, this.curDifficultId, this.timeType, this.timeSlotId, this.rightTimeType, this.rightTimeSlotId, this.timeSort);
      XrsBury.clickBury(this.mContext.getResources().getString(R.string.home_click_02_05_013), this.gradeId, this.selectProvinceId, this.subjectId, null);
    }
    else if (id == R.id.ll_mall_subject_filter_linear)
    {
      // Opens the subject popup only once subject data has arrived; otherwise it retries the sift
      // request so a later tap can open it.
      if ((this.subjectList != null) && (this.subjectList.size() > 0))
      {
        this.cbSubjectFilter.setTextColor(getResources().getColor(R.color.COLOR_FF5E50));
        this.cbSubjectFilter.setCompoundDrawables(null, null, this.iconSubjectTop, null);
        this.courseSubjectPager.show(this.llFilterLinear, this.mContext, 92);
        XrsBury.clickBury(this.mContext.getResources().getString(R.string.home_click_02_05_011), this.gradeId, this.selectProvinceId, this.subjectId, null);
      }
      else
      {
        this.courseAllCategoryBll.getSyncCourseSift(this.gradeId, this.selectProvinceId, this.filterBodyMap, this.mDataLoadEntity, this.newfilterCallBack);
      }
    }
    else if (id == R.id.ll_mall_filter_filter_linear)
    {
      // The filter popup needs a chosen subject and at least one filter group; if either is
      // missing, a toast is shown instead.
      if ((!TextUtils.isEmpty(this.subjectId)) && (!"0".equals(this.subjectId)))
      {
        if ((this.filterList != null) && (this.filterList.size() > 0))
        {
          this.cbFilterFilter.setTextColor(getResources().getColor(R.color.COLOR_FF5E50));
          this.cbFilterFilter.setCompoundDrawables(null, null, this.iconFilter, null);
          this.courseFilterPager.show(this.llFilterLinear, this.mContext, 92);
          XrsBury.clickBury(this.mContext.getResources().getString(R.string.home_click_02_05_014), this.gradeId, this.selectProvinceId, this.subjectId, null);
        }
        else
        {
          XESToastUtils.showToast(this.mContext, "无学期可选");
        }
      }
      else
      {
        XESToastUtils.showToast(this.mContext, "请先选择学科");
      }
    }
    // Reports the click to the analytics helper for every tab, including the branches that only
    // show a toast.
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }
  
  @Override
  protected void onPause()
  {
    super.onPause();
    if (this.selectCoursePager != null) {
      // Forwards pause to the course page, guarded because the page exists only after
      // addPagerView.
      this.selectCoursePager.onPause();
    }
  }
  
  @Override
  protected void onResume()
  {
    super.onResume();
    // Logs the return to this screen for the mall funnel, matching the show log sent in onCreate.
    FunnelMallLoger.getInstance().funnelBackShowLog(FunnelMallLoger.FUNNEL_FILTER);
    // Notify the course pager when the login state changed since the last resume
    boolean wasLogin = this.haveLogin;
    this.haveLogin = AppBll.getInstance().isAlreadyLogin();
    // haveLogin was first set in initData, so on the first resume after creation this fires only
    // if the login state changed in between.
    if (wasLogin != this.haveLogin) {
      this.selectCoursePager.onLogin();
    }
    if (this.selectCoursePager != null) {
      this.selectCoursePager.onResume();
    }
  }
}
