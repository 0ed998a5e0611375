/*
 * A FrameLayout row that shows one refunded product from a RefundProductMuteEntity.Productinfo.
 * The constructor inflates the row layout, and initViews looks up its children, hides the
 * operation bar and arrow, and after the first layout positions the returned badge vertically.
 * updateViews hides the coupon block, shows the course block and calls showCourse. showCourse
 * picks the physical or course sub-layout by productType, then fills the gifts, teachers, validity
 * text, name with label images, and cover image. Each setter takes an isShowMask flag that greys
 * its text and labels with COLOR_ADADAD.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.apply.item;

import android.app.Activity;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.utils.DeviceUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.ConfirmCourseWelfarePager;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallTeacherEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderProductGiveawayEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.RefundProductMuteEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.DrawUtil;
import com.evrirex.parentsmeeting.modules.xesmall.utils.SubjectUtil;
import com.evrirex.ui.util.SquareBracketUtil;
import com.evrirex.ui.widget.CenterAlignImageSpan;

import java.util.List;

/**
 * 退款商品条目，展示课程信息
 */
public class OrderRefundCourseNewOnTitleItem extends FrameLayout {

    /**
     * Holds the constructor's Context; the gift click casts it to Activity, so the row must be
     * built with an Activity when gifts are present.
     */
    private Context activity;

    /**
     * 课程名
     */
    private TextView tvCourseName;

    /**
     * 新商品类的商品名
     */
    private TextView tvOrderProductItemName;

    /**
     * 老师
     */
    private TextView tvTeacher;

    /**
     * 赠品
     */
    private LinearLayout llGiveAway;
    private TextView tvGiveAway;
    private TextView tvGiveAwayIcon;

    /**
     * 有效期
     */
    private TextView tvCourseData;

    /**
     * 右侧箭头
     */
    private ImageView ivRightIcon;
    /**
     * The badge is positioned in initViews but showCourse hides it on every bind.
     */
    private ImageView ivHasReturn;

    private LinearLayout llOpt;

    private LinearLayout llOrderProductItem;

    private RelativeLayout rlOrderListCourseItem;
    private ImageView ivOrderCourseItemImage;
    private CardView cvOrderCourseItemImage;

    private RelativeLayout rlOrderListCourseItemBg;

    private RelativeLayout courseLayout;

    private ConstraintLayout expandCouponLayout;
    private TextView tvCouponOrignValue;
    private TextView tvThreshold;
    private TextView tvProductName;
    private View vTopLine;
    private TextView tvValiddesc;
    private TextView tvDiscountValue;
    private View clickArea;

    public OrderRefundCourseNewOnTitleItem(Context ctx) {
        super(ctx);
        activity = ctx;
        // Inflating with this as root attaches the layout as a child of the row.
        View.inflate(activity, R.layout.item_order_list_product_on_title, this);
        initViews(this);
    }

