/*
 * Builds the course-detail belt strip. onBindData walks the belt entity's item list and inflates
 * one child layout per item into the container made in onCreateView: a coming-event, old-student
 * or flash-sale body, a list-price row, or a coupon row. The old-student and flash-sale bodies
 * fill in prices, remaining quota and a label, then start one shared countdown timer. Each tick of
 * that timer redraws hour, minute and second chips in the most recently bound countdown views.
 * Fields shared between binding and the lifecycle hooks let onStart restart the countdown with the
 * elapsed time subtracted, while onStop cancels it. Tapping a coupon row goes through a login
 * click listener and builds a coupon list pager for the current course.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.suyang.controller;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.evrirex.common.util.LoginClickListener;
import com.evrirex.lib.frameutils.image.XesDrawableUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.time.XesSafeCountDownTimer;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CouponListPager;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.TemplateController;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.TemplateEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.BeltEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseDetailMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.CourseTypeConvert;
import com.evrirex.parentsmeeting.widget.DINCondBoldTextView;
import com.evrirex.ui.widget.CenterAlignImageSpan;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description 带布局container的腰带
 */
public class SuYangBeltController extends TemplateController<BeltEntity> {

    /**
     * Context passed to the constructor; used for inflation, image loading, colour lookups and
     * building views throughout the controller.
     */
    private Context mContext;
    /**
     * Container from onCreateView that receives every belt row; onBindData clears it first, and
     * updateTime draws only while it is attached to a window.
     */
    private LinearLayout llContainer;
    /**
     * Course data given at construction; read for the promotion id, the coupon pager arguments and
     * the business type, with each read guarded against a null entity or a null course message.
     */
    private CourseDetailMallEntity mCourseDetailMallEntity;
    /**
     * Single countdown timer; startCountdown cancels any previous one before making a new one, and
     * onStop cancels it.
     */
    private XesSafeCountDownTimer mCountDownTimer;
    /**
     * Last belt body item seen in onBindData; onStart uses it to restart the countdown after the
     * controller has been stopped.
     */
    private BeltEntity.BeltBodyEntity mBeltBodyEntity;
    /**
     * Countdown views from the most recently filled old-student or flash-sale layout; updateTime
     * writes into these, so with several such bodies only the last one shows ticks.
     */
    private TextView tvCountdown;
    private TextView tvCountdownDay;
    //即将开抢
    public static final int TYPE_COMING_EVENT = 1;
    //老学员专享
    public static final int TYPE_OLD_STUDENT = 2;
    /**
     * Flash-sale belt; it inflates the same layout as TYPE_OLD_STUDENT but fills it with different
     * colours.
     */
    public static final int TYPE_FLASH_SALE = 3;
    private int mViewType;
    //绑定数据时的开机时长
    private long elapsedRealtime;
    //计时器的颜色
    private int countdownBgColor;
    /**
     * Set by setOldStudentData or setFlashSaleData before startCountdown runs, and read on every
     * tick to paint the countdown chips.
     */
    private int countdownTextColor;

    /**
     * Only keeps the context and course entity; views are made later in onCreateView and filled in
     * onBindData.
     */
    public SuYangBeltController(Context context, CourseDetailMallEntity courseDetailMallEntity) {
        super(context);

        this.mContext = context;
        this.mCourseDetailMallEntity = courseDetailMallEntity;
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull Context context, @NonNull ViewGroup parent) {
        // Inflated against the parent for layout params but not attached; the root is handed to
        // setControllerRootView and returned.
        View contentView = LayoutInflater.from(context).inflate(R.layout.controller_belt_xesmall_course_detail_container, parent, false);
        llContainer = (LinearLayout) contentView.findViewById(R.id.ll_course_detail_belt_container);
        setControllerRootView(contentView);
        return contentView;
    }

