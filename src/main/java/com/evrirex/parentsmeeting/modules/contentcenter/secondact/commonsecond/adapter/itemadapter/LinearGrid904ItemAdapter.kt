/*
 * Shows 904 items in a grid arrangement by giving the base adapter the
 * common_resource_904_item_lin_grid layout. All binding, exposure reporting and click handling
 * come from Base904ItemAdapter.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.secondact.commonsecond.adapter.itemadapter

import android.content.Context

import com.evrirex.parentsmeeting.modules.contentcenter.R
import com.evrirex.parentsmeeting.modules.contentcenter.secondact.commonsecond.data.SubItemMsg

import java.util.ArrayList

class LinearGrid904ItemAdapter(mContext: Context, list: ArrayList<SubItemMsg>) :
        Base904ItemAdapter(mContext, list) {
    override fun getLayoutId(): Int {
        return R.layout.common_resource_904_item_lin_grid
    }
}
