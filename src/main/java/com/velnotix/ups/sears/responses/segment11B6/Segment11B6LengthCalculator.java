package com.velnotix.ups.sears.responses.segment11B6;

import com.velnotix.ups.sears.AbstractLengthCalculator;

import java.nio.ByteBuffer;

/**
 * Calculates the length of Segment 11-B6, the delivery fee offers segment,
 * from the offer count contained in the segment.
 *
 */
public class Segment11B6LengthCalculator extends AbstractLengthCalculator {

    /**
     * Constructor for Segment 11-B6. The fixed part of the segment is two bytes for the
     * indicator (11B6), two bytes for the Message_Version and two bytes for the offer count,
     * followed by the offers themselves.
     *
     * @param indicator
     * @param buffer
     */
    public Segment11B6LengthCalculator(String indicator, ByteBuffer buffer) {
        super(indicator, buffer);
    }

    /**
     * Only peeks at the offer count. The buffer position is restored before parsing, so segment
     * parsing still starts at the segment's first byte. If parseInt fails, the reset has already
     * happened.
     */
    @Override
    protected void parseLength() {
        // keep track of the current position of the pointer
        // in the byte buffer
        int currentPosition = buffer.position();

        // The field length is the number of offers times the length of each
        // offer. We need to parse that value out of the byte stream.
        int startPosition = ResponseSegment11B6.Segment11B6Field.OFFER_COUNT.getStartPosition();
        // OFFER_COUNT sits at byte 4 of the segment and is two ASCII digits long.
        int bufferLength = ResponseSegment11B6.Segment11B6Field.OFFER_COUNT.getLength();

        // position the buffer to the start of the length field
        buffer.position(currentPosition + startPosition);

        // grab the message byte array from the buffer
        byte[] offerCountBytes = new byte[bufferLength];
        // This advances the position by two bytes, which is why it is reset next. Example: a count
        // of "03" gives 6 + 3 * 27 = 87 bytes.
        buffer.get(offerCountBytes);

        // reset the pointer to start
        buffer.position(currentPosition);

        // convert the buffer bytes to a string
        String offerCountString = new String(offerCountBytes);

        // convert the string value into an integer. This value is the number
        // of delivery offers that are processed.
        int offerCount = Integer.parseInt(offerCountString);

        // now multiply the number of offers by the fixed nuber of positions
        // for each offer. Add MIN_MESSAGE_LENGTH to start position.
        length = ResponseSegment11B6.MIN_MESSAGE_LENGTH + (offerCount * ResponseSegment11B6.DELIVERY_OFFER_LENGTH);
    }

}
