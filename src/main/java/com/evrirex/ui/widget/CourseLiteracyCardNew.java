/*
 * A ConstraintLayout card inflates a fixed layout and fills it from a CourseListItemEntity with a
 * cover image, a title, up to two labels, a teacher line and a price area. Construction first
 * applies background and padding from XML attributes to the card itself, then inflates the layout
 * and caches its child views. updateViews stores the entity in a field, and the four private
 * setters it calls all read that field, so they depend on a non-null entity set beforehand. The
 * price area shows either the promotion container or the normal container, chosen by the
 * promotion's type.
 */
package com.evrirex.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.ui.component.R;
import com.evrirex.ui.entity.coursecard.CourseListItemEntity;
import com.evrirex.ui.entity.coursecard.PriceEntity;
import com.evrirex.ui.entity.coursecard.PromotionEntity;
import com.evrirex.ui.entity.coursecard.TeacherEntity;
import com.evrirex.ui.util.CourseCardUtil;

import java.util.List;

public class CourseLiteracyCardNew extends ConstraintLayout {

    /**
     * Set on every updateViews call, including to null, and read by the setters that build the
     * views.
     */
    private CourseListItemEntity entity;
    private final Logger logger = LoggerFactory.getLogger("MomentsCard");
    // view
    private ImageView ivCover;
    private TextView tvTitle, tvTag1, tvTag2;
    private TextView tvTeacherName;
    private TextView tvPromotionPriceType, tvPromotionPriceText, tvNormalPriceOrigin, tvNormalPriceText;
    private LinearLayout llPromotionPriceContainer, llNormalPriceContainer, llFullPriceContainer;

