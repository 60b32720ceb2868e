/*
 * Reads an a_2.f_2 back from a parcel: the object header gives the end position, each field
 * header's id selects an int at 2 or a string at 3 to 5, unknown ids are skipped, and missing
 * fields stay 0 or null.
 */
package com.google.android.gms.vision.d;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class j_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int size = SafeParcelReader.validateObjectHeader(in);

        int b = 0;
        String c = null;
        String d = null;
        String e = null;

        while (in.dataPosition() < size) {
            int pos = SafeParcelReader.readHeader(in);
            switch (SafeParcelReader.getFieldId(pos)) {
                case 2:
                    b = SafeParcelReader.readInt(in, pos);
                    break;
                case 3:
                    c = SafeParcelReader.createString(in, pos);
                    break;
                case 4:
                    d = SafeParcelReader.createString(in, pos);
                    break;
                case 5:
                    e = SafeParcelReader.createString(in, pos);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, pos);
            }
        }

        // Throws unless reading stopped exactly at the declared end.
        SafeParcelReader.ensureAtEnd(in, size);
        return new a_2.f_2(b, c, d, e);
    }

    @Override
    public final Object[] newArray(int size) {
        return new a_2.f_2[size];
    }
}
