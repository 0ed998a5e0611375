/*
 * Maps Android layout resource ids from this module to the binding classes that wrap an inflated
 * root view, and maps root-view tag strings back to layout ids. A layout id first goes through
 * INTERNAL_LAYOUT_ID_LOOKUP to a local number from 1 to 83. getDataBinder then switches on that
 * number, checks the root view's tag string and constructs the matching binding class.
 * InnerLayoutIdLookup holds the reverse table read by getLayoutId, and InnerBrLookup turns the
 * variable ids 0 and 1 into names. Ids this mapper does not know yield null or 0, and
 * collectDependencies hands back four further mappers from other packages.
 */
package com.evrirex.parentsmeeting.modules.studycenter;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.studycenter.databinding.ActivityAQiuHomeLayoutBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ActivityCourseStudyV3BindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ActivityExcellentListBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ActivityLiveBackPointBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ActivityPlanListV3LayoutBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ActivityReadGameBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ActivityScMyClassScheduleBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ActivityStudyCenterHappyExploringBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ActivityStudyCenterMetadataDetailBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ActivityStudyCenterPlanDetailBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ActivityStudyCenterPlanDetailV2BindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ActivityStudyCenterPlanListV2BindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ActivityStudyRoomList2BindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ActivityStudyRoomListBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ActivityStudyRoomListV3BindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ActivityUnfinishedTaskLayoutBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.DialogConsumerGoodsBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.FragmentStudyCenterGuideBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemConsumerGoodsPadBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemConsumerGoodsParentBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemCourseStudyV3BindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemLectureReadingPartnerViewBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemLiveBackPointBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemMiddleSchoolPlanDetailBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemMiddleSchoolPlanExamBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemMiddleSchoolPlanNormalBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemMiddleSchoolPlanPreparationBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemPlanListLiveVideoBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemPlanListV3ConsumerGoodsBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemPlanListV3ContainerLayoutBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemPlanListV3DefaultViewBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemPlanListV3DetailBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemPlanListV3EvaluationBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemPlanListV3EvaluationItemBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemPlanListV3EvaluationPadBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemPlanListV3GoodFoldStatusBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemPlanListV3LiveLayoutBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemPlanListV3LivePadBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemPlanListV3NoMoreViewBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemPlanListV3PreparationBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemPlanListV3PreparationItemBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemPlanListV3PreparationPadBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemPlanListV3TaskHitsBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemPlanListV3ThemeCardLayoutBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemPlanNewModeListLiveVideoBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemPlanPreReadLayoutBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemPlanRecordMixedBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemPlanTaskDetailLayoutBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemPlanTaskOtherLayoutBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemPlanTaskPreReadLayoutBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemReadGameAssessBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemReadGameAssessItemBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemReadGameAssessSingleItemBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemReadGameBeforeClassBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemReadGameBeforeClassDetailBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemReadGameInterimReportBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemReadGameLastLectureBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemReadGameLectureBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemReadGameNextLectureBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemReadGameRecordingConsumerGoodsBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemReadGameReportProfileBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemReadGameRewardBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemReadGameSecondaryIconBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemReadGameStudyModelTypeBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemReadGameThemeActivityEntryLayoutBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemStudyCenterTaskLiveVideoBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemStudyCenterV3PlanDetailLiveBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemStudyCenterV3PlanDetailPrepareBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemTextContentBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.LayoutReadGameBeginnerRewardsViewBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.LayoutReadGameBlindBoxRewardsViewBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.LayoutReadGameBlindBoxRewardsViewItemBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.LayoutReadGameGetRewardsViewItemBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.LayoutReadGameGuideViewBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.LayoutReadGameMainViewBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.LayoutReadGameRewardsViewBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.LayoutReadGameSingleRewardsViewBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.LayoutReadGameSingleRewardsViewItemBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.PlanListV3CardDescribePadViewBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.PlanListV3CardDescribePhoneViewBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ViewFilterCourseBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ViewStudyCenterTaskItemBindingImpl;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ViewThemeActivityRewardLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the androidx DataBinderMapper so the binding runtime can ask it for bindings by layout
 * id. All state is static and is filled in static initializers. Every instance therefore shares
 * the same tables, and an instance has no fields of its own, so creating several mappers costs
 * nothing beyond the object itself.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 and run without gaps to 83. Zero is never used because
   * SparseIntArray.get returns 0 for a key it does not hold, and getDataBinder treats that 0 as
   * "not one of this module's layouts". A constant set to 0 would make its layout unreachable,
   * since the greater-than-zero check would skip it.
   */
  private static final int LAYOUT_ACTIVITYAQIUHOMELAYOUT = 1;

  /**
   * Each constant has to appear twice more for its layout to bind: once in a put in the static
   * block below, and once as a case label in getDataBinder. Its layout also needs a tag entry in
   * InnerLayoutIdLookup for getLayoutId to resolve it. The numbers follow the alphabetical order
   * of the layout names, but the switch only needs them to be unique and positive.
   */
  private static final int LAYOUT_ACTIVITYCOURSESTUDYV3 = 2;

  /**
   * Two constants holding the same number would not compile as case labels, because labels in one
   * switch must be distinct, so a copy-paste slip here is caught at build time rather than at
   * runtime.
   */
  private static final int LAYOUT_ACTIVITYEXCELLENTLIST = 3;

  private static final int LAYOUT_ACTIVITYLIVEBACKPOINT = 4;

  private static final int LAYOUT_ACTIVITYPLANLISTV3LAYOUT = 5;

  private static final int LAYOUT_ACTIVITYREADGAME = 6;

  private static final int LAYOUT_ACTIVITYSCMYCLASSSCHEDULE = 7;

  private static final int LAYOUT_ACTIVITYSTUDYCENTERHAPPYEXPLORING = 8;

  private static final int LAYOUT_ACTIVITYSTUDYCENTERMETADATADETAIL = 9;

  private static final int LAYOUT_ACTIVITYSTUDYCENTERPLANDETAIL = 10;

  private static final int LAYOUT_ACTIVITYSTUDYCENTERPLANDETAILV2 = 11;

  private static final int LAYOUT_ACTIVITYSTUDYCENTERPLANLISTV2 = 12;

  private static final int LAYOUT_ACTIVITYSTUDYROOMLIST = 13;

  /**
   * activity_study_room_list2 and activity_study_room_list_v3 get separate numbers, 14 and 15.
   * Their tag strings also differ, so neither case ever accepts a view inflated from the other
   * layout.
   */
  private static final int LAYOUT_ACTIVITYSTUDYROOMLIST2 = 14;

  private static final int LAYOUT_ACTIVITYSTUDYROOMLISTV3 = 15;

  private static final int LAYOUT_ACTIVITYUNFINISHEDTASKLAYOUT = 16;

  private static final int LAYOUT_DIALOGCONSUMERGOODS = 17;

  private static final int LAYOUT_FRAGMENTSTUDYCENTERGUIDE = 18;

  private static final int LAYOUT_ITEMCONSUMERGOODSPAD = 19;

  private static final int LAYOUT_ITEMCONSUMERGOODSPARENT = 20;

  private static final int LAYOUT_ITEMCOURSESTUDYV3 = 21;

  private static final int LAYOUT_ITEMLECTUREREADINGPARTNERVIEW = 22;

  private static final int LAYOUT_ITEMLIVEBACKPOINT = 23;

  private static final int LAYOUT_ITEMMIDDLESCHOOLPLANDETAIL = 24;

  private static final int LAYOUT_ITEMMIDDLESCHOOLPLANEXAM = 25;

  private static final int LAYOUT_ITEMMIDDLESCHOOLPLANNORMAL = 26;

  private static final int LAYOUT_ITEMMIDDLESCHOOLPLANPREPARATION = 27;

  private static final int LAYOUT_ITEMPLANLISTLIVEVIDEO = 28;

  private static final int LAYOUT_ITEMPLANLISTV3CONSUMERGOODS = 29;

  private static final int LAYOUT_ITEMPLANLISTV3CONTAINERLAYOUT = 30;

  private static final int LAYOUT_ITEMPLANLISTV3DEFAULTVIEW = 31;

  private static final int LAYOUT_ITEMPLANLISTV3DETAIL = 32;

  private static final int LAYOUT_ITEMPLANLISTV3EVALUATION = 33;

  private static final int LAYOUT_ITEMPLANLISTV3EVALUATIONITEM = 34;

  /**
   * Number 35 is the one layout that the View[] overload of getDataBinder also handles. Its
   * binding class is built from an array of root views, so the single-view path wraps its view in
   * a one-element array.
   */
  private static final int LAYOUT_ITEMPLANLISTV3EVALUATIONPAD = 35;

  private static final int LAYOUT_ITEMPLANLISTV3GOODFOLDSTATUS = 36;

  private static final int LAYOUT_ITEMPLANLISTV3LIVELAYOUT = 37;

  private static final int LAYOUT_ITEMPLANLISTV3LIVEPAD = 38;

  private static final int LAYOUT_ITEMPLANLISTV3NOMOREVIEW = 39;

  private static final int LAYOUT_ITEMPLANLISTV3PREPARATION = 40;

  private static final int LAYOUT_ITEMPLANLISTV3PREPARATIONITEM = 41;

  private static final int LAYOUT_ITEMPLANLISTV3PREPARATIONPAD = 42;

  private static final int LAYOUT_ITEMPLANLISTV3TASKHITS = 43;

  private static final int LAYOUT_ITEMPLANLISTV3THEMECARDLAYOUT = 44;

  private static final int LAYOUT_ITEMPLANNEWMODELISTLIVEVIDEO = 45;

  private static final int LAYOUT_ITEMPLANPREREADLAYOUT = 46;

  private static final int LAYOUT_ITEMPLANRECORDMIXED = 47;

  private static final int LAYOUT_ITEMPLANTASKDETAILLAYOUT = 48;

  private static final int LAYOUT_ITEMPLANTASKOTHERLAYOUT = 49;

  private static final int LAYOUT_ITEMPLANTASKPREREADLAYOUT = 50;

  private static final int LAYOUT_ITEMREADGAMEASSESS = 51;

  private static final int LAYOUT_ITEMREADGAMEASSESSITEM = 52;

  private static final int LAYOUT_ITEMREADGAMEASSESSSINGLEITEM = 53;

  private static final int LAYOUT_ITEMREADGAMEBEFORECLASS = 54;

  private static final int LAYOUT_ITEMREADGAMEBEFORECLASSDETAIL = 55;

  private static final int LAYOUT_ITEMREADGAMEINTERIMREPORT = 56;

  private static final int LAYOUT_ITEMREADGAMELASTLECTURE = 57;

  private static final int LAYOUT_ITEMREADGAMELECTURE = 58;

  private static final int LAYOUT_ITEMREADGAMENEXTLECTURE = 59;

  private static final int LAYOUT_ITEMREADGAMERECORDINGCONSUMERGOODS = 60;

  private static final int LAYOUT_ITEMREADGAMEREPORTPROFILE = 61;

  private static final int LAYOUT_ITEMREADGAMEREWARD = 62;

  private static final int LAYOUT_ITEMREADGAMESECONDARYICON = 63;

  private static final int LAYOUT_ITEMREADGAMESTUDYMODELTYPE = 64;

  private static final int LAYOUT_ITEMREADGAMETHEMEACTIVITYENTRYLAYOUT = 65;

  private static final int LAYOUT_ITEMSTUDYCENTERTASKLIVEVIDEO = 66;

  private static final int LAYOUT_ITEMSTUDYCENTERV3PLANDETAILLIVE = 67;

  private static final int LAYOUT_ITEMSTUDYCENTERV3PLANDETAILPREPARE = 68;

  /**
   * Used in a worked trace further down: R.layout.item_text_content looks up to 69 and selects the
   * case that builds ItemTextContentBindingImpl.
   */
  private static final int LAYOUT_ITEMTEXTCONTENT = 69;

  private static final int LAYOUT_LAYOUTREADGAMEBEGINNERREWARDSVIEW = 70;

  private static final int LAYOUT_LAYOUTREADGAMEBLINDBOXREWARDSVIEW = 71;

  private static final int LAYOUT_LAYOUTREADGAMEBLINDBOXREWARDSVIEWITEM = 72;

  private static final int LAYOUT_LAYOUTREADGAMEGETREWARDSVIEWITEM = 73;

  private static final int LAYOUT_LAYOUTREADGAMEGUIDEVIEW = 74;

  private static final int LAYOUT_LAYOUTREADGAMEMAINVIEW = 75;

  private static final int LAYOUT_LAYOUTREADGAMEREWARDSVIEW = 76;

  private static final int LAYOUT_LAYOUTREADGAMESINGLEREWARDSVIEW = 77;

  private static final int LAYOUT_LAYOUTREADGAMESINGLEREWARDSVIEWITEM = 78;

  private static final int LAYOUT_PLANLISTV3CARDDESCRIBEPADVIEW = 79;

  private static final int LAYOUT_PLANLISTV3CARDDESCRIBEPHONEVIEW = 80;

  private static final int LAYOUT_VIEWFILTERCOURSE = 81;

  private static final int LAYOUT_VIEWSTUDYCENTERTASKITEM = 82;

  /**
   * 83 is the highest number and equals the count of layouts. It is also the initial capacity
   * given to both INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys.
   */
  private static final int LAYOUT_VIEWTHEMEACTIVITYREWARDLAYOUT = 83;

  /**
   * Keyed by the R.layout resource id and valued by the local number. The initial capacity of 83
   * fits all entries without growing, and the array still grows if more are added. SparseIntArray
   * keeps its keys sorted and looks them up by binary search, so a lookup costs about seven
   * comparisons for 83 keys.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(83);

  static {
    // Runs once, when the class is first initialized, so the table is full before any
    // getDataBinder call on any instance can read it. The field is private and no method shown
    // writes to it afterwards. Trace: R.layout.activity_a_qiu_home_layout maps to 1, and
    // getDataBinder then takes case LAYOUT_ACTIVITYAQIUHOMELAYOUT.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_a_qiu_home_layout, LAYOUT_ACTIVITYAQIUHOMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_course_study_v3, LAYOUT_ACTIVITYCOURSESTUDYV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_excellent_list, LAYOUT_ACTIVITYEXCELLENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_back_point, LAYOUT_ACTIVITYLIVEBACKPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_plan_list_v3_layout, LAYOUT_ACTIVITYPLANLISTV3LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_read_game, LAYOUT_ACTIVITYREADGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sc_my_class_schedule, LAYOUT_ACTIVITYSCMYCLASSSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_study_center_happy_exploring, LAYOUT_ACTIVITYSTUDYCENTERHAPPYEXPLORING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_study_center_metadata_detail, LAYOUT_ACTIVITYSTUDYCENTERMETADATADETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_study_center_plan_detail, LAYOUT_ACTIVITYSTUDYCENTERPLANDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_study_center_plan_detail_v2, LAYOUT_ACTIVITYSTUDYCENTERPLANDETAILV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_study_center_plan_list_v2, LAYOUT_ACTIVITYSTUDYCENTERPLANLISTV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_study_room_list, LAYOUT_ACTIVITYSTUDYROOMLIST);
    // activity_study_room_list2 and the next layout, activity_study_room_list_v3, are distinct
    // resources and therefore distinct keys. If two puts shared a key, the later put would replace
    // the earlier value, and the first layout would be routed to the second's case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_study_room_list2, LAYOUT_ACTIVITYSTUDYROOMLIST2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_study_room_list_v3, LAYOUT_ACTIVITYSTUDYROOMLISTV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_unfinished_task_layout, LAYOUT_ACTIVITYUNFINISHEDTASKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_consumer_goods, LAYOUT_DIALOGCONSUMERGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_study_center_guide, LAYOUT_FRAGMENTSTUDYCENTERGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_consumer_goods_pad, LAYOUT_ITEMCONSUMERGOODSPAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_consumer_goods_parent, LAYOUT_ITEMCONSUMERGOODSPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_course_study_v3, LAYOUT_ITEMCOURSESTUDYV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lecture_reading_partner_view, LAYOUT_ITEMLECTUREREADINGPARTNERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_back_point, LAYOUT_ITEMLIVEBACKPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_middle_school_plan_detail, LAYOUT_ITEMMIDDLESCHOOLPLANDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_middle_school_plan_exam, LAYOUT_ITEMMIDDLESCHOOLPLANEXAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_middle_school_plan_normal, LAYOUT_ITEMMIDDLESCHOOLPLANNORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_middle_school_plan_preparation, LAYOUT_ITEMMIDDLESCHOOLPLANPREPARATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_plan_list_live_video, LAYOUT_ITEMPLANLISTLIVEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_plan_list_v3_consumer_goods, LAYOUT_ITEMPLANLISTV3CONSUMERGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_plan_list_v3_container_layout, LAYOUT_ITEMPLANLISTV3CONTAINERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_plan_list_v3_default_view, LAYOUT_ITEMPLANLISTV3DEFAULTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_plan_list_v3_detail, LAYOUT_ITEMPLANLISTV3DETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_plan_list_v3_evaluation, LAYOUT_ITEMPLANLISTV3EVALUATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_plan_list_v3_evaluation_item, LAYOUT_ITEMPLANLISTV3EVALUATIONITEM);
    // The evaluation-pad layout is entered here like every other layout, so both getDataBinder
    // overloads can find its number 35. Of the two, only the View[] overload has a case for it
    // alone.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_plan_list_v3_evaluation_pad, LAYOUT_ITEMPLANLISTV3EVALUATIONPAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_plan_list_v3_good_fold_status, LAYOUT_ITEMPLANLISTV3GOODFOLDSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_plan_list_v3_live_layout, LAYOUT_ITEMPLANLISTV3LIVELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_plan_list_v3_live_pad, LAYOUT_ITEMPLANLISTV3LIVEPAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_plan_list_v3_no_more_view, LAYOUT_ITEMPLANLISTV3NOMOREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_plan_list_v3_preparation, LAYOUT_ITEMPLANLISTV3PREPARATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_plan_list_v3_preparation_item, LAYOUT_ITEMPLANLISTV3PREPARATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_plan_list_v3_preparation_pad, LAYOUT_ITEMPLANLISTV3PREPARATIONPAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_plan_list_v3_task_hits, LAYOUT_ITEMPLANLISTV3TASKHITS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_plan_list_v3_theme_card_layout, LAYOUT_ITEMPLANLISTV3THEMECARDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_plan_new_mode_list_live_video, LAYOUT_ITEMPLANNEWMODELISTLIVEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_plan_pre_read_layout, LAYOUT_ITEMPLANPREREADLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_plan_record_mixed, LAYOUT_ITEMPLANRECORDMIXED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_plan_task_detail_layout, LAYOUT_ITEMPLANTASKDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_plan_task_other_layout, LAYOUT_ITEMPLANTASKOTHERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_plan_task_pre_read_layout, LAYOUT_ITEMPLANTASKPREREADLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_read_game_assess, LAYOUT_ITEMREADGAMEASSESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_read_game_assess_item, LAYOUT_ITEMREADGAMEASSESSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_read_game_assess_single_item, LAYOUT_ITEMREADGAMEASSESSSINGLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_read_game_before_class, LAYOUT_ITEMREADGAMEBEFORECLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_read_game_before_class_detail, LAYOUT_ITEMREADGAMEBEFORECLASSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_read_game_interim_report, LAYOUT_ITEMREADGAMEINTERIMREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_read_game_last_lecture, LAYOUT_ITEMREADGAMELASTLECTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_read_game_lecture, LAYOUT_ITEMREADGAMELECTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_read_game_next_lecture, LAYOUT_ITEMREADGAMENEXTLECTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_read_game_recording_consumer_goods, LAYOUT_ITEMREADGAMERECORDINGCONSUMERGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_read_game_report_profile, LAYOUT_ITEMREADGAMEREPORTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_read_game_reward, LAYOUT_ITEMREADGAMEREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_read_game_secondary_icon, LAYOUT_ITEMREADGAMESECONDARYICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_read_game_study_model_type, LAYOUT_ITEMREADGAMESTUDYMODELTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_read_game_theme_activity_entry_layout, LAYOUT_ITEMREADGAMETHEMEACTIVITYENTRYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_study_center_task_live_video, LAYOUT_ITEMSTUDYCENTERTASKLIVEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_study_center_v3_plan_detail_live, LAYOUT_ITEMSTUDYCENTERV3PLANDETAILLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_study_center_v3_plan_detail_prepare, LAYOUT_ITEMSTUDYCENTERV3PLANDETAILPREPARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_text_content, LAYOUT_ITEMTEXTCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_read_game_beginner_rewards_view, LAYOUT_LAYOUTREADGAMEBEGINNERREWARDSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_read_game_blind_box_rewards_view, LAYOUT_LAYOUTREADGAMEBLINDBOXREWARDSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_read_game_blind_box_rewards_view_item, LAYOUT_LAYOUTREADGAMEBLINDBOXREWARDSVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_read_game_get_rewards_view_item, LAYOUT_LAYOUTREADGAMEGETREWARDSVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_read_game_guide_view, LAYOUT_LAYOUTREADGAMEGUIDEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_read_game_main_view, LAYOUT_LAYOUTREADGAMEMAINVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_read_game_rewards_view, LAYOUT_LAYOUTREADGAMEREWARDSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_read_game_single_rewards_view, LAYOUT_LAYOUTREADGAMESINGLEREWARDSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_read_game_single_rewards_view_item, LAYOUT_LAYOUTREADGAMESINGLEREWARDSVIEWITEM);
    // Pad and phone variants of the card description are separate resources with separate numbers,
    // 79 and 80. A view is matched to one of them only through its own resource id and tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.plan_list_v3_card_describe_pad_view, LAYOUT_PLANLISTV3CARDDESCRIBEPADVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.plan_list_v3_card_describe_phone_view, LAYOUT_PLANLISTV3CARDDESCRIBEPHONEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_filter_course, LAYOUT_VIEWFILTERCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_study_center_task_item, LAYOUT_VIEWSTUDYCENTERTASKITEM);
    // Last of the 83 puts. A layout missing from this block gets 0 from the lookup, and
    // getDataBinder returns null for it even if its case exists in the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_theme_activity_reward_layout, LAYOUT_VIEWTHEMEACTIVITYREWARDLAYOUT);
  }

  /**
   * Builds the binding for a single inflated root view. The layout id must be in
   * INTERNAL_LAYOUT_ID_LOOKUP, the view must carry a tag, and that tag must equal the exact string
   * for the layout. The method returns null for unknown layout ids, throws RuntimeException on a
   * null tag and throws IllegalArgumentException on a wrong tag. Each call constructs a new
   * binding object, because nothing is cached here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an id from another module the lookup yields 0, so the check below fails and the method
    // goes straight to return null without reading the view. As a result, a view without a tag
    // never causes an exception here when its id is foreign.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong here. A null view passed with a known
      // id would throw NullPointerException at this call.
      final Object tag = view.getTag();
      // A null tag is rejected before the switch. Every case below can therefore assume a non-null
      // tag and concatenate it into its message.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each of the 83 cases either returns a new binding or throws, so none falls through to the
      // next. There is no default because the lookup can only return numbers listed here, and
      // every one of them has a case.
      switch(localizedLayoutId) {
        // Pattern shared by every case: the tag must equal "layout/" plus the layout name plus
        // "_0". Trace for R.layout.activity_a_qiu_home_layout: the lookup gives 1 and this case is
        // taken. A root view tagged "layout/activity_a_qiu_home_layout_0" then gets a new
        // ActivityAQiuHomeLayoutBindingImpl.
        case  LAYOUT_ACTIVITYAQIUHOMELAYOUT: {
          // The literal is the receiver of equals, so a tag of another type, such as an Integer,
          // compares false instead of throwing. Such a tag is then reported by the exception
          // below.
          if ("layout/activity_a_qiu_home_layout_0".equals(tag)) {
            return new ActivityAQiuHomeLayoutBindingImpl(component, view);
          }
          // Example: a view tagged "layout/activity_a_qiu_home_layout_1" and passed with this
          // layout id reaches here. The message then reads "The tag for activity_a_qiu_home_layout
          // is invalid. Received: layout/activity_a_qiu_home_layout_1". The tag is added by string
          // concatenation, so a non-string tag appears through its toString().
          throw new IllegalArgumentException("The tag for activity_a_qiu_home_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOURSESTUDYV3: {
          if ("layout/activity_course_study_v3_0".equals(tag)) {
            return new ActivityCourseStudyV3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_course_study_v3 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXCELLENTLIST: {
          if ("layout/activity_excellent_list_0".equals(tag)) {
            return new ActivityExcellentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_excellent_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIVEBACKPOINT: {
          if ("layout/activity_live_back_point_0".equals(tag)) {
            return new ActivityLiveBackPointBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_live_back_point is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLANLISTV3LAYOUT: {
          if ("layout/activity_plan_list_v3_layout_0".equals(tag)) {
            return new ActivityPlanListV3LayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_plan_list_v3_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREADGAME: {
          if ("layout/activity_read_game_0".equals(tag)) {
            return new ActivityReadGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_read_game is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCMYCLASSSCHEDULE: {
          if ("layout/activity_sc_my_class_schedule_0".equals(tag)) {
            return new ActivityScMyClassScheduleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sc_my_class_schedule is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTUDYCENTERHAPPYEXPLORING: {
          if ("layout/activity_study_center_happy_exploring_0".equals(tag)) {
            return new ActivityStudyCenterHappyExploringBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_study_center_happy_exploring is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTUDYCENTERMETADATADETAIL: {
          if ("layout/activity_study_center_metadata_detail_0".equals(tag)) {
            return new ActivityStudyCenterMetadataDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_study_center_metadata_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTUDYCENTERPLANDETAIL: {
          if ("layout/activity_study_center_plan_detail_0".equals(tag)) {
            return new ActivityStudyCenterPlanDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_study_center_plan_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTUDYCENTERPLANDETAILV2: {
          if ("layout/activity_study_center_plan_detail_v2_0".equals(tag)) {
            return new ActivityStudyCenterPlanDetailV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_study_center_plan_detail_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTUDYCENTERPLANLISTV2: {
          if ("layout/activity_study_center_plan_list_v2_0".equals(tag)) {
            return new ActivityStudyCenterPlanListV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_study_center_plan_list_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTUDYROOMLIST: {
          if ("layout/activity_study_room_list_0".equals(tag)) {
            return new ActivityStudyRoomListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_study_room_list is invalid. Received: " + tag);
        }
        // This tag ends in list2_0, while the next case's tag ends in list_v3_0. Because equals
        // compares whole strings, a view inflated from one of these layouts but passed with the
        // other's id throws below instead of being bound to the wrong class.
        case  LAYOUT_ACTIVITYSTUDYROOMLIST2: {
          if ("layout/activity_study_room_list2_0".equals(tag)) {
            return new ActivityStudyRoomList2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_study_room_list2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTUDYROOMLISTV3: {
          if ("layout/activity_study_room_list_v3_0".equals(tag)) {
            return new ActivityStudyRoomListV3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_study_room_list_v3 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUNFINISHEDTASKLAYOUT: {
          if ("layout/activity_unfinished_task_layout_0".equals(tag)) {
            return new ActivityUnfinishedTaskLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_unfinished_task_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONSUMERGOODS: {
          if ("layout/dialog_consumer_goods_0".equals(tag)) {
            return new DialogConsumerGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_consumer_goods is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTUDYCENTERGUIDE: {
          if ("layout/fragment_study_center_guide_0".equals(tag)) {
            return new FragmentStudyCenterGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_study_center_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONSUMERGOODSPAD: {
          if ("layout/item_consumer_goods_pad_0".equals(tag)) {
            return new ItemConsumerGoodsPadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_consumer_goods_pad is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONSUMERGOODSPARENT: {
          if ("layout/item_consumer_goods_parent_0".equals(tag)) {
            return new ItemConsumerGoodsParentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_consumer_goods_parent is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOURSESTUDYV3: {
          if ("layout/item_course_study_v3_0".equals(tag)) {
            return new ItemCourseStudyV3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_course_study_v3 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLECTUREREADINGPARTNERVIEW: {
          if ("layout/item_lecture_reading_partner_view_0".equals(tag)) {
            return new ItemLectureReadingPartnerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_lecture_reading_partner_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLIVEBACKPOINT: {
          if ("layout/item_live_back_point_0".equals(tag)) {
            return new ItemLiveBackPointBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_live_back_point is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMIDDLESCHOOLPLANDETAIL: {
          if ("layout/item_middle_school_plan_detail_0".equals(tag)) {
            return new ItemMiddleSchoolPlanDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_middle_school_plan_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMIDDLESCHOOLPLANEXAM: {
          if ("layout/item_middle_school_plan_exam_0".equals(tag)) {
            return new ItemMiddleSchoolPlanExamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_middle_school_plan_exam is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMIDDLESCHOOLPLANNORMAL: {
          if ("layout/item_middle_school_plan_normal_0".equals(tag)) {
            return new ItemMiddleSchoolPlanNormalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_middle_school_plan_normal is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMIDDLESCHOOLPLANPREPARATION: {
          if ("layout/item_middle_school_plan_preparation_0".equals(tag)) {
            return new ItemMiddleSchoolPlanPreparationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_middle_school_plan_preparation is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLANLISTLIVEVIDEO: {
          if ("layout/item_plan_list_live_video_0".equals(tag)) {
            return new ItemPlanListLiveVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_plan_list_live_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLANLISTV3CONSUMERGOODS: {
          if ("layout/item_plan_list_v3_consumer_goods_0".equals(tag)) {
            return new ItemPlanListV3ConsumerGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_plan_list_v3_consumer_goods is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLANLISTV3CONTAINERLAYOUT: {
          if ("layout/item_plan_list_v3_container_layout_0".equals(tag)) {
            return new ItemPlanListV3ContainerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_plan_list_v3_container_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLANLISTV3DEFAULTVIEW: {
          if ("layout/item_plan_list_v3_default_view_0".equals(tag)) {
            return new ItemPlanListV3DefaultViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_plan_list_v3_default_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLANLISTV3DETAIL: {
          if ("layout/item_plan_list_v3_detail_0".equals(tag)) {
            return new ItemPlanListV3DetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_plan_list_v3_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLANLISTV3EVALUATION: {
          if ("layout/item_plan_list_v3_evaluation_0".equals(tag)) {
            return new ItemPlanListV3EvaluationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_plan_list_v3_evaluation is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLANLISTV3EVALUATIONITEM: {
          if ("layout/item_plan_list_v3_evaluation_item_0".equals(tag)) {
            return new ItemPlanListV3EvaluationItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_plan_list_v3_evaluation_item is invalid. Received: " + tag);
        }
        // Unlike every other case, this one passes the view inside a one-element array, because
        // this binding class is built from an array of root views. The View[] overload below
        // passes the caller's array through unchanged.
        case  LAYOUT_ITEMPLANLISTV3EVALUATIONPAD: {
          if ("layout/item_plan_list_v3_evaluation_pad_0".equals(tag)) {
            return new ItemPlanListV3EvaluationPadBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for item_plan_list_v3_evaluation_pad is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLANLISTV3GOODFOLDSTATUS: {
          if ("layout/item_plan_list_v3_good_fold_status_0".equals(tag)) {
            return new ItemPlanListV3GoodFoldStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_plan_list_v3_good_fold_status is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLANLISTV3LIVELAYOUT: {
          if ("layout/item_plan_list_v3_live_layout_0".equals(tag)) {
            return new ItemPlanListV3LiveLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_plan_list_v3_live_layout is invalid. Received: " + tag);
        }
        // item_plan_list_v3_live_pad, number 38, is bound from a single view like the other pad
        // layouts. Only the evaluation pad, number 35, is also reachable through the View[]
        // overload.
        case  LAYOUT_ITEMPLANLISTV3LIVEPAD: {
          if ("layout/item_plan_list_v3_live_pad_0".equals(tag)) {
            return new ItemPlanListV3LivePadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_plan_list_v3_live_pad is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLANLISTV3NOMOREVIEW: {
          if ("layout/item_plan_list_v3_no_more_view_0".equals(tag)) {
            return new ItemPlanListV3NoMoreViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_plan_list_v3_no_more_view is invalid. Received: " + tag);
        }
        // Three tag strings begin with item_plan_list_v3_preparation: the plain one, _item and
        // _pad. A shared prefix is not enough, since equals needs the full string including the
        // "_0" ending. A preparation_item view passed with this id therefore throws.
        case  LAYOUT_ITEMPLANLISTV3PREPARATION: {
          if ("layout/item_plan_list_v3_preparation_0".equals(tag)) {
            return new ItemPlanListV3PreparationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_plan_list_v3_preparation is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLANLISTV3PREPARATIONITEM: {
          if ("layout/item_plan_list_v3_preparation_item_0".equals(tag)) {
            return new ItemPlanListV3PreparationItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_plan_list_v3_preparation_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLANLISTV3PREPARATIONPAD: {
          if ("layout/item_plan_list_v3_preparation_pad_0".equals(tag)) {
            return new ItemPlanListV3PreparationPadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_plan_list_v3_preparation_pad is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLANLISTV3TASKHITS: {
          if ("layout/item_plan_list_v3_task_hits_0".equals(tag)) {
            return new ItemPlanListV3TaskHitsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_plan_list_v3_task_hits is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLANLISTV3THEMECARDLAYOUT: {
          if ("layout/item_plan_list_v3_theme_card_layout_0".equals(tag)) {
            return new ItemPlanListV3ThemeCardLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_plan_list_v3_theme_card_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLANNEWMODELISTLIVEVIDEO: {
          if ("layout/item_plan_new_mode_list_live_video_0".equals(tag)) {
            return new ItemPlanNewModeListLiveVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_plan_new_mode_list_live_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLANPREREADLAYOUT: {
          if ("layout/item_plan_pre_read_layout_0".equals(tag)) {
            return new ItemPlanPreReadLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_plan_pre_read_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLANRECORDMIXED: {
          if ("layout/item_plan_record_mixed_0".equals(tag)) {
            return new ItemPlanRecordMixedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_plan_record_mixed is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLANTASKDETAILLAYOUT: {
          if ("layout/item_plan_task_detail_layout_0".equals(tag)) {
            return new ItemPlanTaskDetailLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_plan_task_detail_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLANTASKOTHERLAYOUT: {
          if ("layout/item_plan_task_other_layout_0".equals(tag)) {
            return new ItemPlanTaskOtherLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_plan_task_other_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLANTASKPREREADLAYOUT: {
          if ("layout/item_plan_task_pre_read_layout_0".equals(tag)) {
            return new ItemPlanTaskPreReadLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_plan_task_pre_read_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREADGAMEASSESS: {
          if ("layout/item_read_game_assess_0".equals(tag)) {
            return new ItemReadGameAssessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_read_game_assess is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREADGAMEASSESSITEM: {
          if ("layout/item_read_game_assess_item_0".equals(tag)) {
            return new ItemReadGameAssessItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_read_game_assess_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREADGAMEASSESSSINGLEITEM: {
          if ("layout/item_read_game_assess_single_item_0".equals(tag)) {
            return new ItemReadGameAssessSingleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_read_game_assess_single_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREADGAMEBEFORECLASS: {
          if ("layout/item_read_game_before_class_0".equals(tag)) {
            return new ItemReadGameBeforeClassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_read_game_before_class is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREADGAMEBEFORECLASSDETAIL: {
          if ("layout/item_read_game_before_class_detail_0".equals(tag)) {
            return new ItemReadGameBeforeClassDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_read_game_before_class_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREADGAMEINTERIMREPORT: {
          if ("layout/item_read_game_interim_report_0".equals(tag)) {
            return new ItemReadGameInterimReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_read_game_interim_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREADGAMELASTLECTURE: {
          if ("layout/item_read_game_last_lecture_0".equals(tag)) {
            return new ItemReadGameLastLectureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_read_game_last_lecture is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREADGAMELECTURE: {
          if ("layout/item_read_game_lecture_0".equals(tag)) {
            return new ItemReadGameLectureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_read_game_lecture is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREADGAMENEXTLECTURE: {
          if ("layout/item_read_game_next_lecture_0".equals(tag)) {
            return new ItemReadGameNextLectureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_read_game_next_lecture is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREADGAMERECORDINGCONSUMERGOODS: {
          if ("layout/item_read_game_recording_consumer_goods_0".equals(tag)) {
            return new ItemReadGameRecordingConsumerGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_read_game_recording_consumer_goods is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREADGAMEREPORTPROFILE: {
          if ("layout/item_read_game_report_profile_0".equals(tag)) {
            return new ItemReadGameReportProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_read_game_report_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREADGAMEREWARD: {
          if ("layout/item_read_game_reward_0".equals(tag)) {
            return new ItemReadGameRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_read_game_reward is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREADGAMESECONDARYICON: {
          if ("layout/item_read_game_secondary_icon_0".equals(tag)) {
            return new ItemReadGameSecondaryIconBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_read_game_secondary_icon is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREADGAMESTUDYMODELTYPE: {
          if ("layout/item_read_game_study_model_type_0".equals(tag)) {
            return new ItemReadGameStudyModelTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_read_game_study_model_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREADGAMETHEMEACTIVITYENTRYLAYOUT: {
          if ("layout/item_read_game_theme_activity_entry_layout_0".equals(tag)) {
            return new ItemReadGameThemeActivityEntryLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_read_game_theme_activity_entry_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTUDYCENTERTASKLIVEVIDEO: {
          if ("layout/item_study_center_task_live_video_0".equals(tag)) {
            return new ItemStudyCenterTaskLiveVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_study_center_task_live_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTUDYCENTERV3PLANDETAILLIVE: {
          if ("layout/item_study_center_v3_plan_detail_live_0".equals(tag)) {
            return new ItemStudyCenterV3PlanDetailLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_study_center_v3_plan_detail_live is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTUDYCENTERV3PLANDETAILPREPARE: {
          if ("layout/item_study_center_v3_plan_detail_prepare_0".equals(tag)) {
            return new ItemStudyCenterV3PlanDetailPrepareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_study_center_v3_plan_detail_prepare is invalid. Received: " + tag);
        }
        // Worked example: getDataBinder(component, v, R.layout.item_text_content) looks up 69 and
        // lands here. If v's tag equals "layout/item_text_content_0", the call returns a new
        // ItemTextContentBindingImpl wrapping v.
        case  LAYOUT_ITEMTEXTCONTENT: {
          if ("layout/item_text_content_0".equals(tag)) {
            return new ItemTextContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_text_content is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTREADGAMEBEGINNERREWARDSVIEW: {
          if ("layout/layout_read_game_beginner_rewards_view_0".equals(tag)) {
            return new LayoutReadGameBeginnerRewardsViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_read_game_beginner_rewards_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTREADGAMEBLINDBOXREWARDSVIEW: {
          if ("layout/layout_read_game_blind_box_rewards_view_0".equals(tag)) {
            return new LayoutReadGameBlindBoxRewardsViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_read_game_blind_box_rewards_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTREADGAMEBLINDBOXREWARDSVIEWITEM: {
          if ("layout/layout_read_game_blind_box_rewards_view_item_0".equals(tag)) {
            return new LayoutReadGameBlindBoxRewardsViewItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_read_game_blind_box_rewards_view_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTREADGAMEGETREWARDSVIEWITEM: {
          if ("layout/layout_read_game_get_rewards_view_item_0".equals(tag)) {
            return new LayoutReadGameGetRewardsViewItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_read_game_get_rewards_view_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTREADGAMEGUIDEVIEW: {
          if ("layout/layout_read_game_guide_view_0".equals(tag)) {
            return new LayoutReadGameGuideViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_read_game_guide_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTREADGAMEMAINVIEW: {
          if ("layout/layout_read_game_main_view_0".equals(tag)) {
            return new LayoutReadGameMainViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_read_game_main_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTREADGAMEREWARDSVIEW: {
          if ("layout/layout_read_game_rewards_view_0".equals(tag)) {
            return new LayoutReadGameRewardsViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_read_game_rewards_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTREADGAMESINGLEREWARDSVIEW: {
          if ("layout/layout_read_game_single_rewards_view_0".equals(tag)) {
            return new LayoutReadGameSingleRewardsViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_read_game_single_rewards_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTREADGAMESINGLEREWARDSVIEWITEM: {
          if ("layout/layout_read_game_single_rewards_view_item_0".equals(tag)) {
            return new LayoutReadGameSingleRewardsViewItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_read_game_single_rewards_view_item is invalid. Received: " + tag);
        }
        // The pad and phone card layouts, numbers 79 and 80, differ only in the word pad or phone
        // within the tag. A phone-layout view passed with the pad id fails this equals check and
        // throws, rather than being given the pad binding.
        case  LAYOUT_PLANLISTV3CARDDESCRIBEPADVIEW: {
          if ("layout/plan_list_v3_card_describe_pad_view_0".equals(tag)) {
            return new PlanListV3CardDescribePadViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for plan_list_v3_card_describe_pad_view is invalid. Received: " + tag);
        }
        case  LAYOUT_PLANLISTV3CARDDESCRIBEPHONEVIEW: {
          if ("layout/plan_list_v3_card_describe_phone_view_0".equals(tag)) {
            return new PlanListV3CardDescribePhoneViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for plan_list_v3_card_describe_phone_view is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFILTERCOURSE: {
          if ("layout/view_filter_course_0".equals(tag)) {
            return new ViewFilterCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_filter_course is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSTUDYCENTERTASKITEM: {
          if ("layout/view_study_center_task_item_0".equals(tag)) {
            return new ViewStudyCenterTaskItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_study_center_task_item is invalid. Received: " + tag);
        }
        // Case 83 is the highest number in the lookup. A further layout would take 84 with its own
        // constant, put and case, because all three are needed for getDataBinder to reach it.
        case  LAYOUT_VIEWTHEMEACTIVITYREWARDLAYOUT: {
          if ("layout/view_theme_activity_reward_layout_0".equals(tag)) {
            return new ViewThemeActivityRewardLayoutBindingImpl(component, view);
          }
          // Like every case, this one ends in a throw, so no known layout can fall through to the
          // closing return.
          throw new IllegalArgumentException("The tag for view_theme_activity_reward_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not one of this module's 83 layouts, because every known
    // id returns or throws inside the switch. The null tells the caller that this mapper has no
    // binding for the id.
    return null;
  }

  /**
   * Builds a binding from several root views, which only item_plan_list_v3_evaluation_pad supports
   * here. A null or empty array returns null before any lookup. Only the tag of views[0] is
   * checked, and the remaining views are passed to the binding without a tag check.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This check must come before views[0] is read below. Without it, an empty array would throw
    // ArrayIndexOutOfBoundsException and a null array would throw NullPointerException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as in the single-view overload: ids from elsewhere give 0 and drop through to
    // return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // The null-tag rule applies even to known layouts that have no case in the switch below. A
      // tagless first view passed with, say, R.layout.item_text_content throws here instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only one case is listed. Any of the other 82 known layouts passes the tag check above,
      // matches nothing here and returns null, just as an unknown id does.
      switch(localizedLayoutId) {
        // Trace: views {a, b}, with a tagged "layout/item_plan_list_v3_evaluation_pad_0" and
        // layoutId R.layout.item_plan_list_v3_evaluation_pad, gives number 35 and this case. The
        // result is a binding built from both views. If a carries a different tag, the exception
        // below names the tag it received.
        case  LAYOUT_ITEMPLANLISTV3EVALUATIONPAD: {
          if ("layout/item_plan_list_v3_evaluation_pad_0".equals(tag)) {
            return new ItemPlanListV3EvaluationPadBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for item_plan_list_v3_evaluation_pad is invalid. Received: " + tag);
        }
      }
    }
    // Returned for an unknown id and for known layouts that have no multi-view case.
    return null;
  }

  /**
   * Reverse of the tag check: turns a root-view tag string into its R.layout id. Null and unknown
   * tags both give 0, so 0 means "not found" and callers cannot tell the two apart. Example:
   * "layout/view_filter_course_0" gives R.layout.view_filter_course, while
   * "layout/view_filter_course_1" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null is handled before the map is touched. The first call with a non-null tag triggers class
    // initialization of InnerLayoutIdLookup, which builds its 83-entry map at that moment.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a missing key, and unboxing that null directly into int would
    // throw NullPointerException. The conditional below substitutes 0 first.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a variable id into its name through InnerBrLookup: 0 gives "_all" and 1 gives "data".
   * SparseArray.get returns null for any other id, such as 2 or -1, so callers must expect a null
   * name.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Returns a new list on every call, holding four freshly constructed mappers, so each caller
   * owns its list and can change it without affecting later calls. The initial capacity of 4
   * matches the four adds, so the list never grows.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // The list keeps the order of the adds: the androidx base-adapters mapper first, followed by
    // the three mappers from other packages.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.evrirex.lib.contentbase.DataBinderMapperImpl());
    result.add(new com.evrirex.parentsmeeting.module.browser.DataBinderMapperImpl());
    result.add(new com.evrirex.unitybridge.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: its static block runs on first access, which happens in convertBrIdToString. The
   * two-entry table is therefore built only when a variable id is first converted, not when the
   * outer mapper is created.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 2 matches the two entries below, and their ids 0 and 1 leave no gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 maps to the name "_all", which is what convertBrIdToString(0) returns.
      sKeys.put(0, "_all");
      // Id 1 maps to "data". Every id other than 0 and 1 is absent from the table and yields null.
      sKeys.put(1, "data");
    }
  }

  /**
   * Holder for the tag-to-layout table read by getLayoutId. Java initializes this class on first
   * use, so the 83 string keys are built on the first getLayoutId call with a non-null tag rather
   * than when the mapper is loaded.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested 83 up to a table of 128 buckets. With the default load factor
     * of 0.75, that table resizes only past 96 entries, so all 83 entries fit without resizing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(83);

    static {
      // Keys are exactly the tag strings that getDataBinder compares against, so a tag accepted
      // there maps back to the same layout here. For example,
      // "layout/activity_a_qiu_home_layout_0" gives R.layout.activity_a_qiu_home_layout.
      sKeys.put("layout/activity_a_qiu_home_layout_0", R.layout.activity_a_qiu_home_layout);
      sKeys.put("layout/activity_course_study_v3_0", R.layout.activity_course_study_v3);
      sKeys.put("layout/activity_excellent_list_0", R.layout.activity_excellent_list);
      sKeys.put("layout/activity_live_back_point_0", R.layout.activity_live_back_point);
      sKeys.put("layout/activity_plan_list_v3_layout_0", R.layout.activity_plan_list_v3_layout);
      sKeys.put("layout/activity_read_game_0", R.layout.activity_read_game);
      sKeys.put("layout/activity_sc_my_class_schedule_0", R.layout.activity_sc_my_class_schedule);
      sKeys.put("layout/activity_study_center_happy_exploring_0", R.layout.activity_study_center_happy_exploring);
      sKeys.put("layout/activity_study_center_metadata_detail_0", R.layout.activity_study_center_metadata_detail);
      sKeys.put("layout/activity_study_center_plan_detail_0", R.layout.activity_study_center_plan_detail);
      sKeys.put("layout/activity_study_center_plan_detail_v2_0", R.layout.activity_study_center_plan_detail_v2);
      sKeys.put("layout/activity_study_center_plan_list_v2_0", R.layout.activity_study_center_plan_list_v2);
      sKeys.put("layout/activity_study_room_list_0", R.layout.activity_study_room_list);
      sKeys.put("layout/activity_study_room_list2_0", R.layout.activity_study_room_list2);
      sKeys.put("layout/activity_study_room_list_v3_0", R.layout.activity_study_room_list_v3);
      sKeys.put("layout/activity_unfinished_task_layout_0", R.layout.activity_unfinished_task_layout);
      sKeys.put("layout/dialog_consumer_goods_0", R.layout.dialog_consumer_goods);
      sKeys.put("layout/fragment_study_center_guide_0", R.layout.fragment_study_center_guide);
      sKeys.put("layout/item_consumer_goods_pad_0", R.layout.item_consumer_goods_pad);
      sKeys.put("layout/item_consumer_goods_parent_0", R.layout.item_consumer_goods_parent);
      sKeys.put("layout/item_course_study_v3_0", R.layout.item_course_study_v3);
      sKeys.put("layout/item_lecture_reading_partner_view_0", R.layout.item_lecture_reading_partner_view);
      sKeys.put("layout/item_live_back_point_0", R.layout.item_live_back_point);
      sKeys.put("layout/item_middle_school_plan_detail_0", R.layout.item_middle_school_plan_detail);
      sKeys.put("layout/item_middle_school_plan_exam_0", R.layout.item_middle_school_plan_exam);
      sKeys.put("layout/item_middle_school_plan_normal_0", R.layout.item_middle_school_plan_normal);
      sKeys.put("layout/item_middle_school_plan_preparation_0", R.layout.item_middle_school_plan_preparation);
      sKeys.put("layout/item_plan_list_live_video_0", R.layout.item_plan_list_live_video);
      sKeys.put("layout/item_plan_list_v3_consumer_goods_0", R.layout.item_plan_list_v3_consumer_goods);
      sKeys.put("layout/item_plan_list_v3_container_layout_0", R.layout.item_plan_list_v3_container_layout);
      sKeys.put("layout/item_plan_list_v3_default_view_0", R.layout.item_plan_list_v3_default_view);
      sKeys.put("layout/item_plan_list_v3_detail_0", R.layout.item_plan_list_v3_detail);
      sKeys.put("layout/item_plan_list_v3_evaluation_0", R.layout.item_plan_list_v3_evaluation);
      sKeys.put("layout/item_plan_list_v3_evaluation_item_0", R.layout.item_plan_list_v3_evaluation_item);
      // The evaluation-pad tag resolves like any other. getLayoutId makes no distinction between
      // layouts built from one view and layouts built from several.
      sKeys.put("layout/item_plan_list_v3_evaluation_pad_0", R.layout.item_plan_list_v3_evaluation_pad);
      sKeys.put("layout/item_plan_list_v3_good_fold_status_0", R.layout.item_plan_list_v3_good_fold_status);
      sKeys.put("layout/item_plan_list_v3_live_layout_0", R.layout.item_plan_list_v3_live_layout);
      sKeys.put("layout/item_plan_list_v3_live_pad_0", R.layout.item_plan_list_v3_live_pad);
      sKeys.put("layout/item_plan_list_v3_no_more_view_0", R.layout.item_plan_list_v3_no_more_view);
      sKeys.put("layout/item_plan_list_v3_preparation_0", R.layout.item_plan_list_v3_preparation);
      sKeys.put("layout/item_plan_list_v3_preparation_item_0", R.layout.item_plan_list_v3_preparation_item);
      sKeys.put("layout/item_plan_list_v3_preparation_pad_0", R.layout.item_plan_list_v3_preparation_pad);
      sKeys.put("layout/item_plan_list_v3_task_hits_0", R.layout.item_plan_list_v3_task_hits);
      sKeys.put("layout/item_plan_list_v3_theme_card_layout_0", R.layout.item_plan_list_v3_theme_card_layout);
      sKeys.put("layout/item_plan_new_mode_list_live_video_0", R.layout.item_plan_new_mode_list_live_video);
      sKeys.put("layout/item_plan_pre_read_layout_0", R.layout.item_plan_pre_read_layout);
      sKeys.put("layout/item_plan_record_mixed_0", R.layout.item_plan_record_mixed);
      sKeys.put("layout/item_plan_task_detail_layout_0", R.layout.item_plan_task_detail_layout);
      sKeys.put("layout/item_plan_task_other_layout_0", R.layout.item_plan_task_other_layout);
      sKeys.put("layout/item_plan_task_pre_read_layout_0", R.layout.item_plan_task_pre_read_layout);
      sKeys.put("layout/item_read_game_assess_0", R.layout.item_read_game_assess);
      sKeys.put("layout/item_read_game_assess_item_0", R.layout.item_read_game_assess_item);
      sKeys.put("layout/item_read_game_assess_single_item_0", R.layout.item_read_game_assess_single_item);
      sKeys.put("layout/item_read_game_before_class_0", R.layout.item_read_game_before_class);
      sKeys.put("layout/item_read_game_before_class_detail_0", R.layout.item_read_game_before_class_detail);
      sKeys.put("layout/item_read_game_interim_report_0", R.layout.item_read_game_interim_report);
      sKeys.put("layout/item_read_game_last_lecture_0", R.layout.item_read_game_last_lecture);
      sKeys.put("layout/item_read_game_lecture_0", R.layout.item_read_game_lecture);
      sKeys.put("layout/item_read_game_next_lecture_0", R.layout.item_read_game_next_lecture);
      sKeys.put("layout/item_read_game_recording_consumer_goods_0", R.layout.item_read_game_recording_consumer_goods);
      sKeys.put("layout/item_read_game_report_profile_0", R.layout.item_read_game_report_profile);
      sKeys.put("layout/item_read_game_reward_0", R.layout.item_read_game_reward);
      sKeys.put("layout/item_read_game_secondary_icon_0", R.layout.item_read_game_secondary_icon);
      sKeys.put("layout/item_read_game_study_model_type_0", R.layout.item_read_game_study_model_type);
      sKeys.put("layout/item_read_game_theme_activity_entry_layout_0", R.layout.item_read_game_theme_activity_entry_layout);
      sKeys.put("layout/item_study_center_task_live_video_0", R.layout.item_study_center_task_live_video);
      sKeys.put("layout/item_study_center_v3_plan_detail_live_0", R.layout.item_study_center_v3_plan_detail_live);
      sKeys.put("layout/item_study_center_v3_plan_detail_prepare_0", R.layout.item_study_center_v3_plan_detail_prepare);
      sKeys.put("layout/item_text_content_0", R.layout.item_text_content);
      sKeys.put("layout/layout_read_game_beginner_rewards_view_0", R.layout.layout_read_game_beginner_rewards_view);
      sKeys.put("layout/layout_read_game_blind_box_rewards_view_0", R.layout.layout_read_game_blind_box_rewards_view);
      sKeys.put("layout/layout_read_game_blind_box_rewards_view_item_0", R.layout.layout_read_game_blind_box_rewards_view_item);
      sKeys.put("layout/layout_read_game_get_rewards_view_item_0", R.layout.layout_read_game_get_rewards_view_item);
      sKeys.put("layout/layout_read_game_guide_view_0", R.layout.layout_read_game_guide_view);
      sKeys.put("layout/layout_read_game_main_view_0", R.layout.layout_read_game_main_view);
      sKeys.put("layout/layout_read_game_rewards_view_0", R.layout.layout_read_game_rewards_view);
      sKeys.put("layout/layout_read_game_single_rewards_view_0", R.layout.layout_read_game_single_rewards_view);
      sKeys.put("layout/layout_read_game_single_rewards_view_item_0", R.layout.layout_read_game_single_rewards_view_item);
      sKeys.put("layout/plan_list_v3_card_describe_pad_view_0", R.layout.plan_list_v3_card_describe_pad_view);
      sKeys.put("layout/plan_list_v3_card_describe_phone_view_0", R.layout.plan_list_v3_card_describe_phone_view);
      sKeys.put("layout/view_filter_course_0", R.layout.view_filter_course);
      sKeys.put("layout/view_study_center_task_item_0", R.layout.view_study_center_task_item);
      // Last of the 83 entries, with the same count and layout names as INTERNAL_LAYOUT_ID_LOOKUP.
      // A layout added to that table but not to this one would still bind through getDataBinder,
      // while getLayoutId would return 0 for its tag.
      sKeys.put("layout/view_theme_activity_reward_layout_0", R.layout.view_theme_activity_reward_layout);
    }
  }
}
