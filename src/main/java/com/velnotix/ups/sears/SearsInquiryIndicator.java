/*
 * Contract for types that report their inquiry indicator as a string.
 */
package com.velnotix.ups.sears;

public interface SearsInquiryIndicator {
    public String getIndicator();
}
