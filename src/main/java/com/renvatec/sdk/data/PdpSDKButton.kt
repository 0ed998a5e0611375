package com.renvatec.sdk.data

/**
 * value holds each button's Chinese label. Most modes have a paired enter and exit constant.
 */
enum class PdpSDKButton(val value: String) {
  /** 复读按钮 */
  REPEAT( "复读"),
  /** 退出复读按钮 */
  EXIT_REPEAT( "退出复读"),
    /** 连读按钮 */
  CONTINUE( "连读"),
  /** 退出连读按钮 */
  EXIT_CONTINUE( "退出连读"),
  /** 跟读按钮 */
  FOLLOW( "跟读"),
  /** 退出跟读按钮 */
  EXIT_FOLLOW( "退出跟读"),
  /** 背诵按钮 */
  RECITE( "背诵"),
  /** 退出背诵按钮 */
  EXIT_RECITE( "退出背诵"),
  /** 目录按钮 */
  CATALOG( "目录"),
  /** 关闭目录 */
  EXIT_CATALOG( "关闭目录"),
  /** 设置按钮 */
  SETTING( "设置"),
  /** 关闭设置按钮 */
  EXIT_SETTING( "关闭设置"),
  /** 反馈内容问题按钮 */
  FEEDBACK( "反馈内容问题"),
  BOOK_SHARE( "书本分享"),
  EVAL_SHARE( "评测分享"),
  /** 扩展按钮 */
  EXTENSION_BUTTON( "扩展按钮")

}
