/*
 * Maps each task state to an integer code from 0 to 3, in ascending order.
 */
package com.garrora.publish.course.bean

// {0=未开始,1=未完成,2=未领取,3=已领取}
enum class ShelfTaskState(val value:Int) {
    NoStart(0),
    UnFinish(1),
    Finished(2),
    Received(3)
}
