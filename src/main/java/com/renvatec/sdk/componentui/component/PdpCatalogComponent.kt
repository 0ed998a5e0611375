/*
 * Drives the book reader's slide-in catalog: a shaded backdrop plus a side list that jumps to a
 * chosen page. initView starts it transparent and hidden, then launches collectors that fill and
 * refresh the list through setAdapter. show and hide animate the shade's alpha and the panel's
 * horizontal offset, and orientationChange resizes the panel and rebuilds the list when its width
 * share changes.
 */
package com.renvatec.sdk.componentui.component

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.renvatec.sdk.bookreader.component.IComponent
import com.renvatec.sdk.bookreader.data.BookPage
import com.renvatec.sdk.bookreader.data.ComponentType
import com.renvatec.sdk.bookreader.data.MagicBook
import com.renvatec.sdk.bookreader.listener.BookPageChangeListener
import com.renvatec.sdk.componentui.adapter.PdpCatalogAdapter
import com.renvatec.sdk.componentui.databinding.PdpLayoutCatalogComponentBinding
import com.renvatec.sdk.nb_tools.FlowBus
import com.renvatec.sdk.nb_tools.NBViewKt
import com.renvatec.sdk.nb_tools.animation.SimplePropertyAnimatorListener
import com.renvatec.sdk.nb_tools.getPxWithDp
import com.renvatec.sdk.nb_tools.immersionbar.ImmersionBar
import com.renvatec.sdk.sdk_rj.R
import kotlinx.coroutines.launch

