/*
 * Drives the overlay that sits on top of an online boarding-pass scanner: counters, a message, a
 * last-passenger line, action buttons and check/error animations drawn over a camera layout. The
 * constructors only obtain styled attributes. The child views are inflated and wired later, when
 * the host calls showRefreshMode, showStatusLabel or showScanned, so the other setters expect one
 * of those to have run first. Scan results arrive through setLastOkayItem, which recolours every
 * panel and plays a Lottie animation. A BlinkTimer flashes the error colours and, at its end,
 * refreshes the host Context and reports a failed scan, while button presses are forwarded to an
 * OnlineBarcodeListener or a TorchListener.
 */
package com.dranotor.boardingpax.activities.TestCaptureActivity.CaptureActivity;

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
import app.res.loader.AirlineLogoLoader;

/**
 * Implements BlinkTimer.BlinkListener so the timer started by restartScanning can switch between
 * error and normal colours through onBlinkOn, onBlinkOff and onBlinkEnd.
 */
public class OnlineDecoratedBarcodeView extends FrameLayout implements BlinkTimer.BlinkListener {

    /**
     * Layout inflated into this frame. It comes from the zxing_scanner_layout attribute, or is
     * barcode_online_scanner_view when that attribute is absent.
     */
    private int scannerLayoutId;
    /**
     * Created in initViews with this view as its listener; restartScanning starts it.
     */
    private BlinkTimer blinkTimer;
    public TextView boardedPassengers;
    public TextView remainingText;
    public TextView lastPassenger;
    private Button manualBoardingButton;
    /**
     * Preference store holding the persisted scanned count. initViews shows that count as the
     * boarded number, and the restart button writes it back to 0.
     */
    private PrefsManager passengerStore;
    private TextView message;
    private View restartButton;
    private View refreshButton;
    private View rotateButton;
    /**
     * Held from construction until initViews reads the layout id and recycles it, so initViews
     * depends on a constructor having filled it.
     */
    private TypedArray styledAttributes;
    /**
     * Receives refresh, restart, manual boarding, counter taps and scan failures. Every call site
     * checks for null, so leaving it unset just drops those events.
     */
    private OnlineBarcodeListener listener;
    private PaxMrzAdapter paxAdapter;
    private CustomRecyclerView recyclerView;
    private ImageView syncImage;
    private TextView boardedLabel;
    private TextView remainingLabel;
    private ProgressBar remainingProgress;
    private View remainingLayout;
    private View boardedLayout;
    private TextView flightNumber;
    private ImageView airlineLogo;
    private View torchButton;
    private TorchListener torchListener;
    /**
     * Torch state kept locally. It only flips when a TorchListener is set, so it mirrors the last
     * command sent rather than the camera itself.
     */
    private boolean torchOn = false;
    private LottieAnimationView checkedAnimation;
    private LottieAnimationView errorAnimation;
    /**
     * Set from outside. The values -1, 1 and 3 choose labels in showStatusLabel; -1 also gates
     * showScanned and stops setMessage from resizing text.
     */
    public int status;

    public OnlineDecoratedBarcodeView(Context context) {
        super(context);
        // Without an AttributeSet, init still obtains a styled-attribute array for zxing_view, so
        // initViews has an array to read defaults from and recycle.
        init();
    }

    public OnlineDecoratedBarcodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The XML attributes are kept for initViews; nothing is inflated at construction.
        readAttributes(attrs);
    }

    public OnlineDecoratedBarcodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attributeSet) {
        // The returned TypedArray is kept in a field instead of being recycled here, because the
        // layout id is read later in initViews.
        styledAttributes = getContext().obtainStyledAttributes(attributeSet, StyleableIds.zxing_view);
    }

    private void initViews() {
        scannerLayoutId = styledAttributes.getResourceId(StyleableIds.zxing_view_zxing_scanner_layout,
            LayoutIds.barcode_online_scanner_view);

        // After recycling, this array must not be read again.
        styledAttributes.recycle();

        // Inflates with this view as parent, so every findViewById below searches the freshly
        // added children.
        inflate(getContext(), scannerLayoutId, this);

        remainingLayout = findViewById(ViewIds.relative_remaining);
        remainingLayout.setOnClickListener(new RemainingClickListener());
        remainingText = findViewById(ViewIds.text_remaining);
        // "?" marks the remaining count as unknown until updateCounts or setRemainingPassengers
        // supplies a number.
        remainingText.setText("?");
        boardedLayout = findViewById(ViewIds.boardedPassengerView);
        boardedLayout.setOnClickListener(new BoardedClickListener());
        boardedPassengers = findViewById(ViewIds.txtBoardedPassengers);
        lastPassenger = findViewById(ViewIds.txtLastPassenger);
        message = findViewById(ViewIds.txtMessage);
        restartButton = findViewById(ViewIds.imgRestart);
        restartButton.setOnClickListener(new RestartClickListener());
        refreshButton = findViewById(ViewIds.imgRefresh);
        refreshButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    // Passes the current status so the listener can tell which mode the refresh
                    // came from.
                    listener.onRefreshRequested(status);
                }
            }
        });
        passengerStore = new PrefsManager(getContext());
        // Restores the boarded counter from preferences, so a recreated view shows the previously
        // persisted count.
        setBoardedPassenger(passengerStore.getScanned());

        blinkTimer = new BlinkTimer();
        blinkTimer.setListener(this);
        manualBoardingButton = findViewById(ViewIds.btnManualBoarding);
        manualBoardingButton.setOnClickListener(new ManualBoardingClickListener());
        syncImage = findViewById(ViewIds.imgSync);
        remainingProgress = findViewById(ViewIds.progressRemaining);
        boardedLabel = findViewById(ViewIds.txt_lbl_boarded);
        remainingLabel = findViewById(ViewIds.txt_lbl_remaining);
        flightNumber = findViewById(ViewIds.txtFlnb);
        // Stays empty until setSelectedFlight provides the airline code and flight number.
        flightNumber.setText("");
        rotateButton = findViewById(ViewIds.imgRotate);
        rotateButton.setOnClickListener(new RotateClickListener());
        torchButton = findViewById(ViewIds.imgTorch);
        torchButton.setOnClickListener(new TorchClickListener());
        airlineLogo = findViewById(ViewIds.airline_logo);
        checkedAnimation = findViewById(ViewIds.checkedLottie);
        // Each animation gets an end listener that hides both animations when it finishes.
        // setLastOkayItem replaces these listeners before each play.
        checkedAnimation.addAnimatorListener(new AnimationEndListener());
        errorAnimation = findViewById(ViewIds.errorLottie);
        errorAnimation.addAnimatorListener(new AnimationEndListener());
        remainingProgress = findViewById(ViewIds.progressRemaining);
    }

    private void init() {
        readAttributes(null);
    }

    /**
     * Duplicate palette: labels take colour 1 and values take colour 2 on the duplicate
     * background, and the image buttons take that same text background.
     */
    private void showDuplicateState() {
        Log.d("DecoratedBarcodeView", "updateOkayBackGround ");
        boardedLayout.setBackgroundResource(DrawableResources.duplicate_text_background);
        boardedLabel.setTextColor(getResources().getColor(ColorResources.duplicate_text_color_1));
        boardedPassengers.setTextColor(getResources().getColor(ColorResources.duplicate_text_color_2));
        remainingLayout.setBackgroundResource(DrawableResources.duplicate_text_background);
        remainingLabel.setTextColor(getResources().getColor(ColorResources.duplicate_text_color_1));
        remainingText.setTextColor(getResources().getColor(ColorResources.duplicate_text_color_2));
        lastPassenger.setBackgroundResource(DrawableResources.duplicate_text_background);
        lastPassenger.setTextColor(getResources().getColor(ColorResources.duplicate_text_color_1));
        message.setBackgroundResource(DrawableResources.duplicate_text_background);

        message.setTextColor(getResources().getColor(ColorResources.duplicate_text_color_2));
        rotateButton.setBackgroundResource(DrawableResources.duplicate_text_background);
        restartButton.setBackgroundResource(DrawableResources.duplicate_text_background);
        refreshButton.setBackgroundResource(DrawableResources.duplicate_text_background);
        manualBoardingButton.setBackgroundResource(DrawableResources.duplicate_text_background);
    }

    /**
     * Resets every panel and button to the normal palette. Called when a blink turns off and when
     * the restart button is pressed.
     */
    private void showNormalState() {
        Log.d("DecoratedBarcodeView", "updateOkayBackGround ");

        boardedLayout.setBackgroundResource(DrawableResources.normal_text_background);
        boardedLabel.setTextColor(getResources().getColor(ColorResources.normal_text_color));
        boardedPassengers.setTextColor(getResources().getColor(ColorResources.normal_text_color));
        remainingLayout.setBackgroundResource(DrawableResources.normal_text_background);
        remainingText.setTextColor(getResources().getColor(ColorResources.normal_text_color));
        remainingLabel.setTextColor(getResources().getColor(ColorResources.normal_text_color));
        lastPassenger.setBackgroundResource(DrawableResources.normal_text_background);
        lastPassenger.setTextColor(getResources().getColor(ColorResources.normal_text_color));
        message.setBackgroundResource(DrawableResources.normal_text_background);
        message.setTextColor(getResources().getColor(ColorResources.normal_text_color));
        rotateButton.setBackgroundResource(DrawableResources.normal_image_button_background);
        restartButton.setBackgroundResource(DrawableResources.normal_image_button_background);
        refreshButton.setBackgroundResource(DrawableResources.normal_image_button_background);
        manualBoardingButton.setBackgroundResource(DrawableResources.normal_image_button_background);

    }

    /**
     * Error palette used by setLastOkayItem(2), by blink-on and by blink-end. Buttons get the
     * error image-button background.
     */
    private void showErrorState() {
        Log.d("DecoratedBarcodeView", "updateNotOkayBackGround ");
        boardedLayout.setBackgroundResource(DrawableResources.error_text_background);
        boardedLabel.setTextColor(getResources().getColor(ColorResources.error_text_color_1));
        boardedPassengers.setTextColor(getResources().getColor(ColorResources.error_text_color_2));
        remainingLayout.setBackgroundResource(DrawableResources.error_text_background);
        remainingLabel.setTextColor(getResources().getColor(ColorResources.error_text_color_1));
        remainingText.setTextColor(getResources().getColor(ColorResources.error_text_color_2));
        lastPassenger.setBackgroundResource(DrawableResources.error_text_background);
        lastPassenger.setTextColor(getResources().getColor(ColorResources.error_text_color_1));
        message.setBackgroundResource(DrawableResources.error_text_background);
        message.setTextColor(getResources().getColor(ColorResources.error_text_color_2));
        rotateButton.setBackgroundResource(DrawableResources.error_image_button_background);
        restartButton.setBackgroundResource(DrawableResources.error_image_button_background);
        refreshButton.setBackgroundResource(DrawableResources.error_image_button_background);
        manualBoardingButton.setBackgroundResource(DrawableResources.error_image_button_background);
    }

    /**
     * Checked palette for a successful scan. Unlike the normal and error states, the buttons take
     * the checked text background rather than an image-button background.
     */
    private void showCheckedState() {
        Log.d("DecoratedBarcodeView", "updateOkayBackGround ");
        boardedLayout.setBackgroundResource(DrawableResources.checked_text_background);
        boardedLabel.setTextColor(getResources().getColor(ColorResources.checked_text_color_1));
        boardedPassengers.setTextColor(getResources().getColor(ColorResources.checked_text_color_2));
        remainingLayout.setBackgroundResource(DrawableResources.checked_text_background);
        remainingLabel.setTextColor(getResources().getColor(ColorResources.checked_text_color_1));
        remainingText.setTextColor(getResources().getColor(ColorResources.checked_text_color_2));
        lastPassenger.setBackgroundResource(DrawableResources.checked_text_background);
        lastPassenger.setTextColor(getResources().getColor(ColorResources.checked_text_color_1));
        message.setBackgroundResource(DrawableResources.checked_text_background);
        message.setTextColor(getResources().getColor(ColorResources.checked_text_color_2));
        rotateButton.setBackgroundResource(DrawableResources.checked_text_background);
        restartButton.setBackgroundResource(DrawableResources.checked_text_background);
        refreshButton.setBackgroundResource(DrawableResources.checked_text_background);
        manualBoardingButton.setBackgroundResource(DrawableResources.checked_text_background);
    }

    /**
     * Leaves colours as they are. setLastOkayItem(3) still paints the parent with the error colour
     * and plays the warning animation.
     */
    private void showWarningState() {
        Log.d("DecoratedBarcodeView", "updateWarningBackGround ");
    }

    @Override
    public void onBlinkEnd() {
        // Ends in the error palette, then asks the host to refresh before reporting the failure.
        // The cast requires the hosting Context to implement Refreshable; otherwise a
        // ClassCastException is thrown here.
        showErrorState();
        ((Refreshable) getContext()).refresh();
        if(listener != null){
            listener.onScanFailed();
        }
    }

    public void updateCounts(Integer last, int boarded) {
        // Hides the sync spinner because the counts are now known. Values are shown through string
        // concatenation, so last 12 and boarded 30 display as "12" and "30".
        remainingProgress.setVisibility(GONE);
        remainingText.setText("" + last);
        boardedPassengers.setText("" + boarded);
    }


    @Override
    public void onBlinkOn() {
        Log.d("DecoratedBarcodeView", "onFlashOn ");
        showErrorState();
        LinearLayout layout = findViewById(ViewIds.online_barcode_parent);
        // The parent background goes to the error colour while the blink is on; onBlinkOff
        // restores black.
        layout.setBackgroundColor(getContext().getResources().getColor(ColorResources.error));
    }

    @Override
    public void onBlinkOff() {
        Log.d("DecoratedBarcodeView", "onFlashOff ");
        showNormalState();
        LinearLayout layout = findViewById(ViewIds.online_barcode_parent);
        layout.setBackgroundColor(getContext().getResources().getColor(ColorResources.zxing_main_black));
    }

    public void showRefreshMode() {
        // Inflates the views, then swaps the restart button for the refresh button.
        initViews();
        refreshButton.setVisibility(VISIBLE);
        restartButton.setVisibility(GONE);
    }

    public void showStatusLabel() {
        // Inflates the views, then hides the remaining counter, its label, the spinner, refresh
        // and manual boarding. The sync icon is left visible, which is what lets showSynced and
        // showNotSynced take effect.
        initViews();
        remainingProgress.setVisibility(GONE);
        syncImage.setVisibility(VISIBLE);
        remainingLayout.setVisibility(GONE);
        refreshButton.setVisibility(GONE);
        findViewById(ViewIds.txt_lbl_remaining).setVisibility(GONE);
        manualBoardingButton.setVisibility(GONE);
        // The boarded label text depends on the status; other statuses leave it unchanged
        if (status == 3) {
            TextView textView = findViewById(ViewIds.txt_lbl_boarded);
            textView.setText(ResourceIds.str_enter_cip);
        } else if (status == 1) {
            TextView boarded = findViewById(ViewIds.txt_lbl_boarded);
            boarded.setText(ResourceIds.str_authenticate);
        } else if (status == -1) {
            TextView boarded = findViewById(ViewIds.txt_lbl_boarded);
            boarded.setText(ResourceIds.str_boarded);
        }
    }

    public void showScanned() {
        // Inflates the views. With status -1 the boarded label reads as scanned and the remaining
        // counter and spinner are hidden; any other status leaves the inflated layout as is.
        initViews();
        if (status == -1) {
            boardedLabel.setText(ResourceIds.str_scanned);
            remainingLayout.setVisibility(GONE);
            remainingProgress.setVisibility(GONE);
        }

    }

    public void restartScanning() {
        // Starts the blink cycle. Its callbacks flash error and normal colours and finish in
        // onBlinkEnd.
        blinkTimer.start();
    }

    public void showNotSynced() {
        // The icon changes only while the sync image is visible, which showStatusLabel arranges.
        // In other modes the call does nothing.
        if (syncImage.getVisibility() == VISIBLE) {
            syncImage.setImageResource(DrawableResources.ic_not_synced);
        }
    }

    public void showSynced() {
        if (syncImage.getVisibility() == VISIBLE) {
            syncImage.setImageResource(DrawableResources.ic_sync);
        }
    }

    public void setAirLineLogo(String airlineCode) {
        // Upper-cases the code before handing it, along with the logo view and the base URL from
        // AppUtils, to the loader, so "af" and "AF" request the same logo.
        airlineCode = airlineCode.toUpperCase();
        AirlineLogoLoader airlineLogoLoader = new AirlineLogoLoader(getContext(), airlineCode, airlineLogo, AppUtils.getAirlineImageUrl());
        airlineLogoLoader.load();
    }

    public void setAirlineLogoVisibility(int visibilityState) {

    }

    public void setBoardedPassenger(int boardedPassengerCount) {
        // Only displays the count; it doesn't write it back to preferences.
        boardedPassengers.setText("" + boardedPassengerCount);
    }

    public void setCameraLayoutVisibility(int visibilityState) {
        // Shows or hides the camera container inside the inflated layout, using a View visibility
        // constant.
        findViewById(ViewIds.layout_camera).setVisibility(visibilityState);
    }

    // 1 = checked, 2 = error, 3 = warning, 4 = duplicate; other values are ignored
    public void setLastOkayItem(int result) {
        // Each branch pairs a palette, a parent background colour and an animation. For example,
        // result 4 uses the duplicate palette and colour but replays the same check animation as
        // result 1.
        if (result == 1) {
            showCheckedState();
            LinearLayout layout = findViewById(ViewIds.online_barcode_parent);
            layout.setBackgroundColor(getContext().getResources().getColor(ColorResources.checked));
            checkedAnimation.setVisibility(View.VISIBLE);
            checkedAnimation.setAnimation("check.json");
            // Clearing listeners before adding one keeps a single AnimationEndListener on the view
            // however many results are shown, so the end handler runs once per play.
            checkedAnimation.removeAllAnimatorListeners();
            checkedAnimation.addAnimatorListener(new AnimationEndListener());
            checkedAnimation.playAnimation();

        }
        else if (result == 2) {
            showErrorState();
            LinearLayout layout = findViewById(ViewIds.online_barcode_parent);
            layout.setBackgroundColor(getContext().getResources().getColor(ColorResources.error));
            errorAnimation.setVisibility(View.VISIBLE);
            errorAnimation.setAnimation("error.json");
            errorAnimation.removeAllAnimatorListeners();
            errorAnimation.addAnimatorListener(new AnimationEndListener());
            errorAnimation.playAnimation();

        }
        else if (result == 4) {
            showDuplicateState();
            LinearLayout layout = findViewById(ViewIds.online_barcode_parent);
            layout.setBackgroundColor(getContext().getResources().getColor(ColorResources.duplicate));
            checkedAnimation.setVisibility(View.VISIBLE);
            checkedAnimation.setAnimation("check.json");
            checkedAnimation.removeAllAnimatorListeners();
            checkedAnimation.addAnimatorListener(new AnimationEndListener());
            checkedAnimation.playAnimation();
        }
        else if (result == 3) {
            showWarningState();
            LinearLayout layout = findViewById(ViewIds.online_barcode_parent);
            // Warning reuses the error colour for the parent and plays warning.json on the checked
            // animation view.
            layout.setBackgroundColor(getContext().getResources().getColor(ColorResources.error));
            checkedAnimation.setVisibility(View.VISIBLE);
            checkedAnimation.setAnimation("warning.json");
            checkedAnimation.removeAllAnimatorListeners();
            checkedAnimation.addAnimatorListener(new AnimationEndListener());
            checkedAnimation.playAnimation();
        }
    }

    public void setLastPassenger(String name) {
        View view = findViewById(ViewIds.txtLastPassenger);
        // The view is made visible even when name is null; a null name keeps the previous text.
        view.setVisibility(VISIBLE);
        if (name != null) {
            lastPassenger.setText(name.toUpperCase());
        }
    }

    public void setMessage(String message) {
        // With status -1 the text keeps its current size. Otherwise a message containing the exact
        // upper-case "BOARDED" gets size 40 and anything else gets 30: "PAX BOARDED" is 40,
        // "boarded" is 30. In that branch message must be non-null, since contains is called on
        // it.
        if (status != -1) {
            if (message.contains("BOARDED")) {
                this.message.setTextSize(40);
            } else {
                this.message.setTextSize(30);
            }
        }

        this.message.setText(message);
    }

    public void setOnlineBarcodeViewListener(OnlineBarcodeListener listener) {
        this.listener = listener;
    }

    public void setPaxis(Pax pax) {
        // Enables animation on the list before the adapter binds the passenger.
        recyclerView.setAnimate(true);
        paxAdapter.bindPax(pax);
    }

    public void setRemainingPassengers(int paxRemaining) {
        // Guarded so it can be called before the views are inflated; in that case the count is
        // simply dropped.
        if(remainingText != null) {
            remainingText.setText("" + paxRemaining);
        }
    }

    public void setSelectedFlight(FlightInfo selectedFlight) {
        // A null flight leaves the flight number and logo unchanged. Otherwise code "AF" and
        // number "123" display as "AF 123" and the AF logo is requested.
        if (selectedFlight != null) {
            flightNumber.setText(selectedFlight.getAirlineCode() + " " + selectedFlight.getFlightNumber());
            setAirLineLogo(selectedFlight.getAirlineCode());
        }
    }

    public void setStatusText(String message) {
    }

    public void setSyncingVisibility(int visibilityState) {
        // Takes a View visibility constant for the sync spinner; updateCounts hides it again once
        // counts arrive.
        remainingProgress.setVisibility(visibilityState);
    }

    public void setTorchListener(TorchListener torchListener) {
        this.torchListener = torchListener;
    }

    private class TorchClickListener implements OnClickListener {
        @Override
        public void onClick(View view) {
            // Without a TorchListener, taps change nothing, neither the icon nor torchOn, so the
            // icon and the flag stay in step.
            if (torchListener != null) {
                if (!torchOn) {
                    torchOn = true;
                    // While the torch is on, the button shows the flashlight-off icon, offering
                    // the next action.
                    torchButton.setBackgroundResource(DrawableResources.ic_flashlight_off);
                    torchListener.turnTorchOn();
                } else {
                    torchButton.setBackgroundResource(DrawableResources.ic_flashlight);
                    torchOn = false;
                    torchListener.turnTorchOff();
                }
            }
        }
    }

    private class RemainingClickListener implements OnClickListener {
        @Override
        public void onClick(View view) {
            if(listener != null){
                listener.onRemainingClicked();
            }
        }
    }

    private class RotateClickListener implements OnClickListener {
        @Override
        public void onClick(View view) {
            float rotation = getRotation();
            // Toggles between 0 and 180 degrees, and any other angle, such as 90, goes to 0. The
            // whole overlay rotates, not just one child.
            rotation = rotation == 0 ? 180 : 0;
            setRotation(rotation);
        }
    }

    private class AnimationEndListener implements Animator.AnimatorListener {


        @Override
        public void onAnimationStart(Animator animator) {
            Log.d("DecoratedBarcodeView", "onAnimationStart ");
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            Log.d("DecoratedBarcodeView", "onAnimationEnd ");
            // Both animations are paused and hidden whichever one ended, so a finished check also
            // clears an error animation that is still visible.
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

    private class BoardedClickListener implements OnClickListener {
        @Override
        public void onClick(View view) {
            if(listener != null){
                listener.onBoardedClicked();
            }
        }
    }

    private class ManualBoardingClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onManualBoardingRequested();
            }
        }
    }

    private class RestartClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {

            // Resets local state before notifying the listener: black parent, normal palette,
            // hidden animations, zero counters, placeholder last passenger, deleted scans and a
            // stored count of 0.
            LinearLayout layout = findViewById(ViewIds.online_barcode_parent);
            layout.setBackgroundColor(getContext().getResources().getColor(ColorResources.zxing_main_black));
            showNormalState();
            checkedAnimation.setVisibility(View.GONE);
            errorAnimation.setVisibility(View.GONE);
            setBoardedPassenger(0);
            setLastPassenger("---");
            // Clears every stored scan from the local barcode database, not just the visible
            // counters.
            BarcodeDatabase.getInstance(getContext()).getBarcodeDao().deleteAllScan();
            // The prompt goes through setMessage, so its text size follows the status rule there.
            setMessage(getContext().getString(ResourceIds.zxing_plz_scan_your_card));
            passengerStore.setScanned(0);
            setBoardedPassenger(0);

            if (listener != null) {
                // Called last, so the listener sees counters and storage already reset.
                listener.onRestartRequested();
            }
        }
    }
    /**
     * Callbacks for the overlay's buttons and for scan failure. Only onRefreshRequested carries
     * data.
     */
    public interface OnlineBarcodeListener {

        void onRestartRequested();

        void onRemainingClicked();

        void onBoardedClicked();

        void onManualBoardingRequested();

        /**
         * status is the public field's value at the moment refresh was tapped.
         */
        void onRefreshRequested(int status);

        /**
         * Fired from onBlinkEnd after the error palette is applied and the host has been
         * refreshed.
         */
        void onScanFailed();

    }


    /**
     * Torch commands sent by the torch button. The view keeps its own on/off flag rather than
     * asking the camera.
     */
    public interface TorchListener {
        void turnTorchOn();

        void turnTorchOff();
    }
}
