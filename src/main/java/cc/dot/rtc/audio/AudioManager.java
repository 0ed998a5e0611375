/*
 * Empty class with no fields or methods, so it holds no audio state.
 */
package cc.dot.rtc.audio;

public class AudioManager {
}
