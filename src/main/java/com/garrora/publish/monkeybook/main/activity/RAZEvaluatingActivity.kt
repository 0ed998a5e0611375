/*
 * Lets the user pick a reading level from a list loaded through the view model, confirm it, and
 * then open the classroom screen for that level. onPrepareIntent reads the union id and an
 * optional preselected difficulty, initData wires the buttons and requests the level list, and the
 * observer fills the list adapter. The chosen level lives in the choose fields, levelId, textBean
 * and nums, which are written by the observer's preselection or by list taps and read by the
 * next-step and start buttons. A prompt audio plays while the list is shown and stops on
 * confirmation or pause.
 */
package com.garrora.publish.monkeybook.main.activity

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.framework.utils.SpanUtils
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.common.audio.player.AudioPlayerListen
import com.garrora.publish.monkeybook.common.audio.player.AudioPlayerManager
import com.garrora.publish.monkeybook.databinding.MkRazEvaluationMainBinding
import com.garrora.publish.monkeybook.main.adapter.RAZMainItemAdapter
import com.garrora.publish.monkeybook.main.bean.RazEvaLevelBean
import com.garrora.publish.monkeybook.main.vm.RAZEvaluatingViewModel
import com.garrora.publish.monkeybook.track.RazTrackUtil
import java.util.ArrayList

