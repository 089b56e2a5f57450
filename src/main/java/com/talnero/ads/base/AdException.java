package com.talnero.ads.base;

/**
 * An ad load or show failure with its code (1001 no fill, 1003 no layer config, 1005 SDK not
 * initialized, 9003 no loader for the ad space, 9013-9016 no usable ad...).
 */
public class AdException extends Exception {
    private final int code;

    public AdException(int code) {
        // With only a code, the message repeats it: code 1001 gives the message "code = 1001".
        this(code, "code = " + code);
    }

    public AdException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        // For example, AdException(1001) prints as "AdException{code=1001, code = 1001}".
        return "AdException{code=" + code + ", " + getMessage() + "}";
    }
}
