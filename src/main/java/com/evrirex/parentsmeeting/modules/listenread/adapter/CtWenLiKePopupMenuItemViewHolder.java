/*
 * Holds the TextView of one popup menu item row, looked up once when the holder is built so
 * binding can set its text directly.
 */
package com.evrirex.parentsmeeting.modules.listenread.adapter;

import android.support.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.listenread.R;

/**
 * 文理科选择弹出框布局Item的ViewHolder
 */
public class CtWenLiKePopupMenuItemViewHolder extends RecyclerView.ViewHolder {
    public TextView textView;

    public CtWenLiKePopupMenuItemViewHolder(@NonNull View itemView) {
        super(itemView);
        textView = (TextView) itemView.findViewById(R.id.ct_newdiscover_wenlike_tv_popup_menu_item);
    }
}
