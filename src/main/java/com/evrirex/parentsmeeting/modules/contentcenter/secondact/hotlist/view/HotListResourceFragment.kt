/*
 * Shows one entry of the hosting activity's hot-list data as a vertical list. newInstance stores
 * the entry's position in the arguments. onViewCreated resolves that position from saved state or
 * the arguments, then initView looks up the views and calls loadData. loadData asks the activity
 * for the data, if it provides it, and binds an adapter for that single entry. onSaveInstanceState
 * writes the position back, so a recreated fragment shows the same entry.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.secondact.hotlist.view

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evrirex.parentsmeeting.modules.contentcenter.R
import com.evrirex.parentsmeeting.modules.contentcenter.secondact.hotlist.HotListSourceDataProvider
import com.evrirex.parentsmeeting.modules.contentcenter.secondact.hotlist.adapter.HotListSourceAdapter

class HotListResourceFragment: Fragment() {

    private var recyclerView: RecyclerView? = null
    /**
     * -1 means no position is known yet, and loadData binds nothing while it stays -1.
     */
    private var index: Int = -1
    private var parent: ConstraintLayout? = null
    private var adapter: HotListSourceAdapter? = null

    companion object {
        const val PRIMARY_KEY = "index"
        fun newInstance(index: Int): HotListResourceFragment {
            val bundle = Bundle()
            bundle.putInt(PRIMARY_KEY, index)
            val fragment = HotListResourceFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.common_second_901_card, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Saved state is checked before the arguments. A saved -1, or no saved state, falls
        // through to the arguments, so arguments holding 2 give index 2.
        index = savedInstanceState?.getInt(PRIMARY_KEY, -1) ?: -1
        if (index == -1) {
            index = arguments?.getInt(PRIMARY_KEY, -1) ?: -1
        }
        initView()
    }

    private fun initView() {
        // view is set at this point, since initView is only called from onViewCreated.
        recyclerView = view?.findViewById(R.id.recycler)
        parent = view?.findViewById(R.id.parent)
        parent?.setBackgroundColor(Color.TRANSPARENT)
        loadData()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(PRIMARY_KEY, index)
    }

    private fun loadData() {
        // If the activity does not implement HotListSourceDataProvider, or provides null, nothing
        // is bound and the list stays empty.
        val hotListCardProvider = activity as? HotListSourceDataProvider
        hotListCardProvider?.provideData()?.let { sourceData ->
            if (sourceData.itemList.isNotEmpty() && index > -1 && sourceData.itemList.size > index) {
                // A null entry at this position passes a null itemMsg to the adapter.
                adapter = HotListSourceAdapter(context!!, sourceData.itemList[index]?.itemMsg)
                recyclerView?.layoutManager = LinearLayoutManager(context)
                recyclerView?.adapter = adapter
            }
        }
    }
}
