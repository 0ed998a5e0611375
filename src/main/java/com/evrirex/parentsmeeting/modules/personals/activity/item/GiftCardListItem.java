/*
 * Renders one gift card row and handles its two taps. updateViews records the current entity, logs
 * a show event, clears state left by a previous bind, then picks the text, colors, background and
 * used/expired stamp from the card's state. It also measures the introduction text against the
 * screen width to decide whether the expand arrow is needed. The use-now tap opens the card's
 * course list, and the arrow tap rotates the arrow and toggles the introduction between one line
 * and unlimited lines, storing the expanded flag on the entity; both listeners read
 * giftCardEntity, so they act on the entity bound last.
 */
package com.evrirex.parentsmeeting.modules.personals.activity.item;

import android.app.Activity;
import android.graphics.Rect;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.lib.framework.utils.ScreenUtils;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.personals.OtherModuleEnter;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.entity.GiftCardListEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;

public class GiftCardListItem implements AdapterItemInterface<GiftCardListEntity.GiftCardEntity> {

    private ImageView ivUsedLogoTag;
    private ImageView ivArrow;
    private FrameLayout flContainer;
    private TextView tvName;
    private TextView tvExpireOrTeacher;
    private TextView tvUserNow;
    private TextView tvIntroContent;
    private TextView tvLeastCount;
    private Activity context;
    private GiftCardListEntity.GiftCardEntity giftCardEntity;
    /**
     * Resolved once in the constructor: unuseTextColor colors the name of usable cards, and
     * usedTextColor colors used or expired ones.
     */
    private int unuseTextColor;
    private int usedTextColor;

    public GiftCardListItem(Activity context) {
        this.context = context;
        unuseTextColor = context.getResources().getColor(R.color.COLOR_FFFFFF);
        usedTextColor = context.getResources().getColor(R.color.COLOR_999999);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_giftcard;
    }

    @Override
    public void initViews(View view) {
        tvName = view.findViewById(R.id.tv_giftcard_name);
        tvExpireOrTeacher = view.findViewById(R.id.tv_giftcard_expire_or_teacher);
        tvUserNow = view.findViewById(R.id.tv_giftcard_use_now);
        tvIntroContent = view.findViewById(R.id.iv_giftcard_introduce_content);
        ivUsedLogoTag = view.findViewById(R.id.iv_giftcard_used_or_expire);
        flContainer = view.findViewById(R.id.fl_giftcard_container);
        ivArrow = view.findViewById(R.id.iv_giftcard_introduce_arrow);
        tvLeastCount = view.findViewById(R.id.tv_giftcard_least_count);
    }

    /**
     * Returns a recycled row to its collapsed state. clearAnimation drops the fill-after rotation
     * left by a previous arrow tap, and clearing the entity's show flag makes the next arrow tap
     * take the expand branch. It reads giftCardEntity, which is why updateViews assigns the entity
     * before calling it.
     */
    private void reset() {
        tvUserNow.setVisibility(View.GONE);
        ivUsedLogoTag.setVisibility(View.GONE);
        ivArrow.clearAnimation();
        ivArrow.setVisibility(View.GONE);
        giftCardEntity.setShow(false);
        tvIntroContent.setMaxLines(1);

    }

