package com.evrirex.parentsmeeting.modules.xesmall.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the order list (all, to pay, paid...): its name and type, the orders loaded so far,
 * the total and the next page to load, the year filters and the header images.
 */
public class OrderTypeEntity {

    private String name;
    private int type;
    private int total;
    private int nextPage;
    private String header3X;
    private String headerX3X;
    private List<SwitchYearEntity> orderListFilter;
    private ArrayList<OrderEntity> orderEntitys = new ArrayList<>();

    public OrderTypeEntity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getNextPage() {
        return nextPage;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }

    public String getHeader3X() {
        return header3X;
    }

    public void setHeader3X(String header3X) {
        this.header3X = header3X;
    }

    public void setHeaderX3X(String headerX3X) {
        this.headerX3X = headerX3X;
    }

    public List<SwitchYearEntity> getOrderListFilter() {
        return orderListFilter;
    }

    public void setOrderListFilter(List<SwitchYearEntity> orderListFilter) {
        this.orderListFilter = orderListFilter;
    }

    public ArrayList<OrderEntity> getOrderEntitys() {
        return orderEntitys;
    }
}
