/*
 * A dialog that offers to enroll in a course, optionally paired with a union course at a combined
 * price, and shows a countdown text. Call setHeight before initInfo, because initInfo applies that
 * height to the content area. initInfo also fills the name, time and price views and stores the
 * course entities and the callback. The click listeners attached in initDialogLayout read those
 * stored fields, so initInfo must run before any button is pressed. Each sign-up button opens
 * order confirmation with one or two course IDs, notifies the callback and closes the dialog. The
 * back button only closes the dialog and notifies the callback.
 */
package com.evrirex.parentsmeeting.modules.xesmall.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.logerhelper.MobAppTrack;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.CourseContinueReportActivity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.trade.OrderConfirmActivity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderPayEntity;
import com.evrirex.parentsmeeting.widget.VericalImageSpan;
import com.evrirex.ui.dialog.BaseAlertDialog;

public class ContinueReportDialog extends BaseAlertDialog {

    TextView tvUnionWinterCourseName;
    TextView tvUnionWinterCourseTime;
    TextView tvUnionWinterCoursePrice;
    TextView tvUnionSpringCourseName;
    TextView tvUnionSpringCourseTime;
    TextView tvUnionSpringCoursePrice;
    TextView tvWinterCourseName;
    TextView tvWinterCourseTime;
    TextView tvUnionPrice;
    TextView tvWinterCoursePrice;
    TextView tvUnionSignUp;
    TextView tvWinterSignUp;
    TextView tvCountdown;
    ImageButton imgBtnBack;
    LinearLayout llContent;
    LinearLayout llUnionCourse;
    /**
     * Content height in pixels applied by initInfo. It stays 0 unless setHeight is called first,
     * and then the content area gets zero height.
     */
    int height;
    TextView tvUnionDiscountHint;
    /**
     * Notified through onDialogCancel whenever any of the three buttons closes the dialog.
     */
    CourseContinueReportActivity.OnCourseContinueReport onCourseContinueReportImpl;
    CourseDetailEntity courseEntity;
    /**
     * Taken from courseEntity in initInfo. The union sign-up listener adds its price and its
     * course IDs to the order.
     */
    CourseDetailEntity unionCourse;

    /**
     * Only stored and exposed through isOnDestroy and setOnDestroy; nothing else in this class
     * reads it.
     */
    boolean onDestroy = false;

    public ContinueReportDialog(Context context, BaseApplication baseapp, boolean isFullScreen) {
        super(context, baseapp, isFullScreen);
    }

    @Override
    protected void createDialog(View view, boolean isFullScreen) {
        // Set before delegating so that the base class sees the full-width value when it builds
        // the dialog.
        mDialogWidth = 1.0f;
        super.createDialog(view, isFullScreen);
    }

