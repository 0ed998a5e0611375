/*
 * Lists teacher entries, each with a title and a detail block. The block is built at bind time
 * from the entry's description, one grey TextView per line of text. There is no separate view
 * type: every row uses item_community_teacher_info. The detail LinearLayout is rebuilt from
 * scratch on each bind.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.community.adpater;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.community.entity.CommunityTeacherInfoEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 老师信息 adapter
 */
public class TeacherInfoAdapter extends RecyclerView.Adapter<TeacherInfoAdapter.MyViewHolder> {

    private Context context;
    private List<CommunityTeacherInfoEntity.Express> data;

    /**
     * The list is raw, so its elements are only assumed to be Express entries. An element of
     * another type fails on the cast when its row is bound.
     */
    public TeacherInfoAdapter(Context context, List data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_community_teacher_info, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.tvTitle.setText(data.get(position).getTitle());
        List<String> descs;
        if (!TextUtils.isEmpty(data.get(position).getDesc())) {
            // Splits on the newline character, so "a\nb" gives two rows. Trailing empty pieces are
            // dropped by split, but an empty middle line such as "a\n\nb" still becomes a blank
            // row.
            descs = Arrays.asList(data.get(position).getDesc().split("\\n"));
        } else {
            descs = new ArrayList<>();
        }
        // Recycled holders keep the TextViews of their last binding. Without clearing, lines from
        // an earlier teacher would pile up under this one.
        holder.llDetail.removeAllViews();
        for (int i = 0; i < descs.size(); i++) {
            TextView tv = new TextView(context);
            tv.setTextSize(13);
            tv.setTextColor(context.getResources().getColor(R.color.COLOR_999999));
            tv.setText(descs.get(i));
            // The 8dp bottom padding spaces the lines. The last line keeps its padding as well.
            tv.setPadding(0, 0, 0, XesDensityUtils.dp2px(8));
            holder.llDetail.addView(tv);
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;
        private LinearLayout llDetail;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            llDetail = itemView.findViewById(R.id.ll_detail);
        }
    }
}
