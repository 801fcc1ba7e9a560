package com.velnotix.ups.sears.responses.segment58B1;

import com.velnotix.ups.sears.AbstractLengthCalculator;

import java.nio.ByteBuffer;

/**
 * Represents a segment 58B1 UPS response length calculator and provides a
 * method to get the response segment length.
 */
public class Segment58B1LengthCalculator extends AbstractLengthCalculator {

    /**
     * Segment length calculator for segment 58B1 UPS Response.
     * 
     * @param indicator
     *            Two-byte indicator for segment 58B1.
     * @param buffer
     *            Segment 58B1 byte buffer.
     */
    public Segment58B1LengthCalculator(String indicator, ByteBuffer buffer) {
        super(indicator, buffer);
    }

    /**
     * 58B1 has a fixed size: 8 header bytes plus the 182-byte description, which is 190.
     */
    @Override
    public int getLength() {
        return ResponseSegment58B1.LENGTH;
    }

}
