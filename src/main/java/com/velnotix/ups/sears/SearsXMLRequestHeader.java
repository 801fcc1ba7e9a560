/*
 * Builds a POS request header and renders it as a small XML document. A caller gets a Builder from
 * createBuilder, sets version, unit number, type and an optional id, and then calls build. The
 * builder writes directly into one private header instance, and after build it refuses any further
 * setter calls. asXML turns the fields into a POSREQ element, and toString gives a cached one-line
 * dump.
 */
package com.velnotix.ups.sears;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public class SearsXMLRequestHeader {
	private final Log log = LogFactory.getLog(getClass());

	/**
	 * toString returns the exact tag text, so POSREQ stays upper case while the child tags are
	 * lower case.
	 */
	public enum SearsXMLRequestElements {
		POSREQ("POSREQ"), VERSION("version"), TYPE("type"), UNITNUMBER("unitnumber"), ID("id");

		private String value;

		SearsXMLRequestElements(String element) {
			this.value = element;
		}

		public String toString() {
			return value;
		}
	}

	private String unitNumber;
	private String version;
	private String type;
	private String id;
	private String toString;

	private SearsXMLRequestHeader() {

	}

	public static Builder createBuilder() {
		return new Builder();
	}

	@Override
	public String toString() {
		// The built string always begins with a label, so once it is filled it is never empty and
		// is computed only once. Null fields print as "null".
		if (StringUtils.isEmpty(toString)) {
			toString = "unitNumber: " + unitNumber + " version: " + version + " type: " + type + " id: " + id;
		}
		return toString;
	}

	public static class Builder {
		private final Log log = LogFactory.getLog(getClass());

		private final SearsXMLRequestHeader header = new SearsXMLRequestHeader();
		private boolean built;

		private Builder() {
		}

		/**
		 * Marks the builder as spent, so any setter called afterwards throws from check. build
		 * itself may still be called again and returns the same header.
		 */
		public SearsXMLRequestHeader build() {
			built = true;
			return header;
		}

		public Builder setVersion(String version) {
			check();
			header.version = version;
			return this;
		}

		public Builder setUnitNumber(String unitNumber) {
			check();
			header.unitNumber = padUnitNumber(unitNumber);
			return this;
		}

		private String padUnitNumber(String unitNumber) {
			// Zero-pads to five characters, so "42" becomes "00042". A value that is already five
			// or more characters long is left unchanged.
			return StringUtils.leftPad(unitNumber, 5, '0');
		}

		public Builder setType(String type) {
			check();
			header.type = padType(type);
			return this;
		}

		private String padType(String type) {
			// Pads with leading spaces to eight characters, so "INQ" becomes five spaces followed
			// by "INQ".
			return StringUtils.leftPad(type, 8);
		}

		public Builder setId(String id) {
			check();
			header.id = id;
			return this;
		}

		private void check() {
			if (built) {
				throw new IllegalArgumentException("Use .build() last to create a SearsXMLRequestHeader.");
			}
		}
	}

	/**
	 * Version, type and unit number are always added under POSREQ in that order, and id is
	 * appended last only when it is non-empty.
	 */
	public String asXML() {
		String xml = new String();
		Element e = new Element(SearsXMLRequestElements.POSREQ.toString());
		Document posreqDocument = new Document(e);

		e.addContent(new Element(SearsXMLRequestElements.VERSION.toString()).addContent(version));
		e.addContent(new Element(SearsXMLRequestElements.TYPE.toString()).addContent(type));
		e.addContent(new Element(SearsXMLRequestElements.UNITNUMBER.toString()).addContent(unitNumber));
		if (StringUtils.isNotEmpty(id)) {
			e.addContent(new Element(SearsXMLRequestElements.ID.toString()).addContent(id));
		}

		// Raw format writes no indentation or added whitespace, and leaving out the declaration
		// makes the result start at the POSREQ tag.
		Format f = Format.getRawFormat();
		f.setOmitDeclaration(true);
		f.setLineSeparator("\r\n");
		f.setIndent("");
		XMLOutputter outputter = new XMLOutputter(f);
		// trim strips any whitespace the outputter leaves around the root element.
		xml = outputter.outputString(posreqDocument).trim();
		log.debug("asXML method - xml =" + xml);
		return xml;
	}
}
