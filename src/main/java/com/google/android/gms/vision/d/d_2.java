/*
 * Rebuilds an a_2 from a parcel written by a_2.writeToParcel. It validates the object header to
 * learn where the object ends, then reads field headers until that position, dispatching on each
 * field id to the matching reader; nested parts are built through their own CREATORs. Fields
 * absent from the parcel keep the defaults declared here, 0 or null, which is how values the
 * writer skipped as null come back.
 */
package com.google.android.gms.vision.d;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class d_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        // size is the end position of the object in the parcel, not a field count; the loop
        // compares dataPosition against it.
        int size = SafeParcelReader.validateObjectHeader(in);

        int b = 0;
        String c = null;
        String d = null;
        int e = 0;
        Point[] f = null;
        a_2.f_2 g = null;
        a_2.i_2 h = null;
        a_2.j_2 i = null;
        a_2.l_2 j = null;
        a_2.k_2 k = null;
        a_2.g_2 l = null;
        a_2.c_2 m = null;
        a_2.d_2 n = null;
        a_2.e_2 o = null;

        // The order of fields does not matter: each pass reads one header and the switch picks the
        // target by id, so a repeated id overwrites the earlier value.
        while (in.dataPosition() < size) {
            int pos = SafeParcelReader.readHeader(in);
            int code = SafeParcelReader.getFieldId(pos);
            switch (code) {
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
                    e = SafeParcelReader.readInt(in, pos);
                    break;
                case 6:
                    f = SafeParcelReader.createTypedArray(in, pos, Point.CREATOR);
                    break;
                case 7:
                    g = SafeParcelReader.createParcelable(in, pos, a_2.f_2.CREATOR);
                    break;
                case 8:
                    h = SafeParcelReader.createParcelable(in, pos, a_2.i_2.CREATOR);
                    break;
                case 9:
                    i = SafeParcelReader.createParcelable(in, pos, a_2.j_2.CREATOR);
                    break;
                case 10:
                    j = SafeParcelReader.createParcelable(in, pos, a_2.l_2.CREATOR);
                    break;
                case 11:
                    k = SafeParcelReader.createParcelable(in, pos, a_2.k_2.CREATOR);
                    break;
                case 12:
                    l = SafeParcelReader.createParcelable(in, pos, a_2.g_2.CREATOR);
                    break;
                case 13:
                    m = SafeParcelReader.createParcelable(in, pos, a_2.c_2.CREATOR);
                    break;
                case 14:
                    n = SafeParcelReader.createParcelable(in, pos, a_2.d_2.CREATOR);
                    break;
                case 15:
                    o = SafeParcelReader.createParcelable(in, pos, a_2.e_2.CREATOR);
                    break;
                // Unknown ids are skipped by their encoded length, so a parcel carrying extra
                // fields still reads.
                default:
                    SafeParcelReader.skipUnknownField(in, pos);
            }
        }

        // Throws unless reading stopped exactly at the declared end, which catches a field whose
        // length disagrees with its header.
        SafeParcelReader.ensureAtEnd(in, size);
        return new a_2(b, c, d, e,
                f, g, h, i, j, k, l,
                m, n, o);
    }

    @Override
    public final Object[] newArray(int size) {
        // Needed by Parcelable.Creator when unparcelling arrays; the new array holds only nulls.
        return new a_2[size];
    }
}
