/*
 * Holds the state shared by the chapter-list adapters: the row being played, a graduate flag that
 * shifts which row counts as playing, and a login flag. The data items are
 * CtLiteracyChapterDetailEntity objects held by the parent header/footer adapter. The stub
 * view-type and holder methods here are overridden by the concrete adapters, which also override
 * setPlayingIndex to publish the index.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.creative.common.base.adpter.CtHFRecyclerViewAdapter;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyChapterDetailEntity;

public abstract class BaseCtLiteracyDetailCourseAdapter<VH extends RecyclerView.ViewHolder> extends CtHFRecyclerViewAdapter<CtLiteracyChapterDetailEntity, VH> {

    /**
     * -1 means no row is playing. Subclasses compare it with the bound position to pick the
     * highlighted row.
     */
    protected int playingIndex = -1;
    /**
     * 毕业状态
     */
    @Deprecated
    protected boolean graduateStatus = false;
    protected boolean isAlreadyLogin = true;

    public BaseCtLiteracyDetailCourseAdapter(@NonNull Context context) {
        super(context);
    }

    public void setPlayingIndex(int playingIndex) {
        this.playingIndex = playingIndex;
    }

    public void setGraduateStatus(boolean graduateStatus) {
        this.graduateStatus = graduateStatus;
    }

    public boolean isGraduateStatus() {
        return graduateStatus;
    }

    public void setPlayingIndexAndNotify(int position) {
        this.playingIndex = position;
        notifyDataSetChanged();
    }

    /**
     * Clamps a stale index to the last row once the list has shrunk. For example, an index of 5 on
     * a 3-item list becomes 2, and on an empty list it becomes -1.
     */
    public int getPlayingIndex() {
        if (playingIndex >= mList.size()) {
            playingIndex = mList.size() - 1;
        }
        return playingIndex;
    }

    public boolean isAlreadyLogin() {
        return isAlreadyLogin;
    }

    public void setAlreadyLogin(boolean alreadyLogin) {
        this.isAlreadyLogin = alreadyLogin;
    }

    @Override
    public int getDataItemType(int position) {
        return 0;
    }

    @Override
    public VH onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindDataItemViewHolder(VH holder, int position) {

    }

    @Override
    public CtLiteracyChapterDetailEntity getItemAt(int position) {
        return super.getItemAt(position);
    }
}
