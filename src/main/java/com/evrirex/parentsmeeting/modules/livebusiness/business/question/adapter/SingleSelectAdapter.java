/*
 * RecyclerView adapter for a single-choice question that shows one TextView per option, with at
 * most one chosen and the chosen index as its only selection state. A click calls updateSelected,
 * which toggles the index, asks the RecyclerView to rebind the old and new rows, and reports the
 * new index to the listener. onBindViewHolder then draws each row's selected state from that
 * index.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.question.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrirex.parentsmeeting.modules.livebusiness.R;

public class SingleSelectAdapter extends RecyclerView.Adapter<SingleSelectHolder> {
    private String[] testOption;
    private SingleSelectListener listener;
    /**
     * -1 means no option is chosen.
     */
    private int selected;

    private boolean bigLivePrimarySchool;

    public SingleSelectAdapter(String[] testOption, SingleSelectListener listener) {
        this.testOption = testOption;
        selected = -1;
        this.listener = listener;
    }

    public SingleSelectAdapter(boolean bigLivePrimarySchool, String[] testOption, SingleSelectListener listener) {
        this(testOption, listener);
        this.bigLivePrimarySchool = bigLivePrimarySchool;
    }


    public int getSelected() {
        return selected;
    }

    /**
     * Clicking the chosen option clears it. Example: with 1 chosen, a click on 3 rebinds rows 1
     * and 3 and the listener gets 3; clicking 3 again rebinds only row 3 and the listener gets -1.
     */
    public void updateSelected(int index) {
        if (index < 0) {
            return;
        }
        int old = selected;
        if (index == selected) {
            selected = -1;
        } else {
            selected = index;
        }
        if (old >= 0) {
            notifyItemChanged(old);
        }
        if (selected >= 0) {
            notifyItemChanged(selected);
        }
        if (listener != null) {
            listener.onSelectChagned(selected);
        }
    }

    @Override
    public SingleSelectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(bigLivePrimarySchool ? R.layout.live_business_question_selectoption_xiaoxue : R.layout.live_business_question_selectoption, parent, false);
        return new SingleSelectHolder(view);
    }

    @Override
    public void onBindViewHolder(SingleSelectHolder holder, final int position) {
        final String opt = testOption[position];
        holder.textView.setText(opt);
        // The highlight is set from the index on every bind, so a recycled view does not keep
        // another row's selection.
        holder.textView.setSelected(position == selected);
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateSelected(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return testOption != null ? testOption.length : 0;
    }
}
