// Stand-in for a Google Play services internal that no registry serves: only what com.google.android.gms.vision.d calls.
package d.g.a.a.e.i;

/** The detector's options: b holds the barcode formats to look for, 0 meaning all of them. */
public class e0 {
    public int b;
}
