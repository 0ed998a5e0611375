/*
 * Top bar callbacks: back click, plus touch down and up used to manage auto-hiding.
 */
package com.garrora.bixin_base_player.listplayer.inter.listener

interface IXXJListPlayerTopViewListener {

    // 点击左上角返回键
    fun onBackClick()

    // 左上角view手指按下时，用于控制自动隐藏时，长时间不操作，自动隐藏的情况
    fun onTouchDown()
    // 左上角view手指按起时，用于控制自动隐藏时，长时间不操作，自动隐藏的情况
    fun onTouchUp()
}
