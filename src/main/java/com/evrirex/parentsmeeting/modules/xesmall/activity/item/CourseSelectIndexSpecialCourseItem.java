/*
 * Binds a course entity into one recycler row that shows badges, prices, the schedule and up to
 * three teacher blocks. Each bind runs initView, which refreshes the view fields from the holder,
 * and then convert, which stores the entity in mEntity and calls the private setters in a fixed
 * order. All of those setters read mEntity and these shared view fields, so they work only after
 * convert has set the entity. courseType is fixed at construction and picks the badge style in
 * setCourseName. isShowView accepts every item, so this layout serves any row it is registered
 * for.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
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
import com.evrirex.parentsmeeting.modules.xesmall.entity.GradeEntity;
import com.evrirex.parentsmeeting.widget.VericalImageSpan;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

import java.util.ArrayList;

/**
 * 专项课和素养课视图布局
 */
public class CourseSelectIndexSpecialCourseItem implements RItemViewInterface<CourseDetailEntity> {

    Context mContext;
    TextView tvCourseName;
    TextView tvClassTime;
    TextView tvCourseService;
    TextView tvBuyCount;
    TextView tvDiscount;
    TextView tvClassCount;
    TextView tvCoursePrice;
    TextView tvHotCoachName;
    TextView tvHotMainTeacherName;
    TextView tvChineseTeacherHint;
    TextView tvForeignTeacherHint;
    TextView tvTutorTeacherHint;
    TextView tvForeignTeacherName;
    TextView tvOriginalPrice;
    ImageView ivMainTeacherImg;
    ImageView ivFreignTeacherImg;
    ImageView ivTutorTeacherImg;
    RelativeLayout rlForeignTeacherInfo;
    RelativeLayout rlTutorTeacherInfo;

    private CourseDetailEntity mEntity;
    /**
     * The drawable is loaded once in the constructor, and setClassTimeName reuses it as the icon
     * on every bind.
     */
    Drawable imgShowTime;
    /**
     * A value of 3 makes isLiteracyCourse true, which switches setCourseName to live/recorded
     * badges instead of term badges.
     */
    private int courseType;

    public CourseSelectIndexSpecialCourseItem(Context context, GradeEntity data, int courseType) {
        mContext = context;
        imgShowTime = mContext.getResources().getDrawable(R.drawable.ic_course_live_show_time);
        this.courseType = courseType;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_course_select_index_special;
    }

    @Override
    public boolean isShowView(CourseDetailEntity mEntity, int position) {
        // Returns true for every entity, so this row type never filters items out.
        return true;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        // These fields are reassigned on every bind, so they always point at the views of the
        // holder being converted next.
        tvClassTime = holder.getView(R.id.tv_item_course_select_special_class_time);
        tvCourseName = holder.getView(R.id.tv_item_course_select_special_name);
        tvCourseService = holder.getView(R.id.tv_item_course_select_special_service);
        tvBuyCount = holder.getView(R.id.tv_item_course_select_special_appointment_count);
        tvDiscount = holder.getView(R.id.tv_item_course_select_special_discount);
        tvClassCount = holder.getView(R.id.tv_item_course_select_special_class_count);
        tvCoursePrice = holder.getView(R.id.tv_item_course_select_special_price);

        ivFreignTeacherImg = holder.getView(R.id.civ_item_course_select_special_foreign_teacher_head_img);
        tvForeignTeacherName = holder.getView(R.id.tv_item_course_select_special_foreign_teacher_name);
        rlForeignTeacherInfo = holder.getView(R.id
                .rl_item_course_select_special_foreign_teacher_info);

        tvChineseTeacherHint = holder.getView(R.id
                .tv_item_course_select_special_main_teacher_hint);
        ivMainTeacherImg = holder.getView(R.id.civ_item_course_select_special_main_teacher_head_img);
        ivTutorTeacherImg = holder.getView(R.id.civ_item_course_select_special_tutor_teacher_head_img);
        tvHotMainTeacherName = holder.getView(R.id.tv_item_course_select_special_main_teacher_name);
        tvHotCoachName = holder.getView(R.id.tv_item_course_select_special_tutor_teacher_name);
        tvTutorTeacherHint = holder.getView(R.id.tv_item_course_select_special_tutor_teacher_name_hint);
        rlTutorTeacherInfo = holder.getView(R.id.rl_item_course_select_special_tutor_teacher_info);
        tvForeignTeacherHint = holder.getView(R.id
                .tv_item_course_select_special_foreign_teacher_hint);
    }

