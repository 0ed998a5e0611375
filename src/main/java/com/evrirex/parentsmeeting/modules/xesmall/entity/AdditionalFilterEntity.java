package com.evrirex.parentsmeeting.modules.xesmall.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 加购课程列表的筛选项和筛选关系（AdditionalHttpParser 解析）
 */
public class AdditionalFilterEntity implements Serializable {
    private Map<String, List<FilterContent>> list;
    private List<String> names;
    private Map<String, FilterRelation> namesMapping;

    public Map<String, List<FilterContent>> getList() {
        return list;
    }

    public void setList(Map<String, List<FilterContent>> list) {
        this.list = list;
    }

    public List<String> getNames() {
        return names;
    }

    public void setNames(List<String> names) {
        this.names = names;
    }

    public Map<String, FilterRelation> getNamesMapping() {
        return namesMapping;
    }

    public void setNamesMapping(Map<String, FilterRelation> namesMapping) {
        this.namesMapping = namesMapping;
    }

    public static class FilterContent implements Serializable {
        private boolean checked;
        private String id;
        private String name;

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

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

    }

    public static class FilterRelation implements Serializable {
        private String key;
        private String name;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }
}
