/*
 * A single-method callback; implementers supply callFinishLearn, which takes no arguments.
 */
package com.garrora.publish.monkeybook.web.listener

interface LeapFinishListener {

    fun callFinishLearn()
}
