/*
 * Builds a vertical list of e-card rows from a list of ECardInfo entries. Each row shows a title,
 * a countdown line, an optional usage range and an optional valid-until date, plus a button that
 * opens the Browser module with that card's selectUrl. initView inflates the container once, and
 * each fillData call rebuilds every row inside it. setCountDownText styles the countdown so that
 * its digit runs keep the default look and the text between them is drawn smaller and gray.
 */
package com.evrirex.parentsmeeting.modules.studycenter.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyCenterMainEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil;

import java.util.List;

/**
 * @description ：去预约电子卡弹框
 */

public class ECardInfoView extends LinearLayout {
    /**
     * Created once in initView and reused by fillData to inflate one item view per card.
     */
    private LayoutInflater mInflater;
    /**
     * Holds the card rows; fillData clears it before adding new rows, so rows never pile up across
     * calls.
     */
    private LinearLayout eCradGroup;

    public ECardInfoView(Context context) {
        this(context, null);
    }

    public ECardInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one-, two- and three-argument constructors chain into this one. Only this constructor
     * and the four-argument one call initView.
     */
    public ECardInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();

    }

    public ECardInfoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Inflates the layout with this view as the root, so ll_ecard_group is found among this view's
     * own children.
     */
    private void initView() {
        mInflater = LayoutInflater.from(getContext());
        mInflater.inflate(R.layout.view_sc_ecard_info, this);
        eCradGroup = findViewById(R.id.ll_ecard_group);
        setOrientation(VERTICAL);
    }

    /**
     * A null list returns early and leaves the current rows on screen. An empty list clears every
     * row and adds none.
     */
    public void fillData(List<StudyCenterMainEntity.ECardInfo> eCardInfos) {
        if (eCardInfos == null) {
            return;
        }
        eCradGroup.removeAllViews();
        for (int i = 0; i < eCardInfos.size(); i++) {
            StudyCenterMainEntity.ECardInfo eCardInfo = eCardInfos.get(i);
            // Inflating with a null parent means the layout params on the item root in XML are not
            // applied. addView then gives the row the group's default params.
            View inflate = mInflater.inflate(R.layout.view_sc_ecard_info_item, null);
            TextView tvReminTime = inflate.findViewById(R.id.tv_ecard_remind_time);
            TextView tvTitle = inflate.findViewById(R.id.tv_ecard_title);
            TextView tvRange = inflate.findViewById(R.id.tv_ecard_range);
            TextView tvValite = inflate.findViewById(R.id.tv_ecard_validate);
            Button btSelectTime = inflate.findViewById(R.id.bt_ecard_select_time);
            // The listener captures this iteration's eCardInfo, so each button opens its own
            // card's selectUrl.
            btSelectTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //跳转
                    String url = eCardInfo.selectUrl;
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    // Passes the URL under the "url" key to the Browser module route.
                    EvriRexRouter.startModule(getContext(), "/module/Browser", bundle);
                }
            });
            //标题
            tvTitle.setText(eCardInfo.eCardName);
            setCountDownText(tvReminTime, eCardInfo.leftTimeText);

            //适用范围
            String productIds = eCardInfo.productIds;
            // A null or empty range hides the line with GONE, so it takes no space in the row.
            if (!TextUtils.isEmpty(productIds)) {
                tvRange.setVisibility(View.VISIBLE);
                tvRange.setText("使用范围: " + productIds);
            } else {
                tvRange.setVisibility(View.GONE);
            }
            //有效时间
            String validEndDate = eCardInfo.validEndDate;
            // Same rule as the range line: no end date means the line is hidden.
            if (!TextUtils.isEmpty(validEndDate)) {
                tvValite.setVisibility(View.VISIBLE);
                tvValite.setText("有效时间: " + validEndDate);
            } else {
                tvValite.setVisibility(View.GONE);
            }

            eCradGroup.addView(inflate);
        }

    }

    /**
     * Empty text hides the view. Text with at least one digit is shown with its non-digit runs in
     * gray at 14sp. Text with no digits, such as an expiry notice, is shown as-is in red.
     */
    private void setCountDownText(TextView tv, String text) {
        if (!TextUtils.isEmpty(text)) {
            if (isContainsNumber(text)) {
                tv.setVisibility(View.VISIBLE);
                SpannableString spannableString = new SpannableString(text);
                // 非数字部分用灰色小字显示
                String[] split = text.split("[\\d]");
                int countdownColor = UIUtil.getColor(R.color.COLOR_999999);
                int searchFrom = 0;
                for (int i = 0; i < split.length; i++) {
                    String subSplit = split[i];
                    if (!TextUtils.isEmpty(subSplit)) {
                        // searchFrom moves past each matched piece, so a piece that repeats, like
                        // "d" in "1d 2d", styles its next occurrence and not the first one again.
                        int start = text.indexOf(subSplit, searchFrom);
                        searchFrom = start + subSplit.length();
                        spannableString.setSpan(new ForegroundColorSpan(countdownColor), start, start + subSplit.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new AbsoluteSizeSpan(XesDensityUtils.sp2px(14f)), start, start + subSplit.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                tv.setText(spannableString);

            } else {
                tv.setText(text); ///已过期等
                tv.setTextColor(Color.RED);
            }
        } else {
            tv.setVisibility(GONE);
        }
    }

    /**
     * Returns true at the first character between '0' (48) and '9' (57). Digits from other scripts
     * are not counted.
     */
    private boolean isContainsNumber(String str) {
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) >= 48 && str.charAt(i) <= 57) {
                return true;
            }
        }
        return false;
    }
}
