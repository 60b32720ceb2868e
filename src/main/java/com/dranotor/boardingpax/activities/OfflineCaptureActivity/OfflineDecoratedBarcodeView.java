/*
 * Draws the offline scanning screen: a FrameLayout that inflates a layout and then shows the
 * flight number, airline logo, boarded, total and remaining counts, and a message line. The
 * barcode handler drives its setters. setLastOkayItem switches between checked, error and warning
 * looks by recoloring labels and buttons and playing a Lottie animation. A BlinkTimer flashes the
 * step container between red and black. The total passenger count is stored in PrefsManager, and
 * the remaining figure is computed from that stored total and the boarded count passed in. Taps
 * either forward a mode code to OfflineBarcodeViewListener or open PaxListFragment over the step
 * container.
 */
package com.dranotor.boardingpax.activities.OfflineCaptureActivity;

import android.animation.Animator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.airbnb.lottie.LottieAnimationView;

import app.res.loader.AirlineLogoLoader;
import app.res.ids.ColorResources;
import app.res.ids.DrawableResources;
import app.res.ids.LayoutIds;
import app.res.ids.ResourceIds;
import app.res.ids.StyleableIds;
import app.res.ids.ViewIds;
import app.dialog.ConfirmDialog;
import app.boarding.fragments.PaxListFragment;
import app.support.AppUtils;
import app.support.PrefsManager;
import app.widget.BlinkTimer;

public class OfflineDecoratedBarcodeView extends FrameLayout implements BlinkTimer.BlinkListener {
    /**
     * Receives the flash-done, mode and delete-confirmed callbacks; onFlashDone and the mode taps
     * are skipped while it is null.
     */
    private OfflineBarcodeViewListener listener;
    private BlinkTimer blinkTimer;

    private LottieAnimationView checkedAnimation;
    private LottieAnimationView errorAnimation;

    private View refreshButton;
    private View rotateButton;
    private View restartButton;
    private View manualBoardingButton;

    private View stepContainer;
    private TextView boardedText;
    private TextView remainingText;
    private TextView messageText;
    private TextView flightNumberText;
    private TextView boardedLabel;
    private TextView totalLabel;
    private TextView remainingLabel;

    private ImageView airlineLogo;
    private TextView totalText;

    /**
     * Highest total applied through setMaxTotal; it is held only in memory and reset to 0 by
     * reset, unlike the stored total.
     */
    private int maxTotal = 0;
    /**
     * When true, totals come from scanned security codes; reset and setMaxTotal set it back to
     * true.
     */
    private boolean autoSetTotal = true;
    public int passengerCount;

    /**
     * Preferences that hold the total and boarded count, the same values the handler reads and
     * writes.
     */
    private PrefsManager passengerData;

    /**
     * A view created in code goes through initViews with a null attribute set, so the default
     * layout is inflated.
     */
    public OfflineDecoratedBarcodeView(Context context) {
        super(context);
        initDefaults();
    }

    public OfflineDecoratedBarcodeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews(attributeSet);
    }

    public OfflineDecoratedBarcodeView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initViews(attributeSet);
    }


    private void initViews(AttributeSet attributeSet) {
        // Takes the layout from the zxing_scanner_layout attribute and falls back to the offline
        // second-step layout; the TypedArray is recycled before inflating. The inflated layout
        // must contain every id looked up below, or the listener calls throw NullPointerException.
        TypedArray ta = getContext().obtainStyledAttributes(attributeSet, StyleableIds.zxing_view);
        int resource = ta.getResourceId(StyleableIds.zxing_view_zxing_scanner_layout, LayoutIds.zxing_offline_barcode_second_step);
        ta.recycle();

        inflate(getContext(), resource, this);


        checkedAnimation = findViewById(ViewIds.checkedLottie);
        checkedAnimation.addAnimatorListener(new LottieAnimatorListener());
        errorAnimation = findViewById(ViewIds.errorLottie);
        errorAnimation.addAnimatorListener(new LottieAnimatorListener());
        boardedLabel = findViewById(ViewIds.txt_lbl_boarded);
        remainingLabel = findViewById(ViewIds.txt_lbl_remaining);
        totalLabel = findViewById(ViewIds.txt_lbl_total);

        boardedText = findViewById(ViewIds.txtBoardedPassengers);
        boardedText.setOnClickListener(new BoardedClickListener());
        remainingText = findViewById(ViewIds.text_remaining);
        // Placeholder until setRemainingPassengers runs at the end of this method.
        remainingText.setText("R: ?");
        remainingText.setOnClickListener(new RemainingClickListener());

        airlineLogo = findViewById(ViewIds.airline_logo);
        messageText = findViewById(ViewIds.txtMessage);
        // A long press on the message opens the same delete confirmation as the restart button;
        // returning false leaves the event unconsumed.
        messageText.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                new RestartClickListener().onClick(view);
                return false;
            }
        });

        flightNumberText = findViewById(ViewIds.txtFlnb);
        setFlightNumber("---");
        totalText = findViewById(ViewIds.txtTotalPassengers);
        totalText.setOnClickListener(new TotalPassengersClickListener());
        totalText.setText("0");

        restartButton = findViewById(ViewIds.imgRestart);
        restartButton.setOnClickListener(new RestartClickListener());


        rotateButton = findViewById(ViewIds.imgRotate);
        rotateButton.setOnClickListener(new RotateClickListener());

        manualBoardingButton = findViewById(ViewIds.btnManualBoarding);
        manualBoardingButton.setOnClickListener(new ManualBoardingClickListener());

        // No click listener is set on the refresh button here; it is only restyled by the style
        // methods.
        refreshButton = findViewById(ViewIds.imgRefresh);

        stepContainer = findViewById(ViewIds.zxing_offline_second_step_constraint);
        // The stored total and boarded count are shown at once; setTotalText writes the total back
        // to the preferences unchanged.
        passengerData = new PrefsManager(getContext());
        setTotalText(String.valueOf(passengerData.getTotal()));
        setBoardedPassenger(passengerData.getBoarded());
        setRemainingPassengers(passengerData.getBoarded());
        // The timer reports to this view through the BlinkListener methods below.
        blinkTimer = new BlinkTimer();
        blinkTimer.setListener(this);

    }

    private void initDefaults() {
        initViews(null);
    }

    /**
     * Each style method recolors the same set of labels, values, message and buttons. A widget
     * added to one style method must be added to all three, or it keeps whatever look was applied
     * last.
     */
    private void applyNormalStyle() {
        Log.d("OfflineDecoratedBarcode", "updateOkayBackGround ");

        flightNumberText.setBackgroundResource(DrawableResources.normal_text_background);
        flightNumberText.setTextColor(getResources().getColor(ColorResources.normal_text_color));

        totalLabel.setTextColor(getResources().getColor(ColorResources.normal_text_color));
        totalText.setTextColor(getResources().getColor(ColorResources.normal_text_color));
        totalText.setBackgroundResource(DrawableResources.normal_text_background);
        boardedLabel.setTextColor(getResources().getColor(ColorResources.normal_text_color));
        boardedText.setTextColor(getResources().getColor(ColorResources.normal_text_color));
        boardedText.setBackgroundResource(DrawableResources.normal_text_background);
        remainingText.setTextColor(getResources().getColor(ColorResources.normal_text_color));
        remainingText.setBackgroundResource(DrawableResources.normal_text_background);

        remainingLabel.setTextColor(getResources().getColor(ColorResources.normal_text_color));
        messageText.setBackgroundResource(DrawableResources.normal_text_background);
        messageText.setTextColor(getResources().getColor(ColorResources.normal_text_color));

        rotateButton.setBackgroundResource(DrawableResources.normal_image_button_background);
        restartButton.setBackgroundResource(DrawableResources.normal_image_button_background);
        refreshButton.setBackgroundResource(DrawableResources.normal_image_button_background);
        manualBoardingButton.setBackgroundResource(DrawableResources.normal_image_button_background);


    }

    private void applyErrorStyle() {
        Log.d("OfflineDecoratedBarcode", "updateNotOkayBackGround ");

        flightNumberText.setBackgroundResource(DrawableResources.error_text_background);
        flightNumberText.setTextColor(getResources().getColor(ColorResources.error_text_color_2));

        totalLabel.setTextColor(getResources().getColor(ColorResources.error_text_color_1));
        totalText.setTextColor(getResources().getColor(ColorResources.error_text_color_2));
        totalText.setBackgroundResource(DrawableResources.error_text_background);
        boardedLabel.setTextColor(getResources().getColor(ColorResources.error_text_color_1));
        boardedText.setTextColor(getResources().getColor(ColorResources.error_text_color_2));
        boardedText.setBackgroundResource(DrawableResources.error_text_background);
        remainingLabel.setTextColor(getResources().getColor(ColorResources.error_text_color_1));
        remainingText.setTextColor(getResources().getColor(ColorResources.error_text_color_2));
        remainingText.setBackgroundResource(DrawableResources.error_text_background);
        messageText.setBackgroundResource(DrawableResources.error_text_background);
        messageText.setTextColor(getResources().getColor(ColorResources.error_text_color_2));

        rotateButton.setBackgroundResource(DrawableResources.error_image_button_background);
        restartButton.setBackgroundResource(DrawableResources.error_image_button_background);
        refreshButton.setBackgroundResource(DrawableResources.error_image_button_background);
        manualBoardingButton.setBackgroundResource(DrawableResources.error_image_button_background);

    }

    /**
     * Buttons in this style use the checked text background rather than an image-button drawable.
     */
    private void applyCheckedStyle() {
        Log.d("OfflineDecoratedBarcode", "updateOkayBackGround ");

        flightNumberText.setBackgroundResource(DrawableResources.checked_text_background);
        flightNumberText.setTextColor(getResources().getColor(ColorResources.checked_text_color_2));
        totalLabel.setTextColor(getResources().getColor(ColorResources.checked_text_color_1));
        totalText.setTextColor(getResources().getColor(ColorResources.checked_text_color_2));
        totalText.setBackgroundResource(DrawableResources.checked_text_background);

        boardedLabel.setTextColor(getResources().getColor(ColorResources.checked_text_color_1));
        boardedText.setTextColor(getResources().getColor(ColorResources.checked_text_color_2));
        boardedText.setBackgroundResource(DrawableResources.checked_text_background);
        remainingLabel.setTextColor(getResources().getColor(ColorResources.checked_text_color_1));
        remainingText.setTextColor(getResources().getColor(ColorResources.checked_text_color_2));
        remainingText.setBackgroundResource(DrawableResources.checked_text_background);
        messageText.setBackgroundResource(DrawableResources.checked_text_background);
        messageText.setTextColor(getResources().getColor(ColorResources.checked_text_color_2));

        rotateButton.setBackgroundResource(DrawableResources.checked_text_background);
        restartButton.setBackgroundResource(DrawableResources.checked_text_background);
        refreshButton.setBackgroundResource(DrawableResources.checked_text_background);
        manualBoardingButton.setBackgroundResource(DrawableResources.checked_text_background);

    }


    /**
     * Called when the blink timer finishes; it forwards to the listener only when one is set.
     */
    @Override
    public void onBlinkEnd() {
        Log.d("OfflineDecoratedBarcode", "onFlashDone ");
        if (listener != null) {

            listener.onFlashDone();
        }
    }

    /**
     * airlineCode must not be null, because setAirLineLogo upper-cases it.
     */
    public void showFlightInfo(String airlineCode, String flnb) {
        Log.d("OfflineDecoratedBarcode", "prepareFlightNumberAndAirLogo ");
        setAirLineLogo(airlineCode);
        setFlightNumber(flnb);
    }

    /**
     * The blink phases alternate the step container between red here and black in onBlinkOff.
     */
    @Override
    public void onBlinkOn() {
        Log.d("OfflineDecoratedBarcode", "onFlashOn ");
        stepContainer.setBackgroundColor(getContext().getResources().getColor(ColorResources.zxing_main_red));
    }

    @Override
    public void onBlinkOff() {
        Log.d("OfflineDecoratedBarcode", "onFlashOff ");
        stepContainer.setBackgroundColor(getContext().getResources().getColor(ColorResources.zxing_main_black));
    }

    /**
     * Starts the error blink, not a camera; the handler's showError calls it after each rejected
     * scan.
     */
    public void startCamera() {
        blinkTimer.start();
    }

    public boolean isAutoSetTotal() {
        return autoSetTotal;
    }

    /**
     * Returns the screen to its first state. setLastOkayItem(1) applies the checked look and
     * animation, and the black background, normal style and hidden animations that follow then
     * override it, so the order of these calls matters.
     */
    public void reset() {
        setBoardedPassenger(0);
        setLastPassenger("");
        maxTotal = 0;
        airlineLogo.setVisibility(GONE);
        setFlightNumber("---");
        setMessage(getContext().getString(ResourceIds.zxing_plz_scan_your_card));
        setLastOkayItem(1);
        setBoardedPassenger(0);
        setTotalText("0");
        setRemainingPassengers(0);
        setAutoSetTotalPax(true);
        stepContainer.setBackgroundColor(getContext().getResources().getColor(ColorResources.zxing_main_black));
        applyNormalStyle();
        checkedAnimation.setVisibility(GONE);
        errorAnimation.setVisibility(GONE);

    }

    /**
     * Makes the logo visible, upper-cases the code and hands it, the image view and the airline
     * image URL to AirlineLogoLoader.
     */
    public void setAirLineLogo(String airlineCode) {
        airlineLogo.setVisibility(VISIBLE);
        String code = airlineCode.toUpperCase();
        new AirlineLogoLoader(getContext(),code,airlineLogo, AppUtils.getAirlineImageUrl()).load();
    }

    public void setAutoSetTotalPax(boolean autoSetTotal) {
        this.autoSetTotal = autoSetTotal;
    }

    public void setBoardedPassenger(int boarded) {
        boardedText.setText(boarded + "");
    }

    public void setErrorMessageVisibility(int visibility) {
        messageText.setVisibility(visibility);
    }

    public void setFlightNumber(String flightNumber) {
        flightNumberText.setText("Flight Number: " + flightNumber);
    }

    /**
     * Codes: 1 shows the checked style and check animation, 2 the error style and error animation,
     * and 3 a warning animation on the error background without restyling text. 100 and 200 only
     * set an orange background, and any other value does nothing. Each case removes old animator
     * listeners before adding a fresh one, so only one end handler runs per play.
     */
    public void setLastOkayItem(int item) {
        switch (item) {
            case 1: {
                applyCheckedStyle();
                stepContainer.setBackgroundColor(getContext().getResources().getColor(ColorResources.checked));
                checkedAnimation.setVisibility(VISIBLE);
                checkedAnimation.setAnimation("check.json");
                checkedAnimation.removeAllAnimatorListeners();
                checkedAnimation.addAnimatorListener(new LottieAnimatorListener());
                checkedAnimation.playAnimation();
                break;
            }
            case 2: {
                applyErrorStyle();
                stepContainer.setBackgroundColor(getContext().getResources().getColor(ColorResources.error));
                errorAnimation.setVisibility(VISIBLE);
                errorAnimation.setAnimation("error.json");
                errorAnimation.removeAllAnimatorListeners();
                errorAnimation.addAnimatorListener(new LottieAnimatorListener());
                errorAnimation.playAnimation();
                break;
            }
            case 3: {
                stepContainer.setBackgroundColor(getContext().getResources().getColor(ColorResources.error));
                checkedAnimation.setVisibility(VISIBLE);
                checkedAnimation.setAnimation("warning.json");
                checkedAnimation.removeAllAnimatorListeners();
                checkedAnimation.addAnimatorListener(new LottieAnimatorListener());
                checkedAnimation.playAnimation();
                break;
            }

            case 100:
            case 200: {
                stepContainer.setBackgroundColor(getContext().getResources().getColor(ColorResources.zxing_original_orange));
                break;
            }

        }

    }

    public void setLastPassenger(String passengerName) {
        messageText.setText(passengerName);
    }

    /**
     * Turns auto-total on and only ever raises the total. Example: with maxTotal 0, a total of 12
     * is stored and shown and remaining is recomputed; a later 9 leaves 12 in place.
     */
    public void setMaxTotal(int total) {
        Log.d("OfflineDecoratedBarcode", "setMaxTotal ");

        setAutoSetTotalPax(true);


        if (total > maxTotal) {
            maxTotal = total;
            setTotalText(String.valueOf(total));
            setRemainingPassengers(passengerData.getBoarded());

        }
    }

    public void setMessage(String message) {
        messageText.setText(message);
    }

    public void setOfflineBarcodeViewListener(OfflineBarcodeViewListener offlineBarcodeViewListener) {
        listener = offlineBarcodeViewListener;
    }

    /**
     * The parameter is the boarded count; remaining is the stored total minus it and shows as ?
     * when zero or negative. Example: total 10 with 4 boarded shows 6, while total 10 with 10
     * boarded shows ?.
     */
    public void setRemainingPassengers(int boarded) {
        int remaining = passengerData.getTotal() - boarded;
        remainingText.setText(remaining > 0 ? (remaining + "") : "?");

    }

    /**
     * total must be a decimal integer string, or Integer.parseInt throws; the value is persisted
     * before it is displayed.
     */
    public void setTotalText(String total) {
        passengerData.setTotal(Integer.parseInt(total));
        totalText.setText(total);
    }

    /**
     * Shared end handler: whichever animation finishes, both animations are paused and hidden.
     */
    private class LottieAnimatorListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animator) {
            Log.d("OfflineDecoratedBarcode", "onAnimationStart ");

        }

        @Override
        public void onAnimationEnd(Animator animator) {

            Log.d("OfflineDecoratedBarcode", "onAnimationEnd ");

            checkedAnimation.pauseAnimation();

            checkedAnimation.setVisibility(GONE);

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
     * Implemented by the screen's owner; the shown mode codes are 200 from a tap on the total
     * value and 10 from the manual boarding button.
     */
    public interface OfflineBarcodeViewListener {
        void onFlashDone();

        void onModeSelected(int mode);

        void onDatabaseDeleteConfirmed();
    }

    /**
     * Picks the passenger list mode: 300 while auto-total is on, 200 when a manual total still
     * leaves passengers remaining, and otherwise a toast asking for the total. Example: with
     * auto-total off, total 10 and 10 boarded, remaining is 0, so only the toast appears.
     */
    private class RemainingClickListener implements OnClickListener {

        @Override
        public void onClick(View view) {

            int total = passengerData.getTotal();
            int remaining = total - passengerData.getBoarded();
            int mode;
            if (isAutoSetTotal()) {
                mode = 300;
            } else if (remaining > 0) {
                mode = 200;
            } else {
                Toast.makeText(getContext(), getContext().getString(ResourceIds.detemine_total_passengers), Toast.LENGTH_SHORT).show();
                return;

            }
            openPassengerFragment(mode, total);
        }

        /**
         * Replaces the step container's content with the list fragment and adds it to the back
         * stack, so Back returns to the scanner; the context must be a FragmentActivity.
         */
        private void openPassengerFragment(int mode, int max) {
            PaxListFragment paxListFragment = PaxListFragment.newInstanceWithTotal(mode, max);
            FragmentTransaction fragmentTransaction = ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(ViewIds.zxing_offline_second_step_constraint, paxListFragment, "OfflinePassengerFragment");
            fragmentTransaction.addToBackStack("");
            fragmentTransaction.commit();
        }

    }

    private class RotateClickListener implements OnClickListener {


        @Override
        public void onClick(View view) {
            // Flips the whole overlay: 0 becomes 180, and any other rotation returns to 0.
            OfflineDecoratedBarcodeView.this.setRotation(OfflineDecoratedBarcodeView.this.getRotation() == 0 ? 180 : 0);
        }


    }

    private class TotalPassengersClickListener implements OnClickListener {

        @Override
        public void onClick(View view) {
            if (listener != null)
                listener.onModeSelected(200);

        }
    }

    private class ManualBoardingClickListener implements OnClickListener {

        @Override
        public void onClick(View view) {
            if (listener != null)
                listener.onModeSelected(10);

        }
    }

    private class BoardedClickListener implements OnClickListener {

        @Override
        public void onClick(View view) {

            // Opens the list in mode 100 without a total, using the same container and back stack
            // as the remaining view.
            PaxListFragment paxListFragment = PaxListFragment.newInstance(100);
            FragmentTransaction fragmentTransaction = ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(ViewIds.zxing_offline_second_step_constraint, paxListFragment, "OfflinePassengerFragment");
            fragmentTransaction.addToBackStack("");
            fragmentTransaction.commit();

        }
    }

    private class RestartClickListener implements OnClickListener, ConfirmDialog.ActionListener {
        @Override
        public void onClick(View view) {

            // Confirming calls onDatabaseDeleteConfirmed on the listener, which must be set by
            // then; cancelling does nothing.
            ConfirmDialog confirmDialog = new ConfirmDialog(getContext(), getContext().getString(ResourceIds.delete_database_warn), 100);
            confirmDialog.setListener(this);
            confirmDialog.show();
        }

        @Override
        public void onConfirm() {
            listener.onDatabaseDeleteConfirmed();
        }

        @Override
        public void onCancel() {

        }


    }
}