    public void initViews(View convertView) {
        courseLayout = convertView.findViewById(R.id.rl_course);
        tvCourseName = convertView.findViewById(R.id.tv_item_order_list_course_name);
        tvOrderProductItemName = convertView.findViewById(R.id.tv_order_product_item_name);
        tvTeacher = convertView.findViewById(R.id.tv_order_product_teacher);
        tvGiveAway = convertView.findViewById(R.id.tv_order_product_giveaway);
        tvGiveAwayIcon = convertView.findViewById(R.id.tv_order_product_giveaway_icon);
        llGiveAway = convertView.findViewById(R.id.ll_order_product_giveaway);
        ivHasReturn = convertView.findViewById(R.id.iv_order_course_item_has_return);
        tvCourseData = convertView.findViewById(R.id.tv_course_card_date);

        llOrderProductItem = convertView.findViewById(R.id.ll_order_product_item);
        rlOrderListCourseItem = convertView.findViewById(R.id.rl_order_list_course_item);
        ivOrderCourseItemImage = convertView.findViewById(R.id.iv_order_course_item_image);
        cvOrderCourseItemImage = convertView.findViewById(R.id.cv_order_product_item_image);
        rlOrderListCourseItemBg = convertView.findViewById(R.id.rl_order_list_course_item_bg);

        expandCouponLayout = convertView.findViewById(R.id.csl_expand_coupon);
        // These coupon views are looked up inside expandCouponLayout, which updateViews hides on
        // every bind.
        tvCouponOrignValue = expandCouponLayout.findViewById(R.id.tv_coupon_orign_value);
        tvThreshold = expandCouponLayout.findViewById(R.id.tv_threshold);
        tvProductName = expandCouponLayout.findViewById(R.id.tv_product_name);
        vTopLine = expandCouponLayout.findViewById(R.id.v_top_line);
        tvValiddesc = expandCouponLayout.findViewById(R.id.tv_validdesc);
        tvDiscountValue = expandCouponLayout.findViewById(R.id.tv_coupon_discount);

        llOpt = convertView.findViewById(R.id.ll_opt);
        // The operation bar is hidden once here and is not shown again by this class.
        llOpt.setVisibility(View.GONE);

        ivRightIcon = convertView.findViewById(R.id.iv_address_edit_arrow_course_order_gray_right_icon);
        clickArea = convertView.findViewById(R.id.view_click_area);
        // The arrow starts hidden; setWelfare shows it again only when the product has gifts.
        ivRightIcon.setVisibility(View.GONE);

        rlOrderListCourseItemBg.setBackground(getResources().getDrawable(R.drawable.bg_corners_12_f7f7f8));
        // Runs once after the first layout pass because it removes itself, when the real heights
        // are known.
        rlOrderListCourseItemBg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rlOrderListCourseItemBg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivHasReturn.getLayoutParams();
                // Top margin is 8dp plus half the height difference, e.g. background 100px, badge
                // 40px and dp2px(8)=24 give 24+30=54px; the right margin is 12dp. The cast assumes
                // the badge sits in a RelativeLayout.
                layoutParams.setMargins(0, XesDensityUtils.dp2px(8) +
                        (rlOrderListCourseItemBg.getHeight() - ivHasReturn.getHeight()) / 2, XesDensityUtils.dp2px(12), 0);
                ivHasReturn.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * 更新视图
     */
    public void updateViews(final RefundProductMuteEntity.Productinfo entity, final int position, Object objTag) {
        // Resets the block visibility on every bind so a reused row does not keep the coupon
        // layout.
        expandCouponLayout.setVisibility(GONE);
        courseLayout.setVisibility(VISIBLE);
        showCourse(entity);
    }

    /**
     * 实物
     */
    private boolean isEntityType(RefundProductMuteEntity.Productinfo entity) {
        // productType 105 selects the physical-product sub-layout in showCourse; any other value
        // shows the course sub-layout.
        return entity.productType == 105;
    }

    private void showCourse(final RefundProductMuteEntity.Productinfo entity) {
        // Exactly one of the two sub-layouts is visible after this check.
        if (isEntityType(entity)) {
            llOrderProductItem.setVisibility(View.VISIBLE);
            rlOrderListCourseItem.setVisibility(View.GONE);
        } else {
            llOrderProductItem.setVisibility(View.GONE);
            rlOrderListCourseItem.setVisibility(View.VISIBLE);
        }

        ivHasReturn.setVisibility(View.GONE);

        // All setters are called with isShowMask false, so their grey branches are not taken from
        // this path. setWelfare also controls the arrow and click area.
        setWelfare(entity, false); // 赠品
        setTeacher(entity, false); // 老师
        setCourseData(entity, false); // 有效期
        setProductName(entity, false); // 课程名
        setProductImage(entity, false); // 左图
    }

    private void setCourseData(RefundProductMuteEntity.Productinfo entity, boolean isShowMask) {
        // Both views are hidden first; only tvCourseData is shown again, and only when showName is
        // non-empty.
        tvCourseData.setVisibility(View.GONE);
        tvOrderProductItemName.setVisibility(View.GONE);
        String courseDate = entity.showName;
        if (!TextUtils.isEmpty(courseDate)) {
            tvCourseData.setText(courseDate);
            tvCourseData.setVisibility(View.VISIBLE);
        }
        if (isShowMask) {
            tvCourseData.setTextColor(ContextCompat.getColor(activity,R.color.COLOR_ADADAD));
            tvOrderProductItemName.setTextColor(ContextCompat.getColor(activity,R.color.COLOR_ADADAD));
        }
    }

    private void setProductImage(RefundProductMuteEntity.Productinfo entity, boolean isShowMask) {
        // The image loads only for a non-empty URL; placeholder and error share the same rounded
        // shape, and without a URL the whole card is hidden.
        if (!TextUtils.isEmpty(entity.productImg)) {
            ImageLoader.with(activity)
                    .load(entity.productImg)
                    .placeHolder(R.drawable.shape_corners_12_f3f3f4)
                    .error(R.drawable.shape_corners_12_f3f3f4)
                    .into(ivOrderCourseItemImage);
            cvOrderCourseItemImage.setVisibility(View.VISIBLE);
            if (isShowMask) {
                setImageGray(true);
            }
        } else {
            cvOrderCourseItemImage.setVisibility(GONE);
        }
    }

    /**
     * 设置图片黑白图
     *
     * @param isRefund 是否置灰
     */
    private void setImageGray(boolean isRefund) {
        if (isRefund) {
            // Saturation 0 strips the colour, giving a greyscale image; passing false removes any
            // filter.
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
            ivOrderCourseItemImage.setColorFilter(grayColorFilter);
        } else {
            ivOrderCourseItemImage.setColorFilter(null);
        }
    }

    private void setProductName(RefundProductMuteEntity.Productinfo oderProduct, boolean isShowMask) {
        SpannableStringBuilder ss = new SpannableStringBuilder();

        String lableName = oderProduct.productTag;
        if (!TextUtils.isEmpty(lableName)) {
            // The tag becomes a drawn label image, grey when masked and COLOR_E4A970 otherwise,
            // with white text; the last argument is 5 on tablets and 2 elsewhere.
            Drawable xk = DrawUtil.create(lableName, isShowMask ? R.color.COLOR_ADADAD : R.color.COLOR_E4A970, R.color.COLOR_FFFFFF, 4, DeviceUtils.isTablet(activity) ? 5 : 2);
            CenterAlignImageSpan xkSpan = new CenterAlignImageSpan(xk);
            // The three-character placeholder, trailing space included, is fully covered by the
            // image span, so only the label image and no letters are displayed.
            SpannableString spXk = new SpannableString("sl ");
            spXk.setSpan(xkSpan, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.append(spXk);
        }

        lableName = oderProduct.subjectName;
        if (!TextUtils.isEmpty(lableName)) {
            Drawable grade = DrawUtil.create(lableName, isShowMask ? R.color.COLOR_ADADAD : R.color.COLOR_E4A970, R.color.COLOR_FFFFFF, 4, DeviceUtils.isTablet(activity) ? 5 : 2);
            CenterAlignImageSpan gradeSpan = new CenterAlignImageSpan(grade);
            // The subject label is built the same way and follows the tag label, e.g. tag, subject
            // and name all present give tag image, subject image, then the name.
            SpannableString spGrade = new SpannableString("xk ");
            spGrade.setSpan(gradeSpan, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.append(spGrade);
        }

        lableName = oderProduct.productName;
        if (!TextUtils.isEmpty(lableName)) {
            // The product name is appended last, formatted by SquareBracketUtil; an empty name
            // leaves just the labels.
            ss.append(SquareBracketUtil.getCustomSquareBracketSpannableString(BaseApplication.getContext(), lableName));
        }
        tvCourseName.setText(ss);
        if (isShowMask) {
            tvCourseName.setTextColor(ContextCompat.getColor(activity,R.color.COLOR_ADADAD));
        }
    }

    /**
     * 赠品
     */
    private void setWelfare(final RefundProductMuteEntity.Productinfo entity, boolean isShowMask) {
        List<OrderProductGiveawayEntity.GiveAwayInfoEntity> welfareList = entity.giveawayInfos;
        // XesEmptyUtils.size is used for the check, so a null list goes to the else branch and the
        // loop's welfareList.size() call is only reached with a non-null list.
        if (XesEmptyUtils.size(welfareList) > 0) {
            StringBuilder giftName = new StringBuilder();
            for (int i = 0; i < XesEmptyUtils.size(welfareList); i++) {
                OrderProductGiveawayEntity.GiveAwayInfoEntity giftEntity = welfareList.get(i);
                // Each gift becomes "name X count", joined by " · " except after the last, e.g.
                // two gifts give "A X 1 · B X 2".
                giftName.append(giftEntity.getProductName() + " X " + giftEntity.getProductNum());
                if (i < welfareList.size() - 1) {
                    giftName.append(" · ");
                }
            }
            tvGiveAway.setText(giftName.toString());
            tvGiveAway.setVisibility(VISIBLE);
            llGiveAway.setVisibility(VISIBLE);
            ivRightIcon.setVisibility(VISIBLE);
            // The whole click area opens the gift detail pager built from buyGiftDetail.
            clickArea.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    new ConfirmCourseWelfarePager((Activity) activity, entity.buyGiftDetail).show(v);
                }
            });
            if (isShowMask) {
                tvGiveAway.setTextColor(ContextCompat.getColor(activity,R.color.COLOR_ADADAD));
                tvGiveAwayIcon.setTextColor(ContextCompat.getColor(activity,R.color.COLOR_ADADAD));
                tvGiveAwayIcon.setBackgroundResource(R.drawable.shape_corners_4dp_stroke_adadad);
            }
        } else {
            // Without gifts, the arrow and gift row are hidden; the placeholder text is set on a
            // hidden view.
            ivRightIcon.setVisibility(View.GONE);
            tvGiveAway.setVisibility(GONE);
            llGiveAway.setVisibility(View.GONE);
            tvGiveAway.setText("暂无配套讲义");
        }
    }

