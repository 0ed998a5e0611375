/*
 * Renders one course-list entry as a card built on a ConstraintLayout: the constructors read
 * padding and background, inflate the card layout and look up its child views once, and
 * updateViews then fills those views from a CourseListItemEntity and its list position.
 * updateViews runs a fixed sequence of setters, each of which reads the stored entity and position
 * fields and shows or hides its own group of views. The position picks one of three background
 * styles for the main teacher. Pricing chooses between a promotion banner and the normal price,
 * and discount labels go to the bottom or top container depending on whether the status line or
 * cart label ended up visible, so they are laid out last.
 */
package com.evrirex.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.transformation.RoundedCornersTransformation;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.ui.component.R;
import com.evrirex.ui.entity.coursecard.ClassInfo;
import com.evrirex.ui.entity.coursecard.CourseListItemEntity;
import com.evrirex.ui.entity.coursecard.LabelEntity;
import com.evrirex.ui.entity.coursecard.OrderFilterItemEntity;
import com.evrirex.ui.entity.coursecard.PriceEntity;
import com.evrirex.ui.entity.coursecard.PromotionEntity;
import com.evrirex.ui.entity.coursecard.SaletimesEntity;
import com.evrirex.ui.entity.coursecard.TeacherEntity;
import com.evrirex.ui.util.CourseCardUtil;
import com.evrirex.ui.util.SquareBracketUtil;

import java.util.List;

public class CourseSyncCard extends ConstraintLayout {

    private final Logger logger = LoggerFactory.getLogger("MomentsCard");

    private ImageView ivMainTeacher;//主讲老师
    private View ivMainTeacherBg;//主讲老师标签背景
    private TextView tvTag;//体验课标签
    private TextView tvTeacherName;//老师名字
    private TextView tvTitle;//标题
    private TextView tvDesc;//上课时间
    private TextView tvDifficult;//难度文字
    private LinearLayout llDifficultContainer;//难度五角星
    private TextView tvSubTeacherName1, tvSubTeacherName2;//副老师名字
    private CircleImageView ivSubTeacher1, ivSubTeacher2;//副老师头像
    private TextView tvStatus;//填报状态：火热招生中，已售15000人，剩余5个名额
    private View llPromotionContainer;//促销价格父布局
    private TextView tvPromotionType;//拼团/预售标签
    private TextView tvPromotionPrice;//拼团/预售价格：¥2469
    private LinearLayout llNormalPriceContainer;//普通价格父布局
    private TextView tvPriceNormal;//普通价格：¥2469
    private TextView tvPriceOrigin;//原价格：¥2469
    private TextView tvCart;//"购物车" 或 "已有1人加购"
    private LinearLayout llDiscountsContainerTop;//优惠列表(上边，可能无)
    private LinearLayout llDiscountsContainerBottom;//优惠列表(下边，可能无)

    /**
     * The two arrays are paired by index, so the avatar backdrop and the name strip of the same
     * card always come from the same of the three styles; both must keep the same length, which
     * getTeacherAvatarBg and getTeacherNameBg assume to be 3.
     */
    private final int[] teacherAvatarBgRes = {R.drawable.shape_corners_4dp_solid_f1e7e7, R.drawable.shape_corners_4dp_solid_d9e1ea, R.drawable.shape_corners_4dp_solid_e9dfd8};
    private final int[] teacherNameBgRes = {R.drawable.shape_corners_bottom_4dp_solid_ddf1e7e7, R.drawable.shape_corners_bottom_4dp_solid_ddd9e1ea, R.drawable.shape_corners_bottom_4dp_solid_dde9dfd8};

    private int subTeacherNameWidth;//副老师名字文字框宽度

    /**
     * Set by updateViews and read by every private setter below, which take no parameters; they
     * are only valid to call after updateViews has stored a non-null entity and a non-negative
     * position.
     */
    private CourseListItemEntity entity;
    private int position;


    public CourseSyncCard(Context context) {
        this(context, null);
    }

