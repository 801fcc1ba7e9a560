/*
 * Looks up customers by club number through SearsInquiryFactory and by phone through a type-3
 * SearsCustomerInquiry, and checks which segment answers each case: 72B6 for one member or for no
 * match, 72B7 for a number shared by several customers, and BF for a phone lookup. The club helper
 * fixes store 42, so each test names only the number it looks up.
 */
package com.velnotix.ups.sears;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velnotix.ups.sears.responses.segment72B6.ResponseSegment72B6;
import com.velnotix.ups.sears.responses.segment72B7.ResponseSegment72B7;
import com.velnotix.ups.sears.responses.segment72B7.SubSegment72B7CustomerEntry;
import com.velnotix.ups.sears.responses.segmentBF.ResponseSegmentBF;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class CustomerLookupTest extends StandInTestSupport {

	private static List<SegmentIndex> club(String number) {
		return inquire("42", SearsInquiryFactory.instance("42").getSearsCustomerInquiry(number));
	}

	@Test
	public void clubNumberFindsTheMemberWithClubPhonesAddressAndEmail() {
		List<SegmentIndex> segments = club("7071234");
		assertEquals(Arrays.asList("72B6"), indicators(segments));
		ResponseSegment72B6 ann = (ResponseSegment72B6) segments.get(0).getSegment();
		assertEquals("00", ann.getResponseCode());
		assertEquals("RIVERS", ann.getLastName());
		// The club number comes back left-aligned and space-padded to sixteen characters, so it is
		// compared untrimmed.
		assertEquals("7071234         ", ann.getClubEntries().get(0).getValueNumber());
		// The property map gives the entry count as text, and it must agree with the one club
		// entry that was parsed.
		assertEquals("1", ann.getPropertyMap().get("NUM_CLUB_ENTRIES"));
		assertEquals(2, ann.getPhoneEntires().size());
		assertEquals("3125550199", ann.getPhoneEntires().get(1).getPhoneNumber());
		assertEquals("CHICAGO", ann.getAddressEntries().get(0).getCity().trim());
		assertEquals("ANN.RIVERS@MAIL.EXAMPLE", ann.getEmailEntries().get(0).getCurrentEmailAddress().trim());
		assertEquals(1, ann.getAffinityClubEntries().size());
	}

	@Test
	public void sharedNumberListsEveryCustomerAndUnknownNumberNone() {
		ResponseSegment72B7 household = (ResponseSegment72B7) club("7735550142").get(0).getSegment();
		// Response code 01 here comes with a 72B7 listing both customers, while the single member
		// above came back as a 72B6 with code 00.
		assertEquals("01", household.getResponseCode());
		List<SubSegment72B7CustomerEntry> customers = household.getCustomerEntries();
		assertEquals(2, customers.size());
		assertEquals("BEN", customers.get(0).getFirstName().trim());
		assertEquals("CARA", customers.get(1).getFirstName().trim());
		assertEquals("7735550177", customers.get(1).getPhoneEntries().get(1).getPhoneNumber());

		// An unknown club number still answers with a 72B6, now with code 02, a text and empty
		// entry lists, rather than with an error segment.
		List<SegmentIndex> segments = club("5550000");
		assertEquals(Arrays.asList("72B6"), indicators(segments));
		ResponseSegment72B6 none = (ResponseSegment72B6) segments.get(0).getSegment();
		assertEquals("02", none.getResponseCode());
		assertEquals("NO CUSTOMER FOUND", none.getResponseText());
		assertTrue(none.getClubEntries().isEmpty() && none.getPhoneEntires().isEmpty());
	}

	@Test
	public void phoneNumberFindsTheCustomersRecord() {
		// Inquiry type code 3 sends the phone number in its dashed form, and the reply is a BF
		// segment rather than a 72B6.
		SearsInquiry inquiry = SearsCustomerInquiry.createBuilder().setInquiryTypeCode("3")
				.setCustomerInformation("312-555-0101").build();
		List<SegmentIndex> segments = inquire("42", inquiry);
		assertEquals(Arrays.asList("BF"), indicators(segments));
		ResponseSegmentBF ann = (ResponseSegmentBF) segments.get(0).getSegment();
		assertEquals("ANN", ann.getCustomerFirstName().trim());
		assertEquals("RIVERS", ann.getCustomerLastName().trim());
		assertEquals("1200 N LAKE SHORE DR", ann.getStreetAddress1().trim());
		assertEquals("CHICAGO", ann.getCity().trim());
		assertEquals("606101234", ann.getZipCode());
	}

}