    @Override
    protected View initDialogLayout(int themeRes) {
        View dialogLayout = mInflater.inflate(R.layout.dialog_continue_report, null);
        llContent = (LinearLayout) dialogLayout.findViewById(R.id.ll_dialog_course_join_report_main_content);
        llUnionCourse = (LinearLayout) dialogLayout.findViewById(R.id.ll_course_join_report_union_info);
        tvUnionWinterCourseName = (TextView) dialogLayout.findViewById(R.id.tv_course_join_report_union_winter_course_name);
        tvUnionWinterCourseTime = (TextView) dialogLayout.findViewById(R.id.tv_course_join_report_union_winter_course_time);
        tvUnionWinterCoursePrice = (TextView) dialogLayout.findViewById(R.id.tv_course_join_report_union_winter_course_price);
        tvUnionSpringCourseName = (TextView) dialogLayout.findViewById(R.id.tv_course_join_report_union_spring_course_name);
        tvUnionSpringCourseTime = (TextView) dialogLayout.findViewById(R.id.tv_course_join_report_union_spring_course_time);
        tvUnionSpringCoursePrice = (TextView) dialogLayout.findViewById(R.id.tv_course_join_report_union_spring_course_price);
        tvWinterCourseName = (TextView) dialogLayout.findViewById(R.id.tv_course_join_report_winter_course_name);
        tvWinterCourseTime = (TextView) dialogLayout.findViewById(R.id.tv_course_join_report_winter_course_time);
        tvUnionPrice = (TextView) dialogLayout.findViewById(R.id.tv_course_join_report_union_course_price);
        tvWinterCoursePrice = (TextView) dialogLayout.findViewById(R.id.tv_course_join_report_winter_course_price);
        tvUnionSignUp = (TextView) dialogLayout.findViewById(R.id.tv_course_join_report_union_course_sign_up);
        tvWinterSignUp = (TextView) dialogLayout.findViewById(R.id.tv_course_join_report_winter_course_sign_up);
        tvUnionDiscountHint = (TextView) dialogLayout.findViewById(R.id.tv_course_join_report_union_discount_hint);
        tvCountdown = (TextView) dialogLayout.findViewById(R.id.tv_course_join_report_count_down);
        imgBtnBack = (ImageButton) dialogLayout.findViewById(R.id.imgbtn_dialog_course_join_report_count_down_back);
        // The listeners are attached now, but they read courseEntity, unionCourse and the
        // callback, which only initInfo assigns.
        initListener();
        return dialogLayout;
    }

    public void initInfo(CourseDetailEntity courseDetailEntity,
                         CourseContinueReportActivity.OnCourseContinueReport onCourseContinueReportImpl) {
        // Applies the height from setHeight to the main content before any text is filled in.
        ViewGroup.LayoutParams layoutParams = llContent.getLayoutParams();
        layoutParams.height = height;
        llContent.setLayoutParams(layoutParams);
        this.onCourseContinueReportImpl = onCourseContinueReportImpl;
        this.courseEntity = courseDetailEntity;
        unionCourse = courseEntity.getUnionCourse();
        // setCourseName appends a term badge, and the course name is appended after it. Text
        // therefore builds up: each call adds another badge and name after whatever the view
        // already shows.
        setCourseName(tvWinterCourseName, courseDetailEntity.getTermType());
        tvWinterCourseName.append(courseDetailEntity.getCourseName());
        tvWinterCourseTime.setText(courseDetailEntity.getLiveShowTime());
        setWinterPrice();

        // For a union course, both courses get a badge, name, time and price, plus the combined
        // union price. Otherwise the union section is hidden.
        if (courseDetailEntity.getIsUnionCourse()) {
            setCourseName(tvUnionWinterCourseName, courseDetailEntity.getTermType());
            tvUnionWinterCourseName.append(courseDetailEntity.getCourseName());
            tvUnionWinterCourseTime.setText(courseDetailEntity.getLiveShowTime());
            setCourseName(tvUnionSpringCourseName, unionCourse.getTermType());
            tvUnionSpringCourseName.append(unionCourse.getCourseName());
            tvUnionSpringCourseTime.setText(unionCourse.getLiveShowTime());
            tvUnionWinterCoursePrice.setText(setCoursePrice(courseDetailEntity.getCoursePrice(),
                    courseDetailEntity.getCourseOrignPrice()));
            tvUnionSpringCoursePrice.setText(setCoursePrice(unionCourse.getCoursePrice(),
                    unionCourse.getCourseOrignPrice()));
            setUnionPrice();
        } else {
            llUnionCourse.setVisibility(View.GONE);
        }

        // The discount hint is applied whether or not the course is a union course.
        setDiscountHintText(courseDetailEntity.getUnionDiscount());
    }

