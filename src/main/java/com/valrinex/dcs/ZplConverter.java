/*
 * Turns a Bitmap into a ZPL ^GFA graphic field. bitmapToHexRows thresholds each pixel to one bit
 * and packs eight bits per byte as two hex digits, one text line per row; when compress is on,
 * compressRows run-length encodes those lines, and toZplImage assembles the command.
 * bitmapToHexRows also sets bytesPerRow and totalBytes, which the other two read, so it must run
 * first for each bitmap.
 */
package com.valrinex.dcs;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.HashMap;
import java.util.Map;

public class ZplConverter {
    /**
     * Compared with the sum of red, green and blue, which spans 0 to 765; sums above it give bit
     * 0, the rest bit 1.
     */
    private int threshold = 380;
    private boolean compress = false;
    /**
     * Both are set by bitmapToHexRows for the last bitmap converted; totalBytes is bytesPerRow
     * times height.
     */
    private int bytesPerRow;
    private int totalBytes;

    /**
     * Run-length codes: counts 1 to 19 map to G through Y, multiples of 20 up to 400 map to g
     * through z. The map is static, so every constructor call re-puts the same entries into one
     * shared map.
     */
    private static Map<Integer,String> repeatCodes = new HashMap<>();

    public ZplConverter(){
         repeatCodes.put(1,"G");
         repeatCodes.put(2,"H");
         repeatCodes.put(3,"I");
         repeatCodes.put(4,"J");
         repeatCodes.put(5,"K");
         repeatCodes.put(6,"L");
         repeatCodes.put(7,"M");
         repeatCodes.put(8,"N");
         repeatCodes.put(9,"O");
         repeatCodes.put(10,"P");
         repeatCodes.put(11,"Q");
         repeatCodes.put(12,"R");
         repeatCodes.put(13,"S");
         repeatCodes.put(14,"T");
         repeatCodes.put(15,"U");
         repeatCodes.put(16,"V");
         repeatCodes.put(17,"W");
         repeatCodes.put(18,"X");
         repeatCodes.put(19,"Y");
         repeatCodes.put(20,"g");
         repeatCodes.put(40,"h");
         repeatCodes.put(60,"i");
         repeatCodes.put(80,"j");
         repeatCodes.put(100,"k");
         repeatCodes.put(120,"l");
         repeatCodes.put(140,"m");
         repeatCodes.put(160,"n");
         repeatCodes.put(180,"o");
         repeatCodes.put(200,"p");
         repeatCodes.put(220,"q");
         repeatCodes.put(240,"r");
         repeatCodes.put(260,"s");
         repeatCodes.put(280,"t");
         repeatCodes.put(300,"u");
         repeatCodes.put(320,"v");
         repeatCodes.put(340,"w");
         repeatCodes.put(360,"x");
         repeatCodes.put(380,"y");
         repeatCodes.put(400,"z");
    }

