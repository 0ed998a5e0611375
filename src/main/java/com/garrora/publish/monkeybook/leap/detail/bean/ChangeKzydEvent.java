/*
 * Event object whose only state is a type string, which stays null until assigned.
 */
package com.garrora.publish.monkeybook.leap.detail.bean;

public class ChangeKzydEvent {
    public String type;

    public ChangeKzydEvent() {

    }
}
