/*
 * Copies two bus events into H5WebConfig globals while the "shopAddress" Flutter page is alive: an
 * integer event sets MAIN_SHOP_EDIT and an address event sets MAIN_SHOP_ADDRESS. Both sticky
 * observers are registered in initData and removed in onDestroy.
 */
package com.garrora.publish.business.main.activity.address

import com.garrora.publish.bus.ObserverWrapper
import com.garrora.publish.common.config.H5WebConfig
import com.garrora.publish.common.event.FlutterWebAddressEvent
import com.garrora.publish.common.web.cody.WebScopeBus
import com.garrora.publish.flutter.FlutterFragment

class FlutterAddressFragment : FlutterFragment("shopAddress") {

    override fun initData() {
        WebScopeBus.eventInt().observeSticky(this, object : ObserverWrapper<Int>() {
            override fun onChanged(type: Int?) {
                // Only exactly 1 turns the flag on; any other value, or null, turns it off.
                H5WebConfig.MAIN_SHOP_EDIT = type == 1
                WebScopeBus.eventInt().resetStickyToCurrentProcess()
            }
        })
        WebScopeBus.flutterWebAddressEvent().observeSticky(this, object : ObserverWrapper<FlutterWebAddressEvent>() {
            override fun onChanged(t: FlutterWebAddressEvent?) {
                // A null event stores a null address, overwriting any earlier one.
                H5WebConfig.MAIN_SHOP_ADDRESS = t?.address

                WebScopeBus.flutterWebAddressEvent().resetStickyToCurrentProcess()
            }
        })
    }


    override fun onDestroy() {
        super.onDestroy()

        WebScopeBus.eventInt().removeObservers(this)
        WebScopeBus.flutterWebAddressEvent().removeObservers(this)
    }
}
