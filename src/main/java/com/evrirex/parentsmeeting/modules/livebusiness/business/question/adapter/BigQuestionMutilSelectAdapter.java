/*
 * RecyclerView adapter that shows one clickable TextView per option string and tracks the user's
 * choice in either single-select or multi-select mode. In single mode it keeps the chosen index
 * and the clicked view; in multi mode it keeps a list of chosen indexes. Each click first runs
 * updateSelected, which updates that state and tells the SingleSelectListener, and then the click
 * handler flips the clicked view's own selected state.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.question.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.livebusiness.R;

import java.util.ArrayList;
import java.util.List;

public class BigQuestionMutilSelectAdapter extends RecyclerView.Adapter<SingleSelectHolder> {
    private String[] testOption;
    private SingleSelectListener listener;
    /**
     * Chosen index in single mode, where -1 means nothing is chosen.
     */
    private int selected;
    /**
     * View chosen last in single mode, kept so its highlight can be flipped when a different
     * option is clicked.
     */
    private View currentView;
    /**
     * Chosen indexes in multi mode, in click order; getSelected also reuses this list in single
     * mode.
     */
    private List<Integer> select;
    boolean isSingleSelected;

    /**
     * Chooses the alternate layout and switches the text colors between "#FFFFFF" and "#3E3235" as
     * the selection changes.
     */
    private boolean bigLivePrimarySchool;

    public BigQuestionMutilSelectAdapter(boolean isSingleSelected, String[] testOption, SingleSelectListener listener) {
        this.testOption = testOption;
        selected = -1;
        this.listener = listener;
        select = new ArrayList<>(4);
        this.isSingleSelected = isSingleSelected;
    }

    public BigQuestionMutilSelectAdapter(boolean bigLivePrimarySchool, boolean isSingleSelected, String[] testOption, SingleSelectListener listener) {
        this(isSingleSelected, testOption, listener);
        this.bigLivePrimarySchool = bigLivePrimarySchool;
    }

    /**
     * In single mode, clicking the chosen option again clears it, so selected goes back to -1 and
     * the listener gets -1, while clicking another option records the new index. In multi mode the
     * index is toggled in the list, and the listener gets 1 while at least one option is chosen
     * and -1 otherwise. Example: multi clicks on 0, 2, 0 leave [2] and report 1, 1, 1.
     */
    public void updateSelected(int index, View view) {
        if (isSingleSelected) {
            //单选
            if (index < 0) {
                return;
            }
            // onClick flips only the clicked view, so the old choice is flipped here; the clicked
            // view itself is skipped because onClick will flip it.
            if (currentView != null && currentView != view) {
                currentView.setSelected(!currentView.isSelected());
                if (bigLivePrimarySchool) {
                    ((TextView) currentView).setTextColor(Color.parseColor(currentView.isSelected() ? "#FFFFFF" : "#3E3235"));
                }
            }
            if (index == selected) {
                selected = -1;
                currentView = null;
            } else {
                selected = index;
                currentView =  view;
            }
            if (listener != null) {
                listener.onSelectChagned(selected);
            }
        } else {
            //多选
            if (select.contains(index)) {
                // Boxing to Integer makes remove delete that value; remove(int) would delete by
                // list position instead.
                select.remove(Integer.valueOf(index));
            } else {
                select.add(Integer.valueOf(index));
            }
            if (select.size() > 0) {
                listener.onSelectChagned(1);
            } else {
                listener.onSelectChagned(-1);
            }
        }
    }

    @Override
    public SingleSelectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(bigLivePrimarySchool ? R.layout.live_business_question_selectoption_xiaoxue : R.layout.live_business_question_selectoption, parent, false);
        return new SingleSelectHolder(view);
    }

    @Override
    public void onBindViewHolder(final SingleSelectHolder holder, final int position) {
        final String opt = testOption[position];
        holder.textView.setText(opt);
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateSelected(position, v);
                // This runs after updateSelected, so in single mode the previous choice has
                // already been flipped and only the clicked view changes here.
                if (v.isSelected()) {
                    v.setSelected(false);
                    if (bigLivePrimarySchool) {
                        holder.textView.setTextColor(Color.parseColor("#3E3235"));
                    }
                } else {
                    v.setSelected(true);
                    if (bigLivePrimarySchool) {
                        holder.textView.setTextColor(Color.WHITE);
                    }
                }
            }
        });
    }

    /**
     * 返回选中的选项ID
     */
    public List<Integer> getSelected() {
        // In single mode the list is reset to hold only the current index, which may be -1, before
        // returning it. The returned list is the adapter's own, not a copy.
        if (isSingleSelected) {
            //单选
            select.clear();
            select.add(selected);
        }
        return select;
    }

    @Override
    public int getItemCount() {
        // A null option array gives an empty list.
        return testOption != null ? testOption.length : 0;
    }
}
