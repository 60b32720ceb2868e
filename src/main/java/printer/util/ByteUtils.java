package printer.util;

/**
 * This class contains miscellaneous byte manipulation
 * methods used internally.
 */
public class ByteUtils {

    /**
     * Converts a signed byte value to an unsigned int
     * value.
     *
     * @param b the byte to convert.
     * @return the incoming byte mapped onto the [0,255] range.
     */
    public static int toUnsigned(final byte b) {
        int i = b;
        if (i < 0) {
            // Negative bytes wrap into the upper half. For example, -1 becomes 255 and -128
            // becomes 128.
            i += 0x100;
        }
        return i;
    }

    /**
     * Converts a given array of bytes to a string
     * where the format of the string is unsigned
     * bytes in decimal separated by dots. All
     * the byte values falls between 0 and 255
     * (0-FF).
     *
     * @param b the array of bytes.
     * @param off the starting index in {@code b}
     * @param len maximum number of bytes to convert.
     * @return the dotted representation of the byte array.
     */
    public static String toDottedDecimal(
            byte[] b,
            int off,
            int len)
    {
        StringBuffer sb = new StringBuffer("");
        int byteAsUnsignedInt = 0;
        // Example: {10, -1} with off 0 and len 2 gives "10.255". A len of 0 gives "". The range
        // must lie inside b.
        for (int i = off; i < off + len; i++) {
            byteAsUnsignedInt = toUnsigned(b[i]);
            sb.append(Integer.toString(byteAsUnsignedInt));
            // This leaves out the dot after the last byte only.
            if (i + 1 != off + len) {
                sb.append(".");
            }
        }
        return sb.toString();
    }

    /**
     * Tests the contents of a byte buffer for
     * the presence of a 1 byte.
     *
     * @param buffer the array of bytes.
     * @param off the starting index in {@code buffer}
     * @param len maximum number of bytes to check.
     * @return {@code true} if the bytes from {@code off} to
     * {@code off + len - 1} contain one (1), otherwise {@code false}.
     */
    public static boolean containsOne(
            byte[] buffer,
            int off,
            int len)
    {
        for (int i = off; i < off + len; i++) {
            // This matches the byte value 1 only, not the character '1'.
            if (buffer[i] == (byte) 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Converts a given array of bytes to a string
     * where the format of the string is the resulting
     * integral value of the byte displayed in
     * hexadecimal (0-F).
     *
     * @param b the array of bytes.
     * @param off the starting index in {@code b}
     * @param len maximum number of bytes to convert.
     * @return an upper case String of two hex digits per byte of the
     * input byte array.
     */
    public static String toHexString(
            byte[] b,
            int off,
            int len)
    {
        StringBuffer sb = new StringBuffer("");
        String byteAsInt = "";
        for (int i = off; i < off + len; i++) {
            byteAsInt = Integer.toHexString(toUnsigned(b[i])).toUpperCase();
            // Single-digit values are padded, so {10, -1} gives "0AFF" rather than "AFF".
            if (byteAsInt.length() == 1) {
                sb.append("0");
            }
            sb.append(byteAsInt);
        }
        return sb.toString();
    }

    /**
     * Reads a C string from the given byte array.
     * The string is terminated by either a 0 byte
     * or by reaching the end of the range.
     *
     * @param b the array of bytes
     * @param off the starting index in {@code b}
     * @param len the maximum number of bytes to read.
     * @return a String read from the byte array
     * terminating with a 0 byte.
     */
    public static String readCString(
            byte[] b,
            int off,
            int len)
    {
        int strLen = 0;
        for (int i = off; i < off + len; i++) {
            // Without a 0 byte, the whole range of len bytes becomes the string.
            if (b[i] == 0) {
                break;
            }
            strLen++;
        }
        // Bytes are decoded with the platform default charset.
        return new String(b, off, strLen);
    }

    /**
     * The value of the {@code size} bytes from {@code value[offset]} to
     * {@code value[offset + size - 1]} is returned as a big-endian
     * {@code int} value.
     *
     * @param value the array of bytes.
     * @param offset the number of bytes to skip before
     * converting from bytes to an integer.
     * @param size the number of bytes in the integer.
     *
     * @return an integer representation of the givens bytes
     * read from the offset to offset + size - 1.
     */
    public static int readInt(byte[] value, int offset, int size) {
        int i = 0;
        // size must be 1 to 4. From 5 upward the shift reaches 32, and Java keeps only its low
        // five bits.
        int shift = (size - 1) * 8;
        for (int j = offset; j < offset + size; j++) {
            // The mask drops sign extension. Example: {0x01, 0x80} with size 2 gives 0x0180 = 384,
            // not a negative value.
            i |= (value[j] << shift) & (0xFF << shift);
            shift -= 8;
        }
        return i;
    }
}
