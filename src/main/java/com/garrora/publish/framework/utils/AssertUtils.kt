/*
 * Runs the block only when the given object is non-null; a null object skips it silently, with no
 * error.
 */
package com.garrora.publish.framework.utils

class AssertUtils {
    companion object{
        fun assertNotNull(obj:Any?, block: () -> Unit){
            obj?.let {
                block.invoke()
            }
        }
    }

}
