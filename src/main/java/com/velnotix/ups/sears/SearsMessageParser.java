/*
 * Splits a response byte buffer into an XML header and a run of binary segments. A Builder
 * registers, per indicator key, a segment class and a length-calculator class, takes the buffer,
 * and parses everything inside build(); afterwards the parser only hands out results. Parsing
 * first checks the header's returnCode and copies the bytes up to and including the closing
 * POSRESP tag. It then repeatedly asks a length calculator how long the next segment is, slices
 * that many bytes and turns them into a segment, which is recorded with its offset.
 */
package com.velnotix.ups.sears;

import com.velnotix.ups.sears.exception.StoreTimeoutException;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SearsMessageParser {

    private final Log log = LogFactory.getLog(getClass());
    private static final int XML_HEADER_LENGTH = 151;
    ByteBuffer buffer; // Byte Buffer incoming

    String xmlHeader; // XML header section, up to and including </POSRESP>

    /**
     * Filled by processBuffer in buffer order, one entry per segment, each holding the indicator,
     * start offset, raw bytes, length and the built segment.
     */
    List<SegmentIndex> segmentList = new ArrayList<SegmentIndex>();
    /**
     * Both maps get the same keys from addSegments and are passed whole to the factories, which
     * choose the class for the indicator they meet in the data.
     */
    Map<String, Class<? extends ResponseSegment>> responseSegments = new HashMap<String, Class<? extends ResponseSegment>>();
    Map<String, Class<? extends AbstractLengthCalculator>> lengthCalculators = new HashMap<String, Class<? extends AbstractLengthCalculator>>();

    // Should force user to set buffer through Builder.create()
    private SearsMessageParser() {
    }

    private SearsMessageParser(byte[] buffer) {
        this.buffer = ByteBuffer.wrap(buffer);
    }

    /**
     * Runs once, from Builder.build(), so the buffer must already have been set through setBuffer;
     * the header step has to come first because it leaves the position just past the header.
     */
    private void processBuffer() {

        // handle XML Header first; it leaves the buffer positioned after the header
        log.debug("ProcessBuffer from SearsMessageParser");
        processXMLHeader();

        // Each pass consumes exactly one segment, and the loop ends when the computed lengths have
        // used up every byte after the header; a length larger than what remains makes buffer.get
        // throw BufferUnderflowException.
        while (buffer.hasRemaining()) {

            // duplicate() shares the content and current position, but keeps
            // its own index so the length calculator does not move this buffer
            ByteBuffer lengthCalculatorBuffer = buffer.duplicate();

            // Offset where this segment starts, e.g. 151 for the first segment when the header is
            // 151 bytes long.
            int position = lengthCalculatorBuffer.position();
            LengthCalculator lengthCalculator = LengthCalculatorFactory.getInstance().createLengthCalculator(lengthCalculatorBuffer, lengthCalculators);

            // The calculator's length counts the whole segment, so the copy below moves the shared
            // position to the start of the next one.
            byte[] byteArray = new byte[lengthCalculator.getLength()];

            // relative get from the current position, advances the buffer
            buffer.get(byteArray);

            ResponseSegment responseSegment = ResponseSegmentFactory.getInstance().createResponseSegment(lengthCalculator.getIndicator(), responseSegments,
                    byteArray);

            SegmentIndex segmentIndex = new SegmentIndex();
            segmentIndex.setIndicatorString(lengthCalculator.getIndicator());
            segmentIndex.setBufferLocation(position);
            segmentIndex.setSegment(responseSegment);
            segmentIndex.setBuffer(byteArray);
            segmentIndex.setLength(byteArray.length);
            segmentList.add(segmentIndex);
        }
    }

    /**
     * Reads the whole buffer as ASCII text to find where the header ends, checks the return code,
     * then rewinds and re-reads only the header bytes. That second read leaves the position just
     * past the header, where processBuffer starts. Example: if "</POSRESP>" starts at index 141,
     * the header is 141 + 10 = 151 bytes and segment parsing begins at offset 151.
     */
    private void processXMLHeader() {

        byte[] bufferBytes = new byte[buffer.capacity()];
        buffer.get(bufferBytes);

        String xmlString = new String(bufferBytes, Charset.forName("US-ASCII"));
        log.debug("Buffer String : " + xmlString);
        String searchString = "</POSRESP>";
        log.debug("Searching String is " + searchString);
        int searchIndex = StringUtils.indexOf(xmlString, searchString);
        log.debug("Found String at position :" + searchIndex + " length of searchString is + " + searchString.length());
        int xmlBufferLength = searchIndex + searchString.length();
        // Checked before the header is stored, so a timeout leaves xmlHeader null and no segments
        // are parsed.
        validateReturnCode(xmlString);
        // The rewind is needed because the full read above moved the position to the end of the
        // buffer.
        buffer.position(0);

        byte[] dst = new byte[xmlBufferLength];
        buffer.get(dst);

        xmlHeader = new String(dst);

    }

    /**
     * Throws only for a returnCode of exactly "1"; a missing tag yields null from
     * substringBetween, and null or any other value passes.
     */
    private void validateReturnCode(String xmlString) {
        String returnCode = StringUtils.substringBetween(xmlString, "<returnCode>", "</returnCode>");
        if (StringUtils.equals(returnCode, "1")) {
            throw new StoreTimeoutException();
        }

    }

    public List<SegmentIndex> getSegmentList() {
        return segmentList;
    }

    public String getXMLHeaderAsString() {
        return xmlHeader;
    }

    public static Builder createBuilder() {
        return new Builder();
    }

    public static class Builder {

        private final Log log = LogFactory.getLog(getClass());

        private final SearsMessageParser parser = new SearsMessageParser();
        private boolean built;

        private Builder() {
        }

        /**
         * Needs at least one addSegments entry in each map. Parsing happens here, so a
         * StoreTimeoutException or a buffer exception surfaces from build() rather than from the
         * getters.
         */
        public SearsMessageParser build() {

            if (parser.responseSegments.isEmpty() || parser.lengthCalculators.isEmpty()) {
                log.error("Parser response Segments is empty or parser lengthcalculators is Empty");
                throw new IllegalArgumentException(
                        "Sears Message Parser cannot be built until .addSegements( ... ) has valid data.");
            }

            parser.processBuffer();
            built = true;
            return parser;
        }

        public Builder setBuffer(ByteBuffer buffer) {
            check();
            parser.buffer = buffer;
            return this;
        }

        /**
         * Entries merge into both maps; a key repeated in a later call replaces the classes
         * registered for it earlier. Only the map key is used, not the response type's own
         * indicator.
         */
        public Builder addSegments(Map<String, SearsResponseType> types) {

            check();

            for (Map.Entry<String, SearsResponseType> entry : types.entrySet()) {
                String key = entry.getKey();
                SearsResponseType responseType = entry.getValue();
                parser.responseSegments.put(key, responseType.getSegmentClass());
                parser.lengthCalculators.put(key, responseType.getLengthCalculatorClass());

            }

            return this;
        }

        /**
         * Guards the setters so nothing changes the parser once build() has parsed the buffer.
         */
        private void check() {
            if (built) {
                log.error("Inside check -- built is true - Use .build() last to create a SearsPLUInquiry.");
                throw new IllegalArgumentException("Use .build() last to create a SearsPLUInquiry.");
            }
        }
    }
}
