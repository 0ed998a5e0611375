/*
 * Holds one window button's description, style, type and Action, parsed from data like the sample
 * shown; every field is nullable and defaults to null.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data

import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Action

class WindowButton {
    /**
     * desc : xxxx
     * style : 1
     * action : {"name":"保存到相册","url":"","action":3,"event_id":"xxxxxx"}
     * type : 0
     */

    var desc: String? = null
    var style: Int? = null
    var action: Action? = null
    var type: Int? = null
}
