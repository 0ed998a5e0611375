/*
 * Plain RecyclerView adapter for plan rows that, at construction, appends a type-3 "no more"
 * placeholder to the caller's list. getItemViewType returns each item's own type, or 1 for a null
 * entry. onCreateViewHolder inflates the footer view for type 3 and the room row for every other
 * type. onBindViewHolder chooses the holder cast with the same type test.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter.viewholder.StudyNoMoreViewHolder;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter.viewholder.StudyRoomListViewHolder;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanDetailInfo;

import java.util.List;

public class RoomListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<PlanDetailInfo> roomList;
    private Activity mContext;

    /**
     * Adds an item to the given list, so the list must be non-null and modifiable; building a
     * second adapter on the same list adds a second footer.
     */
    public RoomListAdapter(Activity mContext, List<PlanDetailInfo> roomList) {
        this.mContext = mContext;
        this.roomList = roomList;
        addNoMoreItem();
    }

    private void addNoMoreItem() {
        PlanDetailInfo noMore = new PlanDetailInfo();
        noMore.setItemType(3);
        roomList.add(noMore);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == 3) {
            return new StudyNoMoreViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_room_no_more_view, parent, false), mContext);
        }
        return new StudyRoomListViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_study_center_roomlist, parent, false), mContext);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PlanDetailInfo planDetailInfo = roomList.get(position);
        // Null entries get a room-row holder, because their view type is 1, but are left unbound.
        if (planDetailInfo == null) {
            return;
        }
        // The cast matches the created holder because both the view type and this branch come from
        // the same getItemType value.
        if(planDetailInfo.getItemType() == 3){
            StudyNoMoreViewHolder studyNoMoreViewHolder = (StudyNoMoreViewHolder) holder;
            studyNoMoreViewHolder.onBindData(position, planDetailInfo);
        } else {
            StudyRoomListViewHolder studyRoomListViewHolder = (StudyRoomListViewHolder) holder;
            studyRoomListViewHolder.bindData(planDetailInfo);
        }

    }

    @Override
    public int getItemCount() {
        return roomList != null ? roomList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        PlanDetailInfo planDetailInfo = roomList.get(position);
        if(planDetailInfo != null) {
            return planDetailInfo.getItemType();
        }
        return 1;
    }
}
