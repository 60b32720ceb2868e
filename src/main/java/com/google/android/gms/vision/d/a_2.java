/*
 * Defines a parcelable record and twelve nested parcelable parts, each written with
 * SafeParcelWriter as numbered fields starting at id 2 inside an object header. The outer a_2
 * carries two ints, two strings, a Point array and one instance each of nine nested types; c_2
 * nests two b_2, and d_2 nests one h_2, arrays of i_2, f_2 and a_3, and a string array. Each
 * class's CREATOR reads the same field ids back, so a writer and its creator must change together.
 * The detector in b_2 returns a_2 instances keyed by c.hashCode().
 */
package com.google.android.gms.vision.d;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class a_2 extends AbstractSafeParcelable {

    /**
     * Fully qualified because inside a_2 the simple name d_2 resolves to the nested d_2, not the
     * top-level creator that reads ids 2 to 15 back into the fourteen-argument constructor.
     */
    public static final Parcelable.Creator<a_2> CREATOR = new com.google.android.gms.vision.d.d_2();
    /**
     * Field id 3. The detector in b_2 keys its results by c.hashCode(), so a result reaching it
     * needs a non-null c.
     */
    public String c;
    public String d;
    /**
     * Field id 2; b and e go through writeInt, which always writes, so they survive a round trip
     * even when 0.
     */
    public int b;
    public int e;
    /**
     * Field id 6, written as a typed array so each Point is flattened by its own Parcelable code;
     * the creator rebuilds it with Point.CREATOR.
     */
    public Point[] f;
    /**
     * Fields g to o take ids 7 to 15 in declaration order; each nested object is written inside
     * its own header by its own writeToParcel.
     */
    public f_2 g;
    public i_2 h;
    public j_2 i;
    public l_2 j;
    public k_2 k;
    public g_2 l;
    public c_2 m;
    public d_2 n;
    public e_2 o;

    /**
     * Leaves ints at 0 and references null, the same values the creator uses for fields absent
     * from a parcel.
     */
    public a_2() {
    }

    /**
     * Parameters follow parcel-id order, b to o mapping to ids 2 to 15. The creator calls this
     * positionally, so swapping two parameters of the same type, such as c and d, still compiles
     * but moves data between fields.
     */
    public a_2(int b, String c, String d, int e,
               Point[] f, f_2 g, i_2 h, j_2 i,
               l_2 j, k_2 k, g_2 l,
               c_2 m, d_2 n, e_2 o) {
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // beginObjectHeader reserves a length slot and returns its position; finishObjectHeader
        // must run last to fill in the length that the reader's validateObjectHeader uses to find
        // the object's end.
        int szHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 2, this.b);
        // The false argument omits a null string instead of writing a null marker; the creator
        // then leaves c at its default null, so the round trip still yields null.
        SafeParcelWriter.writeString(parcel, 3, this.c, false);
        SafeParcelWriter.writeString(parcel, 4, this.d, false);
        SafeParcelWriter.writeInt(parcel, 5, this.e);
        // flags is passed on unchanged so every nested Parcelable is written with the same flags
        // as the outer record.
        SafeParcelWriter.writeTypedArray(parcel, 6, this.f, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 7, this.g, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 8, this.h, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 9, this.i, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 10, this.j, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 11, this.k, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 12, this.l, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 13, this.m, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 14, this.n, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 15, this.o, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, szHeader);
    }

    /**
     * An int at id 2 and strings at ids 3 to 5. The outer record holds one at id 7, and d_2 holds
     * an array of them at id 6.
     */
    public static class f_2 extends AbstractSafeParcelable {

        /**
         * Fully qualified so that j_2 here names the top-level creator, which rebuilds f_2 from
         * ids 2 to 5, not the nested j_2 below.
         */
        public static final Parcelable.Creator<f_2> CREATOR = new com.google.android.gms.vision.d.j_2();
        public int b;
        public String c;
        public String d;
        public String e;

        public f_2() {
        }

        public f_2(int b, String c, String d, String e) {
            this.b = b;
            this.c = c;
            this.d = d;
            this.e = e;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            int szHeader = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeInt(parcel, 2, this.b);
            SafeParcelWriter.writeString(parcel, 3, this.c, false);
            SafeParcelWriter.writeString(parcel, 4, this.d, false);
            SafeParcelWriter.writeString(parcel, 5, this.e, false);
            SafeParcelWriter.finishObjectHeader(parcel, szHeader);
        }
    }

    /**
     * An int at id 2 and a string at id 3. The outer record holds one at id 8, and d_2 holds an
     * array of them at id 5.
     */
    public static class i_2 extends AbstractSafeParcelable {

        public static final Parcelable.Creator<i_2> CREATOR = new m_2();
        public int b;
        public String c;

        public i_2() {
        }

        public i_2(int b, String c) {
            this.b = b;
            this.c = c;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            int szHeader = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeInt(parcel, 2, this.b);
            SafeParcelWriter.writeString(parcel, 3, this.c, false);
            SafeParcelWriter.finishObjectHeader(parcel, szHeader);
        }
    }

    /**
     * Two strings at ids 2 and 3, held by the outer record at id 9.
     */
    public static class j_2 extends AbstractSafeParcelable {

        public static final Parcelable.Creator<j_2> CREATOR = new n();
        public String b;
        public String c;

        public j_2() {
        }

        public j_2(String b, String c) {
            this.b = b;
            this.c = c;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            int szHeader = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeString(parcel, 2, this.b, false);
            SafeParcelWriter.writeString(parcel, 3, this.c, false);
            SafeParcelWriter.finishObjectHeader(parcel, szHeader);
        }
    }

    /**
     * Two strings at ids 2 and 3 followed by an int at id 4; the outer record holds one at id 10.
     */
    public static class l_2 extends AbstractSafeParcelable {

        public static final Parcelable.Creator<l_2> CREATOR = new p();
        public String b;
        public String c;
        public int d;

        public l_2() {
        }

        public l_2(String b, String c, int d) {
            this.b = b;
            this.c = c;
            this.d = d;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            int szHeader = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeString(parcel, 2, this.b, false);
            SafeParcelWriter.writeString(parcel, 3, this.c, false);
            SafeParcelWriter.writeInt(parcel, 4, this.d);
            SafeParcelWriter.finishObjectHeader(parcel, szHeader);
        }
    }

    /**
     * Same layout as j_2, two strings at ids 2 and 3, but a separate type with its own CREATOR;
     * the outer record holds one at id 11.
     */
    public static class k_2 extends AbstractSafeParcelable {

        public static final Parcelable.Creator<k_2> CREATOR = new o();
        public String b;
        public String c;

        public k_2() {
        }

        public k_2(String b, String c) {
            this.b = b;
            this.c = c;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            int szHeader = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeString(parcel, 2, this.b, false);
            SafeParcelWriter.writeString(parcel, 3, this.c, false);
            SafeParcelWriter.finishObjectHeader(parcel, szHeader);
        }
    }

    /**
     * Two doubles at ids 2 and 3, held by the outer record at id 12; writeDouble always writes, so
     * 0.0 survives the round trip.
     */
    public static class g_2 extends AbstractSafeParcelable {

        /**
         * Fully qualified because the simple name k_2 here would resolve to the nested k_2 class.
         */
        public static final Parcelable.Creator<g_2> CREATOR = new com.google.android.gms.vision.d.k_2();
        public double b;
        public double c;

        public g_2() {
        }

        public g_2(double b, double c) {
            this.b = b;
            this.c = c;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            int szHeader = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeDouble(parcel, 2, this.b);
            SafeParcelWriter.writeDouble(parcel, 3, this.c);
            SafeParcelWriter.finishObjectHeader(parcel, szHeader);
        }
    }

    /**
     * Five strings at ids 2 to 6 followed by two b_2 parts at ids 7 and 8; the outer record holds
     * one at id 13.
     */
    public static class c_2 extends AbstractSafeParcelable {

        public static final Parcelable.Creator<c_2> CREATOR = new com.google.android.gms.vision.d.g_2();
        public String b;
        public String c;
        public String d;
        public String e;
        public String f;
        public b_2 g;
        public b_2 h;

        public c_2() {
        }

        public c_2(String b, String c, String d, String e,
                   String f, b_2 g, b_2 h) {
            this.b = b;
            this.c = c;
            this.d = d;
            this.e = e;
            this.f = f;
            this.g = g;
            this.h = h;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            int szHeader = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeString(parcel, 2, this.b, false);
            SafeParcelWriter.writeString(parcel, 3, this.c, false);
            SafeParcelWriter.writeString(parcel, 4, this.d, false);
            SafeParcelWriter.writeString(parcel, 5, this.e, false);
            SafeParcelWriter.writeString(parcel, 6, this.f, false);
            // Each b_2 is written in its own nested header and skipped when null, so g and h read
            // back independently and either may come back null.
            SafeParcelWriter.writeParcelable(parcel, 7, this.g, flags, false);
            SafeParcelWriter.writeParcelable(parcel, 8, this.h, flags, false);
            SafeParcelWriter.finishObjectHeader(parcel, szHeader);
        }
    }

    /**
     * Six ints at ids 2 to 7, a boolean at id 8 and a string at id 9; within this file it appears
     * only as the two b_2 fields of c_2.
     */
    public static class b_2 extends AbstractSafeParcelable {

        /**
         * Fully qualified so f_2 names the top-level creator rather than the nested f_2 class.
         */
        public static final Parcelable.Creator<b_2> CREATOR = new com.google.android.gms.vision.d.f_2();
        public int b;
        public int c;
        public int d;
        public int e;
        public int f;
        public int g;
        public boolean h;
        public String i;

        public b_2() {
        }

        public b_2(int b, int c, int d, int e,
                   int f, int g, boolean h, String i) {
            this.b = b;
            this.c = c;
            this.d = d;
            this.e = e;
            this.f = f;
            this.g = g;
            this.h = h;
            this.i = i;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            int szHeader = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeInt(parcel, 2, this.b);
            SafeParcelWriter.writeInt(parcel, 3, this.c);
            SafeParcelWriter.writeInt(parcel, 4, this.d);
            SafeParcelWriter.writeInt(parcel, 5, this.e);
            SafeParcelWriter.writeInt(parcel, 6, this.f);
            SafeParcelWriter.writeInt(parcel, 7, this.g);
            // writeBoolean always writes, so h keeps its value, false included, after a round
            // trip.
            SafeParcelWriter.writeBoolean(parcel, 8, this.h);
            SafeParcelWriter.writeString(parcel, 9, this.i, false);
            SafeParcelWriter.finishObjectHeader(parcel, szHeader);
        }
    }

    /**
     * Combines one h_2 at id 2, strings at ids 3 and 4, typed arrays of i_2, f_2 and a_3 at ids 5,
     * 6 and 8, and a string array at id 7; the outer record holds one at id 14.
     */
    public static class d_2 extends AbstractSafeParcelable {

        public static final Parcelable.Creator<d_2> CREATOR = new com.google.android.gms.vision.d.h_2();
        public h_2 b;
        public String c;
        public String d;
        public i_2[] e;
        public f_2[] f;
        public String[] g;
        public a_3[] h;

        public d_2() {
        }

        public d_2(h_2 b, String c, String d, i_2[] e,
                   f_2[] f, String[] g, a_3[] h) {
            this.b = b;
            this.c = c;
            this.d = d;
            this.e = e;
            this.f = f;
            this.g = g;
            this.h = h;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            int szHeader = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeParcelable(parcel, 2, this.b, flags, false);
            SafeParcelWriter.writeString(parcel, 3, this.c, false);
            SafeParcelWriter.writeString(parcel, 4, this.d, false);
            // Each array element is written through its own writeToParcel, so the element classes'
            // field ids must stay stable for this field to read back.
            SafeParcelWriter.writeTypedArray(parcel, 5, this.e, flags, false);
            SafeParcelWriter.writeTypedArray(parcel, 6, this.f, flags, false);
            // A null string array is omitted, and the creator's default then yields null for g.
            SafeParcelWriter.writeStringArray(parcel, 7, this.g, false);
            SafeParcelWriter.writeTypedArray(parcel, 8, this.h, flags, false);
            SafeParcelWriter.finishObjectHeader(parcel, szHeader);
        }
    }

    /**
     * Seven strings at ids 2 to 8; d_2 holds one at id 2.
     */
    public static class h_2 extends AbstractSafeParcelable {

        /**
         * Fully qualified so l_2 names the top-level creator, not the nested l_2 class.
         */
        public static final Parcelable.Creator<h_2> CREATOR = new com.google.android.gms.vision.d.l_2();
        public String b;
        public String c;
        public String d;
        public String e;
        public String f;
        public String g;
        public String h;

        public h_2() {
        }

        public h_2(String b, String c, String d, String e,
                   String f, String g, String h) {
            this.b = b;
            this.c = c;
            this.d = d;
            this.e = e;
            this.f = f;
            this.g = g;
            this.h = h;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            int szHeader = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeString(parcel, 2, this.b, false);
            SafeParcelWriter.writeString(parcel, 3, this.c, false);
            SafeParcelWriter.writeString(parcel, 4, this.d, false);
            SafeParcelWriter.writeString(parcel, 5, this.e, false);
            SafeParcelWriter.writeString(parcel, 6, this.f, false);
            SafeParcelWriter.writeString(parcel, 7, this.g, false);
            SafeParcelWriter.writeString(parcel, 8, this.h, false);
            SafeParcelWriter.finishObjectHeader(parcel, szHeader);
        }
    }

    /**
     * Fourteen strings at ids 2 to 15, any of them omitted from the parcel when null; the outer
     * record holds one at id 15.
     */
    public static class e_2 extends AbstractSafeParcelable {

        public static final Parcelable.Creator<e_2> CREATOR = new com.google.android.gms.vision.d.i_2();
        public String b;
        public String c;
        public String d;
        public String e;
        public String f;
        public String g;
        public String h;
        public String i;
        public String j;
        public String k;
        public String l;
        public String m;
        public String n;
        public String o;

        public e_2() {
        }

        /**
         * Parameter order b to o matches ids 2 to 15; with all fourteen being strings, a swapped
         * argument compiles and silently moves data between fields.
         */
        public e_2(String b, String c, String d, String e,
                   String f, String g, String h, String i,
                   String j, String k, String l,
                   String m, String n, String o) {

            this.b = b;
            this.c = c;
            this.d = d;
            this.e = e;
            this.f = f;
            this.g = g;
            this.h = h;
            this.i = i;
            this.j = j;
            this.k = k;
            this.l = l;
            this.m = m;
            this.n = n;
            this.o = o;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            int szHeader = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeString(parcel, 2, this.b, false);
            SafeParcelWriter.writeString(parcel, 3, this.c, false);
            SafeParcelWriter.writeString(parcel, 4, this.d, false);
            SafeParcelWriter.writeString(parcel, 5, this.e, false);
            SafeParcelWriter.writeString(parcel, 6, this.f, false);
            SafeParcelWriter.writeString(parcel, 7, this.g, false);
            SafeParcelWriter.writeString(parcel, 8, this.h, false);
            SafeParcelWriter.writeString(parcel, 9, this.i, false);
            SafeParcelWriter.writeString(parcel, 10, this.j, false);
            SafeParcelWriter.writeString(parcel, 11, this.k, false);
            SafeParcelWriter.writeString(parcel, 12, this.l, false);
            SafeParcelWriter.writeString(parcel, 13, this.m, false);
            SafeParcelWriter.writeString(parcel, 14, this.n, false);
            SafeParcelWriter.writeString(parcel, 15, this.o, false);
            SafeParcelWriter.finishObjectHeader(parcel, szHeader);
        }
    }

    /**
     * An int at id 2 and a string array at id 3; d_2 holds an array of these at id 8.
     */
    public static class a_3 extends AbstractSafeParcelable {

        public static final Parcelable.Creator<a_3> CREATOR = new com.google.android.gms.vision.d.c_2();
        public int b;
        public String[] c;

        public a_3() {
        }

        public a_3(int b, String[] c) {
            this.b = b;
            this.c = c;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            int szHeader = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeInt(parcel, 2, this.b);
            // With false, a null c is left out of the parcel entirely, and the reader then
            // restores it as null.
            SafeParcelWriter.writeStringArray(parcel, 3, this.c, false);
            SafeParcelWriter.finishObjectHeader(parcel, szHeader);
        }
    }
}
