/*
 * Reports a video or image item of the given type.
 */
package com.garrora.publish.monkeybook.utils.interact.net.biz;

public interface IFileReport<T> {
    public void reportVideo(T newData);
    public void reportImage(T newData);
}
