// Small working replacement for xUtils 2.x HttpException: only the members the app and HttpUtils use.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
    private int exceptionCode;

    public HttpException(Throwable cause) {
        super(cause);
    }

    public HttpException(int exceptionCode, String message) {
        super(message);
        this.exceptionCode = exceptionCode;
    }

    /** The HTTP status code, or 0 when no response arrived. */
    public int getExceptionCode() {
        return exceptionCode;
    }
}
