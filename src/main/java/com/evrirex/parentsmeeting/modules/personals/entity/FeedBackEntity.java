/*
 * Builds a two-level tree of feedback choices. A top-level entry whose type is 401 to 406 fills
 * its child list with a fixed set of coded, labelled options when it is constructed or when its
 * type changes. Children carry codes from 1 to 28, which match no group code, so they get no
 * children of their own. selectType is copied into each child when the child is created, and
 * isSelect compares that copy with the entry's own type.
 */
package com.evrirex.parentsmeeting.modules.personals.entity;

import java.util.ArrayList;
import java.util.List;

public class FeedBackEntity {
    private int type;//类型
    private String text;
    private int selectType;//选择的类型
    private boolean isSelect;
    /**
     * The list is owned by this entry, and the getter returns it directly, so changes a caller
     * makes are seen here.
     */
    private List<FeedBackEntity> lstChildFeedBack = new ArrayList<>();

    /**
     * The constructor fills the children at once. The recursion through the setChild methods stops
     * after one level because no child code falls in 401 to 406.
     */
    public FeedBackEntity(int type, String text, int selectType) {
        this.type = type;
        this.text = text;
        this.selectType = selectType;

        setLstChildFeedBack();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
        // The clear is needed because the setChild methods only append. Without it, changing the
        // type would leave the old group's options mixed in with the new ones.
        lstChildFeedBack.clear();
        setLstChildFeedBack();
    }

    public int getSelectType() {
        return selectType;
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * This is derived from the two codes. For example, selectType 12 with type 12 gives true, and
     * selectType 12 with type 13 gives false. Children keep the selectType they were built with,
     * so a later setSelectType on the parent does not reach them.
     */
    public boolean isSelect() {
        return selectType == type;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Any type outside 401 to 406 leaves the list empty. The method appends without clearing, so
     * calling it directly on a filled list duplicates every option.
     */
    public void setLstChildFeedBack() {
        if (type == 401) {
            setChild401();
        } else if (type == 402) {
            setChild402();
        } else if (type == 403) {
            setChild403();
        } else if (type == 404) {
            setChild404();
        } else if (type == 405) {
            setChild405();
        } else if (type == 406) {
            setChild406();
        }
    }

    public List<FeedBackEntity> getLstChildFeedBack() {
        return lstChildFeedBack;
    }

    /**
     * Codes are not contiguous by group: 401 holds 1 to 5, while 403 holds 6 to 8 and 406 holds 21
     * to 24.
     */
    public void setChild401() {
        lstChildFeedBack.add(new FeedBackEntity(1, "直播卡顿", selectType));
        lstChildFeedBack.add(new FeedBackEntity(2, "全身直播", selectType));
        lstChildFeedBack.add(new FeedBackEntity(3, "学习、测验报告", selectType));
        lstChildFeedBack.add(new FeedBackEntity(4, "场次", selectType));
        lstChildFeedBack.add(new FeedBackEntity(5, "课前测", selectType));
    }

    public void setChild402() {
        lstChildFeedBack.add(new FeedBackEntity(9, "投票互动、红包、表扬", selectType));
        lstChildFeedBack.add(new FeedBackEntity(10, "战队PK", selectType));
        lstChildFeedBack.add(new FeedBackEntity(11, "聊天相关功能", selectType));
        lstChildFeedBack.add(new FeedBackEntity(12, "互动题", selectType));
        lstChildFeedBack.add(new FeedBackEntity(13, "接麦功能", selectType));
        lstChildFeedBack.add(new FeedBackEntity(14, "超时空对话", selectType));
    }

    public void setChild403() {
        lstChildFeedBack.add(new FeedBackEntity(6, "回放卡顿", selectType));
        lstChildFeedBack.add(new FeedBackEntity(7, "回放未生成", selectType));
        lstChildFeedBack.add(new FeedBackEntity(8, "回放课程不全", selectType));
    }

    public void setChild404() {
        lstChildFeedBack.add(new FeedBackEntity(18, "退课", selectType));
        lstChildFeedBack.add(new FeedBackEntity(19, "调课", selectType));
        lstChildFeedBack.add(new FeedBackEntity(20, "退费", selectType));
    }

    public void setChild405() {
        lstChildFeedBack.add(new FeedBackEntity(25, "个人资料修改", selectType));
        lstChildFeedBack.add(new FeedBackEntity(26, "电子讲义申请", selectType));
        lstChildFeedBack.add(new FeedBackEntity(27, "讲义邮寄错误", selectType));
        lstChildFeedBack.add(new FeedBackEntity(28, "讲义其他问题", selectType));
    }

    public void setChild406() {
        lstChildFeedBack.add(new FeedBackEntity(21, "联系辅导老师", selectType));
        lstChildFeedBack.add(new FeedBackEntity(22, "表扬主讲老师", selectType));
        lstChildFeedBack.add(new FeedBackEntity(23, "表扬辅导老师", selectType));
        lstChildFeedBack.add(new FeedBackEntity(24, "其他建议", selectType));
    }
}
