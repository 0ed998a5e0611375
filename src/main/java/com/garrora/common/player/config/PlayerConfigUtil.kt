/*
 * Holds the player's mutable flags in one singleton and forwards both callbacks to a host-set
 * config. When no config is set, goWifiPage does nothing and getDragLimitText uses a built-in
 * message.
 */
package com.garrora.common.player.config

object PlayerConfigUtil :IPlayerConfig{


    //播放器底部控制条部分
    var isShowPlayerGuide :Boolean  = false

    //更多视频部分
    var isMorePartVideoGuide:Boolean = false

    //是否处理播放的缓存数据 true表示使用缓存进度,false表示从头开始播放
    var isUseCacheProgress: Boolean = true

    //高清模式切换最大次数
    var changeMaxCount = 2

    //更多视频引导界面取消时间
    var morePartVideoGuideHideTime = 2000L

    //是否可以更改播放器音量
    var isChangeVolume: Boolean = true
    //是否可以更改播放器亮度
    var isChangeBrightness: Boolean = true

    //配置文件
    var config: IPlayerConfig? = null

    override fun goWifiPage() {
        config?.goWifiPage()
    }

    override fun getDragLimitText(): String {
       // With no config, or when the config returns null, the fixed built-in message is returned,
       // so callers never get null.
       return config?.getDragLimitText() ?: "拖拽权限已禁用，请联系家长开启"
    }

}
