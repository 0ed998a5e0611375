/*
 * Shows push-tip cards from a list of PushWorkEntity supplied at construction, each card having a
 * title, a description and an image. onCreateViewHolder picks a tablet or phone layout, and
 * onBindViewHolder fills the views and sizes the image from the entity's width and height. The
 * title, description and image views are adapter fields rather than holder fields. The Holder
 * constructor assigns them on creation, and each bind assigns them again before use, so bind code
 * must look them up afresh every time.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.entity.PushWorkEntity;

import java.util.List;

public class PushTipAdapter extends RecyclerView.Adapter<PushTipAdapter.Holder> {
    private Context mContext;
    private TextView tvTitle,tvDesc;
    private ImageView ivTips;
    List<PushWorkEntity> courseServiceEntityList;
    public PushTipAdapter(List<PushWorkEntity>courseServiceEntityList,Context context){
        this.courseServiceEntityList=courseServiceEntityList;
        mContext = context;
    }
    @Override
    public PushTipAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Tablets get their own item layout, and both layouts must contain the three ids that bind
        // looks up.
        if (XesDeviceInfoUtils.isPad(mContext)){
            view = LayoutInflater.from(mContext).inflate(R.layout.item_comm_push_work_tip_pad, parent,false);
        }else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_comm_push_work_tip, parent,false);
        }
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // point the view fields at the views of the holder being bound
        tvDesc = (TextView) holder.itemView.findViewById(R.id.item_comm_push_work_tv_desc);
        ivTips = (ImageView) holder.itemView.findViewById(R.id.item_comm_push_work_iv);
        tvTitle = (TextView) holder.itemView.findViewById(R.id.item_comm_push_work_tv_title_title);
        tvTitle.setText(courseServiceEntityList.get(position).getTitle());
        tvDesc.setText(courseServiceEntityList.get(position).getDesc());
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivTips.getLayoutParams();
        // On a tablet the image width is 268/1024 of the suggested screen width, and multiplying
        // first keeps integer precision; for example, 2048 * 268 / 1024 = 536 px.
        if (XesDeviceInfoUtils.isPad(ivTips.getContext())) {
            layoutParams.width = XesScreenUtils.getSuggestWidth(ivTips.getContext()) * 268 / 1024;
        }
        // The ratio string is width:height, so a width of 750 and a height of 400 give "750:400",
        // and the image keeps the entity's proportions.
        layoutParams.dimensionRatio=courseServiceEntityList.get(position).getWidth()+":"+courseServiceEntityList.get(position).getHeight();
        ivTips.setLayoutParams(layoutParams);
        ImageLoader.with(ivTips.getContext())
                .load(courseServiceEntityList.get(position).getUrl())
                .into(ivTips);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if(courseServiceEntityList!=null){
            return courseServiceEntityList.size();
        }else{
            return 0;
        }
    }

    class Holder extends RecyclerView.ViewHolder{
        public Holder(View itemView) {
            super(itemView);
            // Holder is an inner class, so these writes go to the adapter's shared fields and not
            // to the holder.
            tvDesc = (TextView) itemView.findViewById(R.id.item_comm_push_work_tv_desc);
            ivTips = (ImageView) itemView.findViewById(R.id.item_comm_push_work_iv);
            tvTitle = (TextView) itemView.findViewById(R.id.item_comm_push_work_tv_title_title);
        }
    }
}
