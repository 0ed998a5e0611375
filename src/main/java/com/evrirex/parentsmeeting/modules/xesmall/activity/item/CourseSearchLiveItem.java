/*
 * Fills one search-result row from a course entity. isShowView claims entities whose course type
 * is 6, initView looks up the row's views into fields, and convert stores the entity and runs a
 * chain of helpers. Each helper reads that entity and writes text, spans, images or visibility
 * into those fields. Because convert uses the fields and never reads from the holder, initView has
 * to run for a holder before convert binds it. Most views are either filled or hidden on every
 * bind, each decided from the entity's own values.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.common.util.BusinessUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallTeacherEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.DrawUtil;
import com.evrirex.parentsmeeting.widget.VericalImageSpan;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

import java.util.ArrayList;

public class CourseSearchLiveItem implements RItemViewInterface<CourseMallEntity> {
    TextView tvCourseName;
    TextView tvSecondTitle;
    TextView tvOriginalPrice;
    TextView tvDiscount;
    TextView tvClassCount;
    TextView tvHotMainTeacherName;
    TextView tvForeignTeacherName;
    TextView tvChineseTeacherHint;
    TextView tvForeignTeacherHint;
    TextView tvHotCoachName;
    ImageView ivMainTeacherImg;
    ImageView ivFreignTeacherImg;
    TextView tvTutorTeacherHint;
    RelativeLayout rlForeignTeacherInfo;
    RelativeLayout rlTutorTeacherInfo;
    LinearLayout llTeacherInfo;
    TextView tvCoursePrice;
    TextView tvDifficulty;
    TextView tvClassTime;
    ImageView ivTutorTeacherImg;
    Context mContext;
    /**
     * Entity of the current bind; convert sets it first and every helper reads it.
     */
    private CourseMallEntity mEntity;
    /**
     * Loaded once per item instance and reused as the icon beside every row's class time.
     */
    Drawable imgShowTime;

    public CourseSearchLiveItem(Context context) {
        mContext = context;
        imgShowTime = mContext.getResources().getDrawable(R.drawable.ic_course_live_show_time);
    }

    /**
     * Builds the status line from the deadline text followed by a red full marker. For example,
     * deadline "D" with isFull "1" gives "D 已报满" with only the marker in red. With no deadline and
     * isFull other than "1", the line is hidden.
     */
    private void setDiscountAndFull() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(mEntity.getDeadTime())) {
            builder.append(mEntity.getDeadTime() + " ");
        }
        if ("1".equals(mEntity.getIsFull())) {
            SpannableString spannableString = new SpannableString("已报满");
            int textColor = mContext.getResources().getColor(R.color.COLOR_F13232);
            // The color span is set on the marker alone before it is appended, so the deadline
            // text keeps the view's default color.
            spannableString.setSpan(new ForegroundColorSpan(textColor), 0, spannableString.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(spannableString);
        }
        // The builder is empty only when neither part was appended.
        if (TextUtils.isEmpty(builder)) {
            tvDiscount.setVisibility(View.GONE);
        } else {
            tvDiscount.setVisibility(View.VISIBLE);
            tvDiscount.setText(builder);
        }
    }

    private void setClassTimeName() {
        //课堂时间
        if (TextUtils.isEmpty(mEntity.getLiveShowTime())) {
            tvClassTime.setVisibility(View.GONE);
        } else {
            // The time text is drawn next to the cached icon.
            tvClassTime.setText(BusinessUtils.createVerticalText(mEntity.getLiveShowTime(), imgShowTime));
            tvClassTime.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the struck-through original-price line, which appears only when the original price is
     * positive and above the current price. For example, price 99 and original 199 give "原价:¥199"
     * with the strike over "¥199" only; equal prices or an original of 0 hide the line.
     */
    private void setCourseChapterCount() {
        //原价
        SpannableStringBuilder originPriceBuilder = new SpannableStringBuilder();
        if (mEntity.getCourseOrignPrice() > 0 && mEntity.getCoursePrice() < mEntity.getCourseOrignPrice()) {
            SpannableString courseName = new SpannableString("¥" + mEntity.getCourseOrignPrice());
            courseName.setSpan(new StrikethroughSpan(), 0, courseName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            originPriceBuilder.append("原价:");
            originPriceBuilder.append(courseName);
        }
        if (originPriceBuilder.length() > 0) {
            tvOriginalPrice.setVisibility(View.VISIBLE);
            tvOriginalPrice.setText(originPriceBuilder);
        } else {
            tvOriginalPrice.setVisibility(View.GONE);
        }
    }

    private void setTeacherData() {
        // The tutor block shows only when the course has a tutor and is not full, whatever the
        // coach list holds.
        if (mEntity.isHasTutorTeacher() && !"1".equals(mEntity.getIsFull())) {
            rlTutorTeacherInfo.setVisibility(View.VISIBLE);
        } else {
            rlTutorTeacherInfo.setVisibility(View.GONE);
        }
        /*
         * 教师信息设置
         * */
        ArrayList<CourseMallTeacherEntity> humanRawBeanList = mEntity.getLstMainTeacher();
        // Only the first main teacher is shown. An empty list hides the main teacher views.
        if (humanRawBeanList != null && humanRawBeanList.size() > 0) {
            tvHotMainTeacherName.setVisibility(View.VISIBLE);
            tvChineseTeacherHint.setVisibility(View.VISIBLE);
            ivMainTeacherImg.setVisibility(View.VISIBLE);
            tvHotMainTeacherName.setText(humanRawBeanList.get(0).getTeacherName());
            tvChineseTeacherHint.setText(humanRawBeanList.get(0).getTeacherHint());
            ImageLoader.with(mContext)
                    .load(humanRawBeanList.get(0).getTeacherImg())
                    .placeHolder(R.drawable.bg_main_default_head_image)
                    .error(R.drawable.bg_main_default_head_image)
                    .into(ivMainTeacherImg);
        } else {
            tvHotMainTeacherName.setVisibility(View.GONE);
            tvChineseTeacherHint.setVisibility(View.GONE);
            ivMainTeacherImg.setVisibility(View.GONE);
        }
        // Like the main teacher block, the foreign teacher block is hidden when its list is
        // empty.
        humanRawBeanList = mEntity.getLstForeignTeacher();
        if (humanRawBeanList != null && humanRawBeanList.size() > 0) {
            rlForeignTeacherInfo.setVisibility(View.VISIBLE);
            tvForeignTeacherHint.setText(humanRawBeanList.get(0).getTeacherHint());
            tvForeignTeacherName.setText(humanRawBeanList.get(0).getTeacherName());
            ImageLoader.with(mContext)
                    .load(humanRawBeanList.get(0).getTeacherImg())
                    .placeHolder(R.drawable.bg_foreign_default_head_image)
                    .error(R.drawable.bg_foreign_default_head_image)
                    .into(ivFreignTeacherImg);
        } else {
            rlForeignTeacherInfo.setVisibility(View.GONE);
        }
        // Tutor block visibility is decided above, separately from this list. An empty list
        // clears the tutor views.
        humanRawBeanList = mEntity.getLstCoachTeacher();
        if (humanRawBeanList != null && humanRawBeanList.size() > 0) {
            String teacherName = "";
            // For exc teacher courses, fixed string resources replace both the coach's name and
            // the coach's hint.
            if (mEntity.isExcTeacherCourse()) {
                teacherName = mContext.getString(R.string.xesmall_exc_teacher_course_teacher_name);
            } else {
                teacherName = humanRawBeanList.get(0).getTeacherName();
            }
            tvHotCoachName.setText(teacherName);
            if (mEntity.isExcTeacherCourse()) {
                tvTutorTeacherHint.setText(mContext.getString(R.string.xesmall_exc_teacher_course_teacher_description));
            } else {
                // Remaining seats are appended only for a non-empty count other than "0". A count
                // of "5" gives the coach hint followed by " 剩余5个名额".
                if (!TextUtils.isEmpty(mEntity.getRemainPeople()) && !"0".equals(mEntity.getRemainPeople())) {
                    tvTutorTeacherHint.setText(humanRawBeanList.get(0).getTeacherHint() + " 剩余" + mEntity.getRemainPeople() + "个名额");
                } else {
                    tvTutorTeacherHint.setText(humanRawBeanList.get(0).getTeacherHint());
                }
            }
            ImageLoader.with(mContext)
                    .load(humanRawBeanList.get(0).getTeacherImg())
                    .placeHolder(R.drawable.bg_tutor_default_head_imge)
                    .error(R.drawable.bg_tutor_default_head_imge)
                    .into(ivTutorTeacherImg);
        } else {
            tvHotCoachName.setText("");
            tvTutorTeacherHint.setText("");
            ivTutorTeacherImg.setImageResource(R.drawable.bg_tutor_default_head_imge);
        }
    }

    /**
     * Resolves a color resource through the item's context; the group-buy badge uses it.
     */
    public int getColor(int resId) {
        return mContext.getResources().getColor(resId);
    }

    /**
     * Builds the title as a row of badges followed by the course name. Each badge is an image span
     * laid over the leading characters of a short placeholder string, and the uncovered trailing
     * space separates it from the next badge.
     */
    private void setCourseName() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (mEntity.getPromotionEntity() != null && mEntity.getPromotionEntity().isPreSale()) {
            Drawable numBg = BusinessUtils.createDrawable("预售", mContext.getResources().getColor(R.color.COLOR_F07737),
                    mContext.getResources().getColor(R.color.COLOR_FFFFFF));
            VericalImageSpan span = new VericalImageSpan(numBg);
            SpannableString ss = new SpannableString("sl  ");
            // The span covers the first three of four characters, so one space is left after the
            // badge.
            ss.setSpan(span, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(ss);
        }
        if (mEntity.getPromotionEntity() != null && mEntity.getPromotionEntity().isGroupOn()) {
            Drawable numBg = BusinessUtils.createDrawable("拼团", getColor(R.color.COLOR_F13232), getColor(R.color.COLOR_FFFFFF));
            VericalImageSpan span = new VericalImageSpan(numBg);
            SpannableString ss = new SpannableString("go  ");
            ss.setSpan(span, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(ss);
        }
        // A whole-year course gets a single badge and skips the per-term badges.
        if (mEntity.isTermAll()) {
            VericalImageSpan span = new VericalImageSpan(BusinessUtils.createTermDrawable("年"));
            SpannableString ss = new SpannableString("ni ");
            // For term and subject badges the span covers two of three characters, leaving one
            // space.
            ss.setSpan(span, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(ss);
        } else {
            // Counts the term flags so that badges are drawn only for one or two terms. For
            // example, summer and autumn give two badges, while summer, autumn and winter give
            // none.
            int size = 0;
            if (mEntity.isTermSummer()) {
                size++;
            }
            if (mEntity.isTermAutumn()) {
                size++;
            }
            if (mEntity.isTermWinter()) {
                size++;
            }
            if (mEntity.isTermSpring()) {
                size++;
            }
            if (size < 3 && size > 0) {
                if (mEntity.isTermSummer()) {
                    VericalImageSpan span = new VericalImageSpan(BusinessUtils.createTermDrawable("暑"));
                    SpannableString ss = new SpannableString("su ");
                    ss.setSpan(span, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(ss);
                }
                if (mEntity.isTermAutumn()) {
                    VericalImageSpan span = new VericalImageSpan(BusinessUtils.createTermDrawable("秋"));
                    SpannableString ss = new SpannableString("su ");
                    ss.setSpan(span, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(ss);
                }
                if (mEntity.isTermWinter()) {
                    VericalImageSpan span = new VericalImageSpan(BusinessUtils.createTermDrawable("寒"));
                    SpannableString ss = new SpannableString("su ");
                    ss.setSpan(span, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(ss);
                }
                if (mEntity.isTermSpring()) {
                    VericalImageSpan span = new VericalImageSpan(BusinessUtils.createTermDrawable("春"));
                    SpannableString ss = new SpannableString("ch ");
                    ss.setSpan(span, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(ss);
                }
            }
        }
        // The subject badge is added only when a drawable is produced for the subject name.
        Drawable numBg = BusinessUtils.createSubjectDrawable(mEntity.getSubjectName());
        if (numBg != null) {
            VericalImageSpan span = new VericalImageSpan(numBg);
            SpannableString ss = new SpannableString("xk ");
            ss.setSpan(span, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(ss);
        }
        // An extra space separates the badges from the name; a title with no badges starts
        // directly with the name.
        if (!TextUtils.isEmpty(builder)) {
            builder.append(" ");
        }
        builder.append(mEntity.getCourseName());
        tvCourseName.setText(builder);
    }

    private void setCoursePrice() {
        //课程价格
        if (mEntity.getCoursePrice() == -1) {
            tvCoursePrice.setVisibility(View.INVISIBLE);
        } else {
            tvCoursePrice.setVisibility(View.VISIBLE);
            SpannableString coursePrice = null;
            // The group-buy branch uses the numeric price, while the other two branches use the
            // price string.
            if (mEntity.getPromotionEntity() != null && mEntity.getPromotionEntity().isGroupOn()) {
                String pintuan = mContext.getString(R.string.xesmall_groupon_price_stufix);
                coursePrice = new SpannableString(pintuan + "¥" + mEntity.getCoursePrice());
                // The 12dp size covers the prefix plus the currency sign. With a prefix of length
                // 2, the first three characters are small and the digits keep the view's own size.
                coursePrice.setSpan(new AbsoluteSizeSpan(12, true), 0, 1 + pintuan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (TextUtils.isEmpty(mEntity.getResaleDesc())) {
                coursePrice = new SpannableString("¥" + mEntity.getCoursePriceStr());
                coursePrice.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                coursePrice = new SpannableString(mEntity.getResaleDesc() + "¥" + mEntity.getCoursePriceStr());
                coursePrice.setSpan(new AbsoluteSizeSpan(12, true), 0, 1 + mEntity.getResaleDesc().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvCoursePrice.setText(coursePrice);
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_course_select_synchronization;
    }

    @Override
    public boolean isShowView(CourseMallEntity item, int position) {
        // Only entities with course type 6 are bound with this row layout.
        return item.getCourseType() == 6;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        // Lookups go into fields, so convert writes to the views of the holder most recently
        // passed here.
        tvCourseName = holder.getConvertView().findViewById(R.id.tv_item_course_synchronization_name);
        tvSecondTitle = holder.getConvertView().findViewById(R.id.tv_item_course_synchronization_second_title);
        tvOriginalPrice = holder.getConvertView().findViewById(R.id.tv_item_course_synchronization_appointment_original_price);
        tvDiscount = holder.getConvertView().findViewById(R.id.tv_item_course_synchronization_discount);
        tvClassCount = holder.getConvertView().findViewById(R.id.tv_item_course_synchronization_class_count);
        tvCoursePrice = holder.getConvertView().findViewById(R.id.tv_item_course_synchronization_price);
        tvDifficulty = holder.getConvertView().findViewById(R.id.tv_item_course_select_synchronization_difficult);
        tvClassTime = holder.getConvertView().findViewById(R.id.tv_item_course_select_synchronization_class_time);
        ivFreignTeacherImg = holder.getConvertView().findViewById(R.id.civ_item_course_select_synchronization_foreign_teacher_head_img);
        tvForeignTeacherName = holder.getConvertView().findViewById(R.id.tv_item_course_select_synchronization_foreign_teacher_name);
        rlForeignTeacherInfo = holder.getConvertView().findViewById(R.id.rl_item_course_select_synchronization_foreign_teacher_info);
        tvChineseTeacherHint = holder.getConvertView().findViewById(R.id.tv_item_course_select_synchronization_main_teacher_hint);
        ivMainTeacherImg = holder.getConvertView().findViewById(R.id.civ_item_course_select_synchronization_main_teacher_head_img);
        ivTutorTeacherImg = holder.getConvertView().findViewById(R.id.civ_item_course_select_synchronization_tutor_teacher_head_img);
        tvHotMainTeacherName = holder.getConvertView().findViewById(R.id.tv_item_course_select_synchronization_main_teacher_name);
        tvHotCoachName = holder.getConvertView().findViewById(R.id.tv_item_course_select_synchronization_tutor_teacher_name);
        tvTutorTeacherHint = holder.getConvertView().findViewById(R.id.tv_item_course_select_synchronization_tutor_teacher_name_hint);
        rlTutorTeacherInfo = holder.getConvertView().findViewById(R.id.rl_item_course_select_synchronization_tutor_teacher_info);
        llTeacherInfo = holder.getConvertView().findViewById(R.id.ll_item_course_select_synchronization_teacher_content);
        tvForeignTeacherHint = holder.getConvertView().findViewById(R.id.tv_item_course_select_synchronization_foreign_teacher_hint);
        // The teacher container is made visible once here; convert toggles only the blocks inside
        // it.
        llTeacherInfo.setVisibility(View.VISIBLE);
    }

    @Override
    public void convert(ViewHolder holder, CourseMallEntity item, int position) {
        // Has to be set first, since every helper below reads mEntity.
        this.mEntity = item;
        setClassTimeName();
        setCourseName();
        setTeacherData();
        setCourseChapterCount();
        setCoursePrice();
        setDiscountAndFull();
        if (TextUtils.isEmpty(mEntity.getSecondTitle())) {
            tvSecondTitle.setVisibility(View.GONE);
        } else {
            tvSecondTitle.setVisibility(View.VISIBLE);
            tvSecondTitle.setText(mEntity.getSecondTitle());
        }
        if (TextUtils.isEmpty(mEntity.getChapterCount())) {
            tvClassCount.setVisibility(View.GONE);
        } else {
            tvClassCount.setVisibility(View.VISIBLE);
            // The chapter count is shown as the raw string from the entity.
            tvClassCount.setText(mEntity.getChapterCount());
        }
        //低中高
        if (mEntity.getCourseDifficulity() == 0) {
            tvDifficulty.setVisibility(View.GONE);
        } else {
            tvDifficulty.setVisibility(View.VISIBLE);
            tvDifficulty.setText(DrawUtil.createDifficultText(mContext, "难度: ", mEntity.getCourseDifficulity()));
        }
    }
}