    /**
     * 授课/外教
     */
    private void setTeacher(RefundProductMuteEntity.Productinfo entity, boolean isShowMask) {
        List<CourseMallTeacherEntity> teacherStageRelation = entity.teacherInfos;
        List<CourseMallTeacherEntity> foreignTeaStageRelation = entity.foreignInfos;
        StringBuffer stringBuffer = new StringBuffer();
        // isShowSep is true only when both teacher lists are non-empty and is passed to
        // SubjectUtil.subName for both names.
        boolean isShowSep = XesEmptyUtils.isNotEmpty(teacherStageRelation) && XesEmptyUtils.isNotEmpty(foreignTeaStageRelation);

        if (teacherStageRelation != null && XesEmptyUtils.size(teacherStageRelation) > 0) {
            // Only the first teacher is named, with "等" added when there are more, e.g. two
            // teachers and one foreign teacher give "授课:X等    外教:Y".
            stringBuffer.append("授课:");
            stringBuffer.append(SubjectUtil.subName(teacherStageRelation.get(0).getTeacherName(), isShowSep));
            if (teacherStageRelation.size() > 1) {
                stringBuffer.append("等");
            }
        }

        if (foreignTeaStageRelation != null && XesEmptyUtils.size(foreignTeaStageRelation) > 0) {
            CourseMallTeacherEntity teacher = foreignTeaStageRelation.get(0);
            // Four spaces separate the foreign part only when a teacher part was written before
            // it.
            if (stringBuffer.length() > 0) {
                stringBuffer.append("    ");
            }
            stringBuffer.append("外教:");
            stringBuffer.append(SubjectUtil.subName(teacher.getTeacherName(), isShowSep));
            if (foreignTeaStageRelation.size() > 1) {
                stringBuffer.append("等");
            }
        }
        // The teacher line is shown when either list has entries and hidden when both are empty or
        // null.
        if (XesEmptyUtils.size(teacherStageRelation) > 0 || XesEmptyUtils.size(foreignTeaStageRelation) > 0) {
            tvTeacher.setText(stringBuffer);
            tvTeacher.setVisibility(VISIBLE);
            if (isShowMask) {
                tvTeacher.setTextColor(ContextCompat.getColor(activity,R.color.COLOR_ADADAD));
            }
        } else {
            tvTeacher.setVisibility(GONE);
        }
    }

}
