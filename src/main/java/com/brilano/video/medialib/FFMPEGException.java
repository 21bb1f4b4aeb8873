package com.brilano.video.medialib;

/**
 * A failure reported by the native media library, with its error code.
 */
public class FFMPEGException extends RuntimeException {
    private final int code;

    public FFMPEGException(String message, int code) {
        super(message + " (code " + code + ")");
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
