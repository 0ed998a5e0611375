package com.evrirex.parentsmeeting.module.play.log;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.module.player.R;

/**
 * Description：　广播大厅的播放器神策埋点事件
 */

public class PlayerLog {
    /**
     * Value for the player screen. Every method below takes its own con_type parameter, which
     * hides this field inside the method. Callers must pass the value themselves.
     */
    public static final String con_type = "1"; //播放器界面 1

    /**
     * 07_01_011 播放器-快退(点击)
     * 快退是发生seek行为
     * @param item_id         点播列表id
     * @param course_id       大纲Id
     * @param broadcast_sheet_id  广播听课单id
     * @param starttime       快退后播放时间点
     * @param endtime         快退前播放时间点
     * @param seek_duration   seek的时长
     */
    public static void click_07_01_011(String item_id, String course_id, String broadcast_sheet_id, String starttime, String endtime, String seek_duration, String con_type){
        // Values are forwarded to clickBury in exactly this order. All of them are Strings, so
        // swapped arguments still compile and end up in the wrong slot. For a rewind, starttime is
        // the point after the seek and endtime the point before. For example, rewinding from 120
        // to 110 gives starttime "110" and endtime "120", with seek_duration being their gap.
        XrsBury.clickBury(getString(R.string.click_07_01_011), item_id, course_id, broadcast_sheet_id, starttime, endtime, seek_duration, con_type);
    }

    /**
     * 07_01_013 播放器-暂停(点击)
     * 用户观看广播视频打开暂停按钮时，上报埋点数据
     * @param item_id         点播列表id
     * @param course_id       大纲Id
     * @param broadcast_sheet_id  广播听课单id
     */
    public static void click_07_01_013(String item_id, String course_id, String broadcast_sheet_id, String con_type){
        XrsBury.clickBury(getString(R.string.click_07_01_013), item_id, course_id, broadcast_sheet_id, con_type);
    }

    /**
     *
     * 07_08_001 播放器-切换视频(点击)
     * 在学科列表切换视频时进行埋点
     * @param item_id         点播列表id
     * @param course_id       大纲Id
     * @param broadcast_sheet_id  广播听课单id
     */
    public static void click_07_08_001(String item_id, String course_id, String broadcast_sheet_id, String con_type){
        XrsBury.clickBury(getString(R.string.click_07_08_001), item_id, course_id, broadcast_sheet_id, con_type);
    }

    /**
     * 07_09_001 播放器-切换清晰度(点击)
     * 清晰度选中时上报
     * @param item_id         点播列表id
     * @param course_id       大纲Id
     * @param broadcast_sheet_id  广播听课单id
     */
    public static void click_07_09_001(String item_id, String course_id, String broadcast_sheet_id, String con_type){
        XrsBury.clickBury(getString(R.string.click_07_09_001), item_id, course_id, broadcast_sheet_id, con_type);
    }

    /**
     * 07_11_001 播放器-音效(点击)
     * 播放器音效选中时上报
     * @param item_id         点播列表id
     * @param course_id       大纲Id
     * @param broadcast_sheet_id  广播听课单id
     */
    public static void click_07_11_001(String item_id, String course_id, String broadcast_sheet_id, String con_type){
        XrsBury.clickBury(getString(R.string.click_07_11_001), item_id, course_id, broadcast_sheet_id, con_type);
    }

    /**
     * 07_01_014 播放器-横竖屏切换(点击)
     * 点击横竖屏默认为横屏
     * @param item_id                 点播列表id
     * @param course_id               大纲Id
     * @param broadcast_sheet_id          广播听课单id
     * @param fullscreen_trigger_type 全屏触发方式  1（按钮） 2（双击）
     */
    public static void click_07_01_014(String item_id, String course_id, String broadcast_sheet_id, String fullscreen_trigger_type, String con_type){
        XrsBury.clickBury(getString(R.string.click_07_01_014), item_id, course_id, broadcast_sheet_id, fullscreen_trigger_type, con_type);
    }

