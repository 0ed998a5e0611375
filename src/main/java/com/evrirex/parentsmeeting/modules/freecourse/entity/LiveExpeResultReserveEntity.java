/*
 * Declares an empty class with no fields or methods.
 */
package com.evrirex.parentsmeeting.modules.freecourse.entity;

public class LiveExpeResultReserveEntity{
}
