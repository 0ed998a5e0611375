// Stand-in for the video player SDK enum com.aliyun.player.bean.InfoCode.
package com.aliyun.player.bean;

public enum InfoCode {
    CurrentPosition, BufferedPosition
}
