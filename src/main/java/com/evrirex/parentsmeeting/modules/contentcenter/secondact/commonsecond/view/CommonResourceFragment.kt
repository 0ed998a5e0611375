/*
 * Shows one tab's section list as a vertical list and reports how far that list has scrolled. The
 * owner must call setData, and setScroll if it wants reports, before the view is created.
 * onViewCreated runs initView, which wires the scroll listener and then builds the adapter from
 * whatever data is set by then. Each scroll step adds to a running total that the owner can read
 * back as scrollDis.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.secondact.commonsecond.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evrirex.parentsmeeting.modules.contentcenter.R
import com.evrirex.parentsmeeting.modules.contentcenter.secondact.commonsecond.adapter.CommonSourceTemplate904Adapter
import com.evrirex.parentsmeeting.modules.contentcenter.secondact.commonsecond.data.CommonSource904Data

class CommonResourceFragment : Fragment() {
    private var adapter: CommonSourceTemplate904Adapter? = null
    private var recyclerView: RecyclerView? = null
    private var data: CommonSource904Data? = null
    private var scollCallback: ScrollCallback? = null
    /**
     * Running sum of vertical scroll deltas in pixels. It only changes while a callback is set, so
     * it stays 0 without one.
     */
    var scrollDis: Int = 0
        private set


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.common_second_901_card, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onResume() {
        super.onResume()
    }

    private fun initView() {
        recyclerView = view?.findViewById(R.id.recycler)
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (scollCallback != null) {
                    // dy is positive when scrolling down and negative when scrolling up, so after
                    // 30 down and 10 up the total is 20.
                    scrollDis += dy
                    scollCallback?.scroll(scrollDis)
                }
            }
        })
        loadData()
    }


    fun setData(data: CommonSource904Data) {
        this.data = data
    }

    private fun loadData() {
        // If data, its itemMsg or its section list is null, no adapter is set and the list stays
        // empty.
        data?.itemMsg?.sectionList?.let {
            if (context != null) {

                adapter = CommonSourceTemplate904Adapter(context!!, data?.itemMsg?.sectionList!!)
                recyclerView?.layoutManager = LinearLayoutManager(context)
                recyclerView?.adapter = adapter
            }

        }

    }

    fun setScroll(scroll: ScrollCallback) {
        scollCallback = scroll
    }
}
