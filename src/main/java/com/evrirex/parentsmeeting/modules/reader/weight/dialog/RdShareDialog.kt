/*
 * Shows an invite poster that the user can share or save. The fragment reads a share entity,
 * poster data and a source tag from its arguments, loads the poster background, and after a fixed
 * delay draws a QR code of the share link onto the card. Until then, a loading view hides the card
 * and its buttons. Each button passes the card container to RdUtils.saveQrCode through an RxJava
 * observer. A saved image is then shared through one of the first two channels, or, for the card
 * itself, only confirmed by toast.
 */
package com.evrirex.parentsmeeting.modules.reader.weight.dialog

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity

import com.evrirex.lib.framework.config.AppSDkInfo
import com.evrirex.lib.frameutils.toast.XesToastUtils
import com.evrirex.lib.imageloader.ImageLoader
import com.evrirex.lib.share.business.XesShareBll
import com.evrirex.lib.share.entity.ShareEntity
import com.evrirex.lib.share.entity.XesShareEntity
import com.evrirex.parentsmeeting.modules.reader.R
import com.evrirex.parentsmeeting.modules.reader.bean.RdShare
import com.evrirex.parentsmeeting.modules.reader.utils.RdPicSave
import com.evrirex.parentsmeeting.modules.reader.utils.RdTrackUtils
import com.evrirex.parentsmeeting.modules.reader.utils.RdUtils
import com.evrirex.ui.dataload.DataLoadView

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 朋友圈邀请海报展示
 *
 */
class RdShareDialog : BaseBottomFragment() {
    //海报页面
    private lateinit var cancel: Button
    private lateinit var weChat: ImageView
    private lateinit var friends: ImageView
    private lateinit var postCard: ImageView
    private lateinit var postCardQr: ImageView
    private lateinit var background: ImageView
    private lateinit var dataLoadView: DataLoadView
    private lateinit var container: View
    private lateinit var postCardContainer: View

    /**
     * Filled by shareBll.setDefaultData in onCreate. weChat uses index 0 and friends uses index 1.
     * getOrNull gives null when the list is shorter, and that button then only saves, like the
     * card.
     */
    private val xesShareEntities: MutableList<XesShareEntity> = mutableListOf()
    lateinit var shareEntity: ShareEntity
    private lateinit var rdShare: RdShare
    lateinit var shareBll: XesShareBll

    /**
     * updateUI reads this to pick the visible views; generateAndSavePoster moves it from LOADING
     * to SAVE once the QR code is set.
     */
    private var currentStep: Step = Step.LOADING
    private var from: String = ""

