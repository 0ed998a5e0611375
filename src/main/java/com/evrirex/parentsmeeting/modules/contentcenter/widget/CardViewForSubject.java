/*
 * Renders one course card from a CourseListItemEntity: it shows the subject labels and name, date
 * line, difficulty stars, up to three teacher rows, seat status, the price or promotion price,
 * outline rows, the cart label and discount labels. The constructor inflates the layout into this
 * RelativeLayout and initViews caches every child view. updateViews then stores the entity in a
 * field that every private setter reads, and calls those setters in a fixed order. setCourseStatus
 * sets the price colour and the status visibility before setDiscountsContainer and
 * setPriceContainerMargin read those visibilities. The public setters return this so configuration
 * calls can be chained.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import com.evrirex.lib.frameutils.image.XesDrawableUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.ui.entity.coursecard.ClassInfo;
import com.evrirex.ui.entity.coursecard.CourseListItemEntity;
import com.evrirex.ui.entity.coursecard.LabelEntity;
import com.evrirex.ui.entity.coursecard.OrderFilterItemEntity;
import com.evrirex.ui.entity.coursecard.OutlineEntity;
import com.evrirex.ui.entity.coursecard.PriceEntity;
import com.evrirex.ui.entity.coursecard.PromotionEntity;
import com.evrirex.ui.entity.coursecard.SaletimesEntity;
import com.evrirex.ui.entity.coursecard.SyllabusNumEntity;
import com.evrirex.ui.entity.coursecard.TeacherEntity;
import com.evrirex.ui.util.CourseCardUtil;
import com.evrirex.ui.widget.CenterAlignImageSpan;
import com.evrirex.ui.widget.CourseCard;
import com.evrirex.ui.widget.CourseCardCouponView;

import java.util.List;

/**
 * Description: 课程卡片
 */
public class CardViewForSubject extends RelativeLayout {

    /**
     * Context passed to the constructor; used for creating star and outline views, loading avatars
     * and looking up strings and colours.
     */
    private Context context;

    /*课程 名字*/
    private TextView tvCourseName;
    /**
     * Holds one star ImageView per difficulty level; setCourseDifficulty empties and refills it on
     * every bind.
     */
    private LinearLayout llDifficulty;
    private TextView tvDifficulty;
    /**
     * Parent of the difficulty stars; setCourseDifficulty hides it when there is no difficulty or
     * the level is not positive.
     */
    private View vDifficultyContainer;
    /*课程 日期*/
    private TextView tvDate;
    /*课程 副标题*/
    private TextView tvSecondTitle;
    /*主讲老师 区*/
    private View vMainTeacherContainer;
    private ImageView ivMainTeacherHead;
    private TextView tvMainTeacherName;
    private TextView tvMainTeacherDesc;
    /*外教老师区*/
    private View vForeignTeacherContainer;
    private ImageView ivForeignTeacherHead;
    private TextView tvForeignTeacherName;
    private TextView tvForeignTeacherDesc;
    /*辅导老师*/
    private View vTutorTeacherContainer;
    private ImageView ivTutorTeacherHead;
    private TextView tvTutorTeacherName;
    private TextView tvTutorTeacherDesc;
    /*虚线*/
    private View vLine;
    /**
     * Line limit for the course name; setCourseName applies it only when nameMaxLineEnable is true
     * and the value is above zero.
     */
    private int nameMaxLine;

    /**
     * Receives outline clicks; may be null, and the click handler then does nothing.
     */
    private CourseCard.OutLineClickListener mListener;
    /*状态 -> 已报满、剩余名额*/
    private TextView tvStatus;
    /**
     * Inner card body; setCardMargin and setCardBackgroundResource change this view rather than
     * the outer layout.
     */
    RelativeLayout rlContent;
    LinearLayout llPromotion;

    TextView tvPromotionType;
    TextView tvPromotionPrice;
    LinearLayout llPrice;
    TextView tvPrice;
    TextView tvPriceOrigin;
    private RelativeLayout outlineContainer;
    private LinearLayout llOutline;
    private TextView tvMoreOutline;
    private TextView tvShoppingCart;

    /**
     * Two alternative places for the discount labels; setDiscountsContainer fills at most one of
     * them per bind.
     */
    private LinearLayout llDiscountsContainerTop, llDiscountsContainerBottom;

