/*
 * Reads five strings at ids 2 to 6 and two a_2.b_2 values at ids 7 and 8 from a safe parcel, then
 * builds an a_2.c_2 from them in id order.
 */
package com.google.android.gms.vision.d;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Creator for the nested a_2.c_2; ids 2 to 8 mirror c_2.writeToParcel.
 */
public final class g_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        // Returns the end of this object's data; the loop stops when the read position reaches it.
        int size = SafeParcelReader.validateObjectHeader(in);

        String b = null;
        String c = null;
        String d = null;
        String e = null;
        String f = null;
        // Ids 7 and 8 are nested objects read through a_2.b_2.CREATOR; if either is absent it
        // stays null.
        a_2.b_2 g = null;
        a_2.b_2 h = null;

        while (in.dataPosition() < size) {
            int pos = SafeParcelReader.readHeader(in);
            // If an id appears twice, the later value overwrites the earlier one.
            switch (SafeParcelReader.getFieldId(pos)) {
                case 2:
                    b = SafeParcelReader.createString(in, pos);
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
                case 6:
                    f = SafeParcelReader.createString(in, pos);
                    break;
                case 7:
                    g = SafeParcelReader.createParcelable(in, pos, a_2.b_2.CREATOR);
                    break;
                case 8:
                    h = SafeParcelReader.createParcelable(in, pos, a_2.b_2.CREATOR);
                    break;
                default:
                    // Skipping unknown ids by length keeps parcels with added fields readable.
                    SafeParcelReader.skipUnknownField(in, pos);
            }
        }

        // Throws a ParseException when the read position does not land on the end.
        SafeParcelReader.ensureAtEnd(in, size);
        return new a_2.c_2(b, c, d, e, f, g, h);
    }

    @Override
    public final Object[] newArray(int size) {
        return new a_2.c_2[size];
    }
}
