/*
 * Decodes a 73-byte E8 price lookup response into typed fields and a set of product-registration
 * flags. SegmentE8Field gives each field's start offset, length and data type. The constructor
 * hands the bytes to ResponseSegment and then runs parse, which reads every field through the
 * inherited buffer getters. The four-byte registration field is turned into one unsigned number,
 * and checkBit tests that number against each ProductRegistrationMask to set the boolean flags.
 * Getters return what parse stored, except the ceramic-tile check, which tests its mask on each
 * call; getPropertyMap exposes the text and price fields under their enum names.
 */
package com.velnotix.ups.sears.responses.segmentE8;

import com.velnotix.ups.sears.BitMask;
import com.velnotix.ups.sears.ResponseSegment;
import com.velnotix.ups.sears.SegmentField;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.lang.StringUtils;

public class ResponseSegmentE8 extends ResponseSegment {

	/**
	 * Holds the segment's identifying byte as two hex digits, the same uppercase form parse stores
	 * in indicator.
	 */
	public static enum INDICATOR {
		HEX_STRING ("E8");
		String hexString;
		INDICATOR(String s) { hexString = s; };
		public String getHexString () { return hexString; };
	};
	
	/**
	 * Masks over the four registration bytes, written most significant byte first. The single-bit
	 * entries in the first, second and fourth bytes are independent flags. The entries from
	 * RSOS_TYPE_MADE_TO_MEASURE_MTM to RSOS_TYPE_CERAMIC_OR_TILE_FLOOR_RSF, plus BYTE_3_UNUSED,
	 * are multi-bit codes filling the third byte, so checkBit compares that byte as a whole.
	 */
	public static enum ProductRegistrationMask implements BitMask {
		PRODUCT_REGISTRATION               ("1000 0000 0000 0000 0000 0000 0000 0000"),
		RDC_ORDERED                        ("0100 0000 0000 0000 0000 0000 0000 0000"),
		BACK_TO_STORE                      ("0010 0000 0000 0000 0000 0000 0000 0000"),
		MA_ELIGIBLE                        ("0001 0000 0000 0000 0000 0000 0000 0000"),
		PREFERRED_PRODUCT                  ("0000 1000 0000 0000 0000 0000 0000 0000"),
		SERVICEABLE_ITEM                   ("0000 0100 0000 0000 0000 0000 0000 0000"),
		RETAIL_SPECIAL_ORDER               ("0000 0010 0000 0000 0000 0000 0000 0000"),
		CUSTOM_FURNITURE                   ("0000 0001 0000 0000 0000 0000 0000 0000"),
		BIAS_ITEM                          ("0000 0000 1000 0000 0000 0000 0000 0000"),
		INSTALL_ELIGIBLE                   ("0000 0000 0100 0000 0000 0000 0000 0000"),
		DIRECT_DELIVERY_CENTER             ("0000 0000 0010 0000 0000 0000 0000 0000"),
		DIRECT_DELIVERY_ITEM               ("0000 0000 0001 0000 0000 0000 0000 0000"),
		CLEARANCE_ITEM_PRICE               ("0000 0000 0000 1000 0000 0000 0000 0000"),
		CLS_PENDING_PRICE                  ("0000 0000 0000 0100 0000 0000 0000 0000"),
		PRODUCT_RECALL                     ("0000 0000 0000 0010 0000 0000 0000 0000"),
		FUTURE_USE_BYTE_2_BIT_8            ("0000 0000 0000 0001 0000 0000 0000 0000"),
		/**
		 * Third-byte codes run from 0x09 to 0x19 and share bits: MTB 0x0D contains every bit of
		 * MTM 0x09, so a plain bit test would report both.
		 */
		RSOS_TYPE_MADE_TO_MEASURE_MTM      ("0000 0000 0000 0000 0000 1001 0000 0000"),
		RSOS_TYPE_MADE_TO_LENGTH_MTL       ("0000 0000 0000 0000 0000 1010 0000 0000"),
		RSOS_TYPE_HEIGHT_WIDTH_LENGTH_HWL  ("0000 0000 0000 0000 0000 1011 0000 0000"),
		RSOS_TYPE_MADE_TO_MEASURE_ACCESSORIES_MTA ("0000 0000 0000 0000 0000 1100 0000 0000"),
		RSOS_TYPE_MADE_TO_MEASURE_BLINDS_MTB ("0000 0000 0000 0000 0000 1101 0000 0000"),
		BYTE_3_UNUSED					   ("0000 0000 0000 0000 0000 1110 0000 0000"), 
		RSOS_TYPE_MADE_TO_MEASURE_VALENCE_MTV ("0000 0000 0000 0000 0000 1111 0000 0000"),
		RSOS_TYPE_MADE_TO_MEASURE_BEDSPREADS_MTR ("0000 0000 0000 0000 0001 0000 0000 0000"),
		RSOS_TYPE_MANUFACTURING_STOCK_NUMBER_MSN ("0000 0000 0000 0000 0001 0001 0000 0000"),
		RSOS_TYPE_BROADLOOM_CARPET_IBC     ("0000 0000 0000 0000 0001 0010 0000 0000"),
		RSOS_TYPE_VINYL_OR_HARD_SURFACE_FLOORING_HSF ("0000 0000 0000 0000 0001 0011 0000 0000"),
		RSOS_TYPE_CUSTOM_LENGTH_RUNNERS_FCL ("0000 0000 0000 0000 0001 0100 0000 0000"),
		RSOS_TYPE_LEAF_GUARDS_MLG          ("0000 0000 0000 0000 0001 0101 0000 0000"),
		RSOS_TYPE_TABLE_PADS_MTP           ("0000 0000 0000 0000 0001 0110 0000 0000"),
		RSOS_TYPE_DELIVER_TO_CUSTOMER_DTC  ("0000 0000 0000 0000 0001 0111 0000 0000"),
		RSOS_TYPE_PADDING_RSI              ("0000 0000 0000 0000 0001 1000 0000 0000"),
		RSOS_TYPE_CERAMIC_OR_TILE_FLOOR_RSF("0000 0000 0000 0000 0001 1001 0000 0000"),
		/**
		 * Fourth-byte flags, written with the leading zero bytes left off; parsing is unaffected,
		 * so LINE_LEVEL_GROUP is 0x00000080 and FUTURE_USE_BYTE_4_BIT_8 is 0x00000001.
		 */
		LINE_LEVEL_GROUP                   ("0000 0000 1000 0000"),
		SUBLINE_LEVEL_GROUP                ("0000 0000 0100 0000"),
		SUBLINE_VARIABLE_GROUP             ("0000 0000 0010 0000"),
		FUTURE_USE_BYTE_4_BIT_4            ("0000 0000 0001 0000"),
		NINTENDO_ITEM                      ("0000 0000 0000 1000"),
		FUTURE_USE_BYTE_4_BIT_6            ("0000 0000 0000 0100"),
		FUTURE_USE_BYTE_4_BIT_7            ("0000 0000 0000 0010"),
		FUTURE_USE_BYTE_4_BIT_8            ("0000 0000 0000 0001");
		
