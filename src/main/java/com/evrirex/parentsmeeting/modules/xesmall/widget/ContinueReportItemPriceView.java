/*
 * Compound view for one course row on a "continue report" screen: course name with term badges,
 * class time, current and original price, and a button that starts ordering. Every constructor
 * inflates the layout and looks up the child views once. After that, fillData can be called
 * repeatedly to bind a CourseDetailEntity. Paid and unpaid states differ in price colour and
 * button visibility. The button opens the order confirmation screen either at once or, when a
 * positive delay is given, from the delay dialog's callback.
 */
package com.evrirex.parentsmeeting.modules.xesmall.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.dialog.DelayRequestDialog;
import com.evrirex.common.util.BusinessUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.biz.trade.OrderConfirmActivity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderPayEntity;
import com.evrirex.parentsmeeting.widget.VericalImageSpan;

/**
 * The layout is inflated straight into this LinearLayout, so the children become direct children
 * of this view.
 */
public class ContinueReportItemPriceView extends LinearLayout {
    private LayoutInflater inflater;
    // 课程名
    private TextView courseNameView;
    // 上课时间
    private TextView classTimeView;
    // 课程价格
    private TextView priceView;
    // 课程原价
    private TextView originalPriceView;
    // 继续报名按钮
    private TextView continueReportBtn;

    public ContinueReportItemPriceView(Context context) {
        this(context, null);
    }

    public ContinueReportItemPriceView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContinueReportItemPriceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Four-argument constructor exists only on API 21+, hence the annotation; it runs the same
     * initialisation.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ContinueReportItemPriceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Inflation must come before the findViewById calls, since the child views only exist after
     * it.
     */
    private void initView() {
        inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.item_continue_union_report_price, this);
        setOrientation(LinearLayout.VERTICAL);
        //课程详情的label布局
        courseNameView = (TextView) findViewById(R.id.tv_continue_report_detail_course_name);
        classTimeView = (TextView) findViewById(R.id.tv_continue_report_detail_class_time);
        priceView = (TextView) findViewById(R.id.tv_continue_report_detail_price);
        originalPriceView = (TextView)
                findViewById(R.id.tv_continue_report_detail_price_original);
        continueReportBtn = (TextView) findViewById(R.id.btn_continue_report_detail_commit);

    }

    /**
     * hasPayed selects black versus red price text and hides the button; remindSec is the delay in
     * seconds passed on when the button is clicked. A null entity leaves the current content
     * untouched.
     */
    public void fillData(final CourseDetailEntity courseDetailEntity, boolean hasPayed, int remindSec) {
        if (courseDetailEntity == null) {
            return;
        }
        //课程详情的label布局
        setNameInfo(courseNameView, courseDetailEntity);
        String liveShowTime = courseDetailEntity.getLiveShowTime();
        if (!TextUtils.isEmpty(liveShowTime)) {
            classTimeView.setVisibility(View.VISIBLE);
            classTimeView.setText(liveShowTime);
        } else {
            // INVISIBLE rather than GONE keeps the time row's space, so the layout height is the
            // same with or without a time.
            classTimeView.setVisibility(View.INVISIBLE);
        }
        // Clearing first matters because the price is built with append; without it, rebinding
        // would add onto the previous text.
        priceView.setText("");
        if (hasPayed) {
            // Only the "¥" sign is set to 13dp (the true flag means dip units); the number that
            // follows keeps the TextView's own size and colour.
            SpannableString spanString = new SpannableString("¥");
            spanString.setSpan(new AbsoluteSizeSpan(13, true), 0,
                    1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")),
                    0, spanString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            priceView.setTextColor(getResources().getColor(R.color.COLOR_000000));
            priceView.append(spanString);
            priceView.append(String.valueOf(courseDetailEntity.getCoursePrice()));
        } else {
            SpannableString spanString = new SpannableString("¥");
            spanString.setSpan(new AbsoluteSizeSpan(13, true), 0,
                    1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#F13232")),
                    0, spanString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            priceView.setTextColor(getResources().getColor(R.color.COLOR_F13232));
            priceView.append(spanString);
            priceView.append(String.valueOf(courseDetailEntity.getCoursePrice()));
        }
        // The original price appears only when it is positive and above the current price.
        // Example: original 199, price 99 shows a struck "¥199"; original 0 or equal to the price
        // hides it.
        if (courseDetailEntity.getCourseOrignPrice() > 0 &&
                (courseDetailEntity.getCoursePrice() < courseDetailEntity.getCourseOrignPrice())) {
            originalPriceView.setVisibility(View.VISIBLE);
            originalPriceView.setText("¥" + courseDetailEntity.getCourseOrignPrice());
            // The strike-through flag is OR-ed into the existing paint flags so other flags stay
            // set.
            originalPriceView.getPaint().setFlags(originalPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            originalPriceView.setVisibility(View.GONE);
        }

        if (hasPayed) {
            continueReportBtn.setVisibility(View.GONE);
        } else {
            continueReportBtn.setVisibility(View.VISIBLE);
            continueReportBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // The order ids are derived from the entity at click time, then passed
                    // unchanged to either the immediate or the delayed open.
                    String ids = OrderPayEntity.getRequestOrderCourseIds(courseDetailEntity);
                    if (!interceptRequestForDelay(remindSec, ids)) {
                        OrderConfirmActivity.openOrderConfirmActivity(getContext(), ids, 100, "continuereport");
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }


    /**
     * 显示一个延迟框
     *
     * @param timeSeconds：延迟时间
     */
    private boolean interceptRequestForDelay(int timeSeconds, final String ids) {
        if (timeSeconds > 0) {
            DelayRequestDialog checkBindDialog = new DelayRequestDialog(getContext(),
                    (BaseApplication) BaseApplication.getContext(), false, timeSeconds);
            checkBindDialog.showDialog();
            checkBindDialog.scheduleDealyForCallBack(new DelayRequestDialog.DelayCallBackListener() {
                @Override
                public void onDelayEndListener() {
                    OrderConfirmActivity.openOrderConfirmActivity(getContext(), ids, 100, "continuereport");
                }
            });
            return true;
        }
        return false;
    }

    /**
     * 设置课程名字信息
     *
     * @param tv
     * @param data
     */
    private void setNameInfo(TextView tv, CourseDetailEntity data) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        tv.setText("");
        String termNames = data.getTermName();
        if (!TextUtils.isEmpty(termNames)) {
            String[] terms = termNames.split(",");
            for (int i = 0; i < terms.length; i++) {
                Drawable drawable = BusinessUtils.createTermDrawableFromCache(terms[i]);
                if (drawable != null) {
                    VericalImageSpan imgSpan = new VericalImageSpan(drawable);
                    SpannableString spanString = new SpannableString("xq ");
                    spanString.setSpan(imgSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(spanString);
                }
            }
        }
        builder.append(data.getCourseName());
        tv.setText(builder);

    }


}
