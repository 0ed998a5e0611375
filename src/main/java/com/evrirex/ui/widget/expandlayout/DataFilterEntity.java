package com.evrirex.ui.widget.expandlayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 筛选项，可带下一级筛选项列表
 */
public class DataFilterEntity implements DataFilterImpl, Serializable {

    private String title;
    private String value;
    private boolean select;
    private final List<DataFilterImpl> lstFilterEntity = new ArrayList<>();

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * 下一级筛选项，可直接往里添加
     */
    public List<DataFilterImpl> getLstFilterEntity() {
        return lstFilterEntity;
    }
}
