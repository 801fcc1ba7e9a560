/*
 * Abstract base for PLU inquiries that holds three values for subclasses to serialize in
 * getAsByteArray: an indicator, an inquiry type and a segment level. The indicator can be given as
 * a raw hex string or as a PLUInquiryIndicator, which is reduced to its text. The inquiry type
 * starts as DEFAULT, which is a single space character.
 */
package com.velnotix.ups.sears;

/**
 * The Base PLU Inquiry Class
 */
public abstract class SearsAbstractPLUInquiry implements
		SearsInquiry {

	protected String indicator;
	protected InquiryType inquiryType = InquiryType.DEFAULT; // default
	protected SegmentLevel segmentLevel;

	/**
	 * Returns the inquiry message as a byte array
	 * 
	 * @return the message as a byte[]
	 */
	@Override
	abstract public byte[] getAsByteArray();

    public enum PLUInquiryIndicator implements SearsInquiryIndicator
    {
        /**
         * Each value is the hex text of a one byte indicator.
         */
        UPC_PLU_INDICATOR("D7"), PLU_INDICATOR("D8");

        String value;

        PLUInquiryIndicator(String fieldValue)
        {
            this.value = fieldValue;
        }

        @Override
        public String toString()
        {
            return this.value;
        }
        @Override
        public String getIndicator() {
            return this.value;
        }
    }

	public enum InquiryType {
		
		DEFAULT(" "),
		AUTOMOTIVE_TYPE_A("A"),
		POST_RELEASE_16_REGISTER_CODE("B"),
		GIZMO_TYPE("G"),
		LAST_SALE_PRICE("L"),
		AUTOMOTIVE_TYPE_B("M"),
		AUTOMOTIVE_TYPE_S("S"),
		GIZMO_BACKTAG("T"),
		RTI_INQUIRY("I"),
		REBATE_INQUIRY("R"),
		PA_REPLACEMENT_INQUIRY("P");
		
		String value;
		
		InquiryType(String fieldValue) {
			value = fieldValue;
		}
		
		@Override
		public String toString() {
			return value;
		}

		/**
		 * Returns the first character of the code, so LAST_SALE_PRICE gives 'L' and DEFAULT gives
		 * a space.
		 */
		public char toChar() {
			return value.charAt(0);
		}
	}
	
	public enum SegmentLevel {
		
		/**
		 * Each code is two decimal digits, which toInt parses, so RELEASE_25("03") gives 3 and
		 * RELEASE_56("10") gives 10.
		 */
		RELEASE_25("03"), UNKNOWN_RELEASE_4("04"), RELEASE_37("05"), RELEASE_40("06"), 
		RELEASE_43("07"), RELEASE_44("08"), RELEASE_48("09"), RELEASE_56("10"), 
		RELEASE_58("11"), RELEASE_60("12"), RELEASE_60_5("13"), RELEASE_62("14"), RELEASE_68("15"), RELEASE_1108("16");
		
		String value;
		
		SegmentLevel(String  value){
			this.value = value;
		}
		
		@Override
		public String toString(){
			return value;
		}
		
		public int toInt() {
			return Integer.parseInt(value);
		}
		
	}
	
	protected SearsAbstractPLUInquiry(String upcPluIndicator,
			SegmentLevel segmentLevel) {
		indicator = upcPluIndicator;
		this.segmentLevel = segmentLevel;
	}
	
	protected SearsAbstractPLUInquiry(PLUInquiryIndicator upcPluIndicator,
			SegmentLevel segmentLevel) {
		// Stores the enum's text, so PLU_INDICATOR gives the same result as passing "D8" to the
		// String constructor.
		indicator = upcPluIndicator.toString();
		this.segmentLevel = segmentLevel;
	}

	/**
	 * @return the indicator
	 */
	public String getIndicator() {
		return indicator;
	}
	
	public InquiryType getInquiryType() {
		return inquiryType;
	}
	
	public SegmentLevel getSegmentLevel() {
		return segmentLevel;
	}
}
