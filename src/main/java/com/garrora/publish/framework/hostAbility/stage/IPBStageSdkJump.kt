/*
 * Deprecated single-method stage for opening an external URL.
 */
package com.garrora.publish.framework.hostAbility.stage

@Deprecated("recommend use IPBStageSdkCallingHostWx")
interface IPBStageSdkJump : IPBStageAbility{
  fun  openExternalUrl(url: String)
}
