/*
 * Shows study center course entries in a recycler list, taking them from a response object and
 * letting each entry's item type pick one of three row layouts. The holder built for that type
 * receives the position and the entry on bind and does its own drawing. The list is replaced
 * through setStudyCenterResponse and emptied through clearData, and each call redraws all rows.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter.viewholder.StudyCenterBaseViewHolder;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter.viewholder.StudyCenterCourseViewHolder;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter.viewholder.StudyCourseTitleViewHolder;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter.viewholder.StudyNoMoreViewHolder;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.CourseInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyCenterResponse;
import com.evrirex.ui.adapter.XesBuryRecyclerViewAdapter;

import java.util.List;

public class StudyCenterCourseAdapter extends XesBuryRecyclerViewAdapter<StudyCenterBaseViewHolder> {

    private StudyCenterResponse mData;

    private Activity mContext;

    private List<CourseInfo> mCourseInfosList;

    public StudyCenterCourseAdapter(Activity activity) {

        mContext = activity;
    }

    public void setStudyCenterResponse(StudyCenterResponse data) {
        mData = data;
        // A null response clears mData but leaves the previous course list, so those rows stay
        // until clearData is called.
        if(mData != null) {
            mCourseInfosList = mData.getCourseInfos();

        }
        notifyDataSetChanged();

    }

    public void clearData() {
        mData = null;
        mCourseInfosList = null;

        notifyDataSetChanged();
    }

    @Override
    public StudyCenterBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        StudyCenterBaseViewHolder holder = null;
        // 1: title, 2: course info, 3: no more
        switch (viewType) {
            case 1:
                holder = new StudyCourseTitleViewHolder(
                        LayoutInflater.from(mContext).inflate(R.layout.item_study_center_title_view, parent, false), mContext);
                break;
            case 2:
                holder = new StudyCenterCourseViewHolder(
                        LayoutInflater.from(mContext).inflate(R.layout.item_study_course_info_view, parent, false),mContext);
                break;
            case 3:
                holder = new StudyNoMoreViewHolder(
                        LayoutInflater.from(mContext).inflate(R.layout.item_study_center_no_more_view, parent, false),mContext);
                break;
        }
        // Any other view type leaves the holder null.
        return holder;
    }

    @Override
    public void onBindViewHolder(StudyCenterBaseViewHolder holder, int position) {
        // The entry may be null; the holder is handed it as is.
        holder.onBindData(position, mCourseInfosList.get(position));
    }

    @Override
    public void itemBuryShow(int position) {

    }

    @Override
    public int getItemCount() {
        // Zero before any response is set and after clearData.
        return mCourseInfosList == null ? 0 : mCourseInfosList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is shown with the title layout, type 1; otherwise the entry's own item type
        // selects the layout, so it must be 1, 2 or 3.
        CourseInfo courseInfo = mCourseInfosList.get(position);
        if(courseInfo != null) {
            return courseInfo.getItemType();
        }
        return 1;
    }
}
