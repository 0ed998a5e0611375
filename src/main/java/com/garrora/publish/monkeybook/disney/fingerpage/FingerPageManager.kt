/*
 * Runs a camera-based paper-screen interaction feature on supported devices. init copies four
 * model files and starts a native pipeline off the main thread; on success it registers this
 * object for activity lifecycle callbacks and for reflector status broadcasts. Each resumed
 * activity becomes the current one, and on supported activities a FingerPageFragment is hosted in
 * a full-size FrameLayout inside the content view once camera permission is granted. Front-camera
 * use pauses that fragment and release resumes it after a delay. Activities and fragments are
 * tracked in maps keyed by Activity.toString(), and destroy clears all of this state.
 */
package com.garrora.publish.monkeybook.disney.fingerpage

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.evtatro.pagedet.FingerPagePipelineNative
import com.garrora.publish.common.utils.FileUtil
import com.garrora.publish.common.utils.XPadDeviceUtils
import com.garrora.publish.common.utils.permission.PermissionUtils
import com.garrora.publish.common.utils.permission.config.PermissionStr
import com.garrora.publish.common.web.HorizontalWebViewActivity
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ActivityUtils
import com.garrora.publish.framework.utils.ThreadUtils
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.track.FingerPageTrackUtil
import com.garrora.publish.monkeybook.utils.SimpleActivityLifecycleCallback
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * A single shared instance serves every activity, so all fields below are global to the app
 * process; activities are identified by their toString() string rather than held as the current
 * key.
 */
object FingerPageManager : SimpleActivityLifecycleCallback() {

    private const val TAG = "FingerPageManager"

    /**
     * Holds every activity resumed since the last destroy, removed only in onActivityDestroyed;
     * read by the reflector listener and by hasWeb.
     */
    private val activityMap = HashMap<String, Activity>()
    /**
     * Maps an activity key to the fragment insertToPos attached to it; entries are removed by
     * destroyFragment and looked up with currActStr by onResult and the camera timers.
     */
    private val fragmentMap = HashMap<String, Fragment>()

    /**
     * Key of the most recently resumed activity; empty before the first resume and after destroy,
     * and not cleared on pause.
     */
    private var currActStr = ""
    /**
     * While true, reflector broadcasts are ignored; set by the camera-used timer and cleared by
     * the release timer, by a pause with a pending release, or by destroy.
     */
    private var cameraNotAvailable = false

    private var receiver: ReflectorReceiver? = null

    /**
     * False only between a successful init and the next destroy.
     */
    @Volatile
    var hasReleased = true
    /**
     * Gates destroy so the teardown only runs after a successful init.
     */
    private var initSucceed = false

    private var initDispose: Disposable? = null

