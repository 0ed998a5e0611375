/*
 * Empty class that has only a no-argument constructor and holds no state.
 */
package com.evrirex.parentsmeeting.modules.comment.entity;

public class Test {
    public Test() {

    }
}