		String mask;
		ProductRegistrationMask(String maskString) {
			// Spaces only group the digits for reading; stripping them leaves a pure binary string
			// for Long.parseLong in getMaskAsUnsignedInt.
			mask = maskString.replaceAll(" ",""); 
		};
		
		@Override
		public String getMask() {
			return mask;
		}
		
		@Override
		public Long getMaskAsUnsignedInt() {
			// Parsed as a long because the top mask, PRODUCT_REGISTRATION, is 2^31 = 2147483648,
			// one more than Integer.MAX_VALUE, so int parsing would overflow.
			return Long.parseLong(mask,2);
		}
	};
	
	/**
	 * Byte layout of the segment: each field starts where the previous one ends (0+1=1, 1+3=4,
	 * 4+5=9 … 69+4=73). Changing one length means shifting every later start.
	 */
	public static enum SegmentE8Field implements SegmentField {
		INDICATOR(ResponseSegment.FieldDataType.UNSIGNED_BYTE, 0, 1), // Fixed Value E8 — Price Lookup Format
		DIVISION_NUMBER(ResponseSegment.FieldDataType.ASCII_STRING, 1, 3),
		ITEM_NUMBER(ResponseSegment.FieldDataType.ASCII_STRING, 4, 5),
		SKU(ResponseSegment.FieldDataType.ASCII_STRING, 9, 3),
		LINE_NUMBER(ResponseSegment.FieldDataType.ASCII_STRING, 12, 3),
		SUBLINE_NUMBER(ResponseSegment.FieldDataType.ASCII_STRING, 15, 3),
		SUBLINE_VARIABLE_NUMBER(ResponseSegment.FieldDataType.ASCII_STRING, 18, 3),
		ITEM_DESCRIPTION(ResponseSegment.FieldDataType.ASCII_STRING, 21, 25),
		REGULAR_PRICE(ResponseSegment.FieldDataType.ASCII_STRING, 46, 7),
		PRICE(ResponseSegment.FieldDataType.ASCII_STRING, 53, 7),
		PRICE_TYPE(ResponseSegment.FieldDataType.ASCII_CHAR, 60, 1),
		SOURCE_ORDER_PROCESSING_TIME(ResponseSegment.FieldDataType.ASCII_STRING, 61, 2),
		BIAS_COUNT(ResponseSegment.FieldDataType.ASCII_STRING, 63, 3),
		COMITTED_QUANTITY(ResponseSegment.FieldDataType.ASCII_STRING, 66, 3),
		/**
		 * Must stay the last field in the layout, since LENGTH is derived from this entry alone.
		 */
		PRODUCT_REGISTRATION(ResponseSegment.FieldDataType.UNSIGNED_INT, 69, 4);
		