    /**
     * 07_01_015 播放器-横竖屏切换(点击)
     * 点击竖屏切换为横屏
     * @param item_id                 点播列表id
     * @param course_id               大纲Id
     * @param broadcast_sheet_id          广播听课单id
     * @param landscape_mode_trigger_type  横屏方式 1（按钮） 2（双击）
     */
    public static void click_07_01_015(String item_id, String course_id, String broadcast_sheet_id, String landscape_mode_trigger_type, String con_type){
        XrsBury.clickBury(getString(R.string.click_07_01_015), item_id, course_id, broadcast_sheet_id, landscape_mode_trigger_type, con_type);
    }

    /**
     * 07_10_001 播放器-循环播放(点击)
     * 循环按钮点击上报
     * @param item_id                 点播列表id
     * @param course_id               大纲Id
     * @param broadcast_sheet_id          广播听课单id
     */
    public static void click_07_10_001(String item_id, String course_id, String broadcast_sheet_id, String con_type){
        XrsBury.clickBury(getString(R.string.click_07_10_001), item_id, course_id, broadcast_sheet_id, con_type);
    }

    /**
     * 07_12_001 播放器-视频截图(点击)
     * 视频截图时上报
     * @param item_id         点播列表id
     * @param course_id       大纲Id
     * @param broadcast_sheet_id  广播听课单id
     */
    public static void click_07_12_001(String item_id, String course_id, String broadcast_sheet_id, String con_type){
        XrsBury.clickBury(getString(R.string.click_07_12_001), item_id, course_id, broadcast_sheet_id, con_type);
    }

    /**
     * 07_01_012 播放器-快进(左右滑动)
     * 快进是发生seek行为 滑动结束后上传一次
     * @param item_id         点播列表id
     * @param course_id       大纲Id
     * @param broadcast_sheet_id  广播听课单id
     * @param gesture         手势 1（滑动）2（双击）
     */
    public static void click_07_01_012(String item_id, String course_id, String broadcast_sheet_id, String gesture, String con_type){
        // gesture uses "1" for a slide and "2" for a double tap, matching the codes used by the
        // trigger types above.
        XrsBury.clickBury(getString(R.string.click_07_01_012), item_id, course_id, broadcast_sheet_id, gesture, con_type);
    }
    /**
     * 07_01_009 播放器-锁屏(点击)
     * 锁屏时上报
     * @param item_id         点播列表id
     * @param course_id       大纲Id
     * @param broadcast_sheet_id  广播听课单id
     * @param videotype       视频专业类型,语文：1 数学：1 英语：1 物理：1 化学：1 生物：1 科学：1
     * @param anthology_type  点播列表类型 课时：1 专辑：3
     */
    public static void click_07_01_009(String item_id, String course_id, String broadcast_sheet_id, String videotype, String anthology_type, String con_type){
        XrsBury.clickBury(getString(R.string.click_07_01_009), item_id, course_id, broadcast_sheet_id, videotype, anthology_type, con_type);
    }

    /**
     * 07_04_001 播放器-分享(点击)
     * 分享按钮被点击时上报
     * @param share_channel  微信朋友圈-0  微信好友-1  QQ空间-2  QQ好友-3
     * @param item_id         点播列表id
     * @param course_id       大纲Id
     * @param broadcast_sheet_id  广播听课单id
     * @param videotype       视频专业类型,语文：1 数学：1 英语：1 物理：1 化学：1 生物：1 科学：1
     * @param anthology_type  点播列表类型 课时：1 专辑：3
     */
    public static void click_07_04_001(String share_channel,String item_id, String course_id, String broadcast_sheet_id, String videotype, String anthology_type, String con_type){
        // share_channel comes before item_id here, unlike most methods in this class where item_id
        // leads.
        XrsBury.clickBury(getString(R.string.click_07_04_001),share_channel, item_id, course_id, broadcast_sheet_id, videotype, anthology_type, con_type);
    }

