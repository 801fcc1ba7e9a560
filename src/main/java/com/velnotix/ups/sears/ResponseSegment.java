package com.velnotix.ups.sears;

import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Parent Abstract Class for All Response Segment Buffer
 */
public abstract class ResponseSegment implements SearsResponseSegment {

	Log log = LogFactory.getLog(getClass());

	protected ByteBuffer buffer;

	/**
	 * Wraps the byte array in a little endian buffer
	 */
	public ResponseSegment(byte[] byteArray) {
		super();
		// wrap shares the array, so later changes to byteArray show up in this segment.
		this.buffer = ByteBuffer.wrap(byteArray);
		this.buffer.order(ByteOrder.LITTLE_ENDIAN);
		log.debug("Response Segment created with buffer " + byteArrayToHexNiceString(byteArray));
	}

	/**
	 * Get a single byte at the startPosition of the field in the buffer
	 * 
	 * @param field
	 * @return byte
	 */
	public byte getFieldBufferByte(SegmentField field) {
		// Every reader sets the position itself, so fields can be read in any order. Each read
		// leaves the position just past its field.
		buffer.position(field.getStartPosition());
		return buffer.get();
	}

	/**
	 * Get the bytes at the startPosition of the field in the buffer
	 * 
	 * @param field
	 * @return
	 */
	public byte[] getFieldBufferBytes(SegmentField field) {
		buffer.position(field.getStartPosition());
		byte[] dest = new byte[field.getLength()];
		// Throws BufferUnderflowException if start position plus length passes the limit.
		buffer.get(dest);
		return dest;
	}
	
	/**
	 * Get a list of consecutive ascii Strings of the field's length, starting at the startPosition of the field
	 * @param field
	 * @param size
	 * @return
	 */
	public List<String> getFieldBufferArrayList(SegmentField field, int size) {
		ArrayList<String> objects = new ArrayList<String>();
		// Strings are read back to back. For example, start 10, length 5 and size 3 read bytes
		// 10-14, 15-19 and 20-24.
		int startPosition = field.getStartPosition();
		int length = field.getLength();
		for (int i=0; i<size; i++) {
			buffer.position(startPosition);
			byte[] dest = new byte[length];
			buffer.get(dest);
			String line = new String(dest, Charset.forName("US-ASCII"));
			objects.add(line);
			
			//check if we've reached the end of the buffer
			startPosition += length;
			// The loop ends after size strings, or once the next string would pass capacity.
			if (startPosition + length > buffer.capacity()){
				break;
			}
		}
		
		return objects;
	}

	/**
	 * Pull a field String out of sub-Segment Structure, field length is the length of characters to
	 * return as the field.
	 * 
	 * 
	 * @param field
	 * @param eachLine
	 * @return {@link String} field from buffer
	 */
	public String getFieldString(SegmentField field, String eachLine) {
		// Here the start position is a character index into eachLine, not a buffer offset. Running
		// past the end throws StringIndexOutOfBoundsException.
		return eachLine.substring(field.getStartPosition(), field.getStartPosition() + field.getLength());
	}

	/**
	 * Get a short at the startPosition of the field in the buffer
	 * @param field
	 * @return
	 */
	public int getFieldBufferUnsignedShort(SegmentField field) {
		buffer.position(field.getStartPosition());
		// Reads two bytes, little endian, so bytes 34 12 give 0x1234 and bytes 00 90 give 0x9000.
		return buffer.getShort() & 0xFFFF;
	}

	/**
	 * Get an int at the startPosition of the field in the buffer
	 * @param field
	 * @return
	 */
	public int getFieldBufferInt(SegmentField field) {
		buffer.position(field.getStartPosition());
		// Reads four bytes, little endian, so bytes 78 56 34 12 give 0x12345678.
		return buffer.getInt();
	}

	/**
	 * Get a character at the startPosition of the field in the buffer
	 * @param field
	 * @return
	 */
	public char getFieldBufferChar(SegmentField field) {
		buffer.position(field.getStartPosition());
		// Reads one byte, not a two-byte Java char.
		return (char) buffer.get();
	}

	/**
	 * Get an ascii string at the startPosition of the field in the buffer of the fields length
	 * @param field
	 * @return
	 */
	public String getFieldBufferString(SegmentField field) {
		buffer.position(field.getStartPosition());
		byte[] dest = new byte[field.getLength()];
		buffer.get(dest);
		return new String(dest, Charset.forName("US-ASCII"));
	}
	
