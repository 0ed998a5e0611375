package com.garrora.publish.monkeybook.web.record.model;

/**
 * 两段画面（左边视频、右边相机）合成录制时各段的宽度（px）；宽度为 0 时按滤镜自己的分法。
 */
public class MediaResizeConfig {
    private int part1_width;
    private int part2_width;

    public int getPart1_width() {
        return part1_width;
    }

    public void setPart1_width(int part1_width) {
        this.part1_width = part1_width;
    }

    public int getPart2_width() {
        return part2_width;
    }

    public void setPart2_width(int part2_width) {
        this.part2_width = part2_width;
    }
}
