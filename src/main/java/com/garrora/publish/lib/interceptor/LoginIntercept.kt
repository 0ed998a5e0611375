/*
 * ARouter interceptor that sends tourist users on non-external channels to /user/LoginActivity
 * when they open a page that needs login. A page needs login when its extras carry
 * NEED_JUMP_LOGIN=true or its path is a key of LoginInterceptMap.mapPage, and the login page
 * itself never does. A redirect copies the original extras, stores the target path for the next
 * jump and interrupts the original route. Every other case continues unchanged.
 */
package com.garrora.publish.lib.interceptor

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.framework.hostAbility.BookStageHelper

@Interceptor(name = "登陆拦截", priority = 0)
class LoginIntercept : IInterceptor {
    override fun init(context: Context?) {
    }

    /**
     * This is shared across calls because ARouter reuses one interceptor instance, and each
     * redirect overwrites it before use.
     */
    var card: Postcard? = null

    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        if (!BookStageHelper.isChannelExternal()) {
            //            游客时拦截
            if (BookUserManager.getInstance().isTourist()) {
                //  拦截名单
                if (matchInterceptPage(postcard)) {
                    // This is -1 when the key is absent and null when there are no extras, and
                    // both mean a plain navigation.
                    val integer = postcard?.extras?.getInt("CONTINUE_JUMP_NEXT_TASK", -1)
                    card = ARouter.getInstance().build("/user/LoginActivity")
                        .with(postcard?.extras)
                        .withString("CONTINUE_JUMP_NEXT_PAGE", nextPage(postcard))
                        .withBoolean("NEED_JUMP_LOGIN", true)

                    // Example: with CONTINUE_JUMP_NEXT_TASK=3 and an Activity context, login opens
                    // for result with request code 3. With a non-Activity context, nothing opens
                    // but the route is still interrupted.
                    if (integer != null && integer > -1) {
                        if (postcard?.context is Activity) {
                            card?.withInt("CONTINUE_JUMP_NEXT_TASK", integer)
                                ?.navigation(postcard.context as Activity, integer)
                        }
                    } else {
                        card?.navigation()
                    }
                    // Interrupting stops the originally requested page from opening behind the
                    // login screen.
                    callback?.onInterrupt(RuntimeException("Redirected to login"))
                    return
                }
            }
            callback?.onContinue(postcard)
        } else {
            callback?.onContinue(postcard)
        }
    }

    private fun nextPage(postcard: Postcard?): String? {
        if (null != postcard) {
            // IS_LOGIN_CONTINUE_JUMP defaults to true, so the original path is kept unless the
            // caller sets it to false. A null result means login will not continue to a page
            // afterwards.
            return if (postcard.extras.getBoolean("IS_LOGIN_CONTINUE_JUMP", true)) {
                postcard.path
            } else {
                null
            }
        }
        return null
    }

    private fun matchInterceptPage(postcard: Postcard?): Boolean {
        if (postcard != null) {
            // The redirect postcard itself carries NEED_JUMP_LOGIN=true. Without this early exit
            // the login route would be intercepted again, looping.
            if (postcard.path != null && postcard.path!!.equals("/user/LoginActivity")) {
                return false
            }
            if (postcard.extras != null && postcard.extras.getBoolean("NEED_JUMP_LOGIN")) {
                return true
            }
            // Only the keys are compared; the stored values are never read here.
            for (next in LoginInterceptMap.mapPage) {
                if (postcard.path != null && postcard.path!!.equals(next.key)) {
                    return true
                }
            }
        }
        return false
    }

}
