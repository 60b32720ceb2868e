package com.google.android.gms.vision.d;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

import d.g.a.a.e.i.c2;
import d.g.a.a.e.i.c6;
import d.g.a.a.e.i.e0;

import java.nio.ByteBuffer;

/**
 * <p> Detector for finding barcodes in frames.
 */
public final class b_2 extends Detector<com.google.android.gms.vision.d.a_2> {

    private final c2 a;

    /**
     * Private, so instances come only from the nested builder's a().
     */
    private b_2(c2 detector) {
        this.a = detector;
    }

    @Override
    public final SparseArray<com.google.android.gms.vision.d.a_2> detect(Frame frame) {
        if (frame == null) {
            throw new IllegalArgumentException("No frame supplied.");
        } else {
            com.google.android.gms.vision.d.a_2[] barcodes;
            c6 frameData = c6.a(frame);
            // A bitmap takes priority; the grayscale buffer is read only when no bitmap is set.
            if (frame.getBitmap() != null) {
                barcodes = this.a.a(frame.getBitmap(), frameData);
                // A null result from the bitmap path is reported as IllegalArgumentException.
                if (barcodes == null) {
                    throw new IllegalArgumentException("Internal barcode detector error; check logcat output.");
                }
            } else {
                ByteBuffer data = frame.getGrayscaleImageData();
                barcodes = this.a.a(data, frameData);
            }
            SparseArray<com.google.android.gms.vision.d.a_2> sparseArray = new SparseArray<>(barcodes.length);
            for (com.google.android.gms.vision.d.a_2 barcode : barcodes) {
                // Keys are the hashCode of field c. Append on an equal key replaces the earlier
                // entry, so two barcodes with equal values leave one entry.
                sparseArray.append(barcode.c.hashCode(), barcode);
            }
            return sparseArray;
        }
    }

    /**
     * Builder for configuring and creating a barcode detector.
     */
    public static class a_2 {

        /**
         * Context.
         */
        private Context a;
        private e0 b;

        /**
         * @param context Context passed to the detector.
         */
        public a_2(Context context) {
            this.a = context;
            this.b = new e0();
        }

        /**
         * Sets an option on the detector options and returns this builder.
         */
        public a_2 a(int value) {
            // Each call overwrites the previous value rather than adding to it.
            this.b.b = value;
            return this;
        }

        /**
         * @return Returns a new barcode detector using any provided settings.
         */
        public b_2 a() {
            // Each call builds a new detector from the current context and options.
            c2 detector = new c2(this.a, this.b);
            return new b_2(detector);
        }
    }
}
