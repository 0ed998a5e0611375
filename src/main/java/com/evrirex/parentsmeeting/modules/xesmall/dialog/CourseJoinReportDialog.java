/*
 * Shows a purchase dialog for a main course, optionally bundled with a linked union course, and
 * sends the chosen courses either to checkout or to a shopping-cart callback. initDialogLayout
 * binds every view once; initInfo then fills them from a CourseDetailEntity, builds payCourseList
 * and sets the price and button text, so it must run after the layout exists. The sign-up button
 * closes the dialog and, depending on the flag set through setAddCart, either hands payCourseList
 * to the OnAddShoppingCartListener or records click events and opens order confirmation. When
 * union buying is allowed, the checkbox adds or removes the union course from the list and
 * switches the shown price between the union total and the single price.
 */
package com.evrirex.parentsmeeting.modules.xesmall.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.frameutils.image.configfile.VericalImageSpan;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.biz.trade.OrderConfirmActivity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallTeacherEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderPayEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.CourseTypeConvert;
import com.evrirex.parentsmeeting.modules.xesmall.utils.DrawUtil;
import com.evrirex.ui.dialog.BaseAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播课购买弹出框
 *
 */

public class CourseJoinReportDialog extends BaseAlertDialog {
    /** 冬季课名称 */
    TextView tvWinterCourseName;
    /** 冬季课时间 */
    TextView tvWinterCourseTime;
    /** 冬季课价格 */
    TextView tvWinterCoursePrice;
    /** 冬季课教师们 */
    TextView tvWinterCourseTeacher;

    /** 联报提示 */
    TextView tvUnionDiscountHint;
    /** 联报优惠选择 */
    CheckBox cbUnionCourse;
    /** 联报课名称 */
    TextView tvUnionSpringCourseName;
    /** 联报课时间 */
    TextView tvUnionSpringCourseTime;
    /** 联报课教师们 */
    TextView tvUnionSpringCourseTeacher;
    /** 联报课价格 */
    TextView tvUnionSpringCoursePrice;
    /** 不联报提示 */
    TextView tvFullReportTip;
    /** 报名按钮 */
    TextView tvSignUp;
    /** 报名价格 */
    TextView tvPrice;
    /**
     * Second price line showing the union discount amount; setSignPrice shows it only when the
     * main course's getDiscountPrice() is above zero and hides it otherwise.
     */
    TextView tv_dialog_course_join_report_course_sign_up_price2;
    /** 关闭按钮 */
    ImageButton imgBtnClose;
    /**
     * Course passed to initInfo; read later by the click listeners, setSignPrice, setCourseName,
     * the price labels and the click-event code, so it must be set before any of them run.
     */
    CourseDetailEntity courseDetailEntity;
    /**
     * Taken from courseDetailEntity.getUnionCourse() and may be null, in which case the union rows
     * keep whatever the layout shows.
     */
    CourseDetailEntity unionCourse;
    /**
     * Courses sent to checkout or to the cart callback; rebuilt by initInfo and by the checkbox
     * listener, and the main course is always its first element.
     */
    private List<CourseMallEntity> payCourseList = new ArrayList<>();
    private View rlCourseJoinLayout;

    /**
     * When null, the cart path only closes the dialog and nothing else happens.
     */
    private OnAddShoppingCartListener addShoppingCartListener;

    /**
     * Instantiates a new course join report dialog.
     *
     * @param context     the context
     * @param application the application
     * @param isSystem    the is system
     */
    public CourseJoinReportDialog(Context context, BaseApplication application, boolean isSystem) {
        // The base dialog receives the platform Application unwrapped from BaseApplication.
        super(context, application.getApplication(), isSystem);
    }

    public void setOnAddShoppingCartListener(OnAddShoppingCartListener addShoppingCartListener) {
        this.addShoppingCartListener = addShoppingCartListener;
    }

