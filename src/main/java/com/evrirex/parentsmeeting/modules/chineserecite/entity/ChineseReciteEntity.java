package com.evrirex.parentsmeeting.modules.chineserecite.entity;

import java.util.List;

/**
 * 单元列表：每个单元的名称、简介和已背/总篇数
 */
public class ChineseReciteEntity {
    private List<SetinfoBean> setinfo;

    public List<SetinfoBean> getSetinfo() {
        return setinfo;
    }

    public void setSetinfo(List<SetinfoBean> setinfo) {
        this.setinfo = setinfo;
    }

    public static class SetinfoBean {
        private String id;
        private String name;
        private String desc;
        private int read;
        private int total;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getRead() {
            return read;
        }

        public void setRead(int read) {
            this.read = read;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
