/*
 * Event carrying the column id whose red-point state just changed.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.utils

import com.evrirex.lib.framework.entity.BaseEvent

class CourseCardRedPointEvent(val columnId: String): BaseEvent() {
}