		ResponseSegment.FieldDataType dataType;
		private int fieldLength;
		private int startPosition;
		
		SegmentE8Field(ResponseSegment.FieldDataType type, int start, int length) { 
			this.dataType = type;
			this.startPosition = start;
			this.fieldLength = length;
		};
		
		@Override
		public int getStartPosition() {
			return startPosition;
		}

		@Override
		public int getLength() {
			return fieldLength;
		}
	
		@Override
		public FieldDataType getFieldDataType() { 
			return this.dataType;
		}
		
	};
	
	/**
	 * End offset of the last field: 69 + 4 = 73 bytes.
	 */
	public static final int LENGTH = SegmentE8Field.PRODUCT_REGISTRATION.getStartPosition() + SegmentE8Field.PRODUCT_REGISTRATION.getLength();
	
	String  indicator;
	String 	pluDivisionNumber;
	String 	pluItemNumber;
	String 	pluSKU;
	String 	pluLineNumber;
	String 	pluSubLineNumber;
	String 	pluSubLineVariableNumber;
	String 	pluItemDescription;
	BigDecimal 	pluRegularPrice;
	BigDecimal 	pluPrice;
	String 		pluPriceType;
	String 		pluSourceOrderProcessingTime;
	String 		pluBIASCount;
	String 		pluCommittedQuantity;
	/**
	 * The registration field is kept in three views: the raw string, a binary string, and the
	 * unsigned number below that checkBit uses.
	 */
	String		pluProductRegistration;
	String 		pluProductRegistrationAsBinaryString;
	/**
	 * Every checkBit call reads this value, so parse assigns it before computing any flag.
	 */
	long 		pluProductRegistrationAsUnsignedInt;
	boolean isProductRegistration;
	boolean isRDCOrdered;
	boolean isBackToStore;
	boolean isMAEligible;
	boolean isPreferredProduct;
	boolean isServiceableItem;
	boolean isRetailSpecialOrder;   // RSOS
	boolean isCustomFurniture;
	boolean isBIASItem;
	boolean isInstallEligible;
	boolean isDirectDeliveryCenter;
	boolean isDirectDeliveryItem;
	boolean isClearanceItemPrice;
	boolean isCLSPendingPrice;
	boolean isProductRecall;
	boolean isFutureUseByte2Bit8;
	/**
	 * One flag per third-byte code; at most one of these can be true for a value, because each
	 * compares the whole byte against a distinct code.
	 */
	boolean isRSOSTypeMadetoMeasureMTM;
	boolean isRSOSTypeMadetoLengthMTL;
	boolean isRSOSTypeHeightWidthLengthHWL;
	boolean isRSOSTypeMadetoMeasureAccessoriesMTA;
	boolean isRSOSTypeMadetoMeasureBlindsMTB;
	boolean isByte3UnusedBits;
	boolean isRSOSTypeMadetoMeasureValenceMTV;
	boolean isRSOSTypeMadetoMeasureBedspreadsMTR;
	boolean isRSOSTypeManufacturingStockNumberMSN;
	boolean isRSOSTypeBroadloomCarpetIBC;
	boolean isRSOSTypeVinylOrHardSurfaceFlooringHSF;
	boolean isRSOSTypeCustomLengthRunnersFCL;
	boolean isRSOSTypeLeafGuardsMLG;
	boolean isRSOSTypeTablePadsMTP;
	boolean isRSOSTypeDeliverToCustomerDTC;
	boolean isRSOSTypePaddingRSI;
	/**
	 * Fourth-byte flags are single bits tested independently, so several may be true together.
	 */
	boolean isLineLevelGroup;
	boolean isSublineLevelGroup;
	boolean isSublineVariableGroup;
	boolean isFutureUseByte4Bit4;
	boolean isNintendoItem;
	boolean isFutureUseByte4Bit6;
	boolean isFutureUseByte4Bit7;
	boolean isFutureUseByte4Bit8;
	

