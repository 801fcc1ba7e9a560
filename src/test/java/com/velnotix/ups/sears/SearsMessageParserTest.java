/*
 * Feeds SearsMessageParser hand-built responses: an XML POSRESP header followed by raw segments,
 * with a two-entry map that gives the E8 and EA segment classes and their length calculators. It
 * checks that segments are split at the right positions and parsed, that return code 1 raises
 * StoreTimeoutException and that bytes after the header with no known indicator are refused. It
 * also checks that the timeouts come from the properties file.
 */
package com.velnotix.ups.sears;

import static org.junit.Assert.assertEquals;

import com.velnotix.ups.sears.config.SearsConnectionConfigUtil;
import com.velnotix.ups.sears.exception.StoreTimeoutException;
import com.velnotix.ups.sears.responses.segmentE8.ResponseSegmentE8;
import com.velnotix.ups.sears.responses.segmentE8.SegmentE8LengthCalculator;
import com.velnotix.ups.sears.responses.segmentEA.ResponseSegmentEA;
import com.velnotix.ups.sears.responses.segmentEA.SegmentEALengthCalculator;

import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class SearsMessageParserTest {

	/**
	 * The %s slot takes the return code; with 0, parsing goes on to the segments.
	 */
	private static final String HEADER = "<POSRESP>\r\n<version>000</version>\r\n<unitnumber>00042</unitnumber>\r\n"
			+ "<returnCode>%s</returnCode>\r\n</POSRESP>";

	private static Map<String, SearsResponseType> types() {
		Map<String, SearsResponseType> types = new HashMap<String, SearsResponseType>();
		types.put("E8", new SearsResponseType("E8", ResponseSegmentE8.class, SegmentE8LengthCalculator.class));
		types.put("EA", new SearsResponseType("EA", ResponseSegmentEA.class, SegmentEALengthCalculator.class));
		return types;
	}

	@Test
	public void splitsTheSegmentsThatFollowTheHeader() {
		String header = String.format(HEADER, "0");
		byte[] e8 = SearsInquiryFactoryTest.bytes(new int[] { 0xE8 },
				"60412345067001002003HAMMER                   00019990001499R00000000");
		// The E8 text is shorter than the fixed segment, so copyOf zero-fills it up to
		// ResponseSegmentE8.LENGTH and EA then starts exactly at that offset.
		e8 = java.util.Arrays.copyOf(e8, ResponseSegmentE8.LENGTH);
		byte[] ea = SearsInquiryFactoryTest.bytes(new int[] { 0xEA }, "2NOT ON FILE");
		byte[] response = SearsInquiryFactoryTest.bytes(new int[0], header);
		ByteBuffer buffer = ByteBuffer.allocate(response.length + e8.length + ea.length);
		// flip sets the limit to what was written and moves the position back to 0, so the parser
		// starts reading at the first byte of the header.
		buffer.put(response).put(e8).put(ea).flip();

		SearsMessageParser parser = SearsMessageParser.createBuilder().setBuffer(buffer).addSegments(types()).build();

		assertEquals(header, parser.getXMLHeaderAsString());
		List<SegmentIndex> segments = parser.getSegmentList();
		assertEquals(2, segments.size());
		// Positions count from the start of the buffer: E8 starts right after the header, and EA
		// starts at the header length plus E8's LENGTH.
		assertEquals(header.length(), segments.get(0).getPosition());
		assertEquals(ResponseSegmentE8.LENGTH, segments.get(0).getLength());
		ResponseSegmentE8 item = segments.get(0).getAsResponseSegmentE8();
		assertEquals("HAMMER", item.getPLUItemDescription());
		assertEquals(new BigDecimal("14.99"), item.getPLUPrice());
		assertEquals(header.length() + ResponseSegmentE8.LENGTH, segments.get(1).getPosition());
		assertEquals("NOT ON FILE", segments.get(1).getAsResponseSegmentEA().getErrorMessage());
		// The first text byte of EA, "2", is the error type, and the rest, "NOT ON FILE", is the
		// message.
		assertEquals("2", segments.get(1).getSegment().getPropertyMap().get("ERROR_TYPE"));
	}

	@Test(expected = StoreTimeoutException.class)
	public void returnCodeOneIsAStoreTimeout() {
		byte[] response = SearsInquiryFactoryTest.bytes(new int[0], String.format(HEADER, "1"));
		SearsMessageParser.createBuilder().setBuffer(ByteBuffer.wrap(response)).addSegments(types()).build();
	}

	@Test(expected = IllegalArgumentException.class)
	public void segmentWhoseIndicatorNoCalculatorKnowsIsRefused() {
		// The text after the header does not start with any indicator in types(), so build throws
		// IllegalArgumentException rather than skipping it.
		byte[] response = SearsInquiryFactoryTest.bytes(new int[0], String.format(HEADER, "0") + "NOT A SEGMENT");
		SearsMessageParser.createBuilder().setBuffer(ByteBuffer.wrap(response)).addSegments(types()).build();
	}

	@Test
	public void timeoutsComeFromThePropertiesFile() {
		assertEquals(5000, SearsConnectionConfigUtil.getInstance().getConnectionTimeout());
		assertEquals(15000, SearsConnectionConfigUtil.getInstance().getSocketTimeout());
	}
}
