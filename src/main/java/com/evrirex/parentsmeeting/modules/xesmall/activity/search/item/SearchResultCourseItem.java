/*
 * Renders a course-type search result as a card in a recycled list row. The adapter selects this
 * item through isShowView, then calls initView and then convert. initView finds the card's views
 * and stores them in fields. convert reads only those fields, so initView must run for the same
 * row before convert. convert runs one setter per section (name, date, subtitle, difficulty,
 * teachers, status and prices). Each setter reads the entity and either fills its view or hides it
 * with GONE, so a reused row does not keep sections from an earlier entity. Teacher images and
 * string resources come through the stored context.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.search.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.SearchCon;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallTeacherEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.DrawUtil;
import com.evrirex.parentsmeeting.modules.xesmall.utils.SubjectUtil;
import com.evrirex.parentsmeeting.widget.VericalImageSpan;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

import java.util.ArrayList;

/**
 * 搜索结果课程Item
 */
public class SearchResultCourseItem implements RItemViewInterface<CourseMallEntity> {
    /**
     * Used for image loading, string resources and color lookup; set once in the constructor.
     */
    private Context context;
    private static final String TAG = "SearchResultCourseItem";
    private Logger logger = LoggerFactory.getLogger(TAG);
    private ImageView ivMainTeacherHead;
    private TextView tvMainTeacherDesc;
    private TextView tvMainTeacherName;
    private View vMainTeacherContainer;
    private TextView tvStatus;
    private TextView tvTutorTeacherDesc;
    private TextView tvTutorTeacherName;
    private ImageView ivTutorTeacherHead;
    private View vTutorTeacherContainer;
    private TextView tvDate;
    private TextView tvDifficulty;
    private TextView tvSecondTitle;
    private TextView tvCourseName;
    private TextView tvCurPrice;
    private TextView tvOriginalPrice;
    private View vLine;
    private ImageView ivForeignTeacherHead;
    private TextView tvForeignTeacherDesc;
    private TextView tvForeignTeacherName;
    private View vForeignTeacherContainer;
    /**
     * 是否设置课程名称的最大显示行数
     */
    private boolean nameMaxLineEnable = false;
    /**
     * 课程名称的最大显示行数
     */
    private int nameMaxLine = 0;

    public SearchResultCourseItem(Context context) {
        this.context = context;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_course_card_search;
    }

    /**
     * Claims only entities whose search type is SEARCH_TYPE_COURSE (1); operations and
     * recommendation entities go to the other items.
     */
    @Override
    public boolean isShowView(CourseMallEntity t, int position) {
        return t.getSearchType() == SearchCon.SEARCH_TYPE_COURSE;
    }

    /**
     * Overwrites the shared view fields with this row's views. Every later setter writes into
     * whichever row was bound here last.
     */
    @Override
    public void initView(ViewHolder holder, int position) {
        View convertView = holder.getConvertView();

        tvCourseName = convertView.findViewById(R.id.tv_course_card_name);

        tvSecondTitle = convertView.findViewById(R.id.tv_course_card_second_title);

        tvDifficulty = convertView.findViewById(R.id.tv_course_card_difficult);

        tvDate = convertView.findViewById(R.id.tv_course_card_date);

        vMainTeacherContainer = convertView.findViewById(R.id.rl_course_card_main_teacher_container);
        ivMainTeacherHead = convertView.findViewById(R.id.iv_course_card_main_teacher_head);
        tvMainTeacherName = convertView.findViewById(R.id.tv_course_card_main_teacher_name);
        tvMainTeacherDesc = convertView.findViewById(R.id.tv_course_card_main_teacher_desc);

        vForeignTeacherContainer = convertView.findViewById(R.id.rl_course_card_foreign_teacher_container);
        ivForeignTeacherHead = convertView.findViewById(R.id.iv_course_card_foreign_teacher_head);
        tvForeignTeacherName = convertView.findViewById(R.id.tv_course_card_foreign_teacher_name);
        tvForeignTeacherDesc = convertView.findViewById(R.id.tv_course_card_foreign_teacher_desc);

        vTutorTeacherContainer = convertView.findViewById(R.id.rl_course_card_tutor_teacher_container);
        ivTutorTeacherHead = convertView.findViewById(R.id.iv_course_card_tutor_teacher_head);
        tvTutorTeacherName = convertView.findViewById(R.id.tv_course_card_tutor_teacher_name);
        tvTutorTeacherDesc = convertView.findViewById(R.id.tv_course_card_tutor_teacher_desc);

        vLine = convertView.findViewById(R.id.v_course_card_line);

        tvStatus = convertView.findViewById(R.id.tv_course_card_status);

        tvOriginalPrice = convertView.findViewById(R.id.tv_course_card_original_price);
        tvCurPrice = convertView.findViewById(R.id.tv_course_card_price);
    }

