package com.evrirex.common.event;

/**
 * Posted by XesBaseActivity when the back key goes down. Carries no data: the event type alone
 * is the message.
 */
public class ParseBackEvent {
}
