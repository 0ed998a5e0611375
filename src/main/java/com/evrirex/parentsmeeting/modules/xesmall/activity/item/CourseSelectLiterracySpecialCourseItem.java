/*
 * Binds one course entity into a list row for the special course layout, filling the title badges,
 * service line, price, struck-through original price, full or deadline label, chapter text, class
 * time and teacher blocks. The adapter calls initViews to look up the child views into fields,
 * then updateViews for each entity. updateViews stores the entity in mEntity, and every private
 * setter reads it from there, so initViews must run before the first updateViews. Most setters
 * both set content and toggle visibility, hiding or clearing views whose data is empty so that
 * values from an earlier updateViews call on the same views do not remain.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.common.util.BusinessUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseGrouponInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallTeacherEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseServiceEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.GradeEntity;
import com.evrirex.parentsmeeting.widget.VericalImageSpan;
import com.evrirex.ui.adapter.AdapterItemInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 语文文学特长类项
 */
public class CourseSelectLiterracySpecialCourseItem implements AdapterItemInterface<CourseDetailEntity> {
    /**
     * Context used for resource lookups, the groupon price string and image loading.
     */
    Context mContext;
    /**
     * Child views filled in by initViews; they stay null until it has run, so no setter may be
     * called earlier.
     */
    TextView tvClassTime;
    TextView tvCourseName;
    TextView tvCourseService;
    TextView tvDiscount;
    TextView tvCoursePrice;
    TextView tvBuyCount;
    TextView tvClassCount;

    /**
     * Whole teacher blocks that setTeacherData shows or hides as a unit, separately from the name
     * and image views inside them.
     */
    RelativeLayout rlForeignTeacherInfo, rlTutorTeacherInfo;
    TextView tvTutorTeacherHint, tvChineseTeacherHint, tvForeignTeacherHint;
    TextView tvHotMainTeacherName;
    TextView tvHotCoachName;
    TextView tvForeignTeacherName;

    /**
     * Head images loaded through ImageLoader, each with a role-specific default image used both as
     * placeholder and on error.
     */
    ImageView ivFreignTeacherImg;
    ImageView ivMainTeacherImg;
    ImageView ivTutorTeacherImg;

    /**
     * Clock icon resolved once in the constructor and reused by setClassTimeName on every bind
     * instead of being reloaded per row.
     */
    Drawable imgShowTime;

    /**
     * Entity from the latest updateViews call; every private setter reads its data from here
     * rather than taking a parameter.
     */
    private CourseDetailEntity mEntity;
    /** 3 表示语文文学 */
    private int courseType;

    /**
     * Only the context and the type are kept; the gradeEntity argument is not stored.
     */
    public CourseSelectLiterracySpecialCourseItem(Context context, GradeEntity gradeEntity, int type) {
        mContext = context;
        imgShowTime = mContext.getResources().getDrawable(R.drawable.ic_course_live_show_time);
        this.courseType = type;
    }

