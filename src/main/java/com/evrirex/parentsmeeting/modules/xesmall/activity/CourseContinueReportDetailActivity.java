/*
 * Shows a course renewal page for the class id and course id passed in the intent. onCreate builds
 * the views, then starts a request whose callback stores the course and calls fillData. fillData
 * always fills the renewal price row. When the course carries a union course, it also fills a
 * combined-enrolment block: a discount tip, two price rows and a final price. That block's commit
 * button opens order confirmation for both course ids, either at once or after a delay dialog when
 * the course has a positive wait time. The page listens on EventBus from onCreate until onDestroy,
 * and any chapter-info refresh event closes it.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.XesActivity;
import com.evrirex.common.dialog.DelayRequestDialog;
import com.evrirex.common.event.AppEvent;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.business.CourseDetailBll;
import com.evrirex.parentsmeeting.modules.xesmall.biz.trade.OrderConfirmActivity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderPayEntity;
import com.evrirex.parentsmeeting.modules.xesmall.widget.ContinueReportItemPriceView;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.widget.AppTitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 续报课程详情页
 */
public class CourseContinueReportDetailActivity extends XesActivity {

    /**
     * Set only by getDataCallBack; fillData reads it, and the commit click reads it again at click
     * time.
     */
    private CourseDetailEntity mCourseEntity; // 课程信息
    private String mClassId;
    private String mCourseId;
    /**
     * Written only by setCountDownTime.
     */
    private TextView remindTimeView;//倒计时

    /**
     * Made visible when the loaded course has a union course, and set to GONE otherwise.
     */
    private View unionGroup; // 联报组
    private ContinueReportItemPriceView unionPartOneGroup; // 联报第一个组
    private ContinueReportItemPriceView unionPartTwoGroup; // 联报第二个组
    private ContinueReportItemPriceView continueGroup; // 续报组

    private TextView unionReportTipsView;
    private TextView unionFinalPriceView; // 最终价格
    private TextView unionFinalDiscountPriceView; // 最终优惠后的价格
    private Button unionCommitView;

    private CourseDetailBll mCourseDetailBll;
    private DataLoadEntity mDataLoadEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initView, whose findViewById lookups all come from it.
        setContentView(R.layout.activity_course_continue_report_deatil);
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; needed so OnCourseChapterInfoRefreshEvent is
        // delivered.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    private void initView() {
        mTitleBar = new AppTitleBar(this, "续报课程");

