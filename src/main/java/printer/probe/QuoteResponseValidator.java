package printer.probe;

import labels.printer.sdk.comm.ResponseValidator;

/**
  * Checks the response buffer to verify if the
  * beginning and ending bytes are quotes.
  */
public class QuoteResponseValidator implements ResponseValidator {

	@Override
	public boolean isValid(byte[] data) {
		// An empty array throws ArrayIndexOutOfBoundsException. A single quote byte passes,
		// because it is both the first and the last byte.
		return ('"' == data[0]) && ('"' == data[data.length-1]);
	}
}
