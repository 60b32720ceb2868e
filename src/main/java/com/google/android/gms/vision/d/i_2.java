/*
 * Reads fourteen strings at ids 2 to 15 from a safe parcel into locals b to o and hands them, in
 * that order, to the a_2.e_2 constructor.
 */
package com.google.android.gms.vision.d;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Creator for the nested a_2.e_2; ids 2 to 15 mirror e_2.writeToParcel.
 */
public final class i_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        // Validates the object header and returns its end position, which the loop reads up to.
        int size = SafeParcelReader.validateObjectHeader(in);

        String b = null;
        String c = null;
        String d = null;
        String e = null;
        String f = null;
        String g = null;
        String h = null;
        String i = null;
        String j = null;
        String k = null;
        String l = null;
        String m = null;
        String n = null;
        // Each local stays null when its id is missing, so a parcel holding only id 2 yields
        // thirteen null arguments.
        String o = null;

        while (in.dataPosition() < size) {
            int pos = SafeParcelReader.readHeader(in);
            // Ids map one to one onto the locals in alphabetical order: id 2 to b, id 9 to i, id
            // 15 to o; changing a case shifts a value into another constructor slot.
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
                    g = SafeParcelReader.createString(in, pos);
                    break;
                case 8:
                    h = SafeParcelReader.createString(in, pos);
                    break;
                case 9:
                    i = SafeParcelReader.createString(in, pos);
                    break;
                case 10:
                    j = SafeParcelReader.createString(in, pos);
                    break;
                case 11:
                    k = SafeParcelReader.createString(in, pos);
                    break;
                case 12:
                    l = SafeParcelReader.createString(in, pos);
                    break;
                case 13:
                    m = SafeParcelReader.createString(in, pos);
                    break;
                case 14:
                    n = SafeParcelReader.createString(in, pos);
                    break;
                case 15:
                    o = SafeParcelReader.createString(in, pos);
                    break;
                default:
                    // Ids outside 2 to 15 are skipped by their recorded length rather than
                    // failing.
                    SafeParcelReader.skipUnknownField(in, pos);
            }
        }

        // Throws a ParseException unless the last read ended exactly at the object's end.
        SafeParcelReader.ensureAtEnd(in, size);
        return new a_2.e_2(b, c, d, e, f, g, h, i, j, k, l, m, n, o);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns an array of the requested length filled with null.
        return new a_2.e_2[size];
    }
}
