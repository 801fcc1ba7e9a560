/*
 * Runs the delivery inquiries end to end: delivery offers (11B6), cut-to-close offers (12B1) at
 * two segment levels, delivery pricing (72B2) and zip-code delivery authorisation (70B4), and also
 * checks the byte form of the offer inquiries. Each inquiry is filled through its setters or its
 * builder and sent for store 42 through StandInTestSupport's inquire. zipAuth wraps the zip lookup
 * so that one test can ask twice.
 */
package com.velnotix.ups.sears;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.velnotix.ups.sears.SearsAbstractCutToCloseOfferInquiry.SegmentLevel;
import com.velnotix.ups.sears.responses.segment11B6.ResponseSegment11B6;
import com.velnotix.ups.sears.responses.segment70B4.ResponseSegment70B4;
import com.velnotix.ups.sears.responses.segment72B2.ResponseSegment72B2;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class DeliveryInquiryTest extends StandInTestSupport {

	@Test
	public void deliveryOffersComeBackForTheItemsAndTheirDivisions() {
		SearsDeliveryOfferInquiry inquiry = new SearsDeliveryOfferInquiry();
		inquiry.addItem(46, 68012);
		inquiry.addItem(71, 37711);
		// The count is set separately from the addItem calls; the byte test below shows it written
		// as its own two-digit field.
		inquiry.setItemCount(2);
		List<SegmentIndex> segments = inquire("42", inquiry);
		assertEquals(Arrays.asList("11B6"), indicators(segments));
		List<ResponseSegment11B6.DeliveryOffer> offers = segments.get(0).getAsResponseSegment11B6().getDeliveryOffers();
		// Two items give three offers here, listed as 00046000, 00046801 and 00071377; the middle
		// one carries the fee reductions and flags checked below.
		assertEquals(3, offers.size());
		assertEquals("00046000", offers.get(0).getCouponNumber());
		assertEquals("00071377", offers.get(2).getCouponNumber());
		ResponseSegment11B6.DeliveryOffer fridge = offers.get(1);
		assertEquals("00046801", fridge.getCouponNumber());
		assertEquals("00004999", fridge.getDeliveryFeeReductionAmount());
		assertEquals("00002500", fridge.getHaulAwayFeeReductionAmount());
		assertEquals(Arrays.asList(true, false, true), Arrays.asList(fridge.isZeroPerentFinancingEligible(),
				fridge.isValidWithFriendsAndFamilyCoupons(), fridge.isValidWithSearsCardDiscounts()));
	}

	@Test
	public void cutToCloseOffersCarryPointValuesOnlyAtSegmentLevel02() {
		SearsCutToCloseOfferInquiry inquiry = new SearsCutToCloseOfferInquiry();
		inquiry.addItem(46, 68012);
		inquiry.setItemCount(1);
		Map<String, String> withPoints = inquire("42", inquiry).get(0).getAsResponseSegment12B1().getPropertyMap();
		// Moving the same inquiry to RELEASE_1203 changes the message version from 02 to 01. The
		// point value then comes back as 000, while the coupon number stays the same.
		inquiry.setSegmentLevel(SegmentLevel.RELEASE_1203);
		Map<String, String> without = inquire("42", inquiry).get(0).getAsResponseSegment12B1().getPropertyMap();
		assertEquals("02", withPoints.get("MESSAGE_VERSION"));
		assertEquals("050", withPoints.get("CUT_TO_CLOSE_POINT_VALUE1"));
		assertEquals("00046801", withPoints.get("COUPON_NUMBER1"));
		assertEquals("01", without.get("MESSAGE_VERSION"));
		assertEquals("000", without.get("CUT_TO_CLOSE_POINT_VALUE1"));
		assertEquals("00046801", without.get("COUPON_NUMBER1"));
	}

	@Test
	public void deliveryChargesFollowTheZipsRatesQuantitiesAndSetupOptions() {
		SearsDeliveryPricingInquiry inquiry = new SearsDeliveryPricingInquiry();
		inquiry.setSalesCheckFlag("N");
		inquiry.setDeliveryDate("06/12/2027");
		inquiry.setZipcode("60601");
		inquiry.addItem(46, 100, 12, 3, 68012, 1, "H");
		inquiry.addItem(71, 50, 1, 0, 37711, 2, "A");
		List<SegmentIndex> segments = inquire("42", inquiry);
		assertEquals(Arrays.asList("72B2"), indicators(segments));
		List<ResponseSegment72B2.DeliveryCharges> charges = segments.get(0).getAsResponseSegment72B2().getDeliveryCharges();
		// assertEquals on BigDecimal also compares scale, so each amount must come back with
		// exactly two decimals, for example 70.00 and not 70.
		assertEquals(3, charges.size());
		// assembly 2 x 35.00, delivery 79.99 + 1 further piece x 25.00, haul-away 1 x 20.00
		assertEquals("A", charges.get(0).getDeliveryChrgType());
		assertEquals(new BigDecimal("70.00"), charges.get(0).getDeliveryChargeAmt());
		assertEquals(new BigDecimal("129.99"), charges.get(1).getDeliveryChargeAmt());
		assertEquals("DELIVERY", charges.get(1).getDeliveryChrgDesc().trim());
		assertEquals("070100", charges.get(1).getMiscAcctNbr());
		assertEquals(new BigDecimal("20.00"), charges.get(2).getDeliveryChargeAmt());
	}

	@Test
	public void servedZipGetsItsDeliveryTermsAndAnUnservedOneANonZeroResponseCode() {
		// A served zip gets code 00, its delivery type, four charges as six-digit amounts and the
		// premium window flags and fee. The unserved 10001 only has to get a code other than 00.
		ResponseSegment70B4 served = zipAuth("61820");
		assertEquals("00", served.getResponseCode());
		assertEquals("RUR", served.getDeliveryType());
		assertEquals(Arrays.asList("012999", "004000", "003000", "003500"), Arrays.asList(served.getBaseDeliveryCharge(),
				served.getAdditionalPieceCharge(), served.getWeekendUpCharge(), served.getHaulAwayCharge()));
		assertEquals("YN", served.getMorningPremiumWindowFlag() + served.getEveningPremiumWindowFlag());
		assertTrue(served.getMorningPremiumWindowDescription().startsWith("DELIVERY 8 AM TO 11 AM"));
		assertEquals("002999", served.getMorningPremiumFeeAmount());
		assertNotEquals("00", zipAuth("10001").getResponseCode());
	}

	@Test
	public void offerInquiriesGiveTheirIndicatorsAsUnsignedBytes() {
		SearsDeliveryOfferInquiry offers = new SearsDeliveryOfferInquiry();
		offers.addItem(46, 68012);
		offers.setItemCount(1);
		// The offer inquiry is the indicator bytes 0x11 0xA6, the text 02, the item count 01, and
		// then each item as a three-digit division and a five-digit item number: 046 and 68012.
		assertArrayEquals(new int[] { 0x11, 0xA6, '0', '2', '0', '1', '0', '4', '6', '6', '8', '0', '1', '2' },
				offers.getAsUnsignedByteArray());
		// With no items and no count set, the cut-to-close inquiry writes only 0x12 0xA1, the text
		// 02 and a count of 00.
		assertArrayEquals(new int[] { 0x12, 0xA1, '0', '2', '0', '0' },
				new SearsCutToCloseOfferInquiry().getAsUnsignedByteArray());
	}

	/**
	 * Sends a zip-only delivery authorisation for store 42 and returns the first segment as a
	 * 70B4; a reply with no segments would fail here with an index error.
	 */
	private static ResponseSegment70B4 zipAuth(String zip) {
		return inquire("42", SearsZipcodeDeliveryAuthInquiry.createBuilder().setZipcode(zip).build()).get(0)
				.getAsResponseSegment70B4();
	}

}
