package com.evrirex.parentsmeeting.modules.livebusiness.basequestion.view.adapter;

import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One input box of a fill-in-the-blank question; the item layout's root view is the EditText.
 */
public class WriteBlankHolder extends RecyclerView.ViewHolder {
    public final EditText editText;
    TextWatcher watcher;

    public WriteBlankHolder(View view) {
        super(view);
        editText = (EditText) view;
    }
}
