/*
 * Shows the large tile card: a title, the first sub-card's subtitle and either a static image or a
 * Lottie animation loaded from a URL. setData records the event ids and link from the
 * TileCardEntity and fills the views. The click handler set in the constructor reads the stored
 * link and click id, so it uses whatever setData last stored.
 */
package com.evrirex.parentsmeeting.modules.personals.mine.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.synevex.bury.xrsbury.XrsBury
import com.evrirex.lib.imageloader.ImageLoader
import com.evrirex.lib.xesrouter.route.StartPath
import com.evrirex.parentsmeeting.modules.personals.R
import com.evrirex.parentsmeeting.modules.personals.mine.entity.SonPageCardEntity
import com.evrirex.parentsmeeting.modules.personals.mine.entity.TileCardEntity

class MineTileCardBigView @JvmOverloads constructor(private val mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        LinearLayout(mContext, attrs, defStyleAttr) {


    private var view: View? = null
    private var tvTitle: TextView? = null
    private var tvSubTile: TextView? = null
    private var icon: ImageView? = null
    private var lottieView: LottieAnimationView? = null

    private var scheme: String? = ""
    private var clickBury: String? = ""
    private var showBury: String? = ""

    init {
        initViews()
        initEvent()
    }

    private fun initViews() {
        // attachToRoot true makes inflate return this view, so the click listener below covers the
        // whole card.
        view = LayoutInflater.from(mContext).inflate(R.layout.layout_mine_tile_big_view, this, true)
        tvTitle = view?.findViewById(R.id.iv_mine_tile_small_title)
        tvSubTile = view?.findViewById(R.id.iv_mine_tile_small_sub_title)
        icon = view?.findViewById(R.id.iv_mine_tile_small_icon)
        lottieView = view?.findViewById(R.id.lottie_mine_tile_small_icon)
    }

    private fun initEvent() {
        view?.setOnClickListener {
            // The cast requires that the view was created with an Activity context.
            StartPath.start(mContext as Activity, scheme)
            XrsBury.click(clickBury)
        }
    }

    fun setData(entity: TileCardEntity) {
        this.clickBury = entity.clickBury
        this.showBury = entity.showBury
        // The show event is sent before the list check, even when the card fills nothing.
        XrsBury.show(showBury)
        // With a null or empty list the views and link keep whatever they held before.
        if (entity.list != null && entity.list.size > 0) {
            this.scheme = (entity.list[0] as SonPageCardEntity).jumpUrl
            tvTitle?.text = entity.title
            tvSubTile?.text = (entity.list[0] as SonPageCardEntity).subTitle

            // iconMode 0 shows the image from idolImg with rounded corners. Any other value loads
            // entity.icon as a Lottie composition. INVISIBLE keeps the hidden view's space in the
            // layout.
            if (entity.iconMode == 0) {
                icon?.visibility = View.VISIBLE
                lottieView?.visibility = View.INVISIBLE
                ImageLoader.with(mContext).load(entity.idolImg).rectRoundCorner(16).into(icon)
            } else {
                lottieView?.visibility = View.VISIBLE
                icon?.visibility = View.INVISIBLE
                LottieCompositionFactory.fromUrl(mContext, entity.icon)
                        .addListener { composition ->
                            lottieView?.setComposition(composition)
                            lottieView?.playAnimation()
                        }.addFailureListener {
                            // If the animation fails to load, the image view is shown again with
                            // whatever it already held.
                            icon?.visibility = View.VISIBLE
                            lottieView?.visibility = View.INVISIBLE
                        }
            }
        }

    }
}