    /**
     * Builds the controller from the context and course entity only; the fragment and biz
     * lifecycle arguments are not kept.
     */
    public static TemplateController.Factory FACTORY = new TemplateController.Factory<SuYangBeltController>() {

        @Override
        @NonNull
        public SuYangBeltController get(@NonNull Context context, @NonNull CourseDetailMallEntity entity, Fragment fragment, LifecycleOwner bizLifecycle) {
            return new SuYangBeltController(context, entity);
        }
    };

    /**
     * 即将开抢
     *
     * @param beltBodyEntity
     */
    private void setComingEventData(View view, BeltEntity.BeltBodyEntity beltBodyEntity) {
        //背景
        ImageView ivBgView = (ImageView) view.findViewById(R.id.iv_xesmall_detail_belt_bg);
        //左上角图标
        ImageView ivLeftIconView = (ImageView) view.findViewById(R.id.iv_xesmall_detail_belt_icon);
        //时间范围
        ImageView ivRangeView = (ImageView) view.findViewById(R.id.iv_xesmall_detail_belt_range);
        //描述
        TextView tvDescView = (TextView) view.findViewById(R.id.tv_xesmall_detail_belt_desc);

        // With a null body the views keep whatever the inflated layout gave them.
        if (beltBodyEntity != null) {
            ImageLoader.with(mContext)
                    .load(beltBodyEntity.getBgUrl())
                    .into(ivBgView);
            ImageLoader.with(mContext)
                    .load(beltBodyEntity.getIconUrl())
                    .into(ivLeftIconView);
            // The time range is loaded through the image loader into an image view, so
            // getTimeRange must hold an image source rather than display text.
            ImageLoader.with(mContext)
                    .load(beltBodyEntity.getTimeRange())
                    .into(ivRangeView);
            tvDescView.setText(beltBodyEntity.getDesc());
        }
    }

