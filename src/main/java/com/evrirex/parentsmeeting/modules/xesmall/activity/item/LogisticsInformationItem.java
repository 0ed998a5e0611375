/*
 * Binds one tracking-event row on the logistics timeline: time, station text, a dot icon and a
 * connecting line below the dot. The bottom line is hidden when the flag is 100. The row at
 * position 1 gets the completed-dot icon and COLOR_666666 text, while other rows use the plain dot
 * and grey text. After the station text is set, it is passed to SpannableStringUtils.urlClick
 * together with an Intent aimed at BrowserActivity in the app's own package. Any builder that
 * comes back replaces the text.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jdpaysdk.author.browser.BrowserActivity;
import com.evrirex.lib.framework.utils.string.SpannableStringUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.LogisticsDetailEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;

/**
 * 物流信息(Item)
 */
public class LogisticsInformationItem implements AdapterItemInterface<LogisticsDetailEntity> {

    LogisticsDetailEntity mEntity;

    TextView tvAcceptTime;
    TextView tvAcceptStation;
    ImageView ivIcon;
    View vLineBottom;
    private Context mContext;

    public LogisticsInformationItem(Context context) {
        this.mContext = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_logistics_information;
    }

    @Override
    public void initViews(View view) {
        tvAcceptTime = view.findViewById(R.id.tv_item_logistics_information_accept_time);
        tvAcceptStation = view.findViewById(R.id.tv_item_logistics_information_accept_station);
        ivIcon = view.findViewById(R.id.iv_item_logistics_information_point);
        vLineBottom = view.findViewById(R.id.v_item_logistics_information_line_bottom);
    }

    @Override
    public void updateViews(LogisticsDetailEntity entity, int position, Object object) {
        mEntity = entity;
        if (100 == entity.getFlag()) {
            // INVISIBLE still reserves the line's layout space, unlike GONE, so the row height
            // does not change.
            vLineBottom.setVisibility(View.INVISIBLE);
        } else {
            vLineBottom.setVisibility(View.VISIBLE);
        }

        int textColor =  mContext.getResources().getColor(R.color.grey);
        Drawable drawable;
        // This check runs after the flag check, so position 1 always shows the line even when its
        // flag is 100.
        if (position == 1) {
            textColor =  mContext.getResources().getColor(R.color.COLOR_666666);
            drawable = mContext.getResources().getDrawable(R.drawable.ic_logistics_information_point_complete);
            vLineBottom.setVisibility(View.VISIBLE);
        } else {
            drawable = mContext.getResources().getDrawable(R.drawable.ic_logistics_information_point);
        }
        tvAcceptStation.setTextColor(textColor);
        // Both branches assign a drawable, so every bind resets the icon of a reused row.
        ivIcon.setBackgroundDrawable(drawable);
        tvAcceptTime.setText(entity.getAcceptTime());
        tvAcceptStation.setText(entity.getAcceptStation());
        Intent intent = new Intent();
        intent.setClassName(mContext.getPackageName(), BrowserActivity.class.getName());
        // The action string and intent are passed through unchanged; what is done with them is up
        // to SpannableStringUtils.
        SpannableStringBuilder spannableStringBuilder = SpannableStringUtils.urlClick(tvAcceptStation.getText(), mContext,
                "android.intent.action.VIEWXUEERSIJZH", intent);
        // A null result leaves the plain station text that was set just above.
        if (spannableStringBuilder != null) {
            tvAcceptStation.setText(spannableStringBuilder);
        }
    }

    @Override
    public void bindListener() {

    }
}
