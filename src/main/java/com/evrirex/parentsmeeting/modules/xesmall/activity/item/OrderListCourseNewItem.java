/*
 * Renders one order line as either a coupon card or a course card inside the inflated
 * item_order_list_product layout. The constructor inflates the layout and initViews looks up every
 * child view once, then posts a check that flattens the teacher row when the background turns out
 * short. updateViews chooses the coupon branch whenever the entity carries an expand coupon;
 * otherwise showCourse derives a refund flag from the product status and passes it to five
 * setters, which switch text, tag chips and the image to grey when it is true. The stored Context
 * is used for colors and image loading, and is cast to Activity for the giveaway popup.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.app.Activity;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderKindsEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderProductEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderProductGiveawayEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.DrawUtil;
import com.evrirex.parentsmeeting.modules.xesmall.utils.SubjectUtil;
import com.evrirex.ui.util.SquareBracketUtil;
import com.evrirex.ui.widget.CenterAlignImageSpan;

import java.util.List;

/**
 * 功能描述：优惠券和课程订单FrameLayout
 */
public class OrderListCourseNewItem extends FrameLayout {
    private RelativeLayout courseLayout;
    private View vTopLine;
    private TextView tvCourseName;
    private TextView tvCouponOrignValue;
    private ConstraintLayout expandCouponLayout;
    private TextView tvTeacher;
    private TextView tvGiveAway;
    private TextView tvCourseData;
    private ImageView ivRightIcon;
    private TextView tvGiveAwayIcon;
    private LinearLayout llGiveAway;
    private LinearLayout llOrderProductItem;
    private TextView tvOrderProductItemName;
    private RelativeLayout rlOrderListCourseItem;
    private ImageView ivOrderCourseItemImage;
    private CardView cvOrderCourseItemImage;
    private RelativeLayout rlOrderListCourseItemBg;
    private TextView tvThreshold;
    private TextView tvProductName;
    private TextView tvValiddesc;
    private TextView tvDiscountValue;
    private ImageView ivHasReturn;
    /**
     * Fixed at construction; decides whether the giveaway row gets its arrow and a click listener
     * that opens the welfare pager.
     */
    boolean isShowRightIcon = true;
    private ImageView ivHasReturn2;
    /**
     * Held as a plain Context, but the giveaway click casts it to Activity, so that click only
     * works when the item was built with an Activity context.
     */
    private Context activity;

    public OrderListCourseNewItem(Context context, boolean isShowRightIcon) {
        super(context);
        activity = context;
        this.isShowRightIcon = isShowRightIcon;
        // Inflating with this as the root attaches the layout directly to this FrameLayout, so the
        // returned view is this item and initViews searches inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_list_product, this);
        initViews(view);
    }

