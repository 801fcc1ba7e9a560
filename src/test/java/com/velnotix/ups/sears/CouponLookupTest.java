/*
 * Turns a coupon barcode into an inquiry through SearsInquiryFactory and checks that a single 2AB7
 * segment comes back, with its coupon fields, flags and include/exclude entries as the store holds
 * them.
 */
package com.velnotix.ups.sears;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velnotix.ups.sears.responses.segment2AB7.ResponseSegment2AB7;
import com.velnotix.ups.sears.responses.segment2AB7.ResponseSegment2AB7.SegmentInclExcl;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class CouponLookupTest extends StandInTestSupport {

	@Test
	public void couponBarcodeComesBackWithItsReductionAndIncludeExcludeEntries() {
		List<SegmentIndex> segments = inquire("42",
				SearsInquiryFactory.instance("42").getSearsCouponInquiryFromBarcode("R1212345$10"));
		assertEquals(Arrays.asList("2AB7"), indicators(segments));
		ResponseSegment2AB7 coupon = segments.get(0).getAsResponseSegment2AB7();
		// The segment's own length field, read as text, must equal the length that the parser
		// recorded for it in the SegmentIndex.
		assertEquals(Integer.toString(segments.get(0).getLength()), coupon.getSegmentLength());
		// The coupon number is the barcode's 12345 zero-padded to eight digits, the same value
		// that getCoupounNumber gives for this barcode.
		assertEquals("00012345", coupon.getCouponNumber());
		assertEquals("000010.00", coupon.getReductionAmount());
		assertTrue(coupon.isRegularPrice() && coupon.isAssociateDiscountEligible() && !coupon.isSearsAccount());
		assertTrue(coupon.isStoreTypeMall() && coupon.isStoreTypeWWW() && !coupon.isStoreTypeKmart());

		// Entries keep the segment's order: the first includes division 604, and the second
		// excludes item 12345 under sequence number 002.
		List<SegmentInclExcl> entries = coupon.getIncExclAsSegmentInclExcl();
		assertEquals(2, entries.size());
		assertTrue(entries.get(0).isIncFlag());
		assertEquals("604", entries.get(0).getDivisionNbr());
		assertFalse(entries.get(1).isIncFlag());
		assertEquals("002", entries.get(1).getSequenceNumber());
		assertEquals("12345", entries.get(1).getItemNbr());
	}

}
