/*
 * Renders a list of CommonSource904TabData sections, each a titled block that hosts its own nested
 * RecyclerView of SubItemMsg entries. getItemViewType returns a section's templateId.
 * onCreateViewHolder maps 9041 to a vertical holder, 9042 to a two-column grid holder, 9043 to a
 * three-column grid holder, and any other id to the vertical one; all of them inflate
 * common_second_904_item. On bind, BaseViewHolder.loadData sets the title and asks the subclass
 * hooks for the inner adapter, layout manager and optional decoration, then the section is passed
 * to SectionBuryHelper.show.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.secondact.commonsecond.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evrirex.lib.frameutils.screen.XesDensityUtils
import com.evrirex.parentsmeeting.modules.contentcenter.R
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.SectionBuryHelper
import com.evrirex.parentsmeeting.modules.contentcenter.secondact.commonsecond.adapter.itemadapter.Base904ItemAdapter
import com.evrirex.parentsmeeting.modules.contentcenter.secondact.commonsecond.adapter.itemadapter.LinearGrid904ItemAdapter
import com.evrirex.parentsmeeting.modules.contentcenter.secondact.commonsecond.adapter.itemadapter.LinearHor904ItemAdapter
import com.evrirex.parentsmeeting.modules.contentcenter.secondact.commonsecond.adapter.itemadapter.LinearVer904ItemAdapter
import com.evrirex.parentsmeeting.modules.contentcenter.secondact.commonsecond.data.CommonSource904TabData
import com.evrirex.parentsmeeting.modules.contentcenter.secondact.commonsecond.data.SubItemMsg
import com.evrirex.ui.widget.GridSpacingItemDecoration

import java.util.ArrayList

/**
 * 资源模板 904
 *
 */
class CommonSourceTemplate904Adapter(var mContext:Context,var list:ArrayList<CommonSource904TabData>): RecyclerView.Adapter<CommonSourceTemplate904Adapter.BaseViewHolder>(){

    /**
     * Keeps only the last inflated section view; each onCreateViewHolder call replaces it before
     * the holder is built.
     */
    private var inflater: View?=null;

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        inflater = LayoutInflater.from(mContext).inflate(R.layout.common_second_904_item,parent, false)
        // An unknown templateId falls back to the vertical layout rather than failing.
        return when(viewType) {
            9041 -> LinearVerViewHolder(inflater!!, mContext)
            9042 -> LinearGridViewHolder(inflater!!, mContext)
            9043 -> LinearHorViewHolder(inflater!!, mContext)
            else ->  LinearVerViewHolder(inflater!!, mContext)
        }
    }
    /**
     * loadData drives every bind and calls the three open hooks, which return null here. A
     * subclass must therefore override getAdapter, because loadData asserts its result is
     * non-null; getLayoutManager and getItemDecoration may stay null.
     */
    open class BaseViewHolder : RecyclerView.ViewHolder {

        lateinit var recyclerView: RecyclerView;
        lateinit var title: TextView;
        var mContext:Context;
        lateinit var adapter: Base904ItemAdapter;
        constructor(itemView: View, mContext: Context) : super(itemView) {
            this.mContext = mContext
            this.recyclerView = itemView.findViewById(R.id.recycler)
            this.title = itemView.findViewById(R.id.title)
        }
        /**
         * 数据加载
         */
        fun loadData(holderData: CommonSource904TabData) {
            title.text = holderData.headerMsg.title
            // A fresh inner adapter is built on every bind, so a recycled holder shows the new
            // section's itemList rather than the items of the section it showed before.
            adapter = getAdapter(mContext,holderData.itemList)!!
            // The layout manager is replaced on each bind together with the adapter; every
            // concrete holder returns a non-null one.
            recyclerView.layoutManager = getLayoutManager()
            // Checking itemDecorationCount stops a recycled holder from stacking another spacing
            // decoration each time it is rebound; the vertical holder returns null and adds none.
            if (getItemDecoration() != null && recyclerView.itemDecorationCount == 0) {
                recyclerView.addItemDecoration(getItemDecoration()!!)
            }
            recyclerView.adapter = adapter
        }
        open fun getAdapter(mContext: Context, list: ArrayList<SubItemMsg>): Base904ItemAdapter? {
            return null
        }

        open fun getLayoutManager(): RecyclerView.LayoutManager? {
            return null
        }

        open fun getItemDecoration(): RecyclerView.ItemDecoration? {
            return null
        }
    }

    /**
     * 垂直类型
     */
    class LinearVerViewHolder : BaseViewHolder {
        constructor(itemView: View, mContext: Context) : super(itemView, mContext)

        override fun getAdapter(mContext: Context, list: ArrayList<SubItemMsg>): Base904ItemAdapter? {
            return LinearVer904ItemAdapter(mContext,list)
        }

        override fun getLayoutManager(): RecyclerView.LayoutManager? {
            return LinearLayoutManager(mContext)
        }
    }

    /**
     * 宫格类型
     */
    class LinearGridViewHolder : BaseViewHolder {
        constructor(itemView: View, mContext: Context) : super(itemView, mContext)

        /**
         * The 2 matches the two-column GridLayoutManager returned below; the 9dp and 0dp values
         * are converted to pixels before being passed in.
         */
        override fun getItemDecoration(): RecyclerView.ItemDecoration? {
            return GridSpacingItemDecoration(2, XesDensityUtils.dp2px(9f), XesDensityUtils.dp2px(0f), false)
        }

        override fun getAdapter(mContext: Context, list: ArrayList<SubItemMsg>): Base904ItemAdapter? {
            return LinearGrid904ItemAdapter(mContext,list)
        }

        override fun getLayoutManager(): RecyclerView.LayoutManager? {
            return GridLayoutManager(mContext,2)
        }
    }

    /**
     * 横向三列宫格
     */
    class LinearHorViewHolder : BaseViewHolder {
        constructor(itemView: View, mContext: Context) : super(itemView, mContext)

        /**
         * Same decoration as the two-column holder, but with 3 to match the three-column
         * GridLayoutManager below.
         */
        override fun getItemDecoration(): RecyclerView.ItemDecoration? {
            return GridSpacingItemDecoration(3, XesDensityUtils.dp2px(9f), XesDensityUtils.dp2px(0f), false)
        }

        override fun getAdapter(mContext: Context, list: ArrayList<SubItemMsg>): Base904ItemAdapter? {
            return LinearHor904ItemAdapter(mContext,list)
        }

        override fun getLayoutManager(): RecyclerView.LayoutManager? {
            return GridLayoutManager(mContext,3)
        }
    }

    /**
     * Using templateId as the view type means a holder is only recycled for sections with the same
     * id, so its layout manager and decoration always fit the new section.
     */
    override fun getItemViewType(position: Int): Int {
        return list[position].templateId
    }

    /**
     * Both branches return list.size; an empty list shows no sections.
     */
    override fun getItemCount(): Int {

        if(list.size == 0){
            return 0
        }else{
            return list.size
        }

    }

    /**
     * 数据加载
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val holderData = list[position]
        // holder is declared non-null here, so the safe call always reaches loadData.
        holder?.loadData(holderData)
        SectionBuryHelper.show(list[position])
    }


}
