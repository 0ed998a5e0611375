package com.evrirex.parentsmeeting.modules.personals.entity;

import com.evrirex.parentsmeeting.modules.personals.activity.mine2.data.IMine2Data;

/**
 * 我的成就：等级（-1 不展示）与成就页地址
 */
public class MyAchieveEntity implements IMine2Data {
    private int level = -1;
    private String url;

    public int getLevel() {
        return level;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public boolean equal(Object newData) {
        return newData instanceof MyAchieveEntity && ((MyAchieveEntity) newData).level == level
                && android.text.TextUtils.equals(url, ((MyAchieveEntity) newData).url);
    }
}
