/*
 * Watches the accelerometer and magnetic field sensors, turns each reading pair into pitch and
 * roll, and maps the phone's pose onto hints on a camera screen: a hint text, the capture button's
 * alpha, and a 90-degree rotation of the overlay views. initSensor registers one listener for both
 * sensors, and that listener launches at most one coroutine at a time to pick a pose and post
 * rotationImg, showImg and hideImg work to the UI thread. These three methods share isPlaying, so
 * while any of their animations runs, new rotations and fades are skipped. pause and resume flip
 * isPause, which makes the coroutine hide the notice and reset rotation to state 0, and
 * unRegisterSensor undoes initSensor.
 */
package com.garrora.publish.course.activity.camera

import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView

import com.garrora.publish.framework.utils.ThreadUtils

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs

class BookCameraFloatViewHelper {

    /**
     * 避免 频繁旋转图片  设置最近刷新时间
     */
    private var time: Long = 0

    /**
     * 获取方向传感器点个例
     */
    var sensorManager: SensorManager? = null

    /**
     * 方向传感器监听器
     */
    var sensorEventListener: SensorEventListener? = null

    /**
     * 图片动画是否在进行
     */
    private var isPlaying = false

    /**
     * 添加 子线程的优化
     */
    private var job: Job? = null


    /**
     * 当前旋转角度
     */
    private var currentDegree: Float = 0f

    /**
     * 记录下当前最接近的角度
     */
    private var leastState: Int = 0

    /**
     * 拍摄是否 暂停
     */
    private var isPause: Boolean = false

