/*
 * Wraps the OpenInstall SDK for two flows: a one-time install query and a per-intent wake-up
 * query, both of which parse the SDK's data string as JSON into OpenInstallBean. The install flow
 * keeps a persisted "already fetched" flag and the stored source id in BookShareDataManager, so
 * after the flag is set later calls are answered from local storage without contacting the SDK.
 * The wake-up flow registers an adapter and starts a lifecycle-bound countdown in parallel, and
 * the shared hasWakeUpCallback flag decides whether the timer delivers an empty URL.
 */
package com.garrora.publish.openinstall

import android.content.Intent
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.fm.openinstall.OpenInstall
import com.fm.openinstall.listener.AppInstallAdapter
import com.fm.openinstall.listener.AppWakeUpAdapter
import com.fm.openinstall.model.AppData
import com.garrora.publish.common.cache.BookShareDataManager
import com.garrora.publish.common.jump.JumpManager
import com.garrora.publish.common.utils.DataTransferUtil
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

/**
 * openinstall的封装
 */
object OpenInstallManager {
      // 记录 openInstall是否被回调了
      val hasWakeUpCallback = AtomicBoolean(false);
      private const val TAG = "BookOpenInstall"

      /**
       * Starting value of the countdown; the loop runs from this value down to 0 inclusive, so 10
       * gives 11 one-second ticks, about 11 seconds in total.
       */
      private const val WAKE_UP_LIMIT_TIME = 10
      // openinstall的唤醒回调，唤醒结束后要置空
      private var wakeUpAdapter: AppWakeUpAdapter? = null

      /**
       * Once the persisted flag is set, the result comes only from the stored id, and the SDK is
       * not called again.
       */
      fun getInstallData(isLastGet: Boolean, callback: (OpenInstallBean?) -> Unit) {
            val hasGet = hasGetOpenInstallData()
            val openInstallIdStr = BookShareDataManager.getInstance().getString(
                   "sp_open_install_id",
                  "",
                  2
            )
            if (hasGet) {
                  val installData = getLocalInstallData(openInstallIdStr)
                  callback(installData)
                  return
            }
            //需要同步到本地
            if (isLastGet) {
                  // When this is the final attempt, the flag is set before the SDK answers, so
                  // later calls use the local path even if this request brings back no data.
                  setHasOpenInstallData()
            }
            // The result arrives asynchronously through saveInstallData, which decides whether the
            // callback gets a bean or null.
            OpenInstall.getInstall(object : AppInstallAdapter() {
                  override fun onInstall(appData: AppData) {
                        saveInstallData(appData, callback)
                  }
            })
      }

      private fun getLocalInstallData(openInstallIdStr: String): OpenInstallBean? {
            // The stored string is parsed with a default of 0, so an empty or non-numeric value
            // yields null; for example "37" gives a bean whose numeric id is 37.
            val openInstallId = DataTransferUtil.stringToInteger(openInstallIdStr, 0)
            return if (openInstallId > 0) {
                  OpenInstallBean(openInstallIdStr, "", openInstallId, true)
            } else {
                  null
            }
      }

      fun saveInstallData(appData: AppData?, callback: (OpenInstallBean?) -> Unit) {
            BookLogger.d(TAG, "install data:$appData")
            // A null or empty payload returns before the flag is set, so a later call will ask the
            // SDK again.
            if (appData == null) {
                  callback(null)
                  return
            }
            val dataStr = appData.data ?: ""
            if (TextUtils.isEmpty(dataStr)) {
                  callback(null)
                  return
            }
            // The flag is set before parsing, so malformed JSON still marks the install data as
            // fetched and leads to a null callback.
            setHasOpenInstallData()

            var openInstall: OpenInstallBean
            try {
                  openInstall = GsonUtil.getInstance().fromJson(
                         dataStr,
                         OpenInstallBean::class.java
                  )

            } catch (e: Exception) {
                  callback(null)
                  return
            }
            BookLogger.d(TAG, "install data--------1")
            // The install jumpUrl is stored only when no jump data is already present, so existing
            // jump data is never overwritten here.
            if (JumpManager.instance.isJumpDataNull()) {
                  //如果没有跳转数据，将jumpUrl当做跳转数据
                  JumpManager.instance.saveJumpData(
                         openInstall.jumpUrl,
                         4, null
                  )
            }

            // A sourceId of "123" becomes 123, which is persisted and returned; "abc" or a missing
            // id becomes 0 and the callback receives null without anything being stored.
            openInstall.sourceIdInt = DataTransferUtil.stringToInteger(openInstall.sourceId, 0)
            //有openInstall的id
            if (openInstall.sourceIdInt > 0) {
                  BookShareDataManager.getInstance().put(
                         "sp_open_install_id",
                         openInstall.sourceId,
                         2
                  )
                  callback(openInstall)
            } else {
                  callback(null)
            }
      }

