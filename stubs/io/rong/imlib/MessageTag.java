/*
 * Stand-in for RongCloud IMLib's MessageTag: names a MessageContent class (its object name, e.g.
 * "RC:TxtMsg") and says how the IM cloud stand-in treats it (stored, counted as unread, or only
 * passed on).
 */
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    /** Passed on to the receiver, not stored. */
    int NONE = 0;
    /** Stored in the conversation. */
    int ISPERSISTED = 1;
    /** Stored and counted as unread at the receiver. */
    int ISCOUNTED = 3;
    /** A status message: passed on, not stored. */
    int STATUS = 16;

    String value();

    int flag() default ISCOUNTED;
}
