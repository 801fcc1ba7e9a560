package com.velnotix.ups.sears.responses.segment60B1;

import com.velnotix.ups.sears.AbstractLengthCalculator;

import java.nio.ByteBuffer;

/**
 * Represents a segment 60B1 UPS response length calculator and provides a
 * method to get the response segment length.
 */
public class Segment60B1LengthCalculator extends AbstractLengthCalculator {

    /**
     * Segment length calculator for segment 60B1 UPS Response.
     * 
     * @param indicator
     *            Two-byte indicator for segment 60B1.
     * @param buffer
     *            Segment 60B1 byte buffer.
     */
    public Segment60B1LengthCalculator(String indicator, ByteBuffer buffer) {
        super(indicator, buffer);
    }

    /**
     * Reads the number of receipt promo description lines from the buffer,
     * without moving its position, and sets the segment length to the fixed
     * part plus the variable array of lines.
     */
    @Override
    protected void parseLength() {
        // Field offsets are relative to the segment start at the buffer's current position. That
        // position is restored below so the caller still reads the segment from its start.
        int currentPosition = buffer.position();
        int startPosition = ResponseSegment60B1.Segment60B1Field.NUM_RECEIPT_PROMO_DESC_LINES.getStartPosition();
        int bufferLength = ResponseSegment60B1.Segment60B1Field.NUM_RECEIPT_PROMO_DESC_LINES.getLength();
        buffer.position(currentPosition + startPosition);
        byte dest[] = new byte[bufferLength];
        buffer.get(dest);
        buffer.position(currentPosition);
        // Uses the platform default charset. The field is a single ASCII digit.
        String numLinesString = new String(dest);
        // A non-digit byte throws NumberFormatException here.
        int numlines = Integer.parseInt(numLinesString);
        // Add lengths of fixed fields and variable fields
        int startPositionArrayLines = ResponseSegment60B1.Segment60B1Field.RECEIPT_PROMO_DESC_LINES.getStartPosition();
        int bufferlengthArrayLines = ResponseSegment60B1.Segment60B1Field.RECEIPT_PROMO_DESC_LINES.getLength();
        // For example, 2 lines give 40 * 2 = 80, so the length is 109 + 80 = 189.
        int totalsize = bufferlengthArrayLines * numlines;
        this.length = startPositionArrayLines + totalsize;

    }

}
