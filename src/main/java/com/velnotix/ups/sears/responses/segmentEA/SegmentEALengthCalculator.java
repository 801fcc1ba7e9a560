package com.velnotix.ups.sears.responses.segmentEA;

import com.velnotix.ups.sears.AbstractLengthCalculator;

import java.nio.ByteBuffer;

/**
 * A {@link SegmentEALengthCalculator} is responsible for
 * calculating the length of a {@link ResponseSegmentEA}.
 */
public class SegmentEALengthCalculator extends AbstractLengthCalculator{

    /**
     * Constructor for length calculator.
     * @param indicator Indicator of this segment.
     * @param buffer ByteBuffer of this segment.
     */
    public SegmentEALengthCalculator(String indicator, ByteBuffer buffer) {
        super(indicator, buffer);
    }
    
    
    
    /**
     * The segment runs to the end of the buffer: e.g. position 40 and capacity 64 give 24. The
     * position is left unchanged.
     */
    @Override
    protected void parseLength(){
        int startingPosition = this.buffer.position();
        length = this.buffer.capacity() - startingPosition;        
        System.out.println("Parse EA  currentPOS: "+startingPosition+"  length: "+length);   
    }
    

}
