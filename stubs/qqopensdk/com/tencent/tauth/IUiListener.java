// Stand-in for the QQ open SDK (QQ sign-in and share): IUiListener, the answer of a sign-in or share call.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    default void onWarning(int code) {
    }
}