class RAZEvaluatingActivity :
  BaseVmActivity<MkRazEvaluationMainBinding, RAZEvaluatingViewModel>(), View.OnClickListener {
  /**
   * Stays 0 until a level is picked; a nonzero value right after loading makes the screen confirm
   * on its own.
   */
  private var levelId = 0
  private var textBean: ArrayList<RazEvaLevelBean.TextBeans>? = null
  private var from = ""
  private var unionId = ""
  private var chooseText = ""//选择难度名称
  private var chooseLevel = ""//选择难度等级
  private var chooseTime = ""//选择难度预计时间
  private var chooseId = ""//选择难度的lesson union_id
  private var audioUrl = ""//默认播放语音
  private var nums = 0
  /**
   * 0, the default when the extra is absent, means no level is preselected.
   */
  private var difficultyId = 0
  override fun getViewBinding(): MkRazEvaluationMainBinding {
    return MkRazEvaluationMainBinding.inflate(layoutInflater)
  }

  override fun getViewModel(): RAZEvaluatingViewModel {
    // NewInstanceFactory builds the view model through its no-argument constructor.
    return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[RAZEvaluatingViewModel::class.java]

  }

  override fun onPrepareIntent(it: Intent) {
    unionId = it.getStringExtra("key_level_id") ?: ""
    difficultyId = it.getIntExtra("key_difficult",0)
    from = it.getStringExtra("studycontent_intent_from_key") ?: ""
  }

  override fun initData() {
    ImmersionBar.with(this, false).hideBar(BarHide.FLAG_HIDE_BAR).init()
    mBinding.nextStep.setOnClickListener(this)
    mBinding.rechoose.setOnClickListener(this)
    mBinding.start.setOnClickListener(this)
    mBinding.ivGoback.setOnClickListener(this)
    mBinding.viewStatus.setOnViewClickListener { }
    initObs()
    mViewModel.getLevelList(unionId)
  }

  private fun initObs() {
    mViewModel.levelListLiveData.observe(this, Observer { it ->
      it?.lists?.firstOrNull { difficultyId>0&&difficultyId == it.level_id }?.also {
        chooseText = it.name
        chooseLevel = it.level
        chooseTime = it.time
        textBean = it.text
        levelId = it.level_id
        chooseId = it.courseware_union_id
        nums = it.nums
        it.isSelect = true
      }
      // Runs after preselection, so the adapter already sees the isSelect flag and shows that item
      // highlighted.
      initRcy(it)
      audioUrl = it?.audio_url ?: ""
      // A found preselection jumps straight to the confirmation view, which also stops audio, so
      // the prompt audio plays only when nothing was preselected.
      if(levelId!=0){
        mBinding.nextStep.performClick()
      }else{
        playAudio(audioUrl)
      }

    })

  }

  private fun initRcy(razEvaLevelBean: RazEvaLevelBean?) {
    // A null result or null list gives an empty adapter.
    val belist = razEvaLevelBean?.lists ?: ArrayList()
    val adapter = RAZMainItemAdapter(belist)
    mBinding.levelRcy.adapter = adapter
    adapter.setOnItemClickListener { _, _, position ->
      belist.forEachIndexed { index, itemBean -> itemBean.isSelect = index == position }
      adapter.notifyDataSetChanged()
      // toString turns a null name into the text "null", which still passes the empty check in
      // nextStep.
      chooseText = adapter.getItem(position)?.name.toString()
      chooseLevel = adapter.getItem(position)?.level.toString()
      chooseTime = adapter.getItem(position)?.time.toString()
      textBean = adapter.getItem(position)?.text
      levelId = adapter.getItem(position)?.level_id ?: 0
      chooseId = adapter.getItem(position)?.courseware_union_id.toString()
      nums = adapter.getItem(position)?.nums ?: 0
    }
  }

  override fun onClick(v: View?) {
    when (v?.id) {
      R.id.nextStep -> {
        RazTrackUtil.hmkClickStageNext(chooseLevel)
        // An empty chooseText means no level was picked yet; the tracking event above fires either
        // way.
        if (chooseText.isEmpty()) return
        mBinding.apply {
          titleEn.text = "You have selected: $chooseText"
          titleCn.text = "已选择等级：$chooseLevel"
          levelRcy.visibility = View.GONE
          timeCl.visibility = View.VISIBLE
          // Each text bean becomes one line: every word segment is appended in the highlight color
          // when high_light is 1 and in gray otherwise, then a newline ends the line. create
          // applies the result to timeTitleEn.
          var builder = SpanUtils.with(timeTitleEn)
          textBean?.forEach {
            it.lists.forEachIndexed { index, textBean ->
              builder.append(textBean.words)
              if (textBean.high_light == 1) {
                builder.setForegroundColor(resources.getColor(R.color.mk_color_be6f53))
              } else {
                builder.setForegroundColor(resources.getColor(R.color.mk_color_8c8c8c))
              }
            }
            builder.append("\n")
          }
          builder.create()
          nextStep.visibility = View.INVISIBLE
          rechoose.visibility = View.VISIBLE
          // The start button appears only for levels with nums above 0.
          if (nums > 0) {
            start.visibility = View.VISIBLE
          } else {
            start.visibility = View.GONE
          }
          RazTrackUtil.hmkPvStageConfirm(chooseLevel)
          stopAudio()
        }
      }
      // Returns to the list without clearing the selection fields, so pressing next again shows
      // the previous choice.
      R.id.rechoose -> {
        mBinding.apply {
          titleEn.text = "Select the stage you are currently reading："
          titleCn.text = "请选择你当前在读的级别 ："
          rechoose.visibility = View.GONE
          start.visibility = View.GONE
          nextStep.visibility = View.VISIBLE
          levelRcy.visibility = View.VISIBLE
          timeCl.visibility = View.GONE
          rePlayAudio(audioUrl)
        }
      }
      R.id.start -> {
        // chooseId goes out as the resource id and levelId as the raz id; finish afterwards
        // removes this screen from the back stack.
        ARouter.getInstance().build("/mk/ClassroomActivity")
          .withString("key_level_id", unionId)
          .withString("key_resource_id", chooseId)
          .withInt("key_raz_id", levelId)
          .withBoolean("key_is_show_tab", true)
          .withString("key_from", "scan")
          .navigation()
        RazTrackUtil.hmkClickStageConfirm(chooseLevel)
        finish()
      }
      R.id.iv_goback -> {
        finish()
      }
    }
  }

  /**
   * Stopping first keeps the replay from overlapping a prompt that is still playing.
   */
  private fun rePlayAudio(path: String) {
    //先停止
    stopAudio()
    //再播放
    playAudio(path)
  }

  private fun playAudio(path: String) {
    // An empty path is only logged, so a level list without audio shows silently.
    if (ObjectUtils.isEmpty(path)) {
      BookLogger.d(M_TAG, "没有音频文件 不需要播放声音：$path")
      return
    }
    AudioPlayerManager.getInstance().playPath(path, object : AudioPlayerListen {
      override fun onStart() {
        BookLogger.d(M_TAG, "播放声音开始：$path")
      }

      override fun onStop(result: String?) {
        BookLogger.d(M_TAG, "播放声音结束：$path")
      }

      override fun onError(errorCode: String?, errorMessage: String?) {
        BookLogger.d(M_TAG, "播放声音异常：$path" + " error: " + errorCode + " " + errorMessage)
      }
    })
  }

  private fun stopAudio() {
    AudioPlayerManager.getInstance().stopAll()
  }

  /**
   * Stops all player output when the screen leaves the foreground, including playback started by
   * the prompt.
   */
  override fun onPause() {
    super.onPause()
    stopAudio()
  }

  override fun onDestroy() {
    super.onDestroy()
  }

  companion object {
    private const val M_TAG = "RAZEvaluatingActivity"
  }

  override fun onResume() {
    super.onResume()
    // Sends the page-view event on every resume, not only on first display.
    RazTrackUtil.hmkPvRazTestPage()
  }

}
