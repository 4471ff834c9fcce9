/*
 * Result of the exit prompt: confirming calls onExit and declining calls onCancel.
 */
package com.EldaLio.common;

public interface ExitListener {
    void onExit();

    void onCancel();
}
