package com.velnotix.ups.sears;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract Base Inquiry Class for cut to close offer inquiries
 */
public abstract class SearsAbstractCutToCloseOfferInquiry implements 	SearsInquiry {

	protected String indicator;
	protected SegmentLevel segmentLevel;
	/**
	 * Set separately and not kept in step with items.size().
	 */
	protected int itemCount;
	/**
	 * Starts empty, so getItems returns null only after setItems(null).
	 */
	protected List<CutToCloseOfferItem> items = new ArrayList<CutToCloseOfferItem>();

	/**
	 * Returns the inquiry message as a byte array
	 * 
	 * @return the message as a byte[]
	 */
	@Override
	abstract public byte[] getAsByteArray();

    public enum CutToCloseOfferInquiryIndicator implements SearsInquiryIndicator
    {
        /**
         * The two-byte indicator written as four uppercase hex digits.
         */
        CUT_TO_CLOSE_OFFER_INDICATOR("12A1");

        String value;

        CutToCloseOfferInquiryIndicator(String fieldValue)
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

	public enum SegmentLevel {
		
		/**
		 * Two-digit strings: toString gives "01" and toInt gives 1, so the int form drops the
		 * leading zero.
		 */
		RELEASE_1203("01"),
		RELEASE_1210("02");
		
		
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
	
	protected SearsAbstractCutToCloseOfferInquiry(String indicator,
			SegmentLevel segmentLevel) {
		

		this.indicator = indicator;
		this.segmentLevel = segmentLevel;
		
		
	}
	
	/**
	 * A null indicator throws NullPointerException at toString.
	 */
	protected SearsAbstractCutToCloseOfferInquiry(CutToCloseOfferInquiryIndicator indicator,
			SegmentLevel segmentLevel) {
		

		this.indicator = indicator.toString();
		this.segmentLevel = segmentLevel;
		
		
	}

	/**
	 * @return the indicator
	 */
	public String getIndicator() {
		return indicator;
	}

	/**
	 * @param indicator the indicator to set
	 */
	public void setIndicator(String indicator) {
		this.indicator = indicator;
	}

	/**
	 * @return the segmentLevel
	 */
	public SegmentLevel getSegmentLevel() {
		return segmentLevel;
	}

	/**
	 * @param segmentLevel the segmentLevel to set
	 */
	public void setSegmentLevel(SegmentLevel segmentLevel) {
		this.segmentLevel = segmentLevel;
	}
	
	
	/**
	 * @return the itemCount
	 */
	public int getItemCount() {
		return itemCount;
	}

	/**
	 * @param itemCount
	 *            the itemCount to set
	 */
	public void setItemCount(int itemCount) {
		this.itemCount = itemCount;
	}

	/**
	 * @return the items
	 */
	public List<CutToCloseOfferItem> getItems() {
		// Returns the live list, so changes made by callers change this inquiry.
		return items;
	}

	/**
	 * @param items
	 *            the items to set
	 */
	public void setItems(List<CutToCloseOfferItem> items) {
		// Keeps the given list itself, so later changes to it show here.
		this.items = items;
	}


	/**
	 * Offer Item
	 */
	class CutToCloseOfferItem
	{
		protected String division;
		protected String itemNumber;

		/**
		 * @return the division
		 */
		public String getDivision() {
			return division;
		}

		/**
		 * @param division
		 *            the division to set
		 */
		public void setDivision(String division) {
			this.division = division;
		}

		/**
		 * @return the itemNumber
		 */
		public String getItemNumber() {
			return itemNumber;
		}

		/**
		 * @param itemNumber
		 *            the itemNumber to set
		 */
		public void setItemNumber(String itemNumber) {
			this.itemNumber = itemNumber;
		}

	}


}
