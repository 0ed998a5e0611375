/*
 * Shows one row per question of a page entity, each with a title and up to three single-choice
 * options shown as CheckedTextViews. The chosen letter per row is kept in the options array,
 * indexed by row position, so it survives view recycling. Binding restores that letter, or falls
 * back to the question's preset textAnswer. Clicking an option checks it, unchecks the other two
 * and records its letter. getOptions hands the array to callers.
 */
package com.evrirex.parentsmeeting.modules.listenread.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.parentsmeeting.modules.listenread.R;
import com.evrirex.parentsmeeting.modules.listenread.entity.LisChoAnsPerPageEntity;
import com.evrirex.parentsmeeting.modules.listenread.entity.LisChoAnsPerPageOption;
import com.evrirex.parentsmeeting.modules.listenread.entity.LisChoAnsPerPageQueInfo;
import com.evrirex.parentsmeeting.modules.listenread.restful.ListenReadConfig;

/**
 * 使用RecyclerView实现ListView的功能。
 */
public class LisAnswerAnsItemAdapter extends RecyclerView.Adapter {
    private LisChoAnsPerPageEntity lisChoAnsPerPageEntity;
    /**
     * One slot per question, sized when the adapter is built. A slot holds "A", "B" or "C", or
     * null until a click or a matching preset answer fills it.
     */
    private final String[] options;
    private Context context;
    /**
     * Holder most recently bound, overwritten on every bind; getChildOptions reads from it.
     */
    private MyRecyViewHolder mySmallTextViewHolder;

    public LisAnswerAnsItemAdapter(Context context, LisChoAnsPerPageEntity lisChoAnsPerPageEntity, int ans) {
        this.context = context;
        this.lisChoAnsPerPageEntity = lisChoAnsPerPageEntity;
        options = new String[this.lisChoAnsPerPageEntity.questionInfo.size()];
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ListenReadConfig.logger.i("onCreateViewHolder");
        // Every row uses this one layout, and there is a single view type.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_lischo_ans_sml_test, parent, false);
        return new MyRecyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ListenReadConfig.logger.i("onBindViewHolder");
        LisChoAnsPerPageQueInfo lisChoAnsPerPageQueInfo = lisChoAnsPerPageEntity.questionInfo.get(position);
        mySmallTextViewHolder = ((MyRecyViewHolder) holder);
        // Title is index, dot, text. For example, index 3 and text "Who called?" give "3.Who
        // called?".
        mySmallTextViewHolder.tv_listen_choose_answer_test_item_num.setText(lisChoAnsPerPageQueInfo.questionIndex + "." + lisChoAnsPerPageQueInfo.testInfo);
        int optionInt = 0;
        for (int i = 0; i < lisChoAnsPerPageQueInfo.options.size(); i++) {
            LisChoAnsPerPageOption lisChoAnsPerPageOption = lisChoAnsPerPageQueInfo.options.get(i);
            // Listeners are reattached on each pass, each capturing this bind's position, so a
            // recycled view writes into the slot of the row it now shows.
            onAnswerChecked(position, mySmallTextViewHolder.ct_listen_choose_answer_one, "A", mySmallTextViewHolder.ct_listen_choose_answer_two, mySmallTextViewHolder.ct_listen_choose_answer_three);
            onAnswerChecked(position, mySmallTextViewHolder.ct_listen_choose_answer_two, "B", mySmallTextViewHolder.ct_listen_choose_answer_one, mySmallTextViewHolder.ct_listen_choose_answer_three);
            onAnswerChecked(position, mySmallTextViewHolder.ct_listen_choose_answer_three, "C", mySmallTextViewHolder.ct_listen_choose_answer_one, mySmallTextViewHolder.ct_listen_choose_answer_two);

            // Only the first three options are displayed, as label, two spaces, content, for
            // example "B  at home". Options past index 2 are ignored.
            if (i == 0) {
                mySmallTextViewHolder.ct_listen_choose_answer_one.setText(lisChoAnsPerPageOption.label + "  " + lisChoAnsPerPageOption.content);
            }
            if (i == 1) {
                mySmallTextViewHolder.ct_listen_choose_answer_two.setText(lisChoAnsPerPageOption.label + "  " + lisChoAnsPerPageOption.content);
            }
            if (i == 2) {
                mySmallTextViewHolder.ct_listen_choose_answer_three.setText(lisChoAnsPerPageOption.label + "  " + lisChoAnsPerPageOption.content);
            }
        }
        // Trimmed before matching. Any value other than A, B or C maps to -1, and no choice is
        // checked from it.
        // A choice already stored for this row takes precedence over the preset answer.
        String textAnswer = options[position] != null ? options[position] : lisChoAnsPerPageQueInfo.textAnswer.trim();

        switch (textAnswer) {
            case "A":
                optionInt = 0;
                break;
            case "B":
                optionInt = 1;
                break;
            case "C":
                optionInt = 2;
                break;
            default:
                optionInt = -1;
                break;
        }

        // All three choices are reset first because a recycled holder may still show the previous
        // row's checked state.
        mySmallTextViewHolder.ct_listen_choose_answer_one.setChecked(false);
        mySmallTextViewHolder.ct_listen_choose_answer_one.setTextAppearance(context, R.style.textNormalStyle);
        mySmallTextViewHolder.ct_listen_choose_answer_two.setChecked(false);
        mySmallTextViewHolder.ct_listen_choose_answer_two.setTextAppearance(context, R.style.textNormalStyle);
        mySmallTextViewHolder.ct_listen_choose_answer_three.setChecked(false);
        mySmallTextViewHolder.ct_listen_choose_answer_three.setTextAppearance(context, R.style.textNormalStyle);
        // The letter is written back so the preset answer is consumed once. For example, a preset
        // " B " trims to "B", checks the second choice and stores "B". With -1 nothing is checked
        // and the slot stays null, so the preset is read again on the next bind.
        switch (optionInt) {
            case 0:
                mySmallTextViewHolder.ct_listen_choose_answer_one.setChecked(true);
                mySmallTextViewHolder.ct_listen_choose_answer_one.setTextAppearance(context, R.style.textBoldStyle);
                options[position] = "A";
                break;
            case 1:
                mySmallTextViewHolder.ct_listen_choose_answer_two.setChecked(true);
                mySmallTextViewHolder.ct_listen_choose_answer_two.setTextAppearance(context, R.style.textBoldStyle);
                options[position] = "B";
                break;
            case 2:
                mySmallTextViewHolder.ct_listen_choose_answer_three.setChecked(true);
                mySmallTextViewHolder.ct_listen_choose_answer_three.setTextAppearance(context, R.style.textBoldStyle);
                options[position] = "C";
                break;
        }
    }

