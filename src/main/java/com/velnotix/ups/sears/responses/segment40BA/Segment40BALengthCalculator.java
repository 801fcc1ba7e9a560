/*
 * Supplies the fixed length of a 40BA segment, 31 bytes from the field table; the override returns
 * this constant without reading the buffer.
 */
package com.velnotix.ups.sears.responses.segment40BA;

import com.velnotix.ups.sears.AbstractLengthCalculator;

import java.nio.ByteBuffer;

/**
 * Provides the fixed segment length.
 */

public class Segment40BALengthCalculator extends AbstractLengthCalculator {

    public Segment40BALengthCalculator(String indicator, ByteBuffer buffer) {
        super(indicator, buffer);
    }

    @Override
    public int getLength() {
        return ResponseSegment40BA.LENGTH;
    }
}
