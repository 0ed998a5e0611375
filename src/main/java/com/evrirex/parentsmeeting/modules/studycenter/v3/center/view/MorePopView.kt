/*
 * Dropdown for the "more" navigation entry: a tap on a row opens that row's action through
 * StudyCenterJumpHelper.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.view

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evrirex.parentsmeeting.modules.studycenter.common.StudyCenterJumpHelper
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.OpFunctionEntity
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom.dropdown.DropDownMenu

class MorePopView(val context: Context) : DropDownMenu(context) {

    /**
     * Row shows are not reported here.
     */
    override fun itemBuryShow(position: Int) {

    }

    override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
        gList?.let {
            // A null gList skips the block, and an empty list or an out-of-range position returns
            // early.
            if (it.isEmpty() || it.size <= position) return
            // A row that is not an OpFunctionEntity yields a null action, which is still passed
            // on.
            val action = (it.get(position) as? OpFunctionEntity)?.action
            StudyCenterJumpHelper.startActivity(view?.context, action)
        }
    }
}