    /**
     * Tapping an already checked choice does nothing, so a choice can be changed but not cleared
     * by tapping. Otherwise the tapped view becomes checked and bold, both others become
     * unchecked, and the letter is stored for this row.
     */
    private void onAnswerChecked(final int position, final CheckedTextView destChckedView, final String option, final CheckedTextView ct_listen_choose_answer_oth1, final CheckedTextView ct_listen_choose_answer_oth2) {
        destChckedView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (!destChckedView.isChecked()) {
                    destChckedView.setChecked(true);
                    destChckedView.setTextAppearance(context, R.style.textBoldStyle);
                    // Only the choices that were checked need restyling; both are unchecked just
                    // below regardless.
                    if (ct_listen_choose_answer_oth1.isChecked()) {
                        ct_listen_choose_answer_oth1.setTextAppearance(context, R.style.textNormalStyle);
                    }
                    if (ct_listen_choose_answer_oth2.isChecked()) {
                        ct_listen_choose_answer_oth2.setTextAppearance(context, R.style.textNormalStyle);
                    }
                    ct_listen_choose_answer_oth1.setChecked(false);
                    ct_listen_choose_answer_oth2.setChecked(false);

                    options[position] = option;
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(view);

            }
        });
    }

    @Override
    public int getItemCount() {
        ListenReadConfig.logger.i("getItemCount");
        return lisChoAnsPerPageEntity.questionInfo.size();
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    public String[] getChildOptions() {
        // Both entries are filled from the last bound holder. A is tested before B, and C, if
        // checked, overrides either. For example, with C checked the result is {"C","C"}; with
        // nothing checked, both entries are null.
        String[] answers = new String[2];
        for (int i = 0; i < answers.length; i++) {
            if (mySmallTextViewHolder.ct_listen_choose_answer_one.isChecked()) {
                answers[i] = "A";
            } else if (mySmallTextViewHolder.ct_listen_choose_answer_two.isChecked()) {
                answers[i] = "B";
            }
            if (mySmallTextViewHolder.ct_listen_choose_answer_three.isChecked()) {
                answers[i] = "C";
            }
        }
        return answers;
    }

    public String[] getOptions() {
        // Returns the adapter's own array, so later clicks and binds are visible through it, and
        // writes by the caller change what binding restores.
        return options;
    }

    /**
     * Caches the title view and the three choice views of one row, found once when the row is
     * inflated.
     */
    class MyRecyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_listen_choose_answer_test_item_num;
        private CheckedTextView ct_listen_choose_answer_one, ct_listen_choose_answer_two, ct_listen_choose_answer_three;

        public MyRecyViewHolder(View itemView) {
            super(itemView);
            tv_listen_choose_answer_test_item_num = (TextView) itemView.findViewById(R.id.tv_listen_choose_answer_test_item_num);

            ct_listen_choose_answer_one = (CheckedTextView) itemView.findViewById(R.id.ct_listen_choose_answer_one);
            ct_listen_choose_answer_two = (CheckedTextView) itemView.findViewById(R.id.ct_listen_choose_answer_two);
            ct_listen_choose_answer_three = (CheckedTextView) itemView.findViewById(R.id.ct_listen_choose_answer_three);
        }
    }
}
