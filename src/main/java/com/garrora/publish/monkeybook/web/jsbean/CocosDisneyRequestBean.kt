/*
 * Extends JsBaseEventBean with a nullable action, an isForce flag that is false by default, two
 * identifiers that are empty by default, and two string constants.
 */
package com.garrora.publish.monkeybook.web.jsbean

import com.garrora.publish.monkeybook.web.base.JsBaseEventBean

class CocosDisneyRequestBean : JsBaseEventBean() {

    var action: String? = null

    var isForce = false

    //教材
    var book_lecture_unionid = ""

    //年级
    var book_grade_unionid = ""

    companion object {
        const val SECTION = "section"
        const val CONTENT = "content"
    }

}
