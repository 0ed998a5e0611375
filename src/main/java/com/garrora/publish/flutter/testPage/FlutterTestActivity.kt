/*
 * Shows a FlutterTestFragment in the flContent container of its layout once the view is created.
 * It needs no presenter and does nothing on back presses.
 */
package com.garrora.publish.flutter.testPage

import com.garrora.publish.common.R
import com.garrora.publish.common.base.BaseActivity
import com.garrora.publish.common.base.BasePresenter

class FlutterTestActivity : BaseActivity<BasePresenter<*>>(){

    override fun getLayout(): Int {
        return R.layout.common_flutter_test_activity
    }

    override fun onViewCreate() {
        super.onViewCreate()
        val bookFlutterSuningFragment = FlutterTestFragment()
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // Replace removes any fragment already in flContent, so the container holds only this
        // fragment.
        transaction.replace(R.id.flContent,bookFlutterSuningFragment)
        transaction.commit()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun getPresenter(): BasePresenter<*>? {
        return null
    }

    /**
     * Leaving this empty without calling super means the back button neither pops fragments nor
     * finishes the activity.
     */
    override fun onBackPressed() {
    }


}
