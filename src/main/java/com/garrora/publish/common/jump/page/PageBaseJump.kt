/*
 * Contract for one jump target: each implementation turns a JumpBean into the navigation it stands
 * for.
 */
package com.garrora.publish.common.jump.page

import com.garrora.publish.common.jump.bean.JumpBean

interface PageBaseJump {
    /**
     * 跳转页面的逻辑
     */
    fun jump(jumpBean: JumpBean)
}
