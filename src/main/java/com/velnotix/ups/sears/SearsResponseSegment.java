/*
 * Contract for a response segment that reports its indicator string.
 */
package com.velnotix.ups.sears;

public interface SearsResponseSegment {
    
    public String getIndicator();
}
