/*
 * Builds one pager page that shows teacher cards in a RecyclerView, with a DataLoadView overlay
 * for the empty or failed state. The owner supplies data through setTeacherData or reports failure
 * through showErrorView. Tapping refresh on the error view calls mListener so the owner can
 * reload.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.teacher.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evrirex.parentsmeeting.modules.contentcenter.R
import com.evrirex.parentsmeeting.modules.contentcenter.teacher.adapter.GoodTeacherAdapter
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.fineteacher.FineTeacherCardEntity
import com.evrirex.ui.dataload.DataLoadView

class GoodTeacherPagerView(mContext: Context, var tabName: String,var mListener:(() -> Unit)) : FrameLayout(mContext) {

    /**
     * Not read or written inside this class.
     */
    var hasLoadData = false

    private val somList = mutableListOf<FineTeacherCardEntity.ItemEntity>()
    private var view: View? = null
    private var dataLoadView: DataLoadView? = null
    private var rv: RecyclerView? = null
    private var adapter: GoodTeacherAdapter? = null

    init {
        // With attachToRoot set to true, the layout is added into this FrameLayout, so the
        // returned view is this view itself.
        view = LayoutInflater.from(mContext).inflate(R.layout.layout_good_teacher_rv, this, true)
        dataLoadView = view?.findViewById<DataLoadView>(R.id.data_load_view)
        configLoadView()
        rv = view?.findViewById(R.id.rv_good)
        adapter = GoodTeacherAdapter()
        rv?.layoutManager = LinearLayoutManager(mContext)
        rv?.adapter = adapter
    }

    fun setTeacherData(entity: FineTeacherCardEntity) {
        // The list is cleared on every call, so rows from an earlier call are dropped before the
        // new list is checked.
        somList.clear()
        val itemList = entity.itemList
        if (itemList != null && itemList.size != 0) {
            dataLoadView?.hideErrorView();
            somList.addAll(itemList)
            adapter?.setNewData(somList);
            return
        }
        dataLoadView?.showErrorView(4, 2);
    }

    private fun configLoadView() {
        // Looks up the same view that init already found; this works because the inflated layout
        // is attached to this view.
        dataLoadView = findViewById(R.id.data_load_view);
        dataLoadView?.setLayoutType(1);
        dataLoadView?.setShowLoadingBackground(false);
        dataLoadView?.setWebErrorTipResource("加载失败，重新试试");
        dataLoadView?.setBackGroundColor(R.color.transparent)
        dataLoadView?.setErrorRefreshListener {
            // 点击时刷新
            mListener.invoke()
        };
    }

    fun showErrorView(){
        dataLoadView?.setDataType(1)
        dataLoadView?.showErrorView()
    }
}