    /**
     * Name and current price are always set. The other sections can switch between VISIBLE and
     * GONE depending on the entity.
     */
    @Override
    public void convert(ViewHolder holder, CourseMallEntity data, int position) {
        ///名称
        setCourseName(data);

        //上课日期
        setCourseDate(data);

        ///副标题
        setCourseSecondTitle(data);

        ///难度
        setCourseDifficulty(data);

        ///老师
        setCourseTeacher(data);

        ///状态
        setCourseStatus(data);

        ///原价
        setCourseOriginPrice(data);

        ///价格
        setCoursePrice(data);
    }

    /**
     * Builds the title as optional badges followed by the course name: pre-sale first, then
     * group-buy, then subject. For example, a pre-sale math course named X produces the text "sl
     * xk X", where the first three characters and then "xk" are drawn as badge images.
     */
    private void setCourseName(CourseMallEntity data) {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        if (data.getPromotionEntity() != null && data.getPromotionEntity().isPreSale()) {
            Drawable drawable = DrawUtil.create("预售", R.color.COLOR_FF5E50
                    , R.color.COLOR_FFFFFF);
            VericalImageSpan imageSpan = new VericalImageSpan(drawable);
            // The placeholder text is never shown as letters. The image span covers characters 0
            // to 3 and leaves the fourth character, a space, as the gap after the badge.
            SpannableString imgString = new SpannableString("sl  ");
            imgString.setSpan(imageSpan, 0,
                    3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(imgString);
        }

        if (data.getPromotionEntity() != null && data.getPromotionEntity().isGroupOn()) {
            Drawable drawable = DrawUtil.create("拼团", R.color.COLOR_FF5E50
                    , R.color.COLOR_FFFFFF);
            VericalImageSpan imageSpan = new VericalImageSpan(drawable);
            SpannableString imgString = new SpannableString("go  ");
            imgString.setSpan(imageSpan, 0,
                    3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(imgString);
        }

        if (!TextUtils.isEmpty(data.getSubjectName())) {
            Drawable drawable = DrawUtil.create(data.getSubjectName(), R.color.COLOR_5E617C
                    , R.color.COLOR_FFFFFF);
            VericalImageSpan imageSpan = new VericalImageSpan(drawable);
            // This placeholder is one character shorter, so the span covers 0 to 2 and still
            // leaves one trailing space as a gap.
            SpannableString imgString = new SpannableString("xk ");
            imgString.setSpan(imageSpan, 0,
                    2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(imgString);
        }


        if (!TextUtils.isEmpty(data.getCourseName())) {
            builder.append(data.getCourseName());
        }

        tvCourseName.setText(builder);
        // The line cap and end ellipsis apply only when the flag is true and the count is
        // positive. With the defaults false and 0, the TextView keeps its layout settings.
        if (nameMaxLineEnable && nameMaxLine > 0) {
            tvCourseName.setMaxLines(nameMaxLine);
            tvCourseName.setEllipsize(TextUtils.TruncateAt.END);
        }

    }


    private void setCourseSecondTitle(CourseMallEntity data) {
        if (TextUtils.isEmpty(data.getSecondTitle())) {
            tvSecondTitle.setVisibility(View.GONE);
        } else {
            tvSecondTitle.setVisibility(View.VISIBLE);
            tvSecondTitle.setText(data.getSecondTitle());
        }
    }


    /**
     * Joins the trimmed live time and the chapter count with "·". For example, a time of " 周六 "
     * and a count of "12讲" give "周六·12讲". A blank time gives the chapter count alone.
     */
    private void setCourseDate(CourseMallEntity data) {
        String date = "";
        String lstShowTime = data.getLiveShowTime();
        String chapterCount = data.getChapterCount();
        // The second check rejects a time made only of whitespace, which TextUtils.isEmpty alone
        // would accept.
        if (!TextUtils.isEmpty(lstShowTime) && !TextUtils.isEmpty(lstShowTime.trim())) {
            date = lstShowTime.trim() + "·" + chapterCount;
        } else {
            date = chapterCount;
        }

        // The view is hidden only when the text from either branch is empty.
        if (TextUtils.isEmpty(date)) {
            tvDate.setVisibility(View.GONE);
        } else {
            tvDate.setText(date);
            tvDate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Zero or negative difficulty hides the label. For example, a difficulty of 3 shows "难度3星".
     */
    private void setCourseDifficulty(CourseMallEntity data) {
        if (data.getCourseDifficulity() <= 0) {
            tvDifficulty.setVisibility(View.GONE);
        } else {
            tvDifficulty.setVisibility(View.VISIBLE);
            tvDifficulty.setText("难度" + data.getCourseDifficulity() + "星");
        }
    }

    private int measureW(TextView textView) {
        return (int) textView.getPaint().measureText("世界和平");
    }

    /**
     * Fills the main, foreign and tutor teacher rows. Each row uses only the first teacher in its
     * list, and a null or empty list hides the row.
     */
    private void setCourseTeacher(CourseMallEntity data) {
        ArrayList<CourseMallTeacherEntity> mainTeacherEntities = data.getLstMainTeacher();
        ArrayList<CourseMallTeacherEntity> foreignTeacherEntities = data.getLstForeignTeacher();
        ArrayList<CourseMallTeacherEntity> coachTeacherEntities = data.getLstCoachTeacher();
        boolean isShortName = false;

        // Short names are requested only when all three lists are non-empty. That is the case
        // where three teacher blocks share the card's width.
        if (coachTeacherEntities != null && coachTeacherEntities.size() > 0 &&
                mainTeacherEntities != null && mainTeacherEntities.size() > 0 &&
                foreignTeacherEntities != null && foreignTeacherEntities.size() > 0) {
            isShortName = true;
        }

        if (mainTeacherEntities != null && mainTeacherEntities.size() > 0) {
            vMainTeacherContainer.setVisibility(View.VISIBLE);
            CourseMallTeacherEntity mainTeacherEntity = mainTeacherEntities.get(0);
            String teacherName = SubjectUtil.subName(mainTeacherEntity.getTeacherName(), isShortName);

            // With more than one main teacher, "等" is appended to the first teacher's name. For
            // example, two teachers give "Name等".
            if (mainTeacherEntities.size() > 1) {
                teacherName += "等";
            }

            tvMainTeacherName.setText(teacherName);
            tvMainTeacherDesc.setText(mainTeacherEntity.getTeacherHint());

            ImageLoader.with(context)
                    .load(mainTeacherEntity.getTeacherImg())
                    .placeHolder(R.drawable.bg_main_default_head_image)
                    .error(R.drawable.bg_main_default_head_image)
                    .into(ivMainTeacherHead);

        } else {
            vMainTeacherContainer.setVisibility(View.GONE);
        }

        if (foreignTeacherEntities != null && foreignTeacherEntities.size() > 0) {
            vForeignTeacherContainer.setVisibility(View.VISIBLE);
            CourseMallTeacherEntity foreignTeacherEntity = foreignTeacherEntities.get(0);
            String teacherName = SubjectUtil.subName(foreignTeacherEntity.getTeacherName(), isShortName);

            if (foreignTeacherEntities.size() > 1) {
                teacherName += "等";
            }

            tvForeignTeacherDesc.setText(foreignTeacherEntity.getTeacherHint());
            tvForeignTeacherName.setText(teacherName);

            ImageLoader.with(context)
                    .load(foreignTeacherEntity.getTeacherImg())
                    .placeHolder(R.drawable.bg_foreign_default_head_image)
                    .error(R.drawable.bg_foreign_default_head_image)
                    .into(ivForeignTeacherHead);

        } else {
            vForeignTeacherContainer.setVisibility(View.GONE);
        }

        if (coachTeacherEntities != null && coachTeacherEntities.size() > 0) {
            vTutorTeacherContainer.setVisibility(View.VISIBLE);
            CourseMallTeacherEntity coachTeacherEntity = coachTeacherEntities.get(0);

            // For exclusive-teacher courses, the tutor name and description come from string
            // resources instead of the coach entry.
            String teacherName = data.isExcTeacherCourse() ? context.getString(R.string.xesmall_exc_teacher_course_teacher_name)
                    : SubjectUtil.subName(coachTeacherEntity.getTeacherName(), isShortName);

            tvTutorTeacherName.setText(teacherName);

            if (data.isExcTeacherCourse()) {
                tvTutorTeacherDesc.setText(context.getString(R.string.xesmall_exc_teacher_course_teacher_description));
            } else {
                // A remaining-places count is appended only when it is non-empty and not "0". For
                // example, a hint of "辅导" and a count of "5" give "辅导 余5个名额".
                if (TextUtils.isEmpty(data.getRemainPeople()) || "0".equals(data.getRemainPeople())) {
                    tvTutorTeacherDesc.setText(coachTeacherEntity.getTeacherHint());
                } else {
                    tvTutorTeacherDesc.setText(coachTeacherEntity.getTeacherHint() + " 余" + data.getRemainPeople() + "个名额");
                }
            }

            ImageLoader.with(context)
                    .load(coachTeacherEntity.getTeacherImg())
                    .placeHolder(R.drawable.bg_tutor_default_head_imge)
                    .error(R.drawable.bg_tutor_default_head_imge)
                    .into(ivTutorTeacherHead);
        } else {
            vTutorTeacherContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the deadline text, but "已报满" replaces it when isFull is "1". When both are absent the
     * label is hidden.
     */
    private void setCourseStatus(CourseMallEntity data) {
        String status = "";
        if (!TextUtils.isEmpty(data.getDeadTime())) {
            status = data.getDeadTime();
        }
        if ("1".equals(data.getIsFull())) {
            status = "已报满";
        }

        if (TextUtils.isEmpty(status)) {
            tvStatus.setVisibility(View.GONE);
        } else {
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText(status);
        }
    }

    private void setCourseOriginPrice(CourseMallEntity data) {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        // The struck-through original price appears only when it is positive and above the current
        // price. For example, 299 against 199 shows it, while 299 against 299 hides it.
        if (data.getCourseOrignPrice() > 0 && data.getCoursePrice() < data.getCourseOrignPrice()) {
            SpannableString ss = new SpannableString("¥" + data.getCourseOrignPrice());
            // 创建删除线
            StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
            ss.setSpan(strikethroughSpan, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(ss);
        }

        if (builder.length() > 0) {
            tvOriginalPrice.setVisibility(View.VISIBLE);
            tvOriginalPrice.setText(builder);
        } else {
            tvOriginalPrice.setVisibility(View.GONE);
        }


    }

    /**
     * The current price is always shown with a "¥" prefix and has no hidden case.
     */
    private void setCoursePrice(CourseMallEntity data) {
        tvCurPrice.setText("¥" + data.getCoursePrice());
    }

    /**
     * Resolves a color resource id to its value through the stored context.
     */
    public int getColor(int resId) {
        return context.getResources().getColor(resId);
    }
}
