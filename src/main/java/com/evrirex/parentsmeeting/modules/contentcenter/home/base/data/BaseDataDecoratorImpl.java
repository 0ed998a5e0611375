/*
 * Base for chained decorators: it holds a next decorator that callers can set and read, and its
 * default decorate returns its argument unchanged.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.base.data;

public abstract class BaseDataDecoratorImpl<T> implements IDataDecorator<T> {

    IDataDecorator<T> nextParser;

    public void setNextParser(IDataDecorator<T> parser) {
        nextParser = parser;
    }

    public IDataDecorator<T> getNextParser() {
        return nextParser;
    }

    @Override
    public T decorate(T t) throws IllegalArgumentException {
        return t;
    }

}
