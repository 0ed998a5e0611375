/*
 * Inflates the total-people label, starts it at 0, and formats counts for display. Counts of 10000
 * or more are shown in units of 10000 with a "W" suffix. The text is posted to the label's thread
 * so callers on any thread can update it.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.peoplevalue.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evrirex.common.base.BasePager;
import com.evrirex.parentsmeeting.modules.livebusiness.R;

import java.util.Locale;

public class PeopleValueView extends BasePager {
    TextView peopleTotalTV;
    public PeopleValueView(Context context) {
        super(context);
    }

    @Override
    public View initView() {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_live_business_vertical_live_people_value,null);
        peopleTotalTV = rootView.findViewById(R.id.tv_vertical_live_total_people);
        setPeopleTotalTV(0);
        return rootView;
    }

    @Override
    public void initData() {

    }

    /**
     * Calls before initView are ignored because the label is still null. Example: 12345 becomes
     * 1.2345, formatted "1.2W"; 20000 gives "2.0W", and removing ".0" leaves "2W". The decimal
     * separator follows the default locale, and the ".0" removal only matches a dot.
     */
    public void setPeopleTotalTV(int peopleTotal) {
        logger.d("在线人数值为 PeopleValueView：setPeopleTotalTV"+peopleTotal +", peopleTotalTV="+peopleTotalTV);
        if(peopleTotalTV != null){
            String peopleTotalInt = String.valueOf(peopleTotal);
            if (peopleTotal >= 10000){
                float v = peopleTotal / 10000f;
                peopleTotalInt = String.format(Locale.getDefault(),"%.1f",v)+"W";
                peopleTotalInt = peopleTotalInt.replaceAll("\\.0","");
            }
            logger.d("在线人数值为 PeopleValueView：setPeopleTotalTV"+peopleTotalInt);
            String finalPeopleTotal = peopleTotalInt;
            peopleTotalTV.post(new Runnable() {
                @Override
                public void run() {
                    logger.d("在线人数值为 PeopleValueView：peopleTotalTV_post_setPeopleTotalTV"+finalPeopleTotal);
                    peopleTotalTV.setText(finalPeopleTotal);
                }
            });
        }
    }
}
