// Stand-in for a Google Play services internal that no registry serves: only what com.google.android.gms.measurement.a calls.
package d.g.a.a.e.g;

public class id {
}