class PdpCatalogComponent private constructor() :
    BaseBindingComponent<PdpLayoutCatalogComponentBinding>() {

    companion object {
        /**
         * Every read builds a new component rather than returning a shared one, so each caller
         * owns its own instance.
         */
        val instance: IComponent
            get() {
                return PdpCatalogComponent()
            }
    }

    override val componentType: ComponentType = ComponentType.CATALOGUE

    override fun initView() {
        // The root stays transparent until hide runs; hide is posted so clDir has been laid out
        // and its measured width gives the off-screen offset.
        binding.root.alpha = 0f
        binding.root.post { hide() }
        viewModelStatusListener()
        viewModel.showCatalogComponent = false
        with(NBViewKt) {
            binding.viewShade.limitFastClick { viewModel.showCatalogComponent = false }
            binding.ivClose.limitFastClick {
                // 点击音效
                activity.playBookSound("sounds/1_按钮点击、开关音效.mp3")
                // 退出目录
                viewModel.showCatalogComponent = false
            }
        }
    }

    /**
     * Starts three collectors in the component's coroutine scope and registers a page listener,
     * routing each flow's values into the binding.
     */
    private fun viewModelStatusListener() {

        // 初始化信息返回
        launch {
            FlowBus.collectEvent("init_info", InitInfoCollector(this@PdpCatalogComponent))
        }

        // 显示目录组件
        launch {
            viewModel.catalogVisibleFlow.collect(CatalogVisibleCollector(this@PdpCatalogComponent))
        }

        // 获取书籍信息
        launch {
            viewModel.bookFlow.collect(BookResultCollector(this@PdpCatalogComponent))
        }

        // 当前页面变化
        viewModel.addPageChangeListener(object : BookPageChangeListener {
            // Only updates the highlight when a catalog adapter already exists; before the first
            // setAdapter the change is dropped, and setAdapter later seeds currentPage from the
            // view model.
            override fun onBookPageChange(pageIndex: Int, bookPage: BookPage?) {
                (binding.recyclerView.adapter as? PdpCatalogAdapter)?.apply {
                    this.currentPage = bookPage
                }
            }
        })

    }

    override fun initData() {

    }

    /**
     * 设置adapter
     */
    internal fun setAdapter(magicBook: MagicBook?) {

        // Prefers the v3 flat list and falls back to v2 when v3 is null or empty; e.g. an empty v3
        // and a v2 with 5 entries yields the v2 list.
        val list = if (magicBook?.bookaudio_v3_flat.isNullOrEmpty()) {
            magicBook?.bookaudio_v2_flat
        } else {
            magicBook?.bookaudio_v3_flat
        }
        // A null result leaves the existing adapter in place.
        list?.let {
            binding.recyclerView.adapter = PdpCatalogAdapter(context, list).apply {
                itemClickCallback = {
                    // 点击音效
                    activity.playBookSound("sounds/1_按钮点击、开关音效.mp3")
                    // 跳转页面
                    if (it.page_id != viewModel.currentBookPage?.page_id) {
                        // 每页 - 页面匹配，只跳转到第一个匹配的页面
                        run loop@{
                            // Scans pages in order, matching the entry against a page or its
                            // right-hand page, jumps to the first match and leaves via
                            // return@loop; with no match nothing jumps but the catalog still
                            // closes.
                            viewModel.bookPageList.forEachIndexed { index, bookPage ->
                                if (it.page_id == bookPage.page_id || bookPage.rightBookPage?.page_id == it.page_id) {
                                    viewModel.jumpSpecificPageIndex(index)
                                    return@loop
                                }
                            }
                        }
                    }
                    // 退出目录
                    viewModel.showCatalogComponent = false
                }
                // Seeds the highlight with the page shown when the adapter is built.
                currentPage = viewModel.currentBookPage
            }
        }
    }

    override fun show() {
        // Alpha is restored here because initView leaves the root transparent.
        binding.root.alpha = 1f
        binding.root.visibility = View.VISIBLE
        bringToFront()
        ViewCompat.animate(binding.viewShade)
            .alpha(1f)
            .setDuration(animationDuration)
            .start()
        ViewCompat.animate(binding.clDir)
            .translationX(0f)
            .setListener(null)
            .setDuration(animationDuration)
            .setListener(object : SimplePropertyAnimatorListener() {

                override fun onAnimationEnd(view: View) {
                    // 高亮显示
                    (binding.recyclerView.adapter as? PdpCatalogAdapter)?.apply {
                        // Highlighting waits until the slide ends; a non-linear layout manager is
                        // passed as null.
                        notifyHighlightIndex(binding.recyclerView.layoutManager as? LinearLayoutManager)
                    }
                }
            })
            .start()

    }

    override fun hide() {
        ViewCompat.animate(binding.viewShade)
            .alpha(0f)
            .setDuration(animationDuration)
            .start()
        // Slides the panel left by its own measured width, e.g. a 500 px wide panel ends at
        // translationX -500.
        ViewCompat.animate(binding.clDir)
            .translationX(-binding.clDir.measuredWidth.toFloat())
            .setListener(object : SimplePropertyAnimatorListener() {
                    override fun onAnimationEnd(view: View) {
                        with(NBViewKt) {
                            // The root is removed from layout only after the slide, so the exit
                            // animation stays visible.
                            binding.root.gone()
                        }
                    }
                })
            .setDuration(animationDuration)
            .start()

    }

    /**
     * Returns true to consume the back press only while the panel is showing.
     */
    override fun onBackPressed(): Boolean {
        if (isShown()) {
            hide()
            return true
        }
        return false
    }

    override fun orientationChange(isLandscape: Boolean) {
        // 适配顶部
        binding.tvTitle.run {
            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                // Pushes the title below the status bar; the params are reassigned to request a
                // new layout.
                topMargin = ImmersionBar.getStatusBarHeight(this@PdpCatalogComponent.context)
            }.let { layoutParams = it }
        }
        // 宽度适配
        (binding.clDir.layoutParams as? ConstraintLayout.LayoutParams)?.run {
            val realPercent: Float
            if (isLandscape) {
                // 横屏样式
                realPercent = 0.42f
            } else {
                // 竖版样式
                realPercent = 0.82f
            }
            // Acts only on a change: rotating from portrait sets 0.42, reapplies the params and
            // rebuilds the list from the provider's book; a repeat call with the same orientation
            // does nothing.
            if (realPercent != this.matchConstraintPercentWidth){
                this.matchConstraintPercentWidth = realPercent
                binding.clDir.layoutParams = this
                setAdapter(bookDataProvider.magicBook)
            }
        }

        // 顶部标题
        (binding.tvTitle.layoutParams as? ViewGroup.MarginLayoutParams)?.run {
            marginStart = context.getPxWithDp(R.dimen.nbsdk_dp_23)
            topMargin = context.getPxWithDp(R.dimen.nbsdk_dp_25)
        }
        // Text size is given in raw pixels converted from a dimension resource.
        binding.tvTitle.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
           context. getPxWithDp(R.dimen.nbsdk_sp_18)
                .toFloat()
        )
        // 关闭按钮
        (binding.ivClose.layoutParams as? ConstraintLayout.LayoutParams)?.run {
            val temp = context.getPxWithDp(R.dimen.nbsdk_dp_40)
            this.height = temp
            this.width = temp
        }
    }
}
