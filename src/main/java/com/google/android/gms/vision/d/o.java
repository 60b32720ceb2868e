/*
 * Reads strings at ids 2 and 3 from a safe parcel and returns them as a new a_2.k_2.
 */
package com.google.android.gms.vision.d;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Creator for the nested a_2.k_2; ids 2 to 3 mirror k_2.writeToParcel.
 */
public final class o implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        // validateObjectHeader gives the end position; fields are read while the parcel is before
        // it.
        int size = SafeParcelReader.validateObjectHeader(in);

        String b = null;
        String c = null;

        while (in.dataPosition() < size) {
            int pos = SafeParcelReader.readHeader(in);
            switch (SafeParcelReader.getFieldId(pos)) {
                // A repeated id overwrites its earlier value; a missing one leaves null.
                case 2:
                    b = SafeParcelReader.createString(in, pos);
                    break;
                case 3:
                    c = SafeParcelReader.createString(in, pos);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, pos);
            }
        }

        // Ending anywhere but that position throws a ParseException.
        SafeParcelReader.ensureAtEnd(in, size);
        return new a_2.k_2(b, c);
    }

    @Override
    public final Object[] newArray(int size) {
        return new a_2.k_2[size];
    }
}
