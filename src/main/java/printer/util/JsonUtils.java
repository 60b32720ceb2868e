package printer.util;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.MapType;
import com.fasterxml.jackson.databind.type.TypeFactory;

import java.io.IOException;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Miscellaneous JSON utilities.
 *
 * This class provides utility methods used to
 * processes JSON responses.
 */
public class JsonUtils {

	/**
	 * Converts the byte array into a string of lower case
	 * hexadecimal digits, two digits per byte.
	 *
	 * @param buffer the input buffer to be converted.
	 * @return a string of hexadecimal digits representing the input
	 * byte array.
	 */
	public static String toHexDigits(byte[] buffer) {

		String digits = "";
		for (int i = 0; i < buffer.length; i++) {

			byte b = buffer[i];
			// Masking with 0xff first keeps negative bytes from giving "-1". Example: {10, -1}
			// gives "0aff". An empty buffer gives "".
			digits += Integer.toString((b & 0xff) >> 4, 0x10);
			digits += Integer.toString(b & 0x0f, 0x10);

		}
		return digits;
	}

	/**
	 * Accepts a JSON string, returns a Map of string-keyed values.
	 * Nested objects are returned as JSON text; values that are
	 * neither objects, strings nor null are skipped.
	 *
	 * @param json a JSON encoded string.
	 * @return a map of strings keyed from the JSON response
	 * @throws IOException Parsing of the response failed.
	 */
	public static java.util.Map<String, String> parseJsonToMap(String json) throws IOException {

		// Map type with String keys and Object values
		final MapType mapType;
		final Map<String, Object> jsonMap;
		mapType = TypeFactory.defaultInstance().constructMapType(HashMap.class, String.class, Object.class);

		jsonMap = JsonMapperFactory.createJsonMapper().readValue(json, mapType);

		Map<String, String> stringValues = new HashMap<String, String>();

		for (String key : jsonMap.keySet()) {
			Object value = jsonMap.get(key);
			String strValue;
			// Nested objects go back to text. Numbers, booleans and arrays are dropped, while a
			// JSON null stays as a key with a null value.
			if (value instanceof Map) {
				strValue = new ObjectMapper().writeValueAsString(value);
			} else if (value instanceof String) {
				strValue = (String) value;
			} else if (value != null) {
				continue;
			} else {
				strValue = null;
			}

			stringValues.put(key, strValue);
		}

		return stringValues;
	}

	/**
	 * Checks if string starts with one of given prefixes,
	 * ignoring case.
	 *
	 * @param strings array of prefixes to compare the given
	 * string against.
	 * @param startsWith this is the given string to be checked
	 * for prefixes.
	 * @return {@code true} if the given {@code startsWith} starts with any
	 * of the given {@code strings}
	 */
	public static boolean startsWithAnyPrefix(String[] strings, String startsWith) {
		boolean result = false;

		// Null or empty input, or no prefixes at all, gives false. Null or empty prefixes inside
		// the array are skipped.
		if (startsWith == null || strings == null || startsWith.length() == 0 || strings.length == 0) {
			return false;
		} else {
			for (int i = 0; i < strings.length; i++) {
				if (strings[i] != null && strings[i].length() != 0) {
					if (startsWith.toUpperCase().startsWith(strings[i].toUpperCase())) {
						return true;
					}
				}
			}
		}

		return result;
	}

	/**
	 * Strips quotes from the input param and returns it without the quotes.
	 *
	 * @param string original string that may contain quotes.
	 * @return the input string with the quotes stripped out.
	 */
	public static String stripQuotes(String string) {

		if (string == null) {
			return null;
		}

		StringBuffer sb = new StringBuffer();
		char c;
		boolean isNotQuote;
		for (int i = 0; i < string.length(); i++) {
			c = string.charAt(i);
			// Every double quote is removed, not only the outer ones: "\"a\"b\"" gives "ab".
			// Single quotes stay.
			isNotQuote = c != '"';

			if (isNotQuote) {
				sb.append(c);
			}
		}

		return sb.toString();
	}
	
	/**
	 * Accepts the JSON array of bytes, returns a Map of string-keyed values.
	 *
	 * @param byteJson a buffer of bytes to be converted to a JSON utf-8
	 * string.
	 * @return a map of strings keyed from the JSON response
	 * @throws IOException Parsing of the response failed.
	 * @throws UnsupportedEncodingException UTF-8 encoding is not supported.
	 */
	public static  Map<String, String> parseJsonBytesToMap(byte[] byteJson)
		throws IOException, UnsupportedEncodingException
	{
		// The bytes are decoded as UTF-8 before parsing.
		final String utf8 = "utf-8";
		return parseJsonToMap(new String(byteJson, utf8));
	}
}
