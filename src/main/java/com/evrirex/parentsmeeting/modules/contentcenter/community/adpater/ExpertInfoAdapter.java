package com.evrirex.parentsmeeting.modules.contentcenter.community.adpater;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.R;

import java.util.List;

/**
 * The experience lines of an expert's profile sheet, one text row a line.
 */
public class ExpertInfoAdapter extends RecyclerView.Adapter<ExpertInfoAdapter.MyViewHolder> {

    private Context context;
    private List<String> data;

    public ExpertInfoAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView tv = new TextView(context);
        tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setTextSize(13);
        tv.setTextColor(context.getResources().getColor(R.color.COLOR_999999));
        tv.setPadding(0, 0, 0, XesDensityUtils.dp2px(8));
        return new MyViewHolder(tv);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.tvLine.setText(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvLine;

        public MyViewHolder(TextView itemView) {
            super(itemView);
            tvLine = itemView;
        }
    }
}
