/*
 * Each load() call starts a new thread that fetches the image, decodes it into a Bitmap and posts
 * it to the ImageView on the main thread. A failure, a non-200 reply or an undecodable body leads
 * to no post at all.
 */
package app.res.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads an airline's logo from the server off the main thread and shows it in the ImageView. The
 * image lies at the given URL prefix plus the airline code and ".png"; a missing image leaves the
 * view as it was.
 */
public class AirlineLogoLoader {
    private final String url;
    private final ImageView imageView;

    /**
     * The context is not kept, and the URL is fixed here. For example, a prefix P and the code
     * "AB" give P + "AB.png".
     */
    public AirlineLogoLoader(Context context, String airlineCode, ImageView imageView, String urlPrefix) {
        this.url = urlPrefix + airlineCode + ".png";
        this.imageView = imageView;
    }

    public void load() {
        // Uses a plain thread, not an executor, so every call fetches again and calls are neither
        // queued nor cancelled.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap logo = fetch();
                // decodeStream returns null for bytes that are not an image, so those also leave
                // the view as it was.
                if (logo != null) {
                    // Views may only be changed on the main thread, hence the post.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageBitmap(logo);
                        }
                    });
                }
            }
        }).start();
    }

    private Bitmap fetch() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Allows 10 seconds to connect and 10 seconds for each read.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // Any status except 200, such as 404, returns null before the body is read.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            // The failure is logged as a warning with the URL and then dropped.
            Log.w("AirlineLogoLoader", "No logo at " + url);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
