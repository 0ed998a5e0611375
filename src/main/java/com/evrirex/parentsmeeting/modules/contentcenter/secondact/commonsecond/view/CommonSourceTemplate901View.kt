/*
 * Shows a list of section items as a two-column grid inside a frame that inflates the shared card
 * layout. The constructor inflates the layout and finds the list right away, so loadData can be
 * called straight after construction. loadData builds the adapter over the given items and
 * installs the grid layout with its spacing.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.secondact.commonsecond.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evrirex.lib.frameutils.screen.XesDensityUtils
import com.evrirex.parentsmeeting.modules.contentcenter.R
import com.evrirex.parentsmeeting.modules.contentcenter.secondact.commonsecond.adapter.CommonSourceTemplate901Adapter
import com.evrirex.parentsmeeting.modules.contentcenter.secondact.commonsecond.data.CommonSecondSourceItemData
import com.evrirex.ui.widget.GridSpacingItemDecoration

class CommonSourceTemplate901View : CommonSourceTemplateBaseView {
    private var view: View? = null
    private var adapter: CommonSourceTemplate901Adapter? = null
    private var recyclerview: RecyclerView? = null

    constructor(context: Context):super(context){
        initViews()
    }


    fun initViews() {
        view = LayoutInflater.from(context).inflate(R.layout.common_second_901_card, this, true)
        recyclerview = view?.findViewById(R.id.recycler)
    }

    override fun loadData(data: ArrayList<CommonSecondSourceItemData>) {
        adapter = CommonSourceTemplate901Adapter(context, data)
        val gridLayoutManager = GridLayoutManager(context, 2)
        recyclerview?.layoutManager = gridLayoutManager
        // Spacing values are given in dp and converted to pixels for the current screen density.
        recyclerview?.addItemDecoration(GridSpacingItemDecoration(2, XesDensityUtils.dp2px(9f), XesDensityUtils.dp2px(0f), false))
        recyclerview?.adapter = adapter
    }
}
