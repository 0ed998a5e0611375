/*
 * Serializable list entry whose public type field is returned as its adapter item type, so a
 * multi-type list can tell data rows (0) from the empty placeholder (-1).
 */
package com.garrora.publish.video.exo.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class BkAudioTestBean implements Serializable, MultiItemEntity {

    public static final int TYPE_DATA = 0;
    public static final int TYPE_EMPTY = -1;

    public int type;
    public String name;
    public String audioUrl;

    @Override
    public int getItemType() {
        return type;
    }
}
