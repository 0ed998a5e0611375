/*
 * Supplies common_resource_904_item_lin_ver as the item layout and otherwise relies entirely on
 * Base904ItemAdapter for binding, reporting and click navigation.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.secondact.commonsecond.adapter.itemadapter

import android.content.Context

import com.evrirex.parentsmeeting.modules.contentcenter.R
import com.evrirex.parentsmeeting.modules.contentcenter.secondact.commonsecond.data.SubItemMsg

import java.util.ArrayList

class LinearVer904ItemAdapter(mContext: Context, list: ArrayList<SubItemMsg>) :
        Base904ItemAdapter(mContext, list) {
    override fun getLayoutId(): Int {
        return R.layout.common_resource_904_item_lin_ver
    }
}