    private String bitmapToHexRows(Bitmap bitmap) {
        StringBuilder hexPixels = new StringBuilder();
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        char [] binaryChars = {'0','0','0','0','0','0','0','0'};
        int charIndex = 0;

        // Rows round up to whole bytes: width 10 gives bytesPerRow 2 and totalBytes 2 times
        // height, with the six unused bits of each row's last byte left 0.
        totalBytes = (width / 8);
        bytesPerRow = (width / 8);
        if (width % 8 > 0) {
            totalBytes++;
            bytesPerRow += 1;
        }
        totalBytes *= height;

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int rgbPixel = bitmap.getPixel(x,y);
                int rgbSum = Color.red(rgbPixel) + Color.green(rgbPixel) + Color.blue(rgbPixel);
                // Example: pure white sums to 765, above the default 380, so 0; grey 128,128,128
                // sums to 384, also 0.
                if(rgbSum > threshold)
                    binaryChars[charIndex] = '0';
                else
                    binaryChars[charIndex] = '1';
                charIndex ++;
                // end of hex bit or end of row.
                if(charIndex == 8 || x == width -1){
                    String binaryString = new String(binaryChars);
                    String hexVal = binaryToHex(binaryString);
                    hexPixels.append(hexVal);
                    binaryChars = new char[] {'0', '0', '0', '0', '0', '0', '0', '0'};
                    charIndex = 0;
                }
            }
            hexPixels.append("\n"); // end of row
        }
        return hexPixels.toString();
    }

    /**
     * Run-length encodes the hex text: each run becomes a repeat code plus its character, a
     * whole-row run of 0 or F becomes a comma or !, a row equal to the previous one becomes a
     * colon, and newlines are dropped. Empty input throws at charAt(0).
     */
    private String compressRows(String hexString) {
        // Hex digits per row, two per byte; a run at least this long at a newline spans the whole
        // row.
        int padding = bytesPerRow * 2;
        StringBuilder compressedString = new StringBuilder();
        StringBuilder compressedRow = new StringBuilder();
        char lastChar = hexString.charAt(0);
        int lastCharCount = 1;
        String lastRow = null;
        boolean skipOne = false;
        for (int x = 1; x < hexString.length(); x++) {
            // After a newline the next character starts a fresh run of one without being compared
            // to the old lastChar.
            if(skipOne){
                lastChar = hexString.charAt(x);
                skipOne = false;
                continue;
            }
            if(hexString.charAt(x) == '\n'){
                if(lastCharCount >= padding && lastChar == '0'){
                    compressedRow.append(","); // row is all zeros
                } else if(lastCharCount >= padding && lastChar == 'F'){
                    compressedRow.append("!"); // row is all ones
                } else {
                    // compress a repeated character if greater than 20
                    if(lastCharCount > 20){
                        // Example: a run of 47 gives baseReps 40 and remainder 7, so h then M are
                        // written before the character.
                        int baseReps = (lastCharCount / 20) * 20;
                        lastCharCount = lastCharCount % 20;
                        compressedRow.append(repeatCodes.get(baseReps));
                        if(lastCharCount != 0){
                            compressedRow.append(repeatCodes.get(lastCharCount));
                        }
                    } else {
                        compressedRow.append(repeatCodes.get(lastCharCount));
                    }
                    compressedRow.append(lastChar);
                }
                String buf = compressedRow.toString();
                if(buf.equals(lastRow)){
                    compressedString.append(":");
                } else {
                    compressedString.append(compressedRow.toString());
                }
                lastRow = compressedRow.toString();
                compressedRow.setLength(0);
                lastCharCount = 1;
                skipOne = true;
                continue;
            }

            // A change of character closes the run; runs of 20 or fewer use a single code, so 20
            // zeros become g0.
            if(lastChar == hexString.charAt(x)){
                ++lastCharCount;
            } else {
                // compress a repeated character if greater than 20
                if(lastCharCount > 20){
                    int baseReps = (lastCharCount / 20) * 20;
                    lastCharCount = lastCharCount % 20;
                    compressedRow.append(repeatCodes.get(baseReps));
                    if(lastCharCount != 0){
                        compressedRow.append(repeatCodes.get(lastCharCount));
                    }
                } else {
                    compressedRow.append(repeatCodes.get(lastCharCount));
                }
                compressedRow.append(lastChar);
                lastChar = hexString.charAt(x);
                lastCharCount = 1;
            }
        }
        return compressedString.toString();
    }

    private String binaryToHex(String binaryString) {
        // Parses the eight-bit string, e.g. 00001010 is 10; values up to 15 get a leading 0 so
        // every byte is two hex digits, here 0A.
        int decVal = Integer.parseInt(binaryString,2);
        if(decVal > 15){
            return Integer.toString(decVal, 16).toUpperCase();
        } else {
            return "0" + Integer.toString(decVal, 16).toUpperCase();
        }
    }

    public String toZplImage(Bitmap bitmap, Boolean includeFormatting){
        String zplImage;
        String hexRows;
        hexRows = this.bitmapToHexRows(bitmap);
        if(this.compress)
            hexRows = this.compressRows(hexRows);

        // totalBytes fills both the binary byte count and the graphic field count, followed by
        // bytesPerRow and then the data.
        zplImage = "^GFA," + this.totalBytes + "," + this.totalBytes + "," +
                this.bytesPerRow + ", " + hexRows;

        if(includeFormatting){
            String header =  "^XA ^FO0,0";
            zplImage = header + zplImage + "^FS^XZ";
        }
        return zplImage;
    }


    public void setThreshold(int percent) {
        // Maps a percentage onto the RGB sum range: 50 gives 50*768/100 = 384.
        threshold = (percent * 768) / 100;
    }

    public void setCompress(boolean compress) {
        this.compress = compress;
    }
}
