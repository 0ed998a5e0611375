/*
 * Shows a promotional strip on a course detail page, built from a CourseDetailEntity.
 * setActivityData reads the belt entity's type, inflates the matching layout through setViewType
 * and initView, then fills it with one of the three set...Data methods, which set prices,
 * remaining quota, coupon labels and an activity label. For the old-student and flash-sale types,
 * a XesSafeCountDownTimer ticks once a second and updateTime redraws the remaining time as rounded
 * label images inside a TextView. The timer reads the stored course entity, the elapsedRealtime
 * baseline and the two countdown colours; onStop, onStart and detaching from the window cancel or
 * restart it.
 */
package com.evrirex.parentsmeeting.modules.xesmall.widget;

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
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrirex.lib.frameutils.image.XesDrawableUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.time.XesSafeCountDownTimer;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ActivityBeltEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CouponListEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CouponModuleEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.ui.widget.CenterAlignImageSpan;

import java.util.List;

/**
 * The three TYPE_ constants are matched against ActivityBeltEntity.getType(); any other value
 * inflates nothing and fills nothing.
 */
public class ActivityBeltLayout extends ConstraintLayout {
    public final static int TYPE_COMING_EVENT = 1;
    public final static int TYPE_OLD_STUDENT = 2;
    public final static int TYPE_FLASH_SALE = 3;
    private Context mContext;

    /**
     * Countdown views are looked up only by the old-student and flash-sale fill methods, so they
     * stay null for the coming-event type and updateTime then returns at once.
     */
    private TextView tvCountdown;
    private TextView tvCountdownDay;

    private int mViewType;
    private OnShowCouponClickListener mCouponClickListener;
    private CourseDetailEntity mCourseDetailEntity;
    /**
     * Baseline from SystemClock.elapsedRealtime() taken when data is set. startCountdown subtracts
     * the time passed since then from the server-based remaining time, so a restart from onStart
     * still counts down correctly.
     */
    private long elapsedRealtime;

    private XesSafeCountDownTimer mCountDownTimer;

    /**
     * Set by the fill method before startCountdown is called, because updateTime reads both values
     * on every tick.
     */
    private int countdownTextColor;
    private int countdownBgColor;

    public ActivityBeltLayout(Context context) {
        super(context);
        mContext = context;
    }

    public ActivityBeltLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public ActivityBeltLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    /**
     * Stores the type and rebuilds the child views, so it must run before any set...Data method
     * calls findViewById.
     */
    private void setViewType(int viewType) {
        mViewType = viewType;
        initView(getContext());
    }

    /**
     * Clears earlier children first, so calling setActivityData again replaces the old layout
     * instead of stacking a second one.
     */
    private void initView(Context context) {
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        if (inflater == null) {
            Loger.w("inflater==null");
            return;
        }
        View contentView = null;
        // Old-student and flash-sale share one layout; their fill methods tell them apart only by
        // colours and which images are loaded.
        switch (mViewType) {
            case TYPE_COMING_EVENT:
                // With a root and attachToRoot true, inflate returns this view itself, so
                // contentView is null only when the type matched no case.
                contentView = inflater.inflate(R.layout.layout_xesmall_detail_coming_sale, this, true);
                break;
            case TYPE_OLD_STUDENT:
                contentView = inflater.inflate(R.layout.layout_xesmall_detail_flash_sale, this, true);
                break;
            case TYPE_FLASH_SALE:
                contentView = inflater.inflate(R.layout.layout_xesmall_detail_flash_sale, this, true);
                break;
            default:
                break;
        }
        if (contentView == null) {
            Loger.w("contentView==null");
            return;
        }
    }

    public void setCouponClickListener(OnShowCouponClickListener couponClickListener) {
        mCouponClickListener = couponClickListener;
    }

    /**
     * Entry point. A null entity is stored and ignored; a missing belt entity hides the whole
     * strip. Otherwise the strip is shown, rebuilt for the type and filled.
     */
    public void setActivityData(final CourseDetailEntity courseDetailEntity) {
        mCourseDetailEntity = courseDetailEntity;
        if (courseDetailEntity == null) {
            return;
        }
        // Captured before any countdown starts so the server-to-device time offset is measured
        // from the moment the data arrived.
        elapsedRealtime = SystemClock.elapsedRealtime();
        ActivityBeltEntity activityBeltEntity = mCourseDetailEntity.getActivityBeltEntity();
        if (activityBeltEntity == null) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        int type = activityBeltEntity.getType();
        setViewType(type);
        switch (type) {
            case TYPE_COMING_EVENT:
                setComingEventData();
                break;
            case TYPE_OLD_STUDENT:
                setOldStudentData();
                break;
            case TYPE_FLASH_SALE:
                setFlashSaleData();
                break;
            default:
                break;
        }
    }

