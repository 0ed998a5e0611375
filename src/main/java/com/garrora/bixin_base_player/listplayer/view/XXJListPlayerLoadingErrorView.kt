/*
 * Shows either a loading indicator or an error panel with a retry action over the list player, and
 * uses no enter or exit animation type. getView must run first, because it creates the binding
 * that every other method uses. showLoading and showError switch between the loading group and the
 * error group and also set each group's child views one by one. hideAllView hides everything,
 * including the error image.
 */
package com.garrora.bixin_base_player.listplayer.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garrora.bixin_base_player.databinding.ViewXxjListplayerLoadingErrorBinding
import com.garrora.common.player.business.clickWithTrigger

class XXJListPlayerLoadingErrorView : XXJListPlayerBaseView() {

    /**
     * Set only in getView, so calling any show or hide method before getView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ViewXxjListplayerLoadingErrorBinding

    override fun enterAnnotationType(): XXJListPlayerAnnotationType = XXJListPlayerAnnotationType.NO

    override fun exitAnnotationType(): XXJListPlayerAnnotationType = XXJListPlayerAnnotationType.NO

    override fun getView(container: ViewGroup): View {
        binding = ViewXxjListplayerLoadingErrorBinding.inflate(LayoutInflater.from(container.context),container,false)
        // 屏蔽播放器的手势处理，不处理异常情况下的屏幕操作
        binding.ivErrpr.setOnClickListener {

        }
        return binding.root
    }

    fun showLoading() {
        binding.groupLoading.visibility = View.VISIBLE
        binding.groupErr.visibility = View.GONE
        // Besides switching the two groups, the children are set directly so a spinner or error
        // text left visible by an earlier state is hidden.
        controlLoadingView(true)
        controlErrorView(false)
    }

    /**
     * 用于控制错误loading的显隐状态
     * */
    private fun controlLoadingView(isShow: Boolean) {
        binding.pbProgress.visibility = if (isShow) View.VISIBLE else View.GONE
        binding.tvLoadDescribe.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /***
     * 用于控制错误view的显隐状态
     * */
    private fun controlErrorView(isShow: Boolean) {
        binding.tvDescribe.visibility = if (isShow) View.VISIBLE else View.GONE
        binding.errDescribe.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * Only the loading part is hidden here; the error group and the error image keep their current
     * visibility.
     */
    fun hideLoading() {
        binding.groupLoading.visibility = View.GONE
        controlLoadingView(false)
    }

    fun hideAllView(){
        // 关闭所有View的显隐控制
        controlLoadingView(false)
        controlErrorView(false)
        binding.groupLoading.visibility = View.GONE
        binding.groupErr.visibility = View.GONE
        // ivErrpr is made visible only in showError and hidden only here, so hideError leaves it
        // on screen.
        binding.ivErrpr.visibility = View.GONE
    }

    fun showError(errDes: String, errButton: String, onErrorRetry: () -> Unit) {

        //以下两个控制view的显隐
        controlLoadingView(false)
        controlErrorView(true)

        binding.groupLoading.visibility = View.GONE

        binding.groupErr.visibility = View.VISIBLE
        binding.ivErrpr.visibility = View.VISIBLE
        binding.tvDescribe.text = errButton
        binding.errDescribe.text = errDes
        // The retry callback is bound again through clickWithTrigger on each showError call, so
        // the button runs the callback passed most recently.
        binding.tvDescribe.clickWithTrigger(block = {
            onErrorRetry.invoke()
        })
    }

    fun hideError() {
        //以下两个控制view的显隐
        binding.groupErr.visibility = View.GONE
        controlErrorView(false)
    }
}
