/*
 * Shows a discovery section of English books as a three-column nested grid whose child views come
 * from a pool passed in by the caller. The constructor builds the grid, and showSubView hands the
 * shared page data and then the book list to the adapter.
 */
package com.evrirex.parentsmeeting.modules.creative.newdiscover.ui.holder;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.adapter.childAdapter.CtEnglishBookAdapter;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverAdaptable;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverEnglishBook;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverEnglishBookChild;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverGeneral;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverShared;

import java.util.ArrayList;
import java.util.List;

public class CtEnglishBookCard extends CtDiscoverCard {
    private RecyclerView rv;
    private List<CtDiscoverGeneral<CtDiscoverEnglishBookChild>> items = new ArrayList<>();
    private CtEnglishBookAdapter adapter;

    public CtEnglishBookCard(ViewGroup viewGroup, RecyclerView.RecycledViewPool pool) {
        super(viewGroup, R.layout.ct_newdiscover_item_english_book);
        rv = (RecyclerView) itemView;
        if (adapter == null) {
            adapter = new CtEnglishBookAdapter(viewGroup.getContext());
            GridLayoutManager manager = new GridLayoutManager(rv.getContext(), 3);
            // Returns the grid's children to the shared pool when it is detached, so other holders
            // using the same pool can reuse them.
            manager.setRecycleChildrenOnDetach(true);
            rv.setLayoutManager(manager);
            rv.setRecycledViewPool(pool);
            rv.setAdapter(adapter);
        }

    }

    @Override
    protected void showSubView(CtDiscoverAdaptable result, CtDiscoverShared discoverShared) {
        // Any other section type, or a book list of null, is ignored and the grid keeps showing
        // whatever it had.
        if (!(result instanceof CtDiscoverEnglishBook)) return;
        CtDiscoverEnglishBook ctDiscoverEnglishBook = (CtDiscoverEnglishBook) result;
        if (rv == null || ctDiscoverEnglishBook.getItemList() == null) return;
        // Shared data is set before the items so it is in place when the adapter receives them.
        adapter.setDiscoverShared(discoverShared);
        adapter.setData(ctDiscoverEnglishBook.getItemList());
    }
}
