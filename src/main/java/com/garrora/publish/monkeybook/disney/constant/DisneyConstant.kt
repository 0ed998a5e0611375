/*
 * Declares an empty singleton object with no members.
 */
package com.garrora.publish.monkeybook.disney.constant

object DisneyConstant {


}
