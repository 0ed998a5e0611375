package com.evrirex.parentsmeeting.modules.listenread.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.listenread.R;
import com.evrirex.parentsmeeting.modules.listenread.entity.LisChoAnsPerPageEntity;
import com.evrirex.parentsmeeting.modules.listenread.entity.LisChoAnsPerPageOption;
import com.evrirex.parentsmeeting.modules.listenread.entity.LisChoAnsPerPageQueInfo;

/**
 * The questions of one choose-answer page, each with up to three choices A, B and C. The chosen
 * letter of each question is kept in getOptions(); a question's saved textAnswer is its start value.
 */
public class LisChoAnsItemAdapter extends RecyclerView.Adapter<LisChoAnsItemAdapter.ItemHolder> {

    /** Told each time a choice is picked. */
    public interface OnCheckLisenter {
        void onCheck();
    }

    private static final String[] LETTERS = {"A", "B", "C"};

    private final LisChoAnsPerPageEntity pageEntity;
    private final String[] options;
    private OnCheckLisenter lisenter;

    public LisChoAnsItemAdapter(LisChoAnsPerPageEntity pageEntity) {
        this.pageEntity = pageEntity;
        int size = pageEntity.questionInfo == null ? 0 : pageEntity.questionInfo.size();
        options = new String[size];
        for (int i = 0; i < size; i++) {
            String saved = pageEntity.questionInfo.get(i).textAnswer;
            if (saved != null && indexOf(saved.trim()) >= 0) {
                options[i] = saved.trim();
            }
        }
    }

    public void setLisenter(OnCheckLisenter lisenter) {
        this.lisenter = lisenter;
    }

    /** The chosen letter per question, null where none is chosen. The live array. */
    public String[] getOptions() {
        return options;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lischo_ans_sml_test, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        LisChoAnsPerPageQueInfo info = pageEntity.questionInfo.get(position);
        Context context = holder.itemView.getContext();
        holder.title.setText(info.questionIndex + "." + info.testInfo);
        int chosen = indexOf(options[position]);
        for (int i = 0; i < holder.choices.length; i++) {
            CheckedTextView choice = holder.choices[i];
            boolean shown = info.options != null && i < info.options.size();
            choice.setVisibility(shown ? View.VISIBLE : View.GONE);
            if (shown) {
                LisChoAnsPerPageOption option = info.options.get(i);
                choice.setText(option.label + "  " + option.content);
            }
            choice.setChecked(i == chosen);
            choice.setTextAppearance(context, i == chosen ? R.style.textBoldStyle : R.style.textNormalStyle);
            final int letter = i;
            choice.setOnClickListener(v -> onChoose(position, letter));
        }
    }

    private void onChoose(int position, int letter) {
        if (LETTERS[letter].equals(options[position])) {
            return;
        }
        options[position] = LETTERS[letter];
        notifyItemChanged(position);
        if (lisenter != null) {
            lisenter.onCheck();
        }
    }

    private static int indexOf(String letter) {
        for (int i = 0; i < LETTERS.length; i++) {
            if (LETTERS[i].equals(letter)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return options.length;
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final CheckedTextView[] choices;

        ItemHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_listen_choose_answer_test_item_num);
            choices = new CheckedTextView[]{itemView.findViewById(R.id.ct_listen_choose_answer_one),
                    itemView.findViewById(R.id.ct_listen_choose_answer_two),
                    itemView.findViewById(R.id.ct_listen_choose_answer_three)};
        }
    }
}
