/*
 * Row view for one suit item that shows its name in the TextView cached by initViews.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.page.item;

import android.view.View;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.SuitItemEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;

public class MixtureSuitPagerListItem implements AdapterItemInterface<SuitItemEntity> {

    private TextView itemText;

    @Override
    public int getLayoutResId() {
        return R.layout.item_mixture_suit_pager_layout;
    }

    @Override
    public void initViews(View root) {
        itemText = (TextView) root.findViewById(R.id.itemText);
    }

    @Override
    public void updateViews(SuitItemEntity entity, int position, Object objTag) {
        // A null entity skips setText, so a recycled row keeps its previous name.
        if (entity != null) {
            itemText.setText(entity.getName());
        }
    }

    @Override
    public void bindListener() {

    }
}
