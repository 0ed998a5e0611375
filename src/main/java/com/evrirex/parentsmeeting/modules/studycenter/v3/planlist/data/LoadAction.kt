/*
 * Three load directions, each carrying a string code of -1, 0 or 1.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data

enum class LoadAction(val value: String) {
    PRE("-1"),
    DEFAULT("0"),
    NEXT("1")
}
