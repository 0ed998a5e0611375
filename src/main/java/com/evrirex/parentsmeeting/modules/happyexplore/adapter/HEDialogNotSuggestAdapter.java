/*
 * Fills a RecyclerView with ExploreSuggestEntity.Pics items. Each row shows the picture's subtitle
 * and its image, and the image view's aspect ratio comes from the picture's width and height.
 * Images load through Glide, scaled to fit the view and given rounded corners. The list passed to
 * the constructor is kept by reference, and a null list counts as zero items.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.happyexplore.R;
import com.evrirex.parentsmeeting.modules.happyexplore.entity.ExploreSuggestEntity;

import java.util.List;

public class HEDialogNotSuggestAdapter extends RecyclerView.Adapter<HEDialogNotSuggestAdapter.ViewHolder>{
    /**
     * Kept by reference from the constructor. The adapter exposes no method for swapping it.
     */
    private List<ExploreSuggestEntity.Pics> dataList;
    public Context mContext;
    public HEDialogNotSuggestAdapter(Context context, List<ExploreSuggestEntity.Pics> dataList){
        this.dataList=dataList;
        this.mContext=context;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvNotSuggestTitle;
        public ImageView ivNotSuggest;
        public ViewHolder(@NonNull View itemView) {
           super(itemView);
            tvNotSuggestTitle = itemView.findViewById(R.id.tv_dialog_not_suggest_rv_title);
            ivNotSuggest = itemView.findViewById(R.id.iv_dialog_not_suggest_rv);
        }
    }

    @NonNull
    @Override
    public HEDialogNotSuggestAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each row is inflated from layout_dialog_suggest_rv_card2.
        View view= LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_suggest_rv_card2, parent,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull HEDialogNotSuggestAdapter.ViewHolder holder, int position) {
        ExploreSuggestEntity.Pics pics = dataList.get(position);
        // Logs every bound item at error level under a fixed tag.
        Log.e("TAG***", "onBindViewHolder: " + pics.toString() );
        holder.tvNotSuggestTitle.setText(pics.getSubTitle());

        RequestOptions requestOptions = new RequestOptions();
        // Scales the image to fit inside the view and then rounds its corners with a radius of
        // 10dp converted to pixels for the device.
        requestOptions = RequestOptions.fitCenterTransform()
                .transform(new RoundedCorners(XesDensityUtils.dp2px(10)));

        // The cast requires the image view's parent to be a ConstraintLayout. Any other parent
        // causes a ClassCastException here.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) holder.ivNotSuggest.getLayoutParams();
        // A picture of 600 by 400 gives "600:400". If either side is 0, the ratio "3:1" is used
        // instead, which avoids building a ratio with a zero side.
        String layoutRatio = (pics.getHeight() == 0 || pics.getWidth() == 0) ?
                "3:1" : (pics.getWidth() +":"+ pics.getHeight());
        lp.dimensionRatio = layoutRatio;
        // Setting the params back on the view makes the new ratio take effect when the row is
        // recycled with a picture of a different shape.
        holder.ivNotSuggest.setLayoutParams(lp);

        Glide.with(mContext).load(pics.getUrl()).apply(requestOptions).into(holder.ivNotSuggest);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder never runs against it.
        return (dataList == null)? 0 : dataList.size();
    }
}
