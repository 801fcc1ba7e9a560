package com.velnotix.ups.sears.responses.segmentE9;

import com.velnotix.ups.sears.AbstractLengthCalculator;

import java.nio.ByteBuffer;

/**
 * A {@link SegmentE9LengthCalculator} is responsible for
 * calculating the length of a {@link ResponseSegmentE9}.
 */
public class SegmentE9LengthCalculator extends AbstractLengthCalculator{

    /**
     * Constructor for length calculator.
     * @param indicator Indicator of this segment.
     * @param buffer ByteBuffer of this segment.
     */
    public SegmentE9LengthCalculator(String indicator, ByteBuffer buffer) {
        super(indicator, buffer);
    }
    
    /**
     * Always 13 bytes, taken from ResponseSegmentE9.LENGTH, without reading the buffer or moving
     * its position.
     */
    @Override
    public int getLength(){
        return ResponseSegmentE9.LENGTH;
    }  

}
