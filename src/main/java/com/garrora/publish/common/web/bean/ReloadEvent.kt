/*
 * Holds one isFinish flag, false until a sender sets it.
 */
package com.garrora.publish.common.web.bean

class ReloadEvent {
    var isFinish = false
}
