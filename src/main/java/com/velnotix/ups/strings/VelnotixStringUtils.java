package com.velnotix.ups.strings;

import java.nio.charset.Charset;

/**
 * Converts message fields to the bytes that the inquiries write into their buffers.
 */
public class VelnotixStringUtils {

	private VelnotixStringUtils() {
	}

	/**
	 * The text's bytes in the named charset. A null text gives an empty array, so an unset field
	 * leaves its bytes in the message zero.
	 */
	public static byte[] safeConvert(String text, String charsetName) {
		if (text == null) {
			return new byte[0];
		}
		return text.getBytes(Charset.forName(charsetName));
	}

	/**
	 * The same bytes as safeConvert, each as its unsigned value 0..255.
	 */
	public static int[] safeConvertToUnsignedByte(String text, String charsetName) {
		byte[] bytes = safeConvert(text, charsetName);
		int[] unsigned = new int[bytes.length];
		for (int i = 0; i < bytes.length; i++) {
			unsigned[i] = bytes[i] & 0xFF;
		}
		return unsigned;
	}

}
