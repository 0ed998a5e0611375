package com.evrirex.parentsmeeting.modules.xesmall.home.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.newhome.OperationMatrixEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.newhome.OperationPayloadEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.SchemeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页-课程类型入口（模版 3）：运营位的每一项一个入口（图标与文字），横向排列，点击按其跳转地址打开
 */
public class CourseTypeToolViewHolder extends HomeBaseViewHolder<OperationMatrixEntity> {
    private RecyclerView rvTools;
    private final List<OperationPayloadEntity> tools = new ArrayList<>();

    public CourseTypeToolViewHolder(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    public void initViews(View itemView) {
        rvTools = itemView.findViewById(R.id.rv_mall_recycler_view);
        rvTools.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvTools.setAdapter(new ToolAdapter());
    }

    @Override
    public void onBindData(int position, OperationMatrixEntity dataEntity) {
        tools.clear();
        if (dataEntity != null && dataEntity.getPayload() != null) {
            for (OperationPayloadEntity entity : dataEntity.getPayload()) {
                if (entity != null) {
                    tools.add(entity);
                }
            }
        }
        rvTools.setVisibility(tools.isEmpty() ? View.GONE : View.VISIBLE);
        rvTools.getAdapter().notifyDataSetChanged();
    }

    private class ToolAdapter extends RecyclerView.Adapter<ToolHolder> {
        @Override
        public ToolHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ToolHolder(LayoutInflater.from(mContext).inflate(R.layout.item_mall_course_type_tool, parent, false));
        }

        @Override
        public void onBindViewHolder(ToolHolder holder, int position) {
            final OperationPayloadEntity entity = tools.get(position);
            holder.tvName.setText(entity.getTxt());
            if (entity.getAvatar() != null) {
                ImageLoader.with(mContext)
                        .error(R.drawable.shape_mall_home_img_bg)
                        .placeHolder(R.drawable.shape_mall_home_img_bg)
                        .load(entity.getAvatar().getImg())
                        .into(holder.ivIcon);
            } else {
                holder.ivIcon.setImageResource(R.drawable.shape_mall_home_img_bg);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SchemeUtils.openSchemeForResult((Activity) mContext, v, entity.getType(), entity.getHref());
                }
            });
        }

        @Override
        public int getItemCount() {
            return tools.size();
        }
    }

    private static class ToolHolder extends RecyclerView.ViewHolder {
        final ImageView ivIcon;
        final TextView tvName;

        ToolHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_mall_course_type_tool_icon);
            tvName = itemView.findViewById(R.id.tv_mall_course_type_tool_name);
        }
    }
}
