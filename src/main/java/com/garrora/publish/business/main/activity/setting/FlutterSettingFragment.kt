/*
 * Flutter fragment for the "bookSetting" route; needs no extra initialisation.
 */
package com.garrora.publish.business.main.activity.setting

import com.garrora.publish.flutter.FlutterFragment

class FlutterSettingFragment : FlutterFragment("bookSetting") {

    override fun initData() {

    }

}
