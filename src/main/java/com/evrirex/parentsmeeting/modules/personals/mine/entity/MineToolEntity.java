/*
 * Describes one tool entry on the profile screen: a remote or local icon, a title, count and tip
 * texts, jump targets, tracking strings, local page parameters and a red-point observer. The only
 * logic is getNumber, which folds empty and zero counts to an empty string, and equality and
 * hashing both go through the getters, so that folding applies to them too.
 */
package com.evrirex.parentsmeeting.modules.personals.mine.entity;

import android.os.Bundle;
import android.text.TextUtils;

import com.evrirex.common.redpoint.entity.ObserverData;

import java.io.Serializable;
import java.util.Objects;

public class MineToolEntity implements Serializable {

    private String icon;
    private int iconResID;//本地添加的工具，设置的icon资源文件id
    private String number;//消息数量
    private String androidJumpUrl;
    /**
     * Starts at 1, and an instance made through the no-arg constructor, which Gson uses when one
     * exists, keeps 1 if the needLogin key is absent.
     */
    private int needLogin = 1;
    private String title;
    private int typeId;
    private String jumpUrl;

    private String subNodeName;
    private String showBury;
    private String clickBury;
    /**
     * A platform Bundle; equals below compares it through Objects.equals, and Bundle does not
     * override Object.equals, so two separate Bundles with the same contents count as different.
     */
    private Bundle localPageParam;

    private String tips;
    private ObserverData redPoint;

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    /**
     * subTitle and num are declared after their accessors; field order has no effect on binding or
     * equality.
     */
    private String subTitle;

    private String num;

    public String getSubNodeName() {
        return subNodeName;
    }

    public void setSubNodeName(String subNodeName) {
        this.subNodeName = subNodeName;
    }

    public int getNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(int needLogin) {
        this.needLogin = needLogin;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Turns null, an empty string or exactly "0" into "" and stores that back into number, so the
     * getter changes the field on first call; e.g. "0" becomes "", while "00" or "5" are returned
     * unchanged.
     */
    public String getNumber() {
        if (TextUtils.isEmpty(number) || "0".equals(number)) {
            number = "";
        }
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getAndroidJumpUrl() {
        return androidJumpUrl;
    }

    public void setAndroidJumpUrl(String androidJumpUrl) {
        this.androidJumpUrl = androidJumpUrl;
    }

    public String getShowBury() {
        return showBury;
    }

    public void setShowBury(String showBury) {
        this.showBury = showBury;
    }

    public String getClickBury() {
        return clickBury;
    }

    public void setClickBury(String clickBury) {
        this.clickBury = clickBury;
    }

    public ObserverData getRedPoint() {
        return redPoint;
    }

    public void setRedPoint(ObserverData redPoint) {
        this.redPoint = redPoint;
    }

    public int getIconResID() {
        return iconResID;
    }

    public void setIconResID(int iconResID) {
        this.iconResID = iconResID;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public Bundle getLocalPageParam() {
        return localPageParam;
    }

    public void setLocalPageParam(Bundle localPageParam) {
        this.localPageParam = localPageParam;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MineToolEntity)) return false;
        MineToolEntity that = (MineToolEntity) o;
        // Because getNumber is used here, an entity with number null, "" or "0" equals one that
        // differs only by holding another of those three, and calling equals also rewrites both
        // objects' number fields.
        return !(getIconResID() != that.getIconResID() ||
                getNeedLogin() != that.getNeedLogin() ||
                getTypeId() != that.getTypeId() ||
                !Objects.equals(getIcon(), that.getIcon()) ||
                !Objects.equals(getAndroidJumpUrl(), that.getAndroidJumpUrl()) ||
                !Objects.equals(getNumber(), that.getNumber()) ||
                !Objects.equals(getTitle(), that.getTitle()) ||
                !Objects.equals(getJumpUrl(), that.getJumpUrl()) ||
                !Objects.equals(getSubNodeName(), that.getSubNodeName()) ||
                !Objects.equals(getShowBury(), that.getShowBury()) ||
                !Objects.equals(getClickBury(), that.getClickBury()) ||
                !Objects.equals(getLocalPageParam(), that.getLocalPageParam()) ||
                !Objects.equals(getNum(), that.getNum()) ||
                !Objects.equals(getSubTitle(), that.getSubTitle()) ||
                !Objects.equals(getTips(), that.getTips()) ||
                !Objects.equals(getRedPoint(), that.getRedPoint()));
    }

    @Override
    public int hashCode() {
        // Hashes the same sixteen values equals compares, again through getNumber, so the folded
        // count keeps equal entities hashing alike.
        return Objects.hash(getIcon(), getIconResID(), getAndroidJumpUrl(), getNeedLogin(),
                getNumber(), getTitle(), getTypeId(), getJumpUrl(), getSubNodeName(),
                getShowBury(), getClickBury(), getLocalPageParam(), getNum(), getSubTitle(),
                getTips(), getRedPoint());
    }
}