    /**
     * Holds the subscription from the latest saveQrCode call so onDestroy can dispose it.
     */
    var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        shareBll = XesShareBll(
            requireActivity(),
            AppSDkInfo.getWxAppId(),
            AppSDkInfo.getQQAppId()
        )
        //分享数据
        shareEntity = requireArguments().getParcelable("shareEntity")!!
        // The !! throws during creation if these arguments are absent; open always puts all three
        // keys in.
        rdShare = requireArguments().getParcelable("rdShare")!!
        from = requireArguments().getString("from") ?: ""
        //分享来源场景
        shareEntity.shareScene = 3
        shareBll.setDefaultData(shareEntity, xesShareEntities)
    }

    override fun provideLayout(): Int {
        return R.layout.rd_dialog_share
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        setClickListeners()
        updateUI()
        // updateUI has already shown the loading view; this step keeps it until the delayed QR
        // step switches to SAVE.
        generateAndSavePoster()
        loadPosterImage()
    }

    private fun loadPosterImage() {
        ImageLoader
            .with(requireContext())
            .placeHolder(R.drawable.rd_share_postcard_bg)
            .error(R.drawable.rd_share_postcard_bg)
            .load(rdShare.poster_link)
            .into(background)
    }

    private fun initView(view: View) {
        //海报页
        cancel = view.findViewById(R.id.cancel)
        weChat = view.findViewById(R.id.weChat)
        friends = view.findViewById(R.id.friends)
        postCard = view.findViewById(R.id.postCard)
        postCardQr = view.findViewById(R.id.qr_code)
        background = view.findViewById(R.id.background)
        dataLoadView = view.findViewById(R.id.data_load_view)
        container = view.findViewById(R.id.container)
        postCardContainer = view.findViewById(R.id.post_card_container)
        // Enabled on the container that saveQrCode receives; onDestroy disables it again.
        postCardContainer.isDrawingCacheEnabled = true
    }

    private fun setClickListeners() {
        weChat.setOnClickListener {
            saveQrCode(xesShareEntities.getOrNull(0))
            RdTrackUtils.trackInvitePosterShareClick(from, "click_mwWJdKND")
        }
        friends.setOnClickListener {
            saveQrCode(xesShareEntities.getOrNull(1))
            RdTrackUtils.trackInvitePosterShareClick(from, "click_Gg7agdId")
        }
        postCard.setOnClickListener {
            saveQrCode(null)
            RdTrackUtils.trackInvitePosterShareClick(from, "click_I8xM0JSC")
        }
        cancel.setOnClickListener { finish() }
    }

    /**
     * A null entity means save only: success shows a toast and closes the dialog. With an entity,
     * a successful save sets imageLocalPath to the saved path and shares through that channel. A
     * failed save shows a failure toast either way. onError is empty, so an error from the
     * observable gives no message.
     */
    private fun saveQrCode(xesShareEntity: XesShareEntity?) {
        RdUtils.saveQrCode(postCardContainer, object : Observer<RdPicSave> {
            override fun onSubscribe(d: Disposable) {
                disposable = d
            }

            override fun onNext(rdPicSave: RdPicSave) {
                if (xesShareEntity != null && rdPicSave.saveSuccess) {
                    shareEntity.imageLocalPath = rdPicSave.savePath
                    shareBll.share(xesShareEntity, shareEntity)
                } else {
                    if (rdPicSave.saveSuccess) {
                        XesToastUtils.showToast("保存图片成功")
                        finish()
                    } else {
                        XesToastUtils.showToast("保存图片失败")
                    }
                }
            }

            override fun onError(e: Throwable) {
            }

            override fun onComplete() {
            }

        })
    }

    //生成海报操作
    private fun updateUI() {
        // LOADING shows only the loading view; SAVE hides it and shows both the card and the
        // button container.
        if (currentStep == Step.LOADING) {
            dataLoadView.visibility = View.VISIBLE
            container.visibility = View.GONE
            postCardContainer.visibility = View.GONE
            dataLoadView.showLoadingPrinterView() // Show loading animation
        } else {
            dataLoadView.hideLoadingView() // Hide loading animation
            dataLoadView.visibility = View.GONE
            postCardContainer.visibility = View.VISIBLE
            container.visibility = View.VISIBLE
        }
    }

    private val handler = Handler(Looper.getMainLooper())

    private fun generateAndSavePoster() {
        currentStep = Step.LOADING
        updateUI()

        // Runs 1500 ms later on the main looper, building a 512 by 512 QR code of share_link. If
        // the fragment is destroyed first, onDestroy removes this callback.
        handler.postDelayed({
            postCardQr.setImageBitmap(RdUtils.createQrCode(rdShare.share_link, 512, 512))

            currentStep = Step.SAVE
            updateUI()
        }, 1500)
    }

    override fun onDestroy() {
        super.onDestroy()
        postCardContainer.isDrawingCacheEnabled = false
        handler.removeCallbacksAndMessages(null)
        // Disposes only a subscription that is still active.
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }
        shareBll.release()
    }

    //生成海报中
    enum class Step {
        LOADING, SAVE
    }

    companion object {
        /**
         * Packs the three arguments under the keys onCreate reads, adds the fragment over
         * android.R.id.content with the tag "RdShareDialog", and returns the instance.
         * commitAllowingStateLoss lets the add proceed even after the activity's state is saved.
         */
        fun open(
            activity: FragmentActivity,
            shareEntity: ShareEntity,
            rdShare: RdShare,
            from: String
        ): RdShareDialog {
            val rdShareDialog = RdShareDialog()
            val bundle = Bundle()
            bundle.putParcelable("shareEntity", shareEntity)
            bundle.putParcelable("rdShare", rdShare)
            bundle.putString("from", from)
            rdShareDialog.arguments = bundle
            activity.supportFragmentManager.beginTransaction()
                .add(android.R.id.content, rdShareDialog, "RdShareDialog")
                .commitAllowingStateLoss()
            return rdShareDialog
        }
    }
}
