/*
 * A FrameLayout that shows scan feedback: it inflates a scanner layout and restyles its passenger
 * name, message text, two buttons and two Lottie animations. setLastOkayItem picks a checked,
 * error or warning look, colours the parent layout and plays an animation; ResetAnimationListener
 * hides the animations when one ends. As a BlinkTimer listener it alternates error and normal
 * styles, and onBlinkEnd leaves the error style, refreshes the hosting context and tells the
 * OnlineBarcodeViewListener. The context must implement Refreshable.
 */
package com.dranotor.boardingpax.activities.CaptureAuthenticateActivity;

import android.animation.Animator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.dranotor.boardingpax.model.Refreshable;

import app.res.ids.ColorResources;
import app.res.ids.DrawableResources;
import app.res.ids.LayoutIds;
import app.res.ids.StyleableIds;
import app.res.ids.ViewIds;
import app.widget.BlinkTimer;

public class AuthenticateDecoratedBarcodeView extends FrameLayout implements BlinkTimer.BlinkListener {

    public TextView passengerName;
    private LottieAnimationView checkAnimation;
    private LottieAnimationView errorAnimation;
    private TextView messageText;
    private View rightImageButton, leftImageButton;
    private OnlineBarcodeViewListener listener;

    /**
     * Passes null attributes through init, so getResourceId falls back to
     * barcode_online_scanner_view.
     */
    public AuthenticateDecoratedBarcodeView(Context context) {
        super(context);
        init();
    }


    public AuthenticateDecoratedBarcodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public AuthenticateDecoratedBarcodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    // Inflates the scanner layout the attributes name, or the online one, and binds its views.
    private void readAttributes(AttributeSet attributeSet) {
        TypedArray ta = getContext().obtainStyledAttributes(attributeSet, StyleableIds.zxing_view);
        int resource = ta.getResourceId(StyleableIds.zxing_view_zxing_scanner_layout, LayoutIds.barcode_online_scanner_view);
        ta.recycle();
        inflate(getContext(), resource, this);
        // The chosen layout must contain all of these ids; the style methods call into these
        // fields without null checks.
        passengerName = findViewById(ViewIds.txtLastPassenger);
        messageText = findViewById(ViewIds.txtMessage);
        checkAnimation = findViewById(ViewIds.checkedLottie);
        errorAnimation = findViewById(ViewIds.errorLottie);
        leftImageButton = findViewById(ViewIds.imgRestart);
        rightImageButton = findViewById(ViewIds.imgTorch);
    }

    private void init() {

        readAttributes(null);
    }


    /**
     * Normal look, applied by onBlinkOff between error flashes.
     */
    private void applyOkayStyle() {

        Log.d("DecoratedBarcodeView", "updateOkayBackGround ");
        passengerName.setBackgroundResource(DrawableResources.normal_text_background);
        passengerName.setTextColor(getResources().getColor(ColorResources.normal_text_color));
        messageText.setBackgroundResource(DrawableResources.normal_text_background);
        messageText.setTextColor(getResources().getColor(ColorResources.normal_text_color));
        rightImageButton.setBackgroundResource(DrawableResources.normal_image_button_background);
        leftImageButton.setBackgroundResource(DrawableResources.normal_image_button_background);
    }

    /**
     * Applied by onBlinkOn, onBlinkEnd and setLastOkayItem(2).
     */
    private void applyErrorStyle() {
        Log.d("DecoratedBarcodeView", "updateNotOkayBackGround ");

        passengerName.setBackgroundResource(DrawableResources.error_text_background);
        passengerName.setTextColor(getResources().getColor(ColorResources.error_text_color_1));
        messageText.setBackgroundResource(DrawableResources.error_text_background);
        messageText.setTextColor(getResources().getColor(ColorResources.error_text_color_2));
        rightImageButton.setBackgroundResource(DrawableResources.error_image_button_background);
        leftImageButton.setBackgroundResource(DrawableResources.error_image_button_background);

    }

    /**
     * Unlike the other styles, the buttons here take the same drawable as the text views.
     */
    private void applyCheckedStyle() {
        Log.d("DecoratedBarcodeView", "updateOkayBackGround ");
        passengerName.setBackgroundResource(DrawableResources.checked_text_background);
        passengerName.setTextColor(getResources().getColor(ColorResources.checked_text_color_1));
        messageText.setBackgroundResource(DrawableResources.checked_text_background);
        messageText.setTextColor(getResources().getColor(ColorResources.checked_text_color_2));
        rightImageButton.setBackgroundResource(DrawableResources.checked_text_background);
        leftImageButton.setBackgroundResource(DrawableResources.checked_text_background);
    }

