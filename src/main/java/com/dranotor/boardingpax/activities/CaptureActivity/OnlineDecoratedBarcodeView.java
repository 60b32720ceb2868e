/*
 * A camera-scanner overlay for boarding that inflates a layout into itself and keeps the boarded
 * and remaining counts, flight label, airline logo, sync status and last message on screen. It
 * recolours the whole overlay to signal a normal, checked or error state. The constructors only
 * read attributes, so showSyncStatus, showBoardingState or resetBoardingState must run
 * inflateLayout before any method that touches the bound view fields. Button clicks go to an
 * OnlineBarcodeListener and a TorchListener supplied by the host; both may be null. A BlinkTimer
 * calls back into onBlinkOn, onBlinkOff and onBlinkEnd to flash the screen, and the restart button
 * wipes stored online barcodes and the counters held in PrefsManager.
 */
package com.dranotor.boardingpax.activities.CaptureActivity;

import android.animation.Animator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.dranotor.boardingpax.customViews.CustomRecyclerView;
import com.dranotor.boardingpax.database.BarcodeDatabase;
import com.dranotor.boardingpax.model.FlightInfo;
import com.dranotor.boardingpax.model.Pax;
import com.dranotor.boardingpax.model.Refreshable;
import app.res.loader.AirlineLogoLoader;
import app.res.ids.ColorResources;
import app.res.ids.DrawableResources;
import app.res.ids.LayoutIds;
import app.res.ids.ResourceIds;
import app.res.ids.StyleableIds;
import app.res.ids.ViewIds;
import app.resources.adapter.PaxMrzAdapter;
import app.support.AppUtils;
import app.support.PrefsManager;
import app.widget.BlinkTimer;

public class OnlineDecoratedBarcodeView extends FrameLayout implements BlinkTimer.BlinkListener {

    /**
     * Filled by the constructors and read once by inflateLayout to pick the layout resource.
     */
    private TypedArray styledAttributes;

    private BlinkTimer blinkTimer;

    private ImageView syncIcon;
    private View remainingLayout;
    private View rotateButton, torchButton, refreshButton, restartButton;
    private ImageView airlineLogo;
    private TextView flightText, messageText;
    /**
     * Holds the boarded and total counts and the selected flight; its boarded count seeds
     * boardedText each time the layout is inflated.
     */
    private PrefsManager passengerCounter;
    private ProgressBar syncProgress;
    private LottieAnimationView checkedAnimation, errorAnimation;
    private View boardedLayout;
    private TextView boardedLabel, remainingLabel, remainingNumberText;
    public TextView remainingText;
    public TextView boardedText;
    /**
     * Starts false; the torch listener flips it on every click, and the torch button icon follows
     * it.
     */
    private boolean torchOn = false;
    /**
     * Set by the host. The values -1, 1 and 3 choose the label in showBoardingState, -1 stops
     * setMessage from resizing text, and the value is passed as is to onIndexRefresh.
     */
    public int boardingState;
    private Button manualBoardingButton;

    /**
     * May stay null; TorchToggleListener then ignores clicks.
     */
    private TorchListener torchListener;
    /**
     * May stay null; every call site checks before forwarding.
     */
    private OnlineBarcodeListener listener;
    private CustomRecyclerView paxRecycler;
    private PaxMrzAdapter paxAdapter;
    private int layoutId;

    /**
     * With no AttributeSet, readAttributes is given null, so inflateLayout falls back to the
     * default layout id.
     */
    public OnlineDecoratedBarcodeView(Context context) {
        super(context);
        init();
    }

    /**
     * Reads styled attributes only; the child views are not inflated until one of the show or
     * reset methods runs.
     */
    public OnlineDecoratedBarcodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public OnlineDecoratedBarcodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    /**
     * The resulting TypedArray stays open until inflateLayout reads the layout id from it.
     */
    private void readAttributes(AttributeSet attrs) {
        styledAttributes = getContext().obtainStyledAttributes(attrs, StyleableIds.zxing_view);
    }

