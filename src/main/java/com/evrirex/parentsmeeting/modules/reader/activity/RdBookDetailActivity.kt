package com.evrirex.parentsmeeting.modules.reader.activity

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.material.appbar.AppBarLayout
import com.evrirex.common.business.JumpBll
import com.evrirex.common.widget.member.MemberPicDialog
import com.evrirex.common.widget.member.entity.MemberBannerEntity
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils
import com.evrirex.lib.frameutils.screen.XesDensityUtils
import com.evrirex.lib.frameutils.toast.XesToastUtils
import com.evrirex.lib.framework.are.ContextManager
import com.evrirex.lib.framework.utils.AppMainHandler
import com.evrirex.lib.framework.utils.NetWorkHelper
import com.evrirex.lib.framework.utils.string.AesUtils
import com.evrirex.lib.imageloader.ImageLoader
import com.evrirex.lib.imageloader.SingleConfig
import com.evrirex.lib.xesrouter.route.EvriRexRouter
import com.evrirex.parentsmeeting.modules.reader.R
import com.evrirex.parentsmeeting.modules.reader.base.MVPReaderBaseActivity
import com.evrirex.parentsmeeting.modules.reader.bean.event.EventBookShelfNotify
import com.evrirex.parentsmeeting.modules.reader.bean.event.FROM
import com.evrirex.parentsmeeting.modules.reader.bean.resp.RespBookDetail
import com.evrirex.parentsmeeting.modules.reader.contract.RdBookDetailContract
import com.evrirex.parentsmeeting.modules.reader.presenter.RdBookDetailPresenter
import com.evrirex.parentsmeeting.modules.reader.utils.DownloadListener
import com.evrirex.parentsmeeting.modules.reader.utils.RdTrackUtils
import com.evrirex.parentsmeeting.modules.reader.utils.RdUtils
import com.evrirex.parentsmeeting.modules.reader.utils.ReadBookTask
import com.evrirex.parentsmeeting.widget.blurpopupwindow.FastBlur
import com.evrirex.ui.dataload.DataLoadDialog
import com.evrirex.ui.dataload.DataLoadView
import com.evrirex.ui.dialog.ConfirmAlertDialog
import com.evrirex.ui.util.StatusBar2View
import com.evrirex.ui.widget.RoundedDrawable

