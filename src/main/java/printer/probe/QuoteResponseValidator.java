package printer.probe;

import labels.printer.sdk.comm.ResponseValidator;

/**
  * Checks the response buffer to verify if the
  * beginning and ending bytes are quotes.
  */
public class QuoteResponseValidator implements ResponseValidator {

	@Override
	public boolean isValid(byte[] data) {
		// At least an opening and a closing quote are needed.
		return (data.length > 1) && ('"' == data[0]) && ('"' == data[data.length-1]);
	}
}
