/*
 * Copies five jump parameters into an EBookBean and opens the PDF scan activity with that bean as
 * a Serializable extra under unionid_bean.
 */
package com.garrora.publish.common.jump.page

import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.bean.EBookBean
import com.garrora.publish.common.jump.bean.JumpBean

class PagePDFPreviewJump:PageBaseJump {
    override fun jump(jumpBean: JumpBean) {
        // Each read tolerates a null paramObj: the strings fall back to empty and download falls
        // back to 0, so the activity always receives a bean, even with no parameters.
        val unionid = jumpBean.paramObj?.optString("unionid").orEmpty()
        val download = jumpBean.paramObj?.optInt("download") ?: 0
        val columnId = jumpBean.paramObj?.optString("big_column_id").orEmpty()
        val minColumnId = jumpBean.paramObj?.optString("min_column_id").orEmpty()
        val title = jumpBean.paramObj?.optString("title").orEmpty()

        val eBookBean = EBookBean()
        // The big_column_id parameter lands in column_id, not in a field of the same name.
        eBookBean.column_id = columnId
        eBookBean.min_column_id = minColumnId
        eBookBean.download = download
        eBookBean.unionid = unionid
        eBookBean.title = title
        ARouter.getInstance().build("/course/PdfScanActivity")
            .withSerializable("unionid_bean", eBookBean)
            .navigation()
    }
}
