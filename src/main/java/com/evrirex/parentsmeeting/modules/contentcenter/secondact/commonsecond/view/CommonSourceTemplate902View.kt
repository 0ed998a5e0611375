/*
 * Shows section items in a two-column grid, using the same card layout as the 901 template but
 * with its own adapter and 8dp spacing values. The constructor inflates the layout and looks up
 * the list, so loadData works straight after construction and binds the given items through the
 * adapter.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.secondact.commonsecond.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evrirex.lib.frameutils.screen.XesDensityUtils
import com.evrirex.parentsmeeting.modules.contentcenter.R
import com.evrirex.parentsmeeting.modules.contentcenter.secondact.commonsecond.adapter.CommonSourceTemplate902Adapter
import com.evrirex.parentsmeeting.modules.contentcenter.secondact.commonsecond.data.CommonSecondSourceItemData
import com.evrirex.ui.widget.GridSpacingItemDecoration

class CommonSourceTemplate902View : CommonSourceTemplateBaseView {
    private var view: View? = null
    private var adapter: CommonSourceTemplate902Adapter? = null
    private var recyclerview: RecyclerView? = null

    constructor(context: Context):super(context){
        initViews()
    }


    fun initViews() {
        view = LayoutInflater.from(context).inflate(R.layout.common_second_901_card, this, true)
        recyclerview = view?.findViewById(R.id.recycler)
    }

    override fun loadData(data: ArrayList<CommonSecondSourceItemData>) {
        adapter = CommonSourceTemplate902Adapter(context, data)
        val gridLayoutManager = GridLayoutManager(context, 2)
        // Unlike the 901 template, both spacing values are 8dp, converted to pixels for the screen
        // density.
        recyclerview?.addItemDecoration(GridSpacingItemDecoration(2, XesDensityUtils.dp2px(8f), XesDensityUtils.dp2px(8f), false))
        recyclerview?.layoutManager = gridLayoutManager
        recyclerview?.adapter = adapter
    }
}
