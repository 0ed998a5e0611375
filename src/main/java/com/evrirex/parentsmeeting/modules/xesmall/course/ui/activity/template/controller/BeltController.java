/*
 * Builds the promotional belt of a course detail page from a BeltEntity item list, inflating one
 * row per item into a vertical container. Rows are a banner for each belt-body item (upcoming
 * course, old-student price or flash sale), a plain price row, and a coupon row whose click opens
 * a coupon list. onCreateView must run before onBindData, because binding clears and refills the
 * container that onCreateView finds. The two sale banners share fields with the countdown: binding
 * records the clock, the banner stores its countdown views and colors, and a one-second timer
 * redraws days and hh:mm:ss on each tick. onStart restarts and onStop cancels that timer, and
 * getExtraShowParams supplies exposure parameters from the course data and the first item.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.controller;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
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

public class BeltController extends TemplateController<BeltEntity> {
    /**
     * Holds every row built by onBindData; it is looked up in onCreateView and emptied at the
     * start of each bind.
     */
    private LinearLayout llContainer;
    /**
     * Last belt-body item bound; onStart uses it to start the countdown again after onStop
     * cancelled the timer.
     */
    private BeltEntity.BeltBodyEntity mBeltBodyEntity;
    private Context mContext;
    private CourseDetailMallEntity mCourseDetailMallEntity;
    /**
     * SystemClock.elapsedRealtime() taken when the belt-body item was bound; startCountdown
     * subtracts the time passed since then from the server-given remaining time, so a later
     * restart stays accurate.
     */
    private long elapsedRealtime;
    /**
     * At most one timer is kept, because startCountdown cancels the previous one before creating a
     * new one.
     */
    private XesSafeCountDownTimer mCountDownTimer;
    /**
     * Countdown views come from whichever sale banner was bound last; updateTime writes into them
     * and does nothing while tvCountdown is still null.
     */
    private TextView tvCountdown;
    private TextView tvCountdownDay;
    /**
     * Colors for the hh:mm:ss badges, set by each sale banner before it starts the countdown and
     * read again on every tick.
     */
    private int countdownTextColor;
    private int countdownBgColor;
    /**
     * Values of BeltBodyEntity.getType() that onBindData maps to a banner layout; any other value
     * adds no view.
     */
    public static final int TYPE_COMING_EVENT = 1;//即将开课
    public static final int TYPE_OLD_STUDENT = 2;//老生专享价
    public static final int TYPE_FLASH_SALE = 3;//限时抢购
    private int mViewType;


    public BeltController(Context context, CourseDetailMallEntity entity) {
        super(context);
        mContext = context;
        mCourseDetailMallEntity = entity;
    }

    /**
     * Creates a controller from the context and course data only; the fragment and lifecycle owner
     * arguments are not used.
     */
    public static Factory FACTORY = new Factory<BeltController>() {
        @Override
        public BeltController get(Context context, CourseDetailMallEntity courseDetailMallEntity, Fragment fragment, LifecycleOwner lifecycleOwner) {
            return new BeltController(context, courseDetailMallEntity);
        }
    };


    @Override
    public int getControllerId() {
        return 802;
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        // Inflated without attaching to the parent; the inner LinearLayout becomes the container
        // that onBindData fills.
        View the = LayoutInflater.from(context).inflate(R.layout.controller_belt_xesmall_course_detail_container, parent, false);
        llContainer = the.findViewById(R.id.ll_course_detail_belt_container);
        setControllerRootView(the);
        return the;
    }

    /**
     * Fills the upcoming-course banner with background, icon and time-range images plus the
     * description; this type starts no countdown, and with a null item the views keep their layout
     * defaults.
     */
    private void setComingEventData(View view, BeltEntity.BeltBodyEntity beltBodyEntity) {
        ImageView ivBg = view.findViewById(R.id.iv_xesmall_detail_belt_bg);
        ImageView ivIcon = view.findViewById(R.id.iv_xesmall_detail_belt_icon);
        ImageView ivDateRange = view.findViewById(R.id.iv_xesmall_detail_belt_range);
        TextView tvDesc = view.findViewById(R.id.tv_xesmall_detail_belt_desc);
        if (beltBodyEntity != null) {
            ImageLoader.with(mContext).load(beltBodyEntity.getBgUrl()).into(ivBg);
            ImageLoader.with(mContext).load(beltBodyEntity.getIconUrl()).into(ivIcon);
            // The time-range value is loaded as an image into its own view, not shown as text.
            ImageLoader.with(mContext).load(beltBodyEntity.getTimeRange()).into(ivDateRange);
            tvDesc.setText(beltBodyEntity.getDesc());
        }
    }

    private void setOldStudentData(View view, BeltEntity.BeltBodyEntity beltBodyEntity) {
        ImageView ivBg = view.findViewById(R.id.iv_xesmall_detail_belt_bg);//背景
        ImageView ivIcon = view.findViewById(R.id.iv_xesmall_detail_belt_icon);//闹钟图标
        TextView tvPriceTitle = view.findViewById(R.id.tv_xesmall_detail_belt_price_title);//老生专享：xxx ￥
        TextView tvPrice = view.findViewById(R.id.tv_xesmall_detail_belt_price);//价格
        TextView original_price = view.findViewById(R.id.tv_xesmall_detail_belt_original_price);//原价
        TextView tvActivityLabel = view.findViewById(R.id.tv_xesmall_detail_belt_activity_label);//活动标签
        TextView tvCourseNumber = view.findViewById(R.id.tv_xesmall_detail_belt_remain_quota);//剩余名额
        tvCountdown = view.findViewById(R.id.tv_xesmall_detail_belt_countdown);//倒计时
        tvCountdownDay = view.findViewById(R.id.tv_xesmall_detail_belt_countdown_day);//倒计时天数

        // Colors are applied before the null check, so they hold even for a null item; the
        // background image loaded later may then draw over the solid color.
        ivBg.setBackgroundColor(Color.parseColor("#FFF1D6"));
        // Red is used for the price title, price and the quota number; brown for the original
        // price, quota text, countdown texts and the label fallback background.
        int textColor = mContext.getColor(R.color.COLOR_E02727);
        int grayTextColor = mContext.getColor(R.color.COLOR_B26A22);
        tvPriceTitle.setTextColor(textColor);
        tvPrice.setTextColor(textColor);
        original_price.setTextColor(grayTextColor);
        tvCourseNumber.setTextColor(grayTextColor);
        tvCountdown.setTextColor(grayTextColor);
        tvCountdownDay.setTextColor(grayTextColor);
        if (beltBodyEntity != null) {
            ImageLoader.with(mContext).load(beltBodyEntity.getBgUrl()).into(ivBg);
            ImageLoader.with(mContext).load(beltBodyEntity.getIconUrl()).into(ivIcon);
            tvPriceTitle.setText(beltBodyEntity.getResaleText());
            int realPrice = beltBodyEntity.getResale();//实际价格
            String price = beltBodyEntity.getPrice();//原价

            // This text replaces the one set just above; the currency sign ends the title so the
            // amount can sit in its own view.
            tvPriceTitle.setText(beltBodyEntity.getResaleText() + "  ¥");
            // The resale amount is an int, so it is shown without decimals.
            tvPrice.setText(realPrice + "");
            // With no original price the view keeps whatever text its layout gives it.
            if (!TextUtils.isEmpty(price)) {
                String strOriginalPrice = beltBodyEntity.getPriceText() + "  ¥";
                SpannableString spOriginalPrice = new SpannableString(strOriginalPrice + price);
                // The strike starts one char before the end of the prefix, at the currency sign:
                // prefix "原价  ¥" has length 5, so with price "399" the span runs 4..8 and strikes
                // "¥399" while the label stays plain.
                spOriginalPrice.setSpan(new StrikethroughSpan(), strOriginalPrice.length() - 1, spOriginalPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                original_price.setText(spOriginalPrice);
            }

            //剩余活动名额
            setRemainQuota(tvCourseNumber, textColor, beltBodyEntity.getLeftNum());
            setActivityLabel(tvActivityLabel, beltBodyEntity, grayTextColor);
            // Countdown badges here are white on a tan background; both colors must be set before
            // startCountdown because every tick reads them.
            countdownTextColor = Color.WHITE;
            countdownBgColor = Color.parseColor("#DCA36B");
            startCountdown(beltBodyEntity);

        }
    }


    /**
     * 限时抢购
     *
     * @param view
     * @param beltBodyEntity
     */
    private void setFlashSaleData(View view, BeltEntity.BeltBodyEntity beltBodyEntity) {
        // Same layout and steps as the old-student banner, but every text uses one light color on
        // a pink background, the label falls back to deep red, and the countdown badges invert to
        // deep red text on the light color.
        ImageView ivBg = view.findViewById(R.id.iv_xesmall_detail_belt_bg);//背景
        ImageView ivIcon = view.findViewById(R.id.iv_xesmall_detail_belt_icon);//闹钟图标
        TextView tvPriceTitle = view.findViewById(R.id.tv_xesmall_detail_belt_price_title);//老生专享：xxx ￥
        TextView tvPrice = view.findViewById(R.id.tv_xesmall_detail_belt_price);//价格
        TextView original_price = view.findViewById(R.id.tv_xesmall_detail_belt_original_price);//原价
        TextView tvActivityLabel = view.findViewById(R.id.tv_xesmall_detail_belt_activity_label);//活动标签
        TextView tvCourseNumber = view.findViewById(R.id.tv_xesmall_detail_belt_remain_quota);//剩余名额
        tvCountdown = view.findViewById(R.id.tv_xesmall_detail_belt_countdown);//倒计时
        tvCountdownDay = view.findViewById(R.id.tv_xesmall_detail_belt_countdown_day);//倒计时天数
        ivBg.setBackgroundColor(Color.parseColor("#FFD6D5"));
        int color = mContext.getColor(R.color.COLOR_FFF2D7);
        tvPriceTitle.setTextColor(color);
        tvPrice.setTextColor(color);
        original_price.setTextColor(color);
        tvCourseNumber.setTextColor(color);
        tvCountdown.setTextColor(color);
        tvCountdownDay.setTextColor(color);

        if (beltBodyEntity != null) {
            ImageLoader.with(mContext).load(beltBodyEntity.getBgUrl()).into(ivBg);
            ImageLoader.with(mContext).load(beltBodyEntity.getIconUrl()).into(ivIcon);


            tvPriceTitle.setText(beltBodyEntity.getResaleText() + "  ¥");
            int realPrice = beltBodyEntity.getResale();
            String price = beltBodyEntity.getPrice();

            tvPrice.setText(realPrice + "");
            if (!TextUtils.isEmpty(price)) {
                String strOriginalPrice = beltBodyEntity.getPriceText() + "  ¥";
                SpannableString spOriginalPrice = new SpannableString(strOriginalPrice + price);
                spOriginalPrice.setSpan(new StrikethroughSpan(), strOriginalPrice.length() - 1, spOriginalPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                original_price.setText(spOriginalPrice);
            }

            //剩余活动名额
            setRemainQuota(tvCourseNumber, color, beltBodyEntity.getLeftNum());
            setActivityLabel(tvActivityLabel, beltBodyEntity, mContext.getColor(R.color.COLOR_CF0400));


            // Set before startCountdown so the first tick already draws with these colors.
            countdownTextColor = mContext.getColor(R.color.COLOR_CF0400);
            countdownBgColor = color;
            startCountdown(beltBodyEntity);
        }
    }

    /**
     * Draws only the first label, as a rounded badge image; it returns early when the list is
     * empty or that label's text is empty, leaving the view unchanged.
     */
    private void setActivityLabel(TextView tvActivityLabel, BeltEntity.BeltBodyEntity beltBodyEntity, int color) {
        if (XesEmptyUtils.isEmpty(beltBodyEntity.getLabelList())) {
            return;
        }
        // Carrier text: the badge image replaces its first two chars and the trailing space keeps
        // a gap after the badge.
        String tag = "xk ";
        try {
            BeltEntity.LabelEntity labelEntity = beltBodyEntity.getLabelList().get(0);
            if (TextUtils.isEmpty(labelEntity.getText())) {
                return;
            }
            // A label's own background color overrides the passed fallback; a string
            // Color.parseColor cannot read throws, the catch below absorbs it, and the label is
            // then not set.
            if (!TextUtils.isEmpty(labelEntity.getBgColor())) {
                color = Color.parseColor(labelEntity.getBgColor());
            }
            XesDrawableUtils.DrawProperty drawProperty = XesDrawableUtils.createDrawProperty();
            drawProperty.setLabelText(labelEntity.getText());
            drawProperty.setLabelBackgroundColor(color);
            drawProperty.setLabelTextColor(mContext.getColor(R.color.white));
            drawProperty.setLabelCornerRadius(XesDensityUtils.dp2px(15));
            drawProperty.setLabelTextWidth(13);
            Drawable drawable = XesDrawableUtils.createDrawable(drawProperty);
            CenterAlignImageSpan centerAlignImageSpan = new CenterAlignImageSpan(drawable);
            SpannableString ssText = new SpannableString(tag);
            ssText.setSpan(centerAlignImageSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvActivityLabel.setText(ssText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Remaining ms = (end time − server time) × 1000, both given as second strings, minus the real
     * time passed since bind. Example: end 1000 and server 400 give 600000 ms; if 100 s passed
     * since onBindData, the timer runs 500000 ms.
     */
    private void startCountdown(BeltEntity.BeltBodyEntity beltBodyEntity) {
        // Cancelled first so a rebind or onStart never leaves two timers ticking into the same
        // views.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        long realTime = 0;
        try {
            long entTime = Long.parseLong(beltBodyEntity.geteTime()) * 1000;
            long serverTime = Long.parseLong(beltBodyEntity.getServerTime()) * 1000;
            realTime = entTime - serverTime - (SystemClock.elapsedRealtime() - elapsedRealtime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Expired or unparsable times leave realTime at 0 or below, so no timer starts and the
        // countdown views keep their last text.
        if (realTime <= 0) {
            return;
        }
        // Ticks once a second; onFinish does nothing, so the last drawn value stays on screen.
        mCountDownTimer = new XesSafeCountDownTimer(realTime, 1000) {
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
     * The prefix "仅剩 " is three chars, so the number spans 3..3+length and gets 15dp size and the
     * given color; "12" gives "仅剩 12 个名额" with both spans over 3..5. An empty count clears the
     * view.
     */
    private void setRemainQuota(TextView tvCourseNumber, int color, String number) {
        if (!TextUtils.isEmpty(number)) {
            String left_number = "仅剩 " + number + " 个名额";
            SpannableString spl_uranium_real_price_text = new SpannableString(left_number);
            AbsoluteSizeSpan absoluteSizeSpanPrice = new AbsoluteSizeSpan(XesDensityUtils.dp2px(15));
            ForegroundColorSpan foregroundColorSpanPrice = new ForegroundColorSpan(color);
            spl_uranium_real_price_text.setSpan(absoluteSizeSpanPrice, 3, 3 + number.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spl_uranium_real_price_text.setSpan(foregroundColorSpanPrice, 3, 3 + number.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvCourseNumber.setText(spl_uranium_real_price_text);
        } else {
            tvCourseNumber.setText("");
        }
    }

    @Override
    public void onBindData(View itemView, BeltEntity beltEntity, int position) {
        // Each call rebuilds the belt from scratch; rows are added in list order, null items are
        // skipped and items of any other class are ignored.
        List<BeltEntity.ItemBeanEntity> itemList = beltEntity.getItemList();
        int size = itemList.size();
        llContainer.removeAllViews();
        for (int i = 0; i < size; i++) {
            BeltEntity.ItemBeanEntity item = itemList.get(i);
            if (item == null) {
                continue;
            }
            if (item instanceof BeltEntity.BeltBodyEntity) {
                BeltEntity.BeltBodyEntity beltBodyEntity = (BeltEntity.BeltBodyEntity) item;
                // Each belt-body item overwrites the stored item and bind time, so with several
                // only the last one drives onStart.
                mBeltBodyEntity = beltBodyEntity;
                elapsedRealtime = SystemClock.elapsedRealtime();
                int type = beltBodyEntity.getType();
                View view = null;
                switch (type) {
                    case TYPE_COMING_EVENT:
                        // The upcoming banner has its own layout; both sale types share the
                        // flash-sale layout and differ only in the data setter.
                        view = View.inflate(mContext, R.layout.controller_belt_xesmall_detail_coming_sale, null);
                        setComingEventData(view, beltBodyEntity);
                        break;
                    case TYPE_OLD_STUDENT:
                        view = View.inflate(mContext, R.layout.controller_belt_xesmall_detail_flash_sale, null);
                        setOldStudentData(view, beltBodyEntity);
                        break;
                    case TYPE_FLASH_SALE:
                        view = View.inflate(mContext, R.layout.controller_belt_xesmall_detail_flash_sale, null);
                        setFlashSaleData(view, beltBodyEntity);
                        break;
                }
                // 未知类型不添加视图
                if (view == null) {
                    continue;
                }
                llContainer.addView(view);
            } else if (item instanceof BeltEntity.PriceEntity) {
                // The price row shows the resale price and quota description exactly as given,
                // with no formatting.
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_course_detail_belt_price
                        , llContainer, false);
                DINCondBoldTextView prodictPrice = view.findViewById(R.id.tv_xesmall_detail_belt_price_part_price);
                TextView liveLeftNum = view.findViewById(R.id.tv_xesmall_detail_belt_price_part_remain_quota);
                BeltEntity.PriceEntity priceEntity = (BeltEntity.PriceEntity) item;
                prodictPrice.setText(priceEntity.getResalePrice());
                liveLeftNum.setText(priceEntity.getNumDesc());//名額
                llContainer.addView(view);
            } else if (item instanceof BeltEntity.CouponEntity) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_course_detail_belt_coupon, llContainer, false);
                LinearLayout llCouponList = view.findViewById(R.id.ll_course_detail_belt_coupon_label);
                TextView tvGetCouponLogo = view.findViewById(R.id.tv_course_detail_belt_coupon_get_logo);
                BeltEntity.CouponEntity couponEntity = (BeltEntity.CouponEntity) item;
                setCouponInfo(llCouponList, couponEntity, tvGetCouponLogo);
                llContainer.addView(view);
                // The coupon list opens from onLoginClick, after the base implementation of
                // onLoginClick has run.
                view.setOnClickListener(new LoginClickListener() {
                    @Override
                    public void onLoginClick(View v) {
                        super.onLoginClick(v);
                        showCouponListPager();
                    }
                });
            }
        }
        // buryShow is called once per bind, after all rows are added.
        buryShow(beltEntity);
    }

    @Override
    public Map<String, Object> getExtraShowParams(TemplateEntity templateEntity) {
        // promotion_id is added when course data exists; the belt type is added only when the
        // first item is a belt-body item. Any exception, such as an empty list, is swallowed and
        // the map built so far is returned.
        Map<String, Object> params = new HashMap<>();
        if (mCourseDetailMallEntity != null && mCourseDetailMallEntity.getCourseMsg() != null) {
            params.put("promotion_id", mCourseDetailMallEntity.getCourseMsg().getPromotionId());
        }
        try {
            BeltEntity beltEntity = (BeltEntity) templateEntity;
            BeltEntity.ItemBeanEntity itemBeanEntity = beltEntity.getItemList().get(0);

            if (itemBeanEntity instanceof BeltEntity.BeltBodyEntity) {
                BeltEntity.BeltBodyEntity beltBodyEntity = (BeltEntity.BeltBodyEntity) itemBeanEntity;
                params.put("dacuyaodai", beltBodyEntity.getType());
            }

        } catch (Exception e) {

        }
        return params;
    }

    /**
     * The button text is set even when there are no coupons; then one outlined red tag is added
     * per coupon with a non-empty title, in list order.
     */
    private void setCouponInfo(LinearLayout llCouponList, BeltEntity.CouponEntity couponEntity, TextView tvGetCouponLogo) {
        tvGetCouponLogo.setText(couponEntity.getButtonText());
        List<BeltEntity.CouponItem> couponList = couponEntity.getCouponList();
        if (couponList == null || couponList.size() == 0) {
            return;
        }
        int color = Color.parseColor("#E02727");
        for (BeltEntity.CouponItem item : couponList) {
            String couponName = item.getTitle();
            if (TextUtils.isEmpty(couponName)) {
                continue;
            }
            TextView couponTag = new TextView(mContext);
            couponTag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            couponTag.setPadding(XesDensityUtils.dp2px(4), XesDensityUtils.dp2px(2), XesDensityUtils.dp2px(4), XesDensityUtils.dp2px(2));
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Only a tag placed after an existing child gets the 8dp left gap, so the first tag
            // sits flush.
            if (llCouponList.getChildCount() > 0) {
                param.setMargins(XesDensityUtils.dp2px(8), 0, 0, 0);
            }
            param.gravity = Gravity.CENTER;
            couponTag.setLayoutParams(param);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setStroke(XesDensityUtils.dp2px(0.5f), color);
            gradientDrawable.setCornerRadius(XesDensityUtils.dp2px(2));
            couponTag.setBackground(gradientDrawable);//背景描边宽 0.5dp,描边颜色
            couponTag.setTextColor(color);
            couponTag.setIncludeFontPadding(false);
            couponTag.setElegantTextHeight(true);
            couponTag.setText(couponName);
            llCouponList.addView(couponTag);
        }
    }

    /**
     * Does nothing without course data; otherwise it passes course id, grade id, subject id and
     * the business type name to CouponListPager, in that order, and keeps no reference to it.
     */
    public void showCouponListPager() {
        if (mCourseDetailMallEntity != null && mCourseDetailMallEntity.getCourseMsg() != null) {
            String courseId = mCourseDetailMallEntity.getCourseMsg().getCourseId();
            String subjectId = mCourseDetailMallEntity.getCourseMsg().getSubjectId();
            String gradeId = mCourseDetailMallEntity.getCourseMsg().getGradeId();
            mCourseDetailMallEntity.getCourseMsg().getCourseType();
            new CouponListPager(mContext,
                    courseId, gradeId, subjectId, getBizType());
        }

    }

    @Override
    public void onStart() {
        // Types above 1, the two sale banners, are the ones with countdown views; the restart
        // recomputes remaining time from the bind-time clock, so time spent stopped is deducted.
        if (mBeltBodyEntity != null && mBeltBodyEntity.getType() > 1) {
            startCountdown(mBeltBodyEntity);
        }
    }

    /**
     * Skips when no sale banner has been bound or the container is off screen. Example: 90061000
     * ms gives 90061 s = 1 day (86400 s) + 3661 s, so 1 h, 1 min, 1 s; the day view shows "1天" and
     * the badges show 01 : 01 : 01.
     */
    private void updateTime(long millisUntilFinished) {
        if (tvCountdown == null || !llContainer.isAttachedToWindow()) {
            return;
        }
        // Integer division already truncates, so the floor calls leave the values unchanged and
        // partial seconds are dropped.
        int nSec = (int) (millisUntilFinished / 1000);
        long nDay = (long) Math.floor(nSec / (60 * 60 * 24));
        long nHour = (long) Math.floor(nSec % (60 * 60 * 24) / (60 * 60));
        long nMin = (long) Math.floor((nSec % (60 * 60 * 24)) % (60 * 60) / 60);
        long nSecond = (long) Math.floor(((nSec % (60 * 60 * 24)) % (60 * 60)) % 60);
        // Days go to their own view as text; hours stay below 24 because whole days are removed
        // first.
        tvCountdownDay.setText(nDay + "天");//倒计时天数
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Each unit is drawn as a zero-padded badge image with the shared colors, 2dp corners and
        // 12 text size.
        XesDrawableUtils.DrawProperty drawProperty = XesDrawableUtils.createDrawProperty();
        drawProperty.setLabelText(String.format("%02d", nHour));
        drawProperty.setLabelBackgroundColor(countdownBgColor);
        drawProperty.setLabelTextColor(countdownTextColor);
        drawProperty.setLabelCornerRadius(XesDensityUtils.dp2px(2));
        drawProperty.setLabelTextWidth(9);
        drawProperty.setLabelTextSize(12);
        Drawable drawable = XesDrawableUtils.createDrawable(drawProperty);
        CenterAlignImageSpan centerAlignImageSpan1 = new CenterAlignImageSpan(drawable);
        // "11" is only a carrier: the badge span covers both chars, so the shown two-digit value
        // comes from the drawable, not the text.
        SpannableString hourSpan = new SpannableString("11");
        hourSpan.setSpan(centerAlignImageSpan1, 0, hourSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(hourSpan);
        // Separators stay plain text between the badges.
        builder.append(" : ");

        XesDrawableUtils.DrawProperty drawProperty1 = XesDrawableUtils.createDrawProperty();
        drawProperty1.setLabelText(String.format("%02d", nMin));
        drawProperty1.setLabelBackgroundColor(countdownBgColor);
        drawProperty1.setLabelTextColor(countdownTextColor);
        drawProperty1.setLabelCornerRadius(XesDensityUtils.dp2px(2));
        drawProperty1.setLabelTextWidth(9);
        drawProperty1.setLabelTextSize(12);
        Drawable drawable1 = XesDrawableUtils.createDrawable(drawProperty1);
        CenterAlignImageSpan centerAlignImageSpan2 = new CenterAlignImageSpan(drawable1);
        SpannableString minuteSpan = new SpannableString("11");
        minuteSpan.setSpan(centerAlignImageSpan2, 0, minuteSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(minuteSpan);
        builder.append(" : ");


        XesDrawableUtils.DrawProperty drawProperty3 = XesDrawableUtils.createDrawProperty();
        drawProperty3.setLabelText(String.format("%02d", nSecond));
        drawProperty3.setLabelBackgroundColor(countdownBgColor);
        drawProperty3.setLabelTextColor(countdownTextColor);
        drawProperty3.setLabelCornerRadius(XesDensityUtils.dp2px(2));
        drawProperty3.setLabelTextWidth(9);
        drawProperty3.setLabelTextSize(12);
        Drawable drawable3 = XesDrawableUtils.createDrawable(drawProperty3);
        CenterAlignImageSpan centerAlignImageSpan3 = new CenterAlignImageSpan(drawable3);
        SpannableString secondSpan = new SpannableString("11");
        secondSpan.setSpan(centerAlignImageSpan3, 0, secondSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(secondSpan);
        tvCountdown.setText(builder);

    }

    @Override
    public void onViewAttachedToWindow(BeltEntity entity, int position, int pageStatus) {
        super.onViewAttachedToWindow(entity, position, pageStatus);
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
    }

    @Override
    public void onStop() {
        // The cancelled timer is never resumed; onStart builds a new one through startCountdown.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * Converts the course type to its name through CourseTypeConvert; without course data an empty
     * string is converted instead.
     */
    private String getBizType() {
        String type = "";
        if (mCourseDetailMallEntity != null && mCourseDetailMallEntity.getCourseMsg() != null) {
            type = "" + mCourseDetailMallEntity.getCourseMsg().getCourseType();
        }
        return CourseTypeConvert.getCourseTypeNameByCourseType(type);
    }
}