    /**
     * 07_01_010 播放器-解锁(点击)
     * 用户解锁播放器锁屏状态时上报
     * @param item_id         点播列表id
     * @param course_id       大纲Id
     * @param broadcast_sheet_id  广播听课单id
     */
    public static void click_07_01_010(String item_id, String course_id, String broadcast_sheet_id, String con_type){
        XrsBury.clickBury(getString(R.string.click_07_01_010), item_id, course_id, broadcast_sheet_id, con_type);
    }

    /**
     * 07_05_001 播放器-收藏(点击)
     * 收藏按钮被点击时上报
     * @param item_id         点播列表id
     * @param course_id       大纲Id
     * @param broadcast_sheet_id  广播听课单id
     */
    public static void click_07_05_001(String pick_collection, String item_id, String course_id, String broadcast_sheet_id, String con_type){
        // pick_collection is sent ahead of item_id.
        XrsBury.clickBury(getString(R.string.click_07_05_001), pick_collection, item_id, course_id, broadcast_sheet_id, con_type);
    }


    /**
     * 07_05_002 播放器-取消收藏(点击)
     * 取消收藏按钮被点击时上报
     * @param item_id         点播列表id
     * @param course_id       大纲Id
     * @param broadcast_sheet_id  广播听课单id
     */
    public static void click_07_05_002(String item_id, String course_id, String broadcast_sheet_id, String con_type){
        XrsBury.clickBury(getString(R.string.click_07_05_002), item_id, course_id, broadcast_sheet_id, con_type);
    }

    /**
     * 07_06_001 播放器-反馈(点击)
     * 反馈时上报
     * @param item_id         点播列表id
     * @param course_id       大纲Id
     * @param broadcast_sheet_id  广播听课单id
     */
    public static void click_07_06_001(String item_id, String course_id, String broadcast_sheet_id, String con_type){
        XrsBury.clickBury(getString(R.string.click_07_06_001), item_id, course_id, broadcast_sheet_id, con_type);
    }


    /**
     * 07_07_001 播放器-关闭播放器(点击)
     * 关闭播放器时上报
     * @param item_id         点播列表id
     * @param course_id       大纲Id
     * @param broadcast_sheet_id  广播听课单id
     */
    public static void click_07_07_001(String item_id, String course_id, String broadcast_sheet_id, String con_type){
        XrsBury.clickBury(getString(R.string.click_07_07_001), item_id, course_id, broadcast_sheet_id, con_type);
    }

    /**
     * 07_01_003 播放器-拖拽(点击)
     * 拖拽结束时上报，默认为手指抬起
     * @param item_id          点播列表id
     * @param course_id        大纲Id
     * @param broadcast_sheet_id   广播听课单id
     * @param seektime         seek到的时间点（local_start_time不为空时local_start_time拖拽至的时间点，与本地拖拽时间点进行拼接，local_start_time为空时则服务器时间点与本地拖拽时间点进行拼接）  local_start_time+seektime实际时间点
     * @param duration         视频时长
     */
    public static void click_07_01_003(String course_id, String broadcast_sheet_id, String seektime, String duration, String item_id,String con_type, String log, String playsource, String video_screen, String videotype, String anthology_type){
        // Here course_id and broadcast_sheet_id come first, and item_id is fifth. Callers must
        // follow this signature rather than the order listed in the doc comment.
        XrsBury.clickBury(getString(R.string.click_07_01_003), course_id, broadcast_sheet_id, seektime, duration, item_id, con_type, log, playsource, video_screen, videotype, anthology_type);
    }

    /**
     * 07_01_002 播放器-播放(点击)
     * 用户开始观看时候上报，此为播放业务埋点
     * @param item_id          点播列表id
     * @param course_id        大纲Id
     * @param broadcast_sheet_id   广播听课单id
     */
    public static void click_07_01_002(String course_id, String broadcast_sheet_id, String item_id, String con_type){
        // This method also starts with course_id and places item_id third.
        XrsBury.clickBury(getString(R.string.click_07_01_002), course_id, broadcast_sheet_id, item_id, con_type);
    }

