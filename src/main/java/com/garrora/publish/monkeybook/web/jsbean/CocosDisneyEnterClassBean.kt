/*
 * Extends JsBaseEventBean with four identifier strings, each empty by default.
 */
package com.garrora.publish.monkeybook.web.jsbean

import com.garrora.publish.monkeybook.web.base.JsBaseEventBean

class CocosDisneyEnterClassBean : JsBaseEventBean() {


    var book_lecture_unionid = ""

    var book_grade_unionid = ""

    var book_unit_unionid = ""

    var book_chapter_unionid = ""


}
