package com.evrirex.parentsmeeting.modules.iwriter.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Feeds the preview tips to TipPromptView: one line of text for each tip.
 */
public class TipPromptAdapter extends BaseAdapter {

    private final String[] prompts;

    public TipPromptAdapter(String[] prompts) {
        this.prompts = prompts == null ? new String[0] : prompts;
    }

    @Override
    public int getCount() {
        return prompts.length;
    }

    @Override
    public String getItem(int position) {
        return prompts[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            textView = new TextView(parent.getContext());
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setSingleLine(true);
        }
        textView.setText(prompts[position]);
        return textView;
    }
}
