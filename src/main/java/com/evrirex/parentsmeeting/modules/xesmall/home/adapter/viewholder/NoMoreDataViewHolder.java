/*
 * End-of-list row with a static layout: it looks up no views and binds nothing, so recycling it
 * needs no reset.
 */
package com.evrirex.parentsmeeting.modules.xesmall.home.adapter.viewholder;

import android.content.Context;
import android.view.View;

import com.evrirex.parentsmeeting.modules.xesmall.entity.newhome.OperationMatrixEntity;

public class NoMoreDataViewHolder extends HomeBaseViewHolder<OperationMatrixEntity> {
    public NoMoreDataViewHolder(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    public void initViews(View itemView) {

    }

    @Override
    public void onBindData(int position, OperationMatrixEntity rowEntity) {

    }
}
