/*
 * Implements the adapter item contract for collection entities with layout id 0 and callbacks that
 * leave the view untouched.
 */
package com.evrirex.parentsmeeting.modules.personals.activity.item;

import android.view.View;

import com.evrirex.common.entity.CollectionEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;

public class CollectionVoiceItem implements AdapterItemInterface<CollectionEntity> {

    @Override
    public int getLayoutResId() {
        return 0;
    }

    @Override
    public void initViews(View convertView) {

    }

    @Override
    public void bindListener() {

    }

    @Override
    public void updateViews(CollectionEntity collectionEntity, int position, Object object) {

    }
}
