/*
 * Shows an audio album's track list under a collapsing header and opens the player screen when a
 * track or the play-all button is tapped. initData reads the book and lecture ids from the host
 * activity's intent, sets up the list and the scroll fade, then asks AlbumListViewModel to load
 * the album. Each Album the view model emits is drawn by setData and reported through XTTrackUtil.
 * Playback state arrives separately as sticky EventBus events, so restorePlayStatus runs from both
 * the album observer and the event handler. A row is highlighted only once the loaded album and
 * the player's album are both present and equal.
 */
package com.garrora.publish.monkeybook.main.frg

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.base.BaseVmFragment
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.lib.img.ImageLoadingUtil
import com.garrora.publish.monkeybook.ext.checkColor
import com.garrora.publish.monkeybook.ext.parserColor
import com.garrora.publish.monkeybook.main.activity.XtBookActivity
import com.garrora.publish.monkeybook.main.vm.XtBookViewModel
import com.garrora.publish.monkeybook.track.XTTrackUtil
import com.garrora.publish.video.exo.R
import com.garrora.publish.video.exo.databinding.ExoFragmentAlbumListLayoutBinding
import com.garrora.publish.video.exo.player.AlbumData
import com.garrora.publish.video.exo.player.AlbumPlayer
import com.garrora.publish.video.exo.player.PlayPauseState
import com.garrora.publish.video.exo.player.PlayerServiceActivity
import com.garrora.publish.video.exo.player.PlayerUtils
import com.garrora.publish.video.exo.player.adapter.AlbumListAdapter
import com.garrora.publish.video.exo.player.model.Album
import com.garrora.publish.video.exo.player.vm.AlbumListViewModel
import java.lang.ref.WeakReference
import kotlin.math.abs
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class XtBookDetailFragment : BaseVmFragment<ExoFragmentAlbumListLayoutBinding, AlbumListViewModel>(){

     /**
      * Last album emitted by the view model; null until the first load succeeds, and read by
      * playByIndex and restorePlayStatus.
      */
     private var album: Album? = null

     private lateinit var albumListAdapter: AlbumListAdapter

     /**
      * Shared with the host activity and its other fragments, so setting canShowControlBar here
      * reaches the activity-level control bar.
      */
     private val activityViewModel: XtBookViewModel by activityViewModels()

     private var bookUnionId:String = ""
     private var lectureUnionId:String = ""

     private var lectureTitle:String = ""

     private var bookTitle:String = ""

     private var subBgColor:String = ""

     private var contentKey:String = ""

     private var isChildBook = false

     override fun getMViewModel(): AlbumListViewModel {
          // ViewModelProvider returns the same instance for this fragment and class on every call,
          // so the repeated getMViewModel calls below all observe and load through one view model.
          return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
                  AlbumListViewModel::class.java
          );
     }

     override fun getViewBinding(
             inflater: LayoutInflater,
             container: ViewGroup?
     ) = ExoFragmentAlbumListLayoutBinding.inflate(layoutInflater)

     override fun initData() {
          // Intent extras that are absent become empty strings, and isChildBook becomes false, so
          // the fields are never null.
          activity?.intent?.let {
               bookUnionId = it.getStringExtra("key_level_id")?: ""
               lectureUnionId= it.getStringExtra("key_lecture_id")?:""
               lectureTitle = it.getStringExtra("key_lecture_title")?:""
               isChildBook = it.getBooleanExtra("mk_is_child_book",false)
               bookTitle = it.getStringExtra("key_title")?:""
               subBgColor = it.getStringExtra("key_subject_bgcolor") ?:""
               contentKey = it.getStringExtra("studycontent_intent_from_key") ?:""
          }
          albumListAdapter = AlbumListAdapter(WeakReference(requireContext()))
          // Initial look only; setData sets the colour type again once the album's colour is
          // known.
          albumListAdapter.setColorType(AlbumListAdapter.ColorType.BLUE);
          mBinding?.recyclerView?.adapter = albumListAdapter
          mBinding?.recyclerView?.layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)

          mBinding?.ivBack?.setOnClickListener {
               activity?.onBackPressed()
          }

          mBinding?.collapsing?.title = "test title"

          // Scroll distance, converted from 300 dp to pixels, over which the title bar fades in;
          // verticalOffset is zero when expanded and negative while collapsing, hence abs.
          val distanceY = ScreenUtil.dip2px(300f)
          //监听滑动变化
          mBinding?.appBarLayout?.addOnOffsetChangedListener { appBarLayout, verticalOffset ->

               val offset = minOf(abs(verticalOffset).toFloat(), distanceY.toFloat())
               // Past distanceY the offset is capped, so alpha reaches 1 and the icon turns black. For example,
               // with distanceY 900 px and an offset of 450, alpha is 0.5 and the title bar shows.
               // Below 0.4 the bar is fully hidden, and above 0.7 the icon turns black.
               if (offset <= distanceY) {
                    val alpha = offset / distanceY.toFloat()
                    mBinding?.rlTitle?.alpha = if(alpha < 0.4) 0f else alpha
                    setBackResId(if (alpha  > 0.7) R.drawable.exo_album_black_back else R.drawable.exo_album_white_back)
               }
          }


          // For every emission this stores the album, redraws the page, highlights the playing row
          // if it belongs to this album, sends the page-view event and asks an XtBookActivity host
          // to swap its loading state for the content.
          getMViewModel().albumData.observe( this@XtBookDetailFragment, {
               this.album = it
               setData(it)
               restorePlayStatus()
               pvPlaylistBlankBlank(it)
               val activity = activity
               if(activity is XtBookActivity){
                    activity.showContent()
               }
          })

          // When the host is an XtBookActivity, a true error flag makes it show its error state,
          // and its retry callback reloads only while this fragment is still attached.
          getMViewModel().loadDataError.observe(this){ showErrorTip ->
               val activity = activity
               if(showErrorTip && activity is XtBookActivity){
                    activity.showError{
                         if(!(isDetached)){
                              loadData()
                         }
                    }
               }
          }

          loadData()

          // The guard stops a second registration if initData runs again for a new view.
          // Registering after the observers are set means sticky events delivered right away find
          // the adapter already built.
          if (!EventBus.getDefault().isRegistered(this)) {
               EventBus.getDefault().register(this)
          }
     }

     fun loadData(){
          try{
               getMViewModel().loadAlbumData(bookUnionId,lectureUnionId,isChildBook)
          }catch (e: Exception){
          }

     }


     /**
      * Sticky, so the last AlbumData posted before registration is delivered on register, letting
      * a fragment opened during playback learn the current album and index.
      */
     @Subscribe(sticky = true)
     fun updateAlbum( albumData: AlbumData) {
          this.serviceAlbum = albumData.album
          this.currentIndex = albumData.index;
          restorePlayStatus()
     }

     @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
     fun updatePlayPause(pauseState: PlayPauseState) {
          // The adapter takes a paused flag, so isPlay is inverted.
          albumListAdapter.updatePauseState(!pauseState.isPlay)
     }

     private var currentIndex:Int = 0
     private var serviceAlbum: Album? = null
     /**
      * Any of the four checks can stop the highlight. It needs the player's album, the same album
      * as the one shown (compared with equals), and an index inside its track list. For example,
      * index 5 with 5 tracks is skipped.
      */
     private fun restorePlayStatus(){
          val sAlbum = serviceAlbum
          if(sAlbum == null)return
          if(!(sAlbum == album))return
          if(currentIndex < 0)return
          if(currentIndex >= sAlbum.musics.size)return
          playPagByIndex(currentIndex)
     }

     fun playPagByIndex(index: Int){
          albumListAdapter.updatePlayingIndex(index);
     }

     private var currentBackResId = 0
     fun setBackResId(resId: Int){
          // Skips setImageResource when the icon is unchanged, since the offset listener calls
          // this on every scroll step.
          if(currentBackResId == 0 || currentBackResId != resId){
               currentBackResId = resId
               mBinding?.ivBack?.setImageResource(resId)
          }
     }


     /**
      * The default of -1 stands for play-all; clickTrack uses it to pick the top-play event
      * instead of the single-track event.
      */
     fun playByIndex(index: Int = -1) {

          // AlbumPlayer.album is cleared first so a previous album is not handed to the player
          // when this page has none; xt_has_album_data tells the player whether it was set.
          AlbumPlayer.album = null
          var hasAlbumData = false
          if(album != null){
               hasAlbumData = true
               AlbumPlayer.album = album
          }

          clickTrack(album,index)
          ARouter.getInstance()
                  .build("/exo/PlayerServiceActivity")
                  .withString("key_level_id", bookUnionId)
                  .withBoolean("mk_is_child_book",false)
                  .withString("key_lecture_id", lectureUnionId)
                  .withInt("xt_player_view_type", PlayerServiceActivity.VIEW_TYPE_PLAYER)
                  .withInt("xt_player_index", index)
                  .withBoolean("xt_has_album_data",hasAlbumData)
                  .navigation()

          // canShowControlBar is set after a 300 ms delay on the shared activity view model, once
          // the player screen has been requested.
          mBinding?.root?.postDelayed({
               activityViewModel.canShowControlBar.value = true
          },300)

     }

     fun setData(album: Album) {

          mBinding?.headIvPlayAll?.setOnClickListener {
               AlbumPlayer.canShowControlBar = true
               playPagByIndex(0);
               playByIndex()
          }



          // -1 is opaque white as an ARGB int. It stays white when the album has no valid
          // audioListColor, so the fallback branch gets a white background with dark text and
          // icons.
          var color = -1;
          if (!TextUtils.isEmpty(album.audioListColor) && album.audioListColor.checkColor()) {
               mBinding?.headIvPlayAll?.setImageResource(R.drawable.exo_album_play_all_white);
               albumListAdapter.setColorType(AlbumListAdapter.ColorType.BLUE);
               setTextCountStyle(-0x1,R.drawable.exo_album_list_left_icon);
               // Safe to unwrap here only because checkColor passed on the same string just above.
               color = album.audioListColor.parserColor()!!
               AlbumPlayer.controlBar?.setColor(color)

          } else {
               mBinding?.headIvPlayAll?.setImageResource(R.drawable.exo_album_play_all_red);
               albumListAdapter.setColorType(AlbumListAdapter.ColorType.WHITE);
               setTextCountStyle(Color.parseColor("#333333"),R.drawable.exo_album_list_left_333_icon);
               AlbumPlayer.controlBar?.setColor(Color.BLACK)
          }

          mBinding?.fragmentLayout?.setBackgroundColor(color);
          mBinding?.headPlayAllLayout?.setBackgroundColor(color);

          // Fades from transparent at the top to the list colour at the bottom so the header image
          // blends into the list below.
          val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(Color.TRANSPARENT, color));


          mBinding?.titleLayout?.setBackground(gradientDrawable);

          ImageLoadingUtil.loadImg(context, album.playerBgImg, R.drawable.exo_eeeeee_bg,mBinding?.ivTitleBg)

          albumListAdapter.setList(album.musics);
          albumListAdapter.notifyDataSetChanged()

          mBinding?.tvTitle?.setText(album.subTitle)
          mBinding?.headTvTitle?.setText(album.subTitle)
          mBinding?.headTvTitle?.setTextColor(albumListAdapter.textColor)

          // Shows the track count, for example 12 tracks gives "共12首".
          mBinding?.headTvCount?.setText("共" + album.musics.size + "首")

          mBinding?.ivTitleBg?.let {
               // The header image is 0.7 of the screen width tall on a pad and 0.9 elsewhere; a
               // 1080 px wide phone gives 972 px.
               if (PlayerUtils.isPad(it.context)) {
                    it.layoutParams.height = (ScreenUtil.getScreenWidth(it.context) * 0.7).toInt()
               } else {
                    it.layoutParams.height = (ScreenUtil.getScreenWidth(it.context) * 0.9).toInt()
               }

          }




          ImageLoadingUtil.loadImg(context, album.columnImg,mBinding?.ivTitleBg)

          // Tapping a row highlights it at once and then opens the player at that position.
          albumListAdapter.setOnItemClickListener { adapter, position ->
               AlbumPlayer.canShowControlBar = true
               playPagByIndex(position);
               playByIndex(position)

          }

     }

     fun setTextCountStyle(color: Int,resId: Int){
          // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
          // own size first.
          val dr = resources.getDrawable(resId)
          dr.setBounds(0, 0, dr.intrinsicWidth, dr.intrinsicHeight)
          mBinding?.headTvCount?.setCompoundDrawables(dr,null,null,null)
          mBinding?.headTvCount?.setTextColor(color)
     }

     override fun onDestroyView() {
          super.onDestroyView()
          if(EventBus.getDefault().isRegistered(this)){
               EventBus.getDefault().unregister(this)
          }
     }

    /**
     * Returns the track count as text, for example "12", or an empty string when the album or its
     * track list is null.
     */
    private fun getTotalNum(album: Album?): String{
        var totalNum = ""
        if(album != null){
            val musics = album.musics
            if(musics != null){
                totalNum += musics.size
            }
        }

        return totalNum

    }

     private fun pvPlaylistBlankBlank(album: Album){
          XTTrackUtil.pv_playlist_blank_blank(
              bookUnionId,
              bookTitle,
              lectureTitle,
              lectureUnionId,
              getTotalNum(album))
     }


    fun clickTrack(album: Album?,index:Int){
        try {
            // A negative index means play-all and sends the top-play event. Any other index sends
            // the per-track event with that track's title and the index as text. An exception
            // here, such as an index past the list end, is printed and does not stop playback from
            // being launched.
            if(index <0){
                XTTrackUtil.click_playlist_top_play(
                    bookUnionId,
                    bookTitle,
                    lectureTitle,
                    lectureUnionId,
                    getTotalNum(album),
                    true)
            }else{
                val title = album?.musics?.get(index)?.title
                XTTrackUtil.click_playlist_middle_playmusic(
                    bookUnionId,
                    bookTitle,
                    lectureTitle,
                    lectureUnionId,
                    getTotalNum(album), title, "$index")
            }

        }catch (e: Exception){
            e.printStackTrace()
        }
    }

}
