/*
 * Request carrying a list of module keys, plus the current user id and stored device id, both read
 * once when the object is built.
 */
package com.garrora.publish.business.main.bean

import com.garrora.publish.common.cache.BookShareDataManager
import com.garrora.publish.common.cache.BookUserManager

class MyModuleRequest(var module_keys:List<String>) {
    var type = "0"
    var uid: String = BookUserManager.getInstance().userid
    // 2 selects the device-scoped share data
    var device_id: String = BookShareDataManager.getInstance().getString("device_push_id", "", 2)
}
