/*
 * Shows the children of one grade group as selectable text rows, marking the chosen row and
 * unmarking the one chosen before it. The chosen grade is held both as an id, which survives
 * rebinding, and as the marked TextView, which is unmarked when another row is chosen. Clicking a
 * row, or binding the row whose id matches the stored id, clears the old mark and tells the
 * callback to clear its own. It then marks the row and reports the grade. The callback is skipped
 * until setTitleRecyclerViewCallBack is called.
 */
package com.evrirex.parentsmeeting.modules.personals.activity.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.entity.account.GradeDialogEntity;
import com.evrirex.parentsmeeting.modules.personals.widget.dialog.GradeSelectedDialogCallback;

import java.util.List;

public class TitleRecyclerViewGradeAdapter extends RecyclerView.Adapter<TitleRecyclerViewGradeAdapter.TitleViewHolder> {

    private Context mContext;

    /**
     * Null when the group has no children; getItemCount then reports zero rows.
     */
    private List<GradeDialogEntity.GradeList.Child> gradeList;

    private int selectedGradeCode;

    private TextView lastSelectedTv;

    private GradeSelectedDialogCallback callback;

    public TitleRecyclerViewGradeAdapter(Context context, GradeDialogEntity.GradeList gradeEntity, int selectedGradeCode) {
        this.mContext = context;
        this.gradeList = gradeEntity.getChild();
        this.selectedGradeCode = selectedGradeCode;
    }

    @Override
    public TitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_gradedialog_personals, parent, false);
        return new TitleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TitleViewHolder holder, final int position) {
        holder.textView.setText(gradeList.get(position).getName());
        // The listener uses the holder and position captured at this bind.
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               setTvUnselected();
                holder.textView.setSelected(true);
                setTvSelected(holder.textView,position);
            }
        });
        // Re-marks the stored grade whenever its row is bound; other rows are explicitly unmarked
        // because holders are reused.
        if (gradeList.get(position).getId() == selectedGradeCode) {
            setTvUnselected();
            setTvSelected(holder.textView, position);
        } else {
            holder.textView.setSelected(false);
        }
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv_grade);
        }

    }

    @Override
    public int getItemCount() {
        return gradeList == null ? 0 : gradeList.size();
    }

    /**
     * Asks the callback to clear its selection even when this adapter had nothing marked.
     */
    private void setTvUnselected(){
        if (lastSelectedTv != null) {
            lastSelectedTv.setSelected(false);
            lastSelectedTv = null;
        }
        if (callback != null) {
            callback.clearLastSelected();
        }
    }

    private void setTvSelected(TextView textView, int position) {
        textView.setSelected(true);
        if (callback != null) {
            callback.gradeSelected(gradeList.get(position), textView);
        }
        selectedGradeCode = gradeList.get(position).getId();
        lastSelectedTv = textView;
    }

    public TextView getLastSelect() {
        return lastSelectedTv;
    }

    /**
     * Forgets the TextView without unmarking it, so the next selection leaves that view marked.
     */
    public void clearSelect() {
        lastSelectedTv = null;
    }

    public void setTitleRecyclerViewCallBack(GradeSelectedDialogCallback cb) {
        this.callback = cb;
    }
}
