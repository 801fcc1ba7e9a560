/*
 * Checks the wire form of a request: SearsXMLRequestHeader renders a POSREQ element with each
 * child on its own line ended by CRLF, and SearsHTTPRequest puts the inquiry bytes directly after
 * that XML.
 */
package com.velnotix.ups.sears;

import static org.junit.Assert.assertEquals;

import java.nio.charset.Charset;

import org.junit.Test;

public class SearsRequestTest {

	@Test
	public void headerIsThePosreqElementWithOneChildALine() {
		SearsXMLRequestHeader header = SearsXMLRequestHeader.createBuilder().setVersion("000").setType("NR45")
				.setUnitNumber("42").build();
		// The type is right-aligned in eight characters and the unit number is zero-padded to five
		// digits; the id line appears only once setId has been called.
		assertEquals("<POSREQ>\r\n<version>000</version>\r\n<type>    NR45</type>\r\n<unitnumber>00042</unitnumber>\r\n</POSREQ>",
				header.asXML());
		header = SearsXMLRequestHeader.createBuilder().setVersion("000").setType("NR45").setUnitNumber("42")
				.setId("7").build();
		assertEquals("<POSREQ>\r\n<version>000</version>\r\n<type>    NR45</type>\r\n<unitnumber>00042</unitnumber>\r\n<id>7</id>\r\n</POSREQ>",
				header.asXML());
	}

	@Test
	public void requestIsTheHeaderFollowedByTheInquiryBytes() {
		SearsXMLRequestHeader header = SearsXMLRequestHeader.createBuilder().setVersion("000").setType("NR45")
				.setUnitNumber("42").build();
		SearsInquiry inquiry = SearsApplicationInquiry.createBuilder().setFieldIndicator("PROMO").build();
		byte[] request = new SearsHTTPRequest(header, inquiry).getRequest();
		String xml = header.asXML();
		// Thirteen inquiry bytes follow the XML: the D3 indicator and the field indicator "PROMO"
		// space-padded to twelve characters.
		assertEquals(xml.length() + 13, request.length);
		assertEquals(xml, new String(request, 0, xml.length(), Charset.forName("US-ASCII")));
		assertEquals((byte) 0xD3, request[xml.length()]);
		assertEquals("PROMO       ", new String(request, xml.length() + 1, 12, Charset.forName("US-ASCII")));
	}
}
