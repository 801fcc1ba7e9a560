/*
 * Part of the stand-in for a store's ISP (in-store processor), which cannot be had here: lays out
 * one binary response segment at the offsets of the client's own field enums.
 */
package ispstandin;

import com.velnotix.ups.sears.SegmentField;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class SegmentWriter {

	private static final Charset ASCII = Charset.forName("US-ASCII");

	private final ByteBuffer buffer;

	/**
	 * A segment of the given length, blank but for its indicator, written as raw bytes into the
	 * first field (one byte for "E8", two for "40BA").
	 */
	public SegmentWriter(String indicatorHex, int length) {
		byte[] blank = new byte[length];
		java.util.Arrays.fill(blank, (byte) ' ');
		buffer = ByteBuffer.wrap(blank).order(ByteOrder.LITTLE_ENDIAN);
		for (int i = 0; i < indicatorHex.length() / 2; i++) {
			buffer.put(i, (byte) Integer.parseInt(indicatorHex.substring(2 * i, 2 * i + 2), 16));
		}
	}

	/** Text left-justified in the field, blank-padded and cut to its length. */
	public SegmentWriter text(SegmentField field, String value) {
		return text(field.getStartPosition(), field.getLength(), value);
	}

	/** Text left-justified at an offset, blank-padded and cut to the length. */
	public SegmentWriter text(int start, int length, String value) {
		String padded = StringUtils.rightPad(StringUtils.defaultString(value), length);
		buffer.position(start);
		buffer.put(padded.substring(0, length).getBytes(ASCII));
		return this;
	}

	/** A number right-justified in the field and zero-filled to its length. */
	public SegmentWriter number(SegmentField field, long value) {
		return number(field.getStartPosition(), field.getLength(), value);
	}

	public SegmentWriter number(int start, int length, long value) {
		return text(start, length, StringUtils.leftPad(Long.toString(value), length, '0'));
	}

	/** A little-endian short at the start of the field, as ResponseSegment reads one. */
	public SegmentWriter binaryShort(SegmentField field, int value) {
		buffer.putShort(field.getStartPosition(), (short) value);
		return this;
	}

	/** A little-endian int at the start of the field, as ResponseSegment reads one. */
	public SegmentWriter binaryInt(SegmentField field, int value) {
		buffer.putInt(field.getStartPosition(), value);
		return this;
	}

	/** Raw bytes given as hex digits, at the start of the field. */
	public SegmentWriter hex(SegmentField field, String hexDigits) {
		for (int i = 0; i < field.getLength(); i++) {
			buffer.put(field.getStartPosition() + i, (byte) Integer.parseInt(hexDigits.substring(2 * i, 2 * i + 2), 16));
		}
		return this;
	}

	/** Writes as text each field whose name the record holds; the others stay blank. */
	public SegmentWriter fill(SegmentField[] fields, Map<String, String> record) {
		return fill(0, buffer.capacity(), fields, record);
	}

	/**
	 * The same for an entry of the given length at an offset, its fields placed relative to it;
	 * a field that does not fit in the entry is left out.
	 */
	public SegmentWriter fill(int offset, int length, SegmentField[] fields, Map<String, String> record) {
		for (SegmentField field : fields) {
			String value = record.get(((Enum<?>) field).name());
			if (value != null && field.getStartPosition() + field.getLength() <= length) {
				text(offset + field.getStartPosition(), field.getLength(), value);
			}
		}
		return this;
	}

	public byte[] toBytes() {
		return buffer.array();
	}

}
