/*
 * Plays a dynamic-card PAG animation for two Disney and reading-tree card award types, with a
 * tappable placeholder view shown while the file loads or when it fails to load.
 * showPagImageViewWithSuperView stores the call's data, callback and end mode, and then
 * setupViewWithSuperView picks the file URL, adds the placeholder and loads the file. On success
 * the placeholder is hidden and playPag attaches a listener before starting playback. The
 * placeholder is inflated once and cached in emptyView.
 */
package com.garrora.publish.common.pag.manager

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garrora.publish.common.R
import com.garrora.publish.common.pag.enums.PagTransitionEnums
import com.garrora.publish.common.pag.util.PagConfigUtil
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ThreadUtils
import org.libpag.PAGFile
import org.libpag.PAGView

class PraiseDynamicCardManager(awardType: PagTransitionEnums.ZYPraiseAwardType):PagBaseManager(awardType) {

    /**
     * Cached placeholder view. It is created lazily by emptyView(click) and reused on later calls.
     */
    var emptyView : View?=null

    override fun showPagImageViewWithSuperView(endByUser: Boolean,
                                               superView: ViewGroup, replaceData: Map<String, Any>?,
                                               completionCallback: (() -> Unit)?) {
        // A null map becomes an empty map, so later lookups return null instead of failing on the
        // map itself.
        this.replaceData=replaceData ?: emptyMap()
        this.completionCallback=completionCallback
        this.endByUser=endByUser
        this.setupViewWithSuperView(superView)
    }

    private fun setupViewWithSuperView(superView:ViewGroup) {
        this.superView=superView
        val pagName: String
        val isDynamic: Boolean
        val pagDesc: String
        // Only the two dynamic-card types continue. Any other type returns here without adding a
        // view or invoking completionCallback.
        when(awardType) {
            PagTransitionEnums.ZYPraiseAwardType.LandscapePraiseAwardTypeSingleCardDisneyDynamic -> {
                // Precondition: replaceData must hold a String under kPraiseDynamicCardUrl, or
                // this cast throws.
                pagName=replaceData["kPraiseDynamicCardUrl"] as String
                isDynamic=true
                pagDesc="迪士尼动态卡牌"
            }
            PagTransitionEnums.ZYPraiseAwardType.LandscapePraiseAwardTypeSingleCardReadTreeDynamic -> {
                pagName=replaceData["kPraiseDynamicCardUrl"] as String
                isDynamic=true
                pagDesc="阅读树动态卡牌"
            }
            else -> return
        }

        BookLogger.i(TAG,"pagName= $pagName, pagDesc= $pagDesc")

        // The placeholder is added before loading starts, so it covers the area while the file is
        // fetched.
        emptyView()?.let {
            PagConfigUtil.addEmptyView(superView,it)
        }

        PagConfigUtil.getPagFileSync(pagName) {pagFile->
            if (pagFile == null) {
                // Both handled types set isDynamic to true, so a failed load keeps the placeholder
                // and makes a tap on it end the PAG view.
                if (isDynamic) {
                    emptyView {
                        endPagView()
                    }
                } else {
                    completionCallback?.invoke()
                }
                return@getPagFileSync
            }
            // After a successful load the placeholder is hidden rather than removed, so the cached
            // view can be reused.
            emptyView()?.apply {
                this.visibility=View.GONE
            }

            val afterReplacePagFile=replaceViewWithReplaceData(replaceData,pagFile)
                ?: run {
                    completionCallback?.invoke()
                    return@getPagFileSync
                }

            playPag(afterReplacePagFile,pagName)

        }

    }

    /**
     * The audio is keyed by the sample name derived from pagName. The view is created inside
     * superView, sized and scaled, then null-checked. A null view ends the flow through
     * completionCallback.
     */
    fun playPag(pagFile:PAGFile,pagName:String) {
        this.playPagAudio(pagFile,PagConfigUtil.getSamplePagName(pagName))
        pagView= PagConfigUtil.createPagViewWithFrame(this.superView,pagFile)
        setViewParams(pagView)
        changePageScaleModel()
        pagView ?: kotlin.run {
            completionCallback?.invoke()
            return
        }
        // The listener is attached before play() so that the start callback is not missed.
        pagImageViewListener=object:PAGView.PAGViewListener {

            override fun onAnimationStart(pagView: PAGView?) {
                ThreadUtils.runOnUiThread {
                    // superView is shown only once playback actually starts, on the UI thread.
                    superView?.visibility = View.VISIBLE
                }

            }

            override fun onAnimationEnd(pagView: PAGView?) {
                // When endByUser is true the view stays after the animation ends, and the caller
                // must end it.
                if (!endByUser)
                    this@PraiseDynamicCardManager.endPagView()
            }

            override fun onAnimationUpdate(pagView: PAGView?) {
            }

            override fun onAnimationCancel(p0: PAGView?) {
            }

            override fun onAnimationRepeat(p0: PAGView?) {
            }
        }
        pagView?.addListener(pagImageViewListener)
        pagView?.play()
    }


    /**
     * The view is inflated once, and the inner empty_layout gets the same view params as the PAG
     * view. A null click clears any earlier listener, so the placeholder stops responding to taps.
     */
    override fun emptyView(click: (() -> Unit?)?): View? {
        if (emptyView == null) {
            emptyView = LayoutInflater.from(getContext()).inflate(R.layout.dynamic_card_empty_layout,null,false)
            setViewParams(emptyView!!.findViewById(R.id.empty_layout))
        }
        click ?:run {
            emptyView?.setOnClickListener(null)
            return emptyView
        }
        emptyView?.setOnClickListener {
            click.invoke()
        }
        return emptyView
    }

    /**
     * Dynamic cards need no text or image substitution, so the loaded file is returned unchanged.
     */
    override fun replaceViewWithReplaceData(replaceData:Map<String,Any>,pagFile: PAGFile): PAGFile {
        return pagFile
    }
}
