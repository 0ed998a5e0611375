package com.evrirex.parentsmeeting.modules.contentcenter.home.base.data;

/**
 * Reworks parsed data (adds, merges or drops entries) and returns the result, which goes on to
 * the next decorator.
 */
public interface IDataDecorator<T> {
    T decorate(T t) throws IllegalArgumentException;
}
