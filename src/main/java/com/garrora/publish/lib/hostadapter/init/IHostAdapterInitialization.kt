/*
 * Contract for one-step host setup, given an Android Context.
 */
package com.garrora.publish.lib.hostadapter.init

import android.content.Context

interface IHostAdapterInitialization {
    fun init(context: Context)
}