      fun releaseWakeUp() {
            wakeUpAdapter = null
      }
      /**
       * 如果应用刚安装时就尝试获取了渠道码，那么后续都不再获取渠道码
       */
      private fun hasGetOpenInstallData(): Boolean {
            return BookShareDataManager.getInstance().getBoolean(
                   "app_has_open_install_get", false, 2
            )
      }

      private fun setHasOpenInstallData() {
            BookShareDataManager.getInstance().put(
                   "app_has_open_install_get",
                  true,
                  2
            )
      }

      /**
       * Every path ends in wakeUpCallback with a URL or an empty string: at once for a null
       * intent, from the adapter, or from the timeout.
       */
      fun getWakeUp(context: FragmentActivity, intent: Intent?, wakeUpCallback: (url: String) -> Unit) {
            //唤醒作为实时链接，不做本地操作，直接拿到唤醒的参数
            BookLogger.d(TAG, "getWakeUp --->start")
            if (intent == null) {
                  BookLogger.d(TAG, "getWakeUp --->intent is null")
                  wakeUpCallback("")
                  return
            }
            // The flag is reset before the SDK request so that the outcome of a previous wake-up
            // cannot suppress this call's timeout.
            hasWakeUpCallback.set(false)
            wakeUpAdapter = createWakeUpAdapter(wakeUpCallback)
            wakeUpAdapter?.apply {
                  OpenInstall.getWakeUp(intent, this)
            }

            //给个十秒超时
            countDownStart(context, wakeUpCallback)
      }

      /**
       * Each failure path, whether empty data or a parse error, still finishes with an empty URL,
       * so the caller is never left waiting on this adapter.
       */
      private fun createWakeUpAdapter(
             wakeUpCallback: (url: String) -> Unit
      ): AppWakeUpAdapter {
            return object : AppWakeUpAdapter() {
                  override fun onWakeUp(appData: AppData) {
                        // The flag is set before any parsing, which stops the countdown's
                        // completion handler from delivering a second, empty result once this
                        // callback has started.
                        hasWakeUpCallback.set(true)
                        BookLogger.d(TAG, "onWakeUp data:$appData")
                        val dataStr = appData.data
                        if (TextUtils.isEmpty(dataStr)) {
                              //避免唤醒没有获取到数据的问题
                              BookLogger.d(TAG, "onWakeUp data --->2")
                              wakeupFinish("", wakeUpCallback)
                              return
                        }
                        val wakeUpBean: OpenInstallBean
                        try {
                              BookLogger.d(TAG, "onWakeUp data --->3")
                              wakeUpBean = GsonUtil.getInstance().fromJson(
                                     dataStr,
                                     OpenInstallBean::class.java
                              )

                        } catch (e: Exception) {
                              BookLogger.d(TAG, "onWakeUp data --->4")
                              wakeupFinish("", wakeUpCallback)
                              return
                        }
                        BookLogger.d(TAG, "onWakeUp data --->5")

                        // A bean without a jumpUrl is reported as an empty string.
                        wakeupFinish(wakeUpBean.jumpUrl ?: "", wakeUpCallback)
                  }
            }
      }

      /**
       * The adapter reference is cleared before the caller is notified, so it is released no
       * matter which path finished the wake-up.
       */
      private fun wakeupFinish(url: String, wakeUpCallback: (url: String) -> Unit) {
            releaseWakeUp()
            wakeUpCallback(url)
      }


      private fun countDownStart(context: FragmentActivity, wakeUpCallback: (url: String) -> Unit) {
            context.lifecycleScope.launch {
                val flow = flow<Int> {
                    // Each value is emitted after a one-second delay; the emitted numbers are only
                    // logged, and their real purpose is to measure time.
                    for (i in WAKE_UP_LIMIT_TIME downTo 0) {
                        delay(1000)
                        emit(i)
                    }
                }
                // onCompletion also runs when the activity's lifecycleScope is cancelled, so
                // destroying the screen before any wake-up reply still triggers the empty-URL
                // fallback; the empty catch below swallows upstream errors.
                flow.onCompletion {
                    if (!hasWakeUpCallback.get()) {
                        wakeupFinish("", wakeUpCallback)
                    }
                }.catch {

                }.collect {
                    BookLogger.d(TAG)
                }

            }
        }
}
