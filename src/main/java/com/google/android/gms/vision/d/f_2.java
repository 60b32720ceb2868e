/*
 * Reads six ints at ids 2 to 7, a boolean at 8 and a string at 9 from a safe parcel, then passes
 * them in id order to the a_2.b_2 constructor.
 */
package com.google.android.gms.vision.d;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Creator for the nested a_2.b_2; ids 2 to 9 mirror b_2.writeToParcel.
 */
public final class f_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        // Validates the object header and returns the end position that bounds the field loop.
        int size = SafeParcelReader.validateObjectHeader(in);

        int b = 0;
        int c = 0;
        int d = 0;
        int e = 0;
        int f = 0;
        int g = 0;
        boolean h = false;
        String i = null;

        while (in.dataPosition() < size) {
            // Each header int carries a field id and its payload length; getFieldId pulls out the
            // id.
            int pos = SafeParcelReader.readHeader(in);
            switch (SafeParcelReader.getFieldId(pos)) {
                case 2:
                    b = SafeParcelReader.readInt(in, pos);
                    break;
                case 3:
                    c = SafeParcelReader.readInt(in, pos);
                    break;
                case 4:
                    d = SafeParcelReader.readInt(in, pos);
                    break;
                case 5:
                    e = SafeParcelReader.readInt(in, pos);
                    break;
                case 6:
                    f = SafeParcelReader.readInt(in, pos);
                    break;
                case 7:
                    g = SafeParcelReader.readInt(in, pos);
                    break;
                case 8:
                    h = SafeParcelReader.readBoolean(in, pos);
                    break;
                case 9:
                    i = SafeParcelReader.createString(in, pos);
                    break;
                default:
                    // Unknown ids are stepped over by their length, so a parcel written with extra
                    // fields still reads.
                    SafeParcelReader.skipUnknownField(in, pos);
            }
        }

        // A read that overruns or stops short of the end throws a ParseException.
        SafeParcelReader.ensureAtEnd(in, size);
        return new a_2.b_2(b, c, d, e, f, g, h, i);
    }

    @Override
    public final Object[] newArray(int size) {
        return new a_2.b_2[size];
    }
}
