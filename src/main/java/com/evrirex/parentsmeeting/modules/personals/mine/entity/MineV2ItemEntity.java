/*
 * Carries one block of the V2 mine-page payload as a plain serializable bean. A template number,
 * title and key select how the block is shown, and the content is four CardEntity summaries, a
 * tile list, a service, an invite, tool entries and an advert. Callers fill it through setters and
 * read it through getters. No field is checked, so any object field may be null. Two items are
 * equal when every field matches, so freshly parsed copies of unchanged data count as the same
 * item in list diffing or set lookups.
 */
package com.evrirex.parentsmeeting.modules.personals.mine.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class MineV2ItemEntity implements Serializable {
    private List<TileCardEntity> list;//我的-V2新模版内容
    private ServiceEntity service;//学习服务
    private Invite invite;//邀请卡片
    private List<MineToolEntity> entrance;//百宝箱
    private MineAdvertEntity advert;//广告,书籍


    /**
     * Primitive int, so an item whose source has no template number reads as 0 rather than null.
     */
    private int templateId;//模版编号
    private String title;//标题
    private String key;//标识
    private CardEntity encourage;//鼓励
    private CardEntity coin;//学习币
    private CardEntity growth;//成长值
    private CardEntity task;//任务

    public List<TileCardEntity> getList() {
        return list;
    }

    public void setList(List<TileCardEntity> list) {
        this.list = list;
    }

    public ServiceEntity getService() {
        return service;
    }

    public void setService(ServiceEntity service) {
        this.service = service;
    }

    public Invite getInvite() {
        return invite;
    }

    public void setInvite(Invite invite) {
        this.invite = invite;
    }

    public List<MineToolEntity> getEntrance() {
        return entrance;
    }

    public void setEntrance(List<MineToolEntity> entrance) {
        this.entrance = entrance;
    }

    public MineAdvertEntity getAdvert() {
        return advert;
    }

    public void setAdvert(MineAdvertEntity advert) {
        this.advert = advert;
    }

    public int getTemplateId() {
        return templateId;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public CardEntity getEncourage() {
        return encourage;
    }

    public void setEncourage(CardEntity encourage) {
        this.encourage = encourage;
    }

    public CardEntity getCoin() {
        return coin;
    }

    public void setCoin(CardEntity coin) {
        this.coin = coin;
    }

    public CardEntity getGrowth() {
        return growth;
    }

    public void setGrowth(CardEntity growth) {
        this.growth = growth;
    }

    public CardEntity getTask() {
        return task;
    }

    public void setTask(CardEntity task) {
        this.task = task;
    }

    /**
     * Field-by-field value equality: templateId is compared with == and every other field with
     * Objects.equals. Two nulls count as equal, and nested types use their own equals. The two
     * lists match only when they hold equal elements in the same order.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MineV2ItemEntity)) return false;
        MineV2ItemEntity that = (MineV2ItemEntity) o;
        return getTemplateId() == that.getTemplateId() &&
                Objects.equals(getTitle(), that.getTitle()) &&
                Objects.equals(getKey(), that.getKey()) &&
                Objects.equals(getInvite(), that.getInvite()) &&
                Objects.equals(getEncourage(), that.getEncourage()) &&
                Objects.equals(getCoin(), that.getCoin()) &&
                Objects.equals(getGrowth(), that.getGrowth()) &&
                Objects.equals(getTask(), that.getTask()) &&
                Objects.equals(getEntrance(), that.getEntrance()) &&
                Objects.equals(getAdvert(), that.getAdvert()) &&
                Objects.equals(getService(), that.getService()) &&
                Objects.equals(getList(), that.getList());
    }

    /**
     * Hashes exactly the twelve fields that equals compares, so equal items give equal hashes.
     * Every field has a setter, so changing one after the item is stored in a hash-based
     * collection changes its hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getTemplateId(), getTitle(), getKey(), getInvite(), getEncourage(), getCoin(), getGrowth(), getTask(),
                getEntrance(), getAdvert(), getService(), getList());
    }
}
