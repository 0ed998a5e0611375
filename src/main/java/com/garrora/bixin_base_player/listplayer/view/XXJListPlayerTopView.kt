/*
 * Builds a top bar from an inflated layout. Its back button and touch area report to the supplied
 * listener, and callers can add views to, and show or hide, a center and a right menu container.
 * getView must run before any other method, because it assigns the binding and wires the
 * listeners.
 */
package com.garrora.bixin_base_player.listplayer.view

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.garrora.bixin_base_player.databinding.ViewXxjListplayerTopBinding
import com.garrora.bixin_base_player.listplayer.inter.listener.IXXJListPlayerTopViewListener
import com.garrora.common.player.business.clickWithTrigger

/**
 * 顶部View
 */
class XXJListPlayerTopView(private val listener: IXXJListPlayerTopViewListener) :
    XXJListPlayerBaseView() {

    /**
     * Assigned only in getView. Calling any other method earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ViewXxjListplayerTopBinding

    override fun enterAnnotationType(): XXJListPlayerAnnotationType {
        return XXJListPlayerAnnotationType.TOP
    }

    override fun exitAnnotationType(): XXJListPlayerAnnotationType {
        return XXJListPlayerAnnotationType.TOP
    }

    override fun getView(container: ViewGroup): View {
        binding = ViewXxjListplayerTopBinding.inflate(
            LayoutInflater.from(container.context),
            container,
            false
        )
        initListener()
        return binding.root
    }

    fun setTitle(title: String){
        binding.tvTitle.text = title
    }

    /**
     * Each call appends another child and nothing removes earlier ones, so binding twice shows
     * both views.
     */
    fun bindCenterMenu(view: View){
        bindView(binding.llCenterMenu, view)
    }

    fun getCenterMenuContainer(): ViewGroup{
        return binding.llCenterMenu
    }

    fun getRightMenuContainer(): ViewGroup{
        return binding.llRightMenu
    }

    fun bindRightMenu(view: View){
        bindView(binding.llRightMenu, view)
    }

    fun showRightMenu(){
        binding.llRightMenu.visibility = View.VISIBLE
    }

    fun showCenterMenu(){
        binding.llCenterMenu.visibility = View.VISIBLE
    }

    fun hideRightMenu(){
        binding.llRightMenu.visibility = View.GONE
    }

    fun hideCenterMenu(){
        binding.llCenterMenu.visibility = View.GONE
    }

    private fun bindView(linearLayout: LinearLayout, view: View){
        linearLayout.addView(view)
    }

    private fun initListener(){
        binding.back.clickWithTrigger {
            listener.onBackClick()
        }
        // The empty listener makes holder clickable, so its default touch handling consumes the
        // down event and the later up event still reaches the touch listener.
        binding.holder.setOnClickListener{

        }
        // Returning false leaves every event to the default handling. Only down and up reach the
        // listener; move and cancel events are ignored.
        binding.holder.setOnTouchListener { v, event ->
            when {
                event.action == MotionEvent.ACTION_DOWN -> {
                    v.performClick()
                    listener.onTouchDown()
                }
                event.action == MotionEvent.ACTION_UP -> {
                    listener.onTouchUp()
                }
            }
            false
        }
    }
}
