/*
 * Wraps an option row whose root view must itself be a TextView, because the constructor casts the
 * item view directly; any other root throws ClassCastException.
 */
package com.evrirex.parentsmeeting.modules.chinesepaterner.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class OptionMenuHolder extends RecyclerView.ViewHolder {

    public final TextView textView;

    public OptionMenuHolder(View view) {
        super(view);
        this.textView = (TextView) view;
    }
}
