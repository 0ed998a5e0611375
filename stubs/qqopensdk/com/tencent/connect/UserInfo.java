// Stand-in for the QQ open SDK (QQ sign-in and share): UserInfo, the signed-in QQ user's profile request (no user here).
package com.tencent.connect;

public class UserInfo {
}
