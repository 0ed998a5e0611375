package com.garrora.publish.common.bean

import java.io.Serializable

/**
 * 请求状态封装类
 *
 * @param state 请求状态：0 开始，1 异常，2 结束
 */
class AsyData<T>(
        val state: Int = 0,
        var msg: String? = null,
        var data: T? = null
) : Serializable {

    /**
     * 以下是构建对象的方法
     */

    companion object {
        /**
         * State is fixed once created; msg and data stay null until set.
         */
        private fun <R> of(state: Int): AsyData<R> = AsyData(state)

        /**
         * 请求开始
         */
        fun <R> ofStart(): AsyData<R> = of(0)

        /**
         * 请求异常
         */
        fun <R> ofError(): AsyData<R> = of(1)

        /**
         * 请求结束
         */
        fun <R> ofResponse(): AsyData<R> = of(2)
    }

    /**
     * 以下方法用于链式增强AsyData功能
     */

    fun withMsg(msg: String?): AsyData<T> = apply { this.msg = msg }

    /**
     * Mutates and returns this same instance, so chained calls share one object.
     */
    fun withData(data: T?): AsyData<T> = apply { this.data = data }

    /**
     * state is start
     *
     * @return true if current state is 0 (start)
     */
    fun isStart(): Boolean = state == 0

}
