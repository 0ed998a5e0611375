package com.garrora.bixin_base_player.listplayer.view

//顶部view
const val TOP_VIEW_NAME = "XXJListPlayerTopView"

//播放完成view
const val REPLAY_VIEW_NAME = "XXJListPlayerReplayView"

//底部view
const val BOTTOM_VIEW_NAME = "XXJListPlayerBottomView"

//菜单界面view
const val MENU_CONTAIN_VIEW_NAME = "XXJListPlayerMenuContainerView"

//拖动时间提示控件
const val TIME_TIP_VIEW_NAME = "XXJListPlayerTimeTipView"
