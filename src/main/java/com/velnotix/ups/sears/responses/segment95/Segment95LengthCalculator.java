/*
 * Reports the fixed segment size of 910 bytes from ResponseSegment95.LENGTH, without reading the
 * indicator or buffer it passes to its superclass.
 */
package com.velnotix.ups.sears.responses.segment95;

import com.velnotix.ups.sears.AbstractLengthCalculator;

import java.nio.ByteBuffer;

public class Segment95LengthCalculator extends AbstractLengthCalculator {

    public Segment95LengthCalculator(String indicatorString, ByteBuffer buffer) {
        super(indicatorString, buffer);
    }

    @Override
    public int getLength() {
        return ResponseSegment95.LENGTH;
    }

}
