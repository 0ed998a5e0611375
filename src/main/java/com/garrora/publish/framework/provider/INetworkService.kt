/*
 * Declares a router provider contract with two setup calls, one for network and one for URL.
 */
package com.garrora.publish.framework.provider

import com.alibaba.android.arouter.facade.template.IProvider

interface INetworkService :IProvider {
    fun initNetWork()
    fun initUrl()
}