	/**
	 * parse reads through the superclass buffer getters, so it runs only after super has received
	 * the bytes.
	 */
	public ResponseSegmentE8(byte[] byteArray) {
		super(byteArray);
		parse();
	}

	/**
	 * Fills each field from its SegmentE8Field offset in one pass. The only ordering that matters
	 * is that the registration number is set at the end of the field block, before the flag block
	 * reads it.
	 */
	public void parse() {
		
		// The indicator byte is formatted as two uppercase hex digits, e.g. E8, matching
		// INDICATOR's string form.
		indicator = String.format("%02X", getFieldBufferByte(SegmentE8Field.INDICATOR));
		pluDivisionNumber = this.getFieldBufferString(SegmentE8Field.DIVISION_NUMBER);
		pluItemNumber = this.getFieldBufferString(SegmentE8Field.ITEM_NUMBER);
		pluSKU = this.getFieldBufferString(SegmentE8Field.SKU);
		pluLineNumber = this.getFieldBufferString(SegmentE8Field.LINE_NUMBER);
		pluSubLineNumber = this.getFieldBufferString(SegmentE8Field.SUBLINE_NUMBER);
		pluSubLineVariableNumber = this.getFieldBufferString(SegmentE8Field.SUBLINE_VARIABLE_NUMBER);
		// Only the description is trimmed; the other text fields keep their full fixed width as
		// read.
		pluItemDescription = StringUtils.trim(this.getFieldBufferString(SegmentE8Field.ITEM_DESCRIPTION));
		// Prices go through the superclass currency getter rather than being kept as raw text.
		pluRegularPrice = this.getFieldBufferBigDecimalCurrency(SegmentE8Field.REGULAR_PRICE);
		pluPrice = this.getFieldBufferBigDecimalCurrency(SegmentE8Field.PRICE);
		// PRICE_TYPE is typed ASCII_CHAR in the layout but is read through the string getter,
		// giving a one-character string.
		pluPriceType = this.getFieldBufferString(SegmentE8Field.PRICE_TYPE);
		pluSourceOrderProcessingTime = this.getFieldBufferString(SegmentE8Field.SOURCE_ORDER_PROCESSING_TIME);
		pluBIASCount = this.getFieldBufferString(SegmentE8Field.BIAS_COUNT);
		pluCommittedQuantity = this.getFieldBufferString(SegmentE8Field.COMITTED_QUANTITY);
		pluProductRegistration = this.getFieldBufferString(SegmentE8Field.PRODUCT_REGISTRATION);
		pluProductRegistrationAsBinaryString = this.getFieldBufferStringAsBinaryString(SegmentE8Field.PRODUCT_REGISTRATION);
		byte[] pluProductRegistrationAsBytes = this.getFieldBufferBytes(SegmentE8Field.PRODUCT_REGISTRATION);
		// Hex-encoding the four bytes and parsing in base 16 yields an unsigned value. For
		// example, bytes 80 00 09 08 give "80000908", which is 2147485960, where an int would have
		// gone negative.
		String pluProductRegistrationAsHex = new String(Hex.encodeHex(pluProductRegistrationAsBytes));
		pluProductRegistrationAsUnsignedInt = Long.parseLong(pluProductRegistrationAsHex,16);
		
		// With the value 0x80000908 from above, this flag, the MTM code and NINTENDO_ITEM come out
		// true and every other flag false.
		isProductRegistration = checkBit(ProductRegistrationMask.PRODUCT_REGISTRATION);
		isRDCOrdered = checkBit(ProductRegistrationMask.RDC_ORDERED);
		isBackToStore = checkBit(ProductRegistrationMask.BACK_TO_STORE);
		isMAEligible = checkBit(ProductRegistrationMask.MA_ELIGIBLE);
		isPreferredProduct = checkBit(ProductRegistrationMask.PREFERRED_PRODUCT);
		isServiceableItem = checkBit(ProductRegistrationMask.SERVICEABLE_ITEM);
		isRetailSpecialOrder = checkBit(ProductRegistrationMask.RETAIL_SPECIAL_ORDER);
		isCustomFurniture = checkBit(ProductRegistrationMask.CUSTOM_FURNITURE);
		isBIASItem = checkBit(ProductRegistrationMask.BIAS_ITEM);
		isInstallEligible = checkBit(ProductRegistrationMask.INSTALL_ELIGIBLE);
		isDirectDeliveryCenter = checkBit(ProductRegistrationMask.DIRECT_DELIVERY_CENTER);
		isDirectDeliveryItem = checkBit(ProductRegistrationMask.DIRECT_DELIVERY_ITEM);
		isClearanceItemPrice = checkBit(ProductRegistrationMask.CLEARANCE_ITEM_PRICE);
		isCLSPendingPrice = checkBit(ProductRegistrationMask.CLS_PENDING_PRICE);
		isProductRecall = checkBit(ProductRegistrationMask.PRODUCT_RECALL);
		isFutureUseByte2Bit8 = checkBit(ProductRegistrationMask.FUTURE_USE_BYTE_2_BIT_8);
		isRSOSTypeMadetoMeasureMTM = checkBit(ProductRegistrationMask.RSOS_TYPE_MADE_TO_MEASURE_MTM);
		isRSOSTypeMadetoLengthMTL = checkBit(ProductRegistrationMask.RSOS_TYPE_MADE_TO_LENGTH_MTL);
		isRSOSTypeHeightWidthLengthHWL = checkBit(ProductRegistrationMask.RSOS_TYPE_HEIGHT_WIDTH_LENGTH_HWL);
		isRSOSTypeMadetoMeasureAccessoriesMTA = checkBit(ProductRegistrationMask.RSOS_TYPE_MADE_TO_MEASURE_ACCESSORIES_MTA);
		isRSOSTypeMadetoMeasureBlindsMTB = checkBit(ProductRegistrationMask.RSOS_TYPE_MADE_TO_MEASURE_BLINDS_MTB);
		// Code 0x0E in the third byte, matched the same whole-byte way as the RSOS codes.
		isByte3UnusedBits = checkBit(ProductRegistrationMask.BYTE_3_UNUSED);
		isRSOSTypeMadetoMeasureValenceMTV = checkBit(ProductRegistrationMask.RSOS_TYPE_MADE_TO_MEASURE_VALENCE_MTV);
		isRSOSTypeMadetoMeasureBedspreadsMTR = checkBit(ProductRegistrationMask.RSOS_TYPE_MADE_TO_MEASURE_BEDSPREADS_MTR);
		isRSOSTypeManufacturingStockNumberMSN = checkBit(ProductRegistrationMask.RSOS_TYPE_MANUFACTURING_STOCK_NUMBER_MSN);
		isRSOSTypeBroadloomCarpetIBC = checkBit(ProductRegistrationMask.RSOS_TYPE_BROADLOOM_CARPET_IBC);
		isRSOSTypeVinylOrHardSurfaceFlooringHSF = checkBit(ProductRegistrationMask.RSOS_TYPE_VINYL_OR_HARD_SURFACE_FLOORING_HSF);
		isRSOSTypeCustomLengthRunnersFCL = checkBit(ProductRegistrationMask.RSOS_TYPE_CUSTOM_LENGTH_RUNNERS_FCL);
		isRSOSTypeLeafGuardsMLG = checkBit(ProductRegistrationMask.RSOS_TYPE_LEAF_GUARDS_MLG);
		isRSOSTypeTablePadsMTP = checkBit(ProductRegistrationMask.RSOS_TYPE_TABLE_PADS_MTP);
		isRSOSTypeDeliverToCustomerDTC = checkBit(ProductRegistrationMask.RSOS_TYPE_DELIVER_TO_CUSTOMER_DTC);
		isRSOSTypePaddingRSI = checkBit(ProductRegistrationMask.RSOS_TYPE_PADDING_RSI);
		isLineLevelGroup = checkBit(ProductRegistrationMask.LINE_LEVEL_GROUP);
		isSublineLevelGroup = checkBit(ProductRegistrationMask.SUBLINE_LEVEL_GROUP);
		isSublineVariableGroup = checkBit(ProductRegistrationMask.SUBLINE_VARIABLE_GROUP);
		isFutureUseByte4Bit4 = checkBit(ProductRegistrationMask.FUTURE_USE_BYTE_4_BIT_4);
		isNintendoItem = checkBit(ProductRegistrationMask.NINTENDO_ITEM);
		isFutureUseByte4Bit6 = checkBit(ProductRegistrationMask.FUTURE_USE_BYTE_4_BIT_6);
		isFutureUseByte4Bit7 = checkBit(ProductRegistrationMask.FUTURE_USE_BYTE_4_BIT_7);
		isFutureUseByte4Bit8 = checkBit(ProductRegistrationMask.FUTURE_USE_BYTE_4_BIT_8);

	}
	
