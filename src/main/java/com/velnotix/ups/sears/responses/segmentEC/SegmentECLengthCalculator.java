/*
 * Gives the byte length of an EC segment, which is always the fixed ResponseSegmentEC.LENGTH of
 * 20, whatever the indicator or buffer.
 */
package com.velnotix.ups.sears.responses.segmentEC;

import com.velnotix.ups.sears.AbstractLengthCalculator;

import java.nio.ByteBuffer;

/**
 * To calculate length of segment
 */
public class SegmentECLengthCalculator extends AbstractLengthCalculator {

    public SegmentECLengthCalculator( String indicator, ByteBuffer buffer ) {

        super( indicator, buffer );
    }

    @Override
    public int getLength() {

        return ResponseSegmentEC.LENGTH;
    }

}
