/*
 * Decodes a 72B2 delivery-charges response segment from raw bytes. The segment is a six-byte
 * header (two indicator bytes, a two-character version and a two-digit charge count) followed by
 * that many 26-byte charge records. The constructor passes the bytes to the base class and then
 * runs parse. parse reads the header through the Segment72B2Field layout and builds one
 * DeliveryCharges per record by shifting each record-relative field position by that record's
 * offset. The parsed count drives both getMessageLength and the indexed keys of getPropertyMap.
 * The two length constants are shared with Segment72B2LengthCalculator, which computes the same
 * total from a buffer.
 */
package com.velnotix.ups.sears.responses.segment72B2;

import com.velnotix.ups.sears.GenericSegmentField;
import com.velnotix.ups.sears.ResponseSegment;
import com.velnotix.ups.sears.SegmentField;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sears Postal Manifest Response 72B2 Delivery Charges
 */
public class ResponseSegment72B2 extends ResponseSegment {

	/**
	 * Holds the text form of the indicator; parse renders the two indicator bytes as four
	 * uppercase hex digits, so bytes 0x72 0xB2 produce this same text.
	 */
	public enum INDICATOR {
		HEX_STRING("72B2");

		String hexString;

		private INDICATOR(String hexString) {
			this.hexString = hexString;
		}

		public String getHexString() {
			return hexString;
		}
	}

	/**
	 * The first three constants are absolute positions in the segment header, while the last four
	 * are positions inside one charge record starting at 0; parse adds each record's offset to
	 * them, so they must not be used as segment positions directly.
	 */
	public enum Segment72B2Field implements SegmentField {
		INDICATOR(FieldDataType.UNSIGNED_BYTE,0, 2),
		MESSAGE_VERSION(FieldDataType.ASCII_STRING,2, 2),
		NUMBER_DELIVERY_CHARGES(FieldDataType.ASCII_STRING,4, 2),
		DELIVERY_CHARGE_TYPE(FieldDataType.ASCII_CHAR,0, 1),
		MISCELLANEOUS_ACCOUNT_FOR_DELIVERY_CHARGE(FieldDataType.ASCII_CHAR,1, 6),
		DELIVERY_CHARGE_AMOUNT(FieldDataType.ASCII_CHAR,7, 7),
		DELIVERY_CHARGE_DESCRIPTION(FieldDataType.ASCII_CHAR,14, 12);
		;

		FieldDataType dataType;
		private int startPosition;
		private int fieldLength;

		private Segment72B2Field(FieldDataType fieldDataType,int startPos, int length) {
			this.dataType = fieldDataType;
			this.startPosition = startPos;
			this.fieldLength = length;
		}

		public FieldDataType getFieldDataType() {
			return dataType;
		}

		public int getStartPosition() {
			return startPosition;
		}

		public int getLength() {
			return fieldLength;
		}

	}

	/**
	 * Min Message Length of the 72B2 Segment
	 */
	public static final int MIN_MESSAGE_LENGTH = Segment72B2Field.INDICATOR
			.getLength()
			+ Segment72B2Field.MESSAGE_VERSION.getLength()
			+ Segment72B2Field.NUMBER_DELIVERY_CHARGES.getLength();

	/**
	 * Size of one charge record: 1 + 6 + 7 + 12 = 26 bytes; with MIN_MESSAGE_LENGTH of 2 + 2 + 2 =
	 * 6, record i starts at 6 + 26 * i.
	 */
	public static final int DELIVERY_CHARGES_LENGTH = 
			Segment72B2Field.DELIVERY_CHARGE_TYPE.getLength()
			+ Segment72B2Field.MISCELLANEOUS_ACCOUNT_FOR_DELIVERY_CHARGE.getLength()
			+ Segment72B2Field.DELIVERY_CHARGE_AMOUNT.getLength()
			+ Segment72B2Field.DELIVERY_CHARGE_DESCRIPTION.getLength();;

	/**
	 * 
	 * 2 Bytes
	 */
	String indicator;

	/**
	 * 2 Bytes
	 */
	String messageVersion;

	/**
	 * 2 Bytes
	 */
	int nbrOfDeliveryChrgs;


