/*
 * Holds the title bar and status bar settings a page asks for and converts them to and from JSON.
 * parseConfig copies each recognised key from a JSONObject into the fields. The nested Builder
 * produces an object with the same keys, so build()'s result can be passed straight to
 * parseConfig. Flags are stored as ints and read back as booleans, with nonzero meaning true. The
 * two callback names can only change through parseConfig.
 */
package com.evrirex.parentsmeeting.module.browser.provider;

import org.json.JSONException;
import org.json.JSONObject;

public class TitleBarConfig {
    //标题
    private String title = null;
    //标题显示类型
    private int titleType = 0;
    //导航栏类型
    private int navigationBarType = 0;
    //右侧按钮文字显示类型
    private int rightButtonTextType = 0;
    //右侧按钮图标
    private String rightButtonIcon = "";
    //右侧按钮文字
    private String rightButtonText = "";
    //返回按钮类型
    private int leftButtonType = 0;
    //右侧按钮滚动图标
    private String rightButtonIconScroll = "";
    //右侧按钮静态图标
    private int rightButtonOption = -1;
    //是否隐藏右侧按钮
    private int rightButtonHidden = 0;
    //是否全局透明
    private int titleHiddenTransparent = 1;
    //是否隐藏导航栏
    private int hidden = 0;
    //导航栏风格
    private String steepType = "";
    //右上角按钮方法名
    private String rightButtonCallback = "wxAppRightButtonClick";
    //左上角返回按钮方法名
    private String leftButtonCallback = "wxAppLeftButtonClick";
    //状态栏类型
    private int statusBarType = 0;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitleType() {
        return titleType;
    }

    public void setTitleType(int titleType) {
        this.titleType = titleType;
    }

    public int getNavigationBarType() {
        return navigationBarType;
    }

    public void setNavigationBarType(int navigationBarType) {
        this.navigationBarType = navigationBarType;
    }

    public int getStatusBarType() {
        return statusBarType;
    }

    public void setStatusBarType(int statusBarType) {
        this.statusBarType = statusBarType;
    }

    public int getRightButtonTextType() {
        return rightButtonTextType;
    }

    public void setRightButtonTextType(int rightButtonTextType) {
        this.rightButtonTextType = rightButtonTextType;
    }

    public String getRightButtonIcon() {
        return rightButtonIcon;
    }

    public void setRightButtonIcon(String rightButtonIcon) {
        this.rightButtonIcon = rightButtonIcon;
    }

    public String getRightButtonText() {
        return rightButtonText;
    }

    public void setRightButtonText(String rightButtonText) {
        this.rightButtonText = rightButtonText;
    }

    public int getLeftButtonType() {
        return leftButtonType;
    }

    public void setLeftButtonType(int leftButtonType) {
        this.leftButtonType = leftButtonType;
    }

    public String getRightButtonIconScroll() {
        return rightButtonIconScroll;
    }

    public void setRightButtonIconScroll(String rightButtonIconScroll) {
        this.rightButtonIconScroll = rightButtonIconScroll;
    }

    public int getRightButtonOption() {
        return rightButtonOption;
    }

    public void setRightButtonOption(int rightButtonOption) {
        this.rightButtonOption = rightButtonOption;
    }

    public String getSteepType() {
        return steepType;
    }

    public void setSteepType(String steepType) {
        this.steepType = steepType;
    }

    public boolean isRightButtonHidden() {
        // Any nonzero value counts as hidden, 2 as well as 1.
        return rightButtonHidden != 0;
    }

    /**
     * Takes the raw int, while the getter turns it into a boolean.
     */
    public void setRightButtonHidden(int rightButtonHidden) {
        this.rightButtonHidden = rightButtonHidden;
    }

    public boolean isTitleHiddenTransparent() {
        return (titleHiddenTransparent != 0);
    }

    public void setTitleHiddenTransparent(int titleHiddenTransparent) {
        this.titleHiddenTransparent = titleHiddenTransparent;
    }

    public String getRightButtonCallback() {
        return rightButtonCallback;
    }

    public String getLeftButtonCallback() {
        return leftButtonCallback;
    }

    public boolean isHidden() {
        return hidden != 0;
    }

    public void setHidden(int hidden) {
        this.hidden = hidden;
    }

