/*
 * Receives a fragment's running scroll total in pixels, not a per-step delta.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.secondact.commonsecond.view

interface ScrollCallback {
    fun scroll(dy: Int)
}
