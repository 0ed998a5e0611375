/*
 * Holds one document-library record, mapped to the datum_entity table through the xUtils Table
 * annotation, plus an in-memory tree of parent and child records. Most members are plain
 * accessors. The only logic is a child list created on first use and a creation-time getter that
 * drops seconds with the help of a private substring counter. setParent and setChilds are
 * independent of each other, so callers link both directions of the tree themselves.
 */
package com.evrirex.common.entity;

import android.text.TextUtils;

import com.evrirex.common.base.BaseEntity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.db.annotation.Table;

@Table(name = "datum_entity")
public class DatumEntity extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 子节点
     */
    private List<DatumEntity> childs;
    /**
     * 父节点
     */
    private DatumEntity parent;

    private String datumId;
    /**
     * 文件类型，见 {@link DatumType}
     */
    private int datumType;
    /**
     * 文件名
     */
    private String datumTitle;
    /**
     * 文件大小
     */
    private String datumSize;
    /**
     * 文件地址
     */
    private String datumPath;

    private String datumStatus;

    private int datumIsCollect;

    private int datumIsTop;

    private String remark;

    private int isFolder;


    public int getIsFolder() {
        return isFolder;
    }

    public void setIsFolder(int isFolder) {
        this.isFolder = isFolder;
    }

    /**
     * Creates and stores an empty list on the first call, so this never returns null and items
     * added to the returned list stay on this record; setChilds(null) brings back that lazy state.
     */
    public List<DatumEntity> getChilds() {
        if(childs == null){
            childs = new ArrayList<>();
        }
        return childs;
    }

    public void setChilds(List<DatumEntity> childs) {
        this.childs = childs;
    }

    public DatumEntity getParent() {
        return parent;
    }

    public void setParent(DatumEntity parent) {
        this.parent = parent;
    }


    /**
     * Values meant for datumType; they are plain int constants, so nothing here rejects a number
     * outside 1 to 4.
     */
    public interface DatumType {
        //文件
        int DATUM_FILE_TYPE = 1;
        //链接
        int DATUM_LINK_TYPE = 2;
        //资料管理 - 文件夹
        int DATUM_MATERIAL_FOLDER = 3;
        //资料管理 - 文件/链接
        int DATUM_MATERIAL = 4;
    }



    /**
     * 资料管理用到
     */
    private String datumSpaceId;//课程ID
    private String datumStuId;//学生ID
    private String datumStuName;//学生名字
    private String datumCreateTime;//创建时间
    private String datumTime;//修改时间
    private String datumNickname;//资料创建人


    public String getDatumId() {
        return datumId;
    }

    public void setDatumId(String datumId) {
        this.datumId = datumId;
    }

    public int getDatumType() {
        return datumType;
    }

    public void setDatumType(int datumType) {
        this.datumType = datumType;
    }

    public String getDatumTitle() {
        return datumTitle;
    }

    public void setDatumTitle(String datumTitle) {
        this.datumTitle = datumTitle;
    }

    public String getDatumSize() {
        return datumSize;
    }

    public void setDatumSize(String datumSize) {
        this.datumSize = datumSize;
    }

    public String getDatumPath() {
        return datumPath;
    }

    public void setDatumPath(String datumPath) {
        this.datumPath = datumPath;
    }

    public String getDatumStatus() {
        return datumStatus;
    }

    public void setDatumStatus(String datumStatus) {
        this.datumStatus = datumStatus;
    }


    public int getDatumIsTop() {
        return datumIsTop;
    }

    public void setDatumIsTop(int datumIsTop) {
        this.datumIsTop = datumIsTop;
    }

    /**
     * Counts non-overlapping occurrences of s in str by resuming the search just past each match:
     * ':' in 'a:b:c' gives 2, and '::' in ':::' gives 1. Returns 0 when either string is null or
     * empty; the empty check on s also matters because indexOf of an empty string never advances,
     * which would loop forever.
     */
    private int count(String str, String s) {
        if(TextUtils.isEmpty(str)||TextUtils.isEmpty(s)){
            return 0;
        }
        int count = 0;
        int fromindex = 0;
        while ((fromindex = str.indexOf(s, fromindex)) != -1) {
            fromindex += s.length();//跳过已匹配部分，不重叠计数
            count++;
        }
        return count;
    }

    /**
     * The trimmed value is written back to the field, so seconds are cut only once: 'a:b:c'
     * becomes 'a:b', and later calls see a single colon and return it as it is. A null value, or
     * one with any colon count other than two, is returned unchanged.
     */
    public String getDatumCreateTime() {
        // 含时分秒时去掉秒
        if(count(datumCreateTime,":")==2){
            datumCreateTime = datumCreateTime.substring(0,datumCreateTime.lastIndexOf(":"));
        }
        return datumCreateTime;
    }

    public void setDatumCreateTime(String datumCreateTime) {
        this.datumCreateTime = datumCreateTime;
    }

    public String getDatumTime() {
        return datumTime;
    }

    public void setDatumTime(String datumTime) {
        this.datumTime = datumTime;
    }
    public String getDatumNickname() {
        return datumNickname;
    }

    public void setDatumNickname(String datumNickname) {
        this.datumNickname = datumNickname;
    }

    public int getDatumIsCollect() {
        return datumIsCollect;
    }

    public void setDatumIsCollect(int datumIsCollect) {
        this.datumIsCollect = datumIsCollect;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
