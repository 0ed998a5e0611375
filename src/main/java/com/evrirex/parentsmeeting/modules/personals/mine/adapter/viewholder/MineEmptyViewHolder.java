/*
 * Placeholder holder for any item type that finds no views and binds nothing; it only hands the
 * view and context to the base class.
 */
package com.evrirex.parentsmeeting.modules.personals.mine.adapter.viewholder;

import android.content.Context;
import android.view.View;

public class MineEmptyViewHolder<T> extends AbsMineViewHolder<T> {
    public MineEmptyViewHolder(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    public void initViews(View itemView) {

    }

    @Override
    public void onBindData(int position, T t) {

    }
}
