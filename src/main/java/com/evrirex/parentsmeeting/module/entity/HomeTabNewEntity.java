package com.evrirex.parentsmeeting.module.entity;

import com.evrirex.common.entity.BottomItemEntity;

/**
 * One tab of the home bottom bar as configured by the server (home tab config): its item id,
 * name, page url, icons and size, red point, pag animation, show time window (seconds, 0 = open)
 * and the ids and info of its burys. showPag is set locally once the pag file is downloaded.
 */
public class HomeTabNewEntity {
    private int itemId;
    private String tabName;
    private String tabUrl;
    private String selectedIcon;
    private String unSelectedIcon;
    private int width;
    private int height;
    private int showRed;
    private String redText;
    private int version;
    private String pagUrl;
    private boolean showPag;
    private int isActive;
    private long startTime;
    private long endTime;
    private String showBuryId;
    private String clickBuryId;
    private BottomItemEntity.BuryInfoBean buryInfoDic;

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public String getTabUrl() {
        return tabUrl;
    }

    public void setTabUrl(String tabUrl) {
        this.tabUrl = tabUrl;
    }

    public String getSelectedIcon() {
        return selectedIcon;
    }

    public void setSelectedIcon(String selectedIcon) {
        this.selectedIcon = selectedIcon;
    }

    public String getUnSelectedIcon() {
        return unSelectedIcon;
    }

    public void setUnSelectedIcon(String unSelectedIcon) {
        this.unSelectedIcon = unSelectedIcon;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getShowRed() {
        return showRed;
    }

    public void setShowRed(int showRed) {
        this.showRed = showRed;
    }

    public String getRedText() {
        return redText;
    }

    public void setRedText(String redText) {
        this.redText = redText;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getPagUrl() {
        return pagUrl;
    }

    public void setPagUrl(String pagUrl) {
        this.pagUrl = pagUrl;
    }

    public boolean isShowPag() {
        return showPag;
    }

    public void setShowPag(boolean showPag) {
        this.showPag = showPag;
    }

    public int getIsActive() {
        return isActive;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getShowBuryId() {
        return showBuryId;
    }

    public void setShowBuryId(String showBuryId) {
        this.showBuryId = showBuryId;
    }

    public String getClickBuryId() {
        return clickBuryId;
    }

    public void setClickBuryId(String clickBuryId) {
        this.clickBuryId = clickBuryId;
    }

    public BottomItemEntity.BuryInfoBean getBuryInfoDic() {
        return buryInfoDic;
    }

    public void setBuryInfoDic(BottomItemEntity.BuryInfoBean buryInfoDic) {
        this.buryInfoDic = buryInfoDic;
    }


}