import java.io.File

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class RdBookDetailActivity :
    MVPReaderBaseActivity<RdBookDetailContract.RdBookDetailView, RdBookDetailPresenter>(),
    RdBookDetailContract.RdBookDetailView {

    var TAG = "RdBookDetailActivityLog"
    private val ivBack: ImageView by lazy { findViewById(R.id.ivBack) }
    private val appBarLayout: AppBarLayout by lazy { findViewById(R.id.appBarLayout) }
    private val titleBar: RelativeLayout by lazy { findViewById(R.id.titleBar) }
    private val statusBar: StatusBar2View by lazy { findViewById(R.id.statusBar) }
    private val tvDivider: TextView by lazy { findViewById(R.id.tvDivider) }
    private val headerImageView: ImageView by lazy { findViewById(R.id.ivBg) }
    private val ivBook: ImageView by lazy { findViewById(R.id.ivBook) }
    private val tvBookName: TextView by lazy { findViewById(R.id.tvBookName) }
    private val titleTextView: TextView by lazy { findViewById(R.id.titleTextView) }
    private val tvAuthor: TextView by lazy { findViewById(R.id.tvAuthor) }
    private val llLabels: LinearLayout by lazy { findViewById(R.id.llLabels) }
    private val tvProgress: TextView by lazy { findViewById(R.id.tvProgress) }
    private val tvReadCount: TextView by lazy { findViewById(R.id.tvReadCount) }
    private val tvIntro: TextView by lazy { findViewById(R.id.tvIntro) }
    private val tvBelong: TextView by lazy { findViewById(R.id.tvBelong) }
    private val tvAddBookshelf: TextView by lazy { findViewById(R.id.tvAddBookshelf) }
    private val dataLoadView: DataLoadView by lazy { findViewById(R.id.dataLoadView) }
    private val tvStartRead: TextView by lazy { findViewById(R.id.tvStartRead) }

    private var intentData: BookDetailIntentData? = null
    private var pageFrom: String = ""
    private var memberPicDialog: MemberPicDialog? = null

    /**
     * 主业务详情
     */
    private var respBookDetail: RespBookDetail? = null

    private lateinit var downloadListener: DownloadListener

    var loadDialog: DataLoadDialog? = null

    override fun getLayoutResId(): Int {
        return R.layout.rd_activity_bookdetail
    }

    override fun createPresenter(): RdBookDetailPresenter {
        return RdBookDetailPresenter()
    }

    override fun initView() {
        parsePageFrom()
        setEvent()
    }

    private fun parsePageFrom() {
        // A missing or empty param leaves pageFrom as "", which is still sent with the tracking
        // events.
        val jsonParam = intent.getStringExtra("extrakey_jsonparam") ?: return
        if (jsonParam.isEmpty()) {
            return
        }
        try {
            val json = JSONObject(jsonParam)
            pageFrom = json.optString("from")
        } catch (e: Exception) {
            e.printStackTrace()
            // Malformed JSON in the param closes the page rather than showing it without a source.
            finish()
        }
    }

    private fun setEvent() {
        // Alpha follows how far the header has collapsed: an offset of -150 with a scroll range of
        // 300 gives 0.5, and full collapse gives 1, so the title bar fades in as the cover scrolls
        // away.
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val alpha: Float = Math.abs(verticalOffset.toFloat()) / (appBarLayout.totalScrollRange)
            titleBar.alpha = alpha
            statusBar.alpha = alpha
        })

        tvBelong.setOnClickListener {
            JumpBll.getInstance(this).startMoudle(Uri.parse(respBookDetail?.scheme))
        }

        tvAddBookshelf.setOnClickListener {
            // on_shelf 1 means the book is on the shelf, so the same button toggles between remove
            // and add. Before the detail loads, book_id falls back to 0.
            if (respBookDetail?.on_shelf == 1) {
                this.mPresenter.reqRemoveBookshelf(respBookDetail?.book_id ?: 0)
            } else {
                this.mPresenter.reqAddBookshelf(respBookDetail?.book_id ?: 0)
                RdTrackUtils.trackBookDetailAdd("${respBookDetail?.book_id}", pageFrom)
            }
        }

        tvStartRead.setOnClickListener {
            val memberInfo = respBookDetail?.user_info
            // Only a lapsed membership (status 0) whose otherRights is 2 is blocked. The prompt is
            // shown instead of opening the book, and no read event is tracked.
            if (memberInfo != null && memberInfo.membershipStatus == 0) {
                // 权益已过期时弹出会员提示
                val otherRights = memberInfo.otherRights
                if (otherRights == 2) {
                    showExpireDialog(memberInfo)
                    return@setOnClickListener
                }
            }
            openBookClick()
            RdTrackUtils.trackBookDetailRead("${respBookDetail?.book_id}", pageFrom)
        }

        dataLoadView.setErrorRefreshListener {
            intentData?.let {
                this.mPresenter.reqBookDetail(it.bookId)
            }
        }

        ivBack.setOnClickListener {
            finish()
        }
    }

    private fun showExpireDialog(memberInfo: MemberBannerEntity) {
        ImageLoader.with(this)
            .load(memberInfo.membershipNotAuthLink)
            .asBitmap(object : SingleConfig.BitmapListener {
                override fun onSuccess(drawable: Drawable) {
                    // The dialog is created once and reused, and an image arriving while it is
                    // already open is ignored, so the prompts do not stack.
                    if (memberPicDialog?.isDialogShow == true) {
                        return
                    }
                    if (memberPicDialog == null) {
                        memberPicDialog = MemberPicDialog(this@RdBookDetailActivity, ContextManager.getApplication(), false, 0)
                    }
                    memberPicDialog?.setData(drawable, object : MemberPicDialog.OnEvent {
                        override fun onLeftClick() {
                            RdTrackUtils.trackNoRightClick(2)
                        }

                        override fun onRightClick() {
                            // Click tracking uses 1 only when a membership scheme is actually
                            // opened, and 2 for every other way of dismissing the prompt.
                            if (memberInfo.membershipScheme.isNotEmpty()) {
                                JumpBll.getInstance(this@RdBookDetailActivity).startMoudle(Uri.parse(memberInfo.membershipScheme))
                                RdTrackUtils.trackNoRightClick(1)
                            } else {
                                RdTrackUtils.trackNoRightClick(2)
                            }
                        }

                        override fun onClose() {
                            RdTrackUtils.trackNoRightClick(2)
                        }
                    })
                    memberPicDialog?.showDialog()
                    RdTrackUtils.trackNoRightShow()
                }

                override fun onFail() {

                }
            })
    }

    private fun openBookClick() {
        val respBookDetail: RespBookDetail = this.respBookDetail ?: return
        var zipName = ""
        // The folder name is the file name of the content link without its extension:
        // ".../a/book12.zip" gives "book12". With no "/" the whole link is used, and with no "."
        // the name is kept as is.
        val i = respBookDetail.book_content_link.lastIndexOf("/")
        if (i != -1) {
            zipName = respBookDetail.book_content_link.substring(i + 1)
        }
        val i1 = zipName.lastIndexOf(".")
        if (i1 != -1) {
            zipName = zipName.substring(0, i1)
        }
        Log.d(TAG, "openBookClick:zipName=$zipName")
        val secret = AesUtils.aesPKCS7PaddingDecrypt(
            respBookDetail.secret,
            "YOUR_AES_KEY"
        )
        val readBookTask = ReadBookTask(
            zipName,
            respBookDetail.book_content_link,
            respBookDetail.sign,
            secret
        )
        // These callbacks post their dialog and toast work through AppMainHandler so that UI
        // changes run on the main thread.
        downloadListener = object : DownloadListener {
            override fun onProgress(progress: Int, speed: Long) {
                Log.d(TAG, "onProgress:progress=$progress")
                AppMainHandler.post {
                    loadDialog?.progress("下载中$progress%")
                }
            }

            override fun onSuccess(zipName: String?) {
                Log.d(TAG, "onSuccess:zipName=$zipName")
                AppMainHandler.post {
                    loadDialog?.cancel()
                    loadDialog = null
                }
                openBook(readBookTask)
            }

            override fun onFail(msg: String?) {
                Log.d(TAG, "onFail:msg=$msg")
                AppMainHandler.post {
                    loadDialog?.cancel()
                    loadDialog = null
                    XesToastUtils.showToast("下载图书失败，请重试")
                }

                // After a failure the listener is detached, so a later tap attaches a fresh
                // listener to a new task.
                readBookTask.removelistener(downloadListener)
            }
        }

        readBookTask.addlistener(downloadListener)
        // A book already on disk opens at once, skipping the space and network checks.
        val down2 = readBookTask.downloaded2()
        Log.d(TAG, "openBookClick:down=$down2")
        if (down2) {
            openBook(readBookTask)
        } else {
            val enough = XesDeviceInfoUtils.isAvaiableSpace(200)
            Log.d(TAG, "openBookClick:enough=$enough")
            if (enough) {
                val netWorkState = NetWorkHelper.getNetWorkState(mContext)
                if (netWorkState == 0) {
                    // No download is started here, so the listener attached above is detached
                    // before returning.
                    readBookTask.removelistener(downloadListener)
                    XesToastUtils.showToast("下载图书失败，请重试")
                    return
                }
                download(readBookTask)
            } else {
                // Low space only shows a hint to clear the cache, and nothing is downloaded.
                val dialog = ConfirmAlertDialog(this, null, false, 6)
                dialog.initInfo("系统空间不足", "请到设置-通用设置-清理缓存")
                dialog.setContentTextColor(Color.parseColor("#333333"))
                dialog.setCancelShowText("取消")
                dialog.setVerifyShowText("确定")
                dialog.setCancelBtnListener(object : OnUnDoubleClickListener() {
                    override fun onUnDoubleClick(v: View) {
                        dialog.cancelDialog()
                    }
                })
                dialog.setVerifyBtnListener(object : OnUnDoubleClickListener() {
                    override fun onUnDoubleClick(v: View) {
                    }
                })
                dialog.showDialog()
            }
        }
    }

    private fun download(readBookTask: ReadBookTask) {
        // The loading dialog is reused if one exists. It cannot be dismissed by the user and is
        // closed only by onSuccess or onFail of the listener.
        val dialog = loadDialog ?: DataLoadDialog(this).also { loadDialog = it }
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
        dialog.progress("下载中")
        readBookTask.setPriority(1)
        readBookTask.startTask(false, "readbook")
    }

    private fun openBook(readBookTask: ReadBookTask) {
        val respBookDetail = this.respBookDetail ?: return
        val bundle = Bundle()
        bundle.putInt("book_id", respBookDetail.book_id)
        bundle.putString("bookName", respBookDetail.name)
        bundle.putString("bookAuthor", respBookDetail.author)
        bundle.putString("bookCover", respBookDetail.cover)
        bundle.putInt("chapter", respBookDetail.chapter)
        bundle.putInt("position", respBookDetail.position)
        // The book file is the first entry in the unpacked folder whose name is neither
        // versionName nor listName. Only that entry is opened, and the return stops any further
        // launches. A missing folder (null list) or an absence of other entries opens nothing.
        val listFiles = File(readBookTask.zipDir).listFiles()
        listFiles?.forEach {
            if (readBookTask.versionName != it.name && readBookTask.listName != it.name) {
                bundle.putString("bookUrl", it.path)
                EvriRexRouter.startModule("/legadoread/book/xrsmodule", bundle)
                return
            }
        }
    }

    private fun setBlurImage(imgUrl: String?) {
        ImageLoader.with(this).load(imgUrl).asBitmap(object : SingleConfig.BitmapListener {
            override fun onSuccess(drawable: Drawable) {
                // Drawables that are not BitmapDrawable leave the header image unchanged.
                if (drawable is BitmapDrawable) {
                    val bitmap = drawable.bitmap
                    var newBitmap: Bitmap
                    try {
                        newBitmap = FastBlur.fastBlur(bitmap, 10f)
                    } catch (e: OutOfMemoryError) {
                        System.gc()
                        System.runFinalization()
                        newBitmap = bitmap
                    }
                    headerImageView.setImageDrawable(BitmapDrawable(resources, newBitmap))
                }
            }

            override fun onFail() {
                headerImageView.setImageDrawable(
                    ColorDrawable(
                        ContextCompat.getColor(
                            this@RdBookDetailActivity,
                            R.color.COLOR_999999
                        )
                    )
                )
            }
        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // If the intent params cannot be parsed, no request is made and intentData stays null. The
        // retry and onResume reloads are then also skipped.
        intentData = RdUtils.parseIntentParams(intent, BookDetailIntentData::class.java) ?: return
        intentData?.let {
            this.mPresenter.reqBookDetail(it.bookId)
        }
    }

    override fun onBookDetailSuccess(data: RespBookDetail) {
        // The detail is stored first because setTvProgress reads read_status from this field, not
        // from data.
        this.respBookDetail = data
        setBlurImage(data?.cover)
        ImageLoader.with(this)
            .load(data?.cover)
            .placeHolder(R.drawable.bg_image_default_gray)
            .rectRoundCorner(15)
            .error(R.drawable.bg_image_default_gray)
            .into(
                ivBook, object : SingleConfig.BitmapListener {
                    override fun onSuccess(drawable: Drawable) {
                        ivBook.setImageDrawable(RoundedDrawable.fromDrawable(drawable))
                    }

                    override fun onFail() {
                        ivBook.setImageResource(R.drawable.bg_image_default_gray)
                    }
                }
            )
        tvBookName.text = data?.name
        titleTextView.text = data?.name
        tvAuthor.text = data?.author
        // Labels are cleared first because the detail is reloaded on every onResume, and old
        // labels would otherwise pile up.
        llLabels.removeAllViews()
        data?.theme?.forEach { s ->
            val view: TextView =
                View.inflate(this, R.layout.rd_label_detail, null) as TextView
            // The view is added before its margins are set. View.inflate with a null root returns
            // a view without layout params, and addView gives it LinearLayout params that can be
            // cast to MarginLayoutParams.
            llLabels.addView(view)
            val layoutParams =
                view.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(0, 0, XesDensityUtils.dp2px(2f), 0)
            view.layoutParams = layoutParams
            view.text = s
        }
        setTvProgress(data?.read_progress)
        tvReadCount.text = data?.read_count
        tvIntro.text = data?.introduction
        // The collection link is shown only for books in a collection. Its click opens the scheme
        // of the detail.
        if (data != null && data.is_collection == 1) {
            tvBelong.visibility = View.VISIBLE
            tvBelong.text = data.collection_name
        } else {
            tvBelong.visibility = View.GONE
        }
        setTvAddBookshelfStatus(data?.on_shelf == 1)
    }

    private fun setTvAddBookshelfStatus(joined: Boolean) {
        if (joined) {
            tvAddBookshelf.text = "已加入书架"
            tvAddBookshelf.setBackgroundResource(R.drawable.shape_rc_1a999999_22dp)
            tvAddBookshelf.setTextColor(ContextCompat.getColor(this, R.color.COLOR_333333))
        } else {
            tvAddBookshelf.text = "加入书架"
            tvAddBookshelf.setBackgroundResource(R.drawable.shape_ffefef_22)
            tvAddBookshelf.setTextColor(ContextCompat.getColor(this, R.color.COLOR_F93834))
        }
    }

    private fun setTvProgress(progress: String?) {
        tvProgress.setTextColor(RdUtils.getStatusTextColor(this, respBookDetail?.read_status))
        // A read_status outside 0, 1 and 2 leaves the divider and text as they were, although the
        // colour above is still applied.
        when (respBookDetail?.read_status) {
            0 -> {
                tvDivider.visibility = View.GONE
                tvProgress.text = ""
            }
            1 -> {
                tvDivider.visibility = View.VISIBLE
                tvProgress.text = "已阅读${progress}"
            }
            2 -> {
                tvDivider.visibility = View.VISIBLE
                tvProgress.text = "已读完"
            }
        }
    }

    override fun onBookDetailFail(msg: String) {
        dataLoadView.showErrorView()
    }

    override fun onRemoveBookshelfSuccess() {
        // The local flag is set to 2 so that the next tap on the button adds instead of removing,
        // without waiting for a reload.
        respBookDetail?.on_shelf = 2
        XesToastUtils.showToast("已成功移出书架")
        setTvAddBookshelfStatus(false)
        tvAddBookshelf.setBackgroundResource(R.drawable.shape_ffefef_22)
        // Other screens listening for shelf changes refresh from this event.
        EventBus.getDefault().post(EventBookShelfNotify(FROM.BOOK_DETAIL))
    }

    override fun onRemoveBookshelfFail(msg: String) {
        XesToastUtils.showToast(msg)
    }

    override fun onAddBookshelfSuccess() {
        // The local flag is set to 1 so that the next tap removes the book again.
        respBookDetail?.on_shelf = 1
        XesToastUtils.showToast("已成功加入书架")
        setTvAddBookshelfStatus(true)
        tvAddBookshelf.setBackgroundResource(R.drawable.shape_rc_1a999999_22dp)
        EventBus.getDefault().post(EventBookShelfNotify(FROM.BOOK_DETAIL))
    }

    override fun onAddBookshelfFail(msg: String) {
        XesToastUtils.showToast(msg)
    }

    override fun showLoading(show: Boolean) {
        if (show) {
            dataLoadView.showLoadingView()
        } else {
            dataLoadView.hideLoadingView()
        }
    }

    override fun onResume() {
        super.onResume()
        // The detail is requested again on every resume, so progress and shelf state catch up
        // after returning from the reader.
        intentData?.let {
            this.mPresenter.reqBookDetail(it.bookId)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A download dialog still open when the page is destroyed is cancelled here.
        loadDialog?.cancel()
    }
}
