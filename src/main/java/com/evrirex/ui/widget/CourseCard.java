/*
 * Renders one course entry as a card: the constructor inflates the card layout into this
 * RelativeLayout and binds its child views, then updateViews(entity, position) stores the entity
 * and fills each section from it. The section setters read the shared entity field and share
 * visibility state, so their order in updateViews matters. setCourseStatus and setShoppingCart
 * decide which discounts container setDiscountsContainer fills, and setPriceContainerMargin reads
 * what the earlier steps left visible. The chainable setters and the flags they store change the
 * card's look or the next bind, and outline clicks go to an optional OutLineClickListener.
 */
package com.evrirex.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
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

import com.evrirex.lib.frameutils.image.configfile.TextGradientDrawable;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.ui.component.R;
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
import com.evrirex.ui.font.UIDINBoldTextView;
import com.evrirex.ui.util.CourseCardUtil;

import java.util.List;

public class CourseCard extends RelativeLayout {
    private LinearLayout llDifficulty;
    private LinearLayout llDiscountsContainerTop;
    private LinearLayout llDiscountsContainerBottom;
    private Context context;
    /**
     * Entity from the last updateViews call. Every section setter reads it, and so does the
     * outline click handler at click time, so a click always sees the most recently bound entity.
     */
    private CourseListItemEntity entity;
    private TextView tvCourseName, tvSecondTitle, tvDifficulty, tvDate, tvMainTeacherName, tvMainTeacherDesc,
            tvForeignTeacherName, tvForeignTeacherDesc, tvTutorTeacherName, tvTutorTeacherDesc, tvStatus, tvMoreOutline,
            tvShoppingCart;
    private View vLine, vMainTeacherContainer, vForeignTeacherContainer, vTutorTeacherContainer,vDifficultyContainer;
    private ImageView ivMainTeacherHead, ivForeignTeacherHead, ivTutorTeacherHead;
    private Drawable imgShowTime;//上课时间图标
    /**
     * Read only in setCourseName, so a change takes effect on the next updateViews call, not on
     * what is already shown.
     */
    private boolean hideCourseTag;
    /**
     * Applied to the name only when nameMaxLineEnable is true and this value is above zero.
     * Otherwise the TextView keeps whatever max lines it already had.
     */
    private int nameMaxLine;
    private boolean nameMaxLineEnable; // 默认不设置
    RelativeLayout rlContent;
    UIDINBoldTextView tvPromotionPrice,tvPrice;
    TextView tvPromotionType,tvPriceOrigin;
    LinearLayout llPromotion,llPrice;
    String location;
    private RelativeLayout outlineContainer;
    private LinearLayout llOutline;
    private LinearLayout llPriceContainer;
    private OutLineClickListener mListener;

    /**
     * Receives the clicked outline container, the entity's outline scheme and its full outline
     * list.
     */
    public interface OutLineClickListener {
        void outLineClick(View view, String scheme, List<OutlineEntity> outlineInfos);
    }

    public CourseCard(Context context) {
        this(context, null);
    }

