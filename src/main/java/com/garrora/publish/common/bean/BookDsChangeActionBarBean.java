/*
 * Serializable description of an action bar's color, background color, mode and visibility;
 * toString prints all four fields.
 */
package com.garrora.publish.common.bean;

import java.io.Serializable;

/**
 * 动作栏改变颜色
 */
public class BookDsChangeActionBarBean implements Serializable {

    public String color;
    public String bgColor;
    public String mode;
    public boolean show;

    @Override
    public String toString() {
        return "BookDsChangeActionBarBean{" +
                "color='" + color + '\'' +
                ", bgColor='" + bgColor + '\'' +
                ", mode='" + mode + '\'' +
                ", show=" + show +
                '}';
    }
}
