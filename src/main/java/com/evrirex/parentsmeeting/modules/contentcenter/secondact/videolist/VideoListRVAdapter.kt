/*
 * Binds a list of VideoItemBean entries into tall video cards, each with a player, a blurred
 * cover, a price and button strip, an optional linked flow card, rotating head images and a seek
 * bar. onBindViewHolder rewrites every view's text, style, visibility and listeners on each bind,
 * because RecyclerView reuses holders across positions. Click handlers first write a click_type
 * into the bean's publicParameter, then report through SectionBuryHelper.click, then navigate with
 * TemplateUtil.jumpScheme or hand a URL to callback.showWeb. The cover image comes either from
 * bgCoverUrl through ImageLoader or from a video frame taken on a thread-pool thread and posted
 * back to the view.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.secondact.videolist

import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.media.MediaMetadataRetriever
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.imageview.ShapeableImageView
import com.evrirex.common.util.BitmapFillet
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener
import com.evrirex.lib.frameutils.screen.XesDensityUtils
import com.evrirex.lib.frameutils.screen.XesScreenUtils
import com.evrirex.lib.framework.utils.ThreadPoolExecutorUtil
import com.evrirex.lib.imageloader.ImageLoader
import com.evrirex.lib.imageloader.SingleConfig
import com.evrirex.parentsmeeting.module.play.ui.widget.PlayVideoView
import com.evrirex.parentsmeeting.modules.contentcenter.R
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.SectionBuryHelper
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil
import com.evrirex.parentsmeeting.modules.contentcenter.utils.PriceUtil
import com.evrirex.parentsmeeting.modules.contentcenter.utils.TimeFormatter
import com.evrirex.parentsmeeting.modules.contentcenter.widget.CustomSeekBar
import com.evrirex.parentsmeeting.widget.blurpopupwindow.FastBlur

/**
 * The context is cast to Activity inside every jump click handler, so the adapter must be created
 * with an Activity context or those clicks throw ClassCastException.
 */
