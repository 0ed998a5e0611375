/*
 * Shows the after-sale service choices for an order (change time or teacher, change difficulty
 * version, refund) together with a customer-service link. onCreate reads the order extras, binds
 * the views, then asks OrderDetailBll for the order's course data with load task 100. The callback
 * stores the returned entity and calls fillData, which enables and styles each option from its
 * server status. Each option's click handler branches on hasMoreCourse: with several student
 * products it opens OrderChooseDropCourseActivity with a type code (1, 2 or 3), otherwise it goes
 * straight to the single-course screen. The activity registers with EventBus in onCreate and
 * unregisters in onDestroy, and it sends page-start and page-end analytics from onResume and
 * onPause.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity;

import com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.select.OrderChooseDropCourseActivity;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesActivity;
import com.evrirex.common.route.ReflexCenter;
import com.evrirex.common.route.EvriRexRouter;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.BusinessUtils;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.business.OrderDetailBll;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderChooseServiceEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.SubjectUtil;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.widget.AppTitleBar;
import com.evrirex.ui.widget.CustomClickSpan;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderChooseServiceActivity extends XesActivity {
    private RelativeLayout rlChangeTimeTeacher;
    private RelativeLayout rlChangeEasyVersion;
    private RelativeLayout rlServiceRefund;
    private String stuProductIds; // 学生课程id
    private String courseIds;
    private String orderNum;
    /**
     * Read twice: onCreate uses a default of 100, then initData reads it again with a default of
     * 0. When the extra is absent, the value left in place is therefore 0.
     */
    private int productType;
    private OrderDetailBll mOrderDetailBll;
    private TextView tvAskService;
    private TextView tvChangeTime;
    private TextView tvChangeVersion;
    private TextView tvContinueReturn;
    /**
     * Stays null until dataCallBack runs. hasMoreCourse treats null as a single course, and the
     * version click handler checks for null before reading diffOutlineCourse.
     */
    private OrderChooseServiceEntity orderChooseServiceEntity;
    private DataLoadEntity dataLoadEntity;
    private TextView tvSubName;
    private TextView tvCourseName;
    private TextView tvCourseStartEndTime;
    private TextView tvMainTeaName;
    private TextView tvForeignTeaName;
    private TextView tvCoachTeaName;
    private ImageView mIvChangeTimeImage;
    private ImageView mIvChangeVersionImage;
    private TextView tvChangeTimeReason;
    private TextView tvChangeVersionReason;
    /**
     * 换时间老师箭头图标
     */
    private ImageView ivSameOutlineArrow;
    /**
     * 换版本标签箭头图标
     */
    private ImageView ivDiffOutlineArrow;
    /**
     * Defaults to true when the extra is absent. It decides whether the refund row is enabled and
     * dimmed after loading, and whether a refund click shows a toast.
     */
    private boolean isCanReturn;
    private View courseCardView;
    private TextView tvRefundIntro;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_choose_service);
        // Registered here and unregistered in onDestroy, so the subscription lasts for the
        // activity's whole lifetime.
        EventBus.getDefault().register(this);
        stuProductIds = this.getIntent().getStringExtra("stuProductIds");
        courseIds = this.getIntent().getStringExtra("courseids");
        productType = this.getIntent().getIntExtra("productType", 100);
        isCanReturn = this.getIntent().getBooleanExtra("iscanreturn", true);
        orderNum = this.getIntent().getStringExtra("orderNum");
        // Views are bound before the data request starts, because the request's callback fills
        // those views through fillData.
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        courseCardView = findViewById(R.id.item_drop_just_course_card_rl);
        tvSubName = findViewById(R.id.item_drop_just_course_card_tv_subjname);
        tvCourseName = findViewById(R.id.item_drop_just_course_card_tv_coursename);
        tvCourseStartEndTime = findViewById(R.id.item_drop_just_course_card_tv_start_end_time);
        tvMainTeaName = findViewById(R.id.item_drop_just_course_card_tv_main_tea_text);
        tvForeignTeaName = findViewById(R.id.item_drop_just_course_card_tv_foreigh_tea_text);
        tvCoachTeaName = findViewById(R.id.item_drop_just_course_card_tv_coach_tea_text);
        tvChangeTime = findViewById(R.id.ay_order_choose_service_tv_change_time);
        mIvChangeTimeImage = findViewById(R.id.iv_cross_change_course_time_image);
        tvChangeVersion = findViewById(R.id.ay_order_choose_service_tv_change_version);
        ivSameOutlineArrow = findViewById(R.id.iv_xesmall_change_course_or_teacher_arrow);
        ivDiffOutlineArrow = findViewById(R.id.iv_xesmall_cross_change_course_arrow);
        mIvChangeVersionImage = findViewById(R.id.iv_cross_difficulty_version_change_course_image);
        tvContinueReturn = findViewById(R.id.ay_order_choose_service_tv_refund);
        tvChangeTimeReason = findViewById(R.id.ay_order_choose_service_tv_change_time_reason);
        tvChangeVersionReason = findViewById(R.id.ay_order_choose_service_tv_change_version_reason);
        rlChangeTimeTeacher = findViewById(R.id.rl_activity_order_choose_service_change_time_teacher);
        rlChangeEasyVersion = findViewById(R.id.rl_activity_order_choose_service_change_easy_version);
        rlServiceRefund = findViewById(R.id.rl_activity_order_choose_service_refund);
        tvAskService = findViewById(R.id.ay_order_choose_service_tv_ask_service);
        tvRefundIntro = findViewById(R.id.tv_choose_service_refund_introduction);
        // The two change rows stay disabled until fillData decides their state. The refund row is
        // not disabled here, so it can be clicked before data arrives. At that point hasMoreCourse
        // is false, and the click takes the single-course refund path.
        rlChangeTimeTeacher.setEnabled(false);
        rlChangeEasyVersion.setEnabled(false);

    }

    private void initData() {
        mTitleBar = new AppTitleBar(this, "选择服务");
        productType = this.getIntent().getIntExtra("productType", 0);
        // Created only once, and only if it does not exist yet. It is passed to the request so the
        // loader can show network-error and empty-data tips inside the content layout.
        if (dataLoadEntity == null) {
            dataLoadEntity = new DataLoadEntity(R.id.activity_order_choose_service_rl_content, 1)
                    .setWebErrorTip(R.string.web_error_tip_study_center)
                    .setDataIsEmptyTip(R.string.data_is_empty_tip_study_center);
        }
        mOrderDetailBll = new OrderDetailBll(mContext);
        // The first argument, 100, is the load task. dataCallBack matches it to call fillData.
        mOrderDetailBll.getCheckStuOrderCourses(100, productType, stuProductIds, dataLoadEntity, dataCallBack);
    }

    private void initListener() {
        tvAskService.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Logs the click with the order number and course ids before handing off. The
                // other click handlers in this class do the same.
                XrsBury.clickBury(mContext.getResources().getString(R.string.mall_click_05_14_004), orderNum, courseIds);
                // The customer-service screen is opened by reflection, passing the class name,
                // method name, parameter types and arguments as separate arrays.
                ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.personals.PersonalsEnter", "openCustomServiceBackActivity",
                        new Class[]{Context.class},
                        new Object[]{mContext});
                // Saves a true flag under this key in the user-scoped shared data after the
                // customer-service screen is opened.
                mShareDataManager.put("user_un_reading_is_customer_service", true, ShareDataManager.SHAREDATA_USER);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        rlChangeTimeTeacher.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                XrsBury.clickBury(mContext.getResources().getString(R.string.mall_click_05_14_001), orderNum, courseIds);
                // With more than one student product, the user first picks a course on the
                // selection screen. Type 1 marks this request as a change of time or teacher.
                if (hasMoreCourse()) {
                    Intent intent = new Intent(OrderChooseServiceActivity.this, OrderChooseDropCourseActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("stuProductIds", stuProductIds);
                    intent.putExtra("courseids", courseIds);
                    intent.putExtra("orderNum", orderNum);
                    startActivity(intent);
                } else {
                    // Single course: the same-outline adjust screen is opened by reflection with
                    // this activity and the student product ids.
                    ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.studycenter.activity.AdjustSameOutlineCourseActivity", "intentTo",
                            new Class[]{Activity.class, String.class},
                            new Object[]{OrderChooseServiceActivity.this, stuProductIds});
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        rlChangeEasyVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                XrsBury.clickBury(mContext.getResources().getString(R.string.mall_click_05_14_002), orderNum, courseIds);
                if (hasMoreCourse()) {
                    Intent intent = new Intent(OrderChooseServiceActivity.this, OrderChooseDropCourseActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("stuProductIds", stuProductIds);
                    intent.putExtra("courseids", courseIds);
                    intent.putExtra("orderNum", orderNum);
                    startActivity(intent);
                } else {
                    // Without loaded data there is no rule id to pass. The click is still tracked
                    // before returning, so the tracking call runs on every exit path.
                    if (orderChooseServiceEntity == null || orderChooseServiceEntity.diffOutlineCourse == null) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    // The rule id is turned into a String by concatenation. The boolean argument
                    // is passed as false.
                    ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.studycenter.activity.CrossDifficultyAdjustCourseActivity", "openDifficultyCrossableCourseListFromXesmall",
                            new Class[]{Context.class, boolean.class, String.class, String.class},
                            new Object[]{OrderChooseServiceActivity.this, false, orderChooseServiceEntity.diffOutlineCourse.ruleId + "", stuProductIds});
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        rlServiceRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                XrsBury.clickBury(mContext.getResources().getString(R.string.mall_click_05_14_003), orderNum, courseIds);
                // After fillData, a row with isCanReturn false is disabled, and Android does not
                // deliver clicks to disabled views. So this toast can only appear when the row is
                // tapped before the data has loaded.
                if (!isCanReturn) {
                    XESToastUtils.showToast(mContext, "当前订单无法退费");
                } else {
                    if (hasMoreCourse()) {
                        Intent intent = new Intent(OrderChooseServiceActivity.this, OrderChooseDropCourseActivity.class);
                        // Type 3 marks a refund on the course selection screen, after types 1 and
                        // 2 for the two kinds of change.
                        intent.putExtra("type", 3);
                        intent.putExtra("stuProductIds", stuProductIds);
                        intent.putExtra("courseids", courseIds);
                        intent.putExtra("orderNum", orderNum);
                        startActivity(intent);
                    } else {
                        // Single course: goes straight to the refund screen with the product type
                        // and order data.
                        DropCourseActivity.openDropJustCourseActivity(OrderChooseServiceActivity.this, stuProductIds, productType, orderNum, courseIds);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * True only when the loaded entity lists two or more student product ids. A null entity or a
     * null list counts as a single course.
     */
    private boolean hasMoreCourse() {
        return orderChooseServiceEntity != null && orderChooseServiceEntity.stuProductIds != null && orderChooseServiceEntity.stuProductIds.size() > 1;
    }

    AbstractBusinessDataCallBack dataCallBack = new AbstractBusinessDataCallBack() {

        @Override
        public void onDataSucess(Object... objects) {
            // The callback receives the load task at index 0 and the entity at index 1. The entity
            // is stored before branching, so both task codes replace it.
            int loadtask = (int) objects[0];
            orderChooseServiceEntity = (OrderChooseServiceEntity) objects[1];
            if (loadtask == 100) {
                fillData();
            } else if (loadtask == 200) {
                // For task 200, only product type 202 ends the screen, with result code 1 returned
                // to the caller. Other product types leave the screen open.
                if (productType == 202) {
                    setResult(1);
                    finish();
                }
            }
        }
    };

    /**
     * On failure it shows the server message and closes the screen, unless the screen is already
     * finishing. On success it does nothing.
     */
    AbstractBusinessDataCallBack orderPayCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
            XESToastUtils.showToast(mContext, failMsg);
            if (!isFinishing()) {
                finish();
            }
        }

        @Override
        public void onDataSucess(Object... objects) {

        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page-view record that onResume starts, using the same key, order number and
        // course ids.
        XrsBury.pageEndBury(mContext.getResources().getString(R.string.mall_pv_080), orderNum, courseIds);
    }

    @Override
    protected void onResume() {
        super.onResume();
        XrsBury.pageStartBury(mContext.getResources().getString(R.string.mall_pv_080), orderNum, courseIds);
    }

    @Override
    public void finish() {
        super.finish();
    }

    private void fillData() {
        // Everything is reset to disabled and grey first; the last lines of this method re-enable
        // rows from their status. A repeated call therefore always starts from the same neutral
        // state.
        rlChangeTimeTeacher.setEnabled(false);
        rlChangeEasyVersion.setEnabled(false);
        rlServiceRefund.setEnabled(false);
        int grayColor = Color.parseColor("#adb4be");// 浅灰色
        int darkColor = Color.parseColor("#212831");//深颜色

        tvChangeTime.setAlpha(0.45f);
        tvChangeVersion.setAlpha(0.45f);
        rlServiceRefund.setAlpha(0.45f);
        tvContinueReturn.setTextColor(grayColor);
        tvChangeTime.setTextColor(grayColor);
        tvChangeVersion.setTextColor(grayColor);

        // When the server sends no refund text, a built-in sentence is used instead. That sentence
        // ends with the link title searched for below.
        String text = orderChooseServiceEntity.refund.text;
        if (TextUtils.isEmpty(text)) {
            text = "如对课程不满意需退费，可查看《随时退费说明》";
        }
        SpannableString spannableString = new SpannableString(text);
        // The clickable span opens the browser module with the refund URL from the loaded entity.
        // It reads the entity when tapped, not when the span is built.
        CustomClickSpan customClickSpan1 = new CustomClickSpan(mContext, Color.parseColor("#EB002A"), new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                XrsBury.clickBury(mContext.getResources().getString(R.string.mall_click_05_33_001), orderNum, courseIds);
                Bundle bundle = new Bundle();
                bundle.putString("url", orderChooseServiceEntity.refund.url);
                EvriRexRouter.startModule(mContext, "/module/Browser", bundle);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // The span is set only if the title appears in the text. For example, the fallback
        // sentence contains it at its end, so those eight characters become the link; server text
        // without it stays plain.
        int pos = text.indexOf("《随时退费说明》");
        // A transparent highlight stops the tapped link from flashing a coloured background.
        tvRefundIntro.setHighlightColor(getResources().getColor(R.color.transparent));
        if (pos > -1) {
            spannableString.setSpan(customClickSpan1, pos, pos + "《随时退费说明》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Without LinkMovementMethod, the TextView would not send touches to the clickable span.
        tvRefundIntro.setMovementMethod(LinkMovementMethod.getInstance());
        tvRefundIntro.setText(spannableString);

        // The course card describes one product, so it is hidden when the order covers several.
        if (hasMoreCourse()) {
            courseCardView.setVisibility(View.GONE);
        } else {
            courseCardView.setVisibility(View.VISIBLE);
            tvSubName.setText(orderChooseServiceEntity.productInfo.subjectName);
            tvSubName.setBackground(BusinessUtils.createDrawable(orderChooseServiceEntity.productInfo.subjectName));
            tvCourseName.setText(orderChooseServiceEntity.productInfo.productName);
            tvCourseStartEndTime.setText(orderChooseServiceEntity.productInfo.showName);

            List<OrderChooseServiceEntity.TeacherInfo> teacherInfos = orderChooseServiceEntity.productInfo.teacherInfos;
            if (teacherInfos != null && teacherInfos.size() > 0) {
                tvMainTeaName.setVisibility(View.VISIBLE);
                int type = teacherInfos.get(0).teacherType;
                String teaType = SubjectUtil.getTeaType(mContext, type);
                String teaName = teacherInfos.get(0).teacherName;
                // Shows the first teacher's type label and name, and adds "等" when there are more.
                // For example, two teachers with the first named X give label + ":X等"; one teacher
                // gives label + ":X".
                tvMainTeaName.setText(teaType + ":" + (teacherInfos.size() > 1 ? (teaName + "等") : teaName));
            } else {
                tvMainTeaName.setVisibility(View.GONE);
            }

            List<OrderChooseServiceEntity.CounselorInfo> counselorInfos = orderChooseServiceEntity.productInfo.counselorInfos;
            if (counselorInfos != null && counselorInfos.size() > 0) {
                tvCoachTeaName.setVisibility(View.VISIBLE);
                int type = counselorInfos.get(0).teacherType;
                String teaType = SubjectUtil.getTeaType(mContext, type);
                String teaName = counselorInfos.get(0).teacherName;
                tvCoachTeaName.setText(teaType + ":" + (counselorInfos.size() > 1 ? (teaName + "等") : teaName));
            } else {
                tvCoachTeaName.setVisibility(View.GONE);
            }

            List<OrderChooseServiceEntity.TeacherInfo> foreignInfos = orderChooseServiceEntity.productInfo.foreignInfos;
            if (foreignInfos != null && foreignInfos.size() > 0) {
                tvForeignTeaName.setVisibility(View.VISIBLE);
                String teaName = foreignInfos.get(0).teacherName;
                // Foreign teachers use the fixed label "外教" instead of a label looked up by
                // teacher type.
                tvForeignTeaName.setText("外教:" + (foreignInfos.size() > 1 ? (teaName + "等") : teaName));
            } else {
                tvForeignTeaName.setVisibility(View.GONE);
            }
        }

        // Status 1 means the change is allowed. From here on, that status sets each row's text
        // alpha, icon, arrow visibility, text colour and enabled state.
        tvChangeTime.setText(orderChooseServiceEntity.sameOutlineCourse.name);
        tvChangeVersion.setText(orderChooseServiceEntity.diffOutlineCourse.name);
        setChangeReason(tvChangeTimeReason, orderChooseServiceEntity.sameOutlineCourse.status, orderChooseServiceEntity.sameOutlineCourse.statusName, orderChooseServiceEntity.sameOutlineCourse.totalTimes, orderChooseServiceEntity.sameOutlineCourse.remainingTimes);
        setChangeReason(tvChangeVersionReason, orderChooseServiceEntity.diffOutlineCourse.status, orderChooseServiceEntity.diffOutlineCourse.statusName, orderChooseServiceEntity.diffOutlineCourse.totalTimes, orderChooseServiceEntity.diffOutlineCourse.remainingTimes);
        tvChangeTime.setAlpha(orderChooseServiceEntity.sameOutlineCourse.status == 1 ? 1.0f : 0.45f);
        Drawable drawableImage = mContext.getResources().getDrawable(orderChooseServiceEntity.sameOutlineCourse.status == 1 ? R.drawable.ic_xesmall_change_course_time_or_teacher_enable : R.drawable.ic_xesmall_change_course_time_or_teacher_disable);
        mIvChangeTimeImage.setBackground(drawableImage);
        Drawable drawableChangeVersionImage = mContext.getResources().getDrawable(orderChooseServiceEntity.diffOutlineCourse.status == 1 ? R.drawable.ic_xesmall_cross_difficulty_change_course_enable : R.drawable.ic_xesmall_cross_difficulty_change_course_disable);
        mIvChangeVersionImage.setBackground(drawableChangeVersionImage);
        tvChangeVersion.setAlpha(orderChooseServiceEntity.diffOutlineCourse.status == 1 ? 1.0f : 0.45f);
        ivSameOutlineArrow.setVisibility(orderChooseServiceEntity.sameOutlineCourse.status == 1 ? View.VISIBLE : View.GONE);
        ivDiffOutlineArrow.setVisibility(orderChooseServiceEntity.diffOutlineCourse.status == 1 ? View.VISIBLE : View.GONE);
        // The refund row depends only on the isCanReturn extra, not on any field of the loaded
        // entity.
        rlServiceRefund.setAlpha(isCanReturn ? 1.0f : 0.45f);

        // Disabled change rows use this mid grey, while the refund label falls back to the lighter
        // grey set above.
        int grayDarkColor = Color.parseColor("#878e9a");
        tvChangeTime.setTextColor(orderChooseServiceEntity.sameOutlineCourse.status == 1 ? darkColor : grayDarkColor);
        tvChangeVersion.setTextColor(orderChooseServiceEntity.diffOutlineCourse.status == 1 ? darkColor : grayDarkColor);
        tvContinueReturn.setTextColor(isCanReturn ? darkColor : grayColor);

        rlChangeTimeTeacher.setEnabled(orderChooseServiceEntity.sameOutlineCourse.status == 1);
        rlChangeEasyVersion.setEnabled(orderChooseServiceEntity.diffOutlineCourse.status == 1);
        rlServiceRefund.setEnabled(isCanReturn ? true : false);
    }

    /**
     * When status is not 1, it shows the server's reason in red. Otherwise it shows the total and
     * remaining adjustment counts, with only the numbers in red. Empty counts become "0".
     */
    private void setChangeReason(TextView reasonView, int status, String statusName, String totalTimes, String remainingTimes) {
        if (status != 1) {// 如果status  不等于 1 的话就说明不能调整 不能调整就显示原因
            reasonView.setText(statusName);
            reasonView.setTextColor(mContext.getResources().getColor(R.color.COLOR_EB002A));
        } else {
            if (TextUtils.isEmpty(totalTimes)) {
                totalTimes = "0";
            }
            if (TextUtils.isEmpty(remainingTimes)) {
                remainingTimes = "0";
            }
            totalTimes = totalTimes.trim();
            remainingTimes = remainingTimes.trim();
            reasonView.setTextColor(mContext.getResources().getColor(R.color.COLOR_858C96));
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // Two separate span objects are needed: both strings are appended into one builder,
            // and a single span object can cover only one range there.
            ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.COLOR_EB002A));
            ForegroundColorSpan redSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.COLOR_EB002A));
            // For example, totalTimes "3" and remainingTimes "1" give "共3次调课机会, 余1次". indexOf
            // finds each number right after its one-character prefix, so the spans cover exactly
            // "3" and "1".
            String tip = "共" + totalTimes.trim() + "次调课机会, ";
            SpannableString spannableString = new SpannableString(tip);
            spannableString.setSpan(redSpan, tip.indexOf(totalTimes), tip.indexOf(totalTimes) + totalTimes.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            String tip1 = "余" + remainingTimes.trim() + "次";
            SpannableString spannableString1 = new SpannableString(tip1);
            spannableString1.setSpan(redSpan1, tip1.indexOf(remainingTimes), tip1.indexOf(remainingTimes) + remainingTimes.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(spannableString);
            builder.append(spannableString1);
            reasonView.setText(builder);
        }
    }
}