    /**
     * Only keys present in the object are copied, so absent keys keep their earlier values. A null
     * object changes nothing.
     */
    public void parseConfig(JSONObject titleObj) {
        if (titleObj != null) {
            if (titleObj.has("title")) {
                // optString turns a non-string value into its text; for example, 5 becomes "5".
                title = titleObj.optString("title");
            }
            if (titleObj.has("titleType")) {
                // optInt converts numeric strings, so "3" becomes 3. A value it cannot convert
                // gives 0, even though the key is present.
                titleType = titleObj.optInt("titleType");
            }
            if (titleObj.has("navigationBarType")) {
                navigationBarType = titleObj.optInt("navigationBarType");
            }
            if (titleObj.has("rightButtonTextType")) {
                rightButtonTextType = titleObj.optInt("rightButtonTextType");
            }
            if (titleObj.has("rightButtonIcon")) {
                rightButtonIcon = titleObj.optString("rightButtonIcon");
            }
            if (titleObj.has("rightButtonText")) {
                rightButtonText = titleObj.optString("rightButtonText");
            }
            if (titleObj.has("leftButtonType")) {
                leftButtonType = titleObj.optInt("leftButtonType");
            }
            if (titleObj.has("rightButtonIconScroll")) {
                rightButtonIconScroll = titleObj.optString("rightButtonIconScroll");
            }
            if (titleObj.has("rightButtonOption")) {
                // An unconvertible value gives 0 here, not the field's default of -1.
                rightButtonOption = titleObj.optInt("rightButtonOption");
            }
            if (titleObj.has("rightButtonHidden")) {
                rightButtonHidden = titleObj.optInt("rightButtonHidden");
            }
            if (titleObj.has("titleHiddenTransparent")) {
                titleHiddenTransparent = titleObj.optInt("titleHiddenTransparent");
            }
            if (titleObj.has("hidden")) {
                hidden = titleObj.optInt("hidden");
            }
            if (titleObj.has("steepType")) {
                steepType = titleObj.optString("steepType");
            }
            if (titleObj.has("rightButtonCallback")) {
                // These two keys are the only way the callback names change.
                rightButtonCallback = titleObj.optString("rightButtonCallback");
            }
            if (titleObj.has("leftButtonCallback")) {
                leftButtonCallback = titleObj.optString("leftButtonCallback");
            }
            if (titleObj.has("statusBarType")) {
                statusBarType = titleObj.optInt("statusBarType");
            }
        }
    }

    /**
     * Builds the JSONObject that parseConfig reads, with one key per setter. Setters return the
     * builder so calls can chain, and calling a setter again replaces that key's value.
     */
    public static class Builder {
        private JSONObject mJSONObject = new JSONObject();

        /**
         * Writes the "title" key that parseConfig reads into title; the method name differs from
         * the key.
         */
        public Builder setTitleText(String title) {
            try {
                // A JSONException is only printed and the builder is still returned, so a chain
                // never breaks.
                mJSONObject.put("title", title);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        /**
         * 标题显示类型
         */
        public Builder setTitleType(int titleType) {
            try {
                mJSONObject.put("titleType", titleType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        /**
         * 导航栏类型
         */
        public Builder setNavigationBarType(int navigationBarType) {
            try {
                mJSONObject.put("navigationBarType", navigationBarType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        /**
         * 右侧按钮文字显示类型
         */
        public Builder setRightButtonTextType(String rightButtonTextType) {
            try {
                // Stored as a string, while parseConfig reads this key with optInt: "2" becomes 2,
                // and a non-numeric string becomes 0.
                mJSONObject.put("rightButtonTextType", rightButtonTextType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        /**
         * 右侧按钮图标
         */
        public Builder setRightButtonIcon(String rightButtonIcon) {
            try {
                mJSONObject.put("rightButtonIcon", rightButtonIcon);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        /**
         * 右侧按钮文字
         */
        public Builder setRightButtonText(String rightButtonText) {
            try {
                mJSONObject.put("rightButtonText", rightButtonText);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        /**
         * 返回按钮类型
         */
        public Builder setLeftButtonType(int leftButtonType) {
            try {
                mJSONObject.put("leftButtonType", leftButtonType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        /**
         * 右侧按钮滚动图标
         */
        public Builder setRightButtonIconScroll(String rightButtonIconScrolls) {
            try {
                mJSONObject.put("rightButtonIconScroll", rightButtonIconScrolls);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        /**
         * 右侧按钮静态图标
         */
        public Builder setRightButtonOption(int rightButtonOption) {
            try {
                // Once set, this replaces the field's -1 default when parsed.
                mJSONObject.put("rightButtonOption", rightButtonOption);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        /**
         * 是否隐藏右侧按钮
         */
        public Builder setRightButtonHidden(boolean isHiddenRightBtn) {
            try {
                // Booleans are written as 1 or 0 to match the int fields and the nonzero checks in
                // the getters.
                mJSONObject.put("rightButtonHidden", isHiddenRightBtn ? 1 : 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        /**
         * 是否全局透明
         */
        public Builder setTitleHiddenTransparent(boolean titleHiddenTransparent) {
            try {
                // Passing false writes 0. Leaving this unset keeps the field's default of 1.
                mJSONObject.put("titleHiddenTransparent", titleHiddenTransparent ? 1 : 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        /**
         * 是否隐藏导航栏
         */
        public Builder setHidden(boolean isHidden) {
            try {
                // Written as 1 or 0 for the same nonzero check in isHidden.
                mJSONObject.put("hidden", isHidden ? 1 : 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        /**
         * 导航栏风格
         */
        public Builder setSteepType(String steepType) {
            try {
                mJSONObject.put("steepType", steepType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        /**
         * 标题栏右侧按钮点击事件回调方法名称
         */
        public Builder setRightButtonCallback(String rightButtonCallback) {
            try {
                // The name is stored as given and replaces the default wxAppRightButtonClick when
                // parsed.
                mJSONObject.put("rightButtonCallback", rightButtonCallback);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        /**
         * 标题栏左侧按钮点击事件回调方法名称
         */
        public Builder setLeftButtonCallback(String leftButtonCallback) {
            try {
                mJSONObject.put("leftButtonCallback", leftButtonCallback);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        /**
         * 状态栏类型
         */
        public Builder setStatusBarType(int statusBarType) {
            try {
                mJSONObject.put("statusBarType", statusBarType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        public JSONObject build() {
            // Returns the builder's own object, not a copy, so later setter calls on this builder
            // also change an object already returned.
            return mJSONObject;
        }


    }

}
