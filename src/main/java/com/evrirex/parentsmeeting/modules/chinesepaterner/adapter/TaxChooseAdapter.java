/*
 * Lists GradeSeed levels, each with a name and an icon chosen from the level's status. For any
 * other status, the icon depends on whether the level's position lies below maxLevel. Clicks are
 * forwarded to the ItemViewListener and tracked with Sensors Data. setMaxLevel only stores the new
 * bound, so the owner must refresh the list before rows already shown change their icon.
 */
package com.evrirex.parentsmeeting.modules.chinesepaterner.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.parentsmeeting.modules.chinesepaterner.R;
import com.evrirex.parentsmeeting.modules.chinesepaterner.object.GradeSeed;

import java.util.List;

public class TaxChooseAdapter extends RecyclerView.Adapter<TaxChooseHolder> {

    private List<GradeSeed> datalist;
    private ItemViewListener listener;
    /**
     * Number of leading positions that use the image2 icon when the status is outside 0 to 3.
     */
    private int maxLevel;

    public TaxChooseAdapter(int maxLevel, List<GradeSeed> datalist, ItemViewListener listener) {
        this.maxLevel = maxLevel;
        this.datalist = datalist;
        this.listener = listener;
    }

    /**
     * There is no notify call here, so bound rows keep their icon until they are rebound.
     */
    public void setMaxLevel(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    @Override
    public TaxChooseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_chvs_choose_tax, parent, false);
        return new TaxChooseHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TaxChooseHolder holder, final int position) {
        GradeSeed data = datalist.get(position);
        holder.taxName.setText(data.levelName);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // 根据状态选择图标，其他状态按是否未超过最大关卡区分
        int image;
        // Example: with maxLevel 3, a status of 5 gives image2 at position 2 and image1 at
        // position 3, while a status of 1 gives image3 at any position.
        if (data.status == 0) {
            image = R.drawable.chvs_grade_tax_image2;
        } else if (data.status == 1) {
            image = R.drawable.chvs_grade_tax_image3;
        } else if (data.status == 2) {
            image = R.drawable.chvs_grade_tax_image4;
        } else if (data.status == 3) {
            image = R.drawable.chvs_grade_tax_image5;
        } else {
            if (position < maxLevel) {
                image = R.drawable.chvs_grade_tax_image2;
            } else {
                image = R.drawable.chvs_grade_tax_image1;
            }
        }
        holder.taxLogo.setImageResource(image);
    }

    @Override
    public int getItemCount() {
        return datalist.size();
    }
}
