/*
 * Opens the Flutter page named bookTestPage and sets the FlutterBridge strategy list to exactly
 * the address, classify and know strategies when its data is initialized.
 */
package com.garrora.publish.flutter.testPage

import com.garrora.publish.flutter.FlutterFragment
import com.garrora.publish.flutter.bridge.FlutterBridge
import com.garrora.publish.flutter.bridge.strategy.AddressFlutterStrategy
import com.garrora.publish.flutter.bridge.strategy.ClassifyFlutterStrategy
import com.garrora.publish.flutter.bridge.strategy.KnowFlutterStrategy

class FlutterTestFragment : FlutterFragment("bookTestPage"){

    override fun initData() {
        // Clearing first drops strategies left from earlier pages and keeps repeated calls from
        // adding duplicates.
        FlutterBridge.getInstance().strategyList.clear()
        FlutterBridge.getInstance().strategyList.add(AddressFlutterStrategy())
        FlutterBridge.getInstance().strategyList.add(ClassifyFlutterStrategy())
        FlutterBridge.getInstance().strategyList.add(KnowFlutterStrategy())
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