    // Inflates the scanner layout and binds its views and click listeners.
    private void inflateLayout() {
        // If the scanner layout attribute is absent, the default barcode_online_scanner_view
        // layout is used.
        layoutId = styledAttributes.getResourceId(StyleableIds.zxing_view_zxing_scanner_layout, LayoutIds.barcode_online_scanner_view);
        // The array is recycled right after its only value is read.
        styledAttributes.recycle();
        // Passing this as the root attaches the inflated children directly to this FrameLayout.
        inflate(getContext(), layoutId, this);

        remainingLayout = findViewById(ViewIds.relative_remaining);
        remainingLayout.setOnClickListener(new RemainingClickListener());

        remainingText = findViewById(ViewIds.text_remaining);
        // The "?" stays until setRemainingAndBoarded or setRemainingPassengers supplies a number.
        remainingText.setText("?");

        boardedLayout = findViewById(ViewIds.boardedPassengerView);
        boardedLayout.setOnClickListener(new BoardedClickListener());
        boardedText = findViewById(ViewIds.txtBoardedPassengers);
        messageText = findViewById(ViewIds.txtMessage);

        restartButton = findViewById(ViewIds.imgRestart);
        restartButton.setOnClickListener(new RestartListener());

        refreshButton = findViewById(ViewIds.imgRefresh);

        // Passes the current boardingState so the host can tell which mode to reload.
        refreshButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onIndexRefresh(boardingState);
            }
        });

        // The counter is created after boardedText is bound, so the stored boarded count can be
        // shown at once.
        passengerCounter = new PrefsManager(getContext());
        setBoardedPassenger(passengerCounter.getBoarded());
        // resumeScanning starts this timer, so it needs inflateLayout to have run first.
        blinkTimer = new BlinkTimer();
        blinkTimer.setListener(this);

        manualBoardingButton = findViewById(ViewIds.btnManualBoarding);

        manualBoardingButton.setOnClickListener(new ManualBoardingListener());

        syncIcon = findViewById(ViewIds.imgSync);
        remainingNumberText = findViewById(ViewIds.txt_number_remaining);
        syncProgress = findViewById(ViewIds.progressRemaining);

        boardedLabel = findViewById(ViewIds.txt_lbl_boarded);
        remainingLabel = findViewById(ViewIds.txt_lbl_remaining);

        flightText = findViewById(ViewIds.txtFlnb);
        flightText.setText("");

        rotateButton = findViewById(ViewIds.imgRotate);
        rotateButton.setOnClickListener(new RotateListener());

        torchButton = findViewById(ViewIds.imgTorch);
        torchButton.setOnClickListener(new TorchToggleListener());

        airlineLogo = findViewById(ViewIds.airline_logo);
        checkedAnimation = findViewById(ViewIds.checkedLottie);
        // Both animations get a listener that hides them once they finish playing.
        checkedAnimation.addAnimatorListener(new AnimationEndListener());
        errorAnimation = findViewById(ViewIds.errorLottie);
        errorAnimation.addAnimatorListener(new AnimationEndListener());
    }

    private void init() {
        readAttributes(null);
    }


    /**
     * Applies the normal palette to the counter panels, message and buttons. onBlinkOff and the
     * restart button use it.
     */
    private void setNormalBackground() {
        Log.d("DecoratedBarcodeView", "updateOkayBackGround ");
        boardedLayout.setBackgroundResource(DrawableResources.normal_text_background);
        boardedLabel.setTextColor(getResources().getColor(ColorResources.normal_text_color));
        boardedText.setTextColor(getResources().getColor(ColorResources.normal_text_color));

        remainingLayout.setBackgroundResource(DrawableResources.normal_text_background);
        remainingText.setTextColor(getResources().getColor(ColorResources.normal_text_color));
        remainingLabel.setTextColor(getResources().getColor(ColorResources.normal_text_color));
        messageText.setBackgroundResource(DrawableResources.normal_text_background);
        messageText.setTextColor(getResources().getColor(ColorResources.normal_text_color));

        rotateButton.setBackgroundResource(DrawableResources.normal_image_button_background);
        restartButton.setBackgroundResource(DrawableResources.normal_image_button_background);
        refreshButton.setBackgroundResource(DrawableResources.normal_image_button_background);
        manualBoardingButton.setBackgroundResource(DrawableResources.normal_image_button_background);
    }

    /**
     * Error palette: labels get the first error colour, and values and the message get the second.
     * onBlinkOn, onBlinkEnd and setLastOkayItem case 2 use it.
     */
    private void setErrorBackground() {
        Log.d("DecoratedBarcodeView", "updateNotOkayBackGround ");
        boardedLayout.setBackgroundResource(DrawableResources.error_text_background);
        boardedLabel.setTextColor(getResources().getColor(ColorResources.error_text_color_1));
        boardedText.setTextColor(getResources().getColor(ColorResources.error_text_color_2));

        remainingLayout.setBackgroundResource(DrawableResources.error_text_background);
        remainingLabel.setTextColor(getResources().getColor(ColorResources.error_text_color_1));
        remainingText.setTextColor(getResources().getColor(ColorResources.error_text_color_2));
        messageText.setBackgroundResource(DrawableResources.error_text_background);
        messageText.setTextColor(getResources().getColor(ColorResources.error_text_color_2));

        rotateButton.setBackgroundResource(DrawableResources.error_image_button_background);
        restartButton.setBackgroundResource(DrawableResources.error_image_button_background);
        refreshButton.setBackgroundResource(DrawableResources.error_image_button_background);
        manualBoardingButton.setBackgroundResource(DrawableResources.error_image_button_background);

    }

    /**
     * Checked palette. Unlike the other two palettes, the buttons here also get the text
     * background drawable instead of an image-button drawable.
     */
    private void setCheckedBackground() {
        Log.d("DecoratedBarcodeView", "updateOkayBackGround ");
        boardedLayout.setBackgroundResource(DrawableResources.checked_text_background);
        boardedLabel.setTextColor(getResources().getColor(ColorResources.checked_text_color_1));
        boardedText.setTextColor(getResources().getColor(ColorResources.checked_text_color_2));

        remainingLayout.setBackgroundResource(DrawableResources.checked_text_background);
        remainingLabel.setTextColor(getResources().getColor(ColorResources.checked_text_color_1));
        remainingText.setTextColor(getResources().getColor(ColorResources.checked_text_color_2));
        messageText.setBackgroundResource(DrawableResources.checked_text_background);
        messageText.setTextColor(getResources().getColor(ColorResources.checked_text_color_2));


        rotateButton.setBackgroundResource(DrawableResources.checked_text_background);
        restartButton.setBackgroundResource(DrawableResources.checked_text_background);
        refreshButton.setBackgroundResource(DrawableResources.checked_text_background);
        manualBoardingButton.setBackgroundResource(DrawableResources.checked_text_background);
    }

    /**
     * Changes no colours, so in setLastOkayItem case 3 only the parent background and the
     * animation change.
     */
    private void setWarningBackground() {
        Log.d("DecoratedBarcodeView", "updateWarningBackGround ");

    }

    /**
     * Leaves the error palette on after the last blink. The hosting Context must implement
     * Refreshable, because the cast fails otherwise. The listener is then told to retry the scan.
     */
    @Override
    public void onBlinkEnd() {
        setErrorBackground();
        ((Refreshable) getContext()).refresh();
        if (listener != null)
            listener.onScanRetry();
    }

    /**
     * Inflates first, then shows the refresh button. An unSync of 0 clears the count next to the
     * sync icon; any other value, for example 3, shows the not-synced icon with "3".
     */
    public void showSyncStatus(int unSync) {
        inflateLayout();
        refreshButton.setVisibility(View.VISIBLE);
        if (unSync == 0) {
            resetSyncIcon();
        } else {
            setNotSynced(unSync);
        }
    }

    /**
     * Hides the sync progress once counts arrive. Because remaining is an Integer joined to a
     * string, a null value is shown as the text "null".
     */
    public void setRemainingAndBoarded(Integer remaining, int boarded) {
        syncProgress.setVisibility(View.GONE);
        remainingText.setText("" + remaining);
        boardedText.setText("" + boarded);
    }

    /**
     * Pairs with onBlinkOff so the screen alternates between the error and normal palettes,
     * including the parent background colour.
     */
    @Override
    public void onBlinkOn() {
        Log.d("DecoratedBarcodeView", "onFlashOn ");
        setErrorBackground();
        LinearLayout blinkerBackGround = findViewById(ViewIds.online_barcode_parent);
        blinkerBackGround.setBackgroundColor(getContext().getResources().getColor(ColorResources.error));
    }

    @Override
    public void onBlinkOff() {
        Log.d("DecoratedBarcodeView", "onFlashOff ");
        setNormalBackground();
        LinearLayout blinkerBackGround = findViewById(ViewIds.online_barcode_parent);
        blinkerBackGround.setBackgroundColor(getContext().getResources().getColor(ColorResources.zxing_main_black));
    }


    /**
     * Inflates, then hides the remaining panel, refresh button, manual boarding button and
     * progress, and shows the sync icon. The boarded label is then chosen from boardingState: -1
     * gives boarded, 1 gives authenticate and 3 gives enter cip. Any other value keeps the
     * layout's own label.
     */
    public void showBoardingState() {
        inflateLayout();
        syncProgress.setVisibility(View.GONE);

        syncIcon.setVisibility(View.VISIBLE);
        remainingLayout.setVisibility(View.GONE);
        refreshButton.setVisibility(View.GONE);
        findViewById(ViewIds.txt_lbl_remaining).setVisibility(View.GONE);
        manualBoardingButton.setVisibility(View.GONE);
        switch (boardingState) {
            case -1:
                ((TextView) findViewById(ViewIds.txt_lbl_boarded)).setText(ResourceIds.str_boarded);
                break;
            case 1:
                ((TextView) findViewById(ViewIds.txt_lbl_boarded)).setText(ResourceIds.str_authenticate);
                break;
            case 3:
                ((TextView) findViewById(ViewIds.txt_lbl_boarded)).setText(ResourceIds.str_enter_cip);
                break;

        }
    }

    /**
     * Always inflates, but only state -1 also resets the boarded label and hides the progress.
     */
    public void resetBoardingState() {
        inflateLayout();
        switch (boardingState) {
            case -1:
                ((TextView) findViewById(ViewIds.txt_lbl_boarded)).setText(ResourceIds.str_boarded);
                syncProgress.setVisibility(View.GONE);

                break;
        }
    }


    /**
     * Starts the blink cycle, which ends in onBlinkEnd.
     */
    public void resumeScanning() {
        blinkTimer.start();
    }

    public void resetSyncIcon() {
        syncIcon.setImageResource(DrawableResources.ic_sync);
        remainingNumberText.setText("");
    }

    /**
     * The code is upper-cased before loading, so it must not be null. The loader gets the target
     * ImageView and the base image URL from AppUtils.
     */
    public void setAirLineLogo(String pAirlineCode) {
        String airlineCode = pAirlineCode.toUpperCase();
        new AirlineLogoLoader(getContext(),
                airlineCode, airlineLogo, AppUtils.getAirlineImageUrl()).load();
    }

    public void setAirlineLogoVisibility(int visibility) {

    }

    public void setBoardedPassenger(int num) {
        boardedText.setText("" + num);
    }

    /**
     * The camera area is looked up by id on each call, not kept in a field.
     */
    public void setCameraLayoutVisibility(int visibility) {
        findViewById(ViewIds.layout_camera).setVisibility(visibility);
    }

    /**
     * 1 gives the checked palette and animation, 2 gives the error palette and animation, and 3
     * plays warning.json in the checked animation view over the error parent colour. Any other
     * value changes nothing. Removing the listeners before adding a new one keeps exactly one end
     * listener per animation across repeated calls.
     */
    public void setLastOkayItem(int itemType) {
        switch (itemType) {
            case 1:
                setCheckedBackground();
                ((LinearLayout) findViewById(ViewIds.online_barcode_parent)).setBackgroundColor(getContext().getResources().getColor(ColorResources.checked));
                checkedAnimation.setVisibility(View.VISIBLE);
                checkedAnimation.setAnimation("check.json");
                checkedAnimation.removeAllAnimatorListeners();
                checkedAnimation.addAnimatorListener(new AnimationEndListener());
                checkedAnimation.playAnimation();
                break;

            case 2:
                setErrorBackground();
                ((LinearLayout) findViewById(ViewIds.online_barcode_parent)).setBackgroundColor(getContext().getResources().getColor(ColorResources.error));
                errorAnimation.setVisibility(View.VISIBLE);
                errorAnimation.setAnimation("error.json");
                errorAnimation.removeAllAnimatorListeners();
                errorAnimation.addAnimatorListener(new AnimationEndListener());
                errorAnimation.playAnimation();
                break;

            case 3:
                setWarningBackground();
                ((LinearLayout) findViewById(ViewIds.online_barcode_parent)).setBackgroundColor(getContext().getResources().getColor(ColorResources.error));
                checkedAnimation.setVisibility(View.VISIBLE);
                checkedAnimation.setAnimation("warning.json");
                checkedAnimation.removeAllAnimatorListeners();
                checkedAnimation.addAnimatorListener(new AnimationEndListener());
                checkedAnimation.playAnimation();
                break;
        }
    }

    /**
     * A null name is ignored, so the previous message stays.
     */
    public void setLastPassenger(String passengerName) {
        if (passengerName != null)
            messageText.setText(passengerName.toUpperCase());
    }

    /**
     * Except in state -1, text size depends on the message: "PAX BOARDED" contains BOARDED and
     * gets size 40, while "SCAN AGAIN" gets 30. In state -1 the size is left as it was. The
     * message must not be null unless boardingState is -1.
     */
    public void setMessage(String message) {
        if (boardingState != -1) {
            if (message.contains("BOARDED")) {
                messageText.setTextSize(40);
            } else {
                messageText.setTextSize(30);
            }
        }
        messageText.setText(message);
    }

    /**
     * Swaps the sync icon and shows the count; for example, 5 shows "5" until resetSyncIcon clears
     * it.
     */
    public void setNotSynced(int notSyncedCount) {
        syncIcon.setImageResource(DrawableResources.ic_not_synced);
        remainingNumberText.setText("" + notSyncedCount);
    }

    public void setOnlineBarcodeViewListener(OnlineBarcodeListener listener) {
        this.listener = listener;
    }

    public void setPaxis(Pax paxList) {
        paxRecycler.setAnimate(true);

        paxAdapter.bindPax(paxList);

        throw null;
    }

    /**
     * The null check lets this run before the layout has been inflated, without failing.
     */
    public void setRemainingPassengers(int remainingNumber) {
        if (remainingText != null)
            remainingText.setText("" + remainingNumber);
    }

    /**
     * A null flight is ignored. Otherwise the label reads airline code, a space, then the flight
     * number, for example "AB 123", and the logo is loaded for that airline code.
     */
    public void setSelectedFlight(FlightInfo flightInfo) {
        if(flightInfo != null) {
            flightText.setText(flightInfo.getAirlineCode() + " " + flightInfo.getFlightNumber());
            setAirLineLogo(flightInfo.getAirlineCode());
        }
    }

    public void setStatusText(String text) {

    }

    /**
     * Takes View visibility constants such as VISIBLE or GONE.
     */
    public void setSyncingVisibility(int visibility) {
        syncProgress.setVisibility(visibility);
    }


    public void setTorchListener(TorchListener torchListener) {
        this.torchListener = torchListener;
    }

    /**
     * Host callbacks for the overlay's buttons and for the end of a blink cycle.
     */
    public interface OnlineBarcodeListener {
        void onScanRetry();

        void onIndexRefresh(int boardingState);

        void onRestart();

        void onRemainingClick();

        void onBoardedClick();

        void onManualBoarding();
    }

    /**
     * Host callbacks for the torch button; the overlay only tracks the on or off state.
     */
    public interface TorchListener {
        void onTorchOn();

        void onTorchOff();
    }

    /**
     * Does nothing, and changes neither torchOn nor the icon, when no torch listener is set.
     * Turning the torch on shows the flashlight-off drawable, and turning it off shows the plain
     * flashlight drawable.
     */
    private class TorchToggleListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            if (torchListener != null) {
                if (!torchOn) {
                    torchOn = true;
                    torchButton.setBackgroundResource(DrawableResources.ic_flashlight_off);
                    torchListener.onTorchOn();
                } else {
                    torchButton.setBackgroundResource(DrawableResources.ic_flashlight);
                    torchOn = false;
                    torchListener.onTorchOff();
                }
            }
        }
    }


    /**
     * Flips the whole overlay upside down. Any rotation other than exactly 0, not just 180, resets
     * it to 0.
     */
    private class RotateListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            if (getRotation() == 0) {
                setRotation(180);
            } else {
                setRotation(0);
            }
        }
    }


    /**
     * Shared by both animations, so either one finishing hides both views.
     */
    private class AnimationEndListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animator) {
            Log.d("DecoratedBarcodeView", "onAnimationStart ");
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            Log.d("DecoratedBarcodeView", "onAnimationEnd ");
            checkedAnimation.pauseAnimation();
            checkedAnimation.setVisibility(View.GONE);
            errorAnimation.pauseAnimation();
            errorAnimation.setVisibility(View.GONE);

        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    }


    /**
     * Forwards taps on the remaining panel to the host.
     */
    private class RemainingClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onRemainingClick();
            }
        }
    }

    /**
     * Forwards taps on the boarded panel to the host.
     */
    private class BoardedClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onBoardedClick();
            }
        }
    }


    /**
     * Forwards the manual boarding button to the host.
     */
    private class ManualBoardingListener implements OnClickListener {
        @Override
        public void onClick(View view) {
            if (listener != null)
                listener.onManualBoarding();

        }
    }

    // Resets the screen, the stored barcodes and the passenger counters.
    private class RestartListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            // Visual reset comes first: the black parent background, normal palette, cleared sync
            // count and hidden checked animation.
            LinearLayout blinkerBackGround = findViewById(ViewIds.online_barcode_parent);
            blinkerBackGround.setBackgroundColor(getContext().getResources().getColor(ColorResources.zxing_main_black));
            setNormalBackground();
            resetSyncIcon();
            checkedAnimation.setVisibility(View.GONE);
            setBoardedPassenger(0);
            setLastPassenger("---");
            // Runs deleteAllOnline on the barcode DAO directly from the click handler.
            BarcodeDatabase.getInstance(getContext()).getBarcodeDao().deleteAllOnline();
            setMessage(getContext().getString(ResourceIds.zxing_plz_scan_your_card));
            // Zeroing the stored counts means a later inflateLayout shows 0 boarded instead of the
            // old value.
            passengerCounter.setTotal(0);
            passengerCounter.setBoarded(0);
            setBoardedPassenger(0);
            if (listener != null)
                listener.onRestart();

            // The selected flight is cleared only after onRestart returns, so the listener can
            // still read it during the callback.
            passengerCounter.clearSelectedFlight();

        }
    }

}
