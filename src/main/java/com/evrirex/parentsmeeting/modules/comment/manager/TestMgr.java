/*
 * Empty class with no fields, methods or behavior.
 */
package com.evrirex.parentsmeeting.modules.comment.manager;

public class TestMgr {
}