    /**
     * 07_01_005 播放器-区间锁(点击)
     * 区间锁被触发播放至锁点时进行埋点上报
     * @param item_id          点播列表id
     * @param course_id        大纲Id
     * @param broadcast_sheet_id   广播听课单id
     * @param locktype         锁类型   1  问答锁
     */
    public static void click_07_01_005(String course_id, String broadcast_sheet_id, String locktype, String item_id , String con_type){
        // locktype sits between broadcast_sheet_id and item_id. "1" means a question lock.
        XrsBury.clickBury(getString(R.string.click_07_01_005), course_id, broadcast_sheet_id, locktype, item_id, con_type);
    }

    /**
     * 07_02_001 播放器-倍速(点击)
     * 用户开始观看时候上报，此为播放业务埋点
     * @param item_id          点播列表id
     * @param course_id        大纲Id
     * @param broadcast_sheet_id   广播听课单id
     * @param speed_type       存大类别对应的数字。1为0.5f  2为0.75f 3为1.0f 4为1.25f 5为1.5f 6为2.0f
     */
    public static void click_07_02_001(String course_id, String broadcast_sheet_id, String speed_type, String item_id, String con_type){
        // speed_type is the category number 1 to 6, not the multiplier. For example, 1.25x is sent
        // as "4" and normal speed as "3".
        XrsBury.clickBury(getString(R.string.click_07_02_001), course_id, broadcast_sheet_id, speed_type, item_id, con_type);
    }


    /**
     * 07_01_008 播放器-停留时长
     * 切换视频或关闭播放器时上报
     * @param course_id         大纲Id
     * @param broadcast_sheet_id    广播听课单id
     * @param frame_type        帧类型    ijk硬解：1     ijk软解：2     exo：3
     * @param videotype         视频专业类型,语文：1 数学：1 英语：1 物理：1 化学：1 生物：1 科学：1
     * @param anthology_type    点播列表类型 课时：1 专辑：3
     * @param playsource        播放module名
     * @param speed_type        存大类别对应的数字。1为0.5f  2为0.75f 3为1.0f 4为1.25f 5为1.5f 6为2.0f
     * @param responsetime      响应时长(毫秒)（本地数据）
     * @param video_screen      视频默认显示尺寸,点播18 16/9(正常视屏) 4/3   1(原始)
     * @param screen_direction  横竖屏
     * @param duration_type     时长分类 0-3min:1(上报)
                                        3-9min:2(上报)
                                        9min-15min:3(上报)
                                        15min-30min:4(上报)
                                        30min-60min:5(上报)
                                        60min:6(上报)
     * @param item_id           点播列表id
     */
    public static void show_07_01_008(String course_id, String broadcast_sheet_id, String frame_type, String videotype, String anthology_type,String playsource, String speed_type, String responsetime , String video_screen, String screen_direction , String duration_type, String item_id, String con_type){
        // Reported through showBury instead of clickBury. duration_type is the bucket, not the
        // length: a 20-minute stay falls in 15–30min and is sent as "4". responsetime is in
        // milliseconds.
        XrsBury.showBury(getString(R.string.show_07_01_008) ,course_id, broadcast_sheet_id, frame_type, videotype, anthology_type,playsource, speed_type, responsetime  , video_screen, screen_direction  , duration_type, item_id, con_type);
    }

    /**
     * 07_05_003 播放器-问题有关联视频(曝光)
     * 第一次进人上报
     * @param item_id                   点播列表id
     * @param course_id                 大纲Id
     * @param broadcast_sheet_id            广播听课单id
     * @param recommend_item_id         相关推荐视频列表item_id(比如:6353638_174211)看6353638
     */
    public static void show_07_05_003(String item_id, String course_id, String broadcast_sheet_id, String con_type, String recommend_item_id){
        // con_type comes before recommend_item_id here. For an item like "6353638_174211", the
        // part to read is the one before the underscore.
        XrsBury.showBury(getString(R.string.show_07_05_003), item_id, course_id, broadcast_sheet_id , con_type , recommend_item_id);
    }


    /**
     * Event names are read from string resources through the application context. ContextManager
     * must already hold the application before any event is reported.
     */
    public static String getString(int id) {
        return ContextManager.getApplication().getString(id);
    }

}
