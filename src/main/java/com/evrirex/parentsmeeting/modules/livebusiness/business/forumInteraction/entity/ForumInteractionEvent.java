package com.evrirex.parentsmeeting.modules.livebusiness.business.forumInteraction.entity;

/**
 * EventBus event from the chat pages to the forum interaction: key 1 carries a Boolean (whether
 * the chat area is open), key 2 a String (the student's own message).
 */
public class ForumInteractionEvent<T> {
    private int key;
    private T value;

    public ForumInteractionEvent(int key, T value) {
        this.key = key;
        this.value = value;
    }

    public int getKey() {
        return key;
    }

    public T getValue() {
        return value;
    }
}
