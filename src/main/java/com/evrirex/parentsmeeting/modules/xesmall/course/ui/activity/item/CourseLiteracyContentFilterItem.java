/*
 * Binds course entries with style type "3" into the item_mall_list_literacy_view row: cover image,
 * title, teacher line, and a price area that shows either a promotion row or a plain price row.
 * initView caches the views in fields, and convert then fills them through setCourseTeacher and
 * setCoursePrice, so convert depends on initView having run first. Rows get rebound with new
 * items, so every price branch sets the visibility of both the price and promotion containers
 * explicitly. That way nothing from an earlier item stays visible.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.item;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.http.CourseFilterBll;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;
import com.evrirex.ui.entity.coursecard.CourseListItemEntity;
import com.evrirex.ui.entity.coursecard.PriceEntity;
import com.evrirex.ui.entity.coursecard.PromotionEntity;
import com.evrirex.ui.entity.coursecard.TeacherEntity;

import java.util.List;

public class CourseLiteracyContentFilterItem implements RItemViewInterface<CourseListItemEntity> {
    CourseFilterBll courseBll;
    private Context context;
    private ImageView ivMianLiteracyImg;
    private TextView tvMianLiteracyTitle;
    private TextView tvMianLiteracyTeacher;
    TextView tvDescription;
    LinearLayout llPrice;
    TextView tvPrice;
    TextView tvPriceOrigin;
    LinearLayout llPromotion;
    TextView tvPromotionType;
    TextView tvPromotionPrice;

    public CourseLiteracyContentFilterItem(Context context, CourseFilterBll courseBll) {
        this.context = context;
        this.courseBll = courseBll;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_mall_list_literacy_view;
    }

    @Override
    public boolean isShowView(CourseListItemEntity item, int position) {
        return item != null && TextUtils.equals("3", item.getStyleType());
    }

    @Override
    public void initView(ViewHolder view, int position) {
        ivMianLiteracyImg = view.getView(R.id.iv_mall_main_literacy_img);
        tvMianLiteracyTitle = view.getView(R.id.tv_mall_main_literacy_title);
        tvMianLiteracyTeacher = view.getView(R.id.tv_mall_main_literacy_teacher);
        tvDescription = view.getView(R.id.tv_mall_main_literacy_description);
        llPromotion = view.getView(R.id.ll_knownledge_break_promotion);
        tvPromotionType = view.getView(R.id.tv_knownledge_break_promotion_type);
        tvPromotionPrice = view.getView(R.id.tv_knownledge_break_promotion_price);
        llPrice = view.getView(R.id.ll_knownledge_break_price);
        tvPrice = view.getView(R.id.tv_knownledge_break_price);
        tvPriceOrigin = view.getView(R.id.tv_knownledge_break_price_origin);
    }

    @Override
    public void convert(ViewHolder holder, final CourseListItemEntity courseListItemEntity, int position) {
        // Title, image, teacher and price are filled in this order; each helper reads only the
        // entity passed in.
        tvMianLiteracyTitle.setText(courseListItemEntity.getCourseName());
        // setLines(2) makes the title exactly two lines tall, so short and long names give rows of
        // equal height.
        tvMianLiteracyTitle.setLines(2);
        // The same background shape serves as placeholder and error image, so a missing or broken
        // URL still leaves the image area filled.
        ImageLoader.with(context)
                .load(courseListItemEntity.getImgUrl()).placeHolder(R.drawable.shape_mall_home_img_bg)
                .error(R.drawable.shape_mall_home_img_bg).into(ivMianLiteracyImg);
        setCourseTeacher(courseListItemEntity);
        // The description view is always hidden for this row type.
        tvDescription.setVisibility(View.GONE);
        setCoursePrice(courseListItemEntity);

    }

    /**
     * Resolves a color resource id through Resources.getColor(int), without a theme.
     */
    public int getColor(int cid) {
        return context.getResources().getColor(cid);
    }

    /**
     * An item without a promotion is handled like any other type. Promotion types 8 and 12 show the promotion
     * row and hide the plain price row. Any other type hides the promotion row and shows the plain
     * price, if there is one.
     */
    private void setCoursePrice(CourseListItemEntity list) {
        // 价格 字段
        PriceEntity price = list.getPrice();
        // 促销活动
        {
            PromotionEntity promotionEntity = list.getPromotion();
            // A missing promotion maps to type 0, which falls into the plain-price branch below.
            int type = promotionEntity != null ? promotionEntity.getType() : 0;
            // 拼团
            if (type == 8) {

                // This branch reads the promotion's price object and its prefix without null
                // checks, so both must be non-null when the type is 8.
                String priceStr = promotionEntity.getPrice().getPrefix();
                // The full-width yen sign is swapped for the regular one; any other prefix is kept
                // as is.
                if (priceStr.equals("￥")) {
                    priceStr = "¥";
                }
                llPrice.setVisibility(View.GONE);
                llPromotion.setVisibility(View.VISIBLE);
                llPromotion.setBackgroundResource(R.drawable.common_card_pintuan_literacy);
                tvPromotionType.setText(promotionEntity.getPrice().getDesc());
                // Composes prefix, resale and suffix. For example, prefix "￥", resale "99" and
                // suffix "" give "¥99".
                tvPromotionPrice.setText(priceStr + promotionEntity.getPrice().getResale() + promotionEntity.getPrice().getSuffix());
                tvPromotionPrice.setTextColor(context.getResources().getColor(R.color.COLOR_BE8243));
                // 预售
            } else if (type == 12) {

                // Same layout as type 8, except for the background drawable and the price color;
                // the same non-null requirements apply.
                String priceStr = promotionEntity.getPrice().getPrefix();
                if (priceStr.equals("￥")) {
                    priceStr = "¥";
                }
                llPrice.setVisibility(View.GONE);
                llPromotion.setVisibility(View.VISIBLE);
                llPromotion.setBackgroundResource(R.drawable.common_card_yushou_literacy);
                tvPromotionType.setText(promotionEntity.getPrice().getDesc());
                tvPromotionPrice.setTextColor(context.getResources().getColor(R.color.COLOR_FE9B43));
                tvPromotionPrice.setText(priceStr + promotionEntity.getPrice().getResale() + promotionEntity.getPrice().getSuffix());
            } else {
                // Every type other than 8 and 12 hides the promotion row, whether or not a
                // promotion object exists.
                llPromotion.setVisibility(View.GONE);
                if (price != null) {
                    llPrice.setVisibility(View.VISIBLE);
                    String priceStr = price.getPrefix();
                    if (priceStr.equals("￥")) {
                        priceStr = "¥";
                    }
                    // For example, prefix "¥", resale "199" and suffix "" show "¥199".
                    tvPrice.setText(priceStr + price.getResale() + price.getSuffix());

                    // A non-empty resale text replaces the composed price entirely, while priceStr
                    // is still used for the origin price below.
                    if (!TextUtils.isEmpty(price.getResaleText())) {
                        tvPrice.setText(price.getResaleText());
                    }
                    // The origin price shows only when it is present, non-empty and unequal to
                    // resale. The check compares strings, so "199" and "199.00" count as different
                    // and both appear.
                    if (price.getOriginPrice() != null && !"".equals(price.getOriginPrice())) {

                        if (price.getOriginPrice().equals(price.getResale())) {
                            tvPriceOrigin.setVisibility(View.GONE);

                        } else {
                            tvPriceOrigin.setVisibility(View.VISIBLE);
                            tvPriceOrigin.setText(priceStr + price.getOriginPrice() + price.getSuffix());
                            // setFlags replaces every paint flag, so anti-aliasing is passed
                            // together with strike-through to keep text smoothing while drawing
                            // the line.
                            tvPriceOrigin.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线并加清晰
                        }
                    } else {
                        tvPriceOrigin.setVisibility(View.GONE);
                    }
                } else {
                    // A null price hides the whole plain price row, so with no promotion either,
                    // no price is shown at all.
                    llPrice.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * 截取学科教师
     *
     * @param list
     */
    private void setCourseTeacher(CourseListItemEntity list) {
        // Only the first teacher in the list is shown. A null or empty list, or a null first
        // entry, hides the teacher line.
        List<TeacherEntity> teachers = list.getChineseTeacher();
        if (teachers != null && teachers.size() > 0) {
            TeacherEntity teacher = teachers.get(0);
            tvMianLiteracyTeacher.setVisibility(View.VISIBLE);
            if (teacher != null) {
                if (TextUtils.isEmpty(teacher.getTypeName())) {
                    tvMianLiteracyTeacher.setText(teacher.getName());
                } else {
                    // With a type name the line reads type name, a full-width colon, then the
                    // name; without one, only the name.
                    tvMianLiteracyTeacher.setText(teacher.getTypeName() + "：" + teacher.getName());
                }
            } else {
                tvMianLiteracyTeacher.setVisibility(View.GONE);
            }
        } else {
            tvMianLiteracyTeacher.setVisibility(View.GONE);
        }
    }

    /**
     * 设置原价
     */
    private void setCourseOriginPrice(CourseListItemEntity list) {
        // Parses origin and resale as integers. Origin "299" with resale "199" gives a
        // struck-through "¥299". Origin "0" with resale "199" gives "¥199". Resale not above 0 and
        // no qualifying origin gives nothing.
        SpannableStringBuilder ss = new SpannableStringBuilder();
        PriceEntity price = list.getPrice();
        // A null price leaves tvPrice untouched.
        if (price != null) {
            try {
                int originPrice = Integer.parseInt(price.getOriginPrice());
                int resale = Integer.parseInt(price.getResale());
                if (originPrice > 0 && resale < originPrice) {
                    SpannableString ssOriginPrice = new SpannableString("¥" + originPrice);
                    StrikethroughSpan ssdelUnderline = new StrikethroughSpan();
                    ssOriginPrice.setSpan(ssdelUnderline, 0, ssOriginPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.append(ssOriginPrice);
                } else if (resale > 0) {
                    ss.append("¥" + resale);
                }
                // An empty builder means neither price qualified, so the view is hidden rather
                // than left blank.
                if (ss.length() > 0) {
                    tvPrice.setVisibility(View.VISIBLE);
                    tvPrice.setText(ss);
                } else {
                    tvPrice.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                tvPrice.setVisibility(View.GONE);
            }
        }
    }
}
