/*
 * Reads a nested a_2.h_2 at id 2, two strings, three typed arrays and a string array from a safe
 * parcel, and builds an a_2.d_2 from them in id order.
 */
package com.google.android.gms.vision.d;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Creator for the nested a_2.d_2; ids 2 to 8 mirror d_2.writeToParcel.
 */
public final class h_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        // Validates the header and gives the end offset that bounds the loop below.
        int size = SafeParcelReader.validateObjectHeader(in);

        a_2.h_2 b = null;
        String c = null;
        String d = null;
        a_2.i_2[] e = null;
        a_2.f_2[] f = null;
        String[] g = null;
        // Every field starts null, so an absent array id yields null, not an empty array.
        a_2.a_3[] h = null;

        while (in.dataPosition() < size) {
            int pos = SafeParcelReader.readHeader(in);
            switch (SafeParcelReader.getFieldId(pos)) {
                case 2:
                    b = SafeParcelReader.createParcelable(in, pos, a_2.h_2.CREATOR);
                    break;
                case 3:
                    c = SafeParcelReader.createString(in, pos);
                    break;
                case 4:
                    d = SafeParcelReader.createString(in, pos);
                    break;
                case 5:
                    // Typed arrays are built element by element with the given creator, so ids 5,
                    // 6 and 8 depend on the creators of a_2.i_2, a_2.f_2 and a_2.a_3.
                    e = SafeParcelReader.createTypedArray(in, pos, a_2.i_2.CREATOR);
                    break;
                case 6:
                    f = SafeParcelReader.createTypedArray(in, pos, a_2.f_2.CREATOR);
                    break;
                case 7:
                    g = SafeParcelReader.createStringArray(in, pos);
                    break;
                case 8:
                    h = SafeParcelReader.createTypedArray(in, pos, a_2.a_3.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped by length.
                    SafeParcelReader.skipUnknownField(in, pos);
            }
        }

        // A mismatch between the read position and the end throws a ParseException.
        SafeParcelReader.ensureAtEnd(in, size);
        return new a_2.d_2(b, c, d, e, f, g, h);
    }

    @Override
    public final Object[] newArray(int size) {
        return new a_2.d_2[size];
    }
}
