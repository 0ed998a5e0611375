/*
 * Renders one product row of an order list: either an expanded coupon card or a course or
 * physical-goods card, with optional change-course and go-study buttons. The constructor inflates
 * the layout and calls initViews, which binds the views and picks the background from
 * isShowRightIcon. updateViews must then be called with the product and order number, because it
 * stores the entity and registers the click listeners that read it. For course rows, showCourse
 * derives one isRefund flag from allProductStatus and the product status code and passes it to
 * each setter, which greys text, badges and image when it is set.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.app.Activity;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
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

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.utils.DeviceUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.xesrouter.route.StartPath;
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
 * 订单列表课程条目
 */
public class OrderListCourseNewOnTitleItem extends FrameLayout {
    /**
     * Product from the latest updateViews call; checkIsCanChange reads it when the change-course
     * button is tapped.
     */
    private OrderProductEntity courseDetailEntity;
    private RelativeLayout rlOrderListCourseItem;
    // 点击区域
    private View clickArea;
    private RelativeLayout rlOrderListCourseItemBg;
    private ImageView ivOrderCourseItemImage;
    private CardView cvOrderCourseItemImage;
    private ImageView ivRightIcon;
    private TextView tvCouponOrignValue;
    private TextView tvThreshold;
    private TextView tvProductName;
    private View vTopLine;
    private TextView tvValiddesc;
    private TextView tvDiscountValue;
    private ConstraintLayout expandCouponLayout;
    private ImageView ivHasReturn;
    private TextView tvItemOrderListCourseChangeCourseItem;
    private TextView tvItemOrderListCourseGoStudyitem;
    private LinearLayout llOPt;
    private TextView tvGiveAway;
    private LinearLayout llGiveAway;
    private TextView tvCourseData;
    private TextView tvCourseName;
    private TextView tvOrderProductItemName;
    private TextView tvTeacher;
    private TextView tvGiveAwayIcon;
    /**
     * Used for resources, colours and image loading, and cast to Activity for navigation and the
     * welfare dialog, so it must be an Activity by the time any button is tapped.
     */
    private Context activity;
    private RelativeLayout courseLayout;
    private LinearLayout llOrderProductItem;
    /**
     * Order number from updateViews, sent with the change-course click event.
     */
    private String mOrderNum;
    /**
     * Set in the constructor. When true, the row gets the gradient background and a giveaway row
     * becomes tappable with an arrow. When false, the operation bar is hidden from the start.
     */
    private boolean isShowRightIcon = true;
    /**
     * When true, every product is drawn as refunded: greyed out, with no status badge.
     */
    private boolean allProductStatus;