    /**
     * Layout whose child ids initViews looks up; a different layout must provide all the same ids.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.item_course_select_index_special;
    }

    /**
     * Runs before updateViews, since every setter writes to the fields assigned here.
     */
    @Override
    public void initViews(View rootView) {
        tvClassTime = (TextView) rootView.findViewById(R.id.tv_item_course_select_special_class_time);
        tvCourseName = (TextView) rootView.findViewById(R.id.tv_item_course_select_special_name);
        tvCourseService = (TextView) rootView.findViewById(R.id.tv_item_course_select_special_service);
        tvBuyCount = (TextView) rootView.findViewById(R.id.tv_item_course_select_special_appointment_count);
        tvDiscount = (TextView) rootView.findViewById(R.id.tv_item_course_select_special_discount);
        tvClassCount = (TextView) rootView.findViewById(R.id.tv_item_course_select_special_class_count);
        tvCoursePrice = (TextView) rootView.findViewById(R.id.tv_item_course_select_special_price);

        ivFreignTeacherImg = (ImageView) rootView.findViewById(R.id.civ_item_course_select_special_foreign_teacher_head_img);
        tvForeignTeacherName = (TextView) rootView.findViewById(R.id.tv_item_course_select_special_foreign_teacher_name);
        rlForeignTeacherInfo = (RelativeLayout) rootView.findViewById(R.id.rl_item_course_select_special_foreign_teacher_info);

        tvChineseTeacherHint = (TextView) rootView.findViewById(R.id.tv_item_course_select_special_main_teacher_hint);
        ivMainTeacherImg = (ImageView) rootView.findViewById(R.id.civ_item_course_select_special_main_teacher_head_img);
        ivTutorTeacherImg = (ImageView) rootView.findViewById(R.id.civ_item_course_select_special_tutor_teacher_head_img);
        tvHotMainTeacherName = (TextView) rootView.findViewById(R.id.tv_item_course_select_special_main_teacher_name);
        tvHotCoachName = (TextView) rootView.findViewById(R.id.tv_item_course_select_special_tutor_teacher_name);
        tvTutorTeacherHint = (TextView) rootView.findViewById(R.id.tv_item_course_select_special_tutor_teacher_name_hint);
        rlTutorTeacherInfo = (RelativeLayout) rootView.findViewById(R.id.rl_item_course_select_special_tutor_teacher_info);
        tvForeignTeacherHint = (TextView) rootView.findViewById(R.id.tv_item_course_select_special_foreign_teacher_hint);
    }


    /**
     * mEntity has to be assigned before the setters run, because each of them reads the entity
     * through that field.
     */
    @Override
    public void updateViews(CourseDetailEntity entity, int position, Object objTag) {
        mEntity = entity;
        setClassTimeName();
        setCourseName();
        setCourseService();
        setCoursePrice();
        if (TextUtils.isEmpty(mEntity.getSecondTitle())) {
            tvCourseService.setVisibility(View.GONE);
        } else {
            tvCourseService.setVisibility(View.VISIBLE);
            tvCourseService.setText(mEntity.getSecondTitle());
        }
        setDiscountAndFull();

        // The chapter text is shown exactly as provided; a null or empty value hides the view.
        if (TextUtils.isEmpty(mEntity.getChapterCount())) {
            tvClassCount.setVisibility(View.GONE);
        } else {
            tvClassCount.setText(mEntity.getChapterCount());
            tvClassCount.setVisibility(View.VISIBLE);
        }
        setTeacherData();
        setCourseChapterCount();
    }

