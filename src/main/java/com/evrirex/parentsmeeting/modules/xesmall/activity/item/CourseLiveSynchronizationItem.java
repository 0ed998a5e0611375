/*
 * Renders a CourseDetailEntity into a course card in a list. initViews caches the views.
 * updateViews then stores the entity in mEntity, notifies the optional OnBuryCallback, and runs
 * private helpers that each read mEntity to fill one area: class time, title badges, teachers,
 * original price, price, and the deadline/full label. The helpers dereference mContext, which only
 * the Context constructor assigns in this class. Callers can adjust the card through
 * setPriceViewGone and setCourseNameMaxLine before binding.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.common.util.BusinessUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallTeacherEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.DrawUtil;
import com.evrirex.parentsmeeting.widget.VericalImageSpan;
import com.evrirex.ui.adapter.AdapterItemInterface;

import java.util.ArrayList;

public class CourseLiveSynchronizationItem implements AdapterItemInterface<CourseDetailEntity> {

    /**
     * Entity from the latest updateViews call. The private set* helpers read it instead of taking
     * a parameter, so they only work after updateViews assigns it.
     */
    protected CourseDetailEntity mEntity;
    Context mContext;
    TextView tvCourseName;//课程名称
    TextView tvSecondTitle;//二级标题
    TextView tvThreeTitle;

    TextView tvOriginalPrice;//课程原价
    TextView tvDiscount;//折扣和报满
    TextView tvClassCount;//课时数；
    TextView tvCoursePrice; //课程价格
    TextView tvDifficulty; //级别
    TextView tvClassTime; //课程时间
    ImageView ivFreignTeacherImg;//外教头像
    TextView tvForeignTeacherName;//外教名字
    RelativeLayout rlForeignTeacherInfo;
    TextView tvChineseTeacherHint;//主教老师名字的上面显示的文字
    ImageView ivMainTeacherImg;//主教头像
    ImageView ivTutorTeacherImg;//辅导老师头像
    TextView tvHotMainTeacherName;//主教老师名字
    TextView tvHotCoachName;//辅导老师名字
    TextView tvTutorTeacherHint;//辅导老师名字下面的显示的文字
    RelativeLayout rlTutorTeacherInfo;
    LinearLayout llTeacherInfo;//教师信息的布局；
    TextView tvForeignTeacherHint;
    /**
     * Set by setPriceViewGone and never reset; for a price of -1 it chooses GONE, which frees the
     * space, over INVISIBLE, which keeps it.
     */
    private boolean isPriceGone;

    private OnBuryCallback onBuryItemCallback;
    /**
     * Applied in setClassTimeName only when enabled and nameMaxLine is positive; nothing undoes a
     * limit already set on a reused view.
     */
    private boolean nameMaxLineEnable;
    private int nameMaxLine;
    /**
     * Icon placed before the live show time text, loaded once in the Context constructor.
     */
    Drawable imgShowTime;
    private View vLine;

    public CourseLiveSynchronizationItem() {
    }

    public CourseLiveSynchronizationItem(Context context){
        this.mContext = context;
        imgShowTime = mContext.getResources().getDrawable(R.drawable.ic_course_live_show_time);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_course_select_synchronization;
    }

    @Override
    public void initViews(View rootView) {
        tvCourseName = (TextView) rootView.findViewById(R.id.tv_item_course_synchronization_name);
        tvSecondTitle = (TextView) rootView.findViewById(R.id.tv_item_course_synchronization_second_title);
        tvOriginalPrice = (TextView) rootView.findViewById(R.id.tv_item_course_synchronization_appointment_original_price);
        tvDiscount = (TextView) rootView.findViewById(R.id.tv_item_course_synchronization_discount);
        tvClassCount = (TextView) rootView.findViewById(R.id.tv_item_course_synchronization_class_count);
        tvCoursePrice = (TextView) rootView.findViewById(R.id.tv_item_course_synchronization_price);
        tvDifficulty = (TextView) rootView.findViewById(R.id.tv_item_course_select_synchronization_difficult);
        tvClassTime = (TextView) rootView.findViewById(R.id.tv_item_course_select_synchronization_class_time);
        ivFreignTeacherImg = (ImageView) rootView.findViewById(R.id.civ_item_course_select_synchronization_foreign_teacher_head_img);
        tvForeignTeacherName = (TextView) rootView.findViewById(R.id.tv_item_course_select_synchronization_foreign_teacher_name);
        rlForeignTeacherInfo = (RelativeLayout) rootView.findViewById(R.id.rl_item_course_select_synchronization_foreign_teacher_info);
        tvChineseTeacherHint = (TextView) rootView.findViewById(R.id.tv_item_course_select_synchronization_main_teacher_hint);
        ivMainTeacherImg = (ImageView) rootView.findViewById(R.id.civ_item_course_select_synchronization_main_teacher_head_img);
        ivTutorTeacherImg = (ImageView) rootView.findViewById(R.id.civ_item_course_select_synchronization_tutor_teacher_head_img);
        tvHotMainTeacherName = (TextView) rootView.findViewById(R.id.tv_item_course_select_synchronization_main_teacher_name);
        tvHotCoachName = (TextView) rootView.findViewById(R.id.tv_item_course_select_synchronization_tutor_teacher_name);
        tvTutorTeacherHint = (TextView) rootView.findViewById(R.id.tv_item_course_select_synchronization_tutor_teacher_name_hint);
        rlTutorTeacherInfo = (RelativeLayout) rootView.findViewById(R.id.rl_item_course_select_synchronization_tutor_teacher_info);
        llTeacherInfo = (LinearLayout) rootView.findViewById(R.id.ll_item_course_select_synchronization_teacher_content);
        tvForeignTeacherHint = (TextView) rootView.findViewById(R.id.tv_item_course_select_synchronization_foreign_teacher_hint);
        tvThreeTitle = (TextView) rootView.findViewById(R.id.tv_item_course_synchronization_three_title);
        vLine = rootView.findViewById(R.id.v_item_course_list_live_course_line);
        // The teacher container is made visible on every inflate and never hidden afterwards;
        // updateViews toggles only the individual teacher rows.
        llTeacherInfo.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateViews(CourseDetailEntity entity, int position, Object listData) {
        // Must be assigned before the helpers below run. The bury callback fires on every bind, so
        // a row scrolled back into view reports again.
        mEntity = entity;
        if(null != onBuryItemCallback){
            onBuryItemCallback.onBuryShow(entity, position);
        }
        // Runs before setCourseName, so any max-line limit is already in place when the title text
        // is set.
        setClassTimeName();
        setCourseName();
        setTeacherData();
        setCourseChapterCount();
        setCoursePrice();
        setDiscountAndFull();
        //二级标题。
        if (TextUtils.isEmpty(mEntity.getSecondTitle())) {
            tvSecondTitle.setVisibility(View.GONE);
        } else {
            tvSecondTitle.setVisibility(View.VISIBLE);
            tvSecondTitle.setText(mEntity.getSecondTitle());
        }
        //课时
        if (TextUtils.isEmpty(mEntity.getChapterCount())) {
            tvClassCount.setVisibility(View.GONE);
        } else {
            tvClassCount.setVisibility(View.VISIBLE);
            tvClassCount.setText(mEntity.getChapterCount());
        }
        //难度
        if (mEntity.getCourseDifficulity() == 0) {
            tvDifficulty.setVisibility(View.GONE);
        } else {
            tvDifficulty.setVisibility(View.VISIBLE);
            tvDifficulty.setText(DrawUtil.createDifficultText(mContext, "难度: ", mEntity.getCourseDifficulity()));
        }

        if (TextUtils.isEmpty(mEntity.getThreeTitle())) {
            tvThreeTitle.setVisibility(View.GONE);
        } else {
            tvThreeTitle.setVisibility(View.VISIBLE);
            tvThreeTitle.setText(mEntity.getThreeTitle());
        }
    }

    /**
     * Joins the deadline text and a red "已报满" label when isFull is the string "1". For example,
     * deadline "D" with isFull "1" gives "D 已报满"; with neither, the builder stays empty and the
     * view is hidden.
     */
    private void setDiscountAndFull() {
        SpannableStringBuilder discountAndFullBuilder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(mEntity.getDeadTime())) {
            discountAndFullBuilder.append(mEntity.getDeadTime() + " ");
        }
        if ("1".equals(mEntity.getIsFull())) {
            SpannableString spannableString = new SpannableString("已报满");
            int color = mContext.getResources().getColor(R.color.COLOR_F13232);
            spannableString.setSpan(new ForegroundColorSpan(color), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            discountAndFullBuilder.append(spannableString);
        }
        if (TextUtils.isEmpty(discountAndFullBuilder)) {
            tvDiscount.setVisibility(View.GONE);
        } else {
            tvDiscount.setVisibility(View.VISIBLE);
            tvDiscount.setText(discountAndFullBuilder);
        }
    }

    private void setClassTimeName() {
        String liveShowTime = mEntity.getLiveShowTime();
        // The trim check also treats whitespace-only text as missing, so the icon never appears
        // beside blank text.
        if (TextUtils.isEmpty(liveShowTime) || TextUtils.isEmpty(liveShowTime.trim())) {
            tvClassTime.setVisibility(View.GONE);
        } else {
            tvClassTime.setText(BusinessUtils.createVerticalText(mEntity.getLiveShowTime(), imgShowTime));
            tvClassTime.setVisibility(View.VISIBLE);
        }
        if (nameMaxLineEnable && nameMaxLine > 0) {
            tvCourseName.setMaxLines(nameMaxLine);
            tvCourseName.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    /**
     * Fills the original-price view. The struck-through original price shows only when it is
     * positive and above the current price: price 99 with original 199 shows it, 199 with 199
     * hides it, and an original of 0 always hides it.
     */
    private void setCourseChapterCount() {
        SpannableStringBuilder busyBuilder = new SpannableStringBuilder();
        if (mEntity.getCourseOrignPrice() > 0) {
            if (mEntity.getCoursePrice() < mEntity.getCourseOrignPrice()) {
                SpannableString spannableString = new SpannableString("¥" + mEntity.getCourseOrignPrice());
                StrikethroughSpan span = new StrikethroughSpan();
                spannableString.setSpan(span, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                busyBuilder.append("原价:");
                busyBuilder.append(spannableString);
            }
        }
        if (busyBuilder.length() > 0) {
            tvOriginalPrice.setVisibility(View.VISIBLE);
            tvOriginalPrice.setText(busyBuilder);
        } else {
            tvOriginalPrice.setVisibility(View.GONE);
        }
    }

    private void setTeacherData() {
        // The tutor row is shown only when the course has a tutor and is not full, so a full
        // course hides it even when a coach list exists.
        if (mEntity.isHasTutorTeacher() && !"1".equals(mEntity.getIsFull())) {
            rlTutorTeacherInfo.setVisibility(View.VISIBLE);
        } else {
            rlTutorTeacherInfo.setVisibility(View.GONE);
        }

        ArrayList<CourseMallTeacherEntity> mainEntities = mEntity.getLstMainTeacher();
        // Only the first teacher of each list is shown. An empty or null main list clears the main
        // teacher views.
        if (mainEntities != null && mainEntities.size() > 0) {
            tvHotMainTeacherName.setText(mainEntities.get(0).getTeacherName());
            tvChineseTeacherHint.setText(mainEntities.get(0).getTeacherHint());
            ImageLoader.with(mContext).load(mainEntities.get(0).getTeacherImg())
                    .placeHolder(R.drawable.bg_main_default_head_image)
                    .error(R.drawable.bg_main_default_head_image)
                    .into(ivMainTeacherImg);
        } else {
            // Clearing matters because rows are reused; without it a course with no main teacher
            // would keep the previous course's name and avatar.
            tvHotMainTeacherName.setText("");
            tvChineseTeacherHint.setText("");
            ivMainTeacherImg.setImageResource(R.drawable.bg_main_default_head_image);
        }
        ArrayList<CourseMallTeacherEntity> foreignEntities = mEntity.getLstForeignTeacher();
        // The foreign-teacher row is hidden when the list is empty, while the main and coach rows
        // keep their layout and are reset to blank text and a default image.
        if (foreignEntities != null && foreignEntities.size() > 0) {
            rlForeignTeacherInfo.setVisibility(View.VISIBLE);
            tvForeignTeacherHint.setText(foreignEntities.get(0).getTeacherHint());
            tvForeignTeacherName.setText(foreignEntities.get(0).getTeacherName());
            ImageLoader.with(mContext).load(foreignEntities.get(0).getTeacherImg())
                    .placeHolder(R.drawable.bg_foreign_default_head_image)
                    .error(R.drawable.bg_foreign_default_head_image)
                    .into(ivFreignTeacherImg);
        } else {
            rlForeignTeacherInfo.setVisibility(View.GONE);
        }
        ArrayList<CourseMallTeacherEntity> coachEntities = mEntity.getLstCoachTeacher();
        if (coachEntities != null && coachEntities.size() > 0) {
            String name;
            // For this course kind, the coach name and hint both come from string resources, but
            // the avatar still loads from the first coach.
            if (mEntity.isExcTeacherCourse()) {
                name = mContext.getString(R.string.xesmall_exc_teacher_course_teacher_name);
            } else {
                name = coachEntities.get(0).getTeacherName();
            }
            tvHotCoachName.setText(name);
            if (mEntity.isExcTeacherCourse()) {
                tvTutorTeacherHint.setText(mContext.getString(R.string.xesmall_exc_teacher_course_teacher_description));
            } else {
                // Remaining seats are added only when the count is non-empty and not "0"; for
                // example, "5" gives the hint followed by " 剩余5个名额".
                if (TextUtils.isEmpty(mEntity.getRemainPeople()) || "0".equals(mEntity.getRemainPeople())) {
                    tvTutorTeacherHint.setText(coachEntities.get(0).getTeacherHint());
                } else {
                    tvTutorTeacherHint.setText(coachEntities.get(0).getTeacherHint() + " 剩余" + mEntity.getRemainPeople() + "个名额");
                }
            }
            ImageLoader.with(mContext).load(coachEntities.get(0).getTeacherImg())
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
     * Builds the title as image badges in a fixed order: class start, presale, group buy, term,
     * subject, then a space and the course name. Each badge is a VericalImageSpan drawn over
     * placeholder characters.
     */
    private void setCourseName() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (mEntity.isShowclassBegins()) {
            String classBeginsDesc = mEntity.getClassBeginsDesc();
            // The badge is gray by default and turns red once the class has begun.
            int bgcolor = mContext.getResources().getColor(R.color.COLOR_CCCCCC);
            int wordcolor = mContext.getResources().getColor(R.color.white);
            if (mEntity.isClassBegins()) {
                bgcolor = mContext.getResources().getColor(R.color.COLOR_F13232);
            }

            // With no description from the entity, the text falls back to "已开课" or "未开课" according
            // to isClassBegins.
            if(TextUtils.isEmpty(classBeginsDesc)){
                if(mEntity.isClassBegins()){
                    classBeginsDesc = "已开课";
                }else{
                    classBeginsDesc = "未开课";
                }
            }

            Drawable d = BusinessUtils.createDrawable(classBeginsDesc, bgcolor, wordcolor);
            // number 用于图片被替换
            VericalImageSpan imgSpan = new VericalImageSpan(d);
            SpannableString spanString = new SpannableString(classBeginsDesc + " ");
            // The span covers exactly the description characters, so the drawable replaces them
            // and the trailing space stays visible as a gap before the next badge.
            spanString.setSpan(imgSpan, 0, classBeginsDesc.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(spanString);
        }
        //预售。
        if (mEntity.getPromotionEntity() != null && mEntity.getPromotionEntity().isPreSale()) {
            Drawable d = BusinessUtils.createDrawable("预售", mContext.getResources().getColor(R.color.COLOR_F07737), mContext.getResources().getColor(R.color.COLOR_FFFFFF));
            // number 用于图片被替换
            VericalImageSpan imgSpan = new VericalImageSpan(d);
            SpannableString spanString = new SpannableString("sl  ");
            // "sl  " has four characters; the span over 0..3 hides "sl " under the badge and
            // leaves one space after it.
            spanString.setSpan(imgSpan, 0, 3,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(spanString);
        }
        //拼团。
        if (mEntity.getPromotionEntity() != null && mEntity.getPromotionEntity().isGroupOn()) {
            Drawable pintuand = BusinessUtils.createDrawable("拼团", getColor(R.color.COLOR_F13232), getColor(R.color.COLOR_FFFFFF));
            // number 用于图片被替换
            VericalImageSpan imgSpan = new VericalImageSpan(pintuand);
            SpannableString spanString = new SpannableString("go  ");
            spanString.setSpan(imgSpan, 0, 3,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(spanString);
        }

        // A year-round course gets a single "年" badge, and the separate season badges are skipped.
        if (mEntity.isTermAll()) {
            VericalImageSpan termImgSpan = new VericalImageSpan(BusinessUtils.createTermDrawable("年"));
            SpannableString termSpanString = new SpannableString("ni ");
            termSpanString.setSpan(termImgSpan, 0, 2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(termSpanString);
        } else if (mEntity.isTermSummer() || mEntity.isTermAutumn() || mEntity.isTermWinter() || mEntity.isTermSpring()) {
            // Counts the season flags. Only one or two seasons get individual badges: summer and
            // autumn give two badges, while summer, autumn and winter together give none.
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
                    VericalImageSpan termImgSpan = new VericalImageSpan(BusinessUtils.createTermDrawable("暑"));
                    SpannableString termSpanString = new SpannableString("su ");
                    // The two placeholder letters sit under the span, so only the trailing space
                    // shows; the letters themselves never appear.
                    termSpanString.setSpan(termImgSpan, 0, 2,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(termSpanString);
                }
                if (mEntity.isTermAutumn()) {
                    VericalImageSpan termImgSpan = new VericalImageSpan(BusinessUtils.createTermDrawable("秋"));
                    SpannableString termSpanString = new SpannableString("su ");
                    termSpanString.setSpan(termImgSpan, 0, 2,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(termSpanString);
                }
                if (mEntity.isTermWinter()) {
                    VericalImageSpan termImgSpan = new VericalImageSpan(BusinessUtils.createTermDrawable("寒"));
                    SpannableString termSpanString = new SpannableString("su ");
                    termSpanString.setSpan(termImgSpan, 0, 2,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(termSpanString);
                }
                if (mEntity.isTermSpring()) {
                    VericalImageSpan termImgSpan = new VericalImageSpan(BusinessUtils.createTermDrawable("春"));
                    SpannableString termSpanString = new SpannableString("ch ");
                    termSpanString.setSpan(termImgSpan, 0, 2,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(termSpanString);
                }
            }
        }
        Drawable subject = BusinessUtils.createSubjectDrawable(mEntity.getSubjectName());
        // The subject badge appears only when BusinessUtils.createSubjectDrawable returns a
        // drawable for the subject name.
        if (subject != null) {
            // subject
            VericalImageSpan subjectImgSpan = new VericalImageSpan(subject);
            SpannableString subjectSpanString = new SpannableString("xk ");
            subjectSpanString.setSpan(subjectImgSpan, 0, 2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(subjectSpanString);
        }

        // Adds a separating space only when at least one badge was added, so a plain title has no
        // leading space.
        if (!TextUtils.isEmpty(builder)) {
            builder.append(" ");
        }
        builder.append(mEntity.getCourseName());
        tvCourseName.setText(builder);
    }

    /**
     * Makes a missing price (-1) collapse its space instead of leaving a blank gap; this takes
     * effect on the next updateViews.
     */
    public void setPriceViewGone() {
        isPriceGone = true;
    }

    private void setCoursePrice() {
        // A price of -1 means no price is shown.
        if (mEntity.getCoursePrice() == -1) {
            if (isPriceGone) {
                tvCoursePrice.setVisibility(View.GONE);
            } else {
                tvCoursePrice.setVisibility(View.INVISIBLE);
            }
        } else {
            tvCoursePrice.setVisibility(View.VISIBLE);
            SpannableString price;
            if (mEntity.getPromotionEntity() != null && mEntity.getPromotionEntity().isGroupOn()) {
                String cigg = mContext.getString(R.string.xesmall_groupon_price_stufix);
                price = new SpannableString(cigg + "¥" + mEntity.getCoursePrice());
                // The second argument makes the 12 a dp value, so the prefix and "¥" render
                // smaller than the amount.
                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(12, true);
                // The span covers the prefix plus the "¥" sign: a 3-character prefix gives a span
                // over 0..4.
                price.setSpan(absoluteSizeSpan, 0, cigg.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                if (TextUtils.isEmpty(mEntity.getResaleDesc())) {
                    // This branch formats the amount from getCoursePriceStr, while the group-buy
                    // branch uses getCoursePrice.
                    price = new SpannableString("¥" + mEntity.getCoursePriceStr());
                    AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(12, true);
                    price.setSpan(absoluteSizeSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    price = new SpannableString(mEntity.getResaleDesc() + "¥" + mEntity.getCoursePriceStr());
                    AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(12, true);
                    // The span covers the resale description and the "¥": a 2-character
                    // description gives a span over 0..3, leaving the amount at full size.
                    price.setSpan(absoluteSizeSpan, 0, mEntity.getResaleDesc().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            tvCoursePrice.setText(price);
        }
    }

    @Override
    public void bindListener() {
    }

    /**
     * The separator is only hidden here, and updateViews never shows it again, so the line stays
     * hidden on that view once this is called.
     */
    protected void hideLine() {
        vLine.setVisibility(View.GONE);
    }

    /**
     * Both values are read in setClassTimeName; the limit applies only when enable is true and i
     * is above 0.
     */
    public void setCourseNameMaxLine(boolean enable, int i) {
        nameMaxLineEnable = enable;
        nameMaxLine = i;
    }

    /**
     * Shorthand for resolving a color resource through mContext, used by the group-buy badge.
     */
    public int getColor(int color) {
        return mContext.getResources().getColor(color);
    }

    /**
     * Called from updateViews with the bound entity and its adapter position, once per bind.
     */
    public interface OnBuryCallback {
        void onBuryShow(CourseDetailEntity entity, int position);
    }

    /**
     * Passing null turns the callback off, because updateViews checks for null before calling it.
     */
    public void setOnBuryItemCallback(OnBuryCallback onBuryItemCallback) {
        this.onBuryItemCallback = onBuryItemCallback;
    }
}