	/**
	 * Get an ascii string from the startPosition of the field to the end of the buffer
	 * @param field
	 * @return
	 */
	public String getFieldBufferVariableString(SegmentField field) {
		log.debug(" getFieldBufferVariableString  method invoked");
		buffer.position(field.getStartPosition());
		// Runs to capacity, not limit, so everything after the start is included.
		int length = buffer.capacity() - field.getStartPosition();
		byte[] dest = new byte[length];
		buffer.get(dest);
		return new String(dest, Charset.forName("US-ASCII"));
	}

	/**
	 * Get the bytes of the field as a string of binary digits, eight per byte
	 * 
	 * @param field
	 * @return str str
	 */
	public String getFieldBufferStringAsBinaryString(SegmentField field) {
		buffer.position(field.getStartPosition());
		byte[] dest = new byte[field.getLength()];
		buffer.get(dest);
		StringBuilder sb = new StringBuilder();
		for (byte b : dest) {
			sb.append(byteToBinaryString(b));
		}
		return sb.toString();
	}

	/**
	 * Converts a byte to a string of eight binary digits, most significant bit first
	 * 
	 * @param n
	 * @return string of binary digits
	 */
	public String byteToBinaryString(byte n) {
		StringBuilder sb = new StringBuilder("00000000");
		for (int bit = 0; bit < 8; bit++) {
			// Bit 0 goes to index 7, so 0x05 gives "00000101". Only the low 8 bits are tested,
			// even though a negative byte is sign extended.
			if (((n >> bit) & 1) > 0) {
				sb.setCharAt(7 - bit, '1');
			}
		}
		return sb.toString();
	}

	/**
	 * Return a BigDecimal from the buffer at the starPosition of the field and the length of the field,
	 * the last two digits being the decimals
	 * 
	 * @param field
	 * @return bigDecimal
	 */
	public BigDecimal getFieldBufferBigDecimalCurrency(SegmentField field) {

		buffer.position(field.getStartPosition());
		byte[] dest = new byte[field.getLength()];
		buffer.get(dest);
		String s = new String(dest, Charset.forName("US-ASCII"));
		// For example, "012345" splits into "0123" and "45", giving 123.45.
		String left = StringUtils.left(s, s.length() - 2);
		String right = StringUtils.right(s, 2);

		// Spaces or other non-digit text make BigDecimal throw NumberFormatException.
		return new BigDecimal(left + "." + right);

	}
	
	/**
	 * Return a BigDecimal from the buffer at the starPosition of the field and the length of the field
	 * 
	 * @param field
	 * @return bigDecimal
	 */
	public BigDecimal getFieldBufferBigDecimal(SegmentField field) {

		buffer.position(field.getStartPosition());
		byte[] dest = new byte[field.getLength()];
		buffer.get(dest);
		String s = new String(dest, Charset.forName("US-ASCII")); 

		// Padding spaces or other non-numeric characters throw NumberFormatException.
		return new BigDecimal(s);

	}
	
	/**
	 * returns a hex string without the spaces for maximum parsing compatibility
	 * @return hex string
	 */
	public String getHexString() {
		StringBuffer sb = new StringBuffer();
		// array() is the whole backing array, whatever the position or limit.
		for (byte b : buffer.array()) {
			sb.append(String.format("%02X", b));
		}
		return sb.toString();
	}
	
	
	/**
	 * By nice I mean hex values space delimited
	 * 
	 * @return str the byte buffer as a space-delimited hex string
	 */
	public String getNiceHexString() {
		return byteArrayToHexNiceString(buffer.array());
	}

	/**
	 * @see #getNiceHexString()
	 * @param ba
	 * @return string nice hex string
	 */
	public String byteArrayToHexNiceString(byte[] ba) {
		
		StringBuffer sb = new StringBuffer();
		for (byte b : ba) {
			sb.append(String.format("%02X", b));
			sb.append(" ");
		}
		// drop the trailing space
		if (sb.length() > 0) {
			sb.deleteCharAt(sb.length() - 1);
		}
		   				   				   
		return sb.toString();
	}
	
	/**
	 * The field must be ASCII digits with an optional sign. Spaces make Integer.valueOf throw
	 * NumberFormatException.
	 */
	protected  int readInteger(int startPosition, int length){
		buffer.position(startPosition);
		byte[] dest = new byte[length];
		buffer.get(dest);
		String s = new String(dest, Charset.forName("US-ASCII"));	 
	    return Integer.valueOf(s);
	}

	public enum FieldDataType {
		/**
		 * Declaration order fixes ordinal values, so reordering changes ordinal() results.
		 */
		ASCII_STRING, UNSIGNED_BYTE, UNSIGNED_SHORT, ASCII_CHAR, UNSIGNED_INT, ARRAY_STRING, ASCII_VAR_STRING
	}

	/**
	 * Each subclass supplies its own property names and values.
	 */
	public abstract Map<String, String> getPropertyMap();

}