class VideoListRVAdapter(
    val mContext: Context,
    private val list: ArrayList<VideoItemBean>,
    val callback: VideoListCallBack
): RecyclerView.Adapter<VideoListRVAdapter.ViewHolder>() {

    private lateinit var inflater: View

    /**
     * Looks up every child view once per inflated item layout, so binding reuses these references
     * instead of calling findViewById again.
     */
    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        var label: TextView = itemView.findViewById(R.id.label)
        var llDetail: LinearLayout = itemView.findViewById(R.id.ll_detail)
        var detailText: TextView = itemView.findViewById(R.id.detail_text)
        var title: TextView = itemView.findViewById(R.id.title)
        var desc: TextView = itemView.findViewById(R.id.desc)
        var cslPrice: ConstraintLayout = itemView.findViewById(R.id.csl_price)
        var tvPrice: TextView = itemView.findViewById(R.id.price)
        var tvAct: TextView = itemView.findViewById(R.id.main_btn)
        var cover: ImageView = itemView.findViewById(R.id.cover)
        var flowCard: ConstraintLayout = itemView.findViewById(R.id.flow_card)
        var flowCover: ShapeableImageView = itemView.findViewById(R.id.flow_cover)
        var flowTitle: TextView = itemView.findViewById(R.id.flow_title)
        var flowDesc: TextView = itemView.findViewById(R.id.flow_desc)
        var flowPrice: TextView = itemView.findViewById(R.id.flow_price)
        var loopImage: LoopScrollAvatar = itemView.findViewById(R.id.images)
        var splitView: View = itemView.findViewById(R.id.split_view)
        var playVideoView: PlayVideoView = itemView.findViewById(R.id.play_video)
        var consheader: ConstraintLayout = itemView.findViewById(R.id.test)
        var coverFrame: ConstraintLayout = itemView.findViewById(R.id.cover_frame)
        var ivControlIcon: ImageView = itemView.findViewById(R.id.play_control_icon)
        var sbVideo: CustomSeekBar = itemView.findViewById(R.id.video_seek_bar)
        var llProgress: LinearLayout = itemView.findViewById(R.id.playback_progress_text_layout)
        var tvProgress: TextView = itemView.findViewById(R.id.playback_progress_text)
        var tvTotalProgress: TextView = itemView.findViewById(R.id.playback_total_progress_text)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.layout_video_list_item, parent, false)
        inflater = view
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = list.size

    /**
     * Every branch below sets both the shown and the hidden state of its views, because a recycled
     * holder still carries whatever the previous item set.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
        // Each card is the screen height minus 30dp tall. The last item gets a 64dp bottom margin
        // instead of 12dp, so it can scroll clear of whatever overlays the list bottom.
        layoutParams.height =  XesScreenUtils.getScreenHeight() - XesDensityUtils.dp2px(mContext, 30F)
        if (position == list.size - 1) {
            layoutParams.bottomMargin = XesDensityUtils.dp2px(64F)
        } else {
            layoutParams.bottomMargin = XesDensityUtils.dp2px(12F)
        }
        holder.itemView.layoutParams = layoutParams
        val bean: VideoItemBean = list[position]
        // Runs on every bind, so a position scrolled away and back is reported again.
        SectionBuryHelper.show(bean)
        holder.label.text = bean.itemMsg.label
        holder.label.paint.strokeWidth = 1.1f
        holder.label.paint.style = Paint.Style.FILL_AND_STROKE // Fake Bold Text
        holder.title.text = bean.itemMsg.title
        holder.title.paint.strokeWidth = 1.1f
        holder.title.paint.style = Paint.Style.FILL_AND_STROKE // Fake Bold Text
        if (TextUtils.isEmpty(bean.itemMsg.jumpDesc)) {
            // INVISIBLE rather than GONE keeps the detail row's space, so the surrounding layout
            // does not shift between items with and without jumpDesc.
            holder.llDetail.visibility = View.INVISIBLE
        } else {
            holder.llDetail.visibility = View.VISIBLE
            holder.detailText.text = bean.itemMsg.jumpDesc

            holder.llDetail.setOnClickListener(object : OnUnDoubleClickListener() {
                override fun onUnDoubleClick(v: View?) {
                    // click_type is written before SectionBuryHelper.click so the report carries
                    // which control was tapped; here it is "jump", elsewhere "button" or "card".
                    bean.publicParameter["click_type"] = "jump"
                    SectionBuryHelper.click(bean)
                    TemplateUtil.jumpScheme(mContext as Activity, bean.itemMsg.jumpUrl)
                }
            })
        }
        val layoutParams1 = holder.playVideoView.layoutParams as ConstraintLayout.LayoutParams
        // Zero width or height falls back to 16 or 9 independently. For example, width 0 and
        // height 0 give "16:9", while width 1080 and height 1920 give "1080:1920".
        layoutParams1.dimensionRatio = "${if(bean.itemMsg.width==0) 16 else bean.itemMsg.width}:${if(bean.itemMsg.height==0) 9 else bean.itemMsg.height}"
        holder.playVideoView.layoutParams = layoutParams1
        holder.playVideoView.disable(true)
        holder.desc.text = bean.itemMsg.desc

        // The price strip is hidden only when both price and button text are empty; either one
        // alone keeps it visible.
        if (TextUtils.isEmpty(bean.itemMsg.price) && TextUtils.isEmpty(bean.itemMsg.btnText)) {
            holder.cslPrice.visibility = View.GONE
        } else {
            holder.cslPrice.visibility = View.VISIBLE


            // The exact literal "免费" is shown as-is in a smaller 17sp face. Any other price goes
            // through PriceUtil.setPrice at 21sp with the prefix. Both branches set size and
            // stroke so a recycled holder never keeps the other branch's style.
            if (TextUtils.equals(bean.itemMsg.price, "免费")) {
                holder.tvPrice.text = "免费"
                holder.tvPrice.textSize = 17f
                holder.tvPrice.paint.strokeWidth = 1.2f
                holder.tvPrice.paint.style = Paint.Style.FILL_AND_STROKE // Fake Bold Text
            } else {
                holder.tvPrice.textSize = 21f
                holder.tvPrice.paint.strokeWidth = 1.0f
                holder.tvPrice.paint.style = Paint.Style.FILL_AND_STROKE // Fake Bold Text
                PriceUtil.setPrice(holder.tvPrice,bean.itemMsg.pricePrefix,
                    bean.itemMsg.price, 0)
            }
            if (TextUtils.isEmpty(bean.itemMsg.btnText)) {
                // INVISIBLE keeps the button's slot in the strip, so the price position does not
                // move when there is no button.
                holder.tvAct.visibility = View.INVISIBLE
            } else {
                holder.tvAct.visibility = View.VISIBLE
                holder.tvAct.text = bean.itemMsg.btnText
                holder.tvAct.setOnClickListener(object : OnUnDoubleClickListener(){
                    override fun onUnDoubleClick(v: View?) {
                        bean.publicParameter["click_type"] = "button"
                        SectionBuryHelper.click(bean)
                        // URLs starting with the "xeswangxiao" prefix are routed through
                        // jumpScheme; every other btnUrl is passed to the host through
                        // callback.showWeb.
                        if (bean.itemMsg.btnUrl.startsWith("xeswangxiao")) {
                            TemplateUtil.jumpScheme(mContext as Activity, bean.itemMsg.btnUrl)
                        } else {
                            callback.showWeb(bean.itemMsg.btnUrl)
                        }
                    }
                })
            }
        }
        // With a flow card, the split view and head-image loop are hidden here. The head-image
        // block further down can make them visible again when more than three head images exist.
        val flowCard = bean.itemMsg.flowCard
        if (flowCard != null) {
            holder.flowCard.visibility = View.VISIBLE
            holder.flowTitle.text = flowCard.title
            holder.flowTitle.paint.strokeWidth = 1.1f
            holder.flowTitle.paint.style = Paint.Style.FILL_AND_STROKE // Fake Bold Text
            holder.flowDesc.text = flowCard.desc
            if (TextUtils.equals(flowCard.price, "免费")) {
                // The free label gets 1dp of top padding and the normal price gets none; each is
                // reset so recycled holders do not keep the other's padding.
                holder.flowPrice.setPadding(0, XesDensityUtils.dp2px(1F), 0, 0)
                holder.flowPrice.text = "免费"
                holder.flowPrice.textSize = 13f
                holder.flowPrice.paint.strokeWidth = 1.2f
                holder.flowPrice.paint.style = Paint.Style.FILL_AND_STROKE // Fake Bold Text
            } else {
                holder.flowPrice.setPadding(0,0,0,0)
                holder.flowPrice.textSize = 17f
                holder.flowPrice.paint.strokeWidth = 1.0f
                holder.flowPrice.paint.style = Paint.Style.FILL_AND_STROKE // Fake Bold Text
                PriceUtil.setPrice(holder.flowPrice,flowCard.pricePrefix,
                    flowCard.price, 0)
            }
            holder.splitView.visibility = View.GONE
            holder.loopImage.visibility = View.GONE
            ImageLoader.with(mContext).load(flowCard.cover).into(holder.flowCover)
            holder.flowCard.setOnClickListener(object : OnUnDoubleClickListener() {
                override fun onUnDoubleClick(v: View?) {
                    bean.publicParameter["click_type"] = "card"
                    SectionBuryHelper.click(bean)
                    TemplateUtil.jumpScheme(mContext as Activity, bean.itemMsg.flowCard!!.jumpUrl)
                }
            })
        } else {
            holder.flowCard.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(bean.itemMsg.bgCoverUrl)) {
            // The URL is loaded with a "0" appended. On success, the drawable is converted to a
            // bitmap, blurred with radius 20 and loaded center-cropped into the cover. On failure,
            // a plain color resource is loaded instead.
            ImageLoader.with(mContext)
                .load("${bean.itemMsg.bgCoverUrl}0").asBitmap(object : SingleConfig.BitmapListener{
                    override fun onSuccess(b: Drawable?) {
                        ImageLoader.with(mContext)
                            .load(FastBlur.fastBlur(BitmapFillet.drawableToBitmap(b), 20f))
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .scaleType(ImageView.ScaleType.CENTER_CROP)
                            .into(holder.cover)
                    }

                    override fun onFail() {
                        ImageLoader.with(mContext)
                            .load(mContext.resources.getColor(R.color.COLOR_F7F7F8))
                            .scaleType(ImageView.ScaleType.CENTER_CROP)
                            .into(holder.cover)
                    }
                })
        } else {
            // Without a background URL, the cover is built from the video itself on a pool thread,
            // because opening a remote source and decoding a frame blocks.
            ThreadPoolExecutorUtil.getThreadPoolExecutor().execute {
                val retriever = MediaMetadataRetriever()
                // setDataSource gets the video URL with an empty header map. getFrameAtTime takes
                // microseconds, so 1 asks for the frame nearest the very start. Any exception
                // leaves the cover as it was, and finally releases the retriever on both paths.
                try {
                    //设置视频路径
                    retriever.setDataSource(
                        bean.itemMsg.videoUrl,
                        HashMap()
                    )
                    //获得视频第一帧
                    val bitmap = retriever.getFrameAtTime(
                        1, MediaMetadataRetriever.OPTION_CLOSEST
                    )
                    val blurred = FastBlur.fastBlur(bitmap, 20f)
                    // Views are touched only on the main thread through post. The position check
                    // drops the result if the holder has since been rebound to another item, so a
                    // slow decode cannot paint the wrong cover.
                    holder.cover.post {
                        if (holder.adapterPosition == position) {
                            ImageLoader.with(mContext)
                                .load(blurred)
                                .scaleType(ImageView.ScaleType.CENTER_CROP)
                                .into(holder.cover)
                            holder.cover.visibility = View.VISIBLE
                        }
                    }
                } catch (e: Exception) {
                } finally {
                    retriever.release()
                }
            }
        }
        // Only more than three head images start the rotating avatar row; null or three or fewer
        // hide it and stop the loop. The desc right padding also changes, from 4dp with avatars to
        // 16dp without.
        if (bean.itemMsg.headImg != null && bean.itemMsg.headImg.size > 3) {
            holder.splitView.visibility = View.VISIBLE
            holder.loopImage.visibility = View.VISIBLE
            holder.consheader.visibility = View.VISIBLE
            holder.loopImage.setData(bean.itemMsg.headImg!!)
            holder.loopImage.startLoop()
            holder.desc.setPadding(0,0, XesDensityUtils.dp2px(4F), 0)
        } else {
            holder.desc.setPadding(0,0, XesDensityUtils.dp2px(16F), 0)
            holder.splitView.visibility = View.GONE
            holder.loopImage.visibility = View.GONE
            holder.consheader.visibility = View.GONE
            holder.loopImage.stopLoop()
        }

        // 播放点击事件
        val playMedia = holder.playVideoView

        // playing is read before toggling, so the control icon appears after a pause and is hidden
        // after a start.
        holder.coverFrame.setOnClickListener {
            val playing = playMedia.isPlaying
            if (playing) {
               playMedia.pause()
            } else {
                playMedia.start()
            }
            holder.ivControlIcon.visibility = if (playing) View.VISIBLE else View.GONE
        }

        val sbVideo = holder.sbVideo
        val llProgress = holder.llProgress

        val tvProgress = holder.tvProgress
        val tvTotalProgress = holder.tvTotalProgress
        // Each bind starts with the control icon hidden, matching a player that is not yet paused
        // by the user.
        holder.ivControlIcon.visibility = View.GONE
        sbVideo.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // Only user drags update the text, and the player position is left unchanged
                    // until release. For example, with max 100, progress 25 and duration 200000
                    // ms, seekPercent is 0.25, dstPos is 50000 and the label shows formatTime(50).
                    val seekPercent = progress.toFloat() / sbVideo.max
                    val dstPos = (playMedia.duration * seekPercent).toInt()
                    val progressSec = TimeFormatter.formatTime(dstPos / 1000)
                    tvProgress.text = "$progressSec / "
                    tvTotalProgress.text = TimeFormatter.formatTime((playMedia.duration / 1000).toInt())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // While dragging, the flow card is hidden so the progress text can take its place.
                holder.flowCard.visibility = View.GONE
                llProgress.visibility = View.VISIBLE
            }

            // On release, playback restarts and the icon is hidden. The flow card comes back only
            // if this bean has one.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                llProgress.visibility = View.GONE
                holder.ivControlIcon.visibility = View.GONE
                playMedia.start()
                if (bean.itemMsg.flowCard != null) {
                    holder.flowCard.visibility = View.VISIBLE
                }
                // The target time is computed from the final bar position the same way as in
                // onProgressChanged and applied with seekTo after start.
                val seekPercent: Float = seekBar!!.progress.toFloat() / sbVideo.max
                val dstPos = (playMedia.duration * seekPercent).toInt()
                playMedia.seekTo(dstPos.toLong())
            }

        })
    }

}
