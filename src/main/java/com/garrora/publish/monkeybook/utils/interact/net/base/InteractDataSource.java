/*
 * Contract for a data source that accumulates updates and can be reset.
 */
package com.garrora.publish.monkeybook.utils.interact.net.base;

public interface InteractDataSource<T> {
    void updateCurrentData(T newData);

    void clearData();

    T getCurrentData();
}
