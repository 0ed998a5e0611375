/*
 * Groups a name, a path and a log given as an object or a string, visible only within its package.
 */
package com.jalsaza.logan;

public class FlushAction {
    String name;
    String path;
    Object logObject;
    String log;
}
