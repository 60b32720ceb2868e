/*
 * Reads strings at ids 2 and 3 and an int at id 4 from a safe parcel into a new a_2.l_2.
 */
package com.google.android.gms.vision.d;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Creator for the nested a_2.l_2; ids 2 to 4 mirror l_2.writeToParcel.
 */
public final class p implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        // Returns the end of this object; the loop below reads fields until it is reached.
        int size = SafeParcelReader.validateObjectHeader(in);

        String b = null;
        String c = null;
        // An absent id 4 leaves d at 0; absent strings stay null.
        int d = 0;

        while (in.dataPosition() < size) {
            int pos = SafeParcelReader.readHeader(in);
            switch (SafeParcelReader.getFieldId(pos)) {
                case 2:
                    b = SafeParcelReader.createString(in, pos);
                    break;
                case 3:
                    c = SafeParcelReader.createString(in, pos);
                    break;
                case 4:
                    d = SafeParcelReader.readInt(in, pos);
                    break;
                default:
                    // Unknown ids are skipped by their length.
                    SafeParcelReader.skipUnknownField(in, pos);
            }
        }

        // Throws a ParseException unless reading stopped exactly at the end.
        SafeParcelReader.ensureAtEnd(in, size);
        return new a_2.l_2(b, c, d);
    }

    @Override
    public final Object[] newArray(int size) {
        return new a_2.l_2[size];
    }
}