    public void initViews(View view) {
        courseLayout = view.findViewById(R.id.rl_course);
        tvCourseName = view.findViewById(R.id.tv_item_order_list_course_name1);
        tvOrderProductItemName = view.findViewById(R.id.tv_order_product_item_name);
        tvTeacher = view.findViewById(R.id.tv_order_product_teacher);
        tvGiveAway = view.findViewById(R.id.tv_order_product_giveaway);
        tvGiveAwayIcon = view.findViewById(R.id.tv_order_product_giveaway_icon);
        llGiveAway = view.findViewById(R.id.ll_order_product_giveaway);
        tvCourseData = view.findViewById(R.id.tv_course_card_date);
        ivRightIcon = view.findViewById(R.id.iv_order_course_item_welfare_arrow);
        // The arrow starts hidden; only setWelfare makes it visible, when there are giveaways and
        // isShowRightIcon is true.
        ivRightIcon.setVisibility(View.GONE);
        llOrderProductItem = view.findViewById(R.id.ll_order_product_item);
        rlOrderListCourseItem = view.findViewById(R.id.rl_order_list_course_item);
        ivOrderCourseItemImage = view.findViewById(R.id.iv_order_course_item_image);
        cvOrderCourseItemImage = view.findViewById(R.id.cv_order_product_item_image);
        rlOrderListCourseItemBg = view.findViewById(R.id.rl_order_list_course_item_bg);
        expandCouponLayout = view.findViewById(R.id.csl_expand_coupon);
        // The coupon subviews are looked up under the coupon container, so these ids are searched
        // only inside that branch of the layout.
        tvCouponOrignValue = expandCouponLayout.findViewById(R.id.tv_coupon_orign_value);
        tvThreshold = expandCouponLayout.findViewById(R.id.tv_threshold);
        tvProductName = expandCouponLayout.findViewById(R.id.tv_product_name);
        vTopLine = expandCouponLayout.findViewById(R.id.v_top_line);
        tvValiddesc = expandCouponLayout.findViewById(R.id.tv_validdesc);
        tvDiscountValue = expandCouponLayout.findViewById(R.id.tv_coupon_discount);
        // Posting delays the height check until after layout; read synchronously here, getHeight
        // would still return 0 and the short-row branch would always be taken.
        rlOrderListCourseItemBg.post(new Runnable() {
            @Override
            public void run() {
                // When the background is at most 60dp tall (180px at density 3), the teacher line
                // takes the full height and is centered vertically, and the item's padding and top
                // margin are dropped so the content fits the short row. This runs once per view,
                // not on each updateViews call.
                if (rlOrderListCourseItemBg.getHeight() <= XesDensityUtils.dp2px(60)) {
                    RelativeLayout.LayoutParams teacherParams = (RelativeLayout.LayoutParams) tvTeacher.getLayoutParams();
                    teacherParams.height = rlOrderListCourseItemBg.getHeight();
                    teacherParams.topMargin = 0;
                    tvTeacher.setLayoutParams(teacherParams);
                    tvTeacher.setGravity(Gravity.CENTER_VERTICAL);
                    rlOrderListCourseItem.setPadding(0, 0, 0, 0);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlOrderListCourseItem.getLayoutParams();
                    params.topMargin = 0;
                    rlOrderListCourseItem.setLayoutParams(params);
                }
            }
        });
    }

    /**
     * position and objTag are not read. Exactly one of the two containers is visible afterwards,
     * chosen only by whether getExpandCoupon is non-null.
     */
    public void updateViews(OrderProductEntity item, int position, Object objTag) {
        if (item.getExpandCoupon() != null) {
            expandCouponLayout.setVisibility(View.VISIBLE);
            courseLayout.setVisibility(View.GONE);
            showCoupon(item);
        } else {
            expandCouponLayout.setVisibility(View.GONE);
            courseLayout.setVisibility(View.VISIBLE);
            showCourse(item);
        }
    }

    private boolean isEntityType(OrderProductEntity item) {
        // Product type 105 selects the entity-style row that lists kind names instead of the
        // course row with image and schedule text.
        return item.getProductType() == 105;
    }

    private void showCourse(OrderProductEntity item) {
        boolean isRefund = false;

        if (isEntityType(item)) {
            llOrderProductItem.setVisibility(View.VISIBLE);
            rlOrderListCourseItem.setVisibility(View.GONE);
            // Both branches look up the same status icon by id, so the icon is shared by the two
            // row styles.
            ivHasReturn = findViewById(R.id.iv_order_course_item_has_return);
        } else {
            llOrderProductItem.setVisibility(View.GONE);
            rlOrderListCourseItem.setVisibility(View.VISIBLE);
            ivHasReturn = findViewById(R.id.iv_order_course_item_has_return);
        }
        // Status 1 and 4 show their icons and set isRefund; 3 and 5 show their icons but keep
        // normal colors; any other value hides the icon.
        int status = item.getProductStatus();
        if (status == 1) {
            ivHasReturn.setImageResource(R.drawable.icon_order_already_drop_course);
            ivHasReturn.setVisibility(View.VISIBLE);
            isRefund = true;
        } else if (status == 3) {
            ivHasReturn.setImageResource(R.drawable.icon_order_audit_course);
            ivHasReturn.setVisibility(View.VISIBLE);
        } else if (status == 4) {
            ivHasReturn.setImageResource(R.drawable.icon_order_already_refund);
            ivHasReturn.setVisibility(View.VISIBLE);
            isRefund = true;
        } else if (status == 5) {
            ivHasReturn.setImageResource(R.drawable.icon_order_already_rebates);
            ivHasReturn.setVisibility(View.VISIBLE);
        } else {
            ivHasReturn.setVisibility(View.GONE);
        }
        // The setters run only after the status is known, because each of them uses isRefund to
        // choose grey colors.
        setWelfare(item, isRefund);
        setTeacher(item, isRefund);
        setCourseData(item, isRefund);
        setProductName(item, isRefund);
        setProductImage(item, isRefund);
    }

