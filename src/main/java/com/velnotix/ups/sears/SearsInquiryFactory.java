package com.velnotix.ups.sears;

import com.velnotix.ups.sears.barcode.BarcodeType;
import com.velnotix.ups.sears.barcode.BarcodeTypeFactory;

import java.util.Calendar;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SearsInquiryFactory {

    private final Log logger = LogFactory.getLog(getClass());
	
	/**
	 * The constructor always overwrites this default, even when it is passed null.
	 */
	String storeNumber = "00000";	
	
	private SearsInquiryFactory(String storeNumber) {
		this.storeNumber = storeNumber;
	}

	public static SearsInquiryFactory instance(String storeNumber) {
		return new SearsInquiryFactory(storeNumber);
	}

	/**
	 * 
	 * Determines the types of barcodes read on a POS Sears item
	 * (EAN8, EAN13, Type3of9) and constructs the appropriate Sears
	 * inquiry with the correct formatted barcodes.
	 * 
	 */
	public SearsInquiry getSearsItemInquiryFromBarCode(String barcode) {
		
		SearsInquiry inquiry;
		// Prefixes are tested before lengths, so a 13-character barcode starting with "D" is
		// parsed as a PLU. A null barcode falls through and returns null.
		if (StringUtils.startsWithIgnoreCase(barcode, "D")) {
			inquiry = parseType39PLU(barcode);
		} else if (StringUtils.startsWithIgnoreCase(barcode, "U")) {
			inquiry = parseType39UPCPLU(barcode);
		} else if (StringUtils.length(barcode) == 13) {
			inquiry = parseEAN13UPCPLU(barcode);
		} else if (StringUtils.length(barcode) == 8) {
			inquiry = parseEAN8UPCPLU(barcode);
		} else {
			inquiry = null;
		}
		return inquiry;
	}

	private SearsInquiry parseEAN8UPCPLU(String barcode) {
		//
		// get the 7 numeric from this text (ex: 7321934)
		//
		String plu = StringUtils.left(barcode, 7);
		// Keeps 7 of the 8 characters, dropping the last one, which is the EAN check digit.
		SearsInquiry inquiry = SearsPLUUPCInquiry.createBuilder()
				.setPLU(plu)
				.setInquiryType(SearsAbstractPLUInquiry.InquiryType.DEFAULT)
				.setSegmentLevel(
						SearsAbstractPLUInquiry.SegmentLevel.RELEASE_1108)
				.build();
		return inquiry;
	}

	private SearsInquiry parseEAN13UPCPLU(String barcode) {
		//
		// get the 12 numeric from this text (ex: 810327219341)
		//
		String plu = StringUtils.left(barcode, 12);
		// Keeps 12 of the 13 characters, dropping the trailing EAN check digit.
		SearsInquiry inquiry = SearsPLUUPCInquiry.createBuilder()
				.setPLU(plu)
				.setInquiryType(SearsAbstractPLUInquiry.InquiryType.DEFAULT)
				.setSegmentLevel(
						SearsAbstractPLUInquiry.SegmentLevel.RELEASE_1108)
				.build();
		return inquiry;
	}

	private SearsInquiry parseType39UPCPLU(String barcode) {
		//
		// get the numeric after the leading "U" (ex: U210327219341)
		//
		String plu = StringUtils.substringAfter(barcode, "U");
		SearsInquiry inquiry = SearsPLUUPCInquiry.createBuilder()
				.setPLU(plu)
				.setInquiryType(SearsAbstractPLUInquiry.InquiryType.DEFAULT)
				.setSegmentLevel(
						SearsAbstractPLUInquiry.SegmentLevel.RELEASE_1108)
				.build();
		return inquiry;
	}

	private SearsInquiry parseType39PLU(String barcode) {
		String formattedBarcode = getFormattedItemBarcode(barcode);

		// Get the peripheral attributes from the reformatted barcode
		// e.g: D0123M23766033 <- D123M2376633L:
		// Division=123 Item=23766 SKU=033
		String division = StringUtils.substring(formattedBarcode, 2, 5);
		// The offsets assume D(1), division(4), M(1), item(5), sku(3). Division takes indexes 2-4,
		// so only the last three of its four digits are sent.
		String item = StringUtils.substring(formattedBarcode, 6, 11);
		String sku = StringUtils.substring(formattedBarcode, 11);

		SearsInquiry inquiry = SearsPLUInquiry
				.createBuilder()
				.setInquiryType(SearsAbstractPLUInquiry.InquiryType.DEFAULT)
				.setSegmentLevel(
						SearsAbstractPLUInquiry.SegmentLevel.RELEASE_1108)
				.setDivisionNumber(division).setItemNumber(item).setSKU(sku)
				.build();
		return inquiry;
	}
	/**
	 * 
	 * Builds a Sears coupon inquiry when the barcode is a coupon; returns
	 * null for any other barcode type.
	 */
	public SearsInquiry getSearsCouponInquiryFromBarcode(String barcode)
	{
		
		BarcodeType type = BarcodeTypeFactory.instance().getBarcodeType(barcode);
		// The barcode is formatted before the type test, so the formatting runs even for
		// non-coupons.
		String formattedCoupon = getFormattedCouponBarcode(barcode);
		SearsInquiry inquiry;
		if(type == BarcodeType.COUPON){
			// Indexes 3-10 are the zero-padded 8-digit number that follows the 3-character type
			// prefix.
			String couponNumber = StringUtils.substring(formattedCoupon, 3, 11);
			inquiry = SearsCouponInquiry.createBuilder().setCouponNumber(couponNumber).setSegmentLevel(SearsCouponInquiry.SegmentLevel.RELEASE_11_06).setStoreNumber(storeNumber).build();
		}
		else {
			inquiry = null;
		}
			
		return inquiry;
	}
	
	
	public String getCoupounNumber(String coupon) {
		String couponNumber;

		BarcodeType type = BarcodeTypeFactory.instance().getBarcodeType(coupon);
		String formattedCoupon = getFormattedCouponBarcode(coupon);

		// A non-coupon barcode is returned unchanged.
		couponNumber = coupon;
		if(type == BarcodeType.COUPON)
		{
			couponNumber = StringUtils.substring(formattedCoupon, 3, 11);
		}
		return couponNumber;

	}	
	

	/**
	 * 
	 * Creates a Sears customer club lookup inquiry using the input as the
	 * club number.
	 * 
	 */
	public SearsInquiry getSearsCustomerInquiry(String customerInfo) {
		String registerNumber = "002";
		String clubNumber = customerInfo;
		String callerId = "000000002024";

		// The transaction number is four blanks, and the timestamp is the moment of this call.
		SearsInquiry inquiry = SearsSYWRLookupCustomerClubByIDInquiry
				.createBuilder().setStoreNumber(storeNumber)
				.setRegisterNumber(registerNumber).setClubNumber(clubNumber)
				.setTransactionNumber("    ").setCallerID(callerId)
				.setDateTime(Calendar.getInstance()).build();

		return inquiry;
	}

	/**
	 * Helper method to format the input item barcode to conform to Sears format
	 * e.g. D2604M1234567L -> D2604M12345067
	 */
	private String getFormattedItemBarcode(String barcode) {

		// Strip off the trailing "L" if any
		String barcodeAfterLStripped = StringUtils.removeEndIgnoreCase(
				barcode, "L");

		// Find the item division number between "D" and "M"
		String division = StringUtils.substringBetween(barcodeAfterLStripped,
				"D", "M");
		// Find the item number: item number + sku after "M"
		String itemNumberAndSku = StringUtils.substringAfter(
				barcodeAfterLStripped, "M");

		// left-pad the division with zeros to 4 digits; without an "M" it is empty and gives "0000"
		String formattedDiv = StringUtils.leftPad(StringUtils.defaultString(division), 4, "0");

			String formattedItemAndSku;
			// A short item is padded to 5 digits and given sku "000", so "1234" becomes
			// "01234000". Without an "M" the item part is empty and formats as "00000000".
			if (itemNumberAndSku.length() <= 5) {
				// format item number to have leading zeros to a
				// length of 5 and no sku
				formattedItemAndSku = StringUtils.leftPad(
					StringUtils.substringAfter(barcodeAfterLStripped, "M"), 5,
					"0");
				// Set the sku to 000 for this item
				formattedItemAndSku = StringUtils.rightPad(formattedItemAndSku,
					8, "0");
			} else {
				// grab the item from 1st 5 digit of
				// itemNumberAndSku ignoring first "M"
				formattedItemAndSku = StringUtils.substring(itemNumberAndSku, 0,
					5);

				// the remaining chars, left-padded to 3, form the sku
				String formattedSku = StringUtils.leftPad(
					StringUtils.substring(itemNumberAndSku, 5), 3, "0");
				// append the sku to the item number
				formattedItemAndSku = formattedItemAndSku.concat(formattedSku);
			}

		// Append the formatted data fields for return
		String formattedItemNbr = "D" + formattedDiv + "M"
				+ formattedItemAndSku;

		logger.debug(String.format("Input: %s\tFormatted Output: %s", barcode,
				formattedItemNbr));

		return formattedItemNbr;
	}

	public String getFormattedCouponBarcode(String barcode) {
		// The first three characters are taken as the type prefix.
		String couponType = StringUtils.substring(barcode, 0, 3);
		// Check if there is an ending $ or % as in $10 or %14.99
		int typeIndex = StringUtils.indexOfAny(barcode, new char[] { '$', '%' });
		String couponNbr;
		// A '$' or '%' at index 0 counts as absent.
		if (typeIndex > 0) {
			couponNbr = StringUtils.substring(barcode, 3, typeIndex);
		} else {
			// strip out the coupon type characters
			couponNbr = StringUtils.substring(barcode, 3);
		}

		// For example, "ABC1234$10" gives "ABC00001234". The number is padded to 8 but never
		// truncated.
		String formattedCouponNbr = couponType
				+ StringUtils.leftPad(couponNbr, 8, "0");

		// A result shorter than 11 characters logs only what it has.
		logger.debug(String.format("Input: %s\tCoupon Number: %s", barcode,
				StringUtils.substring(formattedCouponNbr, 3, 11)));

		return formattedCouponNbr;
	}

}
