/*
 * Row view for one gift entry that shows only its name, in the single TextView cached by
 * initViews.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.page.item;

import android.view.View;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.GiftItemEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;

public class MixtureGiftPagerListItem implements AdapterItemInterface<GiftItemEntity> {

    private TextView itemText;

    @Override
    public int getLayoutResId() {
        return R.layout.item_mixture_gift_pager_layout;
    }

    @Override
    public void initViews(View root) {
        itemText = (TextView) root.findViewById(R.id.itemName);
    }

    @Override
    public void updateViews(GiftItemEntity entity, int position, Object objTag) {
        // A null entity skips setText, so a reused row keeps whatever name it last showed.
        if (entity != null) {
            itemText.setText(entity.getName());
        }
    }

    @Override
    public void bindListener() {

    }
}
