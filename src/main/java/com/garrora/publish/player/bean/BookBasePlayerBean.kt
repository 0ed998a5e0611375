/*
 * Declares an empty open class with no members that other classes may extend.
 */
package com.garrora.publish.player.bean

open class BookBasePlayerBean