        remindTimeView = findViewById(R.id.tv_continue_report_detail_remind_time);
        unionReportTipsView = findViewById(R.id.tv_union_report_tips);
        unionGroup = findViewById(R.id.ll_union_group);
        unionPartOneGroup = findViewById(R.id.cripv_union_part_one_group);
        unionPartTwoGroup = findViewById(R.id.cripv_union_part_two_group);
        continueGroup = findViewById(R.id.cripv_continue_group);
        unionFinalPriceView = findViewById(R.id.tv_union_report_final_price);
        unionFinalDiscountPriceView = findViewById(R.id.tv_union_report_discount_price);
        unionCommitView = findViewById(R.id.btn_union_report_detail_commit);
    }

    private void initData() {
        mCourseDetailBll = new CourseDetailBll(mContext);
        // These keys must match the ones openActivity writes, including the different casing of
        // "classid" and "courseId"; a missing extra passes null into the request.
        mClassId = getIntent().getStringExtra("classid");
        mCourseId = getIntent().getStringExtra("courseId");
        getNetData();
    }

    /**
     * Delivered on the main thread, and it closes the page whatever the event holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnCourseChapterInfoRefreshEvent(AppEvent.OnCourseChapterInfoRefreshEvent event) {
        finish();
    }

    private void getNetData() {
        // Built once and reused if getNetData runs again; it ties loading, error and empty states
        // to the rl_continue_detail_content container.
        if (mDataLoadEntity == null) {
            mDataLoadEntity = new DataLoadEntity(R.id.rl_continue_detail_content, 4).
                    setWebErrorTip(R.string.web_error_tip_study_center).setDataIsEmptyTip(R.string.data_is_empty_tip_default).setOverrideBackgroundColor();
        }
        // Posts the loading state before the request starts, and the same entity is handed to the
        // request so it can report the outcome.
        CourseDetailBll.postDataLoadEvent(mDataLoadEntity.beginLoading());
        mCourseDetailBll.getContinueReportDetail(mDataLoadEntity, mClassId, mCourseId, getDataCallBack);
    }

    private void fillData() {
        // The same wait value is passed to every price row and is checked again on commit.
        int remindSec = mCourseEntity.getRequestWaitTime();

        // Passes false for the standalone renewal row; the two union rows below pass true.
        continueGroup.fillData(mCourseEntity, false, remindSec);
        final CourseDetailEntity unionCourse = mCourseEntity.getUnionCourse();
        if (unionCourse != null) {
            unionGroup.setVisibility(View.VISIBLE);

            // The red span covers only the discount part. With a union discount of 8, discount is
            // "8折" and the prefix has 7 characters, so the span runs from index 7 to 9.
            String discount = unionCourse.getUnionDiscount() + "折";
            SpannableString tipsString = new SpannableString("寒假联报，再享" + discount + "优惠");
            tipsString.setSpan(new ForegroundColorSpan(Color.parseColor("#F13232")),
                    "寒假联报，再享".length(), "寒假联报，再享".length() + discount.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            unionReportTipsView.setText(tipsString);

            unionPartOneGroup.fillData(mCourseEntity, true, remindSec);
            unionPartTwoGroup.fillData(unionCourse, true, remindSec);

            // The currency sign gets a 13dp size (the true flag means dip), and the union price is
            // appended after it as plain text. append adds to any text the view already holds.
            SpannableString symbolString = new SpannableString("¥");
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(13, true);
            symbolString.setSpan(absoluteSizeSpan, 0, symbolString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            unionFinalPriceView.append(symbolString);
            unionFinalPriceView.append(String.valueOf(unionCourse.getUnionPrice()));
            unionFinalDiscountPriceView.setText("¥" + String.valueOf(unionCourse.getDiscountPrice()));

            unionCommitView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Course ids from the main course and then the union course, joined by a
                    // comma.
                    String courseIds = OrderPayEntity.getRequestOrderCourseIds(mCourseEntity) +
                            "," + OrderPayEntity.getRequestOrderCourseIds(mCourseEntity.getUnionCourse());
                    // A true result means the delay dialog now owns navigation, so order
                    // confirmation opens here only when no delay applies.
                    if (!interceptRequestForDelay(mCourseEntity.getRequestWaitTime(), courseIds)) {
                        OrderConfirmActivity.openOrderConfirmActivity(mContext, courseIds,100,"continuereport");
                    }
                }
            });

        } else {
            unionGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true when delayRequestTime is positive: it shows a DelayRequestDialog and schedules
     * order confirmation for when the delay ends. Zero or a negative value returns false, so the
     * caller navigates immediately.
     */
    private boolean interceptRequestForDelay(int delayRequestTime, final String ids) {
        if (delayRequestTime > 0) {
            DelayRequestDialog dialog = new DelayRequestDialog(this, (BaseApplication) BaseApplication.getContext(), false, delayRequestTime);
            dialog.showDialog();
            dialog.scheduleDealyForCallBack(new DelayRequestDialog.DelayCallBackListener() {
                @Override
                public void onDelayEndListener() {
                    OrderConfirmActivity.openOrderConfirmActivity(CourseContinueReportDetailActivity.this, ids,100,"continuereport");
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Writes the two extras that initData reads back.
     */
    public static void openActivity(Context context, String classId, String courseId) {
        Intent intent = new Intent(context, CourseContinueReportDetailActivity.class);
        intent.putExtra("classid", classId);
        intent.putExtra("courseId", courseId);
        context.startActivity(intent);
    }

    /**
     * 获取课程信息，用于填充信息页面
     */
    AbstractBusinessDataCallBack getDataCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            // Only the first result is used, and it must be a CourseDetailEntity. An empty result
            // or a null entity leaves the page unfilled.
            if (objData.length > 0) {
                mCourseEntity = (CourseDetailEntity) objData[0];
                if (mCourseEntity != null) {
                    fillData(); // 填充页面内容
                }
            }
        }
    };

    /**
     * 设置倒计时
     */
    private void setCountDownTime(long day, long hours, long min, long second) {

        // Builds the renewal countdown text, colouring each number red and following it with its
        // unit. Hours, minutes and seconds are zero-padded to two digits; days are not. For
        // example, day=1, hours=5, min=3, second=9 gives "续报倒计时：还剩1天05小时03分09秒".
        int countDownColor = Color.parseColor("#f13232");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("续报倒计时：还剩");
        SpannableString spannableString = new SpannableString(day + "");
        spannableString.setSpan(new ForegroundColorSpan(countDownColor), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(spannableString);
        spannableStringBuilder.append("天");

        spannableString = new SpannableString(String.format("%02d", hours));
        spannableString.setSpan(new ForegroundColorSpan(countDownColor), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(spannableString);
        spannableStringBuilder.append("小时");

        spannableString = new SpannableString(String.format("%02d", min));
        spannableString.setSpan(new ForegroundColorSpan(countDownColor), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(spannableString);
        spannableStringBuilder.append("分");

        spannableString = new SpannableString(String.format("%02d", second));
        spannableString.setSpan(new ForegroundColorSpan(countDownColor), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(spannableString);
        spannableStringBuilder.append("秒");

        remindTimeView.setText(spannableStringBuilder);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
