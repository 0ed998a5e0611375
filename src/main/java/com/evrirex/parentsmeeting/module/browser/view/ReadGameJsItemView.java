package com.evrirex.parentsmeeting.module.browser.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.module.browser.readgame.RewardItem;

/**
 * One row of the reward list the page's reward dialog shows: the reward's icon and
 * "name+count", e.g. "Coin+3".
 */
public class ReadGameJsItemView extends LinearLayout {
    private final ImageView ivIcon;
    private final TextView tvName;

    public ReadGameJsItemView(Context context) {
        this(context, null);
    }

    public ReadGameJsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, getResources().getDisplayMetrics());
        ivIcon = new ImageView(context);
        ivIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(ivIcon, new LayoutParams(iconSize, iconSize));
        tvName = new TextView(context);
        addView(tvName, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Null data leaves the row empty.
     */
    public void setData(RewardItem data) {
        if (data == null) {
            return;
        }
        tvName.setText(data.rewardName + "+" + data.rewardNum);
        ImageLoader.with(getContext())
                .load(data.rewardBigIcon)
                .into(ivIcon);
    }
}
