// Stand-in for a Google Play services internal that no registry serves: only what com.google.android.gms.vision.d calls.
package d.g.a.a.e.i;

import com.google.android.gms.vision.Frame;

/** A frame's size and rotation, as the detector needs them. */
public class c6 {
    public final int width;
    public final int height;
    public final int rotation;

    private c6(int width, int height, int rotation) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }

    public static c6 a(Frame frame) {
        Frame.Metadata metadata = frame.getMetadata();
        return new c6(metadata.getWidth(), metadata.getHeight(), metadata.getRotation());
    }
}
