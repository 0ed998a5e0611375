package com.evrirex.common.base;

import android.os.Parcelable;

/**
 * 可在组件之间以 Parcel 传递的实体的基类，带一个 id；子类在自己的 writeToParcel / Parcel 构造里读写 id
 */
public abstract class BaseParcelableEntity implements Parcelable {
    protected int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
