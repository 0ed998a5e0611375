/*
 * Wraps a reassignable list of SourceBean objects in one object that callers can pass around.
 */
package com.garrora.publish.monkeybook.readtree

import com.garrora.publish.monkeybook.readtree.bean.SourceBean

class ReadingTreeDetailEvent(var sourceBeans : List<SourceBean>) {
}