    private void applyWarningStyle() {
        Log.d("DecoratedBarcodeView", "updateWarningBackGround ");

    }

    /**
     * Finishes in the error style, whatever the last flash phase was, before refreshing and
     * notifying.
     */
    @Override
    public void onBlinkEnd() {
        applyErrorStyle();
        ((Refreshable) getContext()).refresh();
        if (listener != null)
            listener.onErrorFinished();
    }

    /**
     * The parent is looked up on every call; with onBlinkOff this alternates error and black
     * backgrounds.
     */
    @Override
    public void onBlinkOn() {
        Log.d("DecoratedBarcodeView", "onFlashOn ");
        applyErrorStyle();
        LinearLayout parent = findViewById(ViewIds.online_barcode_parent);
        parent.setBackgroundColor(getContext().getResources().getColor(ColorResources.error));
    }

    @Override
    public void onBlinkOff() {
        Log.d("DecoratedBarcodeView", "onFlashOff ");
        applyOkayStyle();
        LinearLayout parent = findViewById(ViewIds.online_barcode_parent);
        parent.setBackgroundColor(getContext().getResources().getColor(ColorResources.zxing_main_black));
    }

    public void setTorchListener(TorchListener torchListener) {


    }

    /**
     * The layout must contain layout_camera, or findViewById returns null.
     */
    public void setCameraLayoutVisibility(int visibility) {
        View viewById = findViewById(ViewIds.layout_camera);
        viewById.setVisibility(visibility);
    }

    // 1 = checked, 2 = error, 3 = warning
    public void setLastOkayItem(int state) {
        // Values other than 1, 2 and 3 leave the view unchanged. Each call's ResetAnimationListener
        // replaces the one attached before.
        switch (state) {
            case 1:
                applyCheckedStyle();
                LinearLayout parent = findViewById(ViewIds.online_barcode_parent);
                parent.setBackgroundColor(getContext().getResources().getColor(ColorResources.checked));
                checkAnimation.setVisibility(VISIBLE);
                // LottieAnimationView loads this name from the app's assets.
                checkAnimation.setAnimation("check.json");
                checkAnimation.removeAllAnimatorListeners();
                checkAnimation.addAnimatorListener(new ResetAnimationListener());
                checkAnimation.playAnimation();
                break;
            case 2:
                applyErrorStyle();
                parent = findViewById(ViewIds.online_barcode_parent);
                parent.setBackgroundColor(getContext().getResources().getColor(ColorResources.error));
                errorAnimation.setVisibility(VISIBLE);
                errorAnimation.setAnimation("error.json");
                errorAnimation.removeAllAnimatorListeners();
                errorAnimation.addAnimatorListener(new ResetAnimationListener());
                errorAnimation.playAnimation();
                break;
            case 3:
                applyWarningStyle();
                parent = findViewById(ViewIds.online_barcode_parent);
                parent.setBackgroundColor(getContext().getResources().getColor(ColorResources.error));
                // Warning reuses the check animation view and the error background colour.
                checkAnimation.setVisibility(VISIBLE);
                checkAnimation.setAnimation("warning.json");
                checkAnimation.removeAllAnimatorListeners();
                checkAnimation.addAnimatorListener(new ResetAnimationListener());
                checkAnimation.playAnimation();
                break;
        }

    }

    /**
     * The name view is shown even when name is null; a null name keeps the old text, and
     * toUpperCase() uses the default locale.
     */
    public void setLastPassenger(String name) {
        findViewById(ViewIds.txtLastPassenger).setVisibility(VISIBLE);
        if (name != null)
            passengerName.setText(name.toUpperCase());
    }


    public void setMessage(String message) {
        this.messageText.setText(message);
    }

    public void setStatusText(String text) {


    }


    /**
     * Only onBlinkEnd calls this listener, after the refresh.
     */
    public void setOnlineBarcodeViewListener(OnlineBarcodeViewListener listener) {
        this.listener = listener;
    }

    public interface TorchListener {

    }

    /**
     * On end it hides both animations regardless of which played, so a finishing check also hides
     * an error animation still running.
     */
    private class ResetAnimationListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animator) {
            Log.d("DecoratedBarcodeView", "onAnimationStart ");
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            Log.d("DecoratedBarcodeView", "onAnimationEnd ");
            checkAnimation.pauseAnimation();
            checkAnimation.setVisibility(GONE);
            errorAnimation.pauseAnimation();
            errorAnimation.setVisibility(GONE);
        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    }

    /**
     * Tells the owner the error blink sequence has ended.
     */
    public interface OnlineBarcodeViewListener {
        void onErrorFinished();
    }
}