	/**
	 * Utility function to determine whether or not a given bit is set
	 */
	boolean checkBit(BitMask bit) {
		// True only when every bit of the mask is set in the registration value. A mask within the
		// third byte is an RSOS type code, so that whole byte must equal it: 0x0F is MTV alone, not
		// also MTM (0x09) or MTL (0x0A).
		long mask = bit.getMaskAsUnsignedInt();
		// For a mask outside the third byte, such as BIAS_ITEM 0x00800000, mask & 0xFF00 is 0 and
		// not equal to the mask, so the mask itself is used and only its single bit is tested.
		long byteMask = (mask & 0xFF00L) == mask ? 0xFF00L : mask;
		// For example, MTM against 0x80000908 gives 0xFF00 & value = 0x0900, equal to the mask, so
		// the result is true. A third byte of 0x0D would give 0x0D00, which does not equal 0x0900,
		// so the result is false.
		return (byteMask & pluProductRegistrationAsUnsignedInt) == mask;
	}

	@Override
	public String getIndicator() {
		return indicator;
	}

	public String getPLUDivisionNumber() {
		return pluDivisionNumber;
	}

	public String getPLUItemNumber() {
		return pluItemNumber;
	}

	public String getPLUSKU() {
		return pluSKU;
	}

	public String getPLULineNumber() {
		return pluLineNumber;
	}

