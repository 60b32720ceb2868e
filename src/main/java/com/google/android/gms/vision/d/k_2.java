/*
 * Reads two doubles, at ids 2 and 3, from a safe parcel into a new a_2.g_2.
 */
package com.google.android.gms.vision.d;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Creator for the nested a_2.g_2; ids 2 to 3 mirror g_2.writeToParcel.
 */
public final class k_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int size = SafeParcelReader.validateObjectHeader(in);

        // Missing ids leave 0.0: a parcel with only id 2 gives c = 0.0.
        double b = 0;
        double c = 0;

        while (in.dataPosition() < size) {
            int pos = SafeParcelReader.readHeader(in);
            // The id comes from the header just read; unknown ones are skipped by length.
            switch (SafeParcelReader.getFieldId(pos)) {
                case 2:
                    b = SafeParcelReader.readDouble(in, pos);
                    break;
                case 3:
                    c = SafeParcelReader.readDouble(in, pos);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, pos);
            }
        }

        // Throws a ParseException unless reading ended exactly at the end position.
        SafeParcelReader.ensureAtEnd(in, size);
        return new a_2.g_2(b, c);
    }

    @Override
    public final Object[] newArray(int size) {
        return new a_2.g_2[size];
    }
}
