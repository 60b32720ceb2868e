/*
 * Draws an optional green outline over a black SurfaceView and links the view's life to
 * CameraManager. Every setter and callback only changes state and calls invalidate(), so the
 * outline is redrawn in the next onDraw pass. getFramingRect is also usable without a view,
 * because it works from any width and height it is given.
 */
package app.camera2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.SurfaceView;

/**
 * The camera preview that ScannerFragment shows and CameraManager drives. start() puts it on top
 * of CameraManager's preview stack, which opens the camera and shows its frames here; detaching it
 * pops it again. The framing rectangle is the part of each frame that is decoded.
 */
public class CameraPreview extends SurfaceView {
    private boolean showFrame;
    private final Paint framePaint = new Paint();

    public CameraPreview(Context context) {
        super(context);
        // SurfaceView turns drawing off by default, so without this call onDraw would never run
        // and no outline would appear.
        setWillNotDraw(false);
        setSurfaceBgColor(Color.BLACK);
        framePaint.setColor(Color.GREEN);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4);
    }

    public void start() {
        CameraManager.showPreview(this);
    }

    public void setShowFrame(boolean showFrame) {
        this.showFrame = showFrame;
        // invalidate() schedules onDraw, so the outline appears or vanishes right away.
        invalidate();
    }

    public void setSurfaceBgColor(int color) {
        setBackgroundColor(color);
    }

    public void onPreviewStarted() {
        invalidate();
    }

    public void refresh() {
        invalidate();
    }

    /** The centred rectangle, three quarters of each side, of a frame of the given size. */
    public Rect getFramingRect(int width, int height) {
        // For a 1080 by 1920 view the frame is 810 by 1440, with left 135 and top 240, which gives
        // the rect (135, 240, 945, 1680).
        int frameWidth = width * 3 / 4;
        int frameHeight = height * 3 / 4;
        int left = (width - frameWidth) / 2;
        int top = (height - frameHeight) / 2;
        return new Rect(left, top, left + frameWidth, top + frameHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The width check skips drawing before layout, while the view has no size yet.
        if (showFrame && getWidth() > 0) {
            canvas.drawRect(getFramingRect(getWidth(), getHeight()), framePaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The pop comes before the superclass call, while the view is still attached.
        CameraManager.popPreview();
        super.onDetachedFromWindow();
    }
}
