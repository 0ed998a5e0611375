/*
 * Describes one button in the bottom tab bar as a plain data holder with no logic beyond field
 * access. It carries the title, its text size and checked/unchecked colours, and the button and
 * icon sizes. Icons can come from asset paths, resource ids, network URLs or an
 * operation-configured URL. It also holds the fragment class name or scheme the tab leads to, a
 * badge, an optional PAG animation and tracking ids. Tracking details sit in the nested
 * BuryInfoBean, which owns a UserInfo. Several int fields default to -1 so that "unset" can be
 * told apart from real values.
 */
package com.evrirex.common.entity;

/**
 * Describe:底层切换按钮基础类
 */
public class BottomItemEntity {

    /**
     * Values for the style field. Because style is a plain int that defaults to 0, a new item is
     * STYLE_ICON_TITLE until changed.
     */
    public final static int STYLE_ICON_TITLE = 0;//图标+文字的样式
    public final static int STYLE_ICON = 1;//单独图标的样式

    /**
     * Values for the type field. It also defaults to 0, so an item is TYPE_LOCAL unless it is
     * marked TYPE_OPERATION.
     */
    public final static int TYPE_LOCAL = 0;//本地固定数据
    public final static int TYPE_OPERATION = 1;//后台配置数据

    /**
     * -1 means no key has been assigned.
     */
    private int key = -1;//每个按钮的唯一标识（只限本地图片）
    private int style;//样式（图标+文字，单纯图标）
    private String title;//按钮文字
    private int width;//按钮宽度
    private int height;//按钮高度
    private int iconSize;//图标大小
    private int titleSize;//字体大小
    private int checkedTitleColor;//选中字体颜色
    private int uncheckedTitleColor;//未选中字体颜色
    private String checkedIconAssertDir;//选中图标地址（本地）
    private String uncheckedIconAssertDir;//未选中图标地址（本地）
    private String clockSectionIconAssertDir;//时钟选中图标地址（本地）
    private String clockUnSectionIconAssertDir;//时钟未选中图标地址（本地）
    /**
     * Both icon resource ids default to -1, so callers can tell an unset id from a set one and
     * fall back to another icon source.
     */
    private int checkedIconResId = -1;//选中图标资源id
    private int uncheckedIconResId = -1;//未选中图标资源id
    private String selectedIcon;//选中图标地址（网络）
    private String unSelectedIcon;//未选中图标地址（网络）
    private String fragmentClass;//展示的Fragment类名
    private boolean showInfinityIcon;//是否显示左上角右箭头图标
    private String infinityIconAssertDir;//左上角右箭头图标地址
    private boolean hideInfinityIconWhenChecked;//选中的时候是否隐藏左上角右箭头

    /**
     * An int rather than a boolean. No values for it are defined in this class.
     */
    private int showRed;//是否显示角标
    private String redText;//红色圆点显示的文字

    /**
     * Typed as Object so any tracking payload can be stored, and callers must cast it. It is
     * separate from buryInfoDic, and setting one does not change the other.
     */
    private Object buryInfo;//BuryInfoBean or Object
    private String showBuryId;//当前tab展示的埋点信息
    private String clickBuryId;//点击tab的埋点信息
    private BuryInfoBean buryInfoDic;//tab的重点信息

    private int type;
    private String scheme;//点击跳转的scheme
    private String operationIconUrl;//后台配置的图标地址
//  视频下课后 灰色tab（永远灰色 )
    private int onlineErrSelected = -1;//选择图标
    private int onlineErrUnSelected = -1;//未选择图标



    /**
     * Starts at -1 rather than 0, so a caller can tell an unset margin from an explicit 0 dp.
     */
    private int iconBottomMarginDp = -1;//图标默认底部边距是0（单位dp）
    private boolean isConfigure;

    //是否展示pag动画
    private boolean isShowPag;
    /**
     * Only meaningful when isShowPag is true. Nothing here checks that the two agree.
     */
    private String pagUrl;//pag动画的url

    /**
     * Stored and returned only; this class never compares or updates it.
     */
    private int version;


    public boolean isConfigure() {
        return isConfigure;
    }