    /**
     * Both flags are assigned before inflating because initViews reads isShowRightIcon.
     */
    public OrderListCourseNewOnTitleItem(Context context, boolean isShowRightIcon, boolean allProductStatus) {
        super(context);
        this.activity = context;
        this.isShowRightIcon = isShowRightIcon;
        this.allProductStatus = allProductStatus;
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_list_product_on_title, this);
        initViews(view);
    }

    /**
     * Called on every updateViews, replacing the previous listeners. Go-study uses the entity
     * passed in; change-course reads the field, which updateViews has just set to the same object.
     */
    private void initEvents(OrderProductEntity courseDetailEntity) {
        //换课
        tvItemOrderListCourseChangeCourseItem.setOnClickListener(new OnUnDoubleClickListener() {

            @Override
            public void onUnDoubleClick(View v) {
                checkIsCanChange();
            }
        });
        //去学习
        tvItemOrderListCourseGoStudyitem.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View view) {
                StartPath.start((Activity) activity, courseDetailEntity.getStudyCenterScheme());
            }
        });
    }

    /**
     * 进入换课页面
     */
    private void checkIsCanChange() {
        // Logs the click with the order number, the "course" kind and the product id (turned into
        // a string by concatenation) before opening the change link.
        XrsBury.clickBury(activity.getResources().getString(R.string.mall_click_05_09_011), mOrderNum, "course", courseDetailEntity.getProductId() + "", "");
        StartPath.start((Activity) activity, courseDetailEntity.getChangeHref());
    }

    /**
     * Coupon views are looked up inside expandCouponLayout. The right arrow starts hidden, and
     * only setWelfare can show it.
     */
    public void initViews(View convertView) {
        ivRightIcon = convertView.findViewById(R.id.iv_address_edit_arrow_course_order_gray_right_icon);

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

        tvItemOrderListCourseChangeCourseItem = convertView.findViewById(R.id.tv_item_order_list_course_change_course_item);
        tvItemOrderListCourseGoStudyitem = convertView.findViewById(R.id.tv_item_order_list_course_go_study_item);

        expandCouponLayout = convertView.findViewById(R.id.csl_expand_coupon);
        tvCouponOrignValue = expandCouponLayout.findViewById(R.id.tv_coupon_orign_value);
        tvThreshold = expandCouponLayout.findViewById(R.id.tv_threshold);
        tvProductName = expandCouponLayout.findViewById(R.id.tv_product_name);
        vTopLine = expandCouponLayout.findViewById(R.id.v_top_line);
        tvValiddesc = expandCouponLayout.findViewById(R.id.tv_validdesc);
        tvDiscountValue = expandCouponLayout.findViewById(R.id.tv_coupon_discount);

        clickArea = convertView.findViewById(R.id.view_click_area);
        ivRightIcon.setVisibility(View.GONE);

        llOPt = convertView.findViewById(R.id.ll_opt);

        // A row without the right icon also loses its operation bar, whatever updateViews later
        // finds.
        if (isShowRightIcon) {
            rlOrderListCourseItemBg.setBackground(getResources().getDrawable(R.drawable.bg_rag_ffffff_to_f7f7f8));
        } else {
            llOPt.setVisibility(GONE);
            rlOrderListCourseItemBg.setBackground(getResources().getDrawable(R.drawable.shape_rec_corner_16_f7f7f8));
        }

    }

    /**
     * The non-null expandCoupon case shows the coupon card instead of the course layout. In that
     * case showCourse is skipped, so the badge, teacher, giveaway, title and image are not
     * updated. The button visibility below applies to both cases.
     */
    public void updateViews(OrderProductEntity courseDetailEntity, boolean isCurrentTop, Object objTag, String orderNum) {
        this.courseDetailEntity = courseDetailEntity;
        mOrderNum = orderNum;
        if (courseDetailEntity.getExpandCoupon() != null) {
            expandCouponLayout.setVisibility(VISIBLE);
            courseLayout.setVisibility(GONE);
            showCoupon(courseDetailEntity);
        } else {
            expandCouponLayout.setVisibility(GONE);
            courseLayout.setVisibility(VISIBLE);
            showCourse(courseDetailEntity);
        }

        int visibleCount = 0;
        if (courseDetailEntity.isCanChange()) {
            tvItemOrderListCourseChangeCourseItem.setVisibility(VISIBLE);
            visibleCount++;
        } else {
            tvItemOrderListCourseChangeCourseItem.setVisibility(GONE);
        }

        if (courseDetailEntity.isCanStudyCenter()) {
            tvItemOrderListCourseGoStudyitem.setVisibility(VISIBLE);
            visibleCount++;
        } else {
            tvItemOrderListCourseGoStudyitem.setVisibility(GONE);
        }

        // With neither button visible, the whole operation bar is hidden.
        if (visibleCount == 0) {
            llOPt.setVisibility(GONE);
        }

        initEvents(courseDetailEntity);
    }

    /**
     * 商品类型为105时按实物商品展示
     */
    private boolean isEntityType(OrderProductEntity courseDetailEntity) {
        return courseDetailEntity.getProductType() == 105;
    }

    /**
     * The product type chooses between the entity-name list layout and the regular course layout.
     * Both layouts share the badge, teacher, giveaway, title and image views set below.
     */
    private void showCourse(final OrderProductEntity courseDetailEntity) {
        boolean isShowEntity = isEntityType(courseDetailEntity);
        if (isShowEntity) {
            llOrderProductItem.setVisibility(VISIBLE);
            rlOrderListCourseItem.setVisibility(GONE);
        } else {
            llOrderProductItem.setVisibility(GONE);
            rlOrderListCourseItem.setVisibility(VISIBLE);
        }
        // allProductStatus overrides the per-product code. Codes 1 and 4 get a badge and are
        // greyed. Codes 3 and 5 get a badge but keep normal colours. Any other code shows no
        // badge. For example, status 3 shows the audit icon, and text and image stay in colour.
        int productStatus = courseDetailEntity.getProductStatus();
        boolean isRefund = false;
        if (allProductStatus) {
            ivHasReturn.setVisibility(GONE);
            isRefund = true;
        } else if (productStatus == 1) {
            ivHasReturn.setImageResource(R.drawable.icon_order_already_drop_course);
            ivHasReturn.setVisibility(VISIBLE);
            isRefund = true;
        } else if (productStatus == 3) {
            ivHasReturn.setImageResource(R.drawable.icon_order_audit_course);
            ivHasReturn.setVisibility(VISIBLE);
        } else if (productStatus == 4) {
            ivHasReturn.setImageResource(R.drawable.icon_order_already_refund);
            ivHasReturn.setVisibility(VISIBLE);
            isRefund = true;
        } else if (productStatus == 5) {
            ivHasReturn.setImageResource(R.drawable.icon_order_already_rebates);
            ivHasReturn.setVisibility(VISIBLE);
        } else {
            ivHasReturn.setVisibility(GONE);
        }
        setWelfare(courseDetailEntity, isRefund);
        setTeacher(courseDetailEntity, isRefund);
        setCourseData(courseDetailEntity, isRefund);

        setProductName(courseDetailEntity, isRefund);
        setProductImage(courseDetailEntity, isRefund);

    }


    /**
     * Both text views start hidden. Physical goods join the entity names with commas: names A and
     * B build "A,B,", and the trailing comma is cut to give "A,B". Other products show showName
     * when it is non-empty.
     */
    private void setCourseData(final OrderProductEntity courseDetailEntity, boolean isRefund) {
        tvCourseData.setVisibility(GONE);
        tvOrderProductItemName.setVisibility(GONE);
        if (isEntityType(courseDetailEntity)) {
            String productName = "";
            if (courseDetailEntity.getEntityList() != null && courseDetailEntity.getEntityList().size() > 0) {
                for (OrderKindsEntity tabletEntityE : courseDetailEntity.getEntityList()) {
                    productName += tabletEntityE.getName() + ",";
                }
                // Guards the substring call, which drops the final character and needs at least
                // one.
                if (productName.length() > 0) {
                    tvOrderProductItemName.setText(productName.substring(0, productName.length() - 1));
                    tvOrderProductItemName.setVisibility(VISIBLE);
                }
            }
        } else {
            if (!TextUtils.isEmpty(courseDetailEntity.getShowName())) {
                tvCourseData.setText(courseDetailEntity.getShowName());
                tvCourseData.setVisibility(VISIBLE);
            } else {
                tvCourseData.setVisibility(GONE);
            }
        }

        // Grey is applied only when refunded; this method does not set a colour otherwise.
        if (isRefund) {
            tvCourseData.setTextColor(ContextCompat.getColor(activity, R.color.COLOR_ADADAD));
            tvOrderProductItemName.setTextColor(ContextCompat.getColor(activity, R.color.COLOR_ADADAD));
        }
    }

    /**
     * Loads the image URL with the same rounded shape as placeholder and error drawable. Without a
     * URL the whole image card is hidden. Refunded products get a greyscale filter.
     */
    private void setProductImage(final OrderProductEntity courseDetailEntity, boolean isRefund) {
        if (!TextUtils.isEmpty(courseDetailEntity.getProductImg())) {
            ImageLoader.with(activity).load(courseDetailEntity.getProductImg()).placeHolder(R.drawable.shape_corners_12_f3f3f4)
                    .error(R.drawable.shape_corners_12_f3f3f4).into(ivOrderCourseItemImage);
            cvOrderCourseItemImage.setVisibility(VISIBLE);
            if (isRefund) {
                setImageGray(true);
            }
        } else {
            cvOrderCourseItemImage.setVisibility(View.GONE);
        }
    }


    /**
     * Saturation 0 turns the image greyscale; false removes any filter.
     */
    private void setImageGray(boolean isRefund) {
        if (isRefund) {
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            ColorMatrixColorFilter colorFilterGrey = new ColorMatrixColorFilter(cm);
            ivOrderCourseItemImage.setColorFilter(colorFilterGrey);
        } else {
            ivOrderCourseItemImage.setColorFilter(null);
        }
    }

    /**
     * The divider is painted white and the original value is hidden. Threshold, discount and
     * validity text come from the coupon, and the name comes from the product.
     */
    private void showCoupon(OrderProductEntity courseDetailEntity) {
        vTopLine.setBackgroundColor(ContextCompat.getColor(activity, R.color.COLOR_FFFFFF));
        tvCouponOrignValue.setVisibility(GONE);
        tvThreshold.setText(courseDetailEntity.getExpandCoupon().threshold);
        tvProductName.setText(courseDetailEntity.getProductName());
        tvDiscountValue.setText(courseDetailEntity.getExpandCoupon().discount);
        tvValiddesc.setText(courseDetailEntity.getExpandCoupon().validTimeDesc);
    }

    /**
     * Builds the title as an optional product-tag badge, an optional subject badge, then the
     * product name. Each badge is an image span laid over the tag's own characters, so the
     * drawable replaces that text. A space follows each badge. On tablets the badge top padding is
     * 5 instead of 2.
     */
    private void setProductName(OrderProductEntity courseDetailEntity, boolean isRefund) {

        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        // 商品标签
        String productTag = courseDetailEntity.getProductTag();
        if (!TextUtils.isEmpty(productTag)) {
            int topPadding = 2;
            if (DeviceUtils.isTablet(activity)) {
                topPadding = 5;
            }
            // The badge background is the grey colour resource when refunded and the orange one
            // otherwise, with white text.
            Drawable drawable = DrawUtil.create(productTag, isRefund ? R.color.COLOR_ADADAD : R.color.COLOR_FF8E00,
                    R.color.COLOR_FFFFFF, 4, topPadding);
            CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
            SpannableString subPromoSp = new SpannableString(productTag);
            subPromoSp.setSpan(imageSpan, 0, productTag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.append(subPromoSp);
            spannableString.append(" ");
        }

        // 学科标签
        String subjectName = courseDetailEntity.getSubjectName();
        if (!TextUtils.isEmpty(subjectName)) {
            int topPadding = 2;
            if (DeviceUtils.isTablet(activity)) {
                topPadding = 5;
            }

            Drawable subjectDrawable = DrawUtil.create(courseDetailEntity.getSubjectName(),
                    isRefund ? R.color.COLOR_ADADAD : R.color.COLOR_E4A970,
                    R.color.COLOR_FFFFFF, 4, topPadding);
            CenterAlignImageSpan subImageSpan = new CenterAlignImageSpan(subjectDrawable);
            SpannableString subSitSp = new SpannableString(subjectName);
            subSitSp.setSpan(subImageSpan, 0, subjectName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.append(subSitSp);
            spannableString.append(" ");
        }

        if (!TextUtils.isEmpty(courseDetailEntity.getProductName())) {
            // The bracket formatting uses the application context rather than the view's context.
            spannableString.append(SquareBracketUtil.getCustomSquareBracketSpannableString(BaseApplication.getContext(), courseDetailEntity.getProductName()));

        }
        tvCourseName.setText(spannableString);
        if (isRefund) {
            tvCourseName.setTextColor(ContextCompat.getColor(activity, R.color.COLOR_ADADAD));
        }
    }

    /**
     * Joins each giveaway as "name X count", separated by " · ". For example, two items give "Book
     * X 1 · Pen X 2". When isShowRightIcon is set, the arrow appears and tapping the click area
     * opens the gift detail dialog.
     */
    private void setWelfare(final OrderProductEntity courseDetailEntity, boolean isRefund) {

        List<OrderProductGiveawayEntity.GiveAwayInfoEntity> giveAwayInfos = courseDetailEntity.getGiveAwayInfos();
        if (XesEmptyUtils.size(giveAwayInfos) > 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < XesEmptyUtils.size(giveAwayInfos); i++) {
                OrderProductGiveawayEntity.GiveAwayInfoEntity entity = giveAwayInfos.get(i);
                builder.append(entity.getProductName() + " X " + entity.getProductNum());
                if (i < giveAwayInfos.size() - 1) {
                    builder.append(" · ");
                }
            }
            tvGiveAway.setText(builder.toString());
            tvGiveAway.setVisibility(View.VISIBLE);
            llGiveAway.setVisibility(View.VISIBLE);
            if (isShowRightIcon) {
                ivRightIcon.setVisibility(VISIBLE);

                clickArea.setOnClickListener(new OnUnDoubleClickListener() {
                    @Override
                    public void onUnDoubleClick(View v) {
                        //点击礼包 弹起弹框
                        new ConfirmCourseWelfarePager((Activity) activity, courseDetailEntity.getBuyGiftDetail()).show(v);
                    }
                });
            }
            if (isRefund) {
                tvGiveAway.setTextColor(ContextCompat.getColor(activity, R.color.COLOR_ADADAD));
                tvGiveAwayIcon.setTextColor(ContextCompat.getColor(activity, R.color.COLOR_ADADAD));
                tvGiveAwayIcon.setBackgroundResource(R.drawable.shape_corners_4dp_stroke_adadad);
            }

        } else {
            // With no giveaways, the arrow and the giveaway row are hidden. The fallback text is
            // set while the view stays hidden.
            ivRightIcon.setVisibility(View.GONE);
            tvGiveAway.setVisibility(View.GONE);
            llGiveAway.setVisibility(View.GONE);
            tvGiveAway.setText("暂无配套讲义");
        }
    }

    /**
     * Only the first lecturer and the first foreign teacher are named, each with "等" added when
     * its list holds more than one. isMore is true only when both lists are non-empty, and is
     * passed to SubjectUtil.subName for each name. The two parts are separated by four spaces. For
     * example, two lecturers and one foreign teacher give "授课:<first>等    外教:<first>".
     */
    private void setTeacher(final OrderProductEntity courseDetailEntity, boolean isRefund) {
        List<CourseMallTeacherEntity> teacher_infos = courseDetailEntity.getTeacherInfos();
        List<CourseMallTeacherEntity> foreign_teacher = courseDetailEntity.getForeignTeacher();
        boolean isMore = (XesEmptyUtils.isNotEmpty(teacher_infos)
                && XesEmptyUtils.isNotEmpty(foreign_teacher));

        StringBuffer sb = new StringBuffer();
        if (teacher_infos != null && XesEmptyUtils.size(teacher_infos) > 0) {
            sb.append("授课:");
            //取第一老师即可
            String teacherName = teacher_infos.get(0).getTeacherName();
            sb.append(SubjectUtil.subName(teacherName, isMore));
            if (teacher_infos.size() > 1) {
                sb.append("等");
            }
        }
        if (foreign_teacher != null && XesEmptyUtils.size(foreign_teacher) > 0) {
            //取第一老师即可
            CourseMallTeacherEntity courseMallTeacherEntity = foreign_teacher.get(0);
            String foren_teacher_name = courseMallTeacherEntity.getTeacherName();
            if (sb.length() > 0) {
                sb.append("    ");
            }
            sb.append("外教:");
            sb.append(SubjectUtil.subName(foren_teacher_name, isMore));
            if (foreign_teacher.size() > 1) {
                sb.append("等");
            }
        }
        // The line is shown only when at least one of the two lists is non-empty.
        if (XesEmptyUtils.size(teacher_infos) > 0 || XesEmptyUtils.size(foreign_teacher) > 0) {
            tvTeacher.setText(sb);
            tvTeacher.setVisibility(VISIBLE);
            if (isRefund) {
                tvTeacher.setTextColor(ContextCompat.getColor(activity, R.color.COLOR_ADADAD));
            }
        } else {
            tvTeacher.setVisibility(GONE);
        }

    }
}