	/**
	 * Filled by parse in record order; position i in this list matches the suffix i in the
	 * getPropertyMap keys.
	 */
	List<DeliveryCharges> deliveryChargesList = new ArrayList<>();


	/**
	 * parse runs after super(byteArray) returns and after the field initialisers, so
	 * deliveryChargesList already exists when records are added.
	 */
	public ResponseSegment72B2(byte[] byteArray) {
		super(byteArray);
		parse();
	}

	public void parse() {
		byte[] indicatorBytes = getFieldBufferBytes(Segment72B2Field.INDICATOR);
		// %02X prints a byte's unsigned value as two uppercase hex digits, so a negative byte such
		// as 0xB2 comes out as B2 rather than a sign-extended value.
		indicator = String.format("%02X%02X",indicatorBytes[0], indicatorBytes[1]);

		messageVersion = getFieldBufferString(Segment72B2Field.MESSAGE_VERSION);

		// Record Quantity
		String noOfDeliveryCharges = getFieldBufferString(Segment72B2Field.NUMBER_DELIVERY_CHARGES);
		// Integer.parseInt throws NumberFormatException if the two characters are not a decimal
		// number; a count of 00 leaves the charge list empty.
		nbrOfDeliveryChrgs = Integer.parseInt(noOfDeliveryCharges);

		for (int i = 0; i < nbrOfDeliveryChrgs; i++) {

			// Example: the third record (i = 2) starts at 6 + 2 * 26 = 58, so its amount is read
			// from 58 + 7 = 65 for 7 bytes.
			int fieldOffset = MIN_MESSAGE_LENGTH + (i * DELIVERY_CHARGES_LENGTH);
				
				DeliveryCharges deliveryCharges = new DeliveryCharges();
				
				// One GenericSegmentField is reused for all four fields of the record; each read
				// happens right after its position and length are set, so later overwrites do not
				// disturb values already stored.
				GenericSegmentField segmentField = new GenericSegmentField();
				segmentField.setFieldDataType(Segment72B2Field.DELIVERY_CHARGE_TYPE.getFieldDataType());
				segmentField.setStartPosition(fieldOffset + Segment72B2Field.DELIVERY_CHARGE_TYPE.getStartPosition());
				segmentField.setLength(Segment72B2Field.DELIVERY_CHARGE_TYPE.getLength());
				deliveryCharges.setDeliveryChrgType(getFieldBufferString(segmentField));
				
				segmentField.setFieldDataType(Segment72B2Field.MISCELLANEOUS_ACCOUNT_FOR_DELIVERY_CHARGE.getFieldDataType());
				segmentField.setStartPosition(fieldOffset + Segment72B2Field.MISCELLANEOUS_ACCOUNT_FOR_DELIVERY_CHARGE.getStartPosition());
				segmentField.setLength(Segment72B2Field.MISCELLANEOUS_ACCOUNT_FOR_DELIVERY_CHARGE.getLength());
				deliveryCharges.setMiscAccountNbr(getFieldBufferString(segmentField));
				
				segmentField.setFieldDataType(Segment72B2Field.DELIVERY_CHARGE_AMOUNT.getFieldDataType());
				segmentField.setStartPosition(fieldOffset + Segment72B2Field.DELIVERY_CHARGE_AMOUNT.getStartPosition());
				segmentField.setLength(Segment72B2Field.DELIVERY_CHARGE_AMOUNT.getLength());
				// The amount goes through the base class's currency helper instead of being read
				// as text, so each DeliveryCharges holds a BigDecimal.
				deliveryCharges.setDeliveryChrgAmt(getFieldBufferBigDecimalCurrency(segmentField)

						);
				
				segmentField.setFieldDataType(Segment72B2Field.DELIVERY_CHARGE_DESCRIPTION.getFieldDataType());
				segmentField.setStartPosition(fieldOffset + Segment72B2Field.DELIVERY_CHARGE_DESCRIPTION.getStartPosition());
				segmentField.setLength(Segment72B2Field.DELIVERY_CHARGE_DESCRIPTION.getLength());
				deliveryCharges.setDeliveryChrgDesc(getFieldBufferString(segmentField));
				
				deliveryChargesList.add(deliveryCharges);
		}
	}
	
