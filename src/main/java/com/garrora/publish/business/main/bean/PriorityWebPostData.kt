/*
 * Mutable wrapper that carries only a nullable notice id.
 */
package com.garrora.publish.business.main.bean

class PriorityWebPostData(var notice_id:Int?)
