/*
 * Shows the reader's bottom function menu as a row of entries built from the given list. Each
 * entry's enabled, checked and paused flags follow the current page and the view model's
 * track-mode flow. Taps start a reading mode or send an extension-button press. After layout, the
 * menu's measured height goes into the shared book-item bottom padding, and release sets it back
 * to zero. On orientation change the menu switches between a one-row grid and a vertical list,
 * then resizes the list and its background once layout has run.
 */
package com.renvatec.sdk.componentui.component

import android.Manifest
import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvatec.sdk.bookreader.component.IComponent
import com.renvatec.sdk.bookreader.data.BookPage
import com.renvatec.sdk.bookreader.data.ComponentType
import com.renvatec.sdk.bookreader.listener.BookPageChangeListener
import com.renvatec.sdk.componentui.adapter.PdpBottomFunAdapter
import com.renvatec.sdk.componentui.data.PdpBottomFunData
import com.renvatec.sdk.data.PdpSDKButton
import com.renvatec.sdk.nb_tools.animation.AnimationHelper
import com.renvatec.sdk.nb_tools.permission.PermissionHelper
import com.renvatec.sdk.nb_tools.showToast
import com.renvatec.sdk.nb_tools.tabletDp2px
import com.renvatec.sdk.sdk_rj.R
import kotlinx.coroutines.launch