    /**
     * Cancels any running timer first so repeated calls never leave two timers updating the same
     * views.
     */
    private void startCountdown() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        if (mCourseDetailEntity == null || mCourseDetailEntity.getActivityBeltEntity() == null) {
            return;
        }
        ActivityBeltEntity activityBeltEntity = mCourseDetailEntity.getActivityBeltEntity();
        long l = 0;
        try {
            // End time and server time are treated as seconds and turned into milliseconds.
            // Example: eTime 1000 and serverTime 400 give 600000 ms; if 5000 ms have passed since
            // setActivityData, l becomes 595000.
            l = Long.parseLong(activityBeltEntity.geteTime()) * 1000
                    - Long.parseLong(activityBeltEntity.getServerTime()) * 1000;
            long elapsedRealtime1 = SystemClock.elapsedRealtime();
            l -= (elapsedRealtime1 - elapsedRealtime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An end time already reached, or unreadable times, leave the countdown text as it is and
        // start no timer.
        if (l <= 0) {
            return;
        }
        mCountDownTimer = new XesSafeCountDownTimer(l, 1000) {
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
     * Splits the remaining milliseconds into days, hours, minutes and seconds with integer
     * arithmetic. Example: 90061000 ms gives 90061 s, then 1 day, 3661 s left, 1 hour, 61 s left,
     * 1 minute and 1 second. Days go to their own view, so hours always stay within 0 to 23.
     */
    private void updateTime(long timestamp) {
        // Skips drawing while detached or when the countdown views were never looked up for this
        // type.
        if (tvCountdown == null || !isAttachedToWindow()) {
            return;
        }
        int second = (int) (timestamp / 1000);
        long day = (long) Math.floor(second / (24 * 3600));//天
        long hour = (long) Math.floor((second % (24 * 3600)) / 3600);//时
        long minute = (long) Math.floor((second % (24 * 3600) % 3600) / 60);//分
        long second1 = (long) Math.floor((second % (24 * 3600) % 3600) % 60);//秒
        tvCountdownDay.setText(day + "天");

        // Both values are in sp and passed to XesDrawableUtils for each label: width 9 and text
        // size 12.
        int textWidth = 9;//sp
        int textSize = 12;//sp

        SpannableStringBuilder spannableString = new SpannableStringBuilder();

        XesDrawableUtils.DrawProperty hourProperty = XesDrawableUtils.createDrawProperty();
        // Zero-padded to two digits, so 5 hours shows as 05.
        hourProperty.setLabelText(String.format("%02d", hour));
        hourProperty.setLabelBackgroundColor(countdownBgColor);
        hourProperty.setLabelTextColor(countdownTextColor);
        hourProperty.setLabelCornerRadius(XesDensityUtils.dp2px(2));
        hourProperty.setLabelTextWidth(textWidth);
        hourProperty.setLabelTextSize(textSize);
        Drawable createDrawable = XesDrawableUtils.createDrawable(hourProperty);
        CenterAlignImageSpan centerAlignImageSpan = new CenterAlignImageSpan(createDrawable);
        // The two characters only hold the place of the image span, which covers them fully; only
        // the drawn label is visible.
        SpannableString spannableString1 = new SpannableString("11");
        spannableString1.setSpan(centerAlignImageSpan, 0, spannableString1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.append(spannableString1);
        // The plain " : " text between labels is not spanned, so it takes the TextView's own text
        // colour.
        spannableString.append(" : ");

        XesDrawableUtils.DrawProperty minuteProperty = XesDrawableUtils.createDrawProperty();
        minuteProperty.setLabelText(String.format("%02d", minute));
        minuteProperty.setLabelBackgroundColor(countdownBgColor);
        minuteProperty.setLabelTextColor(countdownTextColor);
        minuteProperty.setLabelCornerRadius(XesDensityUtils.dp2px(2));
        minuteProperty.setLabelTextWidth(textWidth);
        minuteProperty.setLabelTextSize(textSize);
        Drawable minuteDrawable = XesDrawableUtils.createDrawable(minuteProperty);
        CenterAlignImageSpan minuteSpan = new CenterAlignImageSpan(minuteDrawable);
        SpannableString minuteSpannable = new SpannableString("11");
        minuteSpannable.setSpan(minuteSpan, 0, minuteSpannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.append(minuteSpannable);
        spannableString.append(" : ");

        XesDrawableUtils.DrawProperty secondProperty = XesDrawableUtils.createDrawProperty();
        secondProperty.setLabelText(String.format("%02d", second1));
        secondProperty.setLabelBackgroundColor(countdownBgColor);
        secondProperty.setLabelTextColor(countdownTextColor);
        secondProperty.setLabelCornerRadius(XesDensityUtils.dp2px(2));
        secondProperty.setLabelTextWidth(textWidth);
        secondProperty.setLabelTextSize(textSize);
        Drawable secondDrawable = XesDrawableUtils.createDrawable(secondProperty);
        CenterAlignImageSpan secondSpan = new CenterAlignImageSpan(secondDrawable);
        SpannableString secondSpannable = new SpannableString("11");
        secondSpannable.setSpan(secondSpan, 0, secondSpannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.append(secondSpannable);

        // Each tick builds a new SpannableStringBuilder and new drawables rather than reusing the
        // previous ones.
        tvCountdown.setText(spannableString);
    }

    /**
     * Fills the coming-event layout: background, icon and time-range images load from URLs, and
     * the price comes from the course price entity rather than from the belt entity.
     */
    private void setComingEventData() {
        ImageView ivBg = (ImageView) findViewById(R.id.iv_xesmall_detail_belt_bg);
        ImageView ivIcon = (ImageView) findViewById(R.id.iv_xesmall_detail_belt_icon);
        ImageView ivRange = (ImageView) findViewById(R.id.iv_xesmall_detail_belt_range);
        TextView tvDesc = (TextView) findViewById(R.id.tv_xesmall_detail_belt_desc);
        TextView tvPrice = (TextView) findViewById(R.id.tv_xesmall_detail_belt_price);
        TextView tvRemainQuota = (TextView) findViewById(R.id.tv_xesmall_detail_belt_remain_quota);

        ActivityBeltEntity activityBeltEntity = mCourseDetailEntity.getActivityBeltEntity();

        if (activityBeltEntity != null) {
            ImageLoader.with(mContext).load(activityBeltEntity.getBgUrl()).into(ivBg);
            ImageLoader.with(mContext).load(activityBeltEntity.getIconUrl()).into(ivIcon);
            // The time range is loaded as an image into ivRange, not set as text.
            ImageLoader.with(mContext).load(activityBeltEntity.getTimeRange()).into(ivRange);
            tvDesc.setText(activityBeltEntity.getDesc());
        }

        CourseDetailEntity.PriceEntity priceEntity = mCourseDetailEntity.getPriceEntity();
        if (priceEntity != null) {
            int resale = priceEntity.getResale();
            // Example: resale 199 gives "¥199", with only the currency sign at 60 percent size.
            SpannableString spannableString = new SpannableString("¥" + resale);
            spannableString.setSpan(new RelativeSizeSpan(0.6f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPrice.setText(spannableString);
        }
        // An empty quota description clears the view, so text from an earlier binding does not
        // remain.
        String numDesc = mCourseDetailEntity.getNumDesc();
        if (!TextUtils.isEmpty(numDesc)) {
            tvRemainQuota.setText(numDesc);
        } else {
            tvRemainQuota.setText("");
        }
    }

    /**
     * Fills the shared layout with a fixed light background colour and red or brown text. Unlike
     * the flash-sale version it loads no background image URL.
     */
    private void setOldStudentData() {
        ImageView ivBg = (ImageView) findViewById(R.id.iv_xesmall_detail_belt_bg);
        ImageView ivIcon = (ImageView) findViewById(R.id.iv_xesmall_detail_belt_icon);
        TextView tvPriceTitle = (TextView) findViewById(R.id.tv_xesmall_detail_belt_price_title);
        TextView tvPrice = (TextView) findViewById(R.id.tv_xesmall_detail_belt_price);
        TextView tvOriginalPrice = (TextView) findViewById(R.id.tv_xesmall_detail_belt_original_price);
        TextView tvActivityLabel = (TextView) findViewById(R.id.tv_xesmall_detail_belt_activity_label);
        TextView tvRemainQuota = (TextView) findViewById(R.id.tv_xesmall_detail_belt_remain_quota);
        tvCountdown = (TextView) findViewById(R.id.tv_xesmall_detail_belt_countdown);
        tvCountdownDay = (TextView) findViewById(R.id.tv_xesmall_detail_belt_countdown_day);
        TextView tvGetCoupon = (TextView) findViewById(R.id.tv_xesmall_detail_belt_get_coupon);
        LinearLayout llCoupon = (LinearLayout) findViewById(R.id.ll_xesmall_detail_belt_coupon);
        LinearLayout llCouponLabel = (LinearLayout) findViewById(R.id.ll_xesmall_detail_coupon_label);

        ivBg.setBackgroundColor(Color.parseColor("#FFF1D6"));
        int txtColorRed = mContext.getColor(R.color.COLOR_E02727);
        int txtColorBrown = mContext.getColor(R.color.COLOR_B26A22);
        tvPriceTitle.setTextColor(txtColorRed);
        tvPrice.setTextColor(txtColorRed);
        tvOriginalPrice.setTextColor(txtColorBrown);
        tvRemainQuota.setTextColor(txtColorBrown);
        tvCountdown.setTextColor(txtColorBrown);
        tvCountdownDay.setTextColor(txtColorBrown);

        ActivityBeltEntity activityBeltEntity = mCourseDetailEntity.getActivityBeltEntity();

        if (activityBeltEntity != null) {
            ImageLoader.with(mContext).load(activityBeltEntity.getIconUrl()).into(ivIcon);
            // This text is replaced a few lines down by the same title with "  ¥" appended.
            tvPriceTitle.setText(activityBeltEntity.getResaleText());

            int resale = activityBeltEntity.getResale();//秒杀价
            int price = activityBeltEntity.getPrice();
            tvPriceTitle.setText(activityBeltEntity.getResaleText() + "  ¥");
            tvPrice.setText(resale + "");
            // The strikethrough starts at offset 3 and runs to the end, so the first three
            // characters of the price text are not struck.
            SpannableString priceSpannable = new SpannableString(activityBeltEntity.getPriceText() + "  ¥" + price);
            priceSpannable.setSpan(new StrikethroughSpan(), 3, priceSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvOriginalPrice.setText(priceSpannable);

            // Quota digits take the red colour, while the rest of that text keeps the brown set
            // above.
            setRemainQuota(tvRemainQuota, txtColorRed);
            setCouponInfo(llCoupon, llCouponLabel, tvGetCoupon);
            setActivityLabel(tvActivityLabel, activityBeltEntity, txtColorBrown);

            // White digits on a tan label for this type; both must be set before startCountdown,
            // whose ticks read them.
            countdownTextColor = Color.WHITE;
            countdownBgColor = Color.parseColor("#DCA36B");
            startCountdown();
        }
    }

    /**
     * Same structure as setOldStudentData, but every text uses one light colour and the background
     * image URL is loaded on top of a fixed pink fill.
     */
    private void setFlashSaleData() {
        ImageView ivBg = (ImageView) findViewById(R.id.iv_xesmall_detail_belt_bg);
        ImageView ivIcon = (ImageView) findViewById(R.id.iv_xesmall_detail_belt_icon);
        TextView tvPriceTitle = (TextView) findViewById(R.id.tv_xesmall_detail_belt_price_title);
        TextView tvPrice = (TextView) findViewById(R.id.tv_xesmall_detail_belt_price);
        TextView tvOriginalPrice = (TextView) findViewById(R.id.tv_xesmall_detail_belt_original_price);
        TextView tvActivityLabel = (TextView) findViewById(R.id.tv_xesmall_detail_belt_activity_label);
        TextView tvRemainQuota = (TextView) findViewById(R.id.tv_xesmall_detail_belt_remain_quota);
        tvCountdown = (TextView) findViewById(R.id.tv_xesmall_detail_belt_countdown);
        tvCountdownDay = (TextView) findViewById(R.id.tv_xesmall_detail_belt_countdown_day);
        TextView tvGetCoupon = (TextView) findViewById(R.id.tv_xesmall_detail_belt_get_coupon);
        LinearLayout llCoupon = (LinearLayout) findViewById(R.id.ll_xesmall_detail_belt_coupon);
        LinearLayout llCouponLabel = (LinearLayout) findViewById(R.id.ll_xesmall_detail_coupon_label);

        ivBg.setBackgroundColor(Color.parseColor("#FFD6D5"));
        int txtColor = mContext.getColor(R.color.COLOR_FFF2D7);
        tvPriceTitle.setTextColor(txtColor);
        tvPrice.setTextColor(txtColor);
        tvOriginalPrice.setTextColor(txtColor);
        tvRemainQuota.setTextColor(txtColor);
        tvCountdown.setTextColor(txtColor);
        tvCountdownDay.setTextColor(txtColor);

        ActivityBeltEntity activityBeltEntity = mCourseDetailEntity.getActivityBeltEntity();

        if (activityBeltEntity != null) {
            ImageLoader.with(mContext).load(activityBeltEntity.getBgUrl()).into(ivBg);
            ImageLoader.with(mContext).load(activityBeltEntity.getIconUrl()).into(ivIcon);
            tvPriceTitle.setText(activityBeltEntity.getResaleText() + "  ¥");

            int resale = activityBeltEntity.getResale();//秒杀价
            int price = activityBeltEntity.getPrice();
            tvPrice.setText(resale + "");
            SpannableString priceSpannable = new SpannableString(activityBeltEntity.getPriceText() + "  ¥" + price);
            priceSpannable.setSpan(new StrikethroughSpan(), 3, priceSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvOriginalPrice.setText(priceSpannable);

            setRemainQuota(tvRemainQuota, txtColor);
            setCouponInfo(llCoupon, llCouponLabel, tvGetCoupon);
            // The activity label falls back to a fixed red background when the label entry has no
            // colour of its own.
            setActivityLabel(tvActivityLabel, activityBeltEntity, mContext.getColor(R.color.COLOR_CF0400));

            countdownTextColor = mContext.getColor(R.color.COLOR_CF0400);
            // The colours are reversed for the timer labels here: red digits drawn on the light
            // colour used for the other texts.
            countdownBgColor = txtColor;
            startCountdown();
        }
    }

    /**
     * Draws only the first label in the list as a rounded image inside the TextView. Nothing
     * changes when the list is empty or the first label has no text.
     */
    private void setActivityLabel(TextView tvActivityLabel, ActivityBeltEntity beltEntity, @ColorInt int backgroundColor) {
        if (XesEmptyUtils.isEmpty(beltEntity.getLabelList())) {
            return;
        }
        try {
            ActivityBeltEntity.LabelListBean bean = beltEntity.getLabelList().get(0);
            if (TextUtils.isEmpty(bean.getText())) {
                return;
            }
            // The label's own colour string wins when present. Color.parseColor throws on a string
            // it cannot read, and the catch below then leaves the TextView unchanged.
            backgroundColor = TextUtils.isEmpty(bean.getBgColor()) ? backgroundColor : Color.parseColor(bean.getBgColor());
            XesDrawableUtils.DrawProperty drawProperty = XesDrawableUtils.createDrawProperty();
            drawProperty.setLabelText(bean.getText());
            drawProperty.setLabelBackgroundColor(backgroundColor);
            drawProperty.setLabelTextColor(mContext.getColor(R.color.white));
            drawProperty.setLabelCornerRadius(XesDensityUtils.dp2px(15));
            drawProperty.setLabelTextWidth(13);
            Drawable createDrawable = XesDrawableUtils.createDrawable(drawProperty);
            CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(createDrawable);
            // The image span covers the first two characters, and the trailing space stays as real
            // text after the label.
            SpannableString spannableString = new SpannableString("xk ");
            spannableString.setSpan(imageSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvActivityLabel.setText(spannableString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the row of coupon title chips and wires the get-coupon click to the listener.
     */
    private void setCouponInfo(LinearLayout llCoupon, LinearLayout llCouponLabel, TextView tvGetCoupon) {
        if (mCourseDetailEntity == null) {
            llCoupon.setVisibility(View.GONE);
            return;
        }
        mCourseDetailEntity.getCourseID();
        CouponModuleEntity couponModule = mCourseDetailEntity.getCouponModule();
        if (couponModule == null) {
            llCoupon.setVisibility(View.GONE);
            return;
        }
        // This makes the whole belt visible, not llCoupon. llCoupon is only ever hidden in this
        // method.
        setVisibility(View.VISIBLE);
        // Old chips are removed before the early return on an empty list, so a rebinding with no
        // coupons leaves the row empty. The click listener below is then not set.
        llCouponLabel.removeAllViews();
        List<CouponListEntity> couponList = couponModule.getList();
        if (couponList == null || couponList.size() == 0) {
            return;
        }

        @ColorInt int defaultColor = Color.parseColor("#E02727");

        // Entries with an empty title are skipped without adding a view.
        for (CouponListEntity listEntity : couponList) {
            String title = listEntity.getTitle();
            if (TextUtils.isEmpty(title)) {
                continue;
            }
            TextView textView = new TextView(mContext);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            textView.setPadding(XesDensityUtils.dp2px(4), XesDensityUtils.dp2px(2), XesDensityUtils.dp2px(4), XesDensityUtils.dp2px(2));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only chips after the first added one get an 8 dp left gap. The count is of views
            // already added, so a skipped entry does not shift the gap.
            if (llCouponLabel.getChildCount() > 0) {
                layoutParams.setMargins(XesDensityUtils.dp2px(8), 0, 0, 0);
            }
            layoutParams.gravity = Gravity.CENTER;
            textView.setLayoutParams(layoutParams);
            GradientDrawable gradientDrawable = new GradientDrawable();//创建drawable
            // Each chip is an outlined rectangle with a 0.5 dp stroke in the same red as its text.
            gradientDrawable.setStroke(XesDensityUtils.dp2px(0.5f), defaultColor);
            gradientDrawable.setCornerRadius(XesDensityUtils.dp2px(2));
            textView.setBackground(gradientDrawable);
            textView.setTextColor(defaultColor);

            textView.setIncludeFontPadding(false);
            textView.setElegantTextHeight(true);
            textView.setText(title);

            llCouponLabel.addView(textView);
        }


        // The click is forwarded at click time, so a listener set after binding is still used.
        tvGetCoupon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCouponClickListener != null) {
                    mCouponClickListener.onShowCouponClick();
                }
            }
        });
    }

    /**
     * Builds text around the remaining count and enlarges and colours only the count. The prefix
     * plus its space is 3 characters, so the spans start at 3. Example: "12" is spanned from 3 to
     * 5.
     */
    private void setRemainQuota(TextView tvCourseNumber, @ColorInt int txtColor) {
        if (mCourseDetailEntity == null) {
            return;
        }
        String remainPeople = mCourseDetailEntity.getRemainPeople();
        if (!TextUtils.isEmpty(remainPeople)) {
            SpannableString numberContent = new SpannableString("仅剩 " + remainPeople + " 个名额");
            // AbsoluteSizeSpan with an int size takes pixels, so the 15 dp value is converted with
            // dp2px first.
            AbsoluteSizeSpan absoluteSizeSpan18 = new AbsoluteSizeSpan(XesDensityUtils.dp2px(15));
            ForegroundColorSpan colorRedSpan = new ForegroundColorSpan(txtColor);
            numberContent.setSpan(absoluteSizeSpan18, 3, remainPeople.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            numberContent.setSpan(colorRedSpan, 3, remainPeople.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvCourseNumber.setText(numberContent);
        } else {
            tvCourseNumber.setText("");
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Stops the timer when the view leaves the window so ticks no longer rebuild spans for a
     * detached view.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }

        super.onDetachedFromWindow();
    }

    /**
     * For the host to call when the page stops; the stored data is kept, so onStart can restart
     * the countdown.
     */
    public void onStop() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * Restarts only for types above 1, the two types with a countdown. startCountdown recomputes
     * the remaining time from the stored baseline instead of resuming the cancelled timer.
     */
    public void onStart() {
        if (mCourseDetailEntity == null || mCourseDetailEntity.getActivityBeltEntity() == null
                || mCourseDetailEntity.getActivityBeltEntity().getType() <= 1) {
            return;
        }
        startCountdown();
    }

    /**
     * Set through setCouponClickListener; called when the get-coupon text is tapped.
     */
    public interface OnShowCouponClickListener {
        void onShowCouponClick();
    }
}
