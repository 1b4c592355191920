/*
 * Holds the custom permission names as string constants: one for receivers registered at run time
 * but not exported, and a matching receive and send pair.
 */
package com.alsavik.m3387;

public final class Manifest {
    public static final class permission {
        public static final String DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION = "com.alsavik.m3387.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
        public static final String RECEIVE_PERMISSION = "com.alsavik.m3387.gdt.qq.RECEIVE_PERMISSION";
        public static final String SEND_PERMISSION = "com.alsavik.m3387.gdt.qq.SEND_PERMISSION";
    }
}
