package com.velnotix.ups.sears.responses.segmentE8;

import com.velnotix.ups.sears.AbstractLengthCalculator;

import java.nio.ByteBuffer;

/**
 * A {@link SegmentE8LengthCalculator} is responsible for
 * calculating the length of a {@link ResponseSegmentE8}.
 */
public class SegmentE8LengthCalculator extends AbstractLengthCalculator{

    /**
     * Constructor for length calculator.
     * @param indicator Indicator of this segment.
     * @param buffer ByteBuffer of this segment.
     */
    public SegmentE8LengthCalculator(String indicator, ByteBuffer buffer) {
        super(indicator, buffer);
    }
    
    /**
     * This segment has a fixed size, so its length is a constant and the buffer is neither read
     * nor moved.
     */
    @Override
    public int getLength(){
        return ResponseSegmentE8.LENGTH;
    }  

}
