/*
 * Sends the app's form requests to the addresses in HttpServerUrl through one shared xUtils
 * HttpUtils client, and downloads files. Each request method builds a RequestParams body from its
 * arguments, stores the target address in the callback's url field, then hands both to
 * httpUtils.send. The library runs the request in the background and reports back through the
 * PmRequestCallBack, so every method returns before any answer arrives. The device id is read once
 * in the constructor and, with the fixed clientType, is sent by the login, register and
 * third-party account calls. After closeHttp, calls go through a new client with its own
 * connection manager.
 */
package com.evrirex.parentsmeeting.core.http;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class HttpManager {

    private static final String TYPE = "2";

    /**
     * Used by every method below. closeHttp swaps this for a new instance, so it is not null once
     * that call returns.
     */
    private HttpUtils httpUtils;
    /**
     * Read once at construction and sent as clientId. It does not change for the life of this
     * manager.
     */
    private String IMEI;

    /**
     * Sent as clientType by the login, register and account calls, and as client_type by
     * networkTest.
     */
    private String clientType = "android";

    /**
     * The context is only used to reach the telephony service and is not kept. On Android,
     * getDeviceId throws a SecurityException if the app lacks the phone-state permission.
     */
    public HttpManager(Context mcontext) {
        httpUtils = new HttpUtils();
        TelephonyManager tm = (TelephonyManager) mcontext.getSystemService(Context.TELEPHONY_SERVICE);
        IMEI = tm.getDeviceId();
    }


    /**
     * 关闭下载,清空connectionManager
     */
    public void closeHttp() {
        // Shutting down the connection manager closes its pooled connections, so requests still
        // running on the old client lose them.
        httpUtils.getHttpClient().getConnectionManager().shutdown();
        httpUtils = null;
        // A fresh client is built here so that later requests from this manager can still be sent
        // after closeHttp.
        httpUtils = new HttpUtils();
    }

    /**
     * 下载文件
     *
     * @param url
     * @param target
     * @param autoResume
     * @param requestCallBack
     * @return
     */
    public HttpHandler<File> dowloadFile(String url, String target,
                                         boolean autoResume, RequestCallBack<File> requestCallBack) {
        // The returned handler lets the caller stop the download. autoResume asks the library to
        // continue a partly written target file. The callback is a plain RequestCallBack<File>, so
        // none of PmRequestCallBack's logging, statistics or dialog handling applies.
        return httpUtils.download(url, target, autoResume,
                requestCallBack);
    }

    /**
     * 获取群组列表
     *
     * @param userName
     */
    public void getRoomLists(String userName, PmRequestCallBack callBack) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("username", userName);
        // The url is set before send so that the callback's log lines and error statistics can
        // name the endpoint. Each call overwrites it, so if one callback object is passed to two
        // requests, both report the later address. The same pattern is repeated in every method
        // below.
        callBack.url = HttpServerUrl.GetRoomListUrl;
        httpUtils.send(HttpMethod.POST, HttpServerUrl.GetRoomListUrl, params, callBack);
    }

    /**
     * 上传消息图片
     *
     * @param path
     * @param callBack
     */
    public void upLoadMegImgUrl(String path, PmRequestCallBack callBack) {
        RequestParams entity = new RequestParams();
        try {
            // If adding the file throws, the stack trace is printed and the request is still sent
            // below.
            entity.addBodyParameter("img", new File(path));
        } catch (Exception e) {
            e.printStackTrace();
        }
        callBack.url = HttpServerUrl.UpLoadMegImgUrl;
        httpUtils.send(HttpMethod.POST, HttpServerUrl.UpLoadMegImgUrl, entity, callBack);
    }

    /**
     * 上传录音到服务
     *
     * @param path
     * @param callBack
     */
    public void upLoadMediaUrl(String path, PmRequestCallBack callBack) {
        RequestParams entity = new RequestParams();
        try {
            entity.addBodyParameter("media", new File(path));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The log address comes from UpLoadMediaUrl while the post goes to GetMediaUploadUrl. Both
        // constants hold the same address, so the logged endpoint matches the real target.
        callBack.url = HttpServerUrl.UpLoadMediaUrl;
        httpUtils.send(HttpMethod.POST, HttpServerUrl.GetMediaUploadUrl, entity, callBack);
    }

    /**
     * 登录
     *
     * @param userName
     * @param password
     * @param callBack
     */
    public void login(String userName, String password, PmRequestCallBack callBack) {
        RequestParams entity = new RequestParams();
        entity.addBodyParameter("username", userName);
        entity.addBodyParameter("password", password);
        // The device id sent here lets the server link the login to this handset.
        entity.addBodyParameter("clientId", IMEI);
        entity.addBodyParameter("clientType", clientType);
        callBack.url = HttpServerUrl.LoginUrl;
        httpUtils.send(HttpMethod.POST, HttpServerUrl.LoginUrl, entity, callBack);
    }

    /**
     * 注册
     *
     * @param userName
     * @param password
     * @param callBack
     */
    public void register(String userName, String password, String mobile,
                         PmRequestCallBack callBack) {
        RequestParams entity = new RequestParams();
        entity.addBodyParameter("username", userName);
        entity.addBodyParameter("password", password);
        entity.addBodyParameter("mobile", mobile);
        entity.addBodyParameter("clientId", IMEI);
        entity.addBodyParameter("clientType", clientType);
        // Register sends the same clientId and clientType as login, plus the mobile number.
        callBack.url = HttpServerUrl.registerUrl;
        httpUtils.send(HttpMethod.POST, HttpServerUrl.registerUrl, entity, callBack);
    }

    /**
     * 完成信息
     *
     * @param userName
     * @param nickName
     * @param area
     * @param city
     * @param grade
     * @param sex
     * @param callBack
     */
    public void completeInfo(String userName, String nickName, String area, String city,
                             String grade, String sex, PmRequestCallBack callBack) {
        RequestParams entity = new RequestParams();
        entity.addBodyParameter("username", userName);
        entity.addBodyParameter("nickname", nickName);
        entity.addBodyParameter("area", area);
        entity.addBodyParameter("city", city);
        entity.addBodyParameter("grade", grade);
        entity.addBodyParameter("sex", sex);
        callBack.url = HttpServerUrl.CompleteInfoUrl;
        httpUtils.send(HttpMethod.POST, HttpServerUrl.CompleteInfoUrl, entity, callBack);
    }

    /**
     * Posts to the same completeInfo endpoint as completeInfo, but with only username and nickname
     * in the body. Area, city, grade and sex are not sent at all.
     */
    public void settingInfo(String userName, String nickName,
                            PmRequestCallBack callBack) {
        RequestParams entity = new RequestParams();
        entity.addBodyParameter("username", userName);
        entity.addBodyParameter("nickname", nickName);
        callBack.url = HttpServerUrl.CompleteInfoUrl;
        httpUtils.send(HttpMethod.POST, HttpServerUrl.CompleteInfoUrl, entity, callBack);
    }

    /**
     * Sends the username and the image stream as a multipart part named img.
     */
    public void uploadThunmbnail(InputStream bitmapInputStream,
                                 String username, PmRequestCallBack callBack) {
        RequestParams entity = new RequestParams();
        try {
            entity.addBodyParameter("username", username);

            // The length comes from available(), which counts only the bytes the stream can give
            // without blocking. The stream should therefore report its whole size, as an in-memory
            // stream does. Java evaluates available() before addBodyParameter runs. If available()
            // throws, the img part is never added, but the username stays and the request is still
            // sent.
            entity.addBodyParameter("img", bitmapInputStream,
                    bitmapInputStream.available());
        } catch (IOException e) {
            e.printStackTrace();
        }

        callBack.url = HttpServerUrl.UploadThunmbnail;
        httpUtils.send(HttpMethod.POST, HttpServerUrl.UploadThunmbnail, entity, callBack);
    }

    /**
     * 重新登录
     *
     * @param userName
     * @param password
     * @param callBack
     */
    public void relogin(String userName, String password, boolean isQQLogin, PmRequestCallBack callBack) {
        // For accounts signed in through the third-party login, the request goes to bindReLogin
        // with userName as its openid. In that branch, password is not used.
        if (isQQLogin) {
            bindReLogin(userName, callBack);
        } else {
            RequestParams entity = new RequestParams();
            entity.addBodyParameter("username", userName);
            entity.addBodyParameter("password", password);
            entity.addBodyParameter("clientId", IMEI);
            entity.addBodyParameter("clientType", clientType);
            // This branch sends the same four fields as login, but to the relogin endpoint.
            callBack.url = HttpServerUrl.ReloginUrl;
            httpUtils.send(HttpMethod.POST, HttpServerUrl.ReloginUrl, entity, callBack);
        }
    }

    /**
     * 加入群组
     *
     * @param userName
     * @param roomId
     * @param callBack
     */
    public void joinRoom(String userName, String roomId, PmRequestCallBack callBack) {
        RequestParams entity = new RequestParams();
        entity.addBodyParameter("username", userName);
        entity.addBodyParameter("rid", roomId);
        callBack.url = HttpServerUrl.JoinRoomUrl;
        httpUtils.send(HttpMethod.POST, HttpServerUrl.JoinRoomUrl, entity, callBack);
    }

    /**
     * 申请加入群组
     *
     * @param userName
     * @param roomId
     * @param applyInfo
     * @param callBack
     */
    public void applyJoinRoom(String userName, String roomId, String applyInfo,
                              PmRequestCallBack callBack) {
        RequestParams entity = new RequestParams();
        entity.addBodyParameter("username", userName);
        entity.addBodyParameter("rid", roomId);
        entity.addBodyParameter("applyInfo", applyInfo);
        callBack.url = HttpServerUrl.ApplyJoinRoomUrl;
        httpUtils.send(HttpMethod.POST, HttpServerUrl.ApplyJoinRoomUrl, entity, callBack);
    }

    /**
     * 退出群组
     *
     * @param userName
     * @param roomId
     * @param callBack
     */
    public void exitRoom(String userName, String roomId, PmRequestCallBack callBack) {
        RequestParams entity = new RequestParams();
        entity.addBodyParameter("username", userName);
        entity.addBodyParameter("rid", roomId);
        callBack.url = HttpServerUrl.ExitRoomUrl;
        httpUtils.send(HttpMethod.POST, HttpServerUrl.ExitRoomUrl, entity, callBack);
    }

    /**
     * 读取历史消息
     *
     * @param roomId
     * @param userName
     * @param sysId
     * @param callBack
     */
    public void getHistoryMsg(String roomId, String userName, String sysId, PmRequestCallBack callBack) {
        RequestParams entity = new RequestParams();
        // The message count is fixed at 200 and cannot be changed by the caller.
        entity.addBodyParameter("limit", "200");
        entity.addBodyParameter("rooms", roomId);
        // The user and system id are joined with a colon. For example, userName "u1" and sysId "7"
        // are sent as "u1:7".
        entity.addBodyParameter("users", userName + ":" + sysId);
        callBack.url = HttpServerUrl.GetHistoryMsg;
        httpUtils.send(HttpMethod.POST, HttpServerUrl.GetHistoryMsg, entity, callBack);
    }

    /**
     * 检查更新
     *
     * @param callBack
     */
    public void checkUpdates(PmRequestCallBack callBack) {
        callBack.url = HttpServerUrl.CheckUpdatesUrl;
        // This is the only GET call here. It uses the send overload that takes no parameters, so
        // no body or query fields are added.
        httpUtils.send(HttpMethod.GET, HttpServerUrl.CheckUpdatesUrl, callBack);
    }

    /**
     * 获取roomInfo
     *
     * @param roomid
     * @param callBack
     */
    public void getRoomById(String roomid, PmRequestCallBack callBack) {
        RequestParams entity = new RequestParams();
        // Room lookups send the room id under the key rid, as joinRoom, exitRoom and the notice
        // call do.
        entity.addBodyParameter("rid", roomid);
        callBack.url = HttpServerUrl.GetRoomInfoByIdUrl;
        httpUtils.send(HttpMethod.POST, HttpServerUrl.GetRoomInfoByIdUrl, entity, callBack);
    }

    /**
     * 获取个人信息
     *
     * @param name
     * @param callBack
     */
    public void getUserInfoByName(String name, PmRequestCallBack callBack) {
        RequestParams entity = new RequestParams();
        entity.addBodyParameter("username", name);
        callBack.url = HttpServerUrl.GetUserInfoByName;
        httpUtils.send(HttpMethod.POST, HttpServerUrl.GetUserInfoByName, entity, callBack);
    }

    /**
     * 获取个人奖章数
     *
     * @param name
     * @param callBack
     */
    public void getUserMedalByName(String name, PmRequestCallBack callBack) {
        RequestParams entity = new RequestParams();
        entity.addBodyParameter("username", name);
        callBack.url = HttpServerUrl.GetUserMedalByName;
        httpUtils.send(HttpMethod.POST, HttpServerUrl.GetUserMedalByName, entity, callBack);
    }

    /**
     * 推送帐号
     *
     * @param name
     * @param callBack
     */
    public void pushToServiceId(String name, String apushid, PmRequestCallBack callBack) {
        RequestParams entity = new RequestParams();
        entity.addBodyParameter("username", name);
        // Sends the push id under the key apushid, alongside the username.
        entity.addBodyParameter("apushid", apushid);
        callBack.url = HttpServerUrl.PushToServiceId;
        httpUtils.send(HttpMethod.POST, HttpServerUrl.PushToServiceId, entity, callBack);
    }

    /**
     * 网络测试
     */
    public void networkTest(String name, String network_type, String phone_operators, String speed_up,
                            String speed_down, String area, String ip, String ping, String route,
                            PmRequestCallBack callBack) {
        RequestParams entity = new RequestParams();
        entity.addBodyParameter("username", name);
        entity.addBodyParameter("network_type", network_type);
        entity.addBodyParameter("phone_operators", phone_operators);
        entity.addBodyParameter("speed_up", speed_up);
        entity.addBodyParameter("speed_down", speed_down);
        // This endpoint takes the client kind as client_type, not clientType, which the account
        // calls use. All measurements are passed through as the caller's strings.
        entity.addBodyParameter("client_type", clientType);
        entity.addBodyParameter("area", area);
        entity.addBodyParameter("ip", ip);
        entity.addBodyParameter("ping", ping);
        entity.addBodyParameter("route", route);
        callBack.url = HttpServerUrl.NetworkTest;
        httpUtils.send(HttpMethod.POST, HttpServerUrl.NetworkTest, entity, callBack);
    }

    /**
     * 获取房间公告
     *
     * @param rid
     * @param callBack
     */
    public void getRoomNotice(String rid, PmRequestCallBack callBack) {
        RequestParams entity = new RequestParams();
        entity.addBodyParameter("rid", rid);
        // The notice type is always the literal "2". No caller argument changes it.
        entity.addBodyParameter("type", "2");
        callBack.url = HttpServerUrl.GetRoomNotice;
        httpUtils.send(HttpMethod.POST, HttpServerUrl.GetRoomNotice, entity, callBack);
    }

    /**
     * 检查是否绑定第三方帐号
     *
     * @param openid
     */
    public void checkIsBind(String openid, PmRequestCallBack callBack) {
        RequestParams entity = new RequestParams();
        // Besides the openid, only the device fields are sent. No username or password is
        // included.
        entity.addBodyParameter("openid", openid);
        entity.addBodyParameter("clientId", IMEI);
        entity.addBodyParameter("clientType", clientType);
        callBack.url = HttpServerUrl.CheckThirdBind;
        httpUtils.send(HttpMethod.POST, HttpServerUrl.CheckThirdBind, entity, callBack);
    }

    /**
     * QQAccount帐号绑定
     *
     * @param openid
     * @param passwrod
     */
    public void bindQQAccount(String openid, String username, String passwrod, String plat_user_name, PmRequestCallBack callBack) {
        RequestParams entity = new RequestParams();
        entity.addBodyParameter("openid", openid);
        entity.addBodyParameter("clientId", IMEI);
        entity.addBodyParameter("clientType", clientType);
        entity.addBodyParameter("username", username);
        // The method's passwrod argument is sent under the correctly spelled key password.
        entity.addBodyParameter("password", passwrod);
        entity.addBodyParameter("plat_user_name", plat_user_name);
        callBack.url = HttpServerUrl.BindQQAccount;
        httpUtils.send(HttpMethod.POST, HttpServerUrl.BindQQAccount, entity, callBack);
    }

    /**
     * QQ注册
     *
     * @param openid
     * @param passwrod
     * @param mobile
     * @param callBack
     */
    public void bindRegister(String openid, String username, String passwrod, String plat_user_name, String mobile, PmRequestCallBack callBack) {
        RequestParams entity = new RequestParams();
        entity.addBodyParameter("openid", openid);
        entity.addBodyParameter("clientId", IMEI);
        entity.addBodyParameter("clientType", clientType);
        entity.addBodyParameter("username", username);
        entity.addBodyParameter("password", passwrod);
        entity.addBodyParameter("plat_user_name", plat_user_name);
        // bindRegister sends the same fields as bindQQAccount plus mobile, but to the third-party
        // registration endpoint.
        entity.addBodyParameter("mobile", mobile);
        callBack.url = HttpServerUrl.BindRegister;
        httpUtils.send(HttpMethod.POST, HttpServerUrl.BindRegister, entity, callBack);
    }

    /**
     * 第三方登录
     *
     * @param openid
     * @param callBack
     */
    public void bindReLogin(String openid, PmRequestCallBack callBack) {
        RequestParams entity = new RequestParams();
        entity.addBodyParameter("clientId", IMEI);
        entity.addBodyParameter("clientType", clientType);
        // The openid is sent under the key username, and no password is sent. relogin relies on
        // this when it forwards a third-party sign-in here.
        entity.addBodyParameter("username", openid);
        callBack.url = HttpServerUrl.ThirdReLogin;
        httpUtils.send(HttpMethod.POST, HttpServerUrl.ThirdReLogin, entity, callBack);
    }

    /**
     * 关闭消息提醒
     *
     * @param userName
     * @param roomId
     * @param type
     * @param callBack
     */
    public void closeRoomNews(String userName, String roomId, String type, PmRequestCallBack callBack) {
        RequestParams entity = new RequestParams();
        entity.addBodyParameter("username", userName);
        entity.addBodyParameter("rid", roomId);
        // The caller's type string is passed through unchanged, unlike getRoomNotice, which fixes
        // its type.
        entity.addBodyParameter("type", type);
        callBack.url = HttpServerUrl.CloseRoomNews;
        httpUtils.send(HttpMethod.POST, HttpServerUrl.CloseRoomNews, entity, callBack);
    }

    /**
     * 获取指定空间课件数量
     *
     * @param spaceId
     * @param startTime
     * @param callBack
     */
    public void getSpaceDatumNum(String spaceId, String startTime, PmRequestCallBack callBack) {
        RequestParams entity = new RequestParams();
        entity.addBodyParameter("spaceId", spaceId);
        // startTime is passed through as a string. Its format is left to the caller and the
        // server.
        entity.addBodyParameter("startTime", startTime);
        callBack.url = HttpServerUrl.GetSpaceDatumNum;
        httpUtils.send(HttpMethod.POST, HttpServerUrl.GetSpaceDatumNum, entity, callBack);
    }

    /**
     * 统计课件分享次数
     *
     * @param datumId
     * @param callBack
     */
    public void statDatumShareNum(String datumId, PmRequestCallBack callBack) {
        RequestParams entity = new RequestParams();
        // Only the datum id is sent, so the count is not tied to a user.
        entity.addBodyParameter("datumId", datumId);
        callBack.url = HttpServerUrl.StatDatumShareNum;
        httpUtils.send(HttpMethod.POST, HttpServerUrl.StatDatumShareNum, entity, callBack);
    }

    /**
     * 收藏列表
     *
     * @param username
     * @param startTime
     * @param callBack
     */
    public void getCollectList(String username, String startTime, String datumType, PmRequestCallBack callBack) {
        RequestParams entity = new RequestParams();
        entity.addBodyParameter("username", username);
        entity.addBodyParameter("startTime", startTime);
        // datumType is sent under the key type.
        entity.addBodyParameter("type", datumType);
        callBack.url = HttpServerUrl.CollectList;
        httpUtils.send(HttpMethod.POST, HttpServerUrl.CollectList, entity, callBack);
    }

    /**
     * 取消收藏
     *
     * @param username
     * @param collectId
     * @param callBack
     */
    public void cancelCollect(String username, String collectId, PmRequestCallBack callBack) {
        RequestParams entity = new RequestParams();
        entity.addBodyParameter("username", username);
        // A collection entry is removed by its collectId together with the owner's username.
        entity.addBodyParameter("collectId", collectId);
        callBack.url = HttpServerUrl.CancelCollect;
        httpUtils.send(HttpMethod.POST, HttpServerUrl.CancelCollect, entity, callBack);
    }

    /**
     * 收藏课件/群聊
     *
     * @param username
     * @param collectType
     * @param datumId
     * @param rid
     * @param callBack
     */
    public void collectType12(String username, String collectType, String datumId, String rid, PmRequestCallBack callBack) {
        // collectType12 and collectType3 post to the same Collect endpoint and differ only in
        // their extra fields. This one sends datumId and rid, and collectType tells the server
        // which kind of item it is.
        RequestParams entity = new RequestParams();
        entity.addBodyParameter("username", username);
        entity.addBodyParameter("collectType", collectType);
        entity.addBodyParameter("datumId", datumId);
        entity.addBodyParameter("rid", rid);
        callBack.url = HttpServerUrl.Collect;
        httpUtils.send(HttpMethod.POST, HttpServerUrl.Collect, entity, callBack);
    }

    /**
     * 收藏文字、链接
     *
     * @param username
     * @param collectType
     * @param urlPath
     * @param content
     * @param callBack
     */
    public void collectType3(String username, String collectType, String urlPath, String content, PmRequestCallBack callBack) {
        RequestParams entity = new RequestParams();
        entity.addBodyParameter("username", username);
        entity.addBodyParameter("collectType", collectType);
        // Text and link collections send urlPath and content instead of datumId and rid.
        entity.addBodyParameter("urlPath", urlPath);
        entity.addBodyParameter("content", content);
        callBack.url = HttpServerUrl.Collect;
        httpUtils.send(HttpMethod.POST, HttpServerUrl.Collect, entity, callBack);
    }

    /**
     * 课件列表
     *
     * @param roomId
     * @param spaceId
     * @param perpage
     * @param startTime
     * @param javaName
     * @param callBack
     */
    public void getDatumList(String roomId, String spaceId, String perpage, String startTime, String javaName, PmRequestCallBack callBack) {
        RequestParams entity = new RequestParams();
        entity.addBodyParameter("rid", roomId);
        entity.addBodyParameter("spaceId", spaceId);
        entity.addBodyParameter("perpage", perpage);
        entity.addBodyParameter("startTime", startTime);
        // The javaName argument is sent under the key username.
        entity.addBodyParameter("username", javaName);
        callBack.url = HttpServerUrl.DatumList;
        httpUtils.send(HttpMethod.POST, HttpServerUrl.DatumList, entity, callBack);
    }

    /**
     * 点击文件
     *
     * @param username
     * @param id
     * @param callBack
     */
    public void clickDatum(String username, String id, PmRequestCallBack callBack) {
        RequestParams entity = new RequestParams();
        entity.addBodyParameter("username", username);
        // The id argument is sent under the key datumId.
        entity.addBodyParameter("datumId", id);
        callBack.url = HttpServerUrl.ClickDatum;
        httpUtils.send(HttpMethod.POST, HttpServerUrl.ClickDatum, entity, callBack);
    }
}
