/*
 * Carries one audio entry together with the list it belongs to, its position in that list, and two
 * boolean flags, as a plain mutable value object. The constructor fills every field at once, and
 * the setters let any field change afterwards. No field is checked against or derived from
 * another.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.subject.model;

import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.audiozone.AudioZoneCardEntity;

import java.util.List;

public class AudioZenoEvent {

    private AudioZoneCardEntity.AudioEntity audioEntity;
    private List<AudioZoneCardEntity.AudioEntity> list;
    /**
     * Meant to locate audioEntity within list, but nothing here checks that it is in range or that
     * list.get(index) is audioEntity.
     */
    private int index;
    private boolean isOpenDetail;
    private boolean isFromButton;

    public List<AudioZoneCardEntity.AudioEntity> getList() {
        return list;
    }

    public void setList(List<AudioZoneCardEntity.AudioEntity> list) {
        this.list = list;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public AudioZoneCardEntity.AudioEntity getAudioEntity() {
        return audioEntity;
    }

    public void setAudioEntity(AudioZoneCardEntity.AudioEntity audioEntity) {
        this.audioEntity = audioEntity;
    }

    public boolean isOpenDetail() {
        return isOpenDetail;
    }

    public void setOpenDetail(boolean openDetail) {
        isOpenDetail = openDetail;
    }

    public boolean isFromButton() {
        return isFromButton;
    }

    public void setFromButton(boolean fromButton) {
        isFromButton = fromButton;
    }

    /**
     * Argument order is entry, index, list, which differs from the field order. Swapping index and
     * list will not compile, but swapping the two booleans will. The list reference is stored as
     * given, so later changes made by the caller show through getList.
     */
    public AudioZenoEvent(AudioZoneCardEntity.AudioEntity audioEntity, int index, List<AudioZoneCardEntity.AudioEntity> list, boolean isOpenDetail, boolean isFromButton) {
        this.audioEntity = audioEntity;
        this.list = list;
        this.index = index;
        this.isOpenDetail = isOpenDetail;
        this.isFromButton = isFromButton;
    }
}
