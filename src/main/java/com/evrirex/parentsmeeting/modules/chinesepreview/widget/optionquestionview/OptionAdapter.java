/*
 * Binds a list of answer options to RecyclerView rows; each row shows the option name and either a
 * math-formatted or a plain text body, styled by the option's chosen flag. A click on a row runs
 * the optional click callback first, then asks the selector to toggle the option. Only when the
 * toggle succeeds does it rebind all rows and report the change through the selection callback.
 * Clicks on the inner text views are forwarded to the row, so the whole row acts as one target.
 * setOptionData must run before any row is clicked, because it creates the selector.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.widget.optionquestionview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.chinesepreview.R;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.QuestionOption;
import com.evrirex.parentsmeeting.modules.practice.mvp.widget.textview.MTextView;
import com.evrirex.parentsmeeting.widget.FangZhengCuYuanTextView;

import java.util.ArrayList;
import java.util.List;

public class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.ViewHolder> {

    /**
     * Replaced wholesale by setOptionData; the same list is handed to the selector, and rows read
     * the selection state straight from each item's chosen flag.
     */
    private List<QuestionOption> optionData = new ArrayList<>();
    private OptionSelector<QuestionOption> optionSelector;
    private boolean disableClick;
    private ItemClickCallback itemClickCallback;
    private ItemSelectedCallback itemSelectedCallback;
    /**
     * Drawable resource used for unchosen rows; 0 means the default unselected drawable is used.
     */
    private int itemBackGround;

    public void setItemBackGround(int background){
        itemBackGround = background;
        // Rebinds every row so the new background also reaches rows already on screen.
        notifyDataSetChanged();
    }

    public OptionAdapter(){}

    public OptionAdapter(int background){
        itemBackGround = background;
    }

    public List<QuestionOption> getOptionData() {
        return optionData;
    }

    public void setOptionData(List<QuestionOption> optionData) {
        this.optionData = optionData;
        // A fresh selector is built for each new list, so selection always works on the list being
        // shown. This method does not refresh rows itself; the caller must notify the adapter.
        optionSelector = new SingleOptionSelector<QuestionOption>(optionData);
    }

    public void setItemSelectedCallback(ItemSelectedCallback itemSelectedCallback) {
        this.itemSelectedCallback = itemSelectedCallback;
    }

    public void setItemClickCallback(ItemClickCallback itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }

    public void setDisableClick(boolean disableClick) {
        this.disableClick = disableClick;
    }

    @NonNull
    @Override
    public OptionAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_question_view_option_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final OptionAdapter.ViewHolder holder, final int position) {
        final QuestionOption datum = optionData.get(position);
        holder.nameText.setText(datum.getName());
        // Type 2 sends the content to the math text view; every other type shows the plain text
        // content.
        if (datum.getType() == 2) {
            holder.mathText.setVisibility(View.VISIBLE);
            holder.normalText.setVisibility(View.GONE);
            holder.mathText.setMutuallyText(datum.getMathContent());
        } else {
            holder.mathText.setVisibility(View.GONE);
            holder.normalText.setVisibility(View.VISIBLE);
            holder.normalText.setText(datum.getNormalContent());
        }
        // Forwards taps on the content views to the row, so they reach the row's click listener
        // below, which holds the selection logic.
        holder.mathText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.itemView.callOnClick();
            }
        });
        holder.normalText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.itemView.callOnClick();
            }
        });
        // Both branches set every view's color and the background, so a recycled holder never
        // keeps a previous row's styling. Unchosen rows use itemBackGround when it is nonzero.
        if (datum.isChosen()) {
            holder.nameText.setTextColor(holder.itemView.getResources().getColor(R.color.chipv_color_ffffff));
            holder.mathText.setTextColor(holder.itemView.getResources().getColor(R.color.chipv_color_ffffff));
            holder.normalText.setTextColor(holder.itemView.getResources().getColor(R.color.chipv_color_ffffff));
            holder.itemView.setBackgroundResource(R.drawable.chipv_question_option_selected);
        } else {
            holder.normalText.setTextColor(holder.itemView.getResources().getColor(R.color.chipv_color_4b4b4d));
            holder.nameText.setTextColor(holder.itemView.getResources().getColor(R.color.chipv_color_4b4b4d));
            holder.mathText.setTextColor(holder.itemView.getResources().getColor(R.color.chipv_color_4b4b4d));
            if(itemBackGround == 0){
                holder.itemView.setBackgroundResource(R.drawable.chipv_question_option_nor);
            }else{
                holder.itemView.setBackgroundResource(itemBackGround);
            }

        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While clicks are disabled, neither callback fires and the selection stays
                // unchanged.
                if (disableClick) {
                    return;
                }
                // This fires on every enabled click, even when the selector then refuses the
                // toggle.
                if(itemClickCallback != null){
                    itemClickCallback.onClick(position,datum);
                }
                // The whole list is rebound, so any row whose flag changed is redrawn. The
                // selection callback runs only after a successful toggle.
                if (optionSelector.selectedChange(datum)) {
                    OptionAdapter.this.notifyDataSetChanged();
                    if (itemSelectedCallback != null) {
                        itemSelectedCallback.onSelectedChange(position, datum);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Guards against a null list having been passed to setOptionData.
        return optionData == null ? 0 : optionData.size();
    }

    /**
     * Holds the three text views of the option row layout, looked up once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public FangZhengCuYuanTextView nameText;
        public MTextView mathText;
        public FangZhengCuYuanTextView normalText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = (FangZhengCuYuanTextView) itemView.findViewById(R.id.option_name);
            mathText = (MTextView) itemView.findViewById(R.id.option_content_math);
            normalText = (FangZhengCuYuanTextView) itemView.findViewById(R.id.option_content_nor);
        }
    }

    public interface ItemClickCallback{
        void onClick(int position,QuestionOption option);
    }

    public interface ItemSelectedCallback {
        void onSelectedChange(int position, QuestionOption option);
    }
}
