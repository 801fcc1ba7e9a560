/*
 * Part of the stand-in for a store's ISP (in-store processor), which cannot be had here: the small
 * store data it answers from, read from the properties files beside it.
 */
package ispstandin;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

public class StoreData {

	private StoreData() {
	}

	/** The properties file of that name in the data folder. */
	public static Properties load(String name) {
		Properties properties = new Properties();
		InputStream in = StoreData.class.getResourceAsStream("data/" + name);
		if (in == null) {
			throw new IllegalStateException("No store data file " + name);
		}
		try {
			properties.load(in);
			in.close();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return properties;
	}

	/**
	 * The records under a prefix, by id: "item.hammer.E8.PRICE=0001499" is field "E8.PRICE" of
	 * record "hammer" under "item". Records come in the order of their ids. The keys may also be a
	 * record's own fields, for its entries: "incexcl.1.ITEM_NBR" is field ITEM_NBR of entry "1".
	 */
	public static Map<String, Map<String, String>> records(Map<?, ?> properties, String prefix) {
		Map<String, Map<String, String>> records = new TreeMap<String, Map<String, String>>();
		for (Map.Entry<?, ?> property : properties.entrySet()) {
			String key = property.getKey().toString();
			if (key.startsWith(prefix + ".")) {
				String rest = key.substring(prefix.length() + 1);
				int dot = rest.indexOf('.');
				String id = rest.substring(0, dot);
				if (!records.containsKey(id)) {
					records.put(id, new LinkedHashMap<String, String>());
				}
				records.get(id).put(rest.substring(dot + 1), property.getValue().toString());
			}
		}
		return records;
	}

	/** The fields of one record that start with "segment.", by field name. */
	public static Map<String, String> segment(Map<String, String> record, String segment) {
		Map<String, String> fields = new LinkedHashMap<String, String>();
		for (Map.Entry<String, String> entry : record.entrySet()) {
			if (entry.getKey().startsWith(segment + ".")) {
				fields.put(entry.getKey().substring(segment.length() + 1), entry.getValue());
			}
		}
		return fields;
	}

}
