/*
 * Declares an empty interface with no members to implement.
 */
package com.garrora.publish.common.jump.callback

interface JumpCallBack