    @Override
    public void bindListener() {
        tvUserNow.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The null check covers a tap that arrives before any entity has been bound.
                if (giftCardEntity != null) {
                    XrsBury.clickBury(context.getResources().getString(R.string.me_click_05_14_001),giftCardEntity.getCardId());
                    OtherModuleEnter.intentToGiftCardCourseList(context, giftCardEntity.getCardBatchId(),
                            giftCardEntity.getUseStugcardId(), giftCardEntity.getProductCategory(), giftCardEntity.getCanUseCardNum(), 2);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        ivArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // isShow() true means the text is currently expanded.
                XrsBury.clickBury(context.getResources().getString(R.string.me_click_05_14_002),giftCardEntity.getCardId());
                Animation animation = null;
                // When expanded, the arrow rotates from 180 back to 0 degrees and the text
                // collapses to one line. setFillAfter keeps the final angle after the animation
                // ends, so the arrow stays pointing the new way.
                if (giftCardEntity.isShow()) { // 向下展开箭头
                    animation = new RotateAnimation(180f, 0f,
                            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    animation.setFillAfter(true);
                    view.startAnimation(animation);
                    tvIntroContent.setMaxLines(1);

                } else { // 向上收起箭头
                    // When collapsed, the arrow rotates from 0 to 180 degrees and the line limit
                    // is lifted so the whole introduction shows.
                    animation = new RotateAnimation(0f, 180f,
                            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    animation.setFillAfter(true);
                    view.startAnimation(animation);
                    tvIntroContent.setMaxLines(Integer.MAX_VALUE);
                }
                // The flag is flipped only after a branch has been chosen, so consecutive taps
                // alternate between expanding and collapsing.
                giftCardEntity.setShow(!giftCardEntity.isShow());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public void updateViews(GiftCardListEntity.GiftCardEntity entity, int position, Object object) {
        this.giftCardEntity = entity;
        XrsBury.showBury(context.getResources().getString(R.string.me_show_05_14_001),this.giftCardEntity.getUseStugcardId());
        reset();
        // The value -1 never reaches setBackgroundResource, because it is reassigned inside the
        // only branch that applies a stamp.
        int usedLogoRes = -1;
        String name = entity.getName();
        int usedOrNot = unuseTextColor;
        int bgRes = R.drawable.personal_giftcard_bg;
        String expireOrTeacher = getExpireDateStr(entity);
        // The span starts after the digits of the count, so the number keeps full size and the
        // rest of the formatted text shrinks to 40%. For example, a count of 12 gives a span
        // starting at index 2. This relies on the formatted string beginning with the count's
        // digits.
        if (entity.hasCanUseCardNum()) { // 有可使用次数
            String exchangeNumStr = String.valueOf(entity.getCanUseCardNum());
            String showName = getExchangeCount(entity);
            SpannableString sp = new SpannableString(showName);
            sp.setSpan(new RelativeSizeSpan(0.4f), exchangeNumStr.length(), showName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvLeastCount.setText(sp);
            tvLeastCount.setVisibility(View.VISIBLE);
        } else {
            tvLeastCount.setVisibility(View.GONE);
        }
        // An unused card shows the use-now button, while a used or expired card gets the stamp,
        // the used background and the grey name color. A card in none of these states keeps the
        // defaults, with the button and stamp already hidden by reset.
        if (entity.isUnused()) { // 未使用
            tvUserNow.setVisibility(View.VISIBLE);
        } else if (entity.isExpired() || entity.isUsed()) { // 已经过期或者使用完
            usedLogoRes = R.drawable.personals_list_yiguoqi_icon_normal;
            bgRes = R.drawable.personal_giftcard_used_bg;
            usedOrNot = usedTextColor;
            // Used is checked after the expired default, so a card that is both used and expired
            // shows the used stamp.
            if (entity.isUsed()) {
                usedLogoRes = R.drawable.personals_list_yishiyong_icon_normal;
            }
            ivUsedLogoTag.setVisibility(View.VISIBLE);
            ivUsedLogoTag.setBackgroundResource(usedLogoRes);
        }
        tvName.setText(name);
        tvExpireOrTeacher.setText(expireOrTeacher);

        // 礼品卡描述
        String introContent = entity.getExchangeDescription();
        // The measured string is the description plus an appended exchange-intro suffix, while the
        // view itself is given only the description.
        StringBuilder showTxtBuilder = new StringBuilder(introContent);
        showTxtBuilder.append(getString(R.string.personal_giftcard_exchange_intro));
        String showName = showTxtBuilder.toString();

        tvIntroContent.setText(introContent);
        // The measurement uses the view's own paint so that it matches the font actually drawn.
        TextPaint textPaint = tvIntroContent.getPaint();//要与控件上的字体设置相同
        Rect bounds = new Rect();
        textPaint.getTextBounds(showName, 0, showName.length(), bounds);//showName是要绘制的字符
        int width = bounds.width();
        // The arrow appears when the measured width exceeds the screen width minus 72dp. For
        // example, on a 1080px screen at density 3 the limit is 1080 - 216 = 864px.
        if (width > ScreenUtils.getScreenWidth() - SizeUtils.Dp2Px(context, 72)) { // 显示不下，需要箭头
            ivArrow.setVisibility(View.VISIBLE);
        }else{
            ivArrow.setVisibility(View.GONE);
        }
        // The name color and background are applied last, using whatever the state branches above
        // chose.
        tvName.setTextColor(usedOrNot);
        flContainer.setBackgroundResource(bgRes);
    }

    /**
     * Formats the usable count into the resource string; the span logic in updateViews expects the
     * result to start with that count.
     */
    private String getExchangeCount(GiftCardListEntity.GiftCardEntity entity) {
        return String.format(getString(R.string.personal_giftcard_canexchange_num), entity.getCanUseCardNum());
    }

    private String getExchangeCourseName(GiftCardListEntity.GiftCardEntity entity) {
        String courseName = TextUtils.isEmpty(entity.getCourseName()) ? "" : entity.getCourseName();
        return String.format(getString(R.string.personal_giftcard_exchanged_name_ft), courseName);
    }

    private String getExchangeStr(GiftCardListEntity.GiftCardEntity entity) {
        String teacher = entity.getTeacherName();
        String time = entity.getExchangeTime();

        teacher = TextUtils.isEmpty(teacher) ? "" : teacher;
        time = TextUtils.isEmpty(time) ? "" : time;
        return String.format(getString(R.string.personal_giftcard_exchanged_time_ft), teacher, time);
    }

    /**
     * The expiry text is built from validEndDate and is shown for every card, whatever its state.
     */
    private String getExpireDateStr(GiftCardListEntity.GiftCardEntity entity) {
        return String.format(getString(R.string.personal_giftcard_expire_ft), entity.getValidEndDate());
    }

    private String getString(int res) {
        return context.getString(res);
    }
}
