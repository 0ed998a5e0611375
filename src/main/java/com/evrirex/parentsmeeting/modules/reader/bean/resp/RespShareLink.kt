/*
 * Wraps the single share link string carried by a response.
 */
package com.evrirex.parentsmeeting.modules.reader.bean.resp

data class RespShareLink(var link: String)
