/*
 * Shows selectable classroom entries numbered from one, giving the selected entry a different
 * background and showing iv_complete for entries whose state is "2".
 */
package com.garrora.publish.monkeybook.main.adapter

import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.main.bean.ClassroomNativeSelectListBean

class ClassroomPictureAdapter(data: MutableList<ClassroomNativeSelectListBean>?): BaseQuickAdapter<ClassroomNativeSelectListBean, BaseViewHolder>(R.layout.mk_classroom_picture_item_layout, data) {
    override fun convert(helper: BaseViewHolder, item: ClassroomNativeSelectListBean?) {
        item?.let { data ->
            helper.setText(R.id.tv_number, (helper.adapterPosition + 1).toString())
            helper.getView<TextView>(R.id.tv_number).setBackgroundResource(if (data.isSelected) R.drawable.mk_shape_ffda55_8 else R.drawable.mk_shape_ffffff_8)
            // iv_complete is visible when state equals "2" and GONE for any other value, null
            // included.
            helper.setGone(R.id.iv_complete, TextUtils.equals("2", data.state))
        }
    }
}