    private void initListener() {
        tvUnionSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Tracks the combined price, for example 300 + 200 → "500". The order string joins
                // both courses' request IDs with a comma.
                MobAppTrack.addCartTrack(mContext, courseEntity.getCourseID(), String.valueOf(courseEntity.getCoursePrice() +
                        unionCourse.getCoursePrice()));
                String orderPayStr = OrderPayEntity.getRequestOrderCourseIds(courseEntity) + ","
                        + OrderPayEntity.getRequestOrderCourseIds(unionCourse);
                orderPay(orderPayStr);
                // The callback is notified before the dialog is cancelled. The back button does
                // the same two steps in the opposite order.
                onCourseContinueReportImpl.onDialogCancel();
                cancelDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tvWinterSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MobAppTrack.addCartTrack(mContext, courseEntity.getCourseID(), String.valueOf(courseEntity.getCoursePrice()));
                String orderPayStr = OrderPayEntity.getRequestOrderCourseIds(courseEntity);
                orderPay(orderPayStr);
                onCourseContinueReportImpl.onDialogCancel();
                cancelDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        imgBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                cancelDialog();
                onCourseContinueReportImpl.onDialogCancel();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void setUnionPrice() {
        // Builds "价格：¥<union price>" with the ¥ at 13dp and the amount at 20dp, both in red. A
        // second line, left unstyled, shows the union discount amount.
        int color = mContext.getResources().getColor(R.color.COLOR_FF4343);
        SpannableStringBuilder difPrice = new SpannableStringBuilder("价格：");
        SpannableString ss3 = new SpannableString("¥");
        ss3.setSpan(new AbsoluteSizeSpan(13, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss3.setSpan(new ForegroundColorSpan(color), 0, ss3.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        difPrice.append(ss3);
        ss3 = new SpannableString(courseEntity.getUnionPrice() + "");
        ss3.setSpan(new AbsoluteSizeSpan(20, true), 0, ss3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss3.setSpan(new ForegroundColorSpan(color), 0, ss3.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        difPrice.append(ss3);
        difPrice.append("\n联报已优惠：¥");
        difPrice.append(courseEntity.getDiscountPrice() + "");
        tvUnionPrice.setText(difPrice);
    }

    private void setWinterPrice() {
        // Shows the main course price in the same red ¥/amount style as the union price. A grey,
        // struck-through original price is added only when it is positive and higher than the
        // price. For example, price 199 and original 299 give "价格：¥199  ¥299" with 299 struck out.
        // An original of 0, or one at or below the price, shows the price alone.
        int color = mContext.getResources().getColor(R.color.COLOR_FF4343);
        SpannableStringBuilder cp = new SpannableStringBuilder("价格：");
        SpannableString ssYuan = new SpannableString("¥");
        ssYuan.setSpan(new AbsoluteSizeSpan(13, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssYuan.setSpan(new ForegroundColorSpan(color), 0, ssYuan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        cp.append(ssYuan);
        SpannableString ss2 = new SpannableString(courseEntity.getCoursePrice() + "");
        ss2.setSpan(new AbsoluteSizeSpan(20, true), 0, ss2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss2.setSpan(new ForegroundColorSpan(color), 0, ss2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        cp.append(ss2);
        if (courseEntity.getCourseOrignPrice() > 0 && courseEntity.getCoursePrice() < courseEntity.getCourseOrignPrice()) {
            cp.append("  ");
            ss2 = new SpannableString("¥" + courseEntity.getCourseOrignPrice());
            ss2.setSpan(new StrikethroughSpan(), 0, ss2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            int grey = mContext.getResources().getColor(R.color.grey);
            ss2.setSpan(new ForegroundColorSpan(grey), 0, ss2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss2.setSpan(new AbsoluteSizeSpan(13, true), 0, ss2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            cp.append(ss2);
        }
        tvWinterCoursePrice.setText(cp);
    }

    /**
     * Returns true at the first ASCII digit '0'–'9'. For an empty string or a string with no
     * digits it returns false.
     */
    private boolean isContainsNumber(String hint) {
        boolean contains = false;
        for (int i = 0; i < hint.length(); i++) {
            char c = hint.charAt(i);
            if (c >= '0' && c <= '9') {
                return true;
            }
        }
        return contains;
    }

    /**
     * Returns "¥<price>" plus two spaces at 16dp in dark text, followed by the struck-out grey
     * original at 13dp under the same rule as setWinterPrice. For example, (99, 0) gives "¥99  "
     * with no original shown.
     */
    private SpannableStringBuilder setCoursePrice(int price, int orignPrice) {
        SpannableStringBuilder difPrice = new SpannableStringBuilder();
        int course_color = mContext.getResources().getColor(R.color.COLOR_333333);
        SpannableString ss = new SpannableString("¥" + price + "  ");
        ss.setSpan(new AbsoluteSizeSpan(16, true), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(course_color), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        difPrice.append(ss);
        if (orignPrice > 0 && price < orignPrice) {
            ss = new SpannableString("¥" + orignPrice);
            ss.setSpan(new StrikethroughSpan(), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            int grey = mContext.getResources().getColor(R.color.grey);
            ss.setSpan(new ForegroundColorSpan(grey), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan(13, true), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            difPrice.append(ss);
        }
        return difPrice;
    }

    /**
     * Term types 1 to 4 each pick a different badge drawable. Any other value decodes nothing, and
     * the view is left unchanged.
     */
    private void setCourseName(TextView view, int termType) {
        Bitmap bmp = null;
        if (termType == 1) {
            bmp = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.bq_chun);
        } else if (termType == 2) {
            bmp = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.bq_shu);
        } else if (termType == 3) {
            bmp = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.bq_qiu);
        } else if (termType == 4) {
            bmp = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.bq_han);
        }

        if (bmp != null) {
            VericalImageSpan imgSpan = new VericalImageSpan(mContext, bmp);
            // The image span covers the first two characters, so the badge replaces them. The
            // trailing space stays as a gap before the course name appended next.
            SpannableString spannableString = new SpannableString("cu ");
            spannableString.setSpan(imgSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.append(spannableString);
        }
    }

    /**
     * A null or empty hint leaves the hint view untouched.
     */
    private void setDiscountHintText(String hint) {
        if (!TextUtils.isEmpty(hint)) {
            SpannableString spannableString = new SpannableString(hint);
            if (isContainsNumber(hint)) {
                // Splitting on each digit leaves the non-digit runs, and each non-empty run other
                // than "." is enlarged to 16sp, converted to pixels. For example, "立减50元" splits
                // into "立减", "" and "元", so "立减" and "元" are enlarged while "50" keeps the default
                // size. A lone "." between digits, as in "1.5折", keeps the default size.
                String[] numberStr = hint.split("[\\d]");
                for (int i = 0; i < numberStr.length; i++) {
                    String str = numberStr[i];
                    if (!TextUtils.isEmpty(str) && !".".equals(str)) {
                        spannableString.setSpan(new AbsoluteSizeSpan(SizeUtils.Sp2Px(mContext, 16f)), hint.indexOf(str),
                                hint.indexOf(str) + str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
            tvUnionDiscountHint.setText(spannableString);
        }
    }

    /**
     * Every order from this dialog is opened with the same fixed arguments 100 and
     * "continuereport"; only the course ID string differs.
     */
    private void orderPay(String discount_course) {
        OrderConfirmActivity.openOrderConfirmActivity(mContext, discount_course, 100, "continuereport");
    }

    public int getHeight() {
        return height;
    }

    /**
     * Must be called before initInfo to take effect, because initInfo reads this value only once.
     */
    public void setHeight(int height) {
        this.height = height;
    }

    public boolean isOnDestroy() {
        return onDestroy;
    }

    public void setOnDestroy(boolean onDestroy) {
        this.onDestroy = onDestroy;
    }

    /**
     * Only sets the text; the caller is responsible for updating the countdown over time.
     */
    public void setCountDownTime(CharSequence text) {
        tvCountdown.setText(text);
    }
}
