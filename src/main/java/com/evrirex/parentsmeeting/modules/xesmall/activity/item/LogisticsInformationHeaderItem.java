/*
 * Builds the header of a logistics detail screen. The shipped-goods text and tracking number come
 * in through the constructor and stay fixed. Each updateViews call takes the company name and
 * address from the entity it is given and stores that entity in mEntity. The courier line is a
 * SpannableString whose leading label is recolored.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.LogisticsDetailEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;

/**
 * 物流信息(Header)
 */
public class LogisticsInformationHeaderItem implements AdapterItemInterface<LogisticsDetailEntity> {

    String statusText;
    LogisticsDetailEntity mEntity;

    TextView tvStatusText;
    TextView tvOrderSendGoods;
    TextView tvCompanyName;
    String expressNum;
    private String sendGoods;
    private Context mContext;

    public LogisticsInformationHeaderItem(Context context, String statusText,String expressNum,String sendGoods) {
        this.mContext = context;
        this.statusText = statusText;
        this.expressNum = expressNum;
        this.sendGoods = sendGoods;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_logistics_information_header;
    }

    @Override
    public void initViews(View view) {
        tvOrderSendGoods = view.findViewById(R.id.tv_logistics_information_order_goods);
        tvCompanyName = view.findViewById(R.id.tv_logistics_information_sender_company_name);
        tvStatusText = view.findViewById(R.id.tv_logistics_information_status_text);
    }

    @Override
    public void updateViews(LogisticsDetailEntity entity, int position, Object object) {
        mEntity = entity;
        tvOrderSendGoods.setText(sendGoods);
        // This default label is used when the company name is null or empty, so the line still
        // shows the label and the tracking number.
        String expressContent = "快递:" + "  ";
        if (!TextUtils.isEmpty(entity.getCompanyName())) {
            expressContent = "快递:" + "  " + entity.getCompanyName();
        }
        // With company X and number 123 the text is "快递:  X  123"; with no company it is "快递:"
        // followed by four spaces and 123.
        SpannableString ss = new SpannableString(expressContent+ "  " + expressNum);
        // Indices 0 to 3 cover exactly the three label characters "快递:", so only the label takes
        // COLOR_666666.
        ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.COLOR_666666)),
                0, 3,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvCompanyName.setText(ss);
        tvStatusText.setText(entity.getAddr());
    }

    @Override
    public void bindListener() {

    }


}
