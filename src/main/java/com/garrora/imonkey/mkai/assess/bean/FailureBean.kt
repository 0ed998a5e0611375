/*
 * Pairs an integer code with a nullable message; neither has a default.
 */
package com.garrora.imonkey.mkai.assess.bean

data class FailureBean(var code: Int, var msg: String?)
