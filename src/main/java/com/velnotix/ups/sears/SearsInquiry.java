/*
 * Contract for inquiries that serialize themselves into the raw bytes of a request body.
 */
package com.velnotix.ups.sears;

public interface SearsInquiry {
    public byte[] getAsByteArray();
}
