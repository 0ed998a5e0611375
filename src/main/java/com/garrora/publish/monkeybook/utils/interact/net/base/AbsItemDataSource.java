/*
 * Shared state for the interaction data sources: a type code, an extra string, and current, shown
 * and last values; subclasses define how updates and clears change them.
 */
package com.garrora.publish.monkeybook.utils.interact.net.base;

public abstract class AbsItemDataSource<T> implements InteractDataSource<T> {
    public String type;
    public String extra;

    public T currentData;
    public T showData;
    public T lastData;

    @Override
    public T getCurrentData() {
        return this.currentData;
    }

    public T getShowData() {
        return showData;
    }

    public void setShowData(T showData) {
        this.showData = showData;
    }

    public T getLastData() {
        return lastData;
    }

    public void setLastData(T lastData) {
        this.lastData = lastData;
    }


}
