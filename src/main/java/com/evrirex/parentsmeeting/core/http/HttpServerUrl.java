/*
 * Holds the server addresses used by the request code. Each constant is the full address of one
 * endpoint on a single host, grouped by path segment: Users, Rooms, Media, Third and Datum. The
 * constants are protected, so code in this package, such as HttpManager, reads them directly. In
 * most cases one constant serves as both the request target and the name that is logged and
 * reported, so editing it changes both.
 */
package com.evrirex.parentsmeeting.core.http;

public class HttpServerUrl {

    /*checkUpdates*/
    protected static final String CheckUpdatesUrl = "http://pm-api.example/Users/checkUpdates";

    /**
     * Login, relogin, register and completeInfo all sit under the Users path. completeInfo is also
     * reached by settingInfo.
     */
    protected static final String LoginUrl = "http://pm-api.example/Users/login";
    protected static final String ReloginUrl = "http://pm-api.example/Users/relogin";
    protected static final String registerUrl = "http://pm-api.example/Users/register";
    protected static final String CompleteInfoUrl = "http://pm-api.example/Users/completeInfo";
    protected static final String UploadThunmbnail = "http://pm-api.example/Users/UploadThunmbnail";

    /**
     * The room list, join and apply addresses are all under the Rooms path.
     */
    protected static final String GetRoomListUrl = "http://pm-api.example/Rooms/getRoomLists";
    protected static final String JoinRoomUrl = "http://pm-api.example/Rooms/joinRoom";
    protected static final String ApplyJoinRoomUrl = "http://pm-api.example/Rooms/applyJoinRoom";

    protected static final String ExitRoomUrl = "http://pm-api.example/Rooms/exitRoom";

    /**
     * This holds the same address as UpLoadMediaUrl. The media upload posts here but logs the
     * other constant, so the two must stay equal for the logs to name the real target.
     */
    protected static final String GetMediaUploadUrl = "http://pm-api.example/Media/upload";

    protected static final String GetHistoryMsg = "http://pm-api.example/Rooms/getHistoryMsg";





    protected static final String UpLoadMegImgUrl = "http://pm-api.example/Rooms/uploadMsgImg";
    /**
     * Used only as the log and statistics name for media uploads. It must match GetMediaUploadUrl.
     */
    protected static final String UpLoadMediaUrl = "http://pm-api.example/Media/upload";

    /**
     * The room-info lookup is posted with only the rid field.
     */
    protected static final String GetRoomInfoByIdUrl = "http://pm-api.example/Rooms/getRoomInfoById";

    /*获取个人信息*/
    protected static final String GetUserInfoByName = "http://pm-api.example/Users/getUserInfoByName";
    protected static final String GetUserMedalByName = "http://pm-api.example/Users/getUserMedal";
    /**
     * The push-id registration sits under Users, next to the profile and medal addresses.
     */
    protected static final String PushToServiceId = "http://pm-api.example/Users/androidPushId";
    /* 网络测试*/
    protected static final String NetworkTest = "http://pm-api.example/Users/networkTest";

    /* 获取房间公告*/
    protected static final String GetRoomNotice = "http://pm-api.example/Rooms/getRoomNotice";
    /* 检查是否绑定第三方*/
    protected static final String CheckThirdBind = "http://pm-api.example/Third/qqLogin";
    /* 第三方帐号绑定*/
    protected static final String BindQQAccount = "http://pm-api.example/Third/bandUserLogin";
    /* 第三方注册*/
    protected static final String BindRegister = "http://pm-api.example/Third/bandUserReg";
    /**
     * 第三方登录 *
     */
    protected static final String ThirdReLogin = "http://pm-api.example/Third/thirdReLogin";
    /*关闭消息提醒*/
    protected static final String CloseRoomNews = "http://pm-api.example/Users/closeRoomNews";
    /*获取指定空间课件*/
    protected static final String GetSpaceDatumNum = "http://pm-api.example/Datum/getSpaceDatumNum";
    /*统计分享次数*/
    protected static final String StatDatumShareNum = "http://pm-api.example/Datum/statDatumShareNum";
    /*获取收藏结果*/
    protected static final String CollectList = "http://pm-api.example/Datum/collectList";
    /*取消收藏*/
    protected static final String CancelCollect = "http://pm-api.example/Datum/cancelCollect";
    /*收藏接口*/
    protected static final String Collect = "http://pm-api.example/Datum/collect";
    /*文件列表*/
    protected static final String DatumList = "http://pm-api.example/Datum/datumList";
    /*点击文件*/
    protected static final String ClickDatum = "http://pm-api.example/Datum/clickDatum";
}
