/*
 * Binds one CourseDetailEntity into a recommended-course row and reports an exposure event for it.
 * initView looks up the row's views and keeps them in fields, and convert then fills those same
 * fields for each item, so initView must run on a holder before convert uses it. convert draws on
 * the Context, course type and live flag given to the three-argument constructor, and on the
 * course id, price mode and name-line limit set through the setters, so those have to be set
 * before binding. Badges in the course name and the price prefixes are built as spans on a single
 * string per TextView.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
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
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallTeacherEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.BuryUtil;
import com.evrirex.parentsmeeting.modules.xesmall.utils.DrawUtil;
import com.evrirex.parentsmeeting.widget.VericalImageSpan;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

import java.util.ArrayList;

/**
 * @描述: 好课推荐
 */

public class RCourseLiveRecommendItem implements RItemViewInterface<CourseDetailEntity> {
    /**
     * View references found by initView. Each convert call overwrites their text and visibility
     * for the current item.
     */
    TextView tvCourseName;
    TextView tvSecondTitle;
    TextView tvClassCount;
    TextView tvThreeTitle;
    TextView tvCoursePrice;
    TextView tvOriginalPrice;
    TextView tvDiscount;
    TextView tvDifficulty;
    TextView tvForeignTeacherHint;
    TextView tvForeignTeacherName;
    TextView tvChineseTeacherHint;
    TextView tvHotMainTeacherName;
    TextView tvHotCoachName;
    TextView tvTutorTeacherHint;
    ImageView ivFreignTeacherImg;
    ImageView ivMainTeacherImg;
    ImageView ivTutorTeacherImg;
    RelativeLayout rlTutorTeacherInfo;
    RelativeLayout rlForeignTeacherInfo;
    TextView tvClassTime;
    LinearLayout llTeacherInfo;
    /**
     * Used for resources, strings and image loading. Only the three-argument constructor sets it.
     */
    Context mContext;
    private View vLine;
    /**
     * Set by setCourseId and sent as the first id in every exposure event. It stays null until
     * set.
     */
    private String courseId;
    /**
     * Chooses how an unpriced course hides its price: true collapses the price view, false keeps
     * its space.
     */
    private boolean isPriceGone;
    /**
     * Passed unchanged into the exposure event, as is courseType.
     */
    private String isLive;
    private String courseType;

    /**
     * Clock icon shown before the live show time. It is loaded once in the constructor and reused
     * for every row.
     */
    Drawable imgShowTime;

    /**
     * Leaves mContext and imgShowTime null, so convert cannot use this instance as it stands.
     */
    public RCourseLiveRecommendItem() {

    }

    public RCourseLiveRecommendItem(Context context, String courseType, String isLive) {
        mContext = context;
        this.courseType = courseType;
        this.isLive = isLive;
        imgShowTime = mContext.getResources().getDrawable(R.drawable.ic_course_live_show_time);
    }

