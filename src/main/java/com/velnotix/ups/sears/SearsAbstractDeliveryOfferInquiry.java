package com.velnotix.ups.sears;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract Base Inquiry Class for delivery offer inquiries
 */
public abstract class SearsAbstractDeliveryOfferInquiry implements 	SearsInquiry {

	protected String indicator;
	protected SegmentLevel segmentLevel;
	/**
	 * Not derived from items, so it must be set to match them by hand.
	 */
	protected int itemCount;
	/**
	 * Starts empty, so getItems returns null only after setItems(null).
	 */
	protected List<DeliveryOfferItem> items = new ArrayList<DeliveryOfferItem>();

	/**
	 * Returns the inquiry message as a byte array
	 * 
	 * @return the message as a byte[]
	 */
	@Override
	abstract public byte[] getAsByteArray();

    public enum DeliveryOfferInquiryIndicator implements SearsInquiryIndicator
    {
        /**
         * The two-byte indicator written as four uppercase hex digits.
         */
        DELIVERY_OFFER_INDICATOR("11A6");

        String value;

        DeliveryOfferInquiryIndicator(String fieldValue)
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
		 * The only level. toString gives "02" and toInt gives 2.
		 */
		RELEASE_1106("02");
		
		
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
	
	protected SearsAbstractDeliveryOfferInquiry(String indicator,
			SegmentLevel segmentLevel) {
		

		this.indicator = indicator;
		this.segmentLevel = segmentLevel;
		
		
	}
	
	/**
	 * A null indicator throws NullPointerException at toString.
	 */
	protected SearsAbstractDeliveryOfferInquiry(DeliveryOfferInquiryIndicator indicator,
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
	public List<DeliveryOfferItem> getItems() {
		// Returns the live list, so changes made by callers change this inquiry.
		return items;
	}

	/**
	 * @param items
	 *            the items to set
	 */
	public void setItems(List<DeliveryOfferItem> items) {
		// Keeps the given list itself, not a copy.
		this.items = items;
	}


	/**
	 * Offer Item
	 */
	class DeliveryOfferItem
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
