/*
 * Describes one delivered advert for show reporting: the placement, business, material, order and
 * trace identifiers, the advert type and a nested DnfinfoEntity. Gson fills it from JSON using the
 * @SerializedName keys. The class is Serializable, and its equality, hashing and toString all
 * cover the same eight fields.
 */
package com.evrirex.parentsmeeting.modules.personals.mine.entity;

import com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity.DnfinfoEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class ShowBusinessInfoEntity implements Serializable {
    /**
     * Gson reads and writes each field under the key in its annotation, not the Java name.
     * Renaming a Java field leaves the JSON format unchanged, while editing an annotation value
     * changes which key is parsed.
     */
    @SerializedName("addid")
    private String addid;//广告编号id(也可想象成订单id)，uuid,广告投放的唯一标识
    /**
     * The snake-case JSON key adslot_id maps to camel-case adslotId, and business_id below follows
     * the same pattern.
     */
    @SerializedName("adslot_id")
    private String adslotId;//	广告位id
    @SerializedName("business_id")
    private String businessId;//	业务id，网校平台分配给不同客户端媒体
    @SerializedName("dnfinfo")
    private DnfinfoEntity dnfinfo;
    @SerializedName("materialid")
    private String materialid;//素材ID
    /**
     * Kept as a String, so equals compares the order textually rather than numerically.
     */
    @SerializedName("order")
    private String order;//请求广告顺序内调顺序
    @SerializedName("traceId")
    private String traceId;//跟踪id
    @SerializedName("type")
    private String type;//广告类型

    public String getAddid() {
        return addid;
    }

    public void setAddid(String addid) {
        this.addid = addid;
    }

    public String getAdslotId() {
        return adslotId;
    }

    public void setAdslotId(String adslotId) {
        this.adslotId = adslotId;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public DnfinfoEntity getDnfinfo() {
        return dnfinfo;
    }

    public void setDnfinfo(DnfinfoEntity dnfinfo) {
        this.dnfinfo = dnfinfo;
    }

    public String getMaterialid() {
        return materialid;
    }

    public void setMaterialid(String materialid) {
        this.materialid = materialid;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Value equality over all eight fields through Objects.equals, so a null field matches only
     * null. dnfinfo is compared through DnfinfoEntity.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ShowBusinessInfoEntity)) return false;
        ShowBusinessInfoEntity that = (ShowBusinessInfoEntity) o;
        return Objects.equals(getAddid(), that.getAddid()) &&
                Objects.equals(getAdslotId(), that.getAdslotId()) &&
                Objects.equals(getBusinessId(), that.getBusinessId()) &&
                Objects.equals(getDnfinfo(), that.getDnfinfo()) &&
                Objects.equals(getMaterialid(), that.getMaterialid()) &&
                Objects.equals(getOrder(), that.getOrder()) &&
                Objects.equals(getTraceId(), that.getTraceId()) &&
                Objects.equals(getType(), that.getType());
    }

    /**
     * Hashes the same eight fields that equals uses, which keeps the two consistent.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getAddid(), getAdslotId(), getBusinessId(), getDnfinfo(), getMaterialid(), getOrder(),
                getTraceId(), getType());
    }

    /**
     * Renders every field for logging. String fields are wrapped in quotes, and a null one prints
     * as null inside them; dnfinfo prints through its own toString.
     */
    @Override
    public String toString() {
        return "ShowBusinessInfoEntity{" +
                "addid='" + addid + '\'' +
                ", adslotId='" + adslotId + '\'' +
                ", businessId='" + businessId + '\'' +
                ", dnfinfo=" + dnfinfo +
                ", materialid='" + materialid + '\'' +
                ", order='" + order + '\'' +
                ", traceId='" + traceId + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
