/*
 * Opens the goods detail screen with the spu_unionid parameter as MARKET_GOODS_SPU_ID, plus the
 * source id.
 */
package com.garrora.publish.common.jump.page

import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.jump.bean.JumpBean
import com.garrora.publish.common.jump.ext.initSourceId

class PageShopDetailJump : PageBaseJump {
    override fun jump(jumpBean: JumpBean) {
        // The id is not checked, so a missing id still navigates with an empty string.
        val spuUnionid = jumpBean.paramObj?.optString("spu_unionid").orEmpty()
        ARouter.getInstance().build("/selectBook/GoodsDetailActivity")
            .initSourceId(jumpBean)
            .withString("MARKET_GOODS_SPU_ID", spuUnionid)
            .navigation()
    }
}
