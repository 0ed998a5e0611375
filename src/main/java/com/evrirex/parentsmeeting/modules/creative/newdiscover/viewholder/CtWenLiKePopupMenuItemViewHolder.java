/*
 * Holds the single text view of one popup menu row. It is found once so the adapter can set the
 * label through the public field.
 */
package com.evrirex.parentsmeeting.modules.creative.newdiscover.viewholder;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.creative.R;

public class CtWenLiKePopupMenuItemViewHolder extends RecyclerView.ViewHolder {

    public TextView textView;

    public CtWenLiKePopupMenuItemViewHolder(@NonNull View itemView) {
        super(itemView);

        textView = itemView.findViewById(R.id.ct_newdiscover_wenlike_tv_popup_menu_item);
    }
}