    /**
     * The value set here applies to all rows bound after the call.
     */
    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_course_select_synchronization;
    }

    /**
     * Every item is accepted, so this row type handles the whole list.
     */
    @Override
    public boolean isShowView(CourseDetailEntity item, int position) {
        return true;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        View view = holder.getConvertView();
        tvCourseName = (TextView) view.findViewById(R.id.tv_item_course_synchronization_name);
        tvSecondTitle = (TextView) view.findViewById(R.id.tv_item_course_synchronization_second_title);
        tvOriginalPrice = (TextView) view.findViewById(R.id.tv_item_course_synchronization_appointment_original_price);
        tvDiscount = (TextView) view.findViewById(R.id.tv_item_course_synchronization_discount);
        tvClassCount = (TextView) view.findViewById(R.id.tv_item_course_synchronization_class_count);//章节数
        tvCoursePrice = (TextView) view.findViewById(R.id.tv_item_course_synchronization_price);
        tvDifficulty = view.findViewById(R.id.tv_item_course_select_synchronization_difficult);//难度

        tvClassTime = view.findViewById(R.id.tv_item_course_select_synchronization_class_time); //上课时间
        ivFreignTeacherImg = view.findViewById(R.id.civ_item_course_select_synchronization_foreign_teacher_head_img);
        tvForeignTeacherName = view.findViewById(R.id.tv_item_course_select_synchronization_foreign_teacher_name);
        rlForeignTeacherInfo = view.findViewById(R.id.rl_item_course_select_synchronization_foreign_teacher_info);
        tvChineseTeacherHint = view.findViewById(R.id.tv_item_course_select_synchronization_main_teacher_hint);
        ivMainTeacherImg = view.findViewById(R.id.civ_item_course_select_synchronization_main_teacher_head_img);
        ivTutorTeacherImg = view.findViewById(R.id.civ_item_course_select_synchronization_tutor_teacher_head_img);
        tvHotMainTeacherName = view.findViewById(R.id.tv_item_course_select_synchronization_main_teacher_name);
        tvHotCoachName = view.findViewById(R.id.tv_item_course_select_synchronization_tutor_teacher_name);
        tvTutorTeacherHint = view.findViewById(R.id.tv_item_course_select_synchronization_tutor_teacher_name_hint); //辅导老师
        rlTutorTeacherInfo = view.findViewById(R.id.rl_item_course_select_synchronization_tutor_teacher_info);
        llTeacherInfo = view.findViewById(R.id.ll_item_course_select_synchronization_teacher_content);
        tvForeignTeacherHint = view.findViewById(R.id.tv_item_course_select_synchronization_foreign_teacher_hint);
        tvThreeTitle = view.findViewById(R.id.tv_item_course_synchronization_three_title);

        vLine = view.findViewById(R.id.v_item_course_list_live_course_line);
        // The teacher container is always visible. setTeacherData only shows or hides the tutor
        // and foreign-teacher blocks inside it.
        llTeacherInfo.setVisibility(View.VISIBLE);
    }

    /**
     * Reports the exposure first, then fills each part of the row. The name line limit is applied
     * inside setClassTimeName, which runs before setCourseName.
     */
    @Override
    public void convert(ViewHolder holder, CourseDetailEntity item, int position) {

        buryShowRecommendItem(position + "", item);
        setClassTimeName(item);
        setCourseName(item);
        setTeacherData(item);
        setCourseChapterCount(item);
        setCoursePrice(item);
        setDiscountAndFull(item);

        // Each optional text sets its visibility in both branches, so a reused row never keeps the
        // previous item's text or state.
        if (TextUtils.isEmpty(item.getSecondTitle())) {
            tvSecondTitle.setVisibility(View.GONE);
        } else {
            tvSecondTitle.setVisibility(View.VISIBLE);
            tvSecondTitle.setText(item.getSecondTitle());
        }

        if (TextUtils.isEmpty(item.getChapterCount())) {
            tvClassCount.setVisibility(View.GONE);
        } else {
            tvClassCount.setVisibility(View.VISIBLE);
            tvClassCount.setText(item.getChapterCount());
        }
        //难度
        if (item.getCourseDifficulity() == 0) {
            tvDifficulty.setVisibility(View.GONE);
        } else {
            tvDifficulty.setVisibility(View.VISIBLE);
            tvDifficulty.setText(DrawUtil.createDifficultText(mContext, "难度: ", item.getCourseDifficulity()));
        }
        if (TextUtils.isEmpty(item.getThreeTitle())) {
            tvThreeTitle.setVisibility(View.GONE);
        } else {
            tvThreeTitle.setVisibility(View.VISIBLE);
            tvThreeTitle.setText(item.getThreeTitle());
        }
    }

    /**
     * Builds the deadline text followed by a red "已报满" when isFull is "1". For example, deadTime
     * "D" with isFull "1" gives "D 已报满", and only the last three characters are red.
     */
    private void setDiscountAndFull(CourseDetailEntity item) {
        SpannableStringBuilder discountBuilder = new SpannableStringBuilder();

        if (!TextUtils.isEmpty(item.getDeadTime())) {
            discountBuilder.append(item.getDeadTime() + " ");
        }

        if ("1".equals(item.getIsFull())) {
            SpannableString fb = new SpannableString("已报满");
            int colorId = mContext.getResources().getColor(R.color.COLOR_F13232);
            fb.setSpan(new ForegroundColorSpan(colorId), 0, fb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            discountBuilder.append(fb);
        }

        // The view is hidden only when there is neither a deadline nor the full mark.
        if (TextUtils.isEmpty(discountBuilder)) {
            tvDiscount.setVisibility(View.GONE);
        } else {
            tvDiscount.setVisibility(View.VISIBLE);
            tvDiscount.setText(discountBuilder);
        }
    }

    /**
     * A null, empty or whitespace-only show time hides the view. Otherwise the clock icon is
     * placed before the time text.
     */
    private void setClassTimeName(CourseDetailEntity item) {
        String classTime = item.getLiveShowTime();
        if (!TextUtils.isEmpty(classTime) && !TextUtils.isEmpty(classTime.trim())) {
            tvClassTime.setText(BusinessUtils.createVerticalText(item.getLiveShowTime(), imgShowTime));
            tvClassTime.setVisibility(View.VISIBLE);
        } else {
            tvClassTime.setVisibility(View.GONE);
        }
        //是否限制名称最多行数
        if (nameMaxLineEnable && nameMaxLine > 0) {
            tvCourseName.setMaxLines(nameMaxLine);
            tvCourseName.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    /***
     * 设置课程原价
     * @param item
     */
    private void setCourseChapterCount(CourseDetailEntity item) {
        // Shows the original price struck through, but only when it is positive and higher than
        // the current price. For example, price 99 with original 199 gives "原价:¥199" with "¥199"
        // struck. An original price of 0, or one equal to or below the price, hides the view.
        SpannableStringBuilder courseCountBuilder = new SpannableStringBuilder();
        if (item.getCourseOrignPrice() > 0 && item.getCoursePrice() < item.getCourseOrignPrice()) {
            SpannableString fb = new SpannableString("¥" + item.getCourseOrignPrice());
            fb.setSpan(new StrikethroughSpan(), 0, fb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            courseCountBuilder.append("原价:");
            courseCountBuilder.append(fb);
        }

        if (courseCountBuilder.length() > 0) {
            tvOriginalPrice.setVisibility(View.VISIBLE);
            tvOriginalPrice.setText(courseCountBuilder);
        } else {
            tvOriginalPrice.setVisibility(View.GONE);
        }
    }

    /***
     * 有辅导老师并且没有满员：显示辅导老师，否则不显示辅导老师
     * 有外教老师：显示外教，否则隐藏外教
     *
     * @param item
     */
    private void setTeacherData(CourseDetailEntity item) {
        // The tutor block is shown only when the course has a tutor and isFull is not "1".
        if (item.isHasTutorTeacher() && !"1".equals(item.getIsFull())) {
            rlTutorTeacherInfo.setVisibility(View.VISIBLE);
        } else {
            rlTutorTeacherInfo.setVisibility(View.GONE);
        }

        ArrayList<CourseMallTeacherEntity> lstMainTeacher = item.getLstMainTeacher();
        // Only the first main teacher is shown. An empty or null list clears the name and hint
        // and shows the default head image.
        if (lstMainTeacher != null && lstMainTeacher.size() > 0) {
            tvHotMainTeacherName.setText(lstMainTeacher.get(0).getTeacherName());
            tvChineseTeacherHint.setText(lstMainTeacher.get(0).getTeacherHint());
            ImageLoader.with(mContext).load(lstMainTeacher.get(0).getTeacherImg()).placeHolder(R.drawable.bg_main_default_head_image).
                    error(R.drawable.bg_main_default_head_image).into(ivMainTeacherImg);
        } else {
            tvHotMainTeacherName.setText("");
            tvChineseTeacherHint.setText("");
            ivMainTeacherImg.setImageResource(R.drawable.bg_main_default_head_image);
        }

        // The foreign-teacher block appears only when the list has at least one teacher, and only
        // the first one is shown.
        ArrayList<CourseMallTeacherEntity> lstForeignTeacher = item.getLstForeignTeacher();
        if (lstForeignTeacher != null && lstForeignTeacher.size() > 0) {
            rlForeignTeacherInfo.setVisibility(View.VISIBLE);
            tvForeignTeacherHint.setText(lstForeignTeacher.get(0).getTeacherHint());
            tvForeignTeacherName.setText(lstForeignTeacher.get(0).getTeacherName());
            ImageLoader.with(mContext).load(lstForeignTeacher.get(0).getTeacherImg()).placeHolder(R.drawable.bg_foreign_default_head_image).
                    error(R.drawable.bg_foreign_default_head_image).into(ivFreignTeacherImg);
        } else {
            rlForeignTeacherInfo.setVisibility(View.GONE);
        }

        // For an exc-teacher course, fixed string resources replace the first coach's name and
        // hint. Otherwise the hint gets the remaining seats appended when remainPeople is
        // non-empty and not "0". For example, hint "H" with remainPeople "5" gives "H 剩余5个名额".
        ArrayList<CourseMallTeacherEntity> lstCoachTeacher = item.getLstCoachTeacher();
        if (lstCoachTeacher != null && lstCoachTeacher.size() > 0) {
            String teacherName;
            if (item.isExcTeacherCourse()) {
                teacherName = mContext.getString(R.string.xesmall_exc_teacher_course_teacher_name);
            } else {
                teacherName = lstCoachTeacher.get(0).getTeacherName();
            }
            tvHotCoachName.setText(teacherName);
            if (item.isExcTeacherCourse()) {
                tvTutorTeacherHint.setText(mContext.getString(R.string.xesmall_exc_teacher_course_teacher_description));
            } else {
                if (!TextUtils.isEmpty(item.getRemainPeople()) && !"0".equals(item.getRemainPeople())) {
                    tvTutorTeacherHint.setText(lstCoachTeacher.get(0).getTeacherHint() + " " + "剩余" + item.getRemainPeople() + "个名额");
                } else {
                    tvTutorTeacherHint.setText(lstCoachTeacher.get(0).getTeacherHint());
                }
            }
            ImageLoader.with(mContext).load(lstCoachTeacher.get(0).getTeacherImg()).placeHolder(R.drawable.bg_tutor_default_head_imge).
                    error(R.drawable.bg_tutor_default_head_imge).into(ivTutorTeacherImg);
        } else {
            tvHotCoachName.setText("");
            tvTutorTeacherHint.setText("");
            ivTutorTeacherImg.setImageResource(R.drawable.bg_tutor_default_head_imge);
        }
    }

    /***
     *  设置课程名称
     * @param item
     */
    private void setCourseName(CourseDetailEntity item) {
        // Prefixes the course name with image-span badges in this order: class status, presale,
        // group buy, term, subject. Each badge is an image drawn over placeholder characters,
        // followed by a space that acts as a gap.
        SpannableStringBuilder nameBuilder = new SpannableStringBuilder();

        if (item.isShowclassBegins()) {
            String text = item.getClassBeginsDesc();
            int boardColor = mContext.getResources().getColor(R.color.COLOR_CCCCCC);
            int textColor = mContext.getResources().getColor(R.color.white);
            // The badge border is red once class has begun and grey before.
            if (item.isClassBegins()) {
                boardColor = mContext.getResources().getColor(R.color.COLOR_F13232);
            }

            // With no description from the server, the badge falls back to "已开课" or "未开课"
            // depending on whether class has begun.
            if (TextUtils.isEmpty(text)) {
                if (item.isClassBegins()) {
                    text = "已开课";
                } else {
                    text = "未开课";
                }
            }
            VericalImageSpan imgSpan = new VericalImageSpan(BusinessUtils.createDrawable(text, boardColor, textColor));
            // The span covers only the badge text, so the trailing space stays visible as a gap.
            SpannableString spannableString = new SpannableString(text + " ");
            spannableString.setSpan(imgSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            nameBuilder.append(spannableString);
        }

        if (item.getPromotionEntity() != null && item.getPromotionEntity().isPreSale()) {
            String text = "预售";
            Drawable imgDrawable = BusinessUtils.createDrawable(text, mContext.getResources().getColor(R.color.COLOR_F07737),
                    mContext.getResources().getColor(R.color.COLOR_FFFFFF));
            VericalImageSpan imgSpan = new VericalImageSpan(imgDrawable);
            // The image covers the first three of the four placeholder characters, leaving one
            // space as the gap.
            SpannableString spannableString = new SpannableString("sl  ");
            spannableString.setSpan(imgSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            nameBuilder.append(spannableString);
        }

        if (item.getPromotionEntity() != null && item.getPromotionEntity().isGroupOn()) {
            String text = "拼团";
            Drawable imgDrawable = BusinessUtils.createDrawable(text, getColor(R.color.COLOR_F13232), getColor(R.color.COLOR_FFFFFF));
            VericalImageSpan imgSpan = new VericalImageSpan(imgDrawable);
            SpannableString spannableString = new SpannableString("go  ");
            spannableString.setSpan(imgSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            nameBuilder.append(spannableString);
        }

        // A whole-year course gets a single "年" badge. Otherwise a badge is drawn for each flagged
        // term, but only when one or two terms are flagged. For example, summer plus autumn gives
        // two badges, while three or four flagged terms give none.
        if (item.isTermAll()) {
            VericalImageSpan imgSpan = new VericalImageSpan(BusinessUtils.createTermDrawable("年"));
            SpannableString spannableString = new SpannableString("ni ");
            spannableString.setSpan(imgSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            nameBuilder.append(spannableString);
        } else {
            int termCount = 0;
            if (item.isTermSummer()) {
                termCount++;
            }
            if (item.isTermAutumn()) {
                termCount++;
            }
            if (item.isTermWinter()) {
                termCount++;
            }
            if (item.isTermSpring()) {
                termCount++;
            }

            if (termCount < 3 && termCount > 0) {
                if (item.isTermSummer()) {
                    VericalImageSpan imgSpan = new VericalImageSpan(BusinessUtils.createTermDrawable("暑"));
                    SpannableString spannableString = new SpannableString("su ");
                    spannableString.setSpan(imgSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    nameBuilder.append(spannableString);
                }

                if (item.isTermAutumn()) {
                    VericalImageSpan imgSpan = new VericalImageSpan(BusinessUtils.createTermDrawable("秋"));
                    SpannableString spannableString = new SpannableString("su ");
                    spannableString.setSpan(imgSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    nameBuilder.append(spannableString);
                }

                if (item.isTermWinter()) {
                    VericalImageSpan imgSpan = new VericalImageSpan(BusinessUtils.createTermDrawable("寒"));
                    SpannableString spannableString = new SpannableString("su ");
                    spannableString.setSpan(imgSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    nameBuilder.append(spannableString);
                }

                if (item.isTermSpring()) {
                    VericalImageSpan imgSpan = new VericalImageSpan(BusinessUtils.createTermDrawable("春"));
                    SpannableString spannableString = new SpannableString("ch ");
                    spannableString.setSpan(imgSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    nameBuilder.append(spannableString);
                }
            }
        }
        // The subject badge is added only when createSubjectDrawable returns a drawable for the
        // subject name.
        Drawable coursesubject = BusinessUtils.createSubjectDrawable(item.getSubjectName());
        if (coursesubject != null) {
            VericalImageSpan imgSpan = new VericalImageSpan(coursesubject);
            SpannableString spannableString = new SpannableString("xk ");
            spannableString.setSpan(imgSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            nameBuilder.append(spannableString);
        }
        // A separating space is added only when at least one badge came before the name.
        if (!TextUtils.isEmpty(nameBuilder)) {
            nameBuilder.append(" ");
        }
        nameBuilder.append(item.getCourseName());
        tvCourseName.setText(nameBuilder);
    }

    /**
     * Once set, this cannot be undone on this instance, and it affects every later row.
     */
    public void setPriceViewGone() {
        isPriceGone = true;
    }


    /***
     * 设置课程价格
     * @param item
     */
    private void setCoursePrice(CourseDetailEntity item) {
        // A price of -1 means there is no price. GONE collapses the view, while INVISIBLE keeps
        // its space in the layout.
        if (item.getCoursePrice() == -1) {
            if (isPriceGone) {
                tvCoursePrice.setVisibility(View.GONE);
            } else {
                tvCoursePrice.setVisibility(View.INVISIBLE);
            }
        } else {
            tvCoursePrice.setVisibility(View.VISIBLE);
            SpannableString stp;
            // Group-buy prices start with the group label and "¥", and the label plus "¥" are
            // drawn at 12dp. For example, a three-character label makes the first four characters
            // small.
            if (item.getPromotionEntity() != null && item.getPromotionEntity().isGroupOn()) {
                String groupprice = mContext.getString(R.string.xesmall_groupon_price_stufix);
                stp = new SpannableString(groupprice + "¥" + item.getCoursePrice());
                stp.setSpan(new AbsoluteSizeSpan(12, true), 0, groupprice.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (TextUtils.isEmpty(item.getResaleDesc())) {
                stp = new SpannableString("¥" + item.getCoursePriceStr());
                stp.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                stp = new SpannableString(item.getResaleDesc() + "¥" + item.getCoursePriceStr());
                stp.setSpan(new AbsoluteSizeSpan(12, true), 0, item.getResaleDesc().length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvCoursePrice.setText(stp);
        }
    }

    /**
     * Collapses the divider. Nothing in this class shows it again.
     */
    protected void hideLine() {
        vLine.setVisibility(View.GONE);
    }

    private boolean nameMaxLineEnable;
    private int nameMaxLine;

    /**
     * Stores the limit. setClassTimeName reads it on every later convert.
     */
    public void setCourseNameMaxLine(boolean nameMaxLineEnable, int nameMaxLine) {
        this.nameMaxLineEnable = nameMaxLineEnable;
        this.nameMaxLine = nameMaxLine;
    }

    public int getColor(int id) {
        return mContext.getResources().getColor(id);
    }

    /**
     * The teacher id is the first main teacher's id, or "" when there is none. The position
     * arrives as a decimal string, such as "3" for adapter position 3.
     */
    private void buryShowRecommendItem(String position, CourseDetailEntity item) {
        String teacherId = (item.getLstMainTeacher() != null && item.getLstMainTeacher().size() > 0) ? item.getLstMainTeacher().get(0).getTeacherId() : "";
        BuryUtil.show(R.string.xesmall_show_02_06_013, courseId, position, item.getCourseID(), teacherId,
                item.getSubjectId(), item.getGradeId(), "", courseType, isLive);
    }

}