    @Override
    public void convert(ViewHolder v, CourseDetailEntity data, int pos) {
        mEntity = data;
        // mEntity must be set before these calls, because each setter reads it rather than taking
        // a parameter.
        setClassTimeName();
        setCourseName();
        setCourseService();
        setCoursePrice();
        // This check runs after setCourseService and overrides its result, so the second title
        // decides the service view's final text and visibility. For example, services ["A","B"]
        // with an empty second title end up GONE.
        if (TextUtils.isEmpty(mEntity.getSecondTitle())) {
            tvCourseService.setVisibility(View.GONE);
        } else {
            tvCourseService.setVisibility(View.VISIBLE);
            tvCourseService.setText(mEntity.getSecondTitle());
        }
        // The class count is hidden whenever the chapter count string is empty, so no stale count
        // stays on a reused row.
        setDiscountAndFull();
        if (TextUtils.isEmpty(mEntity.getChapterCount())) {
            tvClassCount.setVisibility(View.GONE);
        } else {
            tvClassCount.setText(mEntity.getChapterCount());
            tvClassCount.setVisibility(View.VISIBLE);
        }
        setTeacherData();
        // Despite its name, this step writes the struck-through original price into tvBuyCount.
        setCourseChapterCount();
    }

    /**
     * 设置优惠和集满
     */
    private void setDiscountAndFull() {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // A full course shows the red "已报满" label and skips the deadline; otherwise a non-empty
        // deadline is shown with a trailing space.
        if ("1".equals(mEntity.getIsFull())) {
            SpannableString sp = new SpannableString("已报满");
            int color = mContext.getResources().getColor(R.color.COLOR_F13232);
            sp.setSpan(new ForegroundColorSpan(color), 0, sp.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            sb.append(sp);
        } else {
            if (!TextUtils.isEmpty(mEntity.getDeadTime())) {
                sb.append(mEntity.getDeadTime() + " ");
            }
        }
        // Empty means neither a full label nor a deadline was added, so the view is removed from
        // the layout.
        if (TextUtils.isEmpty(sb)) {
            tvDiscount.setVisibility(View.GONE);
        } else {
            tvDiscount.setVisibility(View.VISIBLE);
            tvDiscount.setText(sb);
        }
    }

    /**
     * 设置原价
     */
    private void setCourseChapterCount() {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        CourseGrouponInfoEntity grouponEntity = mEntity.getGrouponInfo();
        // The original price shows only when it is positive and either the normal price or an
        // active group-buy price is below it. For example, original 300, price 300 and group price
        // 199 shows "原价:¥300"; an original price of 0 shows nothing.
        if (mEntity.getCourseOrignPrice() > 0 && (mEntity.getCoursePrice() < mEntity
                .getCourseOrignPrice() || (grouponEntity != null && grouponEntity.isGroupon() && grouponEntity.getGrouponPrice() < mEntity
                .getCourseOrignPrice()))) {
            // Only "¥" and the amount are struck through; the "原价:" label is appended before them
            // without the span.
            SpannableString sp = new SpannableString("¥" + mEntity.getCourseOrignPrice());
            sp.setSpan(new StrikethroughSpan(), 0, sp.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.append("原价:");
            sb.append(sp);
        }

        // If the condition did not hold, tvBuyCount is hidden, so a reused row does not keep the
        // last original price.
        if (sb.length() > 0) {
            tvBuyCount.setVisibility(View.VISIBLE);
            tvBuyCount.setText(sb);
        } else {
            tvBuyCount.setVisibility(View.GONE);
        }

    }

    /**
     * 判断是否为素养课
     */
    public boolean isLiteracyCourse() {
        // Compares the courseType passed to the constructor; 3 is the only value treated as
        // literacy.
        return courseType == 3;
    }

    /**
     * 设置课程名称
     */
    private void setCourseName() {
        SpannableStringBuilder sb = new SpannableStringBuilder();

        // 直播录播
        if (isLiteracyCourse()) {
            // Uses the entity's type text as the badge label and colors it red for live courses or
            // orange for others; an empty label falls back to the fixed live or recorded text.
            String authorTypeName = mEntity.getTypeDesc();
            int tvColor;
            if (mEntity.isLiveCourse()) {
                tvColor = mContext.getResources().getColor(R.color.COLOR_F13232);
            } else {
                tvColor = mContext.getResources().getColor(R.color.COLOR_FF6E24);
            }
            //如果不存在 显示默认状态
            if (TextUtils.isEmpty(authorTypeName)) {
                if (mEntity.isLiveCourse()) {
                    authorTypeName = "直播";
                } else {
                    authorTypeName = "录播";
                }
            }
            VericalImageSpan imageSpan = new VericalImageSpan
                    (BusinessUtils.createDrawable(authorTypeName, tvColor, mContext.getResources().getColor(R.color.white)));
            // The image span covers the first two placeholder characters; the trailing space
            // separates this badge from the next one. Every badge below uses the same pattern.
            SpannableString sp = new SpannableString("lv ");

            sp.setSpan(imageSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.append(sp);
        }
        // 年份
        else if (mEntity.isTermAll()) {
            // A full-year course gets a single "年" badge and skips the per-term badges.
            VericalImageSpan imageSpan = new VericalImageSpan(BusinessUtils.createTermDrawable("年"));
            SpannableString sp = new SpannableString("ni ");
            sp.setSpan(imageSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.append(sp);
        } else {
            // Counts the term flags; term badges are drawn only for 1 or 2 terms. For example,
            // summer plus autumn gives term = 2 and two badges, while three or more terms, or
            // none, give no term badge.
            int term = 0;
            if (mEntity.isTermSummer()) {
                term++;
            }
            if (mEntity.isTermAutumn()) {
                term++;
            }
            if (mEntity.isTermWinter()) {
                term++;
            }
            if (mEntity.isTermSpring()) {
                term++;
            }
            if (!(term >= 3 || term <= 0)) {
                // The badges follow a fixed order: summer, autumn, winter, spring, whatever order
                // the flags were set in.
                if (mEntity.isTermSummer()) {
                    VericalImageSpan imageSpan = new VericalImageSpan(BusinessUtils.createTermDrawable("暑"));
                    SpannableString sp = new SpannableString("su ");
                    sp.setSpan(imageSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sb.append(sp);
                }
                if (mEntity.isTermAutumn()) {
                    VericalImageSpan imageSpan = new VericalImageSpan(BusinessUtils.createTermDrawable("秋"));
                    SpannableString sp = new SpannableString("su ");
                    sp.setSpan(imageSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sb.append(sp);
                }
                if (mEntity.isTermWinter()) {
                    VericalImageSpan imageSpan = new VericalImageSpan(BusinessUtils.createTermDrawable("寒"));
                    SpannableString sp = new SpannableString("su ");
                    sp.setSpan(imageSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sb.append(sp);
                }
                if (mEntity.isTermSpring()) {
                    VericalImageSpan imageSpan = new VericalImageSpan(BusinessUtils.createTermDrawable("春"));
                    SpannableString sp = new SpannableString("ch ");
                    sp.setSpan(imageSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sb.append(sp);
                }
            }
        }

        // The subject badge follows any type or term badge and is added only when a drawable is
        // returned for the subject name.
        Drawable drawable = BusinessUtils.createSubjectDrawable(mEntity.getSubjectName());
        if (drawable != null) {
            VericalImageSpan imageSpan = new VericalImageSpan(drawable);
            SpannableString sp = new SpannableString("xk ");
            sp.setSpan(imageSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.append(sp);
        }
        // The separating space is added only when at least one badge was added, so a plain name
        // has no leading space.
        if (!TextUtils.isEmpty(sb)) {
            sb.append(" ");
        }
        sb.append(mEntity.getCourseName());
        tvCourseName.setText(sb);
    }

    /**
     * 设置老师名称和头像
     */
    private void setTeacherData() {

        // The tutor block shows only when the course has a tutor and is not full, whatever the
        // coach list holds.
        if (mEntity.isHasTutorTeacher() && !"1".equals(mEntity.getIsFull())) {
            rlTutorTeacherInfo.setVisibility(View.VISIBLE);
        } else {
            rlTutorTeacherInfo.setVisibility(View.GONE);
        }

        ArrayList<CourseMallTeacherEntity> mainTeacherList = mEntity.getLstMainTeacher();
        // Only the first teacher of each list is shown. When the main list is null or empty, these
        // views are cleared and the default head image is shown.
        if (mainTeacherList != null && mainTeacherList.size() > 0) {

            tvHotMainTeacherName.setText(mainTeacherList.get(0).getTeacherName());
            tvChineseTeacherHint.setText(mainTeacherList.get(0).getTeacherHint());
            ImageLoader.with(mContext).load(mainTeacherList.get(0).getTeacherImg())
                    .placeHolder(R.drawable.bg_main_default_head_image)
                    .error(R.drawable.bg_main_default_head_image)
                    .into(ivMainTeacherImg);
        } else {
            tvHotMainTeacherName.setText("");
            tvChineseTeacherHint.setText("");
            ivMainTeacherImg.setImageResource(R.drawable.bg_main_default_head_image);
        }

        // Unlike the main and tutor blocks, which stay and are cleared, an empty or null foreign
        // list hides the whole foreign block.
        ArrayList<CourseMallTeacherEntity> foreignTeacherList = mEntity
                .getLstForeignTeacher();
        if (foreignTeacherList != null && foreignTeacherList.size() > 0) {
            rlForeignTeacherInfo.setVisibility(View.VISIBLE);
            tvForeignTeacherHint.setText(foreignTeacherList.get(0).getTeacherHint());
            tvForeignTeacherName.setText(foreignTeacherList.get(0).getTeacherName());
            ImageLoader.with(mContext).load(foreignTeacherList.get(0).getTeacherImg())
                    .placeHolder(R.drawable.bg_foreign_default_head_image)
                    .error(R.drawable.bg_foreign_default_head_image)
                    .into(ivFreignTeacherImg);
        } else {
            rlForeignTeacherInfo.setVisibility(View.GONE);
        }

        ArrayList<CourseMallTeacherEntity> coachTeacherList = mEntity.getLstCoachTeacher();
        if (coachTeacherList != null && coachTeacherList.size() > 0) {
            tvHotCoachName.setText(coachTeacherList.get(0).getTeacherName());
            // Remaining seats are appended unless the value is empty or "0". For example,
            // remaining "5" gives the hint followed by " 剩余5个名额".
            if (!TextUtils.isEmpty(mEntity.getRemainPeople()) && !"0".equals(mEntity.getRemainPeople())) {
                tvTutorTeacherHint.setText(coachTeacherList.get(0).getTeacherHint() + " 剩余"
                        + mEntity.getRemainPeople() + "个名额");
            } else {
                tvTutorTeacherHint.setText(coachTeacherList.get(0).getTeacherHint());
            }
            ImageLoader.with(mContext).load(coachTeacherList.get(0).getTeacherImg())
                    .placeHolder(R.drawable.bg_tutor_default_head_imge)
                    .error(R.drawable.bg_tutor_default_head_imge)
                    .into(ivTutorTeacherImg);
        } else {
            // Clearing here stops a reused row from keeping the previous course's coach name, hint
            // and head image.
            tvHotCoachName.setText("");
            tvTutorTeacherHint.setText("");
            ivTutorTeacherImg.setImageResource(R.drawable.bg_tutor_default_head_imge);
        }
    }

    /**
     * 设置课程服务
     */
    private void setCourseService() {
        StringBuffer sb = new StringBuffer();
        // Service names are joined with single spaces, e.g. ["A","B","C"] gives "A B C"; a null or
        // empty list leaves the text empty.
        if (mEntity.getLstCourseService() != null && mEntity.getLstCourseService().size() > 0) {
            for (int i = 0; i < mEntity.getLstCourseService().size(); i++) {
                if (i != 0) {
                    sb.append(" ");
                }

                sb.append(mEntity.getLstCourseService().get(i).getServiceName());
            }
        }

        if (TextUtils.isEmpty(sb)) {
            tvCourseService.setVisibility(View.GONE);
        } else {
            tvCourseService.setVisibility(View.VISIBLE);
            tvCourseService.setText(sb.toString());
        }
    }

    /**
     * 设置课程价格
     */
    private void setCoursePrice() {
        // A price of -1 hides the price with INVISIBLE and skips building the price text.
        if (mEntity.getCoursePrice() == -1) {
            tvCoursePrice.setVisibility(View.INVISIBLE);
        } else {
            tvCoursePrice.setVisibility(View.VISIBLE);
            SpannableString spannableString;
            // A group-buy course shows the prefix, then "¥", then the group price. The 12dp span
            // covers the prefix and "¥", so with a 3-character prefix it covers indices 0 to 4.
            if (mEntity.isGroupon()) {
                String prefix = mContext.getString(R.string.xesmall_groupon_price_stufix);
                CourseGrouponInfoEntity grouponEntity = mEntity.getGrouponInfo();
                spannableString = new SpannableString(prefix + "¥" + grouponEntity.getGrouponPrice());
                spannableString.setSpan(new AbsoluteSizeSpan(12, true), 0, prefix.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // Without resale text, only the "¥" sign (index 0 to 1) is drawn at 12dp, and the
                // amount keeps the view's own size.
                if (TextUtils.isEmpty(mEntity.getResaleDesc())) {
                    spannableString = new SpannableString("¥" + mEntity.getCoursePriceStr());
                    spannableString.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    // The resale text and "¥" together are drawn at 12dp, e.g. 2 characters of
                    // resale text give a span from 0 to 3.
                    spannableString = new SpannableString(mEntity.getResaleDesc() + "¥" + mEntity.getCoursePriceStr());
                    spannableString.setSpan(new AbsoluteSizeSpan(12, true), 0, mEntity.getResaleDesc().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            tvCoursePrice.setText(spannableString);
        }
    }

    /**
     * 设置上课时间
     */
    private void setClassTimeName() {
        // An empty show time hides the view; otherwise the text is rebuilt each bind with the
        // cached icon.
        if (TextUtils.isEmpty(mEntity.getLiveShowTime())) {
            tvClassTime.setVisibility(View.GONE);
        } else {
            tvClassTime.setText(BusinessUtils.createVerticalText(mEntity.getLiveShowTime(), imgShowTime));
            tvClassTime.setVisibility(View.VISIBLE);
        }
    }
}
