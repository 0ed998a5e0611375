// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), not served by Maven Central.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
