/*
 * Renders one count-card row and its exchange button. updateViews stores the entity and position,
 * logs a show event, then runs seven setters that each style one part of the row from the entity's
 * state. isToExchange drives most of them, switching colors, background, badge, button visibility
 * and the will-expire tag. The exchange tap builds a URL from the card's course link plus its
 * subject and grade ids, opens it, and sends analytics events that include the stored position.
 * The page name from the constructor is attached to every XrsBury event.
 */
package com.evrirex.parentsmeeting.modules.personals.activity.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.parentsmeeting.modules.personals.OtherModuleEnter;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.entity.NumCardEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;

/**
 * 次卡Item
 */
public class NumCardItem implements AdapterItemInterface<NumCardEntity.NumCardItemEntity> {

    /**
     * 点击兑换
     */
    private TextView tvExchange;
    /**
     * 次可用/共n次
     */
    private TextView tvLeastCountRight;
    private ImageView ivCardBadge;
    /**
     * The position is kept from the last bind because the click listener is attached once and has
     * no other way to learn the row's position.
     */
    private int position;
    /**
     * 次卡描述
     */
    private TextView tvCardIntro;
    /**
     * n
     */
    private TextView tvLeastCount;
    private TextView tvCardName;
    private Context context;
    private NumCardEntity.NumCardItemEntity cardItemEntity;
    /**
     * validColor (white) is used for exchangeable cards and invalidColor (grey) for all others.
     */
    private int validColor;
    private int invalidColor;
    /**
     * 过期时间：
     */
    private TextView tvExpire;
    /**
     * 右下角已兑换或已退费或已过期
     */
    private ImageView ivUsedExpired;
    /**
     * bgColor
     */
    private View vCardBg;
    private View vCardGap;
    /**
     * “即将过期” 标签
     */
    private TextView tvWillExpire;

    private String pageName;

    public NumCardItem(Context context, String pageName) {
        this.context = context;
        validColor = context.getResources().getColor(R.color.COLOR_FFFFFF);
        invalidColor = context.getResources().getColor(R.color.COLOR_999999);
        this.pageName = pageName;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_num_card;
    }

    @Override
    public void initViews(View view) {
        vCardBg = view.findViewById(R.id.fl_num_card_container);
        vCardGap = view.findViewById(R.id.v_num_card_gap);
        tvCardName = view.findViewById(R.id.tv_num_card_name);
        tvLeastCount = view.findViewById(R.id.tv_num_card_least_count);
        tvLeastCountRight = view.findViewById(R.id.tv_num_card_least_count_right);

        tvExchange = view.findViewById(R.id.tv_num_card_use_now);
        tvCardIntro = view.findViewById(R.id.tv_num_card_intro);

        tvExpire = view.findViewById(R.id.tv_num_card_expire_content);
        tvWillExpire = view.findViewById(R.id.tv_num_card_will_expired);
        ivUsedExpired = view.findViewById(R.id.iv_num_card_used_or_expire);
        ivCardBadge = view.findViewById(R.id.iv_num_card_badge);
    }

