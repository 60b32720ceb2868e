/*
 * Reads an int at id 2 and a string at id 3 from a safe parcel into a new a_2.i_2.
 */
package com.google.android.gms.vision.d;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Creator for the nested a_2.i_2; ids 2 to 3 mirror i_2.writeToParcel.
 */
public final class m_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int size = SafeParcelReader.validateObjectHeader(in);

        // An absent id 2 leaves b at 0, and an absent id 3 leaves c null.
        int b = 0;
        String c = null;

        while (in.dataPosition() < size) {
            int pos = SafeParcelReader.readHeader(in);
            switch (SafeParcelReader.getFieldId(pos)) {
                case 2:
                    b = SafeParcelReader.readInt(in, pos);
                    break;
                case 3:
                    c = SafeParcelReader.createString(in, pos);
                    break;
                default:
                    // Unknown ids are skipped by length.
                    SafeParcelReader.skipUnknownField(in, pos);
            }
        }

        // Throws a ParseException unless reading stopped at the object's end.
        SafeParcelReader.ensureAtEnd(in, size);
        return new a_2.i_2(b, c);
    }

    @Override
    public final Object[] newArray(int size) {
        return new a_2.i_2[size];
    }
}