@SuppressLint("NotifyDataSetChanged")
class PdpBottomFunctionComponent private constructor(
    @LayoutRes private val layoutRes: Int,
    private val menuList: List<PdpBottomFunData>,
) : BaseComponent(layoutRes) {

    override val componentType: ComponentType = ComponentType.BOTTOM_MENU

    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerView) }
    private val viewBg by lazy { findViewById<View>(R.id.view_bg) }

    /**
     * The entries in adapter.data carry every flag this class changes; they are changed in place
     * and then the whole list is redrawn.
     */
    internal val adapter by lazy { PdpBottomFunAdapter(context) }

    override fun initView() {
        // The menu starts fully transparent, so it stays invisible until show() runs its alpha
        // animation.
        rootView.alpha = 0f
    }

    override fun initData() {
        // Page and track-mode listeners are registered before the adapter gets its data; the flow
        // is collected in a coroutine, so initRecyclerView runs without waiting for it.
        viewModelStatusListener()
        initRecyclerView()
    }

    private fun initRecyclerView() {
        // The span count equals the number of entries, so they all sit on one row.
        // GridLayoutManager rejects a span count below one, so menuList must not be empty.
        recyclerView?.layoutManager = GridLayoutManager(context, menuList.size)
        adapter.setOnItemClickListener {
            itemClickListener(it)
        }
        recyclerView?.adapter = adapter
        adapter.setData(menuList)

        // Reserve the menu's measured height as bottom padding of the book pages
        recyclerView?.post {
            bookDataProvider.bookItemPadding.bottom = recyclerView!!.measuredHeight
            activity.adapter.updateReadingPadding()
        }
    }

    private fun viewModelStatusListener() {
        viewModel.addPageChangeListener(object : BookPageChangeListener {
            override fun onBookPageChange(index: Int, bookPage: BookPage) {
                updateTrackFunctionEnable()
            }
        })

        launch {
            viewModel.currentTrackModeFlow.collect { trackMode ->
                if (trackMode != null) {
                    // When paused, every entry gets the paused flag and the checked entry stays as
                    // it is. For example, a paused repeat-reading entry stays checked.
                    if (trackMode.isPause) {
                        adapter.data.forEach { data ->
                            data.isPause = trackMode.isPause
                        }
                        adapter.notifyDataSetChanged()
                    } else {
                        adapter.data.forEach { data ->
                            data.reset()
                        }
                        // When not paused, all entries are reset and only the entry whose
                        // trackMode equals the new mode is checked. If none matches (index -1),
                        // every entry stays reset.
                        val index = adapter.data.indexOfFirst {
                            it.trackMode == trackMode
                        }
                        if (index != -1) {
                            adapter.data[index].apply {
                                isPause = trackMode.isPause
                                isChecked = true
                            }
                        }
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    private fun itemClickListener(data: PdpBottomFunData) {
        // A disabled entry only shows a toast and plays the disabled sound; no mode is entered.
        if (!data.isEnable) {
            showToast("当前页暂不支持${data.name}")
            activity.playBookSound("sounds/1_按钮点击、开关音效_禁用.mp3")
            return
        }
        activity.playBookSound("sounds/1_按钮点击、开关音效.mp3")

        // 判断是否是拓展按钮
        if (data.isExtraButton) {
            // Extension buttons skip the resource-loading check. They attach per-page extension
            // info to the left and right pages before forwarding the press. On a single page the
            // right page number is null.
            val pdpsdkBookInfo = viewModel.pDPSDKBookInfo
            pdpsdkBookInfo.controller = activity.controller
            val pageNo = viewModel.currentBookPage?.pageNo
            pdpsdkBookInfo.leftPage?.extensionInfo = data.getExtraInfo(pageNo)

            val pageNoRight = viewModel.currentBookPage?.rightBookPage?.pageNo
            pdpsdkBookInfo.rightPage?.extensionInfo = data.getExtraInfo(pageNoRight)

            viewModel.onButtonPress(PdpSDKButton.EXTENSION_BUTTON, pdpsdkBookInfo)
            return
        }

        val currentBookPage = viewModel.currentBookPage
        // Every other mode needs a current page whose resources have finished loading.
        if (currentBookPage == null || !currentBookPage.resourceLoadComplete()) {
            showToast("资源加载中")
            return
        }

        if (data.isRepeatRead) {
            viewModel.enterRepeatReadingMode()
        } else if (data.isContinueRead) {
            viewModel.enterContinueReadingMode()
        } else if (data.isFollowRead) {
            // Follow-read and recite need the microphone. The mode is entered only inside the
            // callback, and only when permission is granted.
            PermissionHelper.requestPermission(
                activity, Manifest.permission.RECORD_AUDIO, animationDuration
            ) { result ->
                if (!result) {
                    showToast("请开启麦克风权限")
                    return@requestPermission
                }
                viewModel.enterFollowReadingMode()
            }
        } else if (data.isRecite) {
            PermissionHelper.requestPermission(
                activity, Manifest.permission.RECORD_AUDIO, animationDuration
            ) { result ->
                if (!result) {
                    showToast("请开启麦克风权限")
                    return@requestPermission
                }
                viewModel.enterReciteMode()
            }
        }
    }

    override fun show() {
        if (viewModel.isLandscape) {
            // The vertical offset left by the portrait animation is cleared, so the slide-in from
            // the left starts at the right height. The portrait branch clears the horizontal
            // offset in the same way.
            rootView.translationY = 0f
            AnimationHelper.showAlphaTranslateFromLeftAnimate(rootView, animationDuration)
        } else {
            rootView.translationX = 0f
            AnimationHelper.showAlphaTranslateFromBottomAnimate(rootView, animationDuration)
        }
    }

    override fun hide() {
        if (viewModel.isLandscape) {
            AnimationHelper.hideAlphaTranslateToLeftAnimate(rootView, animationDuration)
        } else {
            AnimationHelper.hideAlphaTranslateToBottomAnimate(rootView, animationDuration)
        }
    }

    private fun updateTrackFunctionEnable() {
        val currentBookPage = viewModel.currentBookPage

        adapter.data.forEach { data ->
            when {
                data.isRecite -> {
                    // Recite and follow-read are enabled only when the current page has tracks of
                    // that kind. With no current page, the null-safe check makes the list count as
                    // empty, so the entry is disabled.
                    data.isEnable = !currentBookPage?.allReciteTrackInfoList.isNullOrEmpty()
                }

                data.isFollowRead -> {
                    data.isEnable = !currentBookPage?.allFollowReadTrackInfoList.isNullOrEmpty()
                }

                data.isExtraButton -> {
                    val pageNo = currentBookPage?.pageNo
                    val pageNoRight = currentBookPage?.rightBookPage?.pageNo
                    // An extension entry is enabled if either the left or the right page has
                    // extension info; the left page is checked first.
                    val extraInfo = data.getExtraInfo(pageNo) ?: data.getExtraInfo(pageNoRight)
                    data.isEnable = extraInfo != null
                }

                else -> {
                    // Any other entry needs at least one track of any kind on the current page.
                    data.isEnable = !currentBookPage?.allTrackInfoList.isNullOrEmpty()
                }
            }
        }

        adapter.notifyDataSetChanged()
    }

    override fun orientationChange(isLandscape: Boolean) {
        adapter.setLandscape(isLandscape)
        updateTrackFunctionEnable()

        recyclerView?.layoutManager = if (isLandscape) {
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        } else {
            // In portrait the span count comes from adapter.itemCount rather than menuList, so it
            // follows whatever data the adapter holds.
            GridLayoutManager(context, adapter.itemCount)
        }

        val leftMenuComponent =
            componentManger.getAllComponent().filterIsInstance<LandscapeLeftMenuComponent>()
                .firstOrNull()
        // The left-menu component is looked up before layout, and its width and section top are
        // read after layout. If it is missing, the width and margin fall back to 0.
        rootView.post {
            // 修改recyclerview的宽度
            recyclerView?.let { recyclerView ->
                val layoutParams = recyclerView.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.width = if (isLandscape)
                    // In landscape the list takes the left menu's width; -1 is MATCH_PARENT for
                    // portrait.
                    leftMenuComponent?.rootWidth ?: 0 else -1
                layoutParams.topMargin = if (isLandscape)
                    leftMenuComponent?.sectionTop ?: 0 else 0

                recyclerView.layoutParams = layoutParams
            }

            // A second post waits until the list has been measured again with the new layout
            // params. Only then is its height used for the background.
            recyclerView?.post {
                // 修改viewBg的高度
                viewBg?.let { viewBg ->
                    val layoutParams = viewBg.layoutParams
                    val topPadding = context.tabletDp2px(19F).toInt()
                    // In landscape the background collapses to 0×0. In portrait it fills the
                    // width, and its height is the list height minus 19 dp scaled for tablets.
                    layoutParams.width = if (isLandscape) 0 else -1
                    layoutParams.height = if (isLandscape) {
                        0
                    } else {
                        (recyclerView!!.measuredHeight - topPadding)
                    }
                    viewBg.layoutParams = layoutParams
                }
            }
        }
    }

    override fun release() {
        // The reserved bottom padding is cleared before the base release, so the pages no longer
        // leave room for this menu.
        bookDataProvider.bookItemPadding.bottom = 0
        super.release()
    }

    companion object {
        /**
         * The factory fixes the layout resource, so callers supply only the entries.
         */
        fun getInstance(
            bottomFunList: List<PdpBottomFunData>,
        ): IComponent = PdpBottomFunctionComponent(
            R.layout.pdp_layout_bottom_function_component,
            bottomFunList
        )
    }
}
