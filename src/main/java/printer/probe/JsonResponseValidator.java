package printer.probe;

import labels.printer.sdk.comm.ResponseValidator;

/**
 * Checks the response buffer to validate the received
 * response is valid JSON.
 */
public class JsonResponseValidator implements ResponseValidator {

	@Override
	public boolean isValid(final byte[] data) {
		// This delegates to the checker, which returns false instead of throwing.
		return JsonResponseChecker.isValidJson(data);
	}
}
