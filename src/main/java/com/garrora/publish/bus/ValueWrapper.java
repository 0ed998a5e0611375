/*
 * Holds a value and its sequence number in final fields.
 */
package com.garrora.publish.bus;

final class ValueWrapper<T> {
    final int sequence;
    final T value;

    ValueWrapper(T value, int sequence) {
        this.sequence = sequence;
        this.value = value;
    }

}
