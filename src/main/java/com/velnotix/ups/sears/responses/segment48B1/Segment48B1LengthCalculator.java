package com.velnotix.ups.sears.responses.segment48B1;

import com.velnotix.ups.sears.AbstractLengthCalculator;

import java.nio.ByteBuffer;

/**
 * Represents a segment 48B1 UPS response length calculator and provides a
 * method to get the response segment length.
 */
public class Segment48B1LengthCalculator extends AbstractLengthCalculator {

    /**
     * Length calculator for segment 48B1 UPS Response.
     * 
     * @param indicator
     *            Two-byte indicator for segment 48B1.
     * @param buffer
     *            Segment 48B1 byte buffer.
     */
    public Segment48B1LengthCalculator(String indicator, ByteBuffer buffer) {
        super(indicator, buffer);

    }

    /**
     * 48B1 has a fixed size, so this returns the constant 36 and reads nothing from the buffer.
     */
    @Override
    public int getLength() {
        return ResponseSegment48B1.LENGTH;
    }

}