    /**
     * 设置课程表
     *
     * @param item
     * @param isRefund
     */
    private void setCourseData(OrderProductEntity item, boolean isRefund) {
        // Both text views are hidden first, so only the branch that has content makes one of them
        // visible again.
        tvCourseData.setVisibility(View.GONE);
        tvOrderProductItemName.setVisibility(View.GONE);
        if (isEntityType(item)) {
            if (item.getEntityList() != null && item.getEntityList().size() > 0) {
                String entityName = "";
                // Kind names are joined with a comma after each, then the last comma is removed:
                // names A and B give "A,B," and then "A,B".
                for (OrderKindsEntity entityKindsEntity : item.getEntityList()) {
                    entityName = entityName + entityKindsEntity.getName() + ",";
                }
                // The list is non-empty here, so the loop has added at least one comma and the
                // substring never goes below length zero.
                if (entityName.length() > 0) {
                    entityName = entityName.substring(0, entityName.length() - 1);
                    tvOrderProductItemName.setText(entityName);
                    tvOrderProductItemName.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Non-entity rows show the show-name text, and only when it is non-empty.
            if (!TextUtils.isEmpty(item.getShowName())) {
                tvCourseData.setText(item.getShowName());
                tvCourseData.setVisibility(View.VISIBLE);
            }
        }
        if (isRefund) {
            tvCourseData.setTextColor(ContextCompat.getColor(activity, R.color.COLOR_ADADAD));
            tvOrderProductItemName.setTextColor(ContextCompat.getColor(activity, R.color.COLOR_ADADAD));
        }
    }

    /**
     * 设置图片
     *
     * @param item
     * @param isRefund
     */
    private void setProductImage(OrderProductEntity item, boolean isRefund) {
        // Placeholder and error use the same rounded shape, so a loading image and a failed one
        // look alike; the card is shown regardless of the URL.
        ImageLoader.with(activity).load(item.getProductImg())
                .scaleType(ImageView.ScaleType.CENTER_CROP).placeHolder(R.drawable.shape_corners_12_f3f3f4)
                .error(R.drawable.shape_corners_12_f3f3f4)
                .into(ivOrderCourseItemImage);
        cvOrderCourseItemImage.setVisibility(VISIBLE);
        if (isRefund) {
            setImageGray(true);
        } else {
            setImageGray(false);
        }
    }

    /**
     * 设置图片黑白
     *
     * @param isRefund
     */
    private void setImageGray(boolean isRefund) {
        if (isRefund) {
            // Saturation 0 turns the matrix into a grayscale conversion; the else branch clears
            // the filter so a reused view loses the grey from an earlier refunded item.
            ColorMatrix saturationMatrix = new ColorMatrix();
            saturationMatrix.setSaturation(0);
            ColorMatrixColorFilter saturationColorFilter = new ColorMatrixColorFilter(saturationMatrix);
            ivOrderCourseItemImage.setColorFilter(saturationColorFilter);
        } else {
            ivOrderCourseItemImage.setColorFilter(null);
        }
    }

    /**
     * 显示优惠券
     *
     * @param item
     */
    private void showCoupon(OrderProductEntity item) {
        // Coupon mode hides the original-value text and copies threshold, discount and validity
        // text straight from the expand coupon; the product name comes from the item itself.
        vTopLine.setBackgroundColor(ContextCompat.getColor(activity, R.color.COLOR_FFFFFF));
        tvCouponOrignValue.setVisibility(View.GONE);
        tvThreshold.setText(item.getExpandCoupon().threshold);
        tvProductName.setText(item.getProductName());
        tvDiscountValue.setText(item.getExpandCoupon().discount);
        tvValiddesc.setText(item.getExpandCoupon().validTimeDesc);
    }

    /**
     * 课程名字
     *
     * @param productInfo
     * @param isRefund
     */
    private void setProductName(OrderProductEntity productInfo, boolean isRefund) {
        // The title is built as: tag chip, space, extra space if a tag exists, subject chip,
        // space, then the bracket-formatted name. With tag T, subject S and name N the result is
        // chip T, two spaces, chip S, one space, N.
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        String productTag = productInfo.getProductTag();
        boolean hasTag = false;
        if (!TextUtils.isEmpty(productTag)) {
            // The color resource passed to DrawUtil.create is grey when refunded and otherwise the
            // tag color; the last argument is 5 on tablets and 2 on other devices.
            Drawable typeDrawable = DrawUtil.create(productTag, isRefund ? R.color.COLOR_ADADAD : R.color.COLOR_FF8E00,
                    R.color.COLOR_FFFFFF, 4, DeviceUtils.isTablet(activity) ? 5 : 2);
            CenterAlignImageSpan span = new CenterAlignImageSpan(typeDrawable);
            SpannableString tagText = new SpannableString(productTag);
            // The image span covers the whole tag text, so on screen the characters are replaced
            // by the drawn chip, centered on the text line.
            tagText.setSpan(span, 0, productTag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(tagText);
            ssb.append(" ");
            hasTag = true;
        }
        String subjectName = productInfo.getSubjectName();
        if (!TextUtils.isEmpty(subjectName)) {
            // The extra space here separates the two chips when both are present.
            if (hasTag) {
                ssb.append(" ");
            }
            Drawable subDrawable = DrawUtil.create(productInfo.getSubjectName(),
                    isRefund ? R.color.COLOR_ADADAD : R.color.COLOR_E4A970,
                    R.color.COLOR_FFFFFF, 4, DeviceUtils.isTablet(activity) ? 5 : 2);
            CenterAlignImageSpan span = new CenterAlignImageSpan(subDrawable);
            SpannableString subText = new SpannableString(subjectName);
            subText.setSpan(span, 0, subjectName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(subText);
            ssb.append(" ");
        }
        if (!TextUtils.isEmpty(productInfo.getProductName())) {
            // The name is passed through SquareBracketUtil with the application context before
            // being appended.
            ssb.append(SquareBracketUtil.getCustomSquareBracketSpannableString(BaseApplication.getContext(), productInfo.getProductName()));
        }
        tvCourseName.setText(ssb);
        if (isRefund) {
            // Grey is applied to the plain-text part; the chips already took grey through their
            // own color argument.
            tvCourseName.setTextColor(ContextCompat.getColor(activity, R.color.COLOR_ADADAD));
        }
    }

    /**
     * 赠品
     *
     * @param item
     * @param isRefund
     */
    private void setWelfare(OrderProductEntity item, boolean isRefund) {
        List<OrderProductGiveawayEntity.GiveAwayInfoEntity> giveAwayInfos = item.getGiveAwayInfos();
        // Each entry becomes "name X count", joined with " · " and with no separator after the
        // last: two entries Book with 1 and Pen with 2 give "Book X 1 · Pen X 2".
        if (XesEmptyUtils.size(giveAwayInfos) > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < XesEmptyUtils.size(giveAwayInfos); i++) {
                OrderProductGiveawayEntity.GiveAwayInfoEntity infoEntity = giveAwayInfos.get(i);
                sb.append(infoEntity.getProductName() + " X " + infoEntity.getProductNum());
                if (i < giveAwayInfos.size() - 1) {
                    sb.append(" · ");
                }
            }
            tvGiveAway.setText(sb.toString());
            tvGiveAway.setVisibility(View.VISIBLE);
            llGiveAway.setVisibility(View.VISIBLE);
            if (isShowRightIcon) {
                ivRightIcon.setVisibility(View.VISIBLE);
                // The listener captures this item and opens a ConfirmCourseWelfarePager with its
                // buy-gift detail, shown from the clicked row.
                llGiveAway.setOnClickListener(new OnUnDoubleClickListener() {
                    @Override
                    public void onUnDoubleClick(View view) {
                        ConfirmCourseWelfarePager confirmCourseWelfarePager = new ConfirmCourseWelfarePager((Activity) activity, item.getBuyGiftDetail());
                        confirmCourseWelfarePager.show(view);
                    }
                });
            }
            // Refunded rows grey the giveaway text, its icon text, and swap the icon background
            // for a grey outline.
            if (isRefund) {
                tvGiveAway.setTextColor(ContextCompat.getColor(activity, R.color.COLOR_ADADAD));
                tvGiveAwayIcon.setTextColor(ContextCompat.getColor(activity, R.color.COLOR_ADADAD));
                tvGiveAwayIcon.setBackgroundResource(R.drawable.shape_corners_4dp_stroke_adadad);
            }
        } else {
            // With no giveaways the whole giveaway row is hidden, along with its text.
            tvGiveAway.setVisibility(View.GONE);
            llGiveAway.setVisibility(View.GONE);
            tvGiveAway.setText("暂无配套讲义");
        }
    }

    /**
     * 教师
     *
     * @param item
     * @param isRefund
     */
    private void setTeacher(OrderProductEntity item, boolean isRefund) {
        final List<CourseMallTeacherEntity> teacherInfos = item.getTeacherInfos();
        final List<CourseMallTeacherEntity> foreignTeacher = item.getForeignTeacher();
        final boolean isBothTeacher;
        // isBothTeacher is true only when both lists are non-empty, and the same value is passed
        // to SubjectUtil.subName for both names.
        isBothTeacher = XesEmptyUtils.isNotEmpty(teacherInfos) && XesEmptyUtils.isNotEmpty(foreignTeacher);
        // The line shows the first name of each list with "等" appended when the list has more than
        // one entry, separated by four spaces. Teachers A and B plus foreign teacher C give "授课:"
        // + subName(A) + "等" + "    外教:" + subName(C).
        final StringBuffer sb = new StringBuffer();
        if (teacherInfos != null) {
            if (XesEmptyUtils.size(teacherInfos) > 0) {
                sb.append("授课:");
                sb.append(SubjectUtil.subName(teacherInfos.get(0).getTeacherName(), isBothTeacher));
                if (teacherInfos.size() > 1) {
                    sb.append("等");
                }
            }
        }
        if (foreignTeacher != null) {
            if (XesEmptyUtils.size(foreignTeacher) > 0) {
                CourseMallTeacherEntity entity = foreignTeacher.get(0);
                // The four-space gap is added only when a regular teacher was already written, so
                // a foreign-only line starts directly with "外教:".
                if (sb.length() > 0) {
                    sb.append("    ");
                }
                sb.append("外教:");
                sb.append(SubjectUtil.subName(entity.getTeacherName(), isBothTeacher));
                if (foreignTeacher.size() > 1) {
                    sb.append("等");
                }
            }
        }
        // The view is shown when either list has entries and hidden when both are null or empty,
        // so an empty builder is never displayed.
        if (XesEmptyUtils.size(teacherInfos) > 0 || XesEmptyUtils.size(foreignTeacher) > 0) {
            tvTeacher.setText(sb);
            tvTeacher.setVisibility(View.VISIBLE);
            if (isRefund) {
                tvTeacher.setTextColor(ContextCompat.getColor(activity, R.color.COLOR_ADADAD));
            }
        } else {
            tvTeacher.setVisibility(View.GONE);
        }
    }
}
