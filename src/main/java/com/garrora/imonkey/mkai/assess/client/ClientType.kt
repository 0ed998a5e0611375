/*
 * Lists the three assessment client kinds, each with a numeric code and a display label.
 */
package com.garrora.imonkey.mkai.assess.client

/**
 * desc   : 评测客户端类型
 */
enum class ClientType(var type: Int, var info: String) {

    TAL(1, "Tal"),

    SING_SOUND(2, "先声"),

    TAL_ONLINE(3, "Tal在线");

    companion object {

        /**
         *
         * @param type 类型
         * @return 对应的类型，未知时为 TAL
         */
        fun findType(type: Int): ClientType {
            when (type) {

                1 -> return TAL
                2 -> return SING_SOUND
                3 -> return TAL_ONLINE
            }
            // Any other code, including 0, falls back to TAL.
            return TAL
        }
    }
}
