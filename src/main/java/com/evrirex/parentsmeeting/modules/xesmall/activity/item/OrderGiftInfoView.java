/*
 * Renders the gift section of an order-success screen: a title image, a subtitle, a list of coupon
 * cards and a list of gift-course cards, all built from one OrderGiftInfoEntity. bindData shows or
 * hides the whole view, stores the tracking entity, and then fills the coupon container and the
 * course container in turn, inflating one card per non-null item. Each card sends a show event
 * when it is added and a click event when it is tapped. The grade, subject and course ids in those
 * events come from the stored OrderSuccessBuryEntity, so it must be set before the cards are
 * built.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.xesrouter.route.ReflexCenter;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.OrderGiftCourseInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.OrderGiftDiscountCouponInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.OrderGiftInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.OrderSuccessBuryEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderSuccessEntity;
import com.evrirex.parentsmeeting.modules.xesmall.widget.CenterAlignImageSpan;
import com.evrirex.parentsmeeting.modules.xesmall.utils.DrawUtil;

import java.util.List;

/**
 * A self-inflating LinearLayout whose child view references are resolved once at construction and
 * reused on every bindData call.
 */
public class OrderGiftInfoView extends LinearLayout {
    private Context context;
    private LayoutInflater inflater;
    private ImageView ivGiftTitle;
    private TextView tvGiftSubTitle;
    private LinearLayout llCouponView;
    private LinearLayout llCourseView;
    /**
     * Source of the grade, subject and course ids sent with every show and click event; it may be
     * null, in which case the id getters return empty strings.
     */
    private OrderSuccessBuryEntity buryEntity;

    public OrderGiftInfoView(Context context) {
        this(context, null);
    }