    /**
     * Delegates with defStyleAttr 0; there is no context-only constructor, so creating the card in
     * code goes through one of these two.
     */
    public CourseLiteracyCardNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CourseLiteracyCardNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs before inflation so the padding and background land on this container, not on the
        // inflated children.
        initAttributes(attrs);
        inflate(context, R.layout.layout_ui_course_literacy_card_new, this);
        initViews();
    }


    private void initAttributes(AttributeSet attrs) {
        try {

            // Positions in this array are the indices read below: 0 is the background and 1 to 4
            // are the paddings.
            int[] attributes = new int[]{
                    android.R.attr.background,

                    android.R.attr.paddingLeft,
                    android.R.attr.paddingTop,
                    android.R.attr.paddingRight,
                    android.R.attr.paddingBottom
            };

            // obtainStyledAttributes expects the attribute array in ascending id order, which the
            // listed order keeps; reordering it would also shift the indices read below.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, attributes);


            // Each side falls back on its own, e.g. XML that sets only paddingTop gives 8dp on the
            // other three sides.
            int defaultPadding = XesDensityUtils.dp2px(8.0F);
            int paddingLeft = typedArray.getDimensionPixelSize(1, defaultPadding);
            int paddingTop = typedArray.getDimensionPixelSize(2, defaultPadding);
            int paddingBottom = typedArray.getDimensionPixelSize(4,  defaultPadding);
            int paddingRight = typedArray.getDimensionPixelSize(3,  defaultPadding);

            int defaultBG = R.drawable.shape_corners_8dp_solid_ffffff;
            // A background given as a plain color literal has no resource id, so it also falls
            // back to the default drawable.
            int bg = typedArray.getResourceId(0, defaultBG);
            this.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            this.setBackgroundResource(bg);
            typedArray.recycle();
        } catch (Exception e) {
            // Any failure is only logged, and the card keeps whatever padding and background it
            // had before.
            logger.e(e);
        }
    }

    private void initViews() {
        ivCover = findViewById(R.id.iv_cover);
        tvTitle = findViewById(R.id.tv_title);
        tvTag1 = findViewById(R.id.tv_tag1);
        tvTag2 = findViewById(R.id.tv_tag2);
        tvTeacherName = findViewById(R.id.tv_teacher_name);
        tvPromotionPriceType = findViewById(R.id.tv_promotion_price_type);
        tvPromotionPriceText = findViewById(R.id.tv_promotion_price_text);
        llPromotionPriceContainer = findViewById(R.id.ll_promotion_price_container);
        tvNormalPriceOrigin = findViewById(R.id.tv_normal_price_origin);
        tvNormalPriceText = findViewById(R.id.tv_normal_price_text);
        llNormalPriceContainer = findViewById(R.id.ll_normal_price_container);
        llFullPriceContainer = findViewById(R.id.ll_full_price_container);
    }

    /**
     * Never returns null: before a parent assigns params, it creates MATCH_PARENT by WRAP_CONTENT
     * params and stores them, so the first call has that side effect.
     */
    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        ViewGroup.LayoutParams layoutParams = super.getLayoutParams();
        if (layoutParams == null){
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            setLayoutParams(layoutParams);
        }

        return layoutParams;
    }

    public void updateViews(CourseListItemEntity entity, int position) {
        this.entity = entity;
        // A null entity is stored but no view changes, so the card keeps what the previous call
        // showed.
        if (entity == null) {
            return;
        }
        setCoverAndTitle();
        setTags();
        setCoursePrice();
        setCourseTeacher();
    }

    private void setCoverAndTitle() {
        tvTitle.setText(entity.getCourseName());
        // Loading and failure both show the same drawable, so a bad URL looks like a cover still
        // loading.
        ImageLoader.with(getContext())
                .scaleType(ImageView.ScaleType.CENTER_CROP)
                .load(entity.getImgUrl())
                .rectRoundCorner(4)
                .placeHolder(R.drawable.shape_mall_home_img_bg)
                .error(R.drawable.shape_mall_home_img_bg)
                .into(ivCover);
    }

    /**
     * Only the first two labels are used, each shortened through ellipsizeText with a limit of 16
     * and an empty suffix; later entries are ignored.
     */
    private void setTags() {
        List<String> courseLabels = entity.getCourseLabels();

        // An empty list hides both tags and skips the rest.
        if (XesEmptyUtils.isEmpty(courseLabels)) {
            tvTag1.setVisibility(GONE);
            tvTag2.setVisibility(GONE);
            return;
        }
        // An empty first label hides tag one but still lets a second label show.
        if (!TextUtils.isEmpty(courseLabels.get(0))) {
            tvTag1.setVisibility(VISIBLE);
            tvTag1.setText(CourseCardUtil.ellipsizeText(courseLabels.get(0), 16, "", false));
        } else {
            tvTag1.setVisibility(GONE);
        }

        if (courseLabels.size() > 1 && !TextUtils.isEmpty(courseLabels.get(1))) {
            tvTag2.setVisibility(VISIBLE);
            String label = CourseCardUtil.ellipsizeText(courseLabels.get(1), 16, "", false);
            tvTag2.setText(label);
            // hide the second tag once laid out if it could not be shown in full
            tvTag2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed first so it fires once per setTags call; each updateViews call
                    // registers a fresh listener.
                    tvTag2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // With no layout yet, the tag stays visible; otherwise it is hidden whenever
                    // the laid-out text is not equal to label.
                    if (tvTag2.getLayout() != null){
                        CharSequence text = tvTag2.getLayout().getText();
                        if (!label.equals(text)){
                            tvTag2.setVisibility(GONE);
                        }
                    }
                }
            });
        } else {
            tvTag2.setVisibility(GONE);
        }
    }

    /**
     * Only the first teacher is shown, as "typeName：name", with the name limited to 10 by
     * ellipsizeText and the suffix flag set when the list has more than one teacher.
     */
    private void setCourseTeacher() {
        List<TeacherEntity> chineseTeacher = entity.getChineseTeacher();
        if (XesEmptyUtils.isEmpty(chineseTeacher)) {
            tvTeacherName.setVisibility(GONE);
            return;
        }
        // A null first entry hides the line even if later entries exist.
        if (chineseTeacher.get(0) != null) {
            tvTeacherName.setVisibility(VISIBLE);
            StringBuilder teacher = new StringBuilder();
            teacher.append(chineseTeacher.get(0).getTypeName())
                    .append("：")
                    .append(CourseCardUtil.ellipsizeText(chineseTeacher.get(0).getName(), 10, "等", chineseTeacher.size() > 1));
            tvTeacherName.setText(teacher);
        } else {
            tvTeacherName.setVisibility(GONE);
        }
    }

    private void setCoursePrice() {

        PriceEntity price = entity.getPrice();
        // Without a promotion, the normal price is shown.
        {
            // Types 8 and 12 differ only in the container background and the price color; any
            // other type, or no promotion, falls to the normal price branch.
            PromotionEntity promotion = entity.getPromotion();
            if (promotion != null && promotion.getType() == 8) {

                // Requires a non-null prefix, since equals is called on it; the full-width yen
                // sign is swapped for the half-width one.
                String mark = promotion.getPrice().getPrefix();

                if (mark.equals("￥")) {
                    mark = "¥";
                }
                llNormalPriceContainer.setVisibility(View.GONE);
                llPromotionPriceContainer.setVisibility(View.VISIBLE);
                llPromotionPriceContainer.setBackgroundResource(R.drawable.common_card_pintuan_literacy);
                tvPromotionPriceType.setText(promotion.getPrice().getDesc());
                // Promotion price is plain text, prefix + resale + suffix, without the smaller
                // prefix used for the normal price.
                tvPromotionPriceText.setText(mark + promotion.getPrice().getResale() + promotion.getPrice().getSuffix());
                tvPromotionPriceText.setTextColor(getResources().getColor(R.color.COLOR_BE8243));
            } else if (promotion != null && promotion.getType() == 12) {
                String mark = promotion.getPrice().getPrefix();

                if (mark.equals("￥")) {
                    mark = "¥";
                }

                llNormalPriceContainer.setVisibility(View.GONE);
                llPromotionPriceContainer.setVisibility(View.VISIBLE);
                llPromotionPriceContainer.setBackgroundResource(R.drawable.common_card_yushou_literacy);
                tvPromotionPriceType.setText(promotion.getPrice().getDesc());
                tvPromotionPriceText.setTextColor(getResources().getColor(R.color.COLOR_FE9B43));
                tvPromotionPriceText.setText(mark + promotion.getPrice().getResale() + promotion.getPrice().getSuffix());
            } else {
                llPromotionPriceContainer.setVisibility(View.GONE);
                if (price != null) {
                    llNormalPriceContainer.setVisibility(View.VISIBLE);
                    tvNormalPriceText.setVisibility(View.VISIBLE);
                    String mark = price.getPrefix();
                    if (mark.equals("￥")) {
                        mark = "¥";
                    }

                    // Example: prefix "¥", resale "99" and suffix "" give "¥99" with the sign at
                    // 70% size.
                    tvNormalPriceText.setText(getSmallPrefix(mark, price.getResale() + price.getSuffix()));
                    // A non-empty resale text replaces the built price entirely, so the shrunken
                    // prefix is lost in that case.
                    if (!TextUtils.isEmpty(price.getResaleText())) {
                        tvNormalPriceText.setText(price.getResaleText());
                    }
                    if (price.getOriginPrice() == null || "".equals(price.getOriginPrice())) {
                        tvNormalPriceOrigin.setVisibility(View.GONE);
                    } else {
                        // Compared as strings, so "99" and "99.0" count as different and the
                        // origin price would show.
                        if (price.getOriginPrice().equals(price.getResale())) {
                            tvNormalPriceOrigin.setVisibility(View.GONE);
                        } else {
                            tvNormalPriceOrigin.setVisibility(View.VISIBLE);
                            tvNormalPriceOrigin.setText(price.getOriginPrice() + price.getSuffix());
                            // setFlags replaces all paint flags with just anti-aliasing and
                            // strike-through.
                            tvNormalPriceOrigin.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                        }
                    }
                } else {
                    // Only the price text is hidden here; the normal container's visibility is
                    // left as the previous call set it.
                    tvNormalPriceText.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Normalizes the full-width yen sign again, so callers may pass either form.
     */
    private CharSequence getSmallPrefix(String sign, String content) {
        if ("￥".equals(sign)) {
            sign = "¥";
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder(sign);
        ssb.append(content);
        // An empty sign leaves the content without a span, since there is nothing to shrink.
        if (!TextUtils.isEmpty(sign)) {
            RelativeSizeSpan speed = new RelativeSizeSpan(0.7f);
            ssb.setSpan(speed, 0, sign.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }
}
