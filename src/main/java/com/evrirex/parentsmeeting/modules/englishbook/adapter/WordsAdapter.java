/*
 * Lists category names as bold words, with a distinct color for the selected entry and grey for
 * entries whose catId is -1. Taps on an enabled entry go through the row's root view to the
 * listener passed to the constructor. Taps on a grey entry are absorbed by the word itself and
 * reported to no one. Every bind resets listeners and clickability because holders are recycled
 * between enabled and grey entries.
 */
package com.evrirex.parentsmeeting.modules.englishbook.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.englishbook.R;
import com.evrirex.parentsmeeting.modules.englishbook.base.AbstractIRecyclerAdapter;
import com.evrirex.parentsmeeting.modules.englishbook.entity.PicBookCatEntity;
import com.evrirex.parentsmeeting.widget.FangZhengCuYuanTextView;

public class WordsAdapter extends AbstractIRecyclerAdapter<PicBookCatEntity.ListBean, WordsAdapter.WordHolder> {

    private LayoutInflater inflater;

    public WordsAdapter(OnItemCLickListener listener) {
        super(listener);
    }

    @Override
    public WordsAdapter.WordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        return new WordsAdapter.WordHolder(inflater.inflate(R.layout.item_word_englishbook, parent, false));
    }

    @Override
    public void onBindViewHolder(WordsAdapter.WordHolder holder, int position) {
        holder.initData(getItem(position), position);
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    class WordHolder extends RecyclerView.ViewHolder {
        private ViewGroup.LayoutParams params;
        private float everyWordWidth = 0f;
        private Context context;
        private FangZhengCuYuanTextView tvWord;
        private View rootView;

        WordHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            context = itemView.getContext();
            tvWord = (FangZhengCuYuanTextView) itemView.findViewById(R.id.tv_word_englishbook);
            // Measures the width of one "W" in the word's paint, once per holder.
            everyWordWidth = tvWord.getPaint().measureText("W");
        }

        public void initData(final PicBookCatEntity.ListBean bean, final int position) {
            tvWord.setText(bean.catName);
            tvWord.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
            // The selection color is applied first. The catId -1 check below overrides it with
            // grey, so a grey entry stays grey even when marked selected.
            if (bean.isSelected) {
                tvWord.setTextColor(Color.parseColor("#9169FB"));
            } else {
                tvWord.setTextColor(Color.parseColor("#212831"));
            }
            if (bean.catId == -1) {
                tvWord.setTextColor(Color.parseColor("#FFB4B4B4"));
                // The root loses its listener and the word gets an empty one, so a tap on the word
                // is consumed and nothing reaches onItemCLickListener.
                rootView.setOnClickListener(null);
                tvWord.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            } else {
                // Clearing the word's listener alone would leave it clickable from an earlier bind
                // as a grey entry. setClickable(false) lets taps on the word pass up to rootView.
                tvWord.setOnClickListener(null);
                tvWord.setClickable(false);
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the position captured at bind time together with the row view.
                        onItemCLickListener.onItemClick(position, rootView);
                    }
                });
            }

        }
    }
}