    public OrderGiftInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors delegate here, so inflation and view lookup happen on every
     * construction path before bindData can run.
     */
    public OrderGiftInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflater = LayoutInflater.from(context);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Attaching to this view makes the layout's views children of this LinearLayout, so the
        // returned view is this layout and the lookups below search its own children.
        View view = inflater.inflate(R.layout.layout_order_gift_info_view, this, true);
        ivGiftTitle = view.findViewById(R.id.iv_order_success_gift_title);
        tvGiftSubTitle = view.findViewById(R.id.tv_order_success_gift_subtitle);
        llCouponView = view.findViewById(R.id.ll_order_success_gift_coupon);
        llCourseView = view.findViewById(R.id.ll_order_success_gift_course);
    }

    @Deprecated
    public void onBind(OrderSuccessEntity orderSuccessEntity) {
    }

    /**
     * A null entity hides the whole view. Otherwise the title is set, and the coupon and course
     * lists are built only if the gift info is present.
     */
    public void bindData(OrderGiftInfoEntity mOrderGiftInfoEntity, OrderSuccessBuryEntity buryEntity) {
        if (null == mOrderGiftInfoEntity) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Stored before the cards are created because the show events fired while building them
        // read the ids from this entity.
        this.buryEntity = buryEntity;
        // 标题文字
        tvGiftSubTitle.setText(mOrderGiftInfoEntity.getGiftText());
        String giftTitleUrl = mOrderGiftInfoEntity.getGiftTitleUrl();
        // The same local drawable is used while loading and on failure, so the title slot is never
        // left empty.
        ImageLoader.with(context).load(giftTitleUrl).placeHolder(R.drawable.xesmall_zhifu_fulibiaoti).error(R.drawable.xesmall_zhifu_fulibiaoti).into(ivGiftTitle);
        // Without gift info only the title and subtitle are updated; the coupon and course
        // containers are not touched.
        if (mOrderGiftInfoEntity.getGiftInfo() == null) {
            return;
        }
        // 优惠券
        createCouponView(mOrderGiftInfoEntity.getGiftInfo().getDiscountCouponInfo());
        // 赠课
        createCourseView(mOrderGiftInfoEntity.getGiftInfo().getCourseInfo());

    }

    /**
     * 优惠券
     *
     * @param couponInfoList
     */
    private void createCouponView(List<OrderGiftDiscountCouponInfoEntity> couponInfoList) {
        // A null or empty list hides the coupon container.
        if (couponInfoList == null || couponInfoList.size() == 0) {
            llCouponView.setVisibility(GONE);
        } else {
            llCouponView.setVisibility(VISIBLE);
            // Clearing first keeps repeated bindData calls from stacking duplicate cards.
            llCouponView.removeAllViews();
            for (int i = 0; i < couponInfoList.size(); i++) {
                final OrderGiftDiscountCouponInfoEntity couponInfoListEntity = couponInfoList.get(i);
                // Null entries produce no card and no show event.
                if (couponInfoListEntity == null) {
                    continue;
                }
                // Inflated without attaching so the parent's layout params apply; the card is
                // added only after it is filled.
                View convertView = inflater.inflate(R.layout.layout_order_gift_coupon_view, llCouponView, false);
                TextView tvCouponItemFaceText = convertView.findViewById(R.id.tv_coupon_item_facetext);
                TextView tvCouponItemReduceText = convertView.findViewById(R.id.tv_coupon_item_reducetext);
                TextView tvCouponItemName = convertView.findViewById(R.id.tv_coupon_item_name);
                TextView tvCouponItemValidDate = convertView.findViewById(R.id.tv_coupon_item_validdate);
                TextView tvCouponItemTag = convertView.findViewById(R.id.tv_coupon_item_tag);

                // 券的面值标题。如：8折，满100减10元。
                String discountText = couponInfoListEntity.getDiscountText();
                // An empty discount text clears the face text. A text ending in the discount
                // suffix shrinks that last character, and a leading currency sign (either width)
                // is shrunk. Any other text is shown unchanged.
                if (TextUtils.isEmpty(discountText)) {
                    tvCouponItemFaceText.setText("");
                } else if (discountText.endsWith("折")) {
                    // 8折
                    SpannableString spValue = new SpannableString(discountText);
                    // For a two-character text the span covers index 1 to 2, so only the suffix is
                    // drawn at 43% of the base size.
                    spValue.setSpan(new RelativeSizeSpan(0.43f), discountText.length() - 1, discountText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvCouponItemFaceText.setText(spValue);
                } else if (discountText.startsWith("¥") || discountText.startsWith("￥")) {
                    // ￥8
                    SpannableString spValue = new SpannableString(discountText);
                    // The span covers index 0 to 1, so only the currency sign is drawn at 60%
                    // size; for "¥8" the digit stays full size.
                    spValue.setSpan(new RelativeSizeSpan(0.6f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvCouponItemFaceText.setText(spValue);
                } else {
                    tvCouponItemFaceText.setText(discountText);
                }
                // 券的金额门槛
                String orderFullPrice = couponInfoListEntity.getOrderFullPrice();
                // Null or empty threshold, name and validity texts become empty strings, so a card
                // never shows stale text.
                if (TextUtils.isEmpty(orderFullPrice)) {
                    orderFullPrice = "";
                }
                tvCouponItemReduceText.setText(orderFullPrice);

                // 券名称
                String itemName = couponInfoListEntity.getName();
                if (TextUtils.isEmpty(itemName)) {
                    itemName = "";
                }
                tvCouponItemName.setText(itemName);

                String validDate = couponInfoListEntity.getValidDate();
                if (TextUtils.isEmpty(validDate)) {
                    validDate = "";
                }
                tvCouponItemValidDate.setText(validDate);

                // 券标签
                String itemTag = couponInfoListEntity.getTag();
                // The tag view is shown only when there is tag text; otherwise it is removed from
                // the layout.
                if (TextUtils.isEmpty(itemTag)) {
                    tvCouponItemTag.setVisibility(GONE);
                } else {
                    tvCouponItemTag.setVisibility(VISIBLE);
                    tvCouponItemTag.setText(itemTag);
                }

                // Tapping a coupon shows a toast and sends a click event carrying the coupon id;
                // it does not navigate.
                convertView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        XesToastUtils.showToast("请在我的优惠券中查看");
                        String eventId = context.getResources().getString(R.string.course_click_02_37_002);
                        XrsBury.clickBury(eventId, getGradeId(), getSubjectId(), getCourseId(), couponInfoListEntity == null ? "" : couponInfoListEntity.getId());
                    }
                });

                llCouponView.addView(convertView);
                // One show event is sent for each coupon card added, every time bindData rebuilds
                // the list.
                String eventId = context.getResources().getString(R.string.course_show_02_34_002);
                XrsBury.showBury(eventId, getGradeId(), getSubjectId(), getCourseId(), couponInfoListEntity == null ? "" : couponInfoListEntity.getId());
            }
        }
    }

    /**
     * 赠课
     *
     * @param courseInfoList
     */
    private void createCourseView(List<OrderGiftCourseInfoEntity> courseInfoList) {
        // Mirrors the coupon list: a null or empty list hides the container, and a rebuild clears
        // the old cards first.
        if (courseInfoList == null || courseInfoList.size() == 0) {
            llCourseView.setVisibility(GONE);
        } else {
            llCourseView.setVisibility(VISIBLE);
            llCourseView.removeAllViews();
            for (int i = 0; i < courseInfoList.size(); i++) {
                final OrderGiftCourseInfoEntity courseInfoEntity = courseInfoList.get(i);
                if (courseInfoEntity == null) {
                    continue;
                }
                View convertView = inflater.inflate(R.layout.layout_order_gift_course_view, llCourseView, false);
                TextView tvCourseName = convertView.findViewById(R.id.tv_course_card_name);
                ImageView ivTeacherHead = convertView.findViewById(R.id.iv_course_card_main_teacher_head);
                TextView tvTeacherName = convertView.findViewById(R.id.tv_course_card_main_teacher_name);
                TextView tvTeacherDesc = convertView.findViewById(R.id.tv_course_card_main_teacher_desc);
                TextView tvCourseItemTag = convertView.findViewById(R.id.tv_course_item_tag);

                // The course title is built as one spannable: an optional subject-tag image
                // followed by the course name, so the tag flows inline with the text.
                SpannableStringBuilder course = new SpannableStringBuilder();
                // 课程类型标签
                String subjectTag = courseInfoEntity.getSubjectTag();
                if (!TextUtils.isEmpty(subjectTag)) {
                    // The subject tag text is turned into a drawable using the two color resources
                    // passed here.
                    Drawable drawable = DrawUtil.create(subjectTag, R.color.COLOR_5E617C, R.color.COLOR_FFFFFF);
                    CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
                    // The image span replaces the first two characters, and the trailing space
                    // stays as plain text to separate the image from the name.
                    SpannableString spannableString = new SpannableString("xk ");
                    spannableString.setSpan(imageSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    course.append(spannableString);
                }
                // 课程名称
                String couponItemName = courseInfoEntity.getName();
                if (!TextUtils.isEmpty(couponItemName)) {
                    // With neither a tag nor a name, the title is set to an empty text.
                    course.append(couponItemName);
                }
                tvCourseName.setText(course);

                // 老师姓名
                String teacherName = courseInfoEntity.getTeacherName();
                if (TextUtils.isEmpty(teacherName)) {
                    teacherName = "";
                }
                tvTeacherName.setText(teacherName);

                // 课程标签
                String couponItemTag = courseInfoEntity.getTag();
                if (TextUtils.isEmpty(couponItemTag)) {
                    tvCourseItemTag.setVisibility(GONE);
                } else {
                    tvCourseItemTag.setVisibility(VISIBLE);
                    tvCourseItemTag.setText(couponItemTag);
                }

                // 老师头像
                String teacherAvatar = courseInfoEntity.getTeacherAvatar();
                // Loads the teacher avatar with rounded corners of radius 100, falling back to the
                // default avatar while loading and on error.
                ImageLoader.with(context).load(teacherAvatar).placeHolder(R.drawable.bg_teacher_default_avatar).error(R.drawable.bg_teacher_default_avatar).rectRoundCorner(100).into(ivTeacherHead);


                convertView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tab constant is read by reflection from a class named by string, so
                        // this module holds no compile-time reference to that class.
                        String className = "com.evrirex.parentsmeeting.module.home.HomeActivity";
                        String TAB_TAG_STUDY = ReflexCenter.getStaticStringField(className, "TAB_TAG_STUDY");

                        Bundle bundle = new Bundle();
                        // Tells the home screen which tab to open; the second value is whatever
                        // the reflected field holds.
                        bundle.putString("currentTab", "course");
                        bundle.putString("tabTip", TAB_TAG_STUDY);
                        // Navigation goes through the router path rather than an explicit Intent.
                        // The click event is sent after navigation starts.
                        EvriRexRouter.startModule(context, "/home/Home", bundle);
                        String eventId = context.getResources().getString(R.string.course_click_02_37_003);
                        XrsBury.clickBury(eventId, getGradeId(), getSubjectId(), getCourseId(), courseInfoEntity == null ? "" : courseInfoEntity.getId());
                    }
                });
                llCourseView.addView(convertView);
                // One show event is sent for each course card added, carrying that course's id.
                String eventId = context.getResources().getString(R.string.course_show_02_34_003);
                XrsBury.showBury(eventId, getGradeId(), getSubjectId(), getCourseId(), courseInfoEntity == null ? "" : courseInfoEntity.getId());
            }
        }
    }

    /**
     * These getters return an empty string when no tracking entity was supplied, so a missing
     * entity never reaches the tracking calls as null.
     */
    private String getGradeId() {
        return buryEntity != null ? buryEntity.getGradeIds() : "";
    }

    private String getSubjectId() {
        return buryEntity != null ? buryEntity.getSubjectIds() : "";
    }

    private String getCourseId() {
        return buryEntity != null ? buryEntity.getCourseIds() : "";
    }

}
