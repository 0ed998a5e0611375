/*
 * Declares an empty class in the log package with no members.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.log;

public class Group3v3Log {
}
