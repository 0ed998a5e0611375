/*
 * Binds a compact chapter list in which each row shows its 1-based position, coloured to mark the
 * row being played. The playing index is shared with the other chapter views through the
 * activity's CtVideoClassDetailViewModel.playIndex. setPlayingIndex publishes to it, and the
 * observer writes the value back and redraws. The graduate flag shifts the highlighted row by one,
 * and a graduate item always keeps the default colour.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyChapterDetailEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.viewholder.CtLiteracyDetailCourseSimpleViewHolder;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtVideoClassDetailViewModel;

import java.util.List;

/**
 * @Description //课程列表
 **/
public class CtLiteracyDetailCourseSimpleAdapter extends BaseCtLiteracyDetailCourseAdapter<CtLiteracyDetailCourseSimpleViewHolder> {

    private CtVideoClassDetailViewModel ctVideoClassDetailViewModel;

    public CtLiteracyDetailCourseSimpleAdapter(@NonNull Context context) {
        super(context);
        ctVideoClassDetailViewModel = CtVideoClassDetailViewModel.getInstance((FragmentActivity) mContext);
        ctVideoClassDetailViewModel.playIndex.observe((FragmentActivity) mContext, new Observer<Integer>() {

            @Override
            public void onChanged(Integer integer) {
                if (integer == null) {
                    return;
                }
                // Only non-negative values that differ from the current index are applied, and
                // they trigger a full redraw rather than updating single rows.
                if (integer >= 0 && integer != playingIndex) {
                    playingIndex = integer;
                    CtLiteracyDetailCourseSimpleAdapter.this.notifyDataSetChanged();
                }

            }
        });
    }

    @NonNull
    @Override
    public CtLiteracyDetailCourseSimpleViewHolder onCreateDataItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.ct_video_course_simple_item, parent, false);
        return new CtLiteracyDetailCourseSimpleViewHolder(view);
    }

    /**
     * @Description 设置目录位置
     */
    @Override
    public void setPlayingIndex(int playingIndex) {
        // The published index is one lower when graduateStatus is set. For example, 4 becomes 3,
        // and the observer then stores 3 so that row 4 is highlighted.
        super.setPlayingIndex(playingIndex);
        int index = playingIndex;
        if (graduateStatus) {
            index = playingIndex - 1;
        }
        ctVideoClassDetailViewModel.playIndex.setValue(index);
    }

    @Override
    public void onBindDataItemViewHolder(@NonNull CtLiteracyDetailCourseSimpleViewHolder holder, int position) {
        CtLiteracyChapterDetailEntity itemAt = getItemAt(position);
        if (itemAt == null) {
            return;
        }
        setData(holder, position, itemAt);
    }

    @Override
    public void onBindDataItemViewHolder(@NonNull CtLiteracyDetailCourseSimpleViewHolder holder, int position, List<Object> payloads) {
        // The payload path leaves the number text from the last full bind in place and only
        // recolours it, using the same rules as setData.
        super.onBindDataItemViewHolder(holder, position, payloads);
        CtLiteracyChapterDetailEntity itemAt = getItemAt(position);
        if (itemAt == null) {
            return;
        }

        if (itemAt.isGraduateStatus()) {
            //毕业状态要独立出来
            holder.presentationPunch.setTextColor(0xFF212831);
            return;
        }

        boolean isNow;
        if (graduateStatus) {
            isNow = position == playingIndex + 1;
        } else {
            isNow = position == playingIndex;
        }
        if (isNow) {
            holder.presentationPunch.setTextColor(0xFFEB002A);
        } else {
            holder.presentationPunch.setTextColor(0xFF212831);
        }
    }

    private void setData(@NonNull CtLiteracyDetailCourseSimpleViewHolder holder, int position, CtLiteracyChapterDetailEntity chapterDetailEntity) {
        // Rows are numbered from 1, so position 0 shows "1". Concatenating with "" turns the sum
        // into text.
        holder.presentationPunch.setText(position + 1 + "");

        if (chapterDetailEntity.isGraduateStatus()) {
            //毕业状态要独立出来
            holder.presentationPunch.setTextColor(0xFF212831);
            return;
        }

        // With the graduate flag on, the playing row is one past the stored index. For example,
        // stored 2 highlights position 3.
        boolean isNow;
        if (graduateStatus) {
            isNow = position == playingIndex + 1;
        } else {
            isNow = position == playingIndex;
        }
        if (isNow) {
            holder.presentationPunch.setTextColor(0xFFEB002A);
        } else {
            holder.presentationPunch.setTextColor(0xFF212831);
        }
    }
}