	public String getPLUSubLineNumber() {
		return pluSubLineNumber;
	}

	public String getPLUSubLineVariableNumber() {
		return pluSubLineVariableNumber;
	}

	public String getPLUItemDescription() {
		return pluItemDescription;
	}

	public BigDecimal getPLURegularPrice() {
		return pluRegularPrice;
	}

	public BigDecimal getPLUPrice() {
		return pluPrice;
	}

	public String getPLUPriceType() {
		return pluPriceType;
	}

	public String getPLUSourceOrderProcessingTime() {
		return pluSourceOrderProcessingTime;
	}

	public String getPLUBIASCount() {
		return pluBIASCount;
	}

	public String getPLUCommittedQuantity() {
		return pluCommittedQuantity;
	}

	public String getPLUProductRegistration() {
		return pluProductRegistration;
	}

	public String getPLUProductRegistrationAsBinaryString() {
		return pluProductRegistrationAsBinaryString;
	}

	/**
	 * Always within 0 to 4294967295, since it comes from four bytes parsed as hex.
	 */
	public long getPLUProductRegistrationAsUnsignedInt() {
		return pluProductRegistrationAsUnsignedInt;
	}

	public boolean isProductRegistration() {
		return isProductRegistration;
	}

	public boolean isRDCOrdered() {
		return isRDCOrdered;
	}

