/*
 * Unchecked exception for a timeout from the ISP; constructors without a message use the default
 * text, and those taking a cause keep it for the stack trace.
 */
package com.velnotix.ups.sears.exception;

public class StoreTimeoutException extends RuntimeException {

    private static final String DEFAULT_MESSAGE = "Timeout received from ISP";

    public StoreTimeoutException() {
        super(DEFAULT_MESSAGE);
    }

    public StoreTimeoutException(String message) {
        super(message);
    }

    public StoreTimeoutException(Throwable cause) {
        super(DEFAULT_MESSAGE, cause);
    }

    public StoreTimeoutException(String message, Throwable cause) {
        super(message, cause);
    }
}
