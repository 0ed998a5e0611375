/*
 * Declares no fields or methods; it is an empty class.
 */
package com.jalsaza.log;

public class LogBaseParam {

}
