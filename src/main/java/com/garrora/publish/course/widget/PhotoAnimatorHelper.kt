/*
 * Plays a two-stage "fly to target" animation for a photo in an Activity. The photo is loaded into
 * the given ImageView and also into a temporary 60dp rounded copy, which is added centered on the
 * window's decor view. First the visible photo shrinks toward its center. When that ends, the copy
 * is shown, the photo is hidden, and a value animator moves the copy along a quadratic curve
 * toward targetView while fading it out. When the flight ends, the copy is removed from the window
 * and the listener is notified.
 */
package com.garrora.publish.course.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Path
import android.graphics.PathMeasure
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView

import com.garrora.publish.common.views.roundedImageView.RoundedImageView
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.lib.img.ImageLoadingUtil

class PhotoAnimatorHelper {

    fun startAnimator(
        context: Activity,
        uri: Uri,
        photoImageView: ImageView,
        targetView: View,
        listener: PhotoAnimatorListener
    ) {
        //显示图片
        ImageLoadingUtil.loadImg(context, uri, photoImageView)
        //动画图片
        val animImageView = RoundedImageView(context)
        // A 60dp square centered in the decor view, which is also where the flight starts.
        val layoutParams =
            FrameLayout.LayoutParams(ScreenUtil.dip2px(60f), ScreenUtil.dip2px(60f)).apply {
                gravity = Gravity.CENTER
            }
        animImageView.layoutParams = layoutParams
        animImageView.scaleX = 1f
        animImageView.scaleY = 1f
        animImageView.setCornerRadius(ScreenUtil.dip2px(60f).toFloat())
        // Kept hidden until the scale animation ends, so only the real photo shows at first.
        animImageView.visibility = View.INVISIBLE
        animImageView.scaleType = ImageView.ScaleType.FIT_XY
        ImageLoadingUtil.loadImg(context, uri, animImageView)
        val decorView = context.window.decorView
        (decorView as ViewGroup).addView(animImageView)

        photoImageView.visibility = View.VISIBLE
        val mCurrentPosition = FloatArray(2)
        // Scales both axes from 1 to 0.15 around the view's center (0.5 relative to itself) over
        // 300 ms, speeding up as it goes.
        val scaleAnimation = ScaleAnimation(
            1f, 0.15f, 1f, 0.15f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        scaleAnimation.duration = 300
        scaleAnimation.interpolator = AccelerateInterpolator()
        scaleAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                animImageView.visibility = View.VISIBLE
                photoImageView.visibility = View.INVISIBLE
                // Screen positions are read only now, after the copy has been laid out.
                val location = IntArray(2)
                animImageView.getLocationOnScreen(location)
                val startX = location[0]
                val startY = location[1]

                val target = IntArray(2)
                targetView.getLocationOnScreen(target)
                val endX = target[0]
                val endY = target[1]

                // The control point takes the target's x and the start's y. Start and end are
                // stored relative to it, so the start becomes (startX - endX, 0) and the end
                // becomes (0, endY - startY).
                val controllerPointF = intArrayOf(endX, startY) //控制点
                var startPointF = floatArrayOf(
                    (location[0] - controllerPointF[0]).toFloat(),
                    (location[1] - controllerPointF[1]).toFloat()
                )
                var endPointF = floatArrayOf(
                    (target[0] - controllerPointF[0]).toFloat(),
                    (target[1] - controllerPointF[1]).toFloat()
                )

                val path = Path()
                path.moveTo(startPointF[0], startPointF[1])
                // The curve's control sits halfway in x on the start row, so the path leaves
                // sideways and then bends toward the target. Example: start (300,800) and target
                // (50,100) give a relative start of (250,0), an end of (0,-700) and a control
                // point of (125,0).
                val middleX = (startPointF[0] + endPointF[0]) / 2
                val middleY = startPointF[1]
                path.quadTo(middleX, middleY, endPointF[0], endPointF[1])

                val pathMeasure = PathMeasure(path, false)
                // Animates the distance along the path from 0 to its full length, linearly over
                // 300 ms.
                val pathAnim = ValueAnimator.ofFloat(0f, pathMeasure.length)
                pathAnim.duration = 300
                pathAnim.interpolator = LinearInterpolator()

                pathAnim.addUpdateListener {
                    val value = it.animatedValue as Float
                    // 获取当前点坐标封装到mCurrentPosition
                    // boolean getPosTan(float distance, float[] pos, float[] tan) ：
                    // 传入一个距离distance(0<=distance<=getLength())，然后会计算当前距离的坐标点和切线，pos会自动填充上坐标，这个方法很重要。
                    // mCurrentPosition此时就是中间点的坐标值
                    pathMeasure.getPosTan(value, mCurrentPosition, null)
                    // 动画图片的坐标设置为该中间点的坐标
                    animImageView.translationX =
                        mCurrentPosition[0] + endX - startX
                    // Adding endX - startX turns the control-relative x into an offset from the
                    // copy's start, and y needs no shift because the start y is 0. In the example,
                    // x runs 0 → -250 and y runs 0 → -700, which places the copy's top-left corner
                    // on the target's.
                    animImageView.translationY = mCurrentPosition[1]

                    // Alpha falls linearly from 1 to 0 with the distance travelled. Scale tracks
                    // alpha only while alpha is above 0.3, so the copy stops shrinking near 0.3
                    // but keeps fading.
                    val alpha = 1 - value / pathMeasure.length
                    animImageView.alpha = alpha

                    if (alpha > 0.3f) {
                        animImageView.scaleX = alpha
                        animImageView.scaleY = alpha
                    }
                }

                pathAnim.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // The temporary copy is taken off the window before the listener is told.
                        val decorView = context.window.decorView
                        (decorView as ViewGroup).removeView(animImageView)
                        animImageView.visibility = View.INVISIBLE
                        listener.onAnimationEnd()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }
                })

                // 开始执行属性动画
                animImageView.post {
                    // Posted so that the flight starts on a later pass of the message loop, after
                    // the copy has been made visible.
                    pathAnim.start()
                }
            }
        })
        // Posted so that the scale animation starts after the current layout pass, once the photo
        // has been made visible.
        photoImageView.post { photoImageView.startAnimation(scaleAnimation) }
    }

    /**
     * Called from the flight animator's end callback, after the copy has been removed.
     */
    interface PhotoAnimatorListener {
        fun onAnimationEnd()
    }

}