    public void setConfigure(boolean configure) {
        isConfigure = configure;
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

    public BuryInfoBean getBuryInfoDic() {
        return buryInfoDic;
    }

    public void setBuryInfoDic(BuryInfoBean buryInfoDic) {
        this.buryInfoDic = buryInfoDic;
    }

    public boolean isShowPag() {
        return isShowPag;
    }

    public void setShowPag(boolean showPag) {
        isShowPag = showPag;
    }

    public String getPagUrl() {
        return pagUrl;
    }

    public void setPagUrl(String pagUrl) {
        this.pagUrl = pagUrl;
    }

    public int getOnlineErrSelected() {
        return onlineErrSelected;
    }

    public void setOnlineErrSelected(int onlineErrSelected) {
        this.onlineErrSelected = onlineErrSelected;
    }

    public int getOnlineErrUnSelected() {
        return onlineErrUnSelected;
    }

    public void setOnlineErrUnSelected(int onlineErrUnSelected) {
        this.onlineErrUnSelected = onlineErrUnSelected;
    }



    public String getUnSelectedIcon() {
        return unSelectedIcon;
    }

    public void setUnSelectedIcon(String unSelectedIcon) {
        this.unSelectedIcon = unSelectedIcon;
    }

    public String getSelectedIcon() {
        return selectedIcon;
    }

    public void setSelectedIcon(String selectedIcon) {
        this.selectedIcon = selectedIcon;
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

    public int getIconSize() {
        return iconSize;
    }

    public void setIconSize(int iconSize) {
        this.iconSize = iconSize;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCheckedIconAssertDir() {
        return checkedIconAssertDir;
    }

    public void setCheckedIconAssertDir(String checkedIconAssertDir) {
        this.checkedIconAssertDir = checkedIconAssertDir;
    }

    public String getUncheckedIconAssertDir() {
        return uncheckedIconAssertDir;
    }

    public void setUncheckedIconAssertDir(String uncheckedIconAssertDir) {
        this.uncheckedIconAssertDir = uncheckedIconAssertDir;
    }

    public int getCheckedIconResId() {
        return checkedIconResId;
    }

    public void setCheckedIconResId(int checkedIconResId) {
        this.checkedIconResId = checkedIconResId;
    }

    public String getClockSectionIconAssertDir() {
        return clockSectionIconAssertDir;
    }

    public void setClockSectionIconAssertDir(String clockSectionIconAssertDir) {
        this.clockSectionIconAssertDir = clockSectionIconAssertDir;
    }

    public String getClockUnSectionIconAssertDir() {
        return clockUnSectionIconAssertDir;
    }

    public void setClockUnSectionIconAssertDir(String clockUnSectionIconAssertDir) {
        this.clockUnSectionIconAssertDir = clockUnSectionIconAssertDir;
    }

    public int getUncheckedIconResId() {
        return uncheckedIconResId;
    }

    public void setUncheckedIconResId(int uncheckedIconResId) {
        this.uncheckedIconResId = uncheckedIconResId;
    }

    public int getCheckedTitleColor() {
        return checkedTitleColor;
    }

    public void setCheckedTitleColor(int checkedTitleColor) {
        this.checkedTitleColor = checkedTitleColor;
    }

    public int getUncheckedTitleColor() {
        return uncheckedTitleColor;
    }

    public void setUncheckedTitleColor(int uncheckedTitleColor) {
        this.uncheckedTitleColor = uncheckedTitleColor;
    }

    public String getInfinityIconAssertDir() {
        return infinityIconAssertDir;
    }

    public void setInfinityIconAssertDir(String infinityIconAssertDir) {
        this.infinityIconAssertDir = infinityIconAssertDir;
    }

    public boolean isShowInfinityIcon() {
        return showInfinityIcon;
    }

    public void setShowInfinityIcon(boolean showInfinityIcon) {
        this.showInfinityIcon = showInfinityIcon;
    }

    public boolean isHideInfinityIconWhenChecked() {
        return hideInfinityIconWhenChecked;
    }

    public void setHideInfinityIconWhenChecked(boolean hideInfinityIconWhenChecked) {
        this.hideInfinityIconWhenChecked = hideInfinityIconWhenChecked;
    }

    public int getType() {
        return type;
    }

    /**
     * Accepts any int without checking it against TYPE_LOCAL or TYPE_OPERATION.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public String getOperationIconUrl() {
        return operationIconUrl;
    }

    public void setOperationIconUrl(String operationIconUrl) {
        this.operationIconUrl = operationIconUrl;
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public int getStyle() {
        return style;
    }

    /**
     * Accepts any int without checking it against the STYLE_ constants.
     */
    public void setStyle(int style) {
        this.style = style;
    }

    public Object getBuryInfo() {
        return buryInfo;
    }

    public void setBuryInfo(Object buryInfo) {
        this.buryInfo = buryInfo;
    }

    public String getFragmentClass() {
        return fragmentClass;
    }

    public void setFragmentClass(String fragmentClass) {
        this.fragmentClass = fragmentClass;
    }

    public int getIconBottomMarginDp() {
        return iconBottomMarginDp;
    }

    public void setIconBottomMarginDp(int iconBottomMarginDp) {
        this.iconBottomMarginDp = iconBottomMarginDp;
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

    /**
     * Tracking payload attached to a tab through buryInfoDic or buryInfo. tabId, order and
     * isActivate are kept as strings, so numeric or flag values arrive as text.
     */
    public static class BuryInfoBean {
        /**
         * Created eagerly, so getUserInfo returns non-null unless setUserInfo(null) is called.
         */
        private UserInfo userInfo = new UserInfo();
        private String tabId;
        private String order;
        private String isActivate;

        public String getTabId() {
            return tabId;
        }

        public void setTabId(String tabId) {
            this.tabId = tabId;
        }

        public String getOrder() {
            return order;
        }

        public void setOrder(String order) {
            this.order = order;
        }

        public String getIsActivate() {
            return isActivate;
        }

        public void setIsActivate(String isActivate) {
            this.isActivate = isActivate;
        }

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
        }
    }

    /**
     * User details carried inside BuryInfoBean. Both values are strings and are stored as given.
     */
    public static class UserInfo {
        private String gradeId;
        private String userType;

        public String getGradeId() {
            return gradeId;
        }

        public void setGradeId(String gradeId) {
            this.gradeId = gradeId;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }
    }
}
