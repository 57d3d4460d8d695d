package com.jaltatia.applibs.util;

/**
 * A buffer of bytes that the native player hands to TPPlayer.PlayerCallback.onDataRecv.
 */
public class TPByteArrayJNI {
}
