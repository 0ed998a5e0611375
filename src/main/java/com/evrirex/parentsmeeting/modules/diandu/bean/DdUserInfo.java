/*
 * Empty class with no fields or methods.
 */
package com.evrirex.parentsmeeting.modules.diandu.bean;

public class DdUserInfo {
}
