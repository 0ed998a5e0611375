/*
 * Shows section items as a single vertical list inside the shared card layout, with no spacing
 * decoration. Construction inflates the layout and finds the list. loadData then builds the
 * adapter over the given items and attaches a linear layout manager.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.secondact.commonsecond.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evrirex.parentsmeeting.modules.contentcenter.R
import com.evrirex.parentsmeeting.modules.contentcenter.secondact.commonsecond.adapter.CommonSourceTemplate903Adapter
import com.evrirex.parentsmeeting.modules.contentcenter.secondact.commonsecond.data.CommonSecondSourceItemData

class CommonSourceTemplate903View : CommonSourceTemplateBaseView {

    private var view: View? = null
    private var adapter: CommonSourceTemplate903Adapter? = null
    private var recyclerview: RecyclerView? = null

    constructor(context: Context):super(context){
        initViews()
    }


    fun initViews() {
        view = LayoutInflater.from(context).inflate(R.layout.common_second_901_card, this, true)
        recyclerview = view?.findViewById(R.id.recycler)
    }

    override fun loadData(data: ArrayList<CommonSecondSourceItemData>) {
        adapter = CommonSourceTemplate903Adapter(context, data)
        // Despite its name, this is a vertical linear manager, so each item takes a full row.
        val gridLayoutManager = LinearLayoutManager(context)
        recyclerview?.layoutManager = gridLayoutManager
        recyclerview?.adapter = adapter
    }
}
