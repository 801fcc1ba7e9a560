/*
 * Computes the length of a variable-size 2AB7 response segment. It reads the entry count at a
 * fixed offset from the buffer's current position, multiplies it by a fixed per-entry size and
 * adds a base size.
 */
package com.velnotix.ups.sears.responses.segment2AB7;

import com.velnotix.ups.sears.AbstractLengthCalculator;

import java.nio.ByteBuffer;

/**
 * Calculate the segment length from the number of include/exclude entries.
 */

public class Segment2AB7LengthCalculator extends AbstractLengthCalculator {

    private final int BASE_LENGTH = 109;
    private final int INC_EXCL_LENGTH = 19;

    public Segment2AB7LengthCalculator(String indicator, ByteBuffer buffer) {
        super(indicator, buffer);
    }

    @Override
    protected void parseLength() {
        int currentPosition = buffer.position();
        int startPosition = ResponseSegment2AB7.Segment2AB7Field.NO_INC_EXCL.getStartPosition();
        int bufferLength = ResponseSegment2AB7.Segment2AB7Field.NO_INC_EXCL.getLength();
        // Moves to the count field by offsetting from wherever the segment starts.
        buffer.position(currentPosition + startPosition);

        byte[] fieldBytes = new byte[bufferLength];
        buffer.get(fieldBytes);
        // Restores the position so that reading the count leaves the buffer where the caller had
        // it.
        buffer.position(currentPosition);
        String text = new String(fieldBytes);
        int nbrIncExcl = Integer.parseInt(text);

        // A count of 2 gives 109 + 19 * 2 = 147; count text that is not a number makes parseInt
        // throw NumberFormatException.
        length = BASE_LENGTH + (INC_EXCL_LENGTH * nbrIncExcl);
    }

}