	public boolean isBackToStore() {
		return isBackToStore;
	}

	public boolean isMAEligible() {
		return isMAEligible;
	}

	public boolean isPreferredProduct() {
		return isPreferredProduct;
	}

	public boolean isServiceableItem() {
		return isServiceableItem;
	}

	public boolean isRetailSpecialOrder() {
		return isRetailSpecialOrder;
	}

	public boolean isCustomFurniture() {
		return isCustomFurniture;
	}

	public boolean isBIASItem() {
		return isBIASItem;
	}

	public boolean isInstallEligible() {
		return isInstallEligible;
	}

	public boolean isDirectDeliveryCenter() {
		return isDirectDeliveryCenter;
	}

	public boolean isDirectDeliveryItem() {
		return isDirectDeliveryItem;
	}

	public boolean isClearanceItemPrice() {
		return isClearanceItemPrice;
	}

	public boolean isCLSPendingPrice() {
		return isCLSPendingPrice;
	}

	public boolean isProductRecall() {
		return isProductRecall;
	}

	public boolean isFutureUseByte2Bit8() {
		return isFutureUseByte2Bit8;
	}

	public boolean isRSOSTypeMadetoMeasureMTM() {
		return isRSOSTypeMadetoMeasureMTM;
	}

	public boolean isRSOSTypeMadetoLengthMTL() {
		return isRSOSTypeMadetoLengthMTL;
	}

	public boolean isRSOSTypeHeightWidthLengthHWL() {
		return isRSOSTypeHeightWidthLengthHWL;
	}

	public boolean isRSOSTypeMadetoMeasureAccessoriesMTA() {
		return isRSOSTypeMadetoMeasureAccessoriesMTA;
	}

	public boolean isRSOSTypeMadetoMeasureBlindsMTB() {
		return isRSOSTypeMadetoMeasureBlindsMTB;
	}

	public boolean isByte3UnusedBits() {
		return isByte3UnusedBits;
	}

	public boolean isRSOSTypeMadetoMeasureValenceMTV() {
		return isRSOSTypeMadetoMeasureValenceMTV;
	}

	public boolean isRSOSTypeMadetoMeasureBedspreadsMTR() {
		return isRSOSTypeMadetoMeasureBedspreadsMTR;
	}

	public boolean isRSOSTypeManufacturingStockNumberMSN() {
		return isRSOSTypeManufacturingStockNumberMSN;
	}

