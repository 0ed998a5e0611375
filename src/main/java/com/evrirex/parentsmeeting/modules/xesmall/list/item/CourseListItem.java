/*
 * Renders one course card: the constructor inflates the card layout into this LinearLayout and
 * caches its child views, and `updateViews` stores a `CourseListItemEntity` and then runs a fixed
 * series of private setters. Each setter reads the stored entity and fills or hides its own part
 * of the card: title tags, date line, difficulty stars, teachers, seat status, price and outline.
 * The `entity` field is the only state the setters share, so none of them, and not the outline
 * click handler, may run before `updateViews` has stored an entity. An outline click opens the
 * entity's outline scheme through `JumpBll`, then notifies the optional `OutLineClickListener`.
 */
package com.evrirex.parentsmeeting.modules.xesmall.list.item;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.JumpBll;
import com.evrirex.common.business.XesBusinessUtils;
import com.evrirex.lib.framework.utils.ListUtil;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ClassInfo;
import com.evrirex.ui.entity.coursecard.OutlineEntity;
import com.evrirex.ui.entity.coursecard.PriceEntity;
import com.evrirex.ui.entity.coursecard.TeacherEntity;
import com.evrirex.ui.entity.coursecard.OrderFilterItemEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.list.CourseListItemEntity;
import com.evrirex.ui.entity.coursecard.PromotionEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.list.SaletimesEntity;
import com.evrirex.ui.entity.coursecard.SyllabusNumEntity;
import com.evrirex.parentsmeeting.modules.xesmall.widget.CenterAlignImageSpan;
import com.evrirex.parentsmeeting.modules.xesmall.utils.DrawUtil;
import com.evrirex.parentsmeeting.modules.xesmall.utils.SubjectUtil;

import java.util.List;

/**
 * A card view that is bound again on every `updateViews` call; most setters set visibility on
 * every branch, so a reused card does not keep the previous entity's sections.
 */
public class CourseListItem extends LinearLayout {
    /**
     * Kept for resource lookups, dp conversion, creating star and outline views, and `ImageLoader`
     * requests.
     */
    private Context context;
    /**
     * The entity most recently passed to `updateViews`; the outline click listener reads this
     * field when the click happens, so it reflects the latest binding rather than the one that
     * installed the listener.
     */
    private CourseListItemEntity entity;
    /**
     * Line capping in `setCourseName` applies only when this flag is true and `nameMaxLine` is
     * above zero; otherwise the name TextView keeps whatever line limit it already has.
     */
    private boolean nameMaxLineEnable;
    private int nameMaxLine;
    private Drawable imgShowTime;
    private TextView tvCourseName;
    private TextView tvSecondTitle;
    private TextView tvDifficulty;
    private TextView tvForeignTeacherName;
    private TextView tvForeignTeacherDesc;
    private TextView tvTutorTeacherName;
    private TextView tvTutorTeacherDesc;
    private TextView tvDate;
    private View vDifficultyContainer;
    private View vForeignTeacherContainer;
    private View vTutorTeacherContainer;
    private View vLine;
    private TextView tvMoreOutline;
    private RelativeLayout outlineContainer;
    /**
     * Optional outline callback; when null, outline clicks still navigate but notify nobody.
     */
    private OutLineClickListener mListener;
    private ImageView ivMainTeacherHead;
    private ImageView ivForeignTeacherHead;
    private ImageView ivTutorTeacherHead;
    private TextView tvMainTeacherName;
    private TextView tvMainTeacherDesc;
    private View vMainTeacherContainer;
    private TextView tvStatus;
    String location;
    RelativeLayout rlContent;
    /*营销标签*/
    LinearLayout llPromotion;
    TextView tvPromotionType;
    TextView tvPromotionPrice;
    /*两种价格*/
    LinearLayout llPrice;
    TextView tvPrice;
    TextView tvPriceOrigin;

    private LinearLayout llDifficulty;
    private LinearLayout llOutline;

    public CourseListItem(Context context) {
        this(context, null);
    }

