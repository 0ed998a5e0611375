/*
 * Holds the single text view of an option chip; DayAdapter binds its text, color, selected state
 * and click handling.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.suyang.filter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.xesmall.R;

public class FilterItemViewHolder extends RecyclerView.ViewHolder  {
    TextView tv_time;
    public FilterItemViewHolder(View itemView) {
        super(itemView);
        tv_time = itemView.findViewById(R.id.tv_time);
    }
}
