/*
 * Carries one flag, isTaskRoot, which is set by the constructor.
 */
package com.garrora.publish.common.jump.bean

class JumpCallbackBean{
    var isTaskRoot = false
    constructor(isTaskRoot:Boolean){
        this.isTaskRoot=isTaskRoot
    }
}
