package com.jaltatia.applibs.util;

/**
 * Java handle of one of the native player's message queues. The queue itself lives in native code
 * and is freed with the player.
 */
public class TPMessageQueueJNI {
    private long mNativeQueuePointer;

    /**
     * Wraps the handle that one of TPPlayer's getMsgQueue natives gives.
     */
    public TPMessageQueueJNI(long pointer) {
        mNativeQueuePointer = pointer;
    }

    /**
     * The native queue's handle.
     */
    public long getNativePointer() {
        return mNativeQueuePointer;
    }

    /**
     * Takes the next message, waiting at most iTimeoutMs for one.
     *
     * @return the message as {what, argument}, or null when none came in time
     */
    public int[] takeMessage(int iTimeoutMs) {
        return takeMessageNative(iTimeoutMs, mNativeQueuePointer);
    }

    private native int[] takeMessageNative(int iTimeoutMs, long pointer);
}
