/*
 * Holds a version code, a last-shown day string and a show count, printed by toString.
 */
package com.garrora.publish.common.bean

class VersionUpdateConfig {

    var versionCode = 0

    var lastShowDay: String = ""

    var showTotal = 0


    override fun toString(): String {
        return "VersionUpdateConfig(versionCode=$versionCode, lastShowDay='$lastShowDay', showTotal=$showTotal)"
    }


}
