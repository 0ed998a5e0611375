/*
 * Observer for login user-id events that switches per-user state to the new user; a null event or
 * an empty user id is ignored entirely.
 */
package com.garrora.publish.common.web

import android.text.TextUtils
import com.garrora.publish.bus.ObserverWrapper
import com.garrora.publish.common.cache.BookShareDataManager
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.event.LoginUserIdEvent
import com.garrora.publish.common.web.cody.WebScopeBus
import com.garrora.publish.framework.logger.BookLogger

class DsWebViewMultipleActivityLoginObserver : ObserverWrapper<LoginUserIdEvent>() {

    override fun onChanged(loginUserIdEvent: LoginUserIdEvent?) {
        if (loginUserIdEvent != null && !TextUtils.isEmpty(loginUserIdEvent.userId)) {
            // The user's shared preferences are initialised first, then cached user info is reset
            // and the id logged, and only after that handling is the sticky event reset for the
            // current process.
            BookShareDataManager.getInstance().initUserSP(loginUserIdEvent.userId)
            BookUserManager.getInstance().userCacheDataProvider.reSetUserInfoEntity()
            BookLogger.i("loginUserIdEvent", "userId = ${loginUserIdEvent.userId}")
            WebScopeBus.loginUserIdEvent().resetStickyToCurrentProcess()//清空数据
        }
    }

}
