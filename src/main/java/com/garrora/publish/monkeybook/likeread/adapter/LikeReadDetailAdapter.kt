/*
 * Renders the like-read detail page as a multi-type list and opens the classroom screen when a
 * resource is tapped. Each row's getItemType picks one of three layouts. Title rows set text,
 * while label-list and unit-list rows each host a nested RecyclerView with its own adapter.
 * lectureDetailBean is a var that is read only when a resource is tapped, so reassigning it
 * changes what later taps send.
 */
package com.garrora.publish.monkeybook.likeread.adapter

import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.likeread.bean.LikeReadLabelList
import com.garrora.publish.monkeybook.likeread.bean.LikeReadTitleBean
import com.garrora.publish.monkeybook.likeread.bean.LikeReadUnitList
import com.garrora.publish.monkeybook.main.bean.BookLectureDetailBean
import com.garrora.publish.monkeybook.main.bean.ClassroomResourceBean
import com.garrora.publish.monkeybook.main.ext.withBaseInfo
import com.garrora.publish.monkeybook.main.vm.DataCenterManager
import com.garrora.publish.monkeybook.track.LectureTrackUtil

class LikeReadDetailAdapter(var lectureDetailBean:BookLectureDetailBean, data:List<MultiItemEntity>):
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

     /**
      * These codes mirror the getItemType values of LikeReadTitleBean (1), LikeReadLabelList (2)
      * and LikeReadUnitList (3).
      */
     init {
         // 1: title, 2: label list, 3: unit list
         addItemType(1, R.layout.mk_likeread_detail_item_title)
         addItemType(2, R.layout.mk_likeread_detail_item_label_list)
         addItemType(3, R.layout.mk_likeread_detail_item_unit_list)
     }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity?) {
        if(item != null) {
            // Each branch casts to the bean class that reports that type, so another class
            // reporting the same number would throw ClassCastException.
            when (item.getItemType()) {
                1 -> {
                    item as LikeReadTitleBean
                    helper.setText(R.id.tv_title, item.title)
                }
                2 -> {
                    item as LikeReadLabelList
                    helper.getView<RecyclerView>(R.id.rv_list)?.also {
                        // A fresh label adapter is attached on every bind, and a null labelList
                        // shows as an empty list.
                        it.adapter = LikeReadDetailLableAdapter(item.labelList?: arrayListOf())
                    }
                }
                3 -> {
                    item as LikeReadUnitList
                    val unitList = item.unitList?: arrayListOf()
                    val listView = helper.getView<RecyclerView>(R.id.rv_list)
                    // The unit adapter is rebuilt on every bind, so the click listener below is
                    // registered on each new instance.
                    val mAdapter = LikeReadDetailResourceAdapter(unitList)
                    listView?.also {
                        it.adapter = mAdapter
                    }
                    mAdapter.setOnItemClickListener { adapter, view, position ->
                        if (position>=0 && position < unitList.size) {
                            LectureTrackUtil.detailStudyClick()

                            val resourceItem = unitList.get(position)
                            val newBean = lectureDetailBean.withBaseInfo()
                            val newList = mutableListOf<ClassroomResourceBean>()
                            // Copies resourceList entries from the tapped position onward, using
                            // the unitList position as the index. For example, with five resources
                            // and a tap at position 2, indices 2, 3 and 4 are copied.
                            lectureDetailBean.resourceList?.forEachIndexed { index, item ->
                                if (index >= position){
                                    newList.add(item)
                                }
                            }
                            // If resourceList is null or has nothing at or after that position,
                            // nothing is stored and there is no navigation.
                            if (newList.isNotEmpty()){
                                newBean.resourceList = newList
                                // The trimmed bean travels as the token returned by put, under
                                // key_lecture_detail_bean, and key_resource_id carries the tapped
                                // unit's unionId.
                                val keyToken = DataCenterManager.put("LikeReadDetailAdapter" ,newBean);
                                ARouter.getInstance().build("/mk/ClassroomActivity")
                                    .withString("key_lecture_detail_bean", keyToken)
                                    .withString("key_resource_id", resourceItem.unionId)
                                    .navigation()
                            }
                        }
                    }
                }
            }
        }
    }
}
