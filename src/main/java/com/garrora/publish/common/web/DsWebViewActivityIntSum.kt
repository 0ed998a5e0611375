/*
 * Function object that adds two Ints, usable as a fold or reduce accumulator.
 */
package com.garrora.publish.common.web

object DsWebViewActivityIntSum : (Int, Int)->Int {
    override fun invoke(acc: Int, i: Int): Int {
        return acc + i
    }
}