    @Override
    public void bindListener() {
        tvExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                XrsBury.clickBury(context.getResources().getString(R.string.me_click_05_20_002),pageName,cardItemEntity.getFcardId());
                // The query is appended with "?". For example, a base "U" with subject ids "1,2"
                // and grade ids "3" gives "U?subjectIds=1,2&gradeIds=3".
                String exchangeUrl = cardItemEntity.getExchangeCourseUrl()+"?subjectIds="+cardItemEntity.getSubjectIds()+"&gradeIds="+cardItemEntity.getGradeIds();
                OtherModuleEnter.startBrowser(context, exchangeUrl);
                // A second event records the card id, the row position, the remaining count and
                // the total count.
                UmsAgentManager.umsAgentCustomerBusiness(context, context.getString(R.string.personals_1324003), cardItemEntity.getFcardId(),
                        position, cardItemEntity.getLastNum() , cardItemEntity.getTotal() );
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public void updateViews(NumCardEntity.NumCardItemEntity itemEntity, int position, Object object) {
        this.cardItemEntity = itemEntity;
        XrsBury.showBury(context.getResources().getString(R.string.me_show_05_20_001),pageName,itemEntity.getFcardId());
        this.position = position;

        // The gap is shown only above the first row. It is set on every bind so a recycled row
        // does not keep it.
        if (position == 0) {
            vCardGap.setVisibility(View.VISIBLE);
        } else {
            vCardGap.setVisibility(View.GONE);
        }
        setCardName();
        setLeastCount();
        setExchange();
        setCardIntro();
        setExpire();
        setExpiredLogo();
        setCardBg();
    }

    /**
     * Exchangeable cards get the times-card background and the gray badge picture; all other cards
     * keep the f1f1f1 top-corner shape and the light badge.
     */
    private void setCardBg() {
        int bg = R.drawable.shape_corners_4dp_f1f1f1_top;
        int bgPic = R.drawable.personal_times_card_bg_pic_light;
        if (cardItemEntity.isToExchange()) {
            bg = R.drawable.personal_times_card_bg ;
            bgPic = R.drawable.personal_times_card_bg_pic_gray;
        }
        vCardBg.setBackgroundResource(bg);
        ivCardBadge.setImageResource(bgPic);

    }

    private void setCardName() {
        tvCardName.setText(cardItemEntity.getCardName());
        int color = invalidColor;
        if (cardItemEntity.isToExchange()) {
            color = validColor;
        }
        tvCardName.setTextColor(color);
    }

    /**
     * The remaining count goes alone into tvLeastCount, and the total is formatted into the
     * right-hand label. For example, rest 2 and total 5 give "2" and "次可用 / 共5次". The ""+rest
     * concatenation passes a String, since TextView.setText(int) would treat the number as a
     * resource id.
     */
    private void setLeastCount() {
        int total = cardItemEntity.getTotal();
        int rest = cardItemEntity.getLastNum();
        String rightStr = String.format("次可用 / 共%d次", total);
        tvLeastCount.setText(""+rest);
        tvLeastCountRight.setText(rightStr);
        int color = invalidColor;
        if (cardItemEntity.isToExchange()) {
            color = validColor;
        }
        tvLeastCount.setTextColor(color);
        tvLeastCountRight.setTextColor(color);
    }

    /**
     * INVISIBLE rather than GONE hides the button on non-exchangeable cards while keeping its
     * space in the layout.
     */
    private void setExchange() {
        int visibility = View.VISIBLE;
        if (!cardItemEntity.isToExchange()) {
            visibility = View.INVISIBLE;
        }
        tvExchange.setVisibility(visibility);
    }

    private void setCardIntro() {
        tvCardIntro.setText(cardItemEntity.getIntro());
    }

    /**
     * The will-expire tag shows only when the card is both exchangeable and near expiry.
     */
    private void setExpire() {
        tvExpire.setText(cardItemEntity.getExpiredDate());
        if (cardItemEntity.isToExchange() && cardItemEntity.isWillExpired()) {
            tvWillExpire.setVisibility(View.VISIBLE);
        } else {
            tvWillExpire.setVisibility(View.GONE);
        }
    }

    /**
     * The stamps take precedence in the order exchanged, expired, refunded. A resId of -1 means no
     * state matched and the stamp is hidden, and visibility is set on every bind so recycled rows
     * do not keep an old stamp.
     */
    private void setExpiredLogo() {
        int resId = -1;
        if (cardItemEntity.isExchanged()) {
            resId = R.drawable.personals_list_yiduihuan_icon_normal;
        } else if (cardItemEntity.isExpired()) {
            resId = R.drawable.personals_list_yiguoqi_icon_normal;
        } else if (cardItemEntity.isRefund()) {
            resId = R.drawable.personals_list_yituifei_icon_normal;
        }

        if (resId == -1) {
            ivUsedExpired.setVisibility(View.GONE);
        } else {
            ivUsedExpired.setImageResource(resId);
            ivUsedExpired.setVisibility(View.VISIBLE);
        }
    }
}