    /**
     * 显示已报满或截止时间
     */
    private void setDiscountAndFull() {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        // Only the exact string "1" counts as full, and the full label takes precedence, so the
        // deadline is never shown together with it.
        if ("1".equals(mEntity.getIsFull())) {
            SpannableString spannableString = new SpannableString("已报满");
            int color = mContext.getResources().getColor(R.color.COLOR_F13232);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
            spannableString.setSpan(foregroundColorSpan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            stringBuilder.append(spannableString);
        } else if (!TextUtils.isEmpty(mEntity.getDeadTime())) {
            stringBuilder.append(mEntity.getDeadTime() + " ");
        }
        // The builder is checked as a CharSequence: when the course is not full and has no
        // deadline, nothing was appended and the view is hidden.
        if (TextUtils.isEmpty(stringBuilder)) {
            tvDiscount.setVisibility(View.GONE);
        } else {
            tvDiscount.setVisibility(View.VISIBLE);
            tvDiscount.setText(stringBuilder);
        }
    }

    /**
     * Shows the original price, not a chapter count, in tvBuyCount.
     */
    private void setCourseChapterCount() {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        CourseGrouponInfoEntity mGrounouInfo = mEntity.getGrouponInfo();
        // A zero or negative original price never shows a struck-through price.
        if (mEntity.getCourseOrignPrice() > 0) {
            // The original price is shown when either the current price or an active groupon price
            // is below it. Example: original 200 and price 150 gives "原价:¥200", with only the
            // "¥200" part struck through.
            if (mEntity.getCoursePrice() < mEntity.getCourseOrignPrice() ||
                    (mGrounouInfo != null && mGrounouInfo.isGroupon() && mGrounouInfo.getGrouponPrice() < mEntity.getCourseOrignPrice())) {
                SpannableString spannableString = new SpannableString("¥" + mEntity.getCourseOrignPrice());
                StrikethroughSpan span = new StrikethroughSpan();
                spannableString.setSpan(span, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringBuilder.append("原价:");
                stringBuilder.append(spannableString);
            }
        }
        // An empty builder means neither condition held, so the view is hidden rather than left
        // with text from a previous bind.
        if (stringBuilder.length() > 0) {
            tvBuyCount.setVisibility(View.VISIBLE);
            tvBuyCount.setText(stringBuilder);
        } else {
            tvBuyCount.setVisibility(View.GONE);
        }
    }

    /**
     * Reads only the type fixed at construction; it does not look at the bound entity.
     */
    public boolean isLiteracyCourse() {
        return courseType == 3;
    }

    /**
     * 根据课程详细设置标题
     */
    private void setCourseName() {
        // Builds the title as image badges for term and subject followed by the course name.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        // A full-year course gets a single year badge and skips the per-term badges.
        if (mEntity.isTermAll()) {
            VericalImageSpan vericalImageSpan = new VericalImageSpan(BusinessUtils.createTermDrawable("年"));
            SpannableString spannableString = new SpannableString("ni ");
            spannableString.setSpan(vericalImageSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.append(spannableString);
        } else {
            int termCount = 0;
            if (mEntity.isTermSummer()) {
                termCount++;
            }
            if (mEntity.isTermAutumn()) {
                termCount++;
            }
            if (mEntity.isTermWinter()) {
                termCount++;
            }
            if (mEntity.isTermSpring()) {
                termCount++;
            }
            // Term badges appear only for one or two flagged terms; three or four flagged terms
            // with isTermAll false produce no term badge. Example: summer and autumn give a count
            // of 2, so two badges are added in the order summer, autumn, winter, spring.
            if (termCount < 3 && termCount > 0) {
                if (mEntity.isTermSummer()) {
                    // Each badge string has three characters; the image span covers the first two
                    // so they are drawn as the term drawable, and the third, a space, separates it
                    // from the next badge.
                    VericalImageSpan vericalImageSpan = new VericalImageSpan(BusinessUtils.createTermDrawable("暑"));
                    SpannableString spannableString = new SpannableString("su ");
                    spannableString.setSpan(vericalImageSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    stringBuilder.append(spannableString);
                }
                if (mEntity.isTermAutumn()) {
                    VericalImageSpan vericalImageSpan = new VericalImageSpan(BusinessUtils.createTermDrawable("秋"));
                    SpannableString spannableString = new SpannableString("su ");
                    spannableString.setSpan(vericalImageSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    stringBuilder.append(spannableString);
                }

                if (mEntity.isTermWinter()) {
                    VericalImageSpan vericalImageSpan = new VericalImageSpan(BusinessUtils.createTermDrawable("寒"));
                    SpannableString spannableString = new SpannableString("su ");
                    spannableString.setSpan(vericalImageSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    stringBuilder.append(spannableString);
                }

                if (mEntity.isTermSpring()) {
                    VericalImageSpan vericalImageSpan = new VericalImageSpan(BusinessUtils.createTermDrawable("春"));
                    SpannableString spannableString = new SpannableString("ch ");
                    spannableString.setSpan(vericalImageSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    stringBuilder.append(spannableString);
                }
            }
        }
        // A subject badge is added only when the subject name is non-empty and a drawable is
        // created for it; a null drawable leaves the title without a subject badge.
        String subjectName = mEntity.getSubjectFullName();
        if (!TextUtils.isEmpty(subjectName)) {
            Drawable drawable = BusinessUtils.createSubjectDrawable(subjectName);
            if (drawable != null) {
                VericalImageSpan vericalImageSpan = new VericalImageSpan(drawable);
                SpannableString spannableString = new SpannableString(subjectName + " ");
                // The span covers exactly the subject name, so the appended space remains as
                // visible spacing after the badge.
                spannableString.setSpan(vericalImageSpan, 0, subjectName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringBuilder.append(spannableString);
            }
        }
        // One more space separates the badges from the course name; with no badges, the name
        // starts the text directly.
        if (!TextUtils.isEmpty(stringBuilder)) {
            stringBuilder.append(" ");
        }
        stringBuilder.append(mEntity.getCourseName());
        tvCourseName.setText(stringBuilder);
    }

    /**
     * 设置老师的一些信息
     */
    private void setTeacherData() {
        // The tutor block is hidden for full courses even when a tutor exists.
        if (mEntity.isHasTutorTeacher() && !"1".equals(mEntity.getIsFull())) {
            rlTutorTeacherInfo.setVisibility(View.VISIBLE);
        } else {
            rlTutorTeacherInfo.setVisibility(View.GONE);
        }
        ArrayList<CourseMallTeacherEntity> lstMainTeacher = mEntity.getLstMainTeacher();
        if (lstMainTeacher != null && lstMainTeacher.size() > 0) {
            // Only the first main teacher is shown. When the list is null or empty, these views
            // are cleared to their defaults.
            tvHotMainTeacherName.setText(lstMainTeacher.get(0).getTeacherName());
            tvChineseTeacherHint.setText(lstMainTeacher.get(0).getTeacherHint());
            ImageLoader.with(mContext)
                    .load(lstMainTeacher.get(0).getTeacherImg())
                    .placeHolder(com.evrirex.parentsmeeting.modules.xesmall.R.drawable.bg_main_default_head_image)
                    .error(com.evrirex.parentsmeeting.modules.xesmall.R.drawable.bg_main_default_head_image)
                    .into(ivMainTeacherImg);
        } else {
            tvHotMainTeacherName.setText("");
            tvChineseTeacherHint.setText("");
            ivMainTeacherImg.setImageResource(R.drawable.bg_main_default_head_image);
        }
        // Unlike the main teacher, an empty foreign teacher list hides the whole block, and only
        // the first teacher is shown.
        ArrayList<CourseMallTeacherEntity> lstForeignTeacher = mEntity.getLstForeignTeacher();
        if (lstForeignTeacher != null && lstForeignTeacher.size() > 0) {
            rlForeignTeacherInfo.setVisibility(View.VISIBLE);
            tvForeignTeacherHint.setText(lstForeignTeacher.get(0).getTeacherHint());
            tvForeignTeacherName.setText(lstForeignTeacher.get(0).getTeacherName());
            ImageLoader.with(mContext)
                    .load(lstForeignTeacher.get(0).getTeacherImg())
                    .placeHolder(com.evrirex.parentsmeeting.modules.xesmall.R.drawable.bg_foreign_default_head_image)
                    .error(com.evrirex.parentsmeeting.modules.xesmall.R.drawable.bg_foreign_default_head_image)
                    .into(ivFreignTeacherImg);
        } else {
            rlForeignTeacherInfo.setVisibility(View.GONE);
        }
        // Only the first coach is shown; the remaining places are appended to its hint.
        ArrayList<CourseMallTeacherEntity> lstCoachTeacher = mEntity.getLstCoachTeacher();
        if (lstCoachTeacher != null && lstCoachTeacher.size() > 0) {
            tvHotCoachName.setText(lstCoachTeacher.get(0).getTeacherName());
            // A null, empty or "0" remaining count shows the bare hint. Example: hint "H" and
            // remaining "5" gives "H 剩余5个名额".
            if (TextUtils.isEmpty(mEntity.getRemainPeople()) || "0".equals(mEntity.getRemainPeople())) {
                tvTutorTeacherHint.setText(lstCoachTeacher.get(0).getTeacherHint());
            } else {
                tvTutorTeacherHint.setText(lstCoachTeacher.get(0).getTeacherHint() + " 剩余" + mEntity.getRemainPeople() + "个名额");
            }
            ImageLoader.with(mContext)
                    .load(lstCoachTeacher.get(0).getTeacherImg())
                    .placeHolder(com.evrirex.parentsmeeting.modules.xesmall.R.drawable.bg_tutor_default_head_imge)
                    .error(com.evrirex.parentsmeeting.modules.xesmall.R.drawable.bg_tutor_default_head_imge)
                    .into(ivTutorTeacherImg);
        } else {
            // With no coach, the name and hint are cleared and the default image is set, so an
            // earlier bind's coach is not left on screen.
            tvHotCoachName.setText("");
            tvTutorTeacherHint.setText("");
            ivTutorTeacherImg.setImageResource(R.drawable.bg_tutor_default_head_imge);
        }
    }

    /**
     * 设置课程服务
     */
    private void setCourseService() {
        // Joins the service names with single spaces. Example: services A, B and C give "A B C"; a
        // null or empty list leaves the buffer empty and hides the view.
        StringBuffer servicesBuff = new StringBuffer();
        if (mEntity.getLstCourseService() != null && mEntity.getLstCourseService().size() > 0) {
            List<CourseServiceEntity> services = mEntity.getLstCourseService();
            for (int i = 0; i < services.size(); i++) {
                if (i != 0) {
                    servicesBuff.append(" ");
                }
                servicesBuff.append(services.get(i).getServiceName());
            }
        }
        if (TextUtils.isEmpty(servicesBuff)) {
            tvCourseService.setVisibility(View.GONE);
        } else {
            tvCourseService.setVisibility(View.VISIBLE);
            tvCourseService.setText(servicesBuff.toString());
        }
    }

    /**
     * 设置课程的价格
     */
    private void setCoursePrice() {
        // A price of -1 hides the price with INVISIBLE, which keeps its layout space, unlike the
        // GONE used elsewhere.
        if (mEntity.getCoursePrice() == -1) {
            tvCoursePrice.setVisibility(View.INVISIBLE);
        } else {
            tvCoursePrice.setVisibility(View.VISIBLE);
            SpannableString priceText;
            // The groupon case expects getGrouponInfo to be non-null whenever isGroupon is true,
            // since its price is read directly.
            if (mEntity.isGroupon()) {
                CourseGrouponInfoEntity mGroupInfo = mEntity.getGrouponInfo();
                String groupPriceTag = mContext.getString(R.string.xesmall_groupon_price_stufix);
                priceText = new SpannableString(groupPriceTag + "¥" + mGroupInfo.getGrouponPrice());
                // The size span covers the tag plus the "¥" sign, shrinking them to 12dp while the
                // amount keeps the view's size. Example: a 3-character tag gives span 0 to 4.
                priceText.setSpan(new AbsoluteSizeSpan(12, true), 0, groupPriceTag.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (TextUtils.isEmpty(mEntity.getResaleDesc())) {
                priceText = new SpannableString("¥" + mEntity.getCoursePriceStr());
                // Only the "¥" sign at index 0 is shrunk.
                priceText.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                priceText = new SpannableString(mEntity.getResaleDesc() + "¥" + mEntity.getCoursePriceStr());
                // The resale text and the "¥" after it are shrunk together, so the span ends one
                // past the text's length.
                priceText.setSpan(new AbsoluteSizeSpan(12, true), 0, mEntity.getResaleDesc().length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvCoursePrice.setText(priceText);
        }
    }

    /**
     * 设置课程的上课时间
     */
    private void setClassTimeName() {
        // A null or empty show time hides the view; otherwise the time is rendered with the shared
        // clock icon.
        if (TextUtils.isEmpty(mEntity.getLiveShowTime())) {
            tvClassTime.setVisibility(View.GONE);
        } else {
            tvClassTime.setText(BusinessUtils.createVerticalText(mEntity.getLiveShowTime(), imgShowTime));
            tvClassTime.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void bindListener() {

    }
}
