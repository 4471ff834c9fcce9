/*
 * Single-method interface; what cancel() stops is up to each implementer.
 */
package com.EldaLio.c.c.subscriber;

public interface Cancellable {
    void cancel();
}
