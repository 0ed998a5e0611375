/*
 * Empty class with no members, so it neither passes nor filters anything.
 */
package cc.dot.rtc.filter;

public class PassthroughFilter {
}
