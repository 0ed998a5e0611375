/*
 * Row holder that inflates an empty placeholder layout and ignores every bind, leaving the layout
 * as inflated.
 */
package com.evrirex.parentsmeeting.modules.creative.newdiscover.ui.holder;

import android.view.ViewGroup;

import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverAdaptable;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverShared;

public class CtEmptyCard extends CtDiscoverCard {


    public CtEmptyCard(ViewGroup parent) {
        super(parent, R.layout.ct_newdiscover_item_empty);
    }

    @Override
    protected void showSubView(CtDiscoverAdaptable result, CtDiscoverShared discoverShared) {

    }


}
