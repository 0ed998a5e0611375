/*
 * Abstract Parcelable base for the order-result content blocks, holding a view type and a template
 * id. Subclasses such as ContentWebEntity call super.writeToParcel and super(in) before their own
 * fields, so these two ints always lead their parcels.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.content;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class BaseContentEntity implements Parcelable {

    protected int viewType;

    protected int templateId;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getTemplateId() {
        return templateId;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public BaseContentEntity() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.viewType);
        dest.writeInt(this.templateId);
    }

    /**
     * Reads viewType then templateId, the order writeToParcel wrote them; swapping either side
     * would silently exchange the two values.
     */
    protected BaseContentEntity(Parcel in) {
        this.viewType = in.readInt();
        this.templateId = in.readInt();
    }
}
