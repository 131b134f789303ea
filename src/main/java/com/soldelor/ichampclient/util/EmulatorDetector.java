package com.soldelor.ichampclient.util;

import java.io.File;

/**
 * Looks for the files that only the QEMU-based emulator images carry.
 */
public class EmulatorDetector {

    private static final String[] QEMU_FILES = {"/dev/socket/qemud", "/dev/qemu_pipe",
            "/system/lib/libc_malloc_debug_qemu.so", "/sys/qemu_trace", "/system/bin/qemu-props"};

    public static boolean isEmulator() {
        for (String path : QEMU_FILES) {
            // One file present is enough.
            if (new File(path).exists()) return true;
        }
        return false;
    }
}
