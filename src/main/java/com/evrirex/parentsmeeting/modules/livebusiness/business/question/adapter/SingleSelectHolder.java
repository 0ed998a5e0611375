/*
 * ViewHolder whose root view is itself the option TextView; the cast fails if the inflated
 * layout's root is not a TextView.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.question.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class SingleSelectHolder extends RecyclerView.ViewHolder {
    final TextView textView;

    public SingleSelectHolder(View view) {
        super(view);
        textView = (TextView) view;

    }
}
