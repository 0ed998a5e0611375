/*
 * Holds one shared log tag constant for reporting.
 */
package com.garrora.publish.monkeybook.utils.interact.net

object ReportGlobal {
    const val TAG_ALL = "ReportGlobal"

}