    public CourseSyncCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes are applied before inflation so padding and background sit on this container
     * itself. initView must follow inflate, because the child ids only exist once the layout has
     * been added to this view.
     */
    public CourseSyncCard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
        inflate(context, R.layout.layout_ui_course_sync_card, this);
        initView();
    }

    /**
     * Reads the standard padding and background attributes from XML, falling back to 12dp on every
     * side and a default rounded drawable when an attribute is absent. With null attrs every value
     * comes from these defaults.
     */
    private void initAttributes(AttributeSet attrs) {
        try {
            int[] attrsArray = new int[]{
                    android.R.attr.paddingLeft,   // index 0
                    android.R.attr.paddingTop,    // index 1
                    android.R.attr.paddingBottom, // index 2
                    android.R.attr.paddingRight,  // index 3
                    android.R.attr.background,    // index 4
            };

            // The indices passed to the getters below follow the order of attrsArray, not the
            // order of setPadding's arguments; setPadding takes left, top, right, bottom, so index
            // 3 (right) is passed before index 2 (bottom).
            TypedArray ta = getContext().obtainStyledAttributes(attrs, attrsArray);
            int paddingDP = 12;
            int paddingPX = XesDensityUtils.dp2px(paddingDP);
            int pl = ta.getDimensionPixelSize(0, paddingPX);
            int pt = ta.getDimensionPixelSize(1, paddingPX);
            int pb = ta.getDimensionPixelSize(2, paddingPX);
            int pr = ta.getDimensionPixelSize(3, paddingPX);
            int backResourceId = ta.getResourceId(4, R.drawable.shape_corners_8dp_solid_ffffff);
            setPadding(pl, pt, pr, pb);
            setBackgroundResource(backResourceId);
            ta.recycle();
        } catch (Exception e) {
            logger.e(e);
        }
    }

    private void initView() {
        ivMainTeacherBg = findViewById(R.id.iv_teacher_bg);
        ivMainTeacher = findViewById(R.id.iv_teacher);

        tvTag = findViewById(R.id.tv_tag);
        tvTeacherName = findViewById(R.id.tv_teacher_name);

        tvTitle = findViewById(R.id.tv_title);
        tvDesc = findViewById(R.id.tv_desc);

        tvDifficult = findViewById(R.id.tv_difficult);
        llDifficultContainer = findViewById(R.id.ll_difficult_container);

        ivSubTeacher1 = findViewById(R.id.iv_sub_teacher1_avatar);
        tvSubTeacherName1 = findViewById(R.id.tv_sub_teacher1_name);

        ivSubTeacher2 = findViewById(R.id.iv_sub_teacher2_avatar);
        tvSubTeacherName2 = findViewById(R.id.tv_sub_teacher2_name);

        tvCart = findViewById(R.id.tv_shopping_cart);
        tvStatus = findViewById(R.id.tv_status);

        llDiscountsContainerTop = findViewById(R.id.ll_discounts_container);
        tvPromotionType = findViewById(R.id.tv_promotion_price_type);
        tvPromotionPrice = findViewById(R.id.tv_promotion_price_text);
        llPromotionContainer = findViewById(R.id.ll_promotion_price_container);
        tvPriceOrigin = findViewById(R.id.tv_normal_price_origin);
        tvPriceNormal = findViewById(R.id.tv_normal_price_text);
        llNormalPriceContainer = findViewById(R.id.ll_normal_price_container);
        llDiscountsContainerBottom = findViewById(R.id.ll_discounts_container_bottom);
    }

    /**
     * When the card has not been given layout params yet, for example before it is added to a
     * parent, this creates MATCH_PARENT by WRAP_CONTENT params and stores them, so later calls
     * return the same object and callers never see null.
     */
    @NonNull
    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        ViewGroup.LayoutParams params = super.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            setLayoutParams(params);
        }
        return params;
    }

    /**
     * Entity and position are stored before the guard, but a null item or negative position
     * returns without touching any child view. The negative check also keeps the modulo in the
     * background pickers from producing a negative array index.
     */
    public void updateViews(CourseListItemEntity currentItem, int position) {
        this.entity = currentItem;
        this.position = position;
        if (currentItem == null || position < 0) {
            return;
        }
        setMainTeacherInfo();
        setTitle();
        setCourseDesc();
        setCourseDifficulty();
        setSubTeacherInfo();
        setCourseStatus();
        setCoursePrice();
        setShoppingCart();
        // Must stay after setCourseStatus and setShoppingCart, because it decides where the
        // discount labels go by reading the visibility and text those two methods have just set on
        // tvStatus and tvCart.
        setDiscountsContainer();
    }

    /**
     * 主讲老师信息
     */
    private void setMainTeacherInfo() {
        // Loads the main teacher photo cropped to fill, with only the bottom corners rounded by 4,
        // and with transparent placeholder and error images so the colored backdrop set below
        // shows through while loading or on failure.
        ImageLoader.with(getContext())
                .scaleType(ImageView.ScaleType.CENTER_CROP)
                .load(entity.getImgUrl())
                .rectRoundCorner(4, RoundedCornersTransformation.CornerType.BOTTOM)
                .placeHolder(R.color.transparent)
                .error(R.color.transparent)
                .into(ivMainTeacher);
        if (TextUtils.isEmpty(entity.getFirstSchoolTime())) {
            tvTag.setVisibility(GONE);
        } else {
            tvTag.setVisibility(VISIBLE);
            tvTag.setText(entity.getFirstSchoolTime());
        }
        List<TeacherEntity> chineseTeachers = entity.getChineseTeacher();
        // Only the first Chinese teacher is named; a null first entry hides the name just like an
        // empty list does.
        if (XesEmptyUtils.isEmpty(chineseTeachers) || chineseTeachers.get(0) == null) {
            tvTeacherName.setVisibility(GONE);
        } else {
            tvTeacherName.setVisibility(VISIBLE);
            StringBuilder teacherNameBuilder = new StringBuilder();
            teacherNameBuilder.append(chineseTeachers.get(0).getTypeName()).append("：");
            // The label is the first teacher's type name, a full-width colon, then the name passed
            // through ellipsizeText with a limit of 10 and the suffix 等, where the last argument
            // tells it whether the list holds more than one teacher.
            teacherNameBuilder.append(CourseCardUtil.ellipsizeText(chineseTeachers.get(0).getName(), 10, "等", chineseTeachers.size() > 1));
            tvTeacherName.setText(teacherNameBuilder);
        }
        // Both backgrounds cycle with the position, for example positions 0, 3 and 6 share the
        // first style and position 4 gets the second.
        ivMainTeacherBg.setBackgroundResource(getTeacherAvatarBg(position));
        tvTeacherName.setBackgroundResource(getTeacherNameBg(position));
    }


    /**
     * 标题
     */
    private void setTitle() {
        // The course name is not set as plain text; it is passed through SquareBracketUtil, which
        // returns the CharSequence actually shown.
        tvTitle.setText(SquareBracketUtil.getCustomSquareBracketSpannableString(getContext(), entity.getCourseName()));
    }

    /**
     * 上课时间等描述信息
     */
    private void setCourseDesc() {
        String schoolTimeName = entity.getSchoolTimeName();
        if (TextUtils.isEmpty(schoolTimeName)) {
            tvDesc.setVisibility(GONE);
        } else {
            // The school time text is parsed as HTML, so markup in it is rendered rather than
            // displayed literally.
            tvDesc.setText(Html.fromHtml(schoolTimeName));
            tvDesc.setVisibility(VISIBLE);
        }
    }

    /**
     * 练习难度
     */
    private void setCourseDifficulty() {
        OrderFilterItemEntity difficulty = entity.getDifficulty();
        // Old stars are removed first, even when no difficulty is present, so a recycled card
        // never keeps stars from a previous item.
        llDifficultContainer.removeAllViews();
        if (difficulty == null) {
            return;
        }
        // The alias value is used directly as the star count; zero or a negative value hides both
        // the difficulty text and the star row.
        int level = difficulty.getAlias();
        if (level > 0) {
            tvDifficult.setVisibility(VISIBLE);
            llDifficultContainer.setVisibility(VISIBLE);
            // One 12dp by 12dp star is added per level with a 2dp right margin, so a level of 3
            // gives three stars spanning 42dp including margins.
            for (int i = 0; i < level; i++) {
                ImageView ivStar = new ImageView(getContext());
                ivStar.setImageResource(R.drawable.icon_xesmall_difficulty_star);
                ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(
                        XesDensityUtils.dp2px(12), XesDensityUtils.dp2px(12));
                mp.rightMargin = XesDensityUtils.dp2px(2);
                llDifficultContainer.addView(ivStar, mp);
            }
        } else {
            tvDifficult.setVisibility(GONE);
            llDifficultContainer.setVisibility(GONE);
        }
    }

    /**
     * Prefers classInfo and falls back to classOptional when it is null; the result can still be
     * null, which both callers check.
     */
    private ClassInfo getClassInfoCompat() {
        ClassInfo classInfo = entity.getClassInfo();
        if (classInfo == null) {
            classInfo = entity.getClassOptional();
        }
        return classInfo;
    }

    /**
     * 副老师、班主任信息
     */
    private void setSubTeacherInfo() {
        List<TeacherEntity> foreignTeacherList = entity.getForeignTeacher();
        ClassInfo classInfo = getClassInfoCompat();
        // Slot 1 shows only the first foreign teacher, slot 2 shows only the counselor, and each
        // slot is hidden on its own when its data is missing.
        boolean isShowForeignTeacher = foreignTeacherList != null && foreignTeacherList.size() > 0;
        String frontTeacherAvatar = "", monitorTeacherAvatar = "";

        //显示英语老师
        if (isShowForeignTeacher && foreignTeacherList.size() > 0) {
            TeacherEntity teacherEntity = foreignTeacherList.get(0);
            if (teacherEntity != null) {
                setSubTeacher1Visible(true);
                // Type name and name are joined without a separator before truncation, and
                // ellipsizeText gets the suffix 等 when more than one foreign teacher exists.
                String fullName = teacherEntity.getTypeName() + teacherEntity.getName();
                String name = CourseCardUtil.ellipsizeText(fullName, 10, "等", foreignTeacherList.size() > 1);
                tvSubTeacherName1.setText(name);
                List<String> avatarList = teacherEntity.getAvatars();
                if (avatarList != null && avatarList.size() > 0) {
                    frontTeacherAvatar = avatarList.get(0);
                }
                // The first avatar URL is used; with no avatars an empty string is passed and the
                // default teacher avatar is set as both placeholder and error image.
                ImageLoader.with(getContext()).load(frontTeacherAvatar)
                        .placeHolder(R.drawable.ic_default_teacher_avatar)
                        .error(R.drawable.ic_default_teacher_avatar)
                        .into(ivSubTeacher1);
            } else {
                setSubTeacher1Visible(false);
            }
        } else {
            setSubTeacher1Visible(false);
        }
        //显示班主任
        if (classInfo != null) {
            int showCounselorTeacher = classInfo.getShowCounselorTeacher();
            TeacherEntity counselor = classInfo.getCounselor();
            // The counselor is shown only when the show flag is exactly 1; any other value hides
            // slot 2 even if counselor data exists.
            if (counselor != null && showCounselorTeacher == 1) {
                setSubTeacher2Visible(true);
                String fullName = counselor.getTypeName() + counselor.getName();
                // Unlike the foreign teacher, the counselor name gets an empty suffix and false
                // for the more-than-one flag, since there is only ever one counselor.
                String name = CourseCardUtil.ellipsizeText(fullName, 10, "", false);
                tvSubTeacherName2.setText(name);
                List<String> avatarList = counselor.getAvatars();
                if (avatarList != null && avatarList.size() > 0) {
                    monitorTeacherAvatar = avatarList.get(0);
                }
                ImageLoader.with(getContext()).load(monitorTeacherAvatar)
                        .placeHolder(R.drawable.ic_default_teacher_avatar)
                        .error(R.drawable.ic_default_teacher_avatar)
                        .into(ivSubTeacher2);
            } else {
                setSubTeacher2Visible(false);
            }
        } else {
            setSubTeacher2Visible(false);
        }
    }

    /**
     * The fixed name width is applied only when the slot is shown; it is recomputed on each call
     * from the text view's current paint.
     */
    private void setSubTeacher1Visible(boolean visible) {
        ivSubTeacher1.setVisibility(visible ? VISIBLE : GONE);
        tvSubTeacherName1.setVisibility(visible ? VISIBLE : GONE);
        if (visible) {
            tvSubTeacherName1.setWidth(getSubTeacherNameWidth(tvSubTeacherName1));
        }
    }

    private void setSubTeacher2Visible(boolean visible) {
        ivSubTeacher2.setVisibility(visible ? VISIBLE : GONE);
        tvSubTeacherName2.setVisibility(visible ? VISIBLE : GONE);
        if (visible) {
            tvSubTeacherName2.setWidth(getSubTeacherNameWidth(tvSubTeacherName2));
        }
    }


    /**
     * 课程填报状态：火热招生中，已售15000人，剩余5个名额
     */
    private void setCourseStatus() {
        // Builds the status line from up to two parts, the sale reminder and the remaining-places
        // text, then lets the full flag override both.
        String statusText = "";
        SaletimesEntity saletimesEntity = entity.getSaletimes();
        if (saletimesEntity != null && !TextUtils.isEmpty(saletimesEntity.getReminder())) {
            statusText = saletimesEntity.getReminder();
        }
        ClassInfo classInfo = getClassInfoCompat();
        if (classInfo != null) {
            String leftNum = classInfo.getLeftNum();
            // A remaining count of "0" or an empty string adds nothing. For example, a reminder
            // 火热招生中 and leftNum "5" give 火热招生中 · 剩余5个名额, while an empty reminder gives only
            // 剩余5个名额.
            if (!TextUtils.isEmpty(leftNum) && !"0".equals(leftNum)) {
                String restNumText = "剩余" + leftNum + "个名额";
                statusText = "".equals(statusText) ? restNumText : statusText + " · " + restNumText;
            }
        }
        String isFullStr = String.valueOf(entity.getIsFull());
        // When the item is full the composed text is replaced with 已报满 in a larger bold style and
        // the normal price is grayed; otherwise the regular size, weight and colors are restored,
        // which a recycled card needs after showing a full item.
        if ("1".equals(isFullStr)) {
            statusText = "已报满";
            tvStatus.setTextColor(getResources().getColor(R.color.COLOR_E02727));
            tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
            tvStatus.setTypeface(Typeface.DEFAULT_BOLD);
            setPriceColor(true);
        } else {
            tvStatus.setTextColor(getResources().getColor(R.color.COLOR_212831));
            tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
            tvStatus.setTypeface(Typeface.DEFAULT);
            setPriceColor(false);
        }
        // tvStatus ends up hidden only when no part produced text; setDiscountsContainer relies on
        // this visibility and on the text length.
        if (TextUtils.isEmpty(statusText)) {
            tvStatus.setVisibility(GONE);
        } else {
            tvStatus.setVisibility(VISIBLE);
            tvStatus.setText(statusText);
        }
    }

    /**
     * Only the normal price is recolored; the promotion price keeps the color its branch in
     * setCoursePrice sets.
     */
    private void setPriceColor(boolean isFull) {
        tvPriceNormal.setTextColor(getResources().getColor(isFull ? R.color.COLOR_999999 : R.color.COLOR_E02727));
    }

    /**
     * 价格类型：N元团、预售、普通
     * 注：当促销价显示时，普通价格隐藏
     */
    private void setCoursePrice() {
        // Exactly one price area is visible per call: a promotion type of 8 or 12 shows the
        // promotion banner and hides the normal price, and any other type or a null promotion
        // hides the banner and shows the normal price when one exists.
        PriceEntity price = entity.getPrice();//普通价格
        PromotionEntity promotion = null;//促销活动
        {
            promotion = entity.getPromotion();
            String prefix = "";
            // Types 8 and 12 share the same steps and differ only in banner drawable and price
            // color; both read promotion.getPrice() for prefix, description, resale and suffix.
            if (promotion != null && promotion.getType() == 8) {//N元团
                prefix = promotion.getPrice().getPrefix();
                llPromotionContainer.setVisibility(View.VISIBLE);
                llPromotionContainer.setBackgroundResource(R.drawable.common_card_pintuan_img);
                tvPromotionType.setText(promotion.getPrice().getDesc());
                // Resale and suffix are joined into one string, and only the prefix is shrunk by
                // getSmallPrefix.
                tvPromotionPrice.setText(getSmallPrefix(prefix, promotion.getPrice().getResale() + promotion.getPrice().getSuffix()));
                tvPromotionPrice.setTextColor(getContext().getResources().getColor(R.color.COLOR_BE8243));
                llNormalPriceContainer.setVisibility(GONE);
            } else if (promotion != null && promotion.getType() == 12) {//预售
                prefix = promotion.getPrice().getPrefix();
                llPromotionContainer.setVisibility(VISIBLE);
                llPromotionContainer.setBackgroundResource(R.drawable.common_card_yushou_img);
                tvPromotionType.setText(promotion.getPrice().getDesc());
                tvPromotionPrice.setTextColor(getContext().getResources().getColor(R.color.COLOR_FE9B43));
                tvPromotionPrice.setText(getSmallPrefix(prefix, promotion.getPrice().getResale() + promotion.getPrice().getSuffix()));
                llNormalPriceContainer.setVisibility(GONE);
            } else {//常规
                llPromotionContainer.setVisibility(GONE);
                if (price != null) {
                    llNormalPriceContainer.setVisibility(View.VISIBLE);
                    prefix = price.getPrefix();
                    tvPriceNormal.setText(getSmallPrefix(prefix, price.getResale() + price.getSuffix()));
                    // A non-empty resale text replaces the formatted price entirely, dropping the
                    // prefix span.
                    if (!TextUtils.isEmpty(price.getResaleText())) {
                        tvPriceNormal.setText(price.getResaleText());
                    }
                    if (price.getOriginPrice() != null && !"".equals(price.getOriginPrice())) {
                        // The origin price is compared with the resale string by equals, so "2469"
                        // and "2469.00" count as different and the origin price would still be
                        // shown.
                        if (price.getOriginPrice().equals(price.getResale())) {
                            tvPriceOrigin.setVisibility(GONE);
                        } else {
                            tvPriceOrigin.setVisibility(VISIBLE);
                            tvPriceOrigin.setText(price.getOriginPrice() + price.getSuffix());
                            // setFlags replaces all paint flags with strike-through plus
                            // anti-aliasing, so the origin price is always drawn crossed out.
                            tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        }
                    } else {
                        tvPriceOrigin.setVisibility(GONE);
                    }
                } else {
                    llNormalPriceContainer.setVisibility(GONE);
                }
            }

        }

    }

    /**
     * Returns the prefix followed by the resale text, with the prefix drawn at 0.7 of the normal
     * size. For example, prefix ￥ and resale 2469 become ¥2469 with a smaller ¥.
     */
    private CharSequence getSmallPrefix(String prefix, String resale) {
        // The full-width yen sign is swapped for the standard one so that both spellings from the
        // data look the same on the card.
        if ("￥".equals(prefix)) {
            prefix = "¥";
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(prefix == null ? "" : prefix);
        builder.append(resale);
        // A null or empty prefix yields the resale text alone with no span, which avoids spanning
        // a zero-length range.
        if (!TextUtils.isEmpty(prefix)) {
            RelativeSizeSpan prefixSpan = new RelativeSizeSpan(0.7f);
            builder.setSpan(prefixSpan, 0, prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * "购物车" 或 "已有1人加购"
     */
    private void setShoppingCart() {
        // Only the first cart label, a LabelEntity, is shown.
        if (XesEmptyUtils.isNotEmpty(entity.getLabelCart()) && entity.getLabelCart().get(0) != null) {
            tvCart.setVisibility(VISIBLE);
            tvCart.setText(entity.getLabelCart().get(0).getContent());
        } else {
            tvCart.setVisibility(GONE);
        }
    }

    /**
     * 优惠列表(可能无)
     */
    private void setDiscountsContainer() {
        // Both containers are hidden up front, so an item with no labels shows neither, and the
        // one chosen below is made visible again by addDiscountsView.
        llDiscountsContainerBottom.setVisibility(GONE);
        llDiscountsContainerTop.setVisibility(GONE);
        if (!XesEmptyUtils.isEmpty(entity.getLabelList())) {
            llDiscountsContainerBottom.removeAllViews();
            llDiscountsContainerTop.removeAllViews();
            //是否显示在下边
            boolean showBottom = (tvStatus.getVisibility() == VISIBLE && tvStatus.getText().length() > 0) || tvCart.getVisibility() == VISIBLE;
            LinearLayout discountView = showBottom ? llDiscountsContainerBottom : llDiscountsContainerTop;
            addDiscountsView(discountView, entity.getLabelList());
        }
    }

    /**
     * 创建优惠标签列表
     *
     * @param linearLayout LinearLayout 容器
     */
    private void addDiscountsView(LinearLayout linearLayout, @NonNull List<LabelEntity> labelList) {
        // Null entries are skipped, and a 6dp Space is inserted before each item only when the
        // container already has a child, so the first label gets no leading gap.
        linearLayout.setVisibility(VISIBLE);
        for (int i = 0; i < labelList.size(); i++) {
            LabelEntity discountItem = labelList.get(i);
            if (discountItem == null) {
                continue;
            }
            if (linearLayout.getChildCount() > 0) {
                linearLayout.addView(getDiscountsSpace());
            }
            String type = discountItem.getType();
            // Only the types sale and coupon produce a view; any other type adds no card.
            if ("sale".equals(type)) {
                addSaleCard(linearLayout, discountItem);
            } else if ("coupon".equals(type)) {
                addCouponCard(linearLayout, discountItem);
            }

        }
    }


    /**
     * Sale labels are built in code as a single-line text view at 11dp, 18dp tall with 4dp by 2dp
     * padding, truncated at the end when too long.
     */
    private void addSaleCard(LinearLayout discountsContainer, LabelEntity discountItem) {
        TextView saleCard = new TextView(getContext());
        saleCard.setText(discountItem.getContent());
        saleCard.setTextColor(getResources().getColor(R.color.COLOR_E02727));
        saleCard.setBackgroundResource(R.drawable.stroke_corner_4dp_width_half_ef9393);
        saleCard.setPadding(XesDensityUtils.dp2px(4), XesDensityUtils.dp2px(2), XesDensityUtils.dp2px(4), XesDensityUtils.dp2px(2));
        saleCard.setSingleLine(true);
        saleCard.setEllipsize(TextUtils.TruncateAt.END);
        saleCard.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.0f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                XesDensityUtils.dp2px(18));
        discountsContainer.addView(saleCard, params);
    }

    /**
     * The coupon layout is inflated against the container so its layout params fit a LinearLayout,
     * without attaching it, and is added explicitly afterwards. The root of that layout must be a
     * CourseCardCouponView or the cast fails.
     */
    private void addCouponCard(LinearLayout discountsContainer, LabelEntity discountItem) {
        CourseCardCouponView couponCard = (CourseCardCouponView) LayoutInflater.from(getContext())
                .inflate(R.layout.item_course_card_coupon, discountsContainer, false);
        TextView title = couponCard.findViewById(R.id.coupon_title);
        TextView subtitle = couponCard.findViewById(R.id.coupon_subtitle);
        title.setText(discountItem.getPreContent());
        subtitle.setText(discountItem.getContent());
        discountsContainer.addView(couponCard);
    }

    private Space getDiscountsSpace() {
        Space space = new Space(getContext());
        int gap = XesDensityUtils.dp2px(6);
        // The gap has zero height and 6dp width, which only separates items in a horizontal row.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(gap, 0);
        space.setLayoutParams(params);
        return space;
    }


    /**
     * 获取主老师展示台的背景
     *
     * @param curPos: 全局表示：当前是第几项 数据，来生成当前的背景图（保证背景的随机性）
     *                内部表示 : index = curPos % 3; 根据数据的位置，通过取模的计算，得到 index（范围是：0～2），用来取部分
     * @return 和当前数据位置对应的背景图
     */
    private int getTeacherAvatarBg(int curPos) {
        // position is non-negative here because updateViews returns early otherwise, so the index
        // is always in 0 to 2.
        int index = curPos % 3;
        return teacherAvatarBgRes[index];
    }

    /**
     * Uses the same modulo as getTeacherAvatarBg so the name strip matches the avatar backdrop of
     * the same card.
     */
    private int getTeacherNameBg(int curPos) {
        int index = curPos % 3;
        return teacherNameBgRes[index];
    }

    /**
     * The width is the measured width of a fixed five-character string in the view's current font,
     * plus 1 pixel, rounded up; for example, a measured 64.3 px gives 66. Both sub-teacher name
     * boxes therefore get the same width whatever the actual name is.
     */
    private int getSubTeacherNameWidth(TextView textView) {
        float width = textView.getPaint().measureText("五个汉字的");
        return (int) Math.ceil(width + 1);
    }
}