    public CourseCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CourseCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // attachToRoot is true, so the layout's children are added to this card and the returned
        // view is the card itself. The lookups in initViews therefore search the inflated tree.
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_course_card, this, true);
        initViews(contentView);
    }

    /**
     * 这里不获取元素的尺寸，仅绑定id
     */
    public void initViews(View contentView) {
        tvCourseName = contentView.findViewById(R.id.tv_course_card_name);
        tvSecondTitle = contentView.findViewById(R.id.tv_course_card_second_title);
        tvDifficulty = contentView.findViewById(R.id.tv_course_card_difficult);
        llDifficulty = contentView.findViewById(R.id.ll_knownledge_break_difficulty_imgs);
        tvDate = contentView.findViewById(R.id.tv_course_card_date);

        vDifficultyContainer = contentView.findViewById(R.id.fl_course_card_second_title);
        vMainTeacherContainer = contentView.findViewById(R.id.rl_course_card_main_teacher_container);
        ivMainTeacherHead = contentView.findViewById(R.id.iv_course_card_main_teacher_head);
        tvMainTeacherName = contentView.findViewById(R.id.tv_course_card_main_teacher_name);
        tvMainTeacherDesc = contentView.findViewById(R.id.tv_course_card_main_teacher_desc);

        vForeignTeacherContainer = contentView.findViewById(R.id.rl_course_card_foreign_teacher_container);
        ivForeignTeacherHead = contentView.findViewById(R.id.iv_course_card_foreign_teacher_head);
        tvForeignTeacherName = contentView.findViewById(R.id.tv_course_card_foreign_teacher_name);
        tvForeignTeacherDesc = contentView.findViewById(R.id.tv_course_card_foreign_teacher_desc);

        vTutorTeacherContainer = contentView.findViewById(R.id.rl_course_card_tutor_teacher_container);
        ivTutorTeacherHead = contentView.findViewById(R.id.iv_course_card_tutor_teacher_head);
        tvTutorTeacherName = contentView.findViewById(R.id.tv_course_card_tutor_teacher_name);
        tvTutorTeacherDesc = contentView.findViewById(R.id.tv_course_card_tutor_teacher_desc);

        vLine = contentView.findViewById(R.id.v_course_card_line);
        tvStatus = contentView.findViewById(R.id.tv_course_card_status);

        rlContent = contentView.findViewById(R.id.rl_item_course_filter_content);

        llPromotion = contentView.findViewById(R.id.ll_knownledge_break_promotion);
        tvPromotionType = contentView.findViewById(R.id.tv_knownledge_break_promotion_type);
        tvPromotionPrice = contentView.findViewById(R.id.tv_knownledge_break_promotion_price);
        //现价
        llPrice = contentView.findViewById(R.id.ll_knownledge_break_price);
        tvPrice = contentView.findViewById(R.id.tv_knownledge_break_price);
        //原价
        tvPriceOrigin=contentView.findViewById(R.id.tv_knownledge_break_price_origin);

        outlineContainer = contentView.findViewById(R.id.rl_course_card_outline_container);
        llOutline = contentView.findViewById(R.id.ll_course_card_outline);
        tvMoreOutline = contentView.findViewById(R.id.tv_course_card_outline_more);
        tvShoppingCart = contentView.findViewById(R.id.tv_course_card_shopping_cart);
        llDiscountsContainerTop = contentView.findViewById(R.id.ll_course_card_discounts_container);
        llDiscountsContainerBottom = contentView.findViewById(R.id.ll_course_card_discounts_container_bottom);

        llPriceContainer = contentView.findViewById(R.id.ll_course_card_price_container);
    }



    public CourseCard setCardMargin(int left, int top, int right, int bottom) {
        // The cast needs rlContent's layout params to be RelativeLayout.LayoutParams. The margins
        // are written into the existing params object, so they apply from the next layout pass.
        RelativeLayout.LayoutParams lp = (LayoutParams) rlContent.getLayoutParams();
        lp.setMargins(left, top, right, bottom);
        return this;
    }

    public CourseCard setHideCourseTag(boolean hideCourseTag) {
        // Returns this so calls can be chained. Set it before updateViews, because setCourseName
        // only reads the flag while binding.
        this.hideCourseTag = hideCourseTag;
        return this;
    }

    public CourseCard setCardBackgroundResource(int resId) {
        // Changes the inner content view's background, not the outer card's.
        rlContent.setBackgroundResource(resId);
        return this;
    }

    @Override
    @Deprecated
    public void setBackgroundResource(int resId) {
        // Overridden only to mark it deprecated. It still sets the outer card's background, while
        // the visible card body is rlContent.
        super.setBackgroundResource(resId);
    }

    public CourseCard setDividerColorRes(int resId) {
        // The divider view's background resource serves as its color.
        vLine.setBackgroundResource(resId);
        return this;
    }

    public void updateViews(CourseListItemEntity entity, int position) {
        this.entity = entity;
        // The entity is stored even when it is null. In that case binding stops here and every
        // view keeps the content of the previous bind.
        if (entity == null) {
            return;
        }
        // Keep this order. setCourseStatus sets the visibility of tvStatus, and setShoppingCart
        // sets the cart's. setDiscountsContainer reads both to pick a container.
        // setPriceContainerMargin runs last because it reads the cart, the top discounts container
        // and the price row that the earlier steps set.
        setCourseName();
        setCourseDate();
        setCourseSecondTitle();
        setCourseDifficulty();
        setCourseTeacher();
        setCourseStatus();
        setCoursePrice();
        setDivideLine();
        setOutline();
        setShoppingCart();
        setDiscountsContainer();
        setPriceContainerMargin();
    }



    /**
     * 设置课程名，如果有标签先在开头增加标签
     */
    private void setCourseName() {
        // Subject tag images go first, then the course name, all in one spannable.
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (!hideCourseTag) {
            List<OrderFilterItemEntity> tagEntityList = entity.getSubjects();
            if (tagEntityList != null && tagEntityList.size() > 0) {
                // Every tag is drawn with this same background color and white text.
                String color = "#E4A970";
                int backgroundColor = Color.parseColor(color);
                for (int i = 0; i < tagEntityList.size(); i++) {
                    OrderFilterItemEntity item = tagEntityList.get(i);
                    // Null tags and tags without a name are skipped, so they add no placeholder
                    // characters.
                    if (item != null && !TextUtils.isEmpty(item.getName())) {
                        try {
                            Drawable drawable = createLabelDrawable(item.getName(), backgroundColor, Color.WHITE);
                            com.evrirex.ui.widget.CenterAlignImageSpan span = new com.evrirex.ui.widget
                                    .CenterAlignImageSpan(drawable);
                            // The span covers the first two characters, so the label image
                            // replaces them. The third character, a space, stays visible as the
                            // gap before the next label or the name.
                            SpannableString spannableString = new SpannableString("hk ");
                            spannableString.setSpan(span, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // If building a label throws, the catch below drops only that tag and
                            // the loop goes on with the rest.
                            ssb.append(spannableString);
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(entity.getCourseName())) {
            // The name is parsed as HTML, so markup in it renders as styling rather than as
            // literal tags.
            ssb.append(Html.fromHtml(entity.getCourseName()));
        }

        tvCourseName.setText(ssb);

        // Both conditions must hold. When they don't, max lines and ellipsizing are left as they
        // were, including values set by an earlier bind.
        if (nameMaxLineEnable) {
            if (nameMaxLine > 0) {
                tvCourseName.setMaxLines(nameMaxLine);
                tvCourseName.setEllipsize(TextUtils.TruncateAt.END);
            }
        }
    }

    /**
     * Builds a rounded rectangle that draws the text inside it. The width grows with the character
     * count: 12dp per character plus 6dp, so a two-character name gives 2*12+6 = 30dp wide by 16dp
     * tall. It returns null for an empty name, but setCourseName only calls it with non-empty
     * names.
     */
    public Drawable createLabelDrawable(String name, int bkColor, int textColor) {
        TextGradientDrawable drawable = null;
        if (!TextUtils.isEmpty(name)) {
            drawable = new TextGradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setColor(bkColor);
            drawable.setCornerRadius(XesDensityUtils.dp2px(4));
            drawable.setSize(XesDensityUtils.dp2px(12) * name.length() + XesDensityUtils.dp2px(6), XesDensityUtils.dp2px(16));
            drawable.setDrawText(name);
            drawable.setDrawTextColor(textColor);
            drawable.setDrawTextSize(XesDensityUtils.dp2px(11));
            // Bounds are set to the intrinsic size so the image span can measure and draw it
            // without further setup.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }

    private void setCourseSecondTitle() {
        String content = entity.getSubName();
        if (TextUtils.isEmpty(content)) {
            tvSecondTitle.setVisibility(GONE);
        } else {
            tvSecondTitle.setVisibility(GONE);
            tvSecondTitle.setText(Html.fromHtml(content));
        }
    }

    private void setCourseDate() {
        // Joins the school time name and the syllabus description with "·". For example, " Weekend
        // " and "10 lessons" become "Weekend·10 lessons".
        SyllabusNumEntity numEntity = entity.getSyllabusNum();
        String syllabusStr = "";
        if (numEntity != null) {
            syllabusStr = numEntity.getDesc() == null ? "" : numEntity.getDesc();
        }

        String schoolTimeName = entity.getSchoolTimeName() == null ? "" : entity.getSchoolTimeName();
        // The trimmed check ignores names made only of whitespace, so they add neither text nor a
        // separator.
        if (!TextUtils.isEmpty(schoolTimeName) && !TextUtils.isEmpty(schoolTimeName.trim())) {
            syllabusStr = schoolTimeName.trim() + "·" + syllabusStr;
        }

        // The date row is hidden only when both parts are empty.
        if (TextUtils.isEmpty(syllabusStr)) {
            tvDate.setVisibility(View.GONE);
        } else {
            tvDate.setText(Html.fromHtml(syllabusStr));
            tvDate.setVisibility(View.VISIBLE);
        }
    }

    private void setCourseDifficulty() {
        OrderFilterItemEntity item = entity.getDifficulty();
        // Cleared first so a recycled card does not add stars on top of those from the previous
        // bind.
        llDifficulty.removeAllViews();
        if (item != null) {
            // The alias value is the number of stars. For example, 3 adds three 12dp stars, each
            // with a 2dp right margin, 42dp in total. A value of zero or less hides the difficulty
            // container.
            int num = item.getAlias();
            if(num > 0){
                vDifficultyContainer.setVisibility(View.VISIBLE);
                for (int i=0;i<num;i++){
                    ImageView iv = new ImageView(context);
                    iv.setImageResource(R.drawable.icon_xesmall_difficulty_star);
                    MarginLayoutParams para = new MarginLayoutParams(XesDensityUtils.dp2px(12), XesDensityUtils.dp2px(12));
                    para.rightMargin = XesDensityUtils.dp2px(2);
                    llDifficulty.addView(iv, para);
                }
            }else{
                vDifficultyContainer.setVisibility(View.GONE);
            }
            } else {
                vDifficultyContainer.setVisibility(View.GONE);
            }
    }

    /** 优先使用ClassInfo，为空时使用ClassOptional **/
    private ClassInfo getClassInfoCompat() {
        // setCourseTeacher and setCourseStatus both read class data through this, so they fall
        // back in the same way.
        ClassInfo classInfo = entity.getClassInfo();
        return classInfo == null ? entity.getClassOptional() : classInfo;
    }

    private void setCourseTeacher() {
        List<TeacherEntity> mainTeacherList = entity.getChineseTeacher();
        List<TeacherEntity> foreignTeacherList = entity.getForeignTeacher();

        ClassInfo classInfo = getClassInfoCompat();
        // True only when a counselor is set to show and both the main and foreign lists are
        // non-empty, meaning three teachers share the row. It is passed to CourseCardUtil.subName
        // for every teacher name.
        boolean tutorTeacher = false;
        if (classInfo != null && classInfo.getShowCounselorTeacher() == 1 && classInfo.getCounselor() != null) {
            if (mainTeacherList != null && mainTeacherList.size() > 0 && foreignTeacherList != null
                    && foreignTeacherList.size() > 0) {
                tutorTeacher = true;
            }
        }
        if (mainTeacherList != null && mainTeacherList.size() > 0) {
            // Only the first teacher of each list is shown. A longer list instead passes the name
            // through getTeacherName with true.
            TeacherEntity teacherEntity = mainTeacherList.get(0);
            vMainTeacherContainer.setVisibility(VISIBLE);
            if (teacherEntity != null) {
                String name = teacherEntity.getName();
                name = CourseCardUtil.subName(name, tutorTeacher);
                if (mainTeacherList.size() > 1) {
                    name = CourseCardUtil.getTeacherName(name, true);
                }
                // An empty name or type name leaves the TextView's earlier text in place, since
                // nothing is cleared.
                if (!TextUtils.isEmpty(name)) {
                    tvMainTeacherName.setText(Html.fromHtml(name));
                }
                if (!TextUtils.isEmpty(teacherEntity.getTypeName())) {
                    tvMainTeacherDesc.setText(Html.fromHtml(teacherEntity.getTypeName()));
                }

                List<String> iconList = teacherEntity.getAvatars();
                String mainTeacherUrl = "";
                if (iconList != null && iconList.size() > 0) {
                    mainTeacherUrl = iconList.get(0);
                }
                // An empty string is passed when there is no avatar. Both the placeholder and the
                // error image are the default avatar.
                ImageLoader.with(context).load(mainTeacherUrl).placeHolder(R.drawable.ic_default_teacher_avatar)
                        .error(R.drawable.ic_default_teacher_avatar).into(ivMainTeacherHead);

            } else {
                vMainTeacherContainer.setVisibility(GONE);
            }
        } else {
            vMainTeacherContainer.setVisibility(GONE);
        }

        if (foreignTeacherList != null && foreignTeacherList.size() > 0) {
            TeacherEntity teacherEntity = foreignTeacherList.get(0);
            if (teacherEntity != null) {
                vForeignTeacherContainer.setVisibility(VISIBLE);
                String name = teacherEntity.getName();
                name = CourseCardUtil.subName(name, tutorTeacher);
                if (foreignTeacherList.size() > 1) {
                    name = CourseCardUtil.getTeacherName(name, true);
                }
                if (!TextUtils.isEmpty(name)) {
                    tvForeignTeacherName.setText(Html.fromHtml(name));
                }
                if (!TextUtils.isEmpty(teacherEntity.getTypeName())) {
                    tvForeignTeacherDesc.setText(Html.fromHtml(teacherEntity.getTypeName()));
                }

                List<String> iconList = teacherEntity.getAvatars();
                String foreignTeacherUrl = "";
                if (iconList != null && iconList.size() > 0) {
                    foreignTeacherUrl = iconList.get(0);
                }
                ImageLoader.with(context).load(foreignTeacherUrl).placeHolder(R.drawable.ic_default_teacher_avatar)
                        .error(R.drawable.ic_default_teacher_avatar).into(ivForeignTeacherHead);

            } else {
                vForeignTeacherContainer.setVisibility(GONE);
            }
        } else {
            vForeignTeacherContainer.setVisibility(GONE);
        }

        if (classInfo != null) {
            int ifShow = classInfo.getShowCounselorTeacher();
            TeacherEntity counselorEntity = classInfo.getCounselor();
            // The counselor block depends only on the class info, not on whether main or foreign
            // teachers exist.
            if (counselorEntity != null && ifShow == 1) {
                vTutorTeacherContainer.setVisibility(VISIBLE);
                int tiJiao = entity.getExcTeacherCourse();
                String name = counselorEntity.getName();
                // When getExcTeacherCourse returns 1, the counselor name is replaced by a fixed
                // string resource. Otherwise only names longer than five characters go through
                // subName.
                if (1 == tiJiao) {
                    name = context.getString(R.string.xesmall_exc_teacher_course_teacher_name);
                } else if (!TextUtils.isEmpty(name) && name.length() > 5) {
                    name = CourseCardUtil.subName(name, tutorTeacher);
                }
                if (!TextUtils.isEmpty(name)) {
                    tvTutorTeacherName.setText(Html.fromHtml(name));
                }
                if (!TextUtils.isEmpty(counselorEntity.getTypeName())) {
                    tvTutorTeacherDesc.setText(Html.fromHtml(counselorEntity.getTypeName()));
                }

                List<String> iconList = counselorEntity.getAvatars();
                String tutorTeacherUrl = "";
                if (iconList != null && iconList.size() > 0) {
                    tutorTeacherUrl = iconList.get(0);
                }
                ImageLoader.with(context).load(tutorTeacherUrl).placeHolder(R.drawable.ic_default_teacher_avatar)
                        .error(R.drawable.ic_default_teacher_avatar).into(ivTutorTeacherHead);
            } else {
                vTutorTeacherContainer.setVisibility(GONE);
            }
        } else {
            vTutorTeacherContainer.setVisibility(GONE);
        }
    }

    private void setCourseStatus() {

        // The reminder starts as the sale-times reminder, or as empty when there is none.
        SaletimesEntity timesEntity = entity.getSaletimes();
        String reminder = "";
        if (timesEntity != null && !TextUtils.isEmpty(timesEntity.getReminder())) {
            reminder = timesEntity.getReminder();
        }

        ClassInfo classInfo = getClassInfoCompat();
        String leftNumText = "";
        if (classInfo != null) {
            String leftNum = classInfo.getLeftNum();
            // A seat count that is empty or exactly "0" adds nothing. Otherwise the seat text is
            // appended after " · ", or it becomes the whole reminder when none exists. For
            // example, reminder "A" with leftNum "3" gives "A · 剩余3个名额".
            if (!TextUtils.isEmpty(leftNum) && !"0".equals(leftNum)) {
                leftNumText = "剩余" + leftNum + "个名额";

                if ("".equals(reminder)) {
                    reminder = leftNumText;
                } else {
                    reminder += " · " + leftNumText;
                }
            }
        }

        // String.valueOf lets the comparison match a value of 1 whatever type getIsFull returns. A
        // full course replaces the whole reminder with the fixed full text, shows it larger in red
        // and bold, and greys the price.
        if ("1".equals(String.valueOf(entity.getIsFull()))) {
            tvStatus.setTextColor(tvStatus.getResources().getColor(R.color.COLOR_F93834));
            tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tvStatus.setTypeface(Typeface.DEFAULT_BOLD);
            reminder = "已报满";
            setPriceColor(true);
        } else {
            // The normal branch resets color, size and typeface explicitly, because a recycled
            // card may still carry the full-course styling.
            tvStatus.setTextColor(tvStatus.getResources().getColor(R.color.COLOR_212831));
            tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tvStatus.setTypeface(Typeface.DEFAULT);
            setPriceColor(false);
        }
        // 如果状态为空，则status区域隐藏，在discounts区域显示
        if(!TextUtils.isEmpty(reminder)){
            tvStatus.setVisibility(VISIBLE);
            tvStatus.setText(reminder);
        }else{
            tvStatus.setVisibility(GONE);
        }
    }

    private void setPriceColor(boolean isSellOut) {
        // setCoursePrice, which runs after this, does not set tvPrice's color, so the color chosen
        // here remains.
        tvPrice.setTextColor(getColor(isSellOut ? R.color.COLOR_999999 : R.color.COLOR_F93834));
    }

    private void setCourseOriginPrice() {
        SpannableStringBuilder priceSpan = new SpannableStringBuilder();
        PriceEntity priceEntity = entity.getPrice();
        if (priceEntity != null) {
            try {
                int pricePackageAmount = Integer.parseInt(priceEntity.getOriginPrice());
                int originPackageAmount = Integer.parseInt(priceEntity.getResale());
                if (pricePackageAmount > 0 && originPackageAmount < pricePackageAmount) {
                    SpannableString string = new SpannableString("¥" + pricePackageAmount);
                    StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
                    string.setSpan(strikethroughSpan, 0, string.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    priceSpan.append(string);
                }
            } catch (Exception e) {

            }
        }
    }

    private void setCoursePrice() {
        PriceEntity priceEntity = entity.getPrice();

        {
            PromotionEntity promotionEntity = entity.getPromotion();
            // Promotion types 8 and 12 show the promotion block instead of the regular price row.
            // They differ only in background drawable and price color. Both read
            // promotionEntity.getPrice() without a null check, so a promotion of these types must
            // carry a price.
            if (promotionEntity != null && promotionEntity.getType() == 8) {
                String preFix = promotionEntity.getPrice().getPrefix();
                llPromotion.setVisibility(VISIBLE);
                llPromotion.setBackgroundResource(R.drawable.common_card_pintuan_img);
                tvPromotionType.setText(promotionEntity.getPrice().getDesc());
                // The price text is prefix, resale and suffix, with the prefix drawn smaller by
                // getSmallPrefix.
                tvPromotionPrice.setText(getSmallPrefix(preFix, promotionEntity.getPrice().getResale() + promotionEntity.getPrice().getSuffix()));
                tvPromotionPrice.setTextColor(Color.parseColor("#E4A970"));
                llPrice.setVisibility(GONE);
            }else if (promotionEntity != null && promotionEntity.getType() == 12) {
                String preFix = promotionEntity.getPrice().getPrefix();
                llPromotion.setVisibility(VISIBLE);
                llPromotion.setBackgroundResource(R.drawable.common_card_yushou_img);
                tvPromotionType.setText(promotionEntity.getPrice().getDesc());
                tvPromotionPrice.setTextColor(context.getResources().getColor(R.color.COLOR_FE9B43));
                tvPromotionPrice.setText(getSmallPrefix(preFix, promotionEntity.getPrice().getResale() + promotionEntity.getPrice().getSuffix()));
                llPrice.setVisibility(GONE);
            } else {
                llPromotion.setVisibility(GONE);
                if (priceEntity != null) {
                    llPrice.setVisibility(VISIBLE);
                    String preFix = priceEntity.getPrefix();
                    // For example, prefix "￥", resale "199" and suffix "" give "¥199", with the
                    // yuan sign at 70% size.
                    tvPrice.setText(getSmallPrefix(preFix, priceEntity.getResale() + priceEntity.getSuffix()));
                    if (!TextUtils.isEmpty(priceEntity.getResaleText())) {
                        // When a resale text is present it replaces the composed price entirely,
                        // including the smaller-prefix styling.
                        tvPrice.setText(priceEntity.getResaleText());
                    }
                    if (priceEntity.getOriginPrice() != null && !"".equals(priceEntity.getOriginPrice())) {
                            // The two prices are compared as strings, so "199" and "199.00" count
                            // as different and the original price is shown.
                            if (priceEntity.getOriginPrice().equals(priceEntity.getResale())) {
                                tvPriceOrigin.setVisibility(GONE);
                            } else {
                                tvPriceOrigin.setVisibility(View.VISIBLE);
                                tvPriceOrigin.setText(priceEntity.getOriginPrice() + priceEntity.getSuffix());
                                // setFlags replaces the paint's flags with exactly strike-through
                                // and anti-aliasing.
                                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                            }
                        } else {
                            tvPriceOrigin.setVisibility(GONE);
                        }
                    } else {
                        // With no qualifying promotion and no price entity, both the promotion
                        // block and the price row end up hidden.
                        llPrice.setVisibility(GONE);
                    }
            }
        }
    }

    public int getColor(int resId) {
        // Uses the single-argument Resources.getColor, which resolves the color without a theme.
        return context.getResources().getColor(resId);
    }

    private void setShoppingCart(){
        // Only the first cart label's content is shown. The list must pass isNotEmpty, and its
        // first element must be non-null.
        if(XesEmptyUtils.isNotEmpty(entity.getLabelCart()) && entity.getLabelCart().get(0) != null){
            tvShoppingCart.setVisibility(View.VISIBLE);
            tvShoppingCart.setText(entity.getLabelCart().get(0).getContent());
        }else{
            tvShoppingCart.setVisibility(View.GONE);
        }
    }

    private void setDiscountsContainer(){
        // Both containers are hidden first, so an entity without labels shows none, even though
        // the old children stay until the next fill.
        llDiscountsContainerTop.setVisibility(View.GONE);
        llDiscountsContainerBottom.setVisibility(View.GONE);
        if(XesEmptyUtils.isEmpty(entity.getLabelList())){
            return;
        }
        llDiscountsContainerTop.removeAllViews();
        llDiscountsContainerBottom.removeAllViews();
        // 如果status区域隐藏，则添加到status的下面
        if((tvStatus.getVisibility() == View.VISIBLE && tvStatus.getText().length() > 0) || tvShoppingCart.getVisibility() == View.VISIBLE){
            addDiscountsView(llDiscountsContainerBottom,entity.getLabelList());
        }else{
            addDiscountsView(llDiscountsContainerTop,entity.getLabelList());
        }
    }
    /**
     * The loop variable shadows the entity field, so inside the loop "entity" means the current
     * label.
     */
    private void addDiscountsView(LinearLayout container,List<LabelEntity> entityList){
        container.setVisibility(VISIBLE);
        for (int i =0;i<entityList.size();i++){
            LabelEntity entity = entityList.get(i);
            if(entity != null){
                // A 6dp spacer goes before each label except the first child, so labels never
                // start with a gap.
                if(container.getChildCount() > 0){
                    container.addView(getDiscountsSpace());
                }
                String showType = entity.getType();
                // Only "sale" and "coupon" produce a view. Any other type adds no card.
                if ("sale".equals(showType)) {
                    addSaleCard(container,entity);
                } else if ("coupon".equals(showType)) {
                    addCouponCard(container,entity);
                }
            }
        }
    }

    private void addSaleCard(LinearLayout container,LabelEntity entity){
            TextView tvSale = new TextView(getContext());
            tvSale.setText(entity.getContent());
            tvSale.setTextColor(getColor(R.color.COLOR_F93834));
            tvSale.setBackgroundResource(R.drawable.stroke_corner_4dp_width_half_ef9393);
            int hp = XesDensityUtils.dp2px(4);
            int vp = XesDensityUtils.dp2px(2);
            tvSale.setPadding(hp, vp, hp, vp);
            tvSale.setSingleLine(true);
            tvSale.setEllipsize(TextUtils.TruncateAt.END);
            tvSale.setTextSize(TypedValue.COMPLEX_UNIT_SP,11);

            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    XesDensityUtils.dp2px(18));
            container.addView(tvSale, param);
    }

    private void addCouponCard(LinearLayout container,LabelEntity entity){
        // The coupon view shows the pre-content directly followed by the content.
        CenterCouponView cv = new CenterCouponView(context,entity.getPreContent()+entity.getContent());
        container.addView(cv);
    }

    private Space getDiscountsSpace() {
        // A 6dp wide, zero-height spacer that only adds horizontal space between labels.
        Space space = new Space(getContext());
        ViewGroup.LayoutParams params = null;
        int w = XesDensityUtils.dp2px(6);
        int h = 0;
        params = new ViewGroup.LayoutParams(w, h);
        space.setLayoutParams(params);
        return space;
    }

    private CharSequence getSmallPrefix(String pre,String price){
        // The full-width yuan sign is turned into the half-width one. A null prefix counts as empty.
        if("￥".equals(pre)){
            pre = "¥";
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder(pre == null ? "" : pre);
        ssb.append(price);
        // The 0.7 relative size covers only the prefix characters. The price keeps the TextView's
        // own size.
        if(!TextUtils.isEmpty(pre)){
            ssb.setSpan(new RelativeSizeSpan(0.7f), 0, pre.length(), 33);
        }
        return ssb;
    }

    /**
     * 购物车和顶部优惠区域都隐藏且显示价格时，使用较小的 topMargin
     */
    private void setPriceContainerMargin(){
        // The params are changed in place and take effect at the next layout pass.
        RelativeLayout.LayoutParams params = (LayoutParams) llPriceContainer.getLayoutParams();
        int marginTop = XesDensityUtils.dp2px(12);
        // The margin is 12dp by default. It drops to 11dp only when the cart label and the top
        // discounts container are both gone and the regular price row is visible.
        if( tvShoppingCart.getVisibility() == View.GONE
                && llDiscountsContainerTop.getVisibility() == View.GONE
                && llPrice.getVisibility() == View.VISIBLE){
            marginTop = XesDensityUtils.dp2px(11);
        }
        params.topMargin = marginTop;
    }

    private void setOutline(){
        List<OutlineEntity> outlineList = entity.getOutlineList();
        // An empty list hides the outline block, and no click listener is set on it in this bind.
        if (XesEmptyUtils.isEmpty(outlineList)) {
            outlineContainer.setVisibility(View.GONE);
            return;
        }
        outlineContainer.setVisibility(View.VISIBLE);
        // Cleared so a recycled card does not repeat outline rows from the previous entity.
        llOutline.removeAllViews();

        for (int i=0;i<outlineList.size();i++){
            OutlineEntity outline = outlineList.get(i);
            // Entries with an empty name are skipped. The rest become 12sp rows, because
            // setTextSize(float) uses sp, parsed as HTML.
            if(!TextUtils.isEmpty(outline.getName())){
                TextView tv = new TextView(context);
                tv.setText(Html.fromHtml(outline.getName()));
                tv.setTextSize(12);
                tv.setTextColor(context.getColor(R.color.COLOR_5B6169));
                llOutline.addView(tv);
                // The params are read after addView because addView gives the child LinearLayout
                // params from llOutline. Before that call the TextView has none.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv.getLayoutParams();
                params.topMargin = XesDensityUtils.dp2px(8);
                tv.setLayoutParams(params);
            }

        }
        // The listener is set again on every bind. It reads the entity field at click time and
        // forwards only when a scheme exists and a listener has been set.
        outlineContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(entity != null && !TextUtils.isEmpty(entity.getOutLineScheme())){
                    if(mListener != null){
                        mListener.outLineClick(view,entity.getOutLineScheme(),entity.getOutlineList());
                    }
                }
            }
        });
    }

    /** 大纲点击事件 **/
    public void setOutLineListener(OutLineClickListener listener) {
        // Can be set before or after binding, because mListener is read only when a click happens.
        mListener = listener;
    }

    /**设置价格字号 */
    public void setPriceTextSize(float size) {
        // tvPrice is bound in the constructor. The size is in sp and overrides the layout's price
        // size until it is set again.
        if (tvPrice == null) {
            return;
        }
        tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    private void setDivideLine(){

    }
}
