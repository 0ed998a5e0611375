/*
 * Access key id, secret and security token carried by a Source.
 */
package com.garrora.common.player.core.mode

data class Auth (
    var accessKeyId:String,
    var securityToken:String,
    var accessKeySecret:String,
)
