/*
 * Shows a numeric keypad in a window sized to part of the screen and returns a typed sequence
 * number to the activity that started it. Digit keys append to the DigitTextView, and the clear
 * keys trim it or empty it. Both action buttons first run validateSequenceNumber, which copies the
 * text into the sequenceNumber field. When the check passes, that value goes back in the result
 * intent under "initial sequence number", together with 1000 for the boarding button or 2000 for
 * the deboarding button. The caller must pass a float "ORIENTATION" extra, which rotates the main
 * layout.
 */
package com.dranotor.boardingpax.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.dranotor.boardingpax.customViews.DigitTextView;

import app.res.ids.LayoutIds;
import app.res.ids.ResourceIds;
import app.res.ids.ViewIds;
import app.support.AppUtils;

public class ManualBoardingActivity extends AppCompatActivity {

    /**
     * The display the keypad writes into; its text is the only source of the value that is checked
     * and returned.
     */
    private DigitTextView sequenceNumberView;
    private Button boardingButton, deBoardingButton;
    /**
     * Overwritten by validateSequenceNumber on every button press, so the value sent back is the
     * text as it stood when that press was validated.
     */
    private String sequenceNumber;


    /**
     * Must run after setContentView, because every view here is found in that layout; onCreate
     * calls it last. Key presses add digits with no length limit, and validateSequenceNumber does
     * the length check later.
     */
    private void setupKeypad() {
        sequenceNumberView = findViewById(ViewIds.txtSequenceNumber);
        findViewById(ViewIds.num0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sequenceNumberView.append(String.valueOf(0));
            }
        });
        findViewById(ViewIds.num1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sequenceNumberView.append(String.valueOf(1));
            }
        });
        findViewById(ViewIds.num2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sequenceNumberView.append(String.valueOf(2));
            }
        });
        findViewById(ViewIds.num3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sequenceNumberView.append(String.valueOf(3));
            }
        });
        findViewById(ViewIds.num4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sequenceNumberView.append(String.valueOf(4));
            }
        });
        findViewById(ViewIds.num5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sequenceNumberView.append(String.valueOf(5));
            }
        });
        findViewById(ViewIds.num6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sequenceNumberView.append(String.valueOf(6));
            }
        });
        findViewById(ViewIds.num7).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sequenceNumberView.append(String.valueOf(7));
            }
        });
        findViewById(ViewIds.num8).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sequenceNumberView.append(String.valueOf(8));
            }
        });
        findViewById(ViewIds.num9).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sequenceNumberView.append(String.valueOf(9));
            }
        });
        findViewById(ViewIds.imgClear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remove the last digit; an empty field is left as it is
                try {
                    int sequenceNumberLength = sequenceNumberView.getText().toString().length();
                    sequenceNumberView.setText(sequenceNumberView.getText().toString().substring(0, sequenceNumberLength - 1));
                } catch (Exception ignored) {
                }
            }
        });
        findViewById(ViewIds.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult gives the caller RESULT_CANCELED and no data.
                finish();
            }
        });
        findViewById(ViewIds.btnClearAll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sequenceNumberView.setText("");
            }
        });
    }

    /**
     * Accepts text of one to three characters. For example, "12" passes, "" shows
     * empty_field_error and "1234" shows seq_number_limit on the field. On either failure the
     * activity stays open.
     */
    private boolean validateSequenceNumber() {
        boolean isValid = true;
        sequenceNumber = sequenceNumberView.getText().toString();
        if (sequenceNumber.length() == 0) {
            sequenceNumberView.setError(getString(ResourceIds.empty_field_error));
            isValid = false;

        } else if (sequenceNumber.length() > 3) {
            sequenceNumberView.setError(getString(ResourceIds.seq_number_limit));
            isValid = false;
        }
        return isValid;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_manual_boarding);
        // Rotation comes from the "ORIENTATION" float extra, so the caller must supply extras; the
        // whole main layout turns by that many degrees.
        findViewById(ViewIds.manualBoarding_linear_main).setRotation(getIntent().getExtras().getFloat("ORIENTATION"));
        // Size the window to 90% of the screen width and 80% of its height
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // On a 1080 x 1920 screen this gives a 972 x 1536 window; the int casts drop any fraction.
        getWindow().setLayout((int) (width * .9), (int) (height * .8));
        sequenceNumber = getIntent().getStringExtra("initial sequence number");
        boardingButton = findViewById(ViewIds.btnManualBoarding);
        boardingButton.setTypeface(AppUtils.getDigitalTypeface(this));
        boardingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation runs first, so an empty or too long entry never reaches the caller
                // and the window stays open for correction.
                if (validateSequenceNumber()) {
                    Intent intent = new Intent();
                    // 1000 marks the boarding button. The deboarding button sends 2000 under the
                    // same key, so this value is how the caller tells the two apart.
                    intent.putExtra("boarding or deboarding", 1000);
                    intent.putExtra("initial sequence number", sequenceNumber);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        deBoardingButton = findViewById(ViewIds.btnManualDeBoarding);
        deBoardingButton.setTypeface(AppUtils.getDigitalTypeface(this));
        deBoardingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validateSequenceNumber()) {
                    Intent intent = new Intent();
                    intent.putExtra("boarding or deboarding", 2000);
                    intent.putExtra("initial sequence number", sequenceNumber);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        setupKeypad();
    }
}
