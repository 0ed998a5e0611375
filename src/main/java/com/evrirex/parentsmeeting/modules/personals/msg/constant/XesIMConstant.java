/*
 * Integer codes used by the message module: kinds of conversation-list items, chat sides, sender
 * roles, letter types, template ids, verify and upload states, notify styles and message status.
 * In the shown code, MsgBusinessUtils switches on the template ids to parse each message's JSON
 * and build list previews, checks ids against the legal range, compares message types against the
 * system and private codes, and maps role codes to default avatars. The same number is reused
 * across groups, so a code only has meaning next to the field it was read from.
 */
package com.evrirex.parentsmeeting.modules.personals.msg.constant;

public class XesIMConstant {
    /* message marker */
    //未读
    public static final int MSG_ITEM_UNREAD_TYPE = 1;
    //会话
    public static final int MSG_ITEM_CONVERSATION_TYPE = 0;
    //群聊
    public static final int MSG_ITEM_COMMUNITY_TYPE = 10;
    //老的引导新的
    public static final int MSG_ITEM_OLD_LEAD_NEW_TYPE = 3;
    //分割线
    public static final int MSG_ITEM_DIVIDER_TYPE = 16;

    /** chat message type*/
    //未签约
    public static final int MSG_TYPE_NONE_CONTRACT = 0;
    //签约
    public static final int MSG_TYPE_CONTRACT = 1;
    //未签约
    public static final int MSG_TYPE_UN_CONTRACT = 2;
    //对话框向左
    public static final  int MSG_FROM_LEFT =1;
    //对话框向右
    public static final  int MSG_FROM_RIGHT =2;
    //--------------------------
    //普通会员
    public static final int USER_TYPE_ORDINARY = 0x0001;
    //教师
    public static final int USER_TYPE_AUTHOR = 0x0005;
    //双微
    public static final int USER_TYPE_TEACHER = 0x0003;
    //官方
    public static final int USER_TYPE_OFFICIAL = 0x0004;
    //新官方,获取用户信息返回的是4，所以任然用官方图标
    public static final int USER_TYPE_NEW_OFFICIAL = 0x0007;
    //----------------------
    //文本消息
    public static final int MSG_LETTER_TEXT = 1;
    //语音消息
    public static final int MSG_LETTER_VOICE = 2;
    //表情
    public static final int MSG_LETTER_STICKERS = 3;
    //链接
    public static final int MSG_LETTER_URL = 5;
    //图片消息
    public static final int MSG_LETTER_IMAGE = 7;

    //----写信模板状态------
    //等待中
    public static final int MSG_VERIFY_WAITING = 1;
    //发送成功
    public static final int MSG_VERIFY_SUCCESS = 2;
    //发送失败
    public static final int MSG_VERIFY_FAIL = 3;

    //----上传状态------
    //等待中
    public static final int MSG_UPLOAD_STATUS_WAITING = 1;
    //发送成功
    public static final int MSG_UPLOAD_STATUS_SUCCESS = 2;
    //发送失败
    public static final int MSG_UPLOAD_STATUS_FAIL = 3;

    //----写信查询语音Url返回的状态-------
    public static final int MSG_URL_SUCCESS = 3;

    //业务类型 对应发信
    public static final int MSG_TYPE_BUSINESS = 8;

    //消息图标
    //系统下单
    public static final int MSG_TYPE_SYSTEM_ORDER = 4;
    //系统事件
    public static final int MSG_TYPE_SYSTEM_EVENT = 5;
    //上课提醒
    public static final int MSG_TYPE_SYSTEM_NOTICE = 6;
    //私信
    public static final int MSG_TYPE_PRIVATE = 7;
    //不明消息
    public static final int MSG_TYPE_NO_SUPPORT = 8;

    /**
     * Comment and interaction both use 1, and several of these values also appear in other groups,
     * so a check such as type == 1 cannot tell these meanings apart.
     */
    public static final int MSG_TYPE_COMMENT = 1;
    public static final int MSG_TYPE_LIKE = 2;
    public static final int MSG_TYPE_INTERACTION = 1;
    public static final int MSG_TYPE_OFFICIAL_ESSENCE = 3;
    public static final int MSG_TYPE_OFFICIAL_TOPPING = 4;
    public static final int MSG_TYPE_OFFICIAL_EXPOSED = 5;
    public static final int MSG_TYPE_IM_CLASS = 6;

    //提醒方式
    public static final int MSG_NOTIFY_TYPE_NUMBER = 1;
    /**
     * Only two notify styles are defined, 1 for a number badge and 2 for a red dot.
     */
    public static final int MSG_NOTIFY_TYPE_RED = 2;

    //消息状态
    //正常
    public static final int MSG_STATUS_NORMAL = 1;
    //删除
    public static final int MSG_STATUS_DELETED = 2;
    //撤回
    public static final int MSG_STATUS_WITHDRAW = 3;

    /**
     * The letter codes defined here are 1, 2, 3, 5, 6 and 7, with no code 4.
     */
    public static final int MSG_LETTER_BUSINESS = 6;
    //新的写信行为，无支持
    public static final int MSG_LETTER_NO_SUPPORT = 7;


    //-----模板id
    //文本
    public static final int MSG_TEMPLE_TEXT = 1;
    //语音
    public static final int MSG_TEMPLE_VOICE = 2;
    //表情
    public static final int MSG_TEMPLE_FACE = 3;
    //链接
    public static final int MSG_TEMPLE_URL = 4;
    //图片
    public static final int MSG_TEMPLE_IMAGE = 5;
    //卡片类消息
    public static final int MSG_TEMPLE_BUSINESS = 6;
    //点赞
    public static final int MSG_TEMPLE_PRAISE = 7;
    //评论
    public static final int MSG_TEMPLE_COMMENT = 8;
    //通知
    public static final int MSG_TEMPLE_NOTICE = 9;
    //收到系统通知
    public static final int MSG_TEMPLE_SYSTEM_COMMENT = 10;
    //不支持有头部
    public static final int MSG_TEMPLE_NO_SUPPORT_WITH_HEADER = 11;
    //不支持无头部
    public static final int MSG_TEMPLE_NO_SUPPORT_WITHOUT_HEADER = 12;
    //引用
    public static final int MSG_TEMPLE_QUOTE = 13;

    //视频
    public static final int MSG_TEMPLE_VIDEO = 14;
    //声音卡
    public static final int MSG_TEMPLE_VOICE_CARD = 15;

    //老官方新官方的分界线
    public static final int MSG_TEMPLE_CLASS = 16;

    //合法模板id范围
    public static final int MSG_TEMPLE_LEGAL_MIN = 1;
    /**
     * checkMsgEntityLegal accepts an id from 1 to 16 inclusive, so ids 11 and 12 for unsupported
     * messages pass, and 17 or 0 fail.
     */
    public static final int MSG_TEMPLE_LEGAL_MAX = 16;

    /**是否显示发信者头像  1显示*/
    public static int RECITER_ICON_SHOW = 0x0001;

    /**
     * formatLastMessageContent compares replyInfo.subType with these fields; voice (2) adds
     * "[语音]", text (1) adds its content, and 3 or 4 add nothing after the reply prefix.
     */
    public static int COMMENT_TYPE_TEXT = 1;
    public static int COMMENT_TYPE_VOICE = 2;
    public static int COMMENT_TYPE_VIDEO = 3;
    public static int COMMENT_TYPE_IMAGE = 4;


}