	/**
	 * Derived from the parsed count rather than the buffer size: with 3 charges it is 6 + 3 * 26 =
	 * 84.
	 */
	public int getMessageLength(){
		return MIN_MESSAGE_LENGTH + (nbrOfDeliveryChrgs * DELIVERY_CHARGES_LENGTH);
	}
	

	/**
	 * @return the indicator
	 */
	public String getIndicator() {
		return indicator;
	}

	/**
	 * @return the messageVersion
	 */
	public String getMessageVersion() {
		return messageVersion;
	}

	/**
	 * @return the nbrOfDeliveryChrgs
	 */
	public int getNbrOfDeliveryChrgs() {
		return nbrOfDeliveryChrgs;
	}

	/**
	 * @return the deliveryCharges
	 */
	public List<DeliveryCharges> getDeliveryCharges() {
		return this.deliveryChargesList;
	}

	@Override
	public Map<String, String> getPropertyMap() {
		// Keys are the enum constant names; charge fields get the record index appended, e.g.
		// DELIVERY_CHARGE_AMOUNT0 and DELIVERY_CHARGE_AMOUNT1, so records do not overwrite one
		// another.
		Map<String, String> map = new HashMap<>();
		map.put(Segment72B2Field.INDICATOR.toString(), getIndicator());
		map.put(Segment72B2Field.MESSAGE_VERSION.toString(), getMessageVersion());
		// The count is re-rendered as a decimal int, so a raw count of 05 appears here as 5.
		map.put(Segment72B2Field.NUMBER_DELIVERY_CHARGES.toString(), "" + getNbrOfDeliveryChrgs());

		int i = 0;
		for (DeliveryCharges deliveryCharges : this.deliveryChargesList) {
			map.put(Segment72B2Field.DELIVERY_CHARGE_TYPE.toString() + i, deliveryCharges.getDeliveryChrgType());
			map.put(Segment72B2Field.MISCELLANEOUS_ACCOUNT_FOR_DELIVERY_CHARGE.toString() + i, deliveryCharges.getMiscAcctNbr());
			map.put(Segment72B2Field.DELIVERY_CHARGE_AMOUNT.toString() + i, deliveryCharges.getDeliveryChargeAmt().toString());
			map.put(Segment72B2Field.DELIVERY_CHARGE_DESCRIPTION.toString() + i, deliveryCharges.getDeliveryChrgDesc());
			i++;
		}
		return map;
	}


	/**
	 * Holds one parsed charge record; as a non-static inner class, each instance is tied to its
	 * enclosing segment object.
	 */
	public class DeliveryCharges {
		/**
		 * Offset within the charge record: 0, Length: 1
		 */
		String deliveryChrgType;
		
		/**
		*|  Offset within the charge record: 1, Length: 6
		*/
		String miscAccountNbr;
		 
		/**
		*|  Offset within the charge record: 7, Length: 7
		*/
		BigDecimal deliveryChrgAmt;
		
		/**
		*|  Offset within the charge record: 14, Length: 12
		*/
		String deliveryChrgDesc;
		
		public String getDeliveryChrgType(){
			return this.deliveryChrgType;
		}
		
		public void setDeliveryChrgType(String deliveryChrgType){
			this.deliveryChrgType = deliveryChrgType;
		}		
		
		public String getMiscAcctNbr(){
			return this.miscAccountNbr;
		}
		
		public void setMiscAccountNbr(String miscAccountNbr){
			this.miscAccountNbr = miscAccountNbr;
		}	
		
		public BigDecimal getDeliveryChargeAmt(){
			return this.deliveryChrgAmt;
		}
		
		public void setDeliveryChrgAmt(BigDecimal deliveryChargeAmt){
			this.deliveryChrgAmt = deliveryChargeAmt;
		}		
		
		public String getDeliveryChrgDesc(){
			return this.deliveryChrgDesc;
		}
		
		public void setDeliveryChrgDesc(String deliveryChrgDesc){
			this.deliveryChrgDesc = deliveryChrgDesc;
		}
		
		
		
	}

}
