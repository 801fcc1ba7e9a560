/*
 * Unchecked exception signalling that the ISP could not be reached; getMessage returns the fixed
 * default text whatever message a constructor received, while any given cause is still kept.
 */
package com.velnotix.ups.sears.exception;

public class StoreNotFoundException extends RuntimeException {

    private static final String DEFAULT_MESSAGE = "ISP could not be reached";

    public StoreNotFoundException() {
        super(DEFAULT_MESSAGE);
    }

    public StoreNotFoundException(String message) {
        super(message);
    }

    public StoreNotFoundException(Throwable cause) {
        super(DEFAULT_MESSAGE, cause);
    }

    public StoreNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    @Override
    public String getMessage() {
        return DEFAULT_MESSAGE;
    }
}