    //对外 接口实体
    private CourseListItemEntity entity;
    /**
     * When true, setCourseName leaves out the subject label images; it is read only during
     * updateViews, so a change shows on the next bind.
     */
    private boolean hideCourseTag;
    /**
     * Its top margin is recomputed by setPriceContainerMargin at the end of every bind.
     */
    private LinearLayout llPriceContainer;
    private boolean nameMaxLineEnable;
    String location;
    private Drawable imgShowTime;

    public CardViewForSubject(Context context) {
        this(context, null);
    }

    public CardViewForSubject(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflating with attachToRoot true adds the layout's views under this RelativeLayout, so the
     * returned view is this card itself and initViews searches it.
     */
    public CardViewForSubject(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_course_card_for_subject, this, true);
        initViews(view);
    }

    /**
     * Must run before any bind or setter, because every other method dereferences the fields it
     * assigns; it is called once from the constructor.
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

        tvShoppingCart = view.findViewById(R.id.tv_course_card_shopping_cart);
        llDiscountsContainerTop = view.findViewById(R.id.ll_course_card_discounts_container);
        llDiscountsContainerBottom = view.findViewById(R.id.ll_course_card_discounts_container_bottom);
        llPriceContainer = view.findViewById(R.id.ll_course_card_price_container);

        // Each card creates its own Typeface objects from the bundled font assets, one for the
        // regular price and one for the promotion price.
        tvPrice.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "DIN-Medium.otf"));
        tvPromotionPrice.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "DINCond-Bold.otf"));
    }

    /**
     * Description: 设置卡片 与 外界 的 边距
     */
    public CardViewForSubject setCardMargin(int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        ((LayoutParams) rlContent.getLayoutParams()).setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
        // The margins are written into the existing LayoutParams object without calling
        // setLayoutParams, so they take effect on the next layout pass.
        return this;
    }

    /**
     * Only affects later binds; call it before updateViews for the labels to be hidden.
     */
    public CardViewForSubject setHideCourseTag(boolean hide) {
        hideCourseTag = hide;
        return this;
    }

    /**
     * Targets the inner card body so the outer layout's own background stays unchanged.
     */
    public CardViewForSubject setCardBackgroundResource(int resid) {
        rlContent.setBackgroundResource(resid);
        return this;
    }

    public CardViewForSubject setDividerColorRes(int resid) {
        vLine.setBackgroundResource(resid);
        return this;
    }

