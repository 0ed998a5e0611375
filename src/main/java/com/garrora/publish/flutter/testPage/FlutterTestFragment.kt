package com.garrora.publish.flutter.testPage

import com.garrora.publish.flutter.FlutterFragment
import com.garrora.publish.flutter.bridge.FlutterBridge
import com.garrora.publish.flutter.bridge.strategy.AddressFlutterStrategy
import com.garrora.publish.flutter.bridge.strategy.ClassifyFlutterStrategy
import com.garrora.publish.flutter.bridge.strategy.KnowFlutterStrategy

class FlutterTestFragment : FlutterFragment("bookTestPage"){

    override fun initData() {
        // Clearing first leaves only these three strategies on the shared bridge; strategies
        // registered elsewhere are dropped.
        FlutterBridge.instance.strategyList.clear()
        FlutterBridge.instance.strategyList.add(AddressFlutterStrategy())
        FlutterBridge.instance.strategyList.add(ClassifyFlutterStrategy())
        FlutterBridge.instance.strategyList.add(KnowFlutterStrategy())
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
