/*
 * Holds a set of business tracking identifiers plus a nested DnfinfoEntity, mapped to and from
 * JSON by Gson through @SerializedName. Besides accessors, it gives value equality over all eight
 * fields, a hash over the same fields, and a toString that prints every field.
 */
package com.evrirex.parentsmeeting.modules.personals.mine.entity;

import com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity.DnfinfoEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class ClickBusinessInfoEntity implements Serializable {
    /**
     * Gson matches JSON keys against these annotation values, not the Java field names. Renaming a
     * field keeps the mapping, but editing a value string changes which JSON key is read and
     * written.
     */
    @SerializedName(value = "addid")
    private String addid;
    /**
     * adslot_id and business_id are snake case in JSON while the fields are camel case. The other
     * keys are written the same as their field names, including the mixed-case traceId.
     */
    @SerializedName(value = "adslot_id")
    private String adslotId;
    @SerializedName(value = "business_id")
    private String businessId;
    /**
     * A nested JSON object read into a DnfinfoEntity. This entity's equals and hashCode rely on
     * that class's own equals and hashCode.
     */
    @SerializedName(value = "dnfinfo")
    private DnfinfoEntity dnfinfo;
    @SerializedName(value = "materialid")
    private String materialid;
    @SerializedName(value = "order")
    private String order;
    @SerializedName(value = "traceId")
    private String traceId;
    @SerializedName(value = "type")
    private String type;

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
     * Fields are compared in declaration order with Objects.equals, returning false at the first
     * mismatch. Null matches null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof ClickBusinessInfoEntity)) {
            return false;
        }

        ClickBusinessInfoEntity that = (ClickBusinessInfoEntity) o;

        if (!Objects.equals(getAddid(), that.getAddid())) {
            return false;
        }
        if (!Objects.equals(getAdslotId(), that.getAdslotId())) {
            return false;
        }
        if (!Objects.equals(getBusinessId(), that.getBusinessId())) {
            return false;
        }
        if (!Objects.equals(getDnfinfo(), that.getDnfinfo())) {
            return false;
        }
        if (!Objects.equals(getMaterialid(), that.getMaterialid())) {
            return false;
        }
        if (!Objects.equals(getOrder(), that.getOrder())) {
            return false;
        }
        if (!Objects.equals(getTraceId(), that.getTraceId())) {
            return false;
        }
        return Objects.equals(getType(), that.getType());
    }

    @Override
    public int hashCode() {
        // Uses the same eight values equals compares, so the equals and hashCode contract holds.
        return Objects.hash(getAddid(), getAdslotId(), getBusinessId(), getDnfinfo(),
                getMaterialid(), getOrder(), getTraceId(), getType());
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null string prints as 'null'. dnfinfo
        // is appended without quotes through its own toString, or as null.
        return "ClickBusinessInfoEntity{" +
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
