/*
 * Empty class with no members, constructor body or behaviour of its own.
 */
package com.garrora.publish.video.exo.player

class HiddenControlBar
