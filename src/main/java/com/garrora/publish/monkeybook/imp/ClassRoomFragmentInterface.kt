/*
 * Declares releaseData with an empty default body, so overriding it is optional.
 */
package com.garrora.publish.monkeybook.imp

interface ClassRoomFragmentInterface {

    fun releaseData(){}

}
