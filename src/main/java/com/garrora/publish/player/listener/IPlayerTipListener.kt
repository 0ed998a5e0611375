/*
 * Contract for the tip layer over a player: toasts, loading, error, network-error, 4G and
 * disconnect prompts, plus retry, continue, 4G consent and release actions.
 */
package com.garrora.publish.player.listener

interface IPlayerTipListener {
    fun setPlayerViewListener(playerViewListener: IPlayerUiListener?)
    fun showToast(text: String?)
    fun showToast(resId: Int)
    fun showNetError(tipMode: Int = 3)
    fun hideNetError()
    fun showLoading(text: String? = null)
    fun hideLoading()
    /**
     * Callers that omit arguments get null texts and tipMode 1.
     */
    fun showError(
        tipText: String? = null,
        rightText: String? = null,
        tipMode: Int = 1
    )
    fun hideError()
    fun show4gTip()
    fun hide4gTip()
    fun retryPlay()
    fun showNetDisconnectedTip()
    fun hideNetDisconnectedTip()
    fun continuePlay()
    fun onAgree4G()
    fun release()
}