    /**
     * Returns at once on unsupported devices. For example, if any model copy yields an empty path
     * the Single emits -1, which fails the success check below, so nothing is registered and
     * initSucceed stays false.
     */
    fun init(activity: Activity) {
        if (!isSupport()) {
            BookLogger.e(TAG, "不支持纸屏互动")
            return
        }
        BookLogger.e(TAG, "学习机版本:ro.genie.gota.versio: ${getSystemProperty("ro.genie.gota.version")}")
        val single: Single<Int> = Single.create(SingleOnSubscribe<Int> { s ->
            val detPath = FileUtil.compareAndCopyFile(activity, "mnn", "hf_det.mnn")
            val clsPath =
                FileUtil.compareAndCopyFile(activity, "mnn", "hf_cls.mnn")
            val handPosPath =
                FileUtil.compareAndCopyFile(activity, "mnn", "hand_pos.mnn")
            val lcpaPath =
                FileUtil.compareAndCopyFile(activity, "mnn", "LCPANet_epoch_285.mnn")

            if (TextUtils.isEmpty(detPath) || TextUtils.isEmpty(clsPath) || TextUtils.isEmpty(handPosPath) || TextUtils.isEmpty(
                    lcpaPath
                )
            ) {
                s.onSuccess(-1)
            } else {
                s.onSuccess(
                    FingerPagePipelineNative.init(
                        detPath,
                        clsPath,
                        handPosPath,
                        lcpaPath,
                    )
                )
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // Both callbacks run on the main thread because of observeOn; the error branch only logs,
        // leaving the object uninitialised.
        initDispose = single.subscribe({
            // the native pipeline reports success with 10000000
            if (it == null || it != 10000000) {
                BookLogger.e(TAG, "FingerPagePipelineNative init failed - code: $it")
            } else {
                initSucceed = true
                hasReleased = false
                registerListenerAndStartAndAnalyze(activity)
                BookLogger.e(TAG, "FingerPagePipelineNative init succeed")
            }
        }) {
            BookLogger.e(TAG, "FingerPagePipelineNative init error: $it")
        }
    }

    /**
     * Skips finishing or destroyed activities. Status 0 from the receiver means the reflector is
     * present and triggers insertion; any other value shows a toast and removes the fragment.
     */
    internal fun registerListenerAndStartAndAnalyze(activity: Activity) {
        if (activity.isFinishing || activity.isDestroyed) return
        BookLogger.e(TAG, "纸屏互动开始监听和分析")
        activity.application.registerActivityLifecycleCallbacks(this)
        receiver = ReflectorReceiver()
        receiver?.setOnReflectorStatusChangeListener {
            BookLogger.e(TAG, "智慧眼监听: reflector installed = : ${it == 0}")
            // Broadcasts arriving before any activity has resumed have no target and are dropped.
            if (TextUtils.isEmpty(currActStr)) {
                return@setOnReflectorStatusChangeListener
            }
            if (cameraNotAvailable) {
                BookLogger.e(TAG, "智慧眼监听: reflector changed ignore for cameraNotAvailable")
                return@setOnReflectorStatusChangeListener
            }
            if (it == 0) {
                val currActivity = activityMap[currActStr]
                BookLogger.e(
                    TAG, "智慧眼监听: insertFragment to currActivity: $currActivity"
                )
                insertFragment(currActivity)
            } else {
                ToastUtils.show("智慧眼已关闭")
                val currActivity = activityMap[currActStr]
                BookLogger.e(
                    TAG, "智慧眼监听: destroyFragment from currActivity: $currActivity"
                )
                destroyFragment(currActivity)
            }
        }
        receiver?.registerReceiver(activity.application)
        // Lifecycle callbacks registered now only report later events, so the given activity is
        // treated as resumed here when nothing is tracked yet or it is already the current one.
        if (TextUtils.isEmpty(currActStr) || TextUtils.equals(
                currActStr,
                activity.toString()
            )
        ) {
            onActivityResumed(activity)
        }
    }

    /**
     * The pending init is disposed before the support and success checks, so a destroy during
     * loading also stops its callback from registering listeners.
     */
    fun destroy(activity: Activity) {
        initDispose?.dispose()
        if (!isSupport()) return
        if (!initSucceed) return
        activity.application.unregisterActivityLifecycleCallbacks(this)
        try {
            receiver?.unregisterReceiver(activity.application)
        } catch (_: Exception) {
        }
        Log.e(TAG, "hasReleased = true for destroy activity:$activity")
        hasReleased = true
        initSucceed = false
        // hasReleased is set before the native release is posted, so for up to 500 ms the flag
        // reads released while the pipeline is still alive.
        ThreadUtils.runOnUiThreadDelayed({ FingerPagePipelineNative.release() }, 500)
        activityMap.clear()
        fragmentMap.clear()
        currActStr = ""
        cameraUsedDisposable?.dispose()
        cameraReleasedDisposable?.dispose()
        cameraNotAvailable = false
    }

    /**
     * Every resumed activity becomes current and is stored; insertFragment then filters by class
     * and reflector state.
     */
    override fun onActivityResumed(activity: Activity) {
        currActStr = activity.toString()
        activityMap.put(activity.toString(), activity)
        insertFragment(activity)
    }

    /**
     * Removes this activity's container and fragment and cancels a pending camera-used timer.
     */
    override fun onActivityPaused(activity: Activity) {
        destroyFragment(activity)
        cameraUsedDisposable?.dispose()
        // A release still waiting clears the flag now; the disposed timer never will.
        if (cameraReleasedDisposable?.isDisposed == false) cameraNotAvailable = false
        cameraReleasedDisposable?.dispose()
    }

    /**
     * currActStr may still name the removed key, in which case map lookups return null and the
     * insert and remove helpers return early.
     */
    override fun onActivityDestroyed(activity: Activity) {
        activityMap.remove(activity.toString())
    }

    /**
     * Checks run in order: null, finishing, class filter, reflector. A missing reflector also
     * removes any fragment already attached, and only a FragmentActivity goes on to the permission
     * request.
     */
    private fun insertFragment(activity: Activity?) {
        if (activity == null) return
        if (activity.isFinishing || activity.isDestroyed) return
        if (!isActivitySupport(activity)) return
        if (!isReflectorInstalled()) {
            destroyFragment(activity)
            BookLogger.e(TAG, "insertFragment return for reflector not installed")
            return
        }
        if (activity is FragmentActivity) {
            checkPermission(activity)
        }
    }

    /**
     * Matches substrings of the package-relative class name, so any name containing
     * "WebViewActivity", HorizontalWebViewActivity included, qualifies.
     */
    private fun isActivitySupport(activity: Activity?): Boolean {
        val localClassName = activity?.localClassName
        return localClassName?.contains("DisneyMapActivity") == true
                || localClassName?.contains("DisneyClassRoomActivity") == true
                || localClassName?.contains("WebViewActivity") == true
                || localClassName?.contains("BookEvaluationResultActivity") == true
    }

    /**
     * Requests only the camera permission; on success the fragment is placed behind the page
     * content, and both failure callbacks hand the denied lists to PermissionUtils.
     */
    private fun checkPermission(activity: FragmentActivity) {
        PermissionUtils.requestPermission(activity, object : PermissionUtils.RequestPermission {
            override fun onRequestPermissionSuccess() {
                BookLogger.e(TAG, "checkPermission onRequestPermissionSuccess")
                insertFragmentToBottom(activity, FingerPageFragment.getInstance())
            }

            override fun onRequestPermissionFailure(permissionDeny: List<String>) {
                BookLogger.e(TAG, "checkPermission onRequestPermissionFailure")
                PermissionUtils.permissionFailure(permissionDeny, null, activity)
            }

            override fun onRequestPermissionFailureWithAskNeverAgain(
                permissionDeny: List<String>,
                permissionNoAsk: List<String>
            ) {
                BookLogger.e(TAG, "checkPermission onRequestPermissionFailureWithAskNeverAgain")
                PermissionUtils.permissionFailure(permissionDeny, permissionNoAsk, activity)
            }
        }, false, false, *arrayOf<String>(PermissionStr.CAMERA))
    }

    /**
     * View removal and fragment removal sit in separate try blocks so a failure in the first does
     * not skip the second.
     */
    private fun destroyFragment(activity: Activity?) {
        if (activity == null) return
        try {
            val viewContent =
                activity.findViewById<ViewGroup>(android.R.id.content)
            if (viewContent != null) {
                for (child in viewContent.children) {
                    if (child is FrameLayout && child.id == R.id.finger_page_container) {
                        viewContent.removeView(child)
                    }
                }
            }
        } catch (ex: Exception) {
            BookLogger.e(TAG, "destroyFragment remove view ex: $ex")
        }

        try {
            // remove returns null when no fragment was recorded, which skips the transaction.
            val remove = fragmentMap.remove(activity.toString())
            if (remove is FingerPageFragment) {
                if (activity is FragmentActivity) {
                    activity.supportFragmentManager.beginTransaction()
                        .remove(remove)
                        .commit()
                }
            }
        } catch (ex: Exception) {
            BookLogger.e(TAG, "destroyFragment remove fragment ex: $ex")
        }
    }

    /**
     * Logs the model on every call, and many paths call it repeatedly.
     */
    private fun isSupport(): Boolean {
        val canUse = XPadDeviceUtils.canUsePaperInteract()
        BookLogger.e(TAG, "isSupport : " + canUse + " model: " + Build.MODEL)
        return canUse
    }

    /**
     * Unsupported devices return false and devices flagged by noNeedReflector return true without
     * asking the service. Any exception, such as a missing class or method, also yields false.
     */
    fun isReflectorInstalled(): Boolean {
        try {
            if (!isSupport()) {
                BookLogger.e(
                    TAG, "isReflectorInstalled return for not support"
                )
                return false
            }
            if (XPadDeviceUtils.noNeedReflector()) {
                BookLogger.e(TAG, "isReflectorInstalled noNeedReflector")
                return true;
            }
            // the system genie service reports isArAway = true while the reflector is off
            val manager = ActivityUtils.getTopActivity().getSystemService("genie")
            val isArAwayMethod = Class.forName("android.app.GenieServiceManager").getDeclaredMethod(
                "isArAway"
            )
            isArAwayMethod.isAccessible = true
            // The reflector counts as installed when isArAway returns false, hence the negation.
            val result = isArAwayMethod.invoke(manager) as Boolean
            BookLogger.e(TAG, "isReflectorInstalled: ${!result}")
            return !result
        } catch (ex: Exception) {
            BookLogger.e(TAG, "isReflectorInstalled ex: $ex")
        }
        return false
    }

    /**
     * Pending camera-used (50 ms) and camera-released (8 s) timers; each handler disposes the
     * relevant one before starting a new one.
     */
    private var cameraUsedDisposable: Disposable? = null
    private var cameraReleasedDisposable: Disposable? = null

    /**
     * Cancels a pending release first. For example, release at 1 s and a new call at 3 s means the
     * 8 s resume never fires, so the fragment stays paused. Exceptions are swallowed.
     */
    @SuppressLint("CheckResult")
    fun onFrontCameraCalled() {
        try {
            cameraReleasedDisposable?.dispose()
            cameraUsedDisposable?.dispose()
            cameraUsedDisposable = Single.timer(50, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess {
                    if (isReflectorInstalled()) {
                        ToastUtils.show("该互动需要开启摄像头，请暂时移走反光镜~")
                    }
                    // Set after the reflector check, so the toast depends only on reflector state.
                    cameraNotAvailable = true
                    if (!TextUtils.isEmpty(currActStr)) {
                        val pauseFragment = fragmentMap[currActStr]
                        BookLogger.e(TAG, "onFrontCameraCalled pauseFragment : $pauseFragment")
                        pauseFragment?.onPause()
                    }
                }.subscribe()
        } catch (e: Exception) {
        }

    }

    /**
     * After 8 s the current fragment is resumed and the flag cleared; if no activity is current by
     * then the flag stays true.
     */
    @SuppressLint("CheckResult")
    fun onFrontCameraReleased() {
        try {
            cameraReleasedDisposable?.dispose()
            cameraReleasedDisposable = Single.timer(8, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess {
                    if (!TextUtils.isEmpty(currActStr)) {
                        val resumeFragment = fragmentMap[currActStr]
                        BookLogger.e(TAG, "onFrontCameraReleased resumeFragment : $resumeFragment")
                        resumeFragment?.onResume()
                        cameraNotAvailable = false
                    }
                }.subscribe()
        } catch (e: Exception) {
        }
    }

    /**
     * Frames are delivered only to the current activity's fragment and only if it is a
     * FingerPageFragment; otherwise they are dropped.
     */
    fun onResult(bitmap: Bitmap, preX: Int, preY: Int, afterX: Int, afterY: Int) {
        if (!TextUtils.isEmpty(currActStr)) {
            if (fragmentMap.containsKey(currActStr)) {
                val fragment = fragmentMap[currActStr]
                if (fragment is FingerPageFragment) {
                    fragment.recognitionFrame(bitmap, preX, preY, afterX, afterY)
                }
            }
        }
    }

    /**
     * Ignored unless the activity is the current one; moves the container to the top so the guide
     * is drawn over the page.
     */
    fun fragmentShowGuide(activity: FragmentActivity?, fingerPageFragment: FingerPageFragment) {
        if (activity == null) return
        if (activity.isFinishing || activity.isDestroyed) return
        if (TextUtils.isEmpty(currActStr) || !TextUtils.equals(currActStr, activity.toString())) {
            return
        }
        insertFragmentToTop(activity, fingerPageFragment)
    }

    /**
     * Same guard as fragmentShowGuide; moves the container back behind the page.
     */
    fun fragmentHideGuide(activity: FragmentActivity?, fingerPageFragment: FingerPageFragment) {
        if (activity == null) return
        if (activity.isFinishing || activity.isDestroyed) return
        if (TextUtils.isEmpty(currActStr) || !TextUtils.equals(currActStr, activity.toString())) {
            return
        }
        insertFragmentToBottom(activity, fingerPageFragment)
    }

    /**
     * postDelayed with 0 defers the move to a later pass of the main looper instead of running it
     * inside the caller.
     */
    private fun insertFragmentToTop(activity: FragmentActivity, fragment: FingerPageFragment) {
        val viewContent =
            activity.findViewById<ViewGroup>(android.R.id.content)
        viewContent.postDelayed({
            insertToPos(activity, viewContent, fragment, false)
        }, 0)
    }

    /**
     * Runs the getprop shell command and returns its first output line, or the empty string when
     * the command throws first; the reader is closed and the process destroyed in every case.
     */
    fun getSystemProperty(key: String): String {
        var line = ""
        var input: BufferedReader? = null
        var p: Process? = null
        var ret = line
        try {
            p = Runtime.getRuntime().exec("getprop $key")
            input = BufferedReader(InputStreamReader(p.inputStream))
            line = input.readLine()
            ret = line
            try {
                p.waitFor()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                ret = line
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        } finally {
            try {
                input?.close()
            } catch (_: Exception) {
            }
            p?.destroy()
        }
        return ret
    }

    /**
     * The first insertion for an activity waits 1000 ms, while a move of an already recorded
     * fragment runs on the next loop pass with 0 ms.
     */
    internal fun insertFragmentToBottom(activity: FragmentActivity, fragment: FingerPageFragment) {
        val viewContent =
            activity.findViewById<ViewGroup>(android.R.id.content)
        viewContent.postDelayed(object : Runnable {
            override fun run() {
                insertToPos(activity, viewContent, fragment, true)
            }
        }, if (fragmentMap[activity.toString()] != null) 0L else 1000L)
    }

    /**
     * The flag true means bottom (index 0, behind the page) and false means top (appended last,
     * drawn over everything). An existing container is detached and re-added, otherwise a new one
     * is created, then the fragment replaces whatever the container holds.
     */
    private fun insertToPos(
        activity: FragmentActivity,
        viewContent: ViewGroup,
        fragment: FingerPageFragment,
        insertToPos: Boolean
    ) {
        // Also checks the fragment manager, since committing on a destroyed one throws.
        if (activity.isFinishing || activity.isDestroyed
            || activity.supportFragmentManager.isDestroyed
        ) {
            BookLogger.e(TAG, "insertToPos return for has destroyed")
            return
        }
        // Returns early when the container is already first (bottom) or, in the next check,
        // already last (top), so repeated calls do nothing.
        if (insertToPos && viewContent.children.firstOrNull() is FrameLayout && viewContent.children.first().id == R.id.finger_page_container) {
            BookLogger.e(TAG, "insertToPos return for already in bottom")
            return
        }
        if (!insertToPos && viewContent.children.lastOrNull() is FrameLayout && viewContent.children.last().id == R.id.finger_page_container) {
            BookLogger.e(TAG, "insertToPos return for already on top")
            return
        }
        try {
            var parent: FrameLayout? = null
            var hasAdd = false
            // Every matching container is detached, and the last one found is reused.
            for (child in viewContent.children) {
                if (child is FrameLayout && child.id == R.id.finger_page_container) {
                    parent = child
                    viewContent.removeView(child)
                    hasAdd = true;
                }
            }
            if (!hasAdd) {
                parent = FrameLayout(activity)
                parent.id = R.id.finger_page_container
            }
            if (insertToPos) {
                viewContent.addView(
                    parent,
                    0,
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
            } else {
                viewContent.addView(
                    parent,
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
            }
            val supportFragmentManager: FragmentManager = activity.supportFragmentManager
            val beginTransaction = supportFragmentManager.beginTransaction()
            beginTransaction.replace(R.id.finger_page_container, fragment)
            // commitAllowingStateLoss lets the move proceed even after state has been saved.
            beginTransaction.commitAllowingStateLoss()
            // A reused container means the fragment was already shown, so it is resumed directly.
            if (hasAdd) {
                fragment.onResume()
            }
            fragmentMap.put(activity.toString(), fragment)
            // Tells the fragment whether it now sits at the bottom; a guide view on top triggers
            // the guide page-view event.
            fragment.refreshBackPress(insertToPos)
            if (!insertToPos) {
                FingerPageTrackUtil.pvGuide(hasWeb())
            }
        } catch (ex: Exception) {
            BookLogger.e(TAG, "insertToPos error - ex:$ex")
        }
    }

    /**
     * True if any activity resumed since the last destroy and not yet destroyed is a
     * HorizontalWebViewActivity.
     */
    fun hasWeb(): Boolean {
        if (activityMap.isEmpty()) return false
        for (entry in activityMap.entries) {
            if (entry.value is HorizontalWebViewActivity) {
                return true
            }
        }
        return false
    }
}
