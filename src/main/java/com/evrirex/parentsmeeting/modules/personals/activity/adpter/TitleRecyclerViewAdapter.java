/*
 * Shows grade labels with at most one selected at a time. The starting choice is the grade code in
 * the current user's info, and binding the row whose id matches that code selects it again. A tap
 * deselects the last selected view and selects the tapped one. Every selection goes to the
 * optional callback along with its TextView, and lastSelectedTv remembers which view the next
 * selection must clear.
 */
package com.evrirex.parentsmeeting.modules.personals.activity.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.business.UserBll;
import com.evrirex.common.entity.GradeEntity;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.activity.MineInfoActivity;

import java.util.List;

public class TitleRecyclerViewAdapter extends RecyclerView.Adapter<TitleRecyclerViewAdapter
        .TitleViewHolder> {

    private List<GradeEntity.Grade> gradeList;
    private String selectedGradeCode;
    private TextView lastSelectedTv;
    private MineInfoActivity.GradeSelectedCallback callback;

    private Context mContext;

    public TitleRecyclerViewAdapter(Context context, List<GradeEntity.Grade> data) {
        mContext = context;
        gradeList = data;
        // Read once at construction; later changes to the user's grade are not picked up here.
        selectedGradeCode = UserBll.getInstance().getMyUserInfoEntity().getGradeCode();
    }

    /**
     * The selected code survives the replacement, so a grade with the same id in the new list
     * binds as selected.
     */
    public void setDate(List<GradeEntity.Grade> data) {
        gradeList = data;
        notifyDataSetChanged();
    }

    @Override
    public TitleViewHolder onCreateViewHolder(ViewGroup viewGroup, final int i) {

        View listItem = LayoutInflater.from(mContext)
                                      .inflate(R.layout.item_grade_personals, viewGroup, false);
        return new TitleViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(final TitleViewHolder holder, final int position) {

        // The position captured here is the one at bind time, and the click listener uses that
        // value.
        holder.textView.setText(gradeList.get(position).getName());

        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTvUnselected();
                holder.textView.setSelected(true);
                setTvSelected(holder.textView, position);
            }
        });
        //显示默认选择年级
        if (gradeList.get(position).getId().equals(selectedGradeCode)) {
            setTvUnselected();
            setTvSelected(holder.textView, position);
        } else {
            holder.textView.setSelected(false);
        }
    }

    @Override
    public int getItemCount() {
        return gradeList == null ? 0 : gradeList.size();
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;

        public TitleViewHolder(final View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_grade);

        }
    }

    /**
     * Clears the previous view's selected state and asks the callback to clear its own record
     * before a new selection is made.
     */
    private void setTvUnselected() {
        if (null != lastSelectedTv) {
            lastSelectedTv.setSelected(false);
            lastSelectedTv = null;
        }
        if (null != callback) {
            callback.clearLastSelected();
        }
    }

    /**
     * The view is marked first, then the callback runs, and only then are the selected code and
     * last view updated.
     */
    private void setTvSelected(TextView tv, int pos) {
        tv.setSelected(true);
        //回调年级选择
        if (null != callback) {
            callback.gradeSelected(gradeList.get(pos), tv);
        }
        selectedGradeCode = gradeList.get(pos).getId();
        lastSelectedTv = tv;
    }

    public TextView getLastSelect() {
        return lastSelectedTv;
    }

    /**
     * Forgets the last view without changing its selected state or the selected code.
     */
    public void clearSelect() {
        lastSelectedTv = null;
    }

    /**
     * May be null; every use of the callback checks for null first.
     */
    public void setTitleRecyclerViewCallBack(MineInfoActivity.GradeSelectedCallback callBack) {
        callback = callBack;
    }
}
