/*
 * Caches the level icon and level name views of an item_chvs_choose_tax row, so TaxChooseAdapter
 * can set the image and the text on each bind.
 */
package com.evrirex.parentsmeeting.modules.chinesepaterner.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.chinesepaterner.R;

public class TaxChooseHolder extends RecyclerView.ViewHolder {

    public final ImageView taxLogo;
    public final TextView taxName;

    public TaxChooseHolder(View view) {
        super(view);
        taxLogo = view.findViewById(R.id.iv_chvs_gradeTaxLogo);
        taxName = view.findViewById(R.id.tv_chvs_gradeTaxName);
    }
}
