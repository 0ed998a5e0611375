package com.garrora.publish.common.network.rxjava;

import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.common.user.bean.UserLogoutConfig;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.network.exception.ApiException;
import com.garrora.publish.framework.network.rxjava.Callback;
import com.garrora.publish.framework.utils.ProcessUtils;
import com.garrora.publish.framework.utils.ToastUtils;

/**
 * 把失败统一转成 BookException 交给 onBookFailure。
 * 100101 登录失效：退出登录；120001 游客模式不支持：提示。这两种 hasShowToken 为 true。
 */
public abstract class BookCallback<T> extends Callback<T> {

    @Override
    public void onFailure(Throwable throwable) {
        super.onFailure(throwable);
        onBookFailure(toBookException(throwable));
    }

    public void onBookFailure(BookException bookException) {
        BookLogger.e("BookCallback", "onBookFailure: " + bookException);
    }

    private BookException toBookException(Throwable throwable) {
        if (throwable instanceof BookException) {
            return (BookException) throwable;
        }
        Throwable e = ApiException.handleException(throwable);
        if (e instanceof ApiException.ResponseThrowable) {
            ApiException.ResponseThrowable exception = (ApiException.ResponseThrowable) e;
            int code = exception.getCode();
            if (100101 == code) {
                //重新登录
                BookLogger.e("bookCallback", "登录失效或者未登录，请重新登录");
                BookUserManager.getInstance().accountLogout(UserLogoutConfig.Companion.builder()
                        .processType(ProcessUtils.isMainProcess(ContextManager.getContext()) ? 1 : 2)
                        .loginType(1)
                        .userRole(1)
                        .logoutType(101)
                        .build());
                return new BookException(String.valueOf(code), exception.getMessage(), true, false);
            } else if (120001 == code) {
                ToastUtils.show("当前页不支持游客模式，请访问其他页面或者登录后访问");
                return new BookException(String.valueOf(code), exception.getMessage(), true, false);
            }
            return new BookException(String.valueOf(code), exception.getMessage(), false, false);
        } else if (e instanceof ApiException.HttpThrowable) {
            return new BookException(String.valueOf(((ApiException.HttpThrowable) e).getCode()), e.getMessage(), false, true);
        } else {
            return new BookException(String.valueOf(((ApiException.NoNetConnectThrowable) e).getCode()), e.getMessage(), false, true);
        }
    }
}
