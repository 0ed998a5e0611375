/*
 * Serializable event carrying one flag, isDirectRefresh, false unless set.
 */
package com.garrora.publish.business.main.event

import java.io.Serializable

class MyPageRedDotRefreshEvent : Serializable {

    //我的页面是否需要直接刷新
    var isDirectRefresh = false

}
