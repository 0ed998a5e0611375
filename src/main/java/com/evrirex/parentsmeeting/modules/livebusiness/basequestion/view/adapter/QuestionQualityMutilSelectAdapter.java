package com.evrirex.parentsmeeting.modules.livebusiness.basequestion.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.basequestion.entity.ViewSizeEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Option buttons (A, B, C ...) of a choice question on the answer board, single or multiple choice.
 * The listener hears the chosen index (single choice) or 1 / -1 for some / no choice (multiple
 * choice), the same as the big-question option list.
 */
public class QuestionQualityMutilSelectAdapter extends RecyclerView.Adapter<QuestionQualityMutilSelectAdapter.OptionHolder> {
    public interface OnSelectChangedListener {
        void onSelectChanged(int contentCount);
    }

    private final boolean isSingleSelected;
    private final ViewSizeEntity viewSizeEntity;
    private final String[] testOption;
    private final OnSelectChangedListener listener;
    private int selected = -1;
    private final List<Integer> select = new ArrayList<>(4);

    public QuestionQualityMutilSelectAdapter(boolean isSingleSelected, ViewSizeEntity viewSizeEntity, String[] testOption,
                                             OnSelectChangedListener listener) {
        this.isSingleSelected = isSingleSelected;
        this.viewSizeEntity = viewSizeEntity;
        this.testOption = testOption;
        this.listener = listener;
    }

    private void updateSelected(int index) {
        if (isSingleSelected) {
            if (index < 0) {
                return;
            }
            selected = index == selected ? -1 : index;
            if (listener != null) {
                listener.onSelectChanged(selected);
            }
        } else {
            if (select.contains(index)) {
                select.remove(Integer.valueOf(index));
            } else {
                select.add(index);
            }
            if (listener != null) {
                listener.onSelectChanged(select.size() > 0 ? 1 : -1);
            }
        }
        notifyDataSetChanged();
    }

    /** The chosen option indices (single choice: the one chosen, if any). */
    public List<Integer> getSelected() {
        if (isSingleSelected) {
            List<Integer> single = new ArrayList<>(1);
            if (selected >= 0) {
                single.add(selected);
            }
            return single;
        }
        return new ArrayList<>(select);
    }

    @NonNull
    @Override
    public OptionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_business_question_selectoption, parent, false);
        return new OptionHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final OptionHolder holder, int position) {
        holder.textView.setText(testOption[position]);
        holder.textView.setSelected(isSingleSelected ? position == selected : select.contains(position));
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    updateSelected(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return testOption != null ? testOption.length : 0;
    }

    static class OptionHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        OptionHolder(View view) {
            super(view);
            // The option layout's root view is the TextView itself.
            textView = (TextView) view;
        }
    }
}
