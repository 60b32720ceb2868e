package app.camera.crop;

import com.google.zxing.LuminanceSource;

/**
 * Reads a rectangle of a row-major buffer with one byte per pixel.
 */
public class CroppedLuminanceSource extends LuminanceSource {

    /**
     * Kept by reference, not copied, so mirroring in the constructor changes the caller's array.
     */
    private final byte[] data;
    private final int dataWidth;
    private final int dataHeight;
    private final int left;
    private final int top;

    public CroppedLuminanceSource(byte[] data, int dataWidth, int dataHeight, int left, int top,
                                  int width, int height, boolean mirrored) {
        super(width, height);

        // Only the right and bottom edges of the crop are checked against the buffer size.
        if (left + width > dataWidth || top + height > dataHeight) {
            throw new IllegalArgumentException("Crop rectangle does not fit within image data.");
        }

        this.data = data;
        this.dataWidth = dataWidth;
        this.dataHeight = dataHeight;
        this.left = left;
        this.top = top;

        // Mirroring happens once, in place, at construction, so each row read later is already
        // reversed.
        if (mirrored) {
            flipRows(width, height);
        }
    }

    /**
     * Reverses each crop row. With width 5, two pairs swap and the middle byte stays put.
     */
    private void flipRows(final int width, final int height) {
        byte[] matrix = this.data;
        for (int y = 0, rowStart = top * dataWidth + left; y < height; y++, rowStart += dataWidth) {
            int middle = rowStart + width / 2;
            for (int x1 = rowStart, x2 = rowStart + width - 1; x1 < middle; x1++, x2--) {
                byte temp = matrix[x1];
                matrix[x1] = matrix[x2];
                matrix[x2] = temp;
            }
        }
    }

    // Returns one row of the cropped area.
    @Override
    public byte[] getRow(int y, byte[] row) {
        if (y < 0 || y >= getHeight()) {
            throw new IllegalArgumentException("Requested row is outside the image: " + y);
        }
        int width = getWidth();
        // A caller's row is reused if long enough, and bytes past the crop width are left as they
        // were.
        if (row == null || row.length < width) {
            row = new byte[width];
        }
        // With top 10, left 20 and dataWidth 640, row 0 starts at 10 * 640 + 20 = 6420.
        int offset = (y + top) * dataWidth + left;
        System.arraycopy(data, offset, row, 0, width);
        return row;
    }

    // Returns the whole cropped area.
    @Override
    public byte[] getMatrix() {
        int width = getWidth();
        int height = getHeight();
        // The crop covers all of the data, so it is returned as is.
        if (width == dataWidth && height == dataHeight) {
            // This is the backing array itself, so writes by the caller change this source.
            return data;
        }
        int area = width * height;
        byte[] matrix = new byte[area];
        int inputOffset = top * dataWidth + left;
        // If the width matches the full width of the data, copy it in one go.
        if (width == dataWidth) {
            // With full-width rows there are no gaps between them, so the crop is one contiguous
            // run.
            System.arraycopy(data, inputOffset, matrix, 0, area);
            return matrix;
        }
        // Otherwise copy one cropped row at a time.
        byte[] yuv = data;
        for (int y = 0; y < height; y++) {
            int outputOffset = y * width;
            System.arraycopy(yuv, inputOffset, matrix, outputOffset, width);
            inputOffset += dataWidth;
        }
        return matrix;
    }

    // Rotation is supported.
    @Override
    public boolean isRotateSupported() {
        return true;
    }

    // Returns a copy rotated by 90 degrees.
    @Override
    public LuminanceSource rotateCounterClockwise() {
        // Rotates the whole buffer clockwise, not just the crop: pixel (x, y) moves to row x,
        // column dataHeight - 1 - y.
        byte[] rotatedData = new byte[data.length];
        for (int y = 0; y < dataHeight; y++) {
            for (int x = 0; x < dataWidth; x++)
                rotatedData[(x * dataHeight) + dataHeight - y - 1] = data[x + (y * dataWidth)];
        }

        int tmp = dataWidth; // width and height swap places in the rotated source
        // The old left edge becomes the new top, and the new left is dataHeight - top - height.
        // Top 20 and height 100 in a 480-high buffer give a new left of 360. No second flip is
        // applied, since the rotated data already carries the first one.
        return new CroppedLuminanceSource(rotatedData, dataHeight, tmp, dataHeight - top - getHeight(), left, getHeight(), getWidth(), false);
    }
}
