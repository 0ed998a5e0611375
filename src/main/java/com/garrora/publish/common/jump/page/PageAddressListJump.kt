/*
 * Opens the address list screen after reading addr_id and type from the jump parameters. Before
 * navigating it writes them into static fields of H5WebConfig and posts them on WebScopeBus, so
 * that state is already set when the page starts. A type of 1 marks edit mode and becomes the
 * source extra "1"; every other value gives "0".
 */
package com.garrora.publish.common.jump.page

import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.config.H5WebConfig
import com.garrora.publish.common.event.FlutterWebAddressEvent
import com.garrora.publish.common.jump.bean.JumpBean
import com.garrora.publish.common.jump.ext.initSourceId
import com.garrora.publish.common.track.FlutterTrackUtil
import com.garrora.publish.common.utils.DataTransferUtil
import com.garrora.publish.common.web.cody.WebScopeBus

class PageAddressListJump : PageBaseJump {
    override fun jump(jumpBean: JumpBean) {
        // A missing paramObj and a missing key both end up as an empty address id.
        val addrId = jumpBean.paramObj?.optString("addr_id") ?: ""
        val typeStr = jumpBean.paramObj?.optString("type") ?: ""
        // Non-numeric or empty text falls back to 0, for example "1" gives 1 and "" gives 0.
        val type = DataTransferUtil.stringToInteger(typeStr, 0)
        H5WebConfig.MAIN_SHOP_EDIT = type == 1
        // Source follows the edit flag: type 1 gives "1", while 0, 2 or a parse fallback all give
        // "0".
        val source = if (type == 1) "1" else "0"
        FlutterTrackUtil.flutterPageEnter(source)
        H5WebConfig.MAIN_SHOP_ADDRESS = addrId
        // The raw type is posted as well as the derived flag, so receivers get the unmapped
        // number.
        WebScopeBus.eventInt().post(type)
        WebScopeBus.flutterWebAddressEvent().post(FlutterWebAddressEvent(addrId))
        ARouter.getInstance()
            .build("/user/FlutterAddressActivity")
            .initSourceId(jumpBean)
            .withString("source", source)
            .navigation()
    }
}