	public boolean isRSOSTypeBroadloomCarpetIBC() {
		return isRSOSTypeBroadloomCarpetIBC;
	}

	public boolean isRSOSTypeVinylOrHardSurfaceFlooringHSF() {
		return isRSOSTypeVinylOrHardSurfaceFlooringHSF;
	}

	public boolean isRSOSTypeCustomLengthRunnersFCL() {
		return isRSOSTypeCustomLengthRunnersFCL;
	}

	public boolean isRSOSTypeLeafGuardsMLG() {
		return isRSOSTypeLeafGuardsMLG;
	}

	public boolean isRSOSTypeTablePadsMTP() {
		return isRSOSTypeTablePadsMTP;
	}

	public boolean isRSOSTypeDeliverToCustomerDTC() {
		return isRSOSTypeDeliverToCustomerDTC;
	}

	public boolean isRSOSTypePaddingRSI() {
		return isRSOSTypePaddingRSI;
	}

	/**
	 * This getter has no stored field and runs checkBit on each call, against the registration
	 * number parse stored.
	 */
	public boolean isRSOSTypeCeramicTileFloorRSF() {
		return checkBit(ProductRegistrationMask.RSOS_TYPE_CERAMIC_OR_TILE_FLOOR_RSF);
	}

	public boolean isLineLevelGroup() {
		return isLineLevelGroup;
	}

	public boolean isSublineLevelGroup() {
		return isSublineLevelGroup;
	}

	public boolean isSublineVariableGroup() {
		return isSublineVariableGroup;
	}

	public boolean isFutureUseByte4Bit4() {
		return isFutureUseByte4Bit4;
	}

	public boolean isNintendoItem() {
		return isNintendoItem;
	}

	public boolean isFutureUseByte4Bit6() {
		return isFutureUseByte4Bit6;
	}

	public boolean isFutureUseByte4Bit7() {
		return isFutureUseByte4Bit7;
	}

	public boolean isFutureUseByte4Bit8() {
		return isFutureUseByte4Bit8;
	}

	@Override
	/** 
	 * @return Map of segment field names and their parsed values
	 */
	public Map<String, String> getPropertyMap() {
		// Keys are the enum constant names, e.g. "ITEM_NUMBER". Only the fourteen fields from
		// INDICATOR to COMITTED_QUANTITY are placed in the map; the registration field and its
		// flags are not.
		Map<String, String> map = new HashMap<String, String>();
		map.put(SegmentE8Field.INDICATOR.toString(), indicator);
        map.put(SegmentE8Field.DIVISION_NUMBER.toString(), this.pluDivisionNumber);
        map.put(SegmentE8Field.ITEM_NUMBER.toString(), this.pluItemNumber);
        map.put(SegmentE8Field.SKU.toString(), this.pluSKU);
        map.put(SegmentE8Field.LINE_NUMBER.toString(), this.pluLineNumber);
        map.put(SegmentE8Field.SUBLINE_NUMBER.toString(), this.pluSubLineNumber);
        map.put(SegmentE8Field.SUBLINE_VARIABLE_NUMBER.toString(), this.pluSubLineVariableNumber);
        map.put(SegmentE8Field.ITEM_DESCRIPTION.toString(), this.pluItemDescription);
        // Prices are stored as BigDecimal and turned into text with BigDecimal.toString.
        map.put(SegmentE8Field.REGULAR_PRICE.toString(), this.pluRegularPrice.toString());
        map.put(SegmentE8Field.PRICE.toString(), this.pluPrice.toString());
        map.put(SegmentE8Field.PRICE_TYPE.toString(), this.pluPriceType);
        map.put(SegmentE8Field.SOURCE_ORDER_PROCESSING_TIME.toString(), this.pluSourceOrderProcessingTime);
        map.put(SegmentE8Field.BIAS_COUNT.toString(), this.pluBIASCount);
        map.put(SegmentE8Field.COMITTED_QUANTITY.toString(), this.pluCommittedQuantity);
		return map;
	}	
}
