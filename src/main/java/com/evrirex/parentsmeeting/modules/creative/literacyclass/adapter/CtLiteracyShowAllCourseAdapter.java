/*
 * Shows every chapter of a literacy course as a list row with a cover image, name, play duration
 * and a status badge, and highlights the row that is currently playing. A full bind runs through
 * setData, which picks visibility, texts and colors from the graduate flag and the card status. A
 * bind with payloads recolors only the course name against playingIndex. Callers change the
 * highlight by calling setPlayingIndex and then requesting an item update.
 */
package com.evrirex.parentsmeeting.modules.creative.literacyclass.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.common.base.adpter.CtHFRecyclerViewAdapter;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.entity.CtLiteracyChapterDetailEntity;

import java.util.List;

public class CtLiteracyShowAllCourseAdapter extends CtHFRecyclerViewAdapter<CtLiteracyChapterDetailEntity, CtLiteracyShowAllCourseAdapter.ViewHolder> {
    public Context mContext;
    /**
     * Adapter position of the playing chapter. The value -1 matches no position, so no row is
     * highlighted.
     */
    private int playingIndex = -1;
    
    public CtLiteracyShowAllCourseAdapter(Context context) {
        super(context);
        mContext = context;
    }
    
    @Override
    public ViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ct_literacy_item_show_all_course, parent, false));
    }
    
    @Override
    public void onBindDataItemViewHolder(ViewHolder holder, final int position) {
        // Reads mList directly by position, so the position must be a valid index into the data
        // list.
        CtLiteracyChapterDetailEntity detailEntity = mList.get(position);
        if (detailEntity == null) {
            return;
        }
        setData(holder, position, detailEntity);

    }
    
    @Override
    public void onBindDataItemViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // The payload path only recolors the name. A highlight change therefore skips reloading
        // the image and resetting the status views. The playing row gets orange and every other
        // row gets black, whatever its card status.
        super.onBindDataItemViewHolder(holder, position, payloads);
        CtLiteracyChapterDetailEntity detailEntity = mList.get(position);
        if (detailEntity == null) {
            return;
        }
        if (position == playingIndex) {
            holder.courseName.setTextColor(0xFFFF5E50);//橘色
        } else {
            holder.courseName.setTextColor(0xFF212831);//黑色
        }
    }
    
    private void setData(ViewHolder holder, int position, CtLiteracyChapterDetailEntity data) {
        String imgUrl = data.getCourseImg();
        // A null or empty URL is normalized to an empty string before it is handed to the image
        // loader.
        if (TextUtils.isEmpty(imgUrl)) {
            imgUrl = "";
        }
        ImageLoader.with(holder.itemView.getContext())
                .load(imgUrl)
                .placeHolder(R.drawable.ct_literacy_common_place_holder_icon)
                .rectRoundCorner(8)
                .error(R.drawable.ct_literacy_common_place_holder_icon)
                .into(holder.courseUrlIv);
        holder.courseName.setText(data.getName());
        holder.courseDurationTv.setText(data.getPlayTime());

        // The duration mask is hidden when there is no play time, and shown again otherwise,
        // because recycled rows may carry the other state.
        if (TextUtils.isEmpty(data.getPlayTime())) {
            //隐藏播放时间
            holder.maskRl.setVisibility(View.GONE);
        } else {
            holder.maskRl.setVisibility(View.VISIBLE);
        }
        // Graduate rows return before the status switch and the playing check. They always show a
        // black name with no badge or duration, even when they are the playing position.
        if (data.isGraduateStatus()) {
            holder.courseStatusTv.setVisibility(View.GONE);
            holder.courseName.setTextColor(0xFF212831);
            holder.courseDurationTv.setVisibility(View.GONE);
            return;
        } else {
            holder.courseDurationTv.setVisibility(View.VISIBLE);
        }
        // The numeric card status is compared as a string. For example, 3 becomes "3" and matches
        // the third case.
        String status = String.valueOf(data.getCardStatus());
        // mutate() gives this view its own drawable state, so setColor does not recolor the badge
        // background of other rows that share the same drawable.
        GradientDrawable drawable = (GradientDrawable) holder.courseStatusTv.getBackground().mutate();

        // Any status other than 1, 2 or 3 falls through without a match. The badge and name then
        // keep the state from a previous bind.
        switch (status) {
            case "1":
                holder.courseStatusTv.setVisibility(View.VISIBLE);
                holder.courseStatusTv.setText(mContext.getResources().getString(R.string.ct_literacy_course_not_started));
                holder.courseName.setTextColor(0xFFADB4BE);
                drawable.setColor(0xFF000000);
                break;
            case "2":
                holder.courseStatusTv.setVisibility(View.GONE);
                holder.courseName.setTextColor(0xFF212831);
                drawable.setColor(0xFF9CB1D0);
                break;
            
            case "3":
                holder.courseStatusTv.setVisibility(View.VISIBLE);
                holder.courseStatusTv.setText(mContext.getResources().getString(R.string.ct_literacy_course_checked));
                holder.courseName.setTextColor(0xFF212831);
                drawable.setColor(0xFF9CB1D0);
                break;
        }
        //不管什么状态，现在正在播放的显示为橘色
        if (position == playingIndex) {
            holder.courseName.setTextColor(0xFFFF5E50);//橘色
        }
    }
    
    /**
     * Only stores the index and triggers no redraw. Affected rows must be notified separately, for
     * example with a payload update so the partial bind runs.
     */
    public void setPlayingIndex(int playingIndex) {
        this.playingIndex = playingIndex;
    }
    
    public int getPlayingIndex() {
        return playingIndex;
    }
    
    @Override
    public int getDataItemType(int position) {
        // A single view type is used for all chapter rows.
        return 0;
    }
    
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout maskRl;
        private ImageView courseUrlIv;
        private TextView courseStatusTv;
        private TextView courseDurationTv;
        private TextView courseName;
        
        public ViewHolder(View itemView) {
            super(itemView);
            maskRl = itemView.findViewById(R.id.tv_detail_pre_mask);
            courseUrlIv = itemView.findViewById(R.id.item_course_url_iv);
            courseStatusTv = itemView.findViewById(R.id.item_course_status_tv);
            courseDurationTv = itemView.findViewById(R.id.item_course_duration_tv);
            courseName = itemView.findViewById(R.id.item_course_name);
        }
    }
}
