/*
 * Lists hidden courses in one RecyclerView whose row kind comes from each CourseInfo's item type:
 * 3 is a "no more" footer, 5 is an illustrated empty guide, and anything else is a course row.
 * notifyDataSetChanged(list) swaps the data and refreshes it; setData only swaps it, so the caller
 * must notify afterwards. Course and footer holders get the hosting Activity and bind their own
 * CourseInfo.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter.viewholder.HideCourseViewHolder;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter.viewholder.StudyNoMoreViewHolder;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.CourseInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.interf.RecordItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class HidedCourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty so getItemCount works before any data arrives; later lists are stored as given.
     */
    private List<CourseInfo> mData =  new ArrayList<>();
    private Activity mContext;
    private RecordItemClickListener mListener;

    public HidedCourseAdapter(Activity context, RecordItemClickListener listener) {
        this.mContext = context;
        this.mListener = listener;
    }

    /**
     * An overload that swaps the list and then runs the framework's full refresh.
     */
    public void notifyDataSetChanged(List<CourseInfo> data){
        this.mData = data;
        notifyDataSetChanged();
    }

    /**
     * Stores the list without redrawing; rows change only after a later notify call.
     */
    public void setData(List<CourseInfo> data){
        this.mData = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Type 5 can come either from an empty list or from a CourseInfo reporting 5, and both get
        // the empty-guide layout.
        if(viewType == 5){
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_hide_course_empty, viewGroup, false);
            return new EmptyVH(view);
        }else if (viewType == 3) {
            // Course and footer rows inflate from the stored Activity and receive it; course rows
            // also receive the click listener.
            return new StudyNoMoreViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_study_center_no_more_view, viewGroup, false), mContext);
        } else {
            HideCourseViewHolder hideCourseViewHolder = new HideCourseViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_study_course_info_view, viewGroup, false), mContext, mListener);
            return hideCourseViewHolder;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof EmptyVH){
            // The introduction picture is supplied as both the placeholder and the error image.
            ImageLoader.with(mContext).placeHolder(R.drawable.pic_how_to_hide_course).error(R.drawable.pic_how_to_hide_course).load("").into(((EmptyVH) holder).ivIntroduction);
        } else if (holder instanceof HideCourseViewHolder) {
            ((HideCourseViewHolder) holder).onBindData(position, mData.get(position));
        } else if (holder instanceof StudyNoMoreViewHolder) {
            ((StudyNoMoreViewHolder) holder).onBindData(position, mData.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // When the list is empty this returns 5; otherwise it uses the item's own type, which
        // drives the layout choice in onCreateViewHolder.
        if(XesEmptyUtils.isEmpty(mData)){
            return 5;
        }else {
            return mData.get(position).getItemType();
        }
    }

    static class EmptyVH extends RecyclerView.ViewHolder{
        ImageView ivIntroduction;

        public EmptyVH(@NonNull View itemView) {
            super(itemView);
            ivIntroduction = itemView.findViewById(R.id.iv_introduction);
        }
    }
}
