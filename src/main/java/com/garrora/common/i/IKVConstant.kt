/*
 * Holds the tag used for every key-value store log line.
 */
package com.garrora.common.i

interface IKVConstant {
    companion object{
        const val TAG = "KV-->"
    }

}