    @Override
    protected void createDialog(View view, boolean isLayoutParams) {

        // Assigned before super.createDialog so the base class reads this width setting while it
        // builds the window.
        mDialogWidth = 1;
        super.createDialog(view, isLayoutParams);
    }

    @Override
    protected View initDialogLayout(int dialogOrPop) {
        // Inflated without a parent; every view is looked up once here and kept in fields for
        // initInfo and the listeners.
        View view = mInflater.inflate(R.layout.dialog_course_join_report, null);
        rlCourseJoinLayout = view.findViewById(R.id.rl_course_join_dialog);
        tvWinterCourseName = (TextView) view.findViewById(R.id.tv_dialog_course_join_report_winter_course_name);
        tvWinterCourseTime = (TextView) view.findViewById(R.id.tv_dialog_course_join_report_winter_course_time);
        tvWinterCoursePrice = (TextView) view.findViewById(R.id.tv_dialog_course_join_report_winter_course_price);
        tvWinterCourseTeacher = (TextView) view.findViewById(R.id.tv_dialog_course_join_report_winter_course_teacher);

        tvUnionDiscountHint = (TextView) view.findViewById(R.id.tv_dialog_course_join_report_union_discount_hint);
        cbUnionCourse = (CheckBox) view.findViewById(R.id.cb_dialog_course_join_report_union_course_select);
        tvUnionSpringCourseName = (TextView) view.findViewById(R.id.tv_dialog_course_join_report_union_spring_course_name);
        tvUnionSpringCourseTime = (TextView) view.findViewById(R.id.tv_dialog_course_join_report_union_spring_course_time);
        tvUnionSpringCourseTeacher = (TextView) view.findViewById(R.id.tv_dialog_course_join_report_union_spring_course_teacher);
        tvUnionSpringCoursePrice = (TextView) view.findViewById(R.id.tv_dialog_course_join_report_union_spring_course_price);
        tvFullReportTip = (TextView) view.findViewById(R.id.tv_dialog_course_join_report_union_full_report_hint);

        tvSignUp = (TextView) view.findViewById(R.id.tv_dialog_course_join_report_course_sign_up);
        tvPrice = (TextView) view.findViewById(R.id.tv_dialog_course_join_report_course_sign_up_price);
        tv_dialog_course_join_report_course_sign_up_price2 = (TextView) view.findViewById(R.id.tv_dialog_course_join_report_course_sign_up_price2);
        imgBtnClose = (ImageButton) view.findViewById(R.id.imgbtn_dialog_course_join_report_close);

        return view;
    }

    /**
     * Fills the dialog for one course and can be called again for reuse: the list is cleared first
     * so courses from an earlier call do not pile up. A null argument throws NullPointerException
     * at getUnionCourse.
     */
    public void initInfo(CourseDetailEntity courseDetailEntity) {
        payCourseList.clear();
        this.courseDetailEntity = courseDetailEntity;
        unionCourse = courseDetailEntity.getUnionCourse();
        // setCourseName clears the title and writes the badges, so the append on the next line
        // places the course name after them.
        setCourseName(tvWinterCourseName, courseDetailEntity.getTermType());
        tvWinterCourseName.append(courseDetailEntity.getCourseName());

        setCourseDate(tvWinterCourseTime,courseDetailEntity);
        // An original price of 0 makes setCoursePrice skip the struck-through old price for the
        // main course.
        tvWinterCoursePrice.setText(setCoursePrice(courseDetailEntity.getCoursePrice(), 0));
        tvWinterCourseTeacher.setText(courseDetailEntity.getTeacherJoinTips());

        if (unionCourse != null) {
            setCourseName(tvUnionSpringCourseName, unionCourse.getTermType());
            tvUnionSpringCourseName.append(unionCourse.getCourseName() == null ? "" : unionCourse.getCourseName());
            setCourseDate(tvUnionSpringCourseTime,unionCourse);
            // The union course passes its original price, so a discounted union course shows the
            // old price crossed out next to the new one.
            tvUnionSpringCoursePrice.setText(setCoursePrice(unionCourse.getCoursePrice(), unionCourse.getCourseOrignPrice()));
            tvUnionSpringCourseTeacher.setText(unionCourse.getTeacherJoinTips());
        }
        // Any value other than 1 means the bundle cannot be bought: the checkbox is made
        // unclickable and unchecked, the reason text is shown, and only the main course goes into
        // the list at its own price.
        if (courseDetailEntity.getIsUnionBuy() != 1) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.bg_red_cb_normal);
            cbUnionCourse.setClickable(false);
            cbUnionCourse.setBackgroundDrawable(drawable);
            tvFullReportTip.setVisibility(View.VISIBLE);
            cbUnionCourse.setChecked(false);
            payCourseList.add(courseDetailEntity);

