/*
 * Base view holder for discovery feed rows: it inflates the given layout as the item view, and
 * showView forwards each bind to the subclass's showSubView with the section data and the shared
 * page data.
 */
package com.evrirex.parentsmeeting.modules.creative.newdiscover.ui.holder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverAdaptable;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverShared;

public abstract class CtDiscoverCard extends RecyclerView.ViewHolder {
    public CtDiscoverCard(ViewGroup parent, int layout) {
        super(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    public void showView(CtDiscoverAdaptable result, CtDiscoverShared discoverShared) {
        showSubView(result, discoverShared);
    }

    protected abstract void showSubView(CtDiscoverAdaptable result, CtDiscoverShared discoverShared);
}