    public CourseListItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates with `attachToRoot` true, so the returned view is this layout itself, and
     * `initViews` searches it for the card's children.
     */
    public CourseListItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_course_card, this, true);
        initViews(view);
    }

    /**
     * Resolves every child view once; each later `updateViews` call writes into these cached
     * references instead of looking them up again.
     */
    public void initViews(View view) {
        tvCourseName = view.findViewById(R.id.tv_course_card_name);
        tvSecondTitle = view.findViewById(R.id.tv_course_card_second_title);
        tvDifficulty = view.findViewById(R.id.tv_course_card_difficult);
        llDifficulty = view.findViewById(R.id.ll_knownledge_break_difficulty_imgs);
        tvDate = view.findViewById(R.id.tv_course_card_date);
        vDifficultyContainer = view.findViewById(R.id.fl_course_card_second_title);

        vMainTeacherContainer = view.findViewById(R.id.rl_course_card_main_teacher_container);
        ivMainTeacherHead = view.findViewById(R.id.iv_course_card_main_teacher_head);
        tvMainTeacherName = view.findViewById(R.id.tv_course_card_main_teacher_name);
        tvMainTeacherDesc = view.findViewById(R.id.tv_course_card_main_teacher_desc);

        vForeignTeacherContainer = view.findViewById(R.id.rl_course_card_foreign_teacher_container);
        ivForeignTeacherHead = view.findViewById(R.id.iv_course_card_foreign_teacher_head);
        tvForeignTeacherName = view.findViewById(R.id.tv_course_card_foreign_teacher_name);
        tvForeignTeacherDesc = view.findViewById(R.id.tv_course_card_foreign_teacher_desc);

        vTutorTeacherContainer = view.findViewById(R.id.rl_course_card_tutor_teacher_container);
        ivTutorTeacherHead = view.findViewById(R.id.iv_course_card_tutor_teacher_head);
        tvTutorTeacherName = view.findViewById(R.id.tv_course_card_tutor_teacher_name);
        tvTutorTeacherDesc = view.findViewById(R.id.tv_course_card_tutor_teacher_desc);

        vLine = view.findViewById(R.id.v_course_card_line);
        tvStatus = view.findViewById(R.id.tv_course_card_status);
        rlContent = view.findViewById(R.id.rl_item_course_filter_content);

        llPromotion = view.findViewById(R.id.ll_knownledge_break_promotion);
        tvPromotionType = view.findViewById(R.id.tv_knownledge_break_promotion_type);
        tvPromotionPrice = view.findViewById(R.id.tv_knownledge_break_promotion_price);

        llPrice = view.findViewById(R.id.ll_knownledge_break_price);
        tvPrice = view.findViewById(R.id.tv_knownledge_break_price);
        tvPriceOrigin = view.findViewById(R.id.tv_knownledge_break_price_origin);

        outlineContainer = view.findViewById(R.id.rl_course_card_outline_container);
        llOutline = view.findViewById(R.id.ll_course_card_outline);
        tvMoreOutline = view.findViewById(R.id.tv_course_card_outline_more);

    }

    /**
     * Stores the entity first because every setter below reads the field, not a parameter; the
     * setters do not depend on each other's results, so their order only decides the order of view
     * updates.
     */
    public void updateViews(CourseListItemEntity entity, int position) {
        this.entity = entity;
        setCourseName();
        setCourseDate();
        setCourseSecondTitle();
        setCourseDifficulty();
        setCourseTeacher();
        setCourseStatus();
        setCoursePrice();
        setDivideLine();
        setOutline();
    }

    /**
     * 设置线条
     */
    private void setDivideLine() {
        SyllabusNumEntity syllabusNum = entity.getSyllabusNum();
        if (syllabusNum != null) {
            vLine.setVisibility(VISIBLE);
        } else {
            vLine.setVisibility(VISIBLE);
        }
    }


    /**
     * 设置课程名
     */
    private void setCourseName() {
        // Builds the title as one image tag per subject with a non-empty name, then the course
        // name; for example, subjects Math and English with name "Algebra" give two tag images,
        // each followed by a space, then "Algebra".
        SpannableStringBuilder builder = new SpannableStringBuilder();
        List<OrderFilterItemEntity> subjects = entity.getSubjects();
        if (subjects != null && subjects.size() > 0) {
            for (int i = 0; i < subjects.size(); i++) {
                OrderFilterItemEntity orderFilterItemEntity = subjects.get(i);
                if (orderFilterItemEntity != null && !TextUtils.isEmpty(orderFilterItemEntity.getName())) {
                    try {
                        // Renders the subject name into a Drawable using the two colour resources;
                        // if this throws, only that subject's tag is skipped and the rest of the
                        // title is still built.
                        Drawable drawable = DrawUtil.create(orderFilterItemEntity.getName(), R.color.COLOR_5E617C, R.color.COLOR_FFFFFF);
                        CenterAlignImageSpan imgSpan = new CenterAlignImageSpan(drawable);
                        // The two placeholder characters are covered by the image span and the
                        // trailing space stays visible as a gap between tags.
                        SpannableString spanString = new SpannableString("xk ");
                        spanString.setSpan(imgSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.append(spanString);
                    } catch (Exception e) {
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(entity.getCourseName())) {
            // Parsed as HTML, so markup in the course name is rendered rather than shown
            // literally.
            builder.append(Html.fromHtml(entity.getCourseName()));
        }
        tvCourseName.setText(builder);
        // Applies the cap after setting the text; lines beyond the cap are cut with an ellipsis at
        // the end.
        if (nameMaxLineEnable && nameMaxLine > 0) {
            tvCourseName.setMaxLines(nameMaxLine);
            tvCourseName.setEllipsize(TextUtils.TruncateAt.END);
        }

    }

    /**
     * 设置副标题
     */
    private void setCourseSecondTitle() {
        if (TextUtils.isEmpty(entity.getSubName())) {
            tvSecondTitle.setVisibility(GONE);
        } else {
            tvSecondTitle.setVisibility(GONE);
            tvSecondTitle.setText(Html.fromHtml(entity.getSubName()));
        }

    }

    /**
     * 设置课程日期
     */
    private void setCourseDate() {
        // Starts from the syllabus description and puts the school-time name in front of it; for
        // example, school name " Spring " and description "10 lessons" give "Spring·10 lessons".
        String bottom_desc = "";
        SyllabusNumEntity syllabusNumEntity = entity.getSyllabusNum();
        if (syllabusNumEntity != null) {
            bottom_desc = syllabusNumEntity.getDesc();
        }
        String schoolName = entity.getSchoolTimeName();
        // The trimmed check ignores a school name made only of whitespace, so such a name adds no
        // prefix or separator.
        if (!TextUtils.isEmpty(schoolName) && !TextUtils.isEmpty(schoolName.trim())) {
            bottom_desc = schoolName.trim() + "·" + bottom_desc;
        }
        // With no syllabus and no usable school name the text stays empty, and the date line is
        // hidden instead of showing a blank row.
        if (TextUtils.isEmpty(bottom_desc)) {
            tvDate.setVisibility(GONE);
        } else {
            tvDate.setText(Html.fromHtml(bottom_desc));
            tvDate.setVisibility(VISIBLE);
        }

    }

    /**
     * 显示难度
     */
    private void setCourseDifficulty() {
        OrderFilterItemEntity orderFilterItemEntity = entity.getDifficulty();
        // Cleared before any check, so a reused card never keeps stars from its previous entity,
        // even when the new one hides the container.
        llDifficulty.removeAllViews();
        if (orderFilterItemEntity != null) {
            // The difficulty alias is the star count: alias 3 adds three 12dp stars, each with a
            // 2dp right margin; zero or a negative value hides the whole difficulty container.
            int alias = orderFilterItemEntity.getAlias();
            if (alias > 0) {
                vDifficultyContainer.setVisibility(VISIBLE);
                for (int i = 0; i < alias; i++) {
                    ImageView img = new ImageView(context);
                    img.setImageResource(R.drawable.icon_xesmall_difficulty_star);
                    // `Dp2Px` converts by screen density, so the stars keep the same physical size
                    // on every screen.
                    ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(SizeUtils.Dp2Px(context, 12), SizeUtils.Dp2Px(context, 12));
                    params.rightMargin = SizeUtils.Dp2Px(context, 2);
                    llDifficulty.addView(img, params);
                }
            } else {
                vDifficultyContainer.setVisibility(GONE);
            }
        } else {
            vDifficultyContainer.setVisibility(GONE);
        }
    }


    /**
     * 设置名师名导
     */
    private void setCourseTeacher() {

        // Fills three teacher slots: the first Chinese teacher, the first foreign teacher, and the
        // class counselor.
        List<TeacherEntity> chinese = entity.getChineseTeacher();
        List<TeacherEntity> foreign = entity.getForeignTeacher();
        ClassInfo classInfo = entity.getClassInfo();
        // True only when the counselor flag is 1, a counselor exists, and both teacher lists are
        // non-empty; it is passed to `SubjectUtil.subName` for every teacher name on the card.
        boolean is_personal = false;
        if (classInfo != null && classInfo.getShowCounselorTeacher() == 1) {
            TeacherEntity counselor = classInfo.getCounselor();
            if (counselor != null && chinese != null && chinese.size() > 0 && foreign != null && foreign.size() > 0) {
                is_personal = true;
            }
        }

        if (chinese != null && chinese.size() > 0) {
            // Only the first teacher of the list is shown; when the list has more than one entry,
            // the shortened name is passed through `XesBusinessUtils.getTeacherName` with true.
            TeacherEntity chineseEntity = chinese.get(0);
            if (chineseEntity != null) {
                vMainTeacherContainer.setVisibility(VISIBLE);
                String main_teacher_name = SubjectUtil.subName(chineseEntity.getName(), is_personal);
                if (chinese.size() > 1) {
                    main_teacher_name = XesBusinessUtils.getTeacherName(main_teacher_name, true);
                }
                // Name and description are written only when non-empty; otherwise the TextView
                // keeps its current text.
                if (!TextUtils.isEmpty(main_teacher_name)) {
                    tvMainTeacherName.setText(Html.fromHtml(main_teacher_name));
                }
                if (!TextUtils.isEmpty(chineseEntity.getTypeName())) {
                    tvMainTeacherDesc.setText(Html.fromHtml(chineseEntity.getTypeName()));
                }
                List<String> imgs = chineseEntity.getAvatars();
                // Uses the first avatar URL, or an empty string when the list is missing or empty;
                // the placeholder and the error image are both the default head drawable.
                String imgUrl = "";
                if (imgs != null && imgs.size() > 0) {
                    imgUrl = imgs.get(0);
                }
                ImageLoader.with(context)
                        .load(imgUrl)
                        .placeHolder(R.drawable.bg_main_default_head_image)
                        .error(R.drawable.bg_main_default_head_image)
                        .into(ivMainTeacherHead);
            } else {
                vMainTeacherContainer.setVisibility(GONE);

            }

        } else {
            vMainTeacherContainer.setVisibility(GONE);
        }

        // Same rules as the main-teacher slot, using the foreign default head drawable.
        if (foreign != null && foreign.size() > 0) {
            TeacherEntity foreignEntity = foreign.get(0);
            if (foreignEntity != null) {
                vForeignTeacherContainer.setVisibility(VISIBLE);
                String foreign_teacher_name = SubjectUtil.subName(foreignEntity.getName(), is_personal);
                if (foreign.size() > 1) {
                    foreign_teacher_name = XesBusinessUtils.getTeacherName(foreign_teacher_name, true);
                }

                if (!TextUtils.isEmpty(foreign_teacher_name)) {
                    tvForeignTeacherName.setText(Html.fromHtml(foreign_teacher_name));
                }
                if (!TextUtils.isEmpty(foreignEntity.getTypeName())) {
                    tvForeignTeacherDesc.setText(Html.fromHtml(foreignEntity.getTypeName()));
                }
                List<String> imgs = foreignEntity.getAvatars();
                String imgUrl = "";
                if (imgs != null && imgs.size() > 0) {
                    imgUrl = imgs.get(0);
                }
                ImageLoader.with(context)
                        .load(imgUrl)
                        .placeHolder(R.drawable.bg_foreign_default_head_image)
                        .error(R.drawable.bg_foreign_default_head_image)
                        .into(ivForeignTeacherHead);

            } else {
                vForeignTeacherContainer.setVisibility(GONE);
            }
        } else {
            vForeignTeacherContainer.setVisibility(GONE);
        }
        // The tutor slot appears only when a counselor exists and the flag equals 1; any other
        // flag value, or a missing class info, hides it.
        if (classInfo != null) {
            int type = classInfo.getShowCounselorTeacher();
            TeacherEntity teacherEntity = classInfo.getCounselor();
            if (teacherEntity != null && type == 1) {
                vTutorTeacherContainer.setVisibility(VISIBLE);
                // When the excellent-teacher flag is 1, the counselor name is replaced by a string
                // resource; otherwise only names longer than 5 characters go through `subName`, so
                // a 6-character name is shortened and a 5-character name is shown as it is.
                int isExc = entity.getExcTeacherCourse();
                String tutor_teacher_name = teacherEntity.getName();
                if (1 == isExc) {
                    tutor_teacher_name = context.getString(R.string.xesmall_exc_teacher_course_teacher_name);
                } else if (!TextUtils.isEmpty(tutor_teacher_name) && tutor_teacher_name.length() > 5) {
                    tutor_teacher_name = SubjectUtil.subName(teacherEntity.getName(), is_personal);
                }
                if (!TextUtils.isEmpty(tutor_teacher_name)) {
                    tvTutorTeacherName.setText(Html.fromHtml(tutor_teacher_name));
                }
                if (!TextUtils.isEmpty(teacherEntity.getTypeName())) {
                    tvTutorTeacherDesc.setText(Html.fromHtml(teacherEntity.getTypeName()));
                }
                List<String> imgs = teacherEntity.getAvatars();
                String imgUrl = "";
                if (imgs != null && imgs.size() > 0) {
                    imgUrl = imgs.get(0);
                }
                ImageLoader.with(context)
                        .load(imgUrl)
                        .placeHolder(R.drawable.bg_xes_common_header_default)
                        .error(R.drawable.bg_xes_common_header_default)
                        .into(ivTutorTeacherHead);

            } else {
                vTutorTeacherContainer.setVisibility(GONE);
            }
        } else {
            vTutorTeacherContainer.setVisibility(GONE);
        }
    }


    /**
     * 设置报满，剩余
     */
    private void setCourseStatus() {
        // Combines the sale reminder and the remaining seats: reminder "R" with a left count of
        // "3" gives "R · 剩余3个名额", a left count of "0" or empty adds nothing, and a full class
        // replaces everything with "已报满".
        String str = "";
        SaletimesEntity saletimesEntity = entity.getSaletimes();
        if (saletimesEntity != null && !TextUtils.isEmpty(saletimesEntity.getReminder())) {
            str = saletimesEntity.getReminder();
        }
        if (entity.getClassInfo() != null) {
            String num = entity.getClassInfo().getLeftNum();
            if (!TextUtils.isEmpty(num) && !"0".equals(num)) {
                String numStr = "剩余" + num + "个名额";
                if ("".equals(str)) {
                    str = numStr;
                } else {
                    str = str + " · " + numStr;
                }
            }

        }
        int isFull = entity.getIsFull();
        // Comparing the int as a string is the same as checking `isFull == 1`; this runs last, so
        // the full label overrides the reminder and seat text.
        if ("1".equals(isFull + "")) {
            str = "已报满";
        }
        // An empty result hides the status view, so a reused card does not show the previous
        // entity's status.
        if (TextUtils.isEmpty(str)) {
            tvStatus.setVisibility(GONE);
        } else {
            tvStatus.setVisibility(VISIBLE);
            tvStatus.setText(str);
        }

    }

    /**
     * 设置原价
     */
    private void setCourseOriginPrice() {
        // Both prices must parse as whole numbers: "199" and "99" give a struck-through "¥199",
        // while a value such as "99.5" throws, the exception is caught, and nothing is built.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        PriceEntity priceEntity = entity.getPrice();
        if (priceEntity != null) {
            try {
                int origin_price = Integer.parseInt(priceEntity.getOriginPrice());

                int price = Integer.parseInt(priceEntity.getResale());
                if (origin_price > 0 && price < origin_price) {
                    SpannableString spanStr = new SpannableString("¥" + origin_price);
                    StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
                    spanStr.setSpan(strikethroughSpan, 0, spanStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(spanStr);

                }
            } catch (Exception e) {

            }


        }
    }

    /**
     * 设置价格
     */
    private void setCoursePrice() {
        // Promotion types 8 and 12 show the promotion strip, each with its own background and
        // price colour, and hide the plain price row; every other case hides the strip and shows
        // the plain price row when a price exists.
        PriceEntity priceEntity = entity.getPrice();
        PromotionEntity promotionEntity = entity.getPromotion();
            if (promotionEntity != null && promotionEntity.getType() == 8) {
                // For promotion types 8 and 12, `getPrice()` and its prefix must be non-null,
                // because both are used directly here.
                final String tt = promotionEntity.getPrice().getPrefix();
                // Normalises a full-width yen prefix to the half-width sign; any other prefix is
                // kept as it is.
                final String price = tt.equals("￥") ? "¥" : tt;
                llPromotion.setVisibility(VISIBLE);
                llPromotion.setBackgroundResource(R.drawable.common_card_pintuan_img);
                tvPromotionType.setText(promotionEntity.getPrice().getDesc());
                // Price text is prefix plus resale plus suffix; for example, prefix "￥", resale
                // "99" and an empty suffix give "¥99".
                tvPromotionPrice.setText(price + promotionEntity.getPrice().getResale() + promotionEntity.getPrice().getSuffix());
                tvPromotionPrice.setTextColor(context.getResources().getColor(R.color.COLOR_BE8243));
                llPrice.setVisibility(GONE);
            } else if (promotionEntity != null && promotionEntity.getType() == 12) {
                final String tt = promotionEntity.getPrice().getPrefix();
                final String price = tt.equals("￥") ? "¥" : tt;
                llPromotion.setVisibility(View.VISIBLE);
                llPromotion.setBackgroundResource(R.drawable.common_card_yushou_img);
                tvPromotionType.setText(promotionEntity.getPrice().getDesc());
                tvPromotionPrice.setTextColor(context.getResources().getColor(R.color.COLOR_FE9B43));
                tvPromotionPrice.setText(price + promotionEntity.getPrice().getResale() + promotionEntity.getPrice().getSuffix());
                llPrice.setVisibility(GONE);
            } else {
                llPromotion.setVisibility(GONE);
                if (priceEntity != null) {
                    llPrice.setVisibility(VISIBLE);
                    String tt = priceEntity.getPrefix();
                    final String price = tt.equals("￥") ? "¥" : tt;
                    tvPrice.setText(price + priceEntity.getResale() + priceEntity.getSuffix());
                    // The original price is hidden when it is missing, empty, or equal to the
                    // resale string; the comparison is textual, so "99" and "99.00" count as
                    // different and both are shown.
                    if (priceEntity.getOriginPrice() == null || "".equals(priceEntity.getOriginPrice())) {
                        tvPriceOrigin.setVisibility(GONE);
                    } else {
                        if (priceEntity.getOriginPrice().equals(priceEntity.getResale())) {
                            tvPriceOrigin.setVisibility(GONE);
                        } else {
                            tvPriceOrigin.setVisibility(VISIBLE);
                            tvPriceOrigin.setText(price + priceEntity.getOriginPrice() + priceEntity.getSuffix());
                            // `setFlags` replaces all paint flags, leaving only strike-through and
                            // anti-aliasing on this TextView's paint.
                            tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        }
                    }
                } else {
                    llPrice.setVisibility(GONE);
                }
            }

    }


    /**
     * Receives the clicked outline container and the bound entity's full outline list, including
     * entries whose names were skipped in the display.
     */
    public interface OutLineClickListener {
        void outLineClick(View view, List<OutlineEntity> outLineItems);
    }

    public void setOutLineListener(OutLineClickListener listener) {
        this.mListener = listener;
    }

    public void bindListener() {
    }

    /**
     * Resolves a colour resource through the stored context's resources.
     */
    public int getColor(@ColorRes int id) {
        return context.getResources().getColor(id);
    }

    /**
     * A null or empty outline list hides the container and returns early, before the rows are
     * cleared or the click listener is replaced.
     */
    private void setOutline() {
        List<OutlineEntity> outline = entity.getOutlineList();
        if (ListUtil.isEmpty(outline)) {
            outlineContainer.setVisibility(GONE);
            return;
        }
        outlineContainer.setVisibility(VISIBLE);
        // Cleared before rebuilding so rows from a previous entity do not pile up; one 12sp row is
        // added for each entry with a non-empty name.
        llOutline.removeAllViews();
        for (int i = 0; i < outline.size(); i++) {
            OutlineEntity outlineEntity = outline.get(i);
            if (!TextUtils.isEmpty(outlineEntity.getName())) {
                TextView textView = new TextView(context);
                textView.setText(Html.fromHtml(outlineEntity.getName()));
                textView.setTextSize(12f);
                textView.setTextColor(context.getColor(R.color.COLOR_5B6169));

                llOutline.addView(textView);
                // The layout params are read after `addView` because adding the view gives it
                // `LinearLayout` params; before that call they would be absent and the cast could
                // not be made.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
                params.topMargin = SizeUtils.Dp2Px(context, 8);
                textView.setLayoutParams(params);
            }
        }

        // A new listener is installed on each binding; navigation and the callback both happen
        // only when the entity has a non-empty outline scheme.
        outlineContainer.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (!TextUtils.isEmpty(entity.getOutLineScheme())) {
                    Uri uri = Uri.parse(entity.getOutLineScheme());
                    // The scheme is parsed as a URI and handed to the `JumpBll` instance from the
                    // application context; the listener is notified after that call.
                    JumpBll.getInstance(BaseApplication.getContext()).startMoudle(uri);
                    if (mListener != null) {
                        mListener.outLineClick(view, entity.getOutlineList());
                    }
                }
                // Click tracking runs on every click, whether or not a scheme was present.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }
}