            tvFullReportTip.setText(courseDetailEntity.getUnionDisableDesc());
            setSignPrice(courseDetailEntity.getCoursePrice());

        } else {
            // Bundle allowed: the checkbox starts checked, so both courses are listed and the
            // union total is shown.
            tvFullReportTip.setVisibility(View.GONE);
            cbUnionCourse.setChecked(true);
            payCourseList.add(courseDetailEntity);
            payCourseList.add(unionCourse);
            setSignPrice(courseDetailEntity.getUnionTotalPrice());
        }

        // Empty or null hint text clears the hint view instead of leaving older text in it.
        setDiscountHintText(courseDetailEntity.getUnionDiscount());
        // Listeners are set after the list is built; setOnClickListener replaces older listeners,
        // so repeated initInfo calls do not stack handlers.
        initListener();
    }

    /**
     * Read twice, when setSignPrice picks the button label and again when the button is clicked,
     * so calling setAddCart after initInfo changes the action but not the label until the price is
     * set again.
     */
    boolean isAddCart = false;

    public void setAddCart(boolean addCart) {
        isAddCart = addCart;
    }

    /**
     * 设置课程价格
     *
     * @param coursePrice
     * @param courseOrignPrice
     * @return
     */
    private SpannableStringBuilder setCoursePrice(int coursePrice, int courseOrignPrice) {
        // Builds the red "¥" and price, followed by the grey struck-through original price only
        // when it is positive and higher. Example: 199 and 299 give red "¥199 " then grey "¥299"
        // at 12dp; 199 and 0, or 299 and 199, give only "¥199 " (or "¥299 ").
        SpannableStringBuilder style = new SpannableStringBuilder();
        int id = R.color.COLOR_FF5E50;
        int color = mContext.getResources().getColor(id);
        SpannableString red = new SpannableString("¥");
        red.setSpan(new ForegroundColorSpan(color), 0, red.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.append(red);
        // The trailing space separates the current price from the struck-through original price
        // appended after it.
        red = new SpannableString(coursePrice + " ");
        red.setSpan(new ForegroundColorSpan(color), 0, red.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.append(red);
        // 原始价格
        if (courseOrignPrice > 0 && coursePrice < courseOrignPrice) {
            SpannableString white = new SpannableString("¥" + courseOrignPrice);
            StrikethroughSpan stre = new StrikethroughSpan();
            white.setSpan(stre, 0, white.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            int coldId = R.color.COLOR_ADB4BE;
            int coldColor = mContext.getResources().getColor(coldId);
            white.setSpan(new ForegroundColorSpan(coldColor), 0, white.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The second argument true makes the size 12 in density-independent pixels rather than
            // raw pixels.
            white.setSpan(new AbsoluteSizeSpan(12, true), 0, white.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.append(white);
        }
        return style;
    }

    /**
     * 获取拼接的老师名称
     *
     * @param mCourseDetailEntity
     */
    private SpannableStringBuilder setTeacherName(CourseDetailEntity mCourseDetailEntity) {
        SpannableStringBuilder joinTeacheBuilder = new SpannableStringBuilder();
        if (mCourseDetailEntity == null) {
            return joinTeacheBuilder;
        }
        ArrayList<CourseMallTeacherEntity> lstMainTeacher = mCourseDetailEntity.getLstMainTeacher();
        ArrayList<CourseMallTeacherEntity> lstForeignTeacher = mCourseDetailEntity.getLstForeignTeacher();
        ArrayList<CourseMallTeacherEntity> lstCoachTeacher = mCourseDetailEntity.getLstCoachTeacher();
        CourseMallTeacherEntity mTeacherEntity;
        if (lstMainTeacher != null && lstMainTeacher.size() > 0) {
            mTeacherEntity = lstMainTeacher.get(0);
            if (mTeacherEntity != null) {
                String mainTeacher = TextUtils.isEmpty(mTeacherEntity.getTypeName()) ? "授课:" : mTeacherEntity.getTypeName() + ":";
                joinTeacheBuilder.append(mainTeacher);
                joinTeacheBuilder.append(mTeacherEntity.getTeacherName());
                joinTeacheBuilder.append("  ");
            }
        }
        if (lstForeignTeacher != null && lstForeignTeacher.size() > 0) {
            mTeacherEntity = lstForeignTeacher.get(0);
            if (mTeacherEntity != null) {
                String mainTeacher = TextUtils.isEmpty(mTeacherEntity.getTypeName()) ? "外教:" : mTeacherEntity.getTypeName() + ":";
                joinTeacheBuilder.append(mainTeacher);
                joinTeacheBuilder.append(mTeacherEntity.getTeacherName());
                joinTeacheBuilder.append("  ");
            }
        }
        if (lstCoachTeacher != null && lstCoachTeacher.size() > 0) {
            mTeacherEntity = lstCoachTeacher.get(0);
            if (mTeacherEntity != null) {
                String mainTeacher = TextUtils.isEmpty(mTeacherEntity.getTypeName()) ? "辅导:" : mTeacherEntity.getTypeName() + ":";
                joinTeacheBuilder.append(mainTeacher);
                joinTeacheBuilder.append("" + mTeacherEntity.getTeacherName());
            }
        }

        return joinTeacheBuilder;
    }

    /**
     * Wires the sign-up, close and background views; every one of them calls cancelDialog, and
     * sign-up then adds to the cart or goes to checkout.
     */
    private void initListener() {

        tvSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the cart callback or the checkout screen runs.
                cancelDialog();
                if (isAddCart) {
                    if (addShoppingCartListener != null) {
                        addShoppingCartListener.addCartListener(payCourseList);
                    }
                } else {
                    signUpCourse();
                }
            }
        });
        imgBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog();
            }
        });
        // The outer layout may be missing from the inflated view, so its tap-to-close handler is
        // set only when it was found.
        if (rlCourseJoinLayout != null) {
            rlCourseJoinLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelDialog();
                }
            });
        }

        // No checkbox listener is set when union buying is not allowed; initInfo has already made
        // the box unclickable in that case.
        if (courseDetailEntity.getIsUnionBuy() == 1) {
            cbUnionCourse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click handler runs after the CheckBox has toggled itself, so isChecked
                    // is already the new state the user chose.
                    boolean isChecked = cbUnionCourse.isChecked();
                    cbUnionCourse.setChecked(isChecked);
                    // The list is rebuilt from scratch so toggling back and forth never duplicates
                    // a course.
                    payCourseList.clear();
                    payCourseList.add(courseDetailEntity);
                    if (isChecked) {
                        payCourseList.add(unionCourse);
                        // setSignPrice is called after the list changes because it picks the
                        // "together" or "alone" label from the list size.
                        setSignPrice(courseDetailEntity.getUnionTotalPrice());
                    } else {
                        setSignPrice(courseDetailEntity.getCoursePrice());
                    }
                }
            });
        }
    }

    private void signUpCourse() {
        buryClickAccount();
        // Course IDs are derived from the current payCourseList, so checkout gets the union course
        // only if the checkbox was checked at click time.
        OrderConfirmActivity.openOrderConfirmSourceActivity(mContext, OrderPayEntity.getRequestLiveOrderCourseIds(payCourseList), 100, "coursedetail", "7");
    }

    /**
     * Writes the bottom total and the button label. Example: price 398 with getPriceOff() 50 shows
     * "¥398   （立减50元）", with the "¥" at 16dp and the discount suffix at 14dp. The discount and the
     * union-discount line come from the main course whatever the checkbox says.
     */
    private void setSignPrice(int coursePrice) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString red = new SpannableString("¥");
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(16, true);
        red.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(red);
        builder.append(coursePrice + "");
        if (courseDetailEntity.getPriceOff() > 0) {
            SpannableString discount = new SpannableString("   （立减" + courseDetailEntity.getPriceOff() + "元）");
            AbsoluteSizeSpan discountSpan = new AbsoluteSizeSpan(14, true);
            discount.setSpan(discountSpan, 0, discount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(discount);
        }
        tvPrice.setText(builder);
        if (isAddCart) {
            tvSignUp.setText("加入购物车");
        } else {
            // With two listed courses the label offers enrolling together; with only the main
            // course it offers enrolling alone.
            if (payCourseList.size() > 1) {
                tvSignUp.setText("一起报名");
            } else {
                tvSignUp.setText("单独报名");
            }
        }
        int discountPrice = courseDetailEntity.getDiscountPrice();
        if (discountPrice > 0) {
            tv_dialog_course_join_report_course_sign_up_price2.setVisibility(View.VISIBLE);
            tv_dialog_course_join_report_course_sign_up_price2.setText("联报优惠：¥" + discountPrice);
        } else {
            tv_dialog_course_join_report_course_sign_up_price2.setVisibility(View.GONE);
        }
    }


    /**
     * Null and empty both end as an empty hint, so the view never keeps text from an earlier
     * course.
     */
    private void setDiscountHintText(String hintText) {
        if (!TextUtils.isEmpty(hintText)) {
            tvUnionDiscountHint.setText(hintText);
        } else {
            tvUnionDiscountHint.setText("");
        }
    }

    private boolean isContainsNumber(String str) {
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) >= '0' && str.charAt(i) <= '9') {
                return true;
            }
        }
        return false;
    }

    /**
     * 设置课程时间
     *
     * @param mCourseDetailEntity
     */
    private void setCourseDate(TextView tvCourseTile, CourseDetailEntity mCourseDetailEntity) {
        // A null course leaves the time view untouched instead of hiding it.
        if (mCourseDetailEntity == null) {
            return;
        }
        StringBuilder date = new StringBuilder();
        String timeString = mCourseDetailEntity.getLiveShowTime();
        // Text made only of whitespace counts as empty, so the time view is hidden rather than
        // showing blank space.
        if (!TextUtils.isEmpty(timeString) && !TextUtils.isEmpty(timeString.trim())) {
            date.append(timeString.trim());
        }
        if (TextUtils.isEmpty(date)) {
            tvCourseTile.setVisibility(View.GONE);
        } else {
            tvCourseTile.setText(date);
            tvCourseTile.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Builds the presale, group-buy and subject badges from the field courseDetailEntity, not from
     * the view's own course, so the field must be assigned first; initInfo does this before both
     * title calls.
     */
    private void setCourseName(TextView tvCourseTile, int isHotPoint) {

        SpannableStringBuilder builder = new SpannableStringBuilder();

        if (courseDetailEntity != null) {
            if (courseDetailEntity.getPromotionEntity() != null && courseDetailEntity.getPromotionEntity().isPreSale()) {
                Drawable drawable = DrawUtil.create("预售", R.color.COLOR_FF5E50, R.color.COLOR_FFFFFF);
                VericalImageSpan imageSpan = new VericalImageSpan(drawable);
                // The image span covers the first three characters "sl ", leaving one plain space
                // between the badge and the next text.
                SpannableString imgBuilder = new SpannableString("sl  ");
                imgBuilder.setSpan(imageSpan, 0, 3, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(imgBuilder);
            }

            if (courseDetailEntity.getPromotionEntity() != null && courseDetailEntity.getPromotionEntity().isGroupOn()) {
                Drawable drawable = DrawUtil.create("拼团", R.color.COLOR_FF5E50, R.color.COLOR_FFFFFF);
                VericalImageSpan imageSpan = new VericalImageSpan(drawable);
                SpannableString imgBuilder = new SpannableString("go  ");
                imgBuilder.setSpan(imageSpan, 0, 3, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(imgBuilder);
            }

            if (!TextUtils.isEmpty(courseDetailEntity.getSubjectName())) {
                Drawable drawable = DrawUtil.create(courseDetailEntity.getSubjectName(), R.color.COLOR_5E617C, R.color.COLOR_FFFFFF);
                VericalImageSpan imageSpan = new VericalImageSpan(drawable);
                // Here the span covers only "xk", so the one trailing space separates the subject
                // badge from the course name.
                SpannableString imgBuilder = new SpannableString("xk ");
                imgBuilder.setSpan(imageSpan, 0, 2, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(imgBuilder);
            }
        }
        // Clears the previous title, then appends the badges, so the caller's later append of the
        // course name lands after the badges.
        tvCourseTile.setText("");
        if (builder.length() > 0) {
            tvCourseTile.append(builder);
        }
    }

    /**
     * Reports the sign-up click to two analytics calls; the union course ID is filled whenever a
     * union course exists, whether or not the checkbox is checked, and is empty otherwise.
     */
    private void buryClickAccount() {
        String courseID = "";
        if (courseDetailEntity.getUnionCourse() != null) {
            courseID = courseDetailEntity.getUnionCourse().getCourseID();
        }
        BuryUtil.click(R.string.xesmall_show_02_06_019, courseDetailEntity.getIsUnionCourse(), courseDetailEntity.
                        getCourseID(),
                courseID, CourseTypeConvert.getCourseTypeNameByCourseType(courseDetailEntity.getBizCourseType() + ""),
                courseDetailEntity.isLiveCourse()
        );

        //----新埋点
        if (courseDetailEntity != null) {
            // A missing promotion is reported as an empty ID rather than skipped.
            CourseMallEntity.PromotionEntity promotionEntity = courseDetailEntity.getPromotionEntity();
            Resources mResources = mContext.getResources();
            XrsBury.clickBury(
                    mResources.getString(R.string.course_click_02_03_044),
                    courseDetailEntity.getGradeId(),
                    courseDetailEntity.getSubjectId(),
                    courseDetailEntity.getCourseID(),
                    promotionEntity != null ? promotionEntity.getId() : "",
                    courseID,
                    getState(),
                    CourseTypeConvert.getCourseTypeNameByCourseType(courseDetailEntity.getBizCourseType() + "")
            );
        }

    }

    /**
     * Returns the sale status description, or an empty string when the course or its sale status
     * is null.
     */
    private String getState() {
        String state = "";
        if (courseDetailEntity != null) {
            if (courseDetailEntity.getSaleStatusEntity() != null) {
                state = courseDetailEntity.getSaleStatusEntity().getStatusDesc();
            }
        }
        return state;
    }

    /**
     * Receives payCourseList itself, the same list the checkbox listener rebuilds, at the moment
     * sign-up is clicked.
     */
    public interface OnAddShoppingCartListener {
        void addCartListener(List<CourseMallEntity> selectCourseList);
    }
}
