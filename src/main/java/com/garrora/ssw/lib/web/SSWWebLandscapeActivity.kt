/*
 * Subclass whose onCreate only calls through, so it behaves exactly like SSWWebActivity.
 */
package com.garrora.ssw.lib.web

import android.os.Bundle

class SSWWebLandscapeActivity : SSWWebActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

}
