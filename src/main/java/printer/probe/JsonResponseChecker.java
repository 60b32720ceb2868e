/*
 * Tells whether a byte buffer holds well-formed, non-empty JSON, answering false instead of
 * throwing.
 */
package printer.probe;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.ObjectMapper;

public class JsonResponseChecker {
	public static boolean isValidJson(byte[] data) {
		boolean result = false;
		try {
			ObjectMapper mapper = new ObjectMapper();
			JsonParser jsonParser = null;
			jsonParser = mapper.getFactory().createParser(data);
			// readTree parses the whole buffer and throws on malformed JSON; the separate parser's
			// first token then rejects empty input.
			mapper.readTree(data);
			result = (jsonParser.nextToken() != null);
		}
		catch (Exception e) {
			result = false;
		}

		return result;
	}
}