    /**
     * 老学员专享
     *
     * @param view
     * @param beltBodyEntity
     */
    private void setOldStudentData(View view, BeltEntity.BeltBodyEntity beltBodyEntity) {
        //背景
        ImageView ivBgView = (ImageView) view.findViewById(R.id.iv_xesmall_detail_belt_bg);
        //左上角图标
        ImageView ivLeftIconView = (ImageView) view.findViewById(R.id.iv_xesmall_detail_belt_icon);
        //转卖价格-"老学员专享价："
        TextView tvResalePriceTxtView = (TextView) view.findViewById(R.id.tv_xesmall_detail_belt_price_title);
        //转卖价格
        TextView tvResalePriceView = (TextView) view.findViewById(R.id.tv_xesmall_detail_belt_price);
        //原价
        TextView tvOriginalPriceView = (TextView) view.findViewById(R.id.tv_xesmall_detail_belt_original_price);
        //标签
        TextView tvActivityLabelView = (TextView) view.findViewById(R.id.tv_xesmall_detail_belt_activity_label);
        //仅剩多少名额
        TextView tvRemainQuotaView = (TextView) view.findViewById(R.id.tv_xesmall_detail_belt_remain_quota);
        //结束倒计时
        tvCountdown = (TextView) view.findViewById(R.id.tv_xesmall_detail_belt_countdown);
        //结束倒计时天数
        tvCountdownDay = (TextView) view.findViewById(R.id.tv_xesmall_detail_belt_countdown_day);

        //老学员专享
        ivBgView.setBackgroundColor(Color.parseColor("#FFF1D6"));
        // Old-student palette: red for the resale price and its title, brown for the original
        // price, quota and countdown text; these colours are set even when the body is null.
        int redColor = mContext.getColor(R.color.COLOR_E02727);
        int brownColor = mContext.getColor(R.color.COLOR_B26A22);
        tvResalePriceTxtView.setTextColor(redColor);
        tvResalePriceView.setTextColor(redColor);
        tvOriginalPriceView.setTextColor(brownColor);
        tvRemainQuotaView.setTextColor(brownColor);
        tvCountdown.setTextColor(brownColor);
        tvCountdownDay.setTextColor(brownColor);

        if (beltBodyEntity != null) {
            ImageLoader.with(mContext)
                    .load(beltBodyEntity.getBgUrl())
                    .into(ivBgView);
            ImageLoader.with(mContext)
                    .load(beltBodyEntity.getIconUrl())
                    .into(ivLeftIconView);
            tvResalePriceTxtView.setText(beltBodyEntity.getResaleText());
            int resale = beltBodyEntity.getResale();
            String priceText = beltBodyEntity.getPrice();
            // The title ends with two spaces and a yen sign so the number in the next view reads
            // as a price.
            tvResalePriceTxtView.setText(beltBodyEntity.getResaleText() + "  ¥");
            tvResalePriceView.setText(resale + "");
            // The struck-through original price is shown only when getPrice is non-empty;
            // otherwise the view keeps its layout text.
            if (!TextUtils.isEmpty(priceText)) {
                String content = beltBodyEntity.getPriceText() + "  ¥";
                SpannableString spannableString = new SpannableString(content + priceText);
                // The strike starts at content.length() - 1, the yen sign, so the label stays
                // plain and only the currency sign and amount are crossed out; e.g. a label "Was"
                // makes "Was  ¥" (length 6), so the span runs from index 5 to the end of "Was
                // ¥199".
                spannableString.setSpan(new StrikethroughSpan(), content.length() - 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvOriginalPriceView.setText(spannableString);
            }
            //剩余名额
            setRemainQuota(tvRemainQuotaView, redColor, beltBodyEntity.getLeftNum());
            //标签
            setActivityLabel(tvActivityLabelView, beltBodyEntity, brownColor);

            // Countdown chip colours must be set before startCountdown, since the first tick reads
            // them.
            countdownTextColor = Color.WHITE;
            countdownBgColor = Color.parseColor("#DCA36B");
            //开始倒计时
            startCountdown(beltBodyEntity);
        }
    }

    /**
     * 设置闪购
     *
     * @param view
     * @param beltBodyEntity
     */
    private void setFlashSaleData(View view, BeltEntity.BeltBodyEntity beltBodyEntity) {
        //背景
        ImageView ivBgView = (ImageView) view.findViewById(R.id.iv_xesmall_detail_belt_bg);
        //左上角图标
        ImageView ivLeftIconView = (ImageView) view.findViewById(R.id.iv_xesmall_detail_belt_icon);
        //转卖价格-"限时闪购价："
        TextView tvResalePriceTxtView = (TextView) view.findViewById(R.id.tv_xesmall_detail_belt_price_title);
        //转卖价格
        TextView tvResalePriceView = (TextView) view.findViewById(R.id.tv_xesmall_detail_belt_price);
        //原价
        TextView tvOriginalPriceView = (TextView) view.findViewById(R.id.tv_xesmall_detail_belt_original_price);
        //标签
        TextView tvActivityLabelView = (TextView) view.findViewById(R.id.tv_xesmall_detail_belt_activity_label);
        //仅剩多少名额
        TextView tvRemainQuotaView = (TextView) view.findViewById(R.id.tv_xesmall_detail_belt_remain_quota);
        //结束倒计时
        tvCountdown = (TextView) view.findViewById(R.id.tv_xesmall_detail_belt_countdown);
        //结束倒计时天数
        tvCountdownDay = (TextView) view.findViewById(R.id.tv_xesmall_detail_belt_countdown_day);

        //限时闪购
        ivBgView.setBackgroundColor(Color.parseColor("#FFD6D5"));
        //白色文字
        int whiteColor = mContext.getColor(R.color.COLOR_FFF2D7);
        // Flash-sale palette uses one light colour for every text view, set even when the body is
        // null.
        tvResalePriceTxtView.setTextColor(whiteColor);
        tvResalePriceView.setTextColor(whiteColor);
        tvOriginalPriceView.setTextColor(whiteColor);
        tvRemainQuotaView.setTextColor(whiteColor);
        tvCountdown.setTextColor(whiteColor);
        tvCountdownDay.setTextColor(whiteColor);

        if (beltBodyEntity != null) {
            ImageLoader.with(mContext)
                    .load(beltBodyEntity.getBgUrl())
                    .into(ivBgView);
            ImageLoader.with(mContext)
                    .load(beltBodyEntity.getIconUrl())
                    .into(ivLeftIconView);
            tvResalePriceTxtView.setText(beltBodyEntity.getResaleText() + "  ¥");
            int resale = beltBodyEntity.getResale();
            String priceText = beltBodyEntity.getPrice();
            tvResalePriceView.setText(resale + "");
            if (!TextUtils.isEmpty(priceText)) {
                String content = beltBodyEntity.getPriceText() + "  ¥";
                SpannableString spannableString = new SpannableString(content + priceText);
                // Same strike rule as the old-student body: it covers only the yen sign and the
                // amount, not the label.
                spannableString.setSpan(new StrikethroughSpan(), content.length() - 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvOriginalPriceView.setText(spannableString);
            }
            //剩余名额
            setRemainQuota(tvRemainQuotaView, whiteColor, beltBodyEntity.getLeftNum());
            //标签
            setActivityLabel(tvActivityLabelView, beltBodyEntity, mContext.getColor(R.color.COLOR_CF0400));

            // Countdown chips swap the palette here: the label colour is the chip text and the
            // light text colour is the chip background.
            countdownTextColor = mContext.getColor(R.color.COLOR_CF0400);
            countdownBgColor = whiteColor;
            //开始倒计时
            startCountdown(beltBodyEntity);
        }
    }

    /**
     * 设置标签
     *
     * @param tvActivityLabelView 标签控件
     * @param beltBodyEntity      腰带实体类
     */
    private void setActivityLabel(TextView tvActivityLabelView, BeltEntity.BeltBodyEntity beltBodyEntity, int bgColor) {
        // Only a non-empty label list goes on, and just its first entry is used.
        if (XesEmptyUtils.isEmpty(beltBodyEntity.getLabelList())) {
            return;
        }
        // Any exception, such as Color.parseColor rejecting a malformed colour string, is printed
        // and leaves the label view unchanged.
        try {
            BeltEntity.LabelEntity labelEntity = beltBodyEntity.getLabelList().get(0);
            if (TextUtils.isEmpty(labelEntity.getText())) {
                return;
            }
            //设置标签
            int labelBgColor;
            // A label's own colour string wins; otherwise the caller's fallback colour is used.
            if (!TextUtils.isEmpty(labelEntity.getBgColor())) {
                labelBgColor = Color.parseColor(labelEntity.getBgColor());
            } else {
                labelBgColor = bgColor;
            }
            XesDrawableUtils.DrawProperty drawProperty = XesDrawableUtils.createDrawProperty();
            //标签文字
            drawProperty.setLabelText(labelEntity.getText());
            //标签背景
            drawProperty.setLabelBackgroundColor(labelBgColor);
            //白字
            drawProperty.setLabelTextColor(mContext.getColor(R.color.white));
            drawProperty.setLabelCornerRadius(XesDensityUtils.dp2px(15));
            //文字宽度
            drawProperty.setLabelTextWidth(13);

            Drawable labelDrawable = XesDrawableUtils.createDrawable(drawProperty);
            CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(labelDrawable);
            // The first two characters only carry the image span; the trailing space stays as
            // plain text after the label image.
            SpannableString activityLabel = new SpannableString("xk ");
            activityLabel.setSpan(imageSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvActivityLabelView.setText(activityLabel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置倒计时
     */
    private void startCountdown(BeltEntity.BeltBodyEntity itemData) {
        // Cancelling first keeps at most one timer running when binding or onStart calls this
        // again.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        //截止倒计时多少毫秒
        long mMillis = 0;
        try {
            // Remaining time is end time minus server time, both parsed as seconds and turned into
            // milliseconds; e.g. eTime "1000" and serverTime "900" give 100000 ms.
            mMillis = Long.parseLong(itemData.geteTime()) * 1000 - Long.parseLong(itemData.getServerTime()) * 1000;
            // Subtracts the uptime that passed since onBindData recorded elapsedRealtime; with 20
            // s elapsed the example above becomes 80000 ms. A parse failure leaves mMillis at 0.
            mMillis = mMillis - (SystemClock.elapsedRealtime() - elapsedRealtime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Nothing is counted when the end time has passed or parsing failed; the old timer is
        // already cancelled, so the countdown views keep their last text.
        if (mMillis <= 0) {
            return;
        }
        // Ticks once a second; onFinish does nothing, so the chips stay on the last drawn value.
        mCountDownTimer = new XesSafeCountDownTimer(mMillis, DateUtils.SECOND_IN_MILLIS) {
            @Override
            public void onTick(long millisUntilFinished) {
                updateTime(millisUntilFinished);
            }

            @Override
            public void onFinish() {
            }
        };
        mCountDownTimer.start();
    }

    /**
     * 设置剩余名额
     *
     * @param tvRemainQuotaView
     * @param remainQuotaColor
     * @param leftNum
     */
    private void setRemainQuota(TextView tvRemainQuotaView, int remainQuotaColor, String leftNum) {
        SpannableString remainQuotaSpannableString;
        // An empty or null count clears the view instead of showing the sentence.
        if (!TextUtils.isEmpty(leftNum)) {
            remainQuotaSpannableString = new SpannableString("仅剩 " + leftNum + " " + "个名额");
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(XesDensityUtils.dp2px(15));
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(remainQuotaColor);
            // "仅剩 " is three characters, so spans on [3, 3 + length) cover just the number; e.g.
            // leftNum "12" gives "仅剩 12 个名额" with larger, coloured text on indices 3 and 4.
            remainQuotaSpannableString.setSpan(sizeSpan, 3, 3 + leftNum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            remainQuotaSpannableString.setSpan(foregroundColorSpan, 3, 3 + leftNum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvRemainQuotaView.setText(remainQuotaSpannableString);
        } else {
            tvRemainQuotaView.setText("");
        }
    }

    @Override
    public void onBindData(@NonNull View contentView, @NonNull BeltEntity beltBodyEntity, int position) {
        // getItemList must be non-null, since size is read without a check.
        List<BeltEntity.ItemBeanEntity> itemList = beltBodyEntity.getItemList();
        int size = itemList.size();
        // Clearing first stops rows from piling up when the same controller is bound again.
        llContainer.removeAllViews();
        //遍历itemList，动态生成腰带
        for (int i = 0; i < size; i++) {
            BeltEntity.ItemBeanEntity itemBeanEntity = itemList.get(i);
            if (itemBeanEntity != null) {
                if (itemBeanEntity instanceof BeltEntity.BeltBodyEntity) {
                    BeltEntity.BeltBodyEntity itemData = (BeltEntity.BeltBodyEntity) itemBeanEntity;
                    // Each body item overwrites these, so the last body in the list is the one
                    // onStart restarts; the uptime mark is taken before that body's countdown
                    // starts.
                    this.mBeltBodyEntity = itemData;
                    elapsedRealtime = SystemClock.elapsedRealtime();
                    View tempLayout = null;
                    // Unknown types inflate nothing and add no row.
                    switch (itemData.getType()) {
                        case TYPE_COMING_EVENT:
                            tempLayout = View.inflate(mContext, R.layout.controller_belt_xesmall_detail_coming_sale, null);
                            setComingEventData(tempLayout, itemData);
                            break;
                        case TYPE_OLD_STUDENT:
                            // Old-student and flash-sale share one layout; only the filler method
                            // and its colours differ.
                            tempLayout = View.inflate(mContext, R.layout.controller_belt_xesmall_detail_flash_sale, null);
                            setOldStudentData(tempLayout, itemData);
                            break;
                        case TYPE_FLASH_SALE:
                            tempLayout = View.inflate(mContext, R.layout.controller_belt_xesmall_detail_flash_sale, null);
                            setFlashSaleData(tempLayout, itemData);
                            break;
                        default:
                            break;
                    }
                    if (tempLayout != null) {
                        llContainer.addView(tempLayout);
                    }
                } else if (itemBeanEntity instanceof BeltEntity.PriceEntity) {
                    //类型：列表价
                    View listPriceLayout = LayoutInflater.from(mContext).inflate(R.layout.item_course_detail_belt_price, llContainer, false);
                    //列表价价格
                    DINCondBoldTextView resalePriceTxtView = (DINCondBoldTextView) listPriceLayout.findViewById(R.id.tv_xesmall_detail_belt_price_part_price);
                    //剩余多少名额
                    TextView remainQuotaView = (TextView) listPriceLayout.findViewById(R.id.tv_xesmall_detail_belt_price_part_remain_quota);
                    // Price rows show the resale price and the quota description as plain text,
                    // with no spans.
                    BeltEntity.PriceEntity priceEntity = (BeltEntity.PriceEntity) itemBeanEntity;
                    resalePriceTxtView.setText(priceEntity.getResalePrice());
                    remainQuotaView.setText(priceEntity.getNumDesc());
                    llContainer.addView(listPriceLayout);
                } else if (itemBeanEntity instanceof BeltEntity.CouponEntity) {
                    // Inflated with the container only for layout params; it is added explicitly
                    // below.
                    View couponListLayout = LayoutInflater.from(mContext).inflate(R.layout.item_course_detail_belt_coupon, llContainer, false);
                    LinearLayout llCouponList = (LinearLayout) couponListLayout.findViewById(R.id.ll_course_detail_belt_coupon_label);
                    TextView tvGetCoupon = (TextView) couponListLayout.findViewById(R.id.tv_course_detail_belt_coupon_get_logo);
                    setCouponInfo(llCouponList, (BeltEntity.CouponEntity) itemBeanEntity, tvGetCoupon);
                    llContainer.addView(couponListLayout);
                    // Clicks go through LoginClickListener; the base onLoginClick runs before the
                    // coupon pager is opened.
                    couponListLayout.setOnClickListener(new LoginClickListener() {
                        @Override
                        public void onLoginClick(View view) {
                            super.onLoginClick(view);
                            showCouponListPager();
                        }
                    });
                }
            }
        }
        //整个腰带曝光
        buryShow(beltBodyEntity);
    }

    @Nullable
    @Override
    public Map<String, Object> getExtraShowParams(TemplateEntity templateEntity) {
        // Extra exposure parameters: promotion_id when the course message exists, plus the belt
        // type under "dacuyaodai" when the first item is a body.
        Map<String, Object> extraShowParams = new HashMap<>();
        if (mCourseDetailMallEntity != null && mCourseDetailMallEntity.getCourseMsg() != null) {
            extraShowParams.put("promotion_id", mCourseDetailMallEntity.getCourseMsg().getPromotionId());
        }
        // A non-BeltEntity argument, a null or empty item list, or any other exception is
        // swallowed, and the map is returned with at most promotion_id.
        try {
            BeltEntity beltEntity = (BeltEntity) templateEntity;
            BeltEntity.ItemBeanEntity itemBeanEntity = beltEntity.getItemList().get(0);
            if (itemBeanEntity instanceof BeltEntity.BeltBodyEntity) {
                extraShowParams.put("dacuyaodai",((BeltEntity.BeltBodyEntity) itemBeanEntity).getType());
                return extraShowParams;
            }
        } catch (Exception e) {
        }
        return extraShowParams;
    }

    /**
     * 创建优惠券
     *
     * @param llCouponList
     * @param getLogoView
     */
    private void setCouponInfo(LinearLayout llCouponList, BeltEntity.CouponEntity couponEntity, TextView getLogoView) {
        // Button text is set before the empty check, so it shows even when there are no coupons.
        getLogoView.setText(couponEntity.getButtonText());
        List<BeltEntity.CouponItem> couponList = couponEntity.getCouponList();
        if (couponList == null || couponList.size() == 0) {
            return;
        }
        int textAndStrokColor = Color.parseColor("#E02727");
        for (BeltEntity.CouponItem couponItem : couponList) {
            String title = couponItem.getTitle();
            // Coupons with an empty title are skipped and leave no gap.
            if (TextUtils.isEmpty(title)) {
                continue;
            }
            TextView couponView = new TextView(mContext);
            couponView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            couponView.setPadding(XesDensityUtils.dp2px(4), XesDensityUtils.dp2px(2), XesDensityUtils.dp2px(4), XesDensityUtils.dp2px(2));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only chips after the first get an 8 dp left margin, judged by the children already
            // in the list.
            if (llCouponList.getChildCount() > 0) {
                layoutParams.setMargins(XesDensityUtils.dp2px(8), 0, 0, 0);
            }
            layoutParams.gravity = Gravity.CENTER;
            couponView.setLayoutParams(layoutParams);
            // Outlined chip: 0.5 dp red stroke, 2 dp corners and no fill, with text in the same
            // red.
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setStroke(XesDensityUtils.dp2px(0.5f), textAndStrokColor);
            gradientDrawable.setCornerRadius(XesDensityUtils.dp2px(2));
            couponView.setBackground(gradientDrawable);
            couponView.setTextColor(textAndStrokColor);
            couponView.setIncludeFontPadding(false);
            couponView.setElegantTextHeight(true);
            couponView.setText(title);
            llCouponList.addView(couponView);
        }
    }

    /**
     * 展示优惠券
     */
    public void showCouponListPager() {
        // Without the course message no pager is created.
        if (mCourseDetailMallEntity != null && mCourseDetailMallEntity.getCourseMsg() != null) {
            String courseId = mCourseDetailMallEntity.getCourseMsg().getCourseId();
            String subject = mCourseDetailMallEntity.getCourseMsg().getSubjectId();
            String grade = mCourseDetailMallEntity.getCourseMsg().getGradeId();
            mCourseDetailMallEntity.getCourseMsg().getCourseType();

            // The argument order puts grade before subject.
            new CouponListPager(mContext, courseId, grade, subject,getBizType());
        }
    }

    @Override
    public void onStart() {
        // Restarts only for types above TYPE_COMING_EVENT, which covers old-student and
        // flash-sale; elapsedRealtime still holds the bind time, so the remaining time shrinks by
        // however long the controller was stopped.
        if (mBeltBodyEntity != null && mBeltBodyEntity.getType() > TYPE_COMING_EVENT) {
            startCountdown(mBeltBodyEntity);
        }
    }

    /**
     * 更新倒计时
     *
     * @param millisUntilFinished
     */
    private void updateTime(long millisUntilFinished) {
        // Draws only when countdown views exist and the container is attached to a window; ticks
        // while detached are dropped.
        if (tvCountdown != null && llContainer.isAttachedToWindow()) {
            // Splits whole seconds into days and the hour, minute and second remainders; e.g.
            // 90061000 ms is 90061 s, giving 1 day, 01 hour, 01 minute and 01 second.
            int mmSeconds = (int) (millisUntilFinished / 1000);
            long day = (long) Math.floor(mmSeconds / (24 * 3600));
            long hour = (long) Math.floor((mmSeconds % (24 * 3600)) / 3600);
            long minute = (long) Math.floor((mmSeconds % (3600)) / 60);
            long second = (long) Math.floor((mmSeconds % (3660)) % 60);

            // Days go to their own view, so the hour chip stays below 24 because of the remainder
            // above.
            tvCountdownDay.setText(day + "天");
            SpannableStringBuilder spanStr = new SpannableStringBuilder();
            //绘制时
            XesDrawableUtils.DrawProperty hourProperty = XesDrawableUtils.createDrawProperty();
            // Each unit is drawn as a rounded chip, zero-padded to two digits, in the colours
            // chosen by the body type.
            hourProperty.setLabelText(String.format("%02d", hour));
            hourProperty.setLabelBackgroundColor(countdownBgColor);
            hourProperty.setLabelTextColor(countdownTextColor);
            hourProperty.setLabelCornerRadius(XesDensityUtils.dp2px(2));
            hourProperty.setLabelTextWidth(9);
            hourProperty.setLabelTextSize(12);
            Drawable hourDrawable = XesDrawableUtils.createDrawable(hourProperty);
            CenterAlignImageSpan hourImageSpan = new CenterAlignImageSpan(hourDrawable);
            // The two characters only carry the image span that covers them.
            SpannableString hourString = new SpannableString("11");
            hourString.setSpan(hourImageSpan, 0, hourString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spanStr.append(hourString);
            spanStr.append(" : ");
            //绘制分
            XesDrawableUtils.DrawProperty minuteProperty = XesDrawableUtils.createDrawProperty();
            minuteProperty.setLabelText(String.format("%02d", minute));
            minuteProperty.setLabelBackgroundColor(countdownBgColor);
            minuteProperty.setLabelTextColor(countdownTextColor);
            minuteProperty.setLabelCornerRadius(XesDensityUtils.dp2px(2));
            minuteProperty.setLabelTextWidth(9);
            minuteProperty.setLabelTextSize(12);
            Drawable minuteDrawable = XesDrawableUtils.createDrawable(minuteProperty);
            CenterAlignImageSpan minuteImageSpan = new CenterAlignImageSpan(minuteDrawable);
            SpannableString minuteString = new SpannableString("11");
            minuteString.setSpan(minuteImageSpan, 0, minuteString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spanStr.append(minuteString);
            spanStr.append(" : ");
            //绘制秒
            XesDrawableUtils.DrawProperty secondProperty = XesDrawableUtils.createDrawProperty();
            secondProperty.setLabelText(String.format("%02d", second));
            secondProperty.setLabelBackgroundColor(countdownBgColor);
            secondProperty.setLabelTextColor(countdownTextColor);
            secondProperty.setLabelCornerRadius(XesDensityUtils.dp2px(2));
            secondProperty.setLabelTextWidth(9);
            secondProperty.setLabelTextSize(12);
            Drawable secondDrawable = XesDrawableUtils.createDrawable(secondProperty);
            CenterAlignImageSpan secondImageSpan = new CenterAlignImageSpan(secondDrawable);
            SpannableString secondString = new SpannableString("11");
            secondString.setSpan(secondImageSpan, 0, secondString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spanStr.append(secondString);
            // The whole text is rebuilt every second; earlier content of the view is never read.
            tvCountdown.setText(spanStr);
        }
    }

    @Override
    public void onViewAttachedToWindow(BeltEntity entity, int index, int find_index) {
        super.onViewAttachedToWindow(entity, index, find_index);
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
    }

    @Override
    public void onStop() {
        // Stopping cancels the timer; onStart later rebuilds it from mBeltBodyEntity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    public int getControllerId() {
        return 802;
    }

    /**
     * The course type is turned into a string, left empty when the course message is missing, and
     * mapped by CourseTypeConvert to the name passed to the coupon pager.
     */
    private String getBizType() {
        String courseType = "";
        if(mCourseDetailMallEntity != null && mCourseDetailMallEntity.getCourseMsg() != null) {
            courseType = ""+mCourseDetailMallEntity.getCourseMsg().getCourseType();
        }
        return CourseTypeConvert.getCourseTypeNameByCourseType(courseType);
    }
}
