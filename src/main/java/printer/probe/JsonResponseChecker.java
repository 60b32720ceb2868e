package printer.probe;

import d.e.a.b.i_2;
import d.e.a.c.s;

public class JsonResponseChecker {
	public static boolean isValidJson(byte[] data) {
		boolean result = false;
		try {
			s mapper = new s();
			i_2 jsonParser = null;
			jsonParser = mapper.b().a(data);
			mapper.a(data);
			result = (jsonParser.U() != null);
		}
		catch (Exception e) {
			// Every exception is swallowed, so callers only ever see true or false.
			result = false;
		}

		return result;
	}
}
