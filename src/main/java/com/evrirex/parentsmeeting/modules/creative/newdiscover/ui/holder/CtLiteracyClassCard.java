/*
 * Shows literacy classes as a two-column grid that reuses the English book row layout, with its
 * padding removed and its margins reset. showSubView passes the shared page data and then the
 * class list to the adapter.
 */
package com.evrirex.parentsmeeting.modules.creative.newdiscover.ui.holder;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.adapter.CtLiteracyClassAdapter;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverAdaptable;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverLiteracyClass;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverShared;

public class CtLiteracyClassCard extends CtDiscoverCard {
    private RecyclerView rv;
    private CtLiteracyClassAdapter adapter;
    private float density;

    public CtLiteracyClassCard(ViewGroup viewGroup, RecyclerView.RecycledViewPool pool) {
        super(viewGroup, R.layout.ct_newdiscover_item_english_book);
        density = itemView.getContext().getResources().getDisplayMetrics().density;
        rv = (RecyclerView) itemView;
        rv.setPadding(0, 0, 0, 0);
        // The cast requires the parent to be a RecyclerView so the inflated view carries
        // RecyclerView.LayoutParams. Margins are dp times density, so at density 3 they are top 9,
        // bottom -24, left 18 and right 21 px.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) rv.getLayoutParams();
        lp.topMargin = (int) (3 * density);
        lp.bottomMargin = (int) (-8 * density);
        lp.leftMargin = (int) (6 * density);
        lp.rightMargin = (int) (7 * density);
        rv.setLayoutManager(new GridLayoutManager(rv.getContext(), 2));
        adapter = new CtLiteracyClassAdapter(viewGroup.getContext());
        rv.setAdapter(adapter);
    }

    @Override
    public void showSubView(CtDiscoverAdaptable result, CtDiscoverShared discoverShared) {
        if (rv == null || result == null) return;
        // A non-null result must be a CtDiscoverLiteracyClass or this cast throws.
        CtDiscoverLiteracyClass ctDiscoverLiteracyClass = (CtDiscoverLiteracyClass) result;
        adapter.setmDiscoverShared(discoverShared);
        adapter.setData(ctDiscoverLiteracyClass.getItemList());
    }
}