    /**
     * Still sets the background of the outer layout; setCardBackgroundResource is the method that
     * styles the visible card body.
     */
    @Override
    @Deprecated
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
    }

    /**
     * The entity is stored before the null check, so a null entity clears the field, returns early
     * and leaves the previously bound content on screen. The order of the calls matters: status is
     * set before discounts and the margin because those read tvStatus, tvShoppingCart and llPrice
     * visibility. The position argument is not used in the binding.
     */
    public void updateViews(CourseListItemEntity entity, int position) {
        this.entity = entity;
        if (entity == null) {
            return;
        }
        this.setCourseName();
        this.setCourseDate();
        this.setCourseSecondTitle();
        this.setCourseDifficulty();
        this.setCourseTeacher();
        this.setCourseStatus();
        this.setCoursePrice();
        this.setDivideLine();

        this.setOutline();
        this.setShoppingCart();
        this.setDiscountsContainer();
        this.setPriceContainerMargin();
    }

    private void setCourseName() {
        // Subject label images go first and the HTML-parsed course name is appended after them in
        // the same builder, so they wrap together as one text.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        if (!hideCourseTag) {
            List<OrderFilterItemEntity> courseSubjectTags = entity.getSubjects();
            if (courseSubjectTags != null && courseSubjectTags.size() > 0) {
                // Every subject label gets the same fill colour with white text.
                int fillColor = Color.parseColor("#DCAF80");
                for (int i = 0; i < courseSubjectTags.size(); i++) {
                    OrderFilterItemEntity tagItemEntity = courseSubjectTags.get(i);
                    // Entries that are null or have no name are skipped, so they leave no gap in
                    // the label row.
                    if (tagItemEntity == null || TextUtils.isEmpty(tagItemEntity.getName())) {
                        continue;
                    }
                    // 学科标签以图片形式插在课程名前
                    try {
                        Drawable drawable = XesDrawableUtils.createLabelDrawable(tagItemEntity.getName(), fillColor, Color.WHITE);
                        CenterAlignImageSpan imgSpan = new CenterAlignImageSpan(drawable);
                        // The span covers indices 0 to 2, so the image replaces the first two
                        // characters and the trailing space separates it from the next item. For
                        // example, two labels put 6 characters before the name.
                        SpannableString spannableString = new SpannableString("xk ");
                        spannableString.setSpan(imgSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        stringBuilder.append(spannableString);
                    } catch (Exception e) {
                    }
                }
            }
        }

        if (!TextUtils.isEmpty(entity.getCourseName())) {
            stringBuilder.append(Html.fromHtml(entity.getCourseName()));
        }
        tvCourseName.setText(stringBuilder);
        // When either condition fails, no line limit is applied here and the TextView keeps its
        // current line and ellipsize settings.
        if (nameMaxLineEnable) {
            if (nameMaxLine > 0) {
                tvCourseName.setMaxLines(nameMaxLine);
                tvCourseName.setEllipsize(TextUtils.TruncateAt.END);
            }
        }
    }

    private void setCourseSecondTitle() {
        // Both branches end with the subtitle GONE; the text is still filled in so the view holds
        // current data if it is ever made visible.
        if (TextUtils.isEmpty(entity.getSubName())) {
            tvSecondTitle.setVisibility(View.GONE);
        } else {
            // 此卡片上副标题始终隐藏
            tvSecondTitle.setVisibility(GONE);
            tvSecondTitle.setText(Html.fromHtml(entity.getSubName()));
        }
    }

    private void setCourseDate() {
        // Builds the date line from the syllabus description, prefixed by the trimmed school time
        // name and a middle dot. For example, a name of " Sat AM " and a desc of "10 lessons" give
        // "Sat AM·10 lessons". A null desc with the name "Sat" gives "Sat·".
        SyllabusNumEntity syllabusNumEntity = entity.getSyllabusNum();
        String dateDesc = "";
        if (syllabusNumEntity != null) {
            dateDesc = syllabusNumEntity.getDesc() == null ? "" : syllabusNumEntity.getDesc();
        }
        String otherDesc = entity.getSchoolTimeName();
        // A school time name that is only whitespace is ignored, so the bare syllabus text is
        // shown.
        if (!TextUtils.isEmpty(otherDesc) && !TextUtils.isEmpty(otherDesc.trim())) {
            dateDesc = otherDesc.trim() + "·" + dateDesc;
        }
        if (TextUtils.isEmpty(dateDesc)) {
            tvDate.setVisibility(View.GONE);
        } else {
            // The combined text is parsed as HTML, so markup in either source string is rendered
            // rather than shown literally.
            tvDate.setText(Html.fromHtml(dateDesc));
            tvDate.setVisibility(View.VISIBLE);
        }
    }

    private void setCourseDifficulty() {
        OrderFilterItemEntity difficultyEntity = entity.getDifficulty();
        // Old stars are removed first so that rebinding a recycled card does not accumulate them.
        llDifficulty.removeAllViews();
        if (difficultyEntity != null) {
            // The alias value is used as the star count. For example, an alias of 3 adds three
            // 12dp stars, each with a 2dp right margin, taking 42dp in total.
            int count = difficultyEntity.getAlias();
            if (count > 0) {
                vDifficultyContainer.setVisibility(View.VISIBLE);
                for (int i = 0; i < count; i++) {
                    ImageView imageView = new ImageView(context);
                    imageView.setImageResource(R.drawable.icon_xesmall_difficulty_star);
                    MarginLayoutParams lp = new MarginLayoutParams(XesDensityUtils.dp2px(12f), XesDensityUtils.dp2px(12f));
                    lp.rightMargin = XesDensityUtils.dp2px(2f);
                    llDifficulty.addView(imageView, lp);
                }
            } else {
                vDifficultyContainer.setVisibility(View.GONE);
            }
        } else {
            vDifficultyContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Uses getClassInfo when present and falls back to getClassOptional; it returns null when both
     * are null, and both teacher and status code handle that.
     */
    private ClassInfo getClassInfoCompat() {
        ClassInfo classInfo = entity.getClassInfo();
        if (classInfo == null) {
            classInfo = entity.getClassOptional();
        }
        return classInfo;
    }


    /*老师相关*/
    private void setCourseTeacher() {
        // Fills the main, foreign and tutor rows independently; each row is shown only when its
        // source data exists and is hidden otherwise.
        List<TeacherEntity> teacherList = entity.getChineseTeacher();
        List<TeacherEntity> foreignList = entity.getForeignTeacher();
        ClassInfo classInfo = getClassInfoCompat();
        String cutOffImage;
        List<String> images;
        boolean needShorText = false;
        // needShorText is true only when all three rows will appear: the tutor flag is 1, a
        // counselor exists and both teacher lists are non-empty. It is passed to
        // CourseCardUtil.subName for every row.
        if (classInfo != null && classInfo.getShowCounselorTeacher() == 1 && classInfo.getCounselor() != null && teacherList != null && teacherList.size() > 0 && foreignList != null && foreignList.size() > 0) {
            needShorText = true;
        }

        if (teacherList != null && teacherList.size() > 0) {
            // Only the first teacher is displayed; when the list has more, the name is passed
            // through getTeacherName with true. A null first entry hides the whole row even though
            // it was just made visible.
            TeacherEntity teacherEntity = teacherList.get(0);
            vMainTeacherContainer.setVisibility(View.VISIBLE);
            if (teacherEntity != null) {
                String name = CourseCardUtil.subName(teacherEntity.getName(), needShorText);
                if (teacherList.size() > 1) {
                    name = CourseCardUtil.getTeacherName(name, true);
                }
                // An empty name or type leaves the TextView with whatever text it already had, for
                // example from an earlier bind of a recycled card.
                if (!TextUtils.isEmpty(name)) {
                    tvMainTeacherName.setText(Html.fromHtml(name));
                }
                if (!TextUtils.isEmpty(teacherEntity.getTypeName())) {
                    tvMainTeacherDesc.setText(Html.fromHtml(teacherEntity.getTypeName()));
                }
                // The first avatar URL is used; with no avatars an empty string is loaded and the
                // placeholder and error drawables cover the missing image.
                cutOffImage = "";
                images = teacherEntity.getAvatars();
                if (images != null && images.size() > 0) {
                    cutOffImage = images.get(0);
                }
                ImageLoader.with(context).load(cutOffImage).placeHolder(R.drawable.ic_default_teacher_avatar).error(R.drawable.ic_default_teacher_avatar)
                        .into(ivMainTeacherHead);
            } else {
                vMainTeacherContainer.setVisibility(View.GONE);
            }
        } else {
            vMainTeacherContainer.setVisibility(View.GONE);
        }

        // Same rules as the main teacher row: the first entry is shown and extra entries go
        // through getTeacherName.
        if (foreignList != null && foreignList.size() > 0) {
            TeacherEntity foreignTeacher = foreignList.get(0);
            if (foreignTeacher != null) {
                vForeignTeacherContainer.setVisibility(View.VISIBLE);
                String name = CourseCardUtil.subName(foreignTeacher.getName(), needShorText);
                if (foreignList.size() > 1) {
                    name = CourseCardUtil.getTeacherName(name, true);
                }
                if (!TextUtils.isEmpty(name)) {
                    tvForeignTeacherName.setText(Html.fromHtml(name));
                }
                if (!TextUtils.isEmpty(foreignTeacher.getTypeName())) {
                    tvForeignTeacherDesc.setText(Html.fromHtml(foreignTeacher.getTypeName()));
                }

                cutOffImage = "";
                images = foreignTeacher.getAvatars();
                if (images != null && images.size() > 0) {
                    cutOffImage = images.get(0);
                }
                ImageLoader.with(context).load(cutOffImage).placeHolder(R.drawable.ic_default_teacher_avatar).error(R.drawable.ic_default_teacher_avatar)
                        .into(ivForeignTeacherHead);
            } else {
                vForeignTeacherContainer.setVisibility(View.GONE);
            }
        } else {
            vForeignTeacherContainer.setVisibility(View.GONE);
        }

        // The tutor row needs classInfo, a non-null counselor and getShowCounselorTeacher equal to
        // 1.
        if (classInfo != null) {
            int showCounselorTeacher = classInfo.getShowCounselorTeacher();
            TeacherEntity counselor = classInfo.getCounselor();
            if (counselor != null && showCounselorTeacher == 1) {
                vTutorTeacherContainer.setVisibility(View.VISIBLE);
                int excTeacherCourse = entity.getExcTeacherCourse();
                String name = counselor.getName();
                // An excTeacherCourse of 1 replaces the counselor name with a fixed string
                // resource. Otherwise only names longer than 5 characters go through subName, so a
                // 6-character name is processed and a 5-character one is shown as is.
                if (1 == excTeacherCourse) {
                    name = context.getString(R.string.xesmall_exc_teacher_course_teacher_name);
                } else if (!TextUtils.isEmpty(name) && name.length() > 5) {
                    name = CourseCardUtil.subName(name, needShorText);
                }
                if (!TextUtils.isEmpty(name)) {
                    tvTutorTeacherName.setText(Html.fromHtml(name));
                }
                if (!TextUtils.isEmpty(counselor.getTypeName())) {
                    tvTutorTeacherDesc.setText(Html.fromHtml(counselor.getTypeName()));
                }
                cutOffImage = "";
                images = counselor.getAvatars();
                if (images != null && images.size() > 0) {
                    cutOffImage = images.get(0);
                }
                ImageLoader.with(context).load(cutOffImage).placeHolder(R.drawable.ic_default_teacher_avatar).error(R.drawable.ic_default_teacher_avatar)
                        .into(ivTutorTeacherHead);
            } else {
                vTutorTeacherContainer.setVisibility(View.GONE);
            }
        } else {
            vTutorTeacherContainer.setVisibility(View.GONE);
        }

    }

    private void setCourseStatus() {
        // Joins the sale reminder and the remaining seats with " · ". For example, a reminder "R"
        // and a leftNum of "3" give "R · 剩余3个名额". A leftNum of "0" or an empty leftNum adds
        // nothing.
        SaletimesEntity saletimesEntity = entity.getSaletimes();
        String statusDesc = "";
        if (saletimesEntity != null && !TextUtils.isEmpty(saletimesEntity.getReminder())) {
            statusDesc = saletimesEntity.getReminder();
        }
        ClassInfo classInfo = getClassInfoCompat();
        if (classInfo != null) {
            String leftNum = classInfo.getLeftNum();
            if (!TextUtils.isEmpty(leftNum) && !"0".equals(leftNum)) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("剩余");
                stringBuilder.append(leftNum);
                stringBuilder.append("个名额");

                if ("".equals(statusDesc)) {
                    statusDesc = stringBuilder.toString();
                } else {
                    statusDesc = statusDesc + " · " + stringBuilder.toString();
                }
            }
        }

        // getIsFull is compared by its text form. A full course replaces the whole description
        // with the "full" text, drops the reminder and the seat count, uses red bold 15dp text and
        // turns the price grey.
        if ("1".equals(String.valueOf(entity.getIsFull()))) {
            tvStatus.setTextColor(tvStatus.getResources().getColor(R.color.COLOR_E02727));
            tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            tvStatus.setTypeface(Typeface.DEFAULT_BOLD);
            setPriceColor(true);
            statusDesc = "已报满";
        } else {
            tvStatus.setTextColor(tvStatus.getResources().getColor(R.color.COLOR_212831));
            tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            tvStatus.setTypeface(Typeface.DEFAULT);
            setPriceColor(false);
        }

        // With no reminder, no seats and not full, the status view is hidden;
        // setDiscountsContainer relies on this visibility.
        if (TextUtils.isEmpty(statusDesc)) {
            tvStatus.setVisibility(View.GONE);
        } else {
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText(statusDesc);
        }

    }

    /**
     * Only the regular price colour changes; the promotion price colour is set separately in
     * setCoursePrice.
     */
    private void setPriceColor(boolean isFull) {
        int color = getColor(isFull ? R.color.COLOR_999999 : R.color.COLOR_F93834);
        tvPrice.setTextColor(color);
    }

    /**
     * Description: 设置课程 原价
     * attn: 原价 >= 现价
     */
    private void setCourseOriginPrice() {
        // Both prices must parse as integers. A null or decimal value such as "99.5" throws, the
        // exception is swallowed and the builder stays empty.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        PriceEntity priceEntity = entity.getPrice();
        if (priceEntity != null) {
            try {
                int origin = Integer.parseInt(priceEntity.getOriginPrice());
                int now = Integer.parseInt(priceEntity.getResale());
                // 仅在原价 > 现价时，以删除线展示原价
                if (origin > 0 && now < origin) {
                    // For example, an origin of 199 with a resale of 99 yields a struck-through
                    // "¥199"; an origin of 99 with a resale of 99 yields nothing.
                    SpannableString deleteString = new SpannableString("¥" + origin);
                    StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
                    deleteString.setSpan(strikethroughSpan, 0, deleteString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(deleteString);
                }
            } catch (Exception e) {

            }
        }
    }

    private void setCoursePrice() {
        PriceEntity priceEntity = entity.getPrice();
        {
            // The promotion branches do not touch tvPrice or tvPriceOrigin; they only hide their
            // row.
            PromotionEntity promotionEntity = entity.getPromotion();
            // Type 8 (group buy) and type 12 (presale) show the promotion price and hide the
            // regular price row. Any other type, or no promotion, shows the regular price.
            if (promotionEntity != null && promotionEntity.getType() == 8) {//拼团
                // For types 8 and 12, promotionEntity.getPrice() must be non-null, otherwise these
                // lines throw a NullPointerException.
                final String prefix = promotionEntity.getPrice().getPrefix();
                llPromotion.setVisibility(View.VISIBLE);
                llPromotion.setBackgroundResource(R.drawable.common_card_pintuan_img);
                tvPromotionType.setText(promotionEntity.getPrice().getDesc());
                // The resale amount and the suffix are concatenated first; getSmallPrefix then
                // puts the shrunken prefix and a space in front.
                tvPromotionPrice.setText(getSmallPrefix(prefix, promotionEntity.getPrice().getResale() + promotionEntity.getPrice().getSuffix()));
                tvPromotionPrice.setTextColor(context.getResources().getColor(R.color.COLOR_BE8243));
                llPrice.setVisibility(View.GONE);
            } else if (promotionEntity != null && promotionEntity.getType() == 12) {//预售
                final String prefix = promotionEntity.getPrice().getPrefix();
                llPromotion.setVisibility(View.VISIBLE);
                llPromotion.setBackgroundResource(R.drawable.common_card_yushou_img);
                tvPromotionType.setText(promotionEntity.getPrice().getDesc());
                tvPromotionPrice.setTextColor(context.getResources().getColor(R.color.COLOR_FE9B43));
                tvPromotionPrice.setText(getSmallPrefix(prefix, promotionEntity.getPrice().getResale() + promotionEntity.getPrice().getSuffix()));
                llPrice.setVisibility(View.GONE);
            } else {
                llPromotion.setVisibility(View.GONE);
                if (priceEntity != null) {
                    llPrice.setVisibility(View.VISIBLE);
                    final String prefix = priceEntity.getPrefix();
                    // The formatted price is shown first and then fully replaced by getResaleText
                    // when that text is non-empty, so that text takes priority.
                    tvPrice.setText(getSmallPrefix(prefix, priceEntity.getResale() + priceEntity.getSuffix()));
                    if (!TextUtils.isEmpty(priceEntity.getResaleText())) {
                        tvPrice.setText(priceEntity.getResaleText());
                    }
                    // The original price is hidden when it is missing or its string equals the
                    // resale string exactly; "99" and "99.0" count as different. When shown, it
                    // gets the suffix but no prefix.
                    if (priceEntity.getOriginPrice() == null || "".equals(priceEntity.getOriginPrice())) {
                        tvPriceOrigin.setVisibility(View.GONE);
                    } else if (priceEntity.getOriginPrice().equals(priceEntity.getResale())) {
                        tvPriceOrigin.setVisibility(View.GONE);
                    } else {
                        tvPriceOrigin.setVisibility(View.VISIBLE);
                        tvPriceOrigin.setText(priceEntity.getOriginPrice() + priceEntity.getSuffix());
                        // The paint flags are replaced outright with strike-through plus
                        // anti-aliasing, rather than being added to the existing flags.
                        tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    }
                } else {
                    llPrice.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Uses Resources.getColor(int) without a theme, resolving the colour from the card's context.
     */
    public int getColor(int resourceId) {
        return context.getResources().getColor(resourceId);
    }

    private void setShoppingCart() {
        // Only the first cart label is shown; a null first entry hides the view the same way an
        // empty list does.
        if (XesEmptyUtils.isNotEmpty(entity.getLabelCart())) {
            LabelEntity labelEntity = entity.getLabelCart().get(0);
            if (labelEntity != null) {
                tvShoppingCart.setVisibility(View.VISIBLE);
                tvShoppingCart.setText(entity.getLabelCart().get(0).getContent());
                return;
            }
        }
        tvShoppingCart.setVisibility(View.GONE);
    }

    private void setDiscountsContainer() {
        // Both containers are hidden first, so an empty label list leaves neither visible; their
        // old children are removed only when new labels arrive.
        llDiscountsContainerBottom.setVisibility(View.GONE);
        llDiscountsContainerTop.setVisibility(View.GONE);
        if (XesEmptyUtils.isEmpty(entity.getLabelList())) {
            return;
        }

        llDiscountsContainerBottom.removeAllViews();
        llDiscountsContainerTop.removeAllViews();
        // Labels go to the bottom container when the status line has text or the cart label is
        // shown, and to the top container otherwise.
        if ((tvStatus.getVisibility() == View.VISIBLE && tvStatus.getText().length() > 0) || tvShoppingCart.getVisibility() == View.VISIBLE) {
            addDiscountsView(llDiscountsContainerBottom, entity.getLabelList());
        } else {
            addDiscountsView(llDiscountsContainerTop, entity.getLabelList());
        }
    }

    /**
     * 添加优惠条
     */
    private void addDiscountsView(LinearLayout container, List<LabelEntity> labelList) {
        // The container is made visible even if every entry turns out to be null or of an
        // unhandled type.
        container.setVisibility(View.VISIBLE);

        for (int j = 0; j < labelList.size(); j++) {
            LabelEntity labelEntity = labelList.get(j);
            if (labelEntity == null) {
                continue;
            }

            // A spacer precedes each non-null entry after the first child, whatever that entry's
            // type.
            if (container.getChildCount() > 0) {
                Space space = getDiscountsSpace();
                container.addView(space);
            }
            final String specialLabelKey = "sale";
            final String specialLabelValue = "coupon"; //优惠券
            String labelKey = labelEntity.getType();
            // Only the "sale" and "coupon" types produce a view; any other type adds nothing but
            // the spacer above.
            if (specialLabelKey.equals(labelKey)) {
                addSaleCard(container, labelEntity);
            } else if (specialLabelValue.equals(labelKey)) {
                addCouponCard(container, labelEntity);
            }
        }
    }

    /**
     * 优惠条
     */
    private void addSaleCard(LinearLayout container, LabelEntity labelEntity) {
        // A single-line red outlined text tag 18dp high, with 4dp horizontal and 2dp vertical
        // padding and 11dp text; long text is cut with an ellipsis.
        TextView tv = new TextView(getContext());
        tv.setText(labelEntity.getContent());
        tv.setTextColor(getColor(R.color.COLOR_E02727));
        tv.setBackgroundResource(R.drawable.stroke_corner_4dp_width_half_ef9393);
        int h_Padding = XesDensityUtils.dp2px(4);
        int v_Padding = XesDensityUtils.dp2px(2);
        tv.setPadding(h_Padding, v_Padding, h_Padding, v_Padding);
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11F);
        LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, XesDensityUtils.dp2px(18));
        container.addView(tv, textLp);
    }


    /**
     * 底部-优惠券
     */
    private void addCouponCard(LinearLayout container, LabelEntity labelEntity) {
        // Inflating against the container with attachToRoot false keeps the XML layout params; the
        // cast requires the layout's root to be a CourseCardCouponView.
        CourseCardCouponView couponView = (CourseCardCouponView) LayoutInflater.from(getContext()).inflate(R.layout.item_course_card_coupon, container, false);
        TextView title = couponView.findViewById(R.id.coupon_title);
        TextView sutTitle = couponView.findViewById(R.id.coupon_subtitle);
        title.setText(labelEntity.getPreContent());
        sutTitle.setText(labelEntity.getContent());
        container.addView(couponView);
    }

    private Space getDiscountsSpace() {
        // Gives a 6dp width and zero height, spacing labels apart along the row.
        Space space = new Space(getContext());
        int width = XesDensityUtils.dp2px(6);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width, 0);
        space.setLayoutParams(lp);
        return space;
    }

    /**
     * Get small prefix ￥...
     */
    private CharSequence getSmallPrefix(String prefix, String suffix) {

        // A full-width yen sign is replaced with the regular one. For example, a prefix "￥" and
        // text "99" become "¥ 99", with "¥" at 70% size and the space fixed at 10dp. A null prefix
        // yields " 99" with no spans.
        if ("￥".equals(prefix)) {
            prefix = "¥";
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(prefix == null ? "" : prefix);
        builder.append(" " + suffix);
        if (!TextUtils.isEmpty(prefix)) {
            //前缀缩小到 70%
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.7f);
            builder.setSpan(sizeSpan, 0, prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            //前缀后的空格
            AbsoluteSizeSpan spSpan = new AbsoluteSizeSpan(10, true);
            // The single space sits at index prefix.length(), right after the prefix.
            builder.setSpan(spSpan, prefix.length(), prefix.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return builder;
    }

    /**
     * 无购物车标签和顶部优惠标签且显示价格时，价格 位置上移
     */
    private void setPriceContainerMargin() {
        // Runs last in updateViews because it reads the visibilities set by setShoppingCart,
        // setDiscountsContainer and setCoursePrice. The cast assumes the container sits directly
        // in a RelativeLayout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) llPriceContainer.getLayoutParams();
        int topMargin = XesDensityUtils.dp2px(12);
        // The top margin is 12dp by default and 11dp when there is no cart label or top discount
        // row and the regular price row is shown.
        if (tvShoppingCart.getVisibility() == View.GONE && llDiscountsContainerTop.getVisibility() == View.GONE && llPrice.getVisibility() == View.VISIBLE) {
            topMargin = XesDensityUtils.dp2px(11);
        }
        lp.topMargin = topMargin;
    }

    /**
     * 大纲
     */
    private void setOutline() {
        List<OutlineEntity> outlineList = entity.getOutlineList();
        // An empty list hides the container and returns before clearing the old rows or the click
        // listener; both are hidden along with it.
        if (XesEmptyUtils.isEmpty(outlineList)) {
            outlineContainer.setVisibility(View.GONE);
            return;
        }
        outlineContainer.setVisibility(View.VISIBLE);
        llOutline.removeAllViews();
        for (int i = 0; i < outlineList.size(); i++) {
            OutlineEntity outline = outlineList.get(i);
            // List entries must be non-null, since getName is called without a check; entries with
            // empty names are skipped.
            if (!TextUtils.isEmpty(outline.getName())) {
                TextView textView = new TextView(context);
                final Spanned spanned = Html.fromHtml(outline.getName());
                textView.setText(spanned);
                // The single-argument setTextSize uses sp units.
                textView.setTextSize(12);
                // Context.getColor requires API level 23 or higher.
                textView.setTextColor(context.getColor(R.color.COLOR_5B6169));
                llOutline.addView(textView);
                // addView without params lets the LinearLayout generate LinearLayout.LayoutParams,
                // so the cast holds; setLayoutParams re-applies them with the 8dp top margin.
                ViewGroup.LayoutParams lp = textView.getLayoutParams();
                LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) lp;
                llp.topMargin = XesDensityUtils.dp2px(8);
                textView.setLayoutParams(llp);
            }
        }
        // The listener is re-created on every bind and reads the entity field at click time. It
        // fires only when an outline scheme is set and a listener is registered.
        outlineContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (entity != null && !TextUtils.isEmpty(entity.getOutLineScheme())) {
                    if (mListener != null) {
                        mListener.outLineClick(v, entity.getOutLineScheme(), entity.getOutlineList());
                    }
                }
            }
        });
    }

    /**
     * Can be called before or after updateViews, since the click handler reads this field only
     * when a click happens.
     */
    public void setOutLineListener(CourseCard.OutLineClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * The size is in dp, and it overrides the price size from the layout until it is set again.
     */
    public void setPriceTextSize(float size) {
        if (tvPrice == null) {
            return;
        }
        tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    /**
     * Callback taking the clicked view, the outline scheme and the outline list;
     * setOutLineListener takes CourseCard's interface of the same shape.
     */
    public interface OutLineClickListener {
        void outLineClick(View v, String scheme, List<OutlineEntity> outlines);
    }

    /**
     * 分割线暂不提供
     */
    private void setDivideLine() {
    }

}
