/*
 * Click callback shared by the adapters here; it receives only the clicked view.
 */
package com.evrirex.parentsmeeting.modules.chinesepaterner.adapter;

import android.view.View;

public interface ItemViewListener {
    public void onItemClick(View view);
}