    /**
     * 图片旋转  目前一秒 刷新1次
     * 0: 正常：0
     * 1: 横屏旋转90度：90
     * 2: 反向手机：180
     * 3: 横屏旋转270度： 270
     * view1 不参与旋转
     */
    internal fun rotationImg(state: Int, view: View, view1: View, view2: View, view3: View) {
        // Runs only when the target state differs from the last completed rotation, no animation
        // is playing, state is not negative, and at least 1000 ms have passed since the last
        // rotation started; time is stamped at the start, but leastState changes only when the
        // animation ends.
        if (leastState != state && !isPlaying && state >= 0 && System.currentTimeMillis() - time >= 1000) {
            time = System.currentTimeMillis()
            // Maps state 1, 2 and 3 to 90, 180 and 270 degrees; 0 and any other value keep 0.
            var degree = 0f
            when (state) {
                1 -> {
                    degree = 90f
                }
                2 -> {
                    degree = 180f
                }
                3 -> {
                    degree = 270f
                }
            }
            // True when turning to a higher state; going back to 0 counts as higher only from 3,
            // so 3 to 0 wraps forward. Example: from 1 to 2 gives true, from 2 to 0 gives false.
            val isDirection = if (state != 0) {
                state > leastState
            } else {
                leastState == 3
            }
            // The wrap from 0 to 3 is forced backward, so it swings by 90 degrees rather than
            // through the other states.
            val end = if (state == 3 && leastState == 0) {
                false
            } else {
                isDirection
            }
            // Starts 90 degrees short of the target on the side given by end and sweeps to degree.
            // Example: 1 to 2 goes from 90 to 180, 0 to 3 goes from 360 to 270, and 3 to 0 goes
            // from -90 to 0.
            val animation = RotateAnimation(
                degree + if (end) -90 else 90,
                degree,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
            )
            animation.duration = 200
            // fillAfter keeps the final angle on screen after the 200 ms run, because the view's
            // own rotation property is never changed.
            animation.fillAfter = true
            view.startAnimation(animation)

            // view2 and view3 get their own animations with the same angles; view1 is passed in
            // but never animated.
            val animation2 = RotateAnimation(
                degree + if (end) -90 else 90,
                degree,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
            )
            animation2.duration = 200
            animation2.fillAfter = true
            view2.startAnimation(animation2)

            val animation3 = RotateAnimation(
                degree + if (end) -90 else 90,
                degree,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
            )
            animation3.duration = 200
            animation3.fillAfter = true
            view3.startAnimation(animation3)


            // The listener is attached only to the first view's animation, so that animation alone
            // drives isPlaying and leastState for all three views.
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {

                    isPlaying = true
                }

                override fun onAnimationEnd(animation: Animation) {
                    // Recording the state only at the end means a rotation still running is not
                    // yet treated as the current pose; currentDegree adds up each target angle.
                    leastState = state
                    currentDegree += degree
                    isPlaying = false
                }

                override fun onAnimationRepeat(animation: Animation) {

                }
            })
        }
    }

    /**
     * 显示拍摄提示图片
     */
    internal fun showImg(view: View) {
        // Skips a view that is already fully opaque and skips while any animation is playing; this
        // check runs on the calling thread, before the work is posted.
        if (view.alpha != 1f && !isPlaying) {
            ThreadUtils.runOnUiThread {
                val animation = AlphaAnimation(0f, 1f)
                animation.setAnimationListener(object : Animation.AnimationListener {

                    override fun onAnimationStart(animation: Animation) {
                        isPlaying = true
                        // Made visible at the start, so a view that was hidden or gone can fade
                        // in.
                        view.visibility = View.VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animation) {
                        isPlaying = false
                        view.alpha = 1f
                    }

                    override fun onAnimationRepeat(animation: Animation) {

                    }

                })
                animation.fillAfter = true
                animation.duration = 200
                // Alpha is set to 1 before the fade starts, so later calls see an opaque view and
                // do not queue another fade-in; the AlphaAnimation still draws the fade from 0.
                view.alpha = 1f
                view.startAnimation(animation)
            }
        }
    }

    /**
     * 隐藏
     */
    internal fun hideImg(view: View) {
        // Unlike showImg, alpha becomes 0 only when the fade ends, and visibility is left
        // unchanged; fillAfter keeps the view transparent once the fade is done.
        if (view.alpha != 0f && !isPlaying) {
            ThreadUtils.runOnUiThread {
                val animation = AlphaAnimation(1f, 0f)
                animation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                        isPlaying = true
                    }

                    override fun onAnimationEnd(animation: Animation) {
                        isPlaying = false
                        view.alpha = 0f
                    }

                    override fun onAnimationRepeat(animation: Animation) {

                    }

                })
                animation.duration = 200
                animation.fillAfter = true
                view.startAnimation(animation)
            }
        }
    }

    /**
     * 初始化 方向传感器监听
     */
    fun initSensor(
        activity: Activity,
        noticeCL: View,
        noticeText: TextView,
        cameraCaptureIv: ImageView,
        textCl: View,
        cameraCloseIv: ImageView,
        cameraFlashlightIv: ImageView
    ) {
        sensorManager = activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // Both sensors are needed, because SensorManager.getRotationMatrix needs gravity and
        // geomagnetic readings together.
        val sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        val sensor2 = sensorManager?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        sensorEventListener = object : SensorEventListener {
            // Each event updates only one of these latest readings, and nothing is computed until
            // both have arrived at least once.
            var mGravity: FloatArray? = null
            var mGeomagnetic: FloatArray? = null
            override fun onSensorChanged(event: SensorEvent) {
                if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
                    // A copy is stored, so later events do not change the saved reading.
                    mGravity = event.values.clone()
                    activity.windowManager.defaultDisplay.rotation
                }
                if (event.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
                    mGeomagnetic = event.values.clone();
                }

                mGravity?.let { gravity ->

                    mGeomagnetic?.let { geomagnetic ->

                        val R = FloatArray(9)
                        val I = FloatArray(9)
                        val success: Boolean =
                            SensorManager.getRotationMatrix(R, I, gravity, geomagnetic)
                        if (success) {
                            var orientation = FloatArray(3);
                            // Fills azimuth, pitch and roll in radians into orientation[0], [1]
                            // and [2]; only pitch and roll are used below.
                            SensorManager.getOrientation(R, orientation);
                            // While the last coroutine is still active, including its closing 210
                            // ms delay, new events are dropped; this limits pose handling to about
                            // one per 210 ms.
                            if (job?.isActive == true) {
                                return
                            }
                            // Runs on a GlobalScope background coroutine that is not tied to the
                            // activity, so each view change goes through
                            // ThreadUtils.runOnUiThread; unRegisterSensor cancels it.
                            job = GlobalScope.launch {
                                // While paused, the notice is hidden and rotation is reset to
                                // state 0 on each event.
                                if (isPause) {
                                    ThreadUtils.runOnUiThread {
                                        hideImg(noticeCL)
                                        rotationImg(
                                            0,
                                            noticeCL,
                                            textCl,
                                            cameraCloseIv,
                                            cameraFlashlightIv
                                        )
                                    }
                                    return@launch
                                }
                                //旋转滤锋在0.6 一下的  属于平面拍摄
                                if (abs(orientation[1]) < 0.6 && abs(orientation[2]) < 0.6) {
                                    // Flat shooting means pitch and roll are both below 0.6 rad,
                                    // about 34 degrees. Example: pitch 0.2 and roll -0.3 hide the
                                    // notice, show textCl and reset rotation to 0.
                                    hideImg(noticeCL)
                                    ThreadUtils.runOnUiThread {
                                        noticeText.text = "平行桌面，批改更准确"
                                        cameraCaptureIv.alpha = 1f
                                        rotationImg(
                                            0,
                                            noticeCL,
                                            textCl,
                                            cameraCloseIv,
                                            cameraFlashlightIv
                                        )
                                    }
                                    // Called from the coroutine, so showImg reads textCl's alpha
                                    // off the UI thread before posting the fade.
                                    showImg(textCl)
                                } else {
                                    // Pitch in degrees, for example -1.2 rad gives about -68.8.
                                    val yDegree =
                                        Math.toDegrees(orientation[1].toDouble())
                                            .toFloat()
                                    val zDegree =
                                        Math.toDegrees(orientation[2].toDouble())
                                            .toFloat()

                                    // Any tilt past the flat limit shows the notice and hides
                                    // textCl, even when no case below matches.
                                    showImg(noticeCL)
                                    hideImg(textCl)
                                    // Cases are checked in order, so pitch wins over roll. Pitch
                                    // between -135 and -45 gives state 0, pitch between 45 and 135
                                    // gives state 2, then roll above 45 gives state 3 and roll
                                    // below -45 gives state 1. Example: pitch -10 and roll 60 give
                                    // state 3 with the capture button at 0.5 alpha. Pitch -40 and
                                    // roll 10 match no case and change only the fades.
                                    when {
                                        //平行桌面
                                        yDegree < -45 && yDegree > -135 -> {
                                            ThreadUtils.runOnUiThread {
                                                noticeText.text = "平行桌面，批改更准确"
                                                cameraCaptureIv.alpha = 1f
                                                rotationImg(
                                                    0,
                                                    noticeCL,
                                                    textCl,
                                                    cameraCloseIv,
                                                    cameraFlashlightIv
                                                )
                                            }

                                        }
                                        //反向手机
                                        yDegree > 45 && yDegree < 135 -> {
                                            ThreadUtils.runOnUiThread {
                                                noticeText.text = "平行桌面，批改更准确"
                                                cameraCaptureIv.alpha = 1f
                                                rotationImg(
                                                    2,
                                                    noticeCL,
                                                    textCl,
                                                    cameraCloseIv,
                                                    cameraFlashlightIv
                                                )
                                            }
                                        }
                                        zDegree > 45 -> {
                                            ThreadUtils.runOnUiThread {
                                                noticeText.text = "暂不支持横屏拍摄"
                                                // Half alpha only dims the capture button; nothing
                                                // here blocks a tap on it.
                                                cameraCaptureIv.alpha = 0.5f
                                                rotationImg(
                                                    3,
                                                    noticeCL,
                                                    textCl,
                                                    cameraCloseIv,
                                                    cameraFlashlightIv
                                                )
                                            }
                                        }
                                        //横屏
                                        zDegree < -45 -> {
                                            ThreadUtils.runOnUiThread {
                                                noticeText.text = "暂不支持横屏拍摄"
                                                cameraCaptureIv.alpha = 0.5f
                                                rotationImg(
                                                    1,
                                                    noticeCL,
                                                    textCl,
                                                    cameraCloseIv,
                                                    cameraFlashlightIv
                                                )
                                            }
                                        }
                                    }
                                }
                                // Keeps the job active, which the isActive check above uses to
                                // drop events.
                                delay(210)
                            }
                        }
                    }

                }
            }

            // Accuracy changes are ignored; only values are used.
            override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {

            }

        }
        // Both sensors feed the same listener at the normal rate, and onSensorChanged tells them
        // apart by sensor type.
        sensorManager?.registerListener(sensorEventListener, sensor, SensorManager.SENSOR_DELAY_NORMAL)
        sensorManager?.registerListener(sensorEventListener, sensor2, SensorManager.SENSOR_DELAY_NORMAL)
    }

    /**
     * 解除 方向传感器 监听
     */
    fun unRegisterSensor() {
        // Cancels the last launched coroutine, then removes the listener from both sensors.
        job?.cancel()
        sensorManager?.unregisterListener(sensorEventListener)
    }

    /**
     * 停止拍摄
     */
    fun pause() {
        // Only sets the flag; the listener keeps running, and the next coroutine takes the paused
        // branch.
        isPause = true
    }

    /**
     * 恢复拍摄
     */
    fun resume() {
        // The next event that passes the job check goes back to normal pose handling.
        isPause = false
    }
}
