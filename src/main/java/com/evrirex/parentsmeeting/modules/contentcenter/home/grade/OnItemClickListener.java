package com.evrirex.parentsmeeting.modules.contentcenter.home.grade;

import android.view.View;

/**
 * Click on an entry of a grade list.
 */
public interface OnItemClickListener<T> {
    void onItemClick(View view, int position, T entity);
}
