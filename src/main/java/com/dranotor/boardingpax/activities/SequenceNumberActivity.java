/*
 * Collects a numeric security code through an on-screen keypad in a fullscreen window and returns
 * it to the caller under "security code". setupViews wires the digit keys to append to the code
 * field and the clear keys to trim it or empty it. It also rotates the root layout by the
 * "ORIENTATION" float extra. When started with RequestCode 10, the done button is relabeled and a
 * second, visible button returns the same code plus "TypeBoarding" set to 2; the done button never
 * adds that extra. No length or empty check is made before returning.
 */
package com.dranotor.boardingpax.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.res.ids.LayoutIds;
import app.res.ids.ResourceIds;
import app.res.ids.ViewIds;

public class SequenceNumberActivity extends Activity {

    /**
     * Assigned partway through setupViews. The listeners read it only when clicked, and by then it
     * is set.
     */
    private TextView securityCodeView;

    private void setupViews() {
        Button done = findViewById(ViewIds.btnDone);
        Button deboard = findViewById(ViewIds.btnDeboard);
        // Requires extras on the intent. Only the value 10 changes the buttons; any other value
        // leaves their labels and visibility as the layout defines them.
        int requestCode = getIntent().getExtras().getInt("RequestCode");
        if (requestCode == 10) {
            done.setText(getResources().getString(ResourceIds.board));
            deboard.setVisibility(View.VISIBLE);
            // This listener reads securityCodeView at click time, so it works even though the
            // field is looked up further down.
            deboard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("security code", securityCodeView.getText().toString());
                    intent.putExtra("TypeBoarding", 2);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
        // The whole root layout is turned by the given number of degrees, the same extra key the
        // manual boarding keypad uses.
        findViewById(ViewIds.relativeRootSequenceNumber).setRotation(getIntent().getExtras().getFloat("ORIENTATION"));
        securityCodeView = findViewById(ViewIds.securityCodeEditText);
        findViewById(ViewIds.num0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                securityCodeView.append(String.valueOf(0));
            }
        });
        findViewById(ViewIds.num1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                securityCodeView.append(String.valueOf(1));
            }
        });
        findViewById(ViewIds.num2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                securityCodeView.append(String.valueOf(2));
            }
        });
        findViewById(ViewIds.num3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                securityCodeView.append(String.valueOf(3));
            }
        });
        findViewById(ViewIds.num4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                securityCodeView.append(String.valueOf(4));
            }
        });

        findViewById(ViewIds.num5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                securityCodeView.append(String.valueOf(5));
            }
        });
        findViewById(ViewIds.num6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                securityCodeView.append(String.valueOf(6));
            }
        });
        findViewById(ViewIds.num7).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                securityCodeView.append(String.valueOf(7));
            }
        });
        findViewById(ViewIds.num8).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                securityCodeView.append(String.valueOf(8));
            }
        });
        findViewById(ViewIds.num9).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                securityCodeView.append(String.valueOf(9));
            }
        });
        findViewById(ViewIds.imgClear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remove the last digit; an empty field is left as it is
                try {
                    int securityCodeLength = securityCodeView.getText().toString().length();
                    securityCodeView.setText(securityCodeView.getText().toString().substring(0, securityCodeLength - 1));
                } catch (Exception e) {
                }
            }
        });
        // Sends whatever has been typed with RESULT_OK, including an empty string.
        findViewById(ViewIds.btnDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("security code", securityCodeView.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        findViewById(ViewIds.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no setResult here, the caller receives RESULT_CANCELED and no data.
                finish();
            }
        });
        findViewById(ViewIds.btnClearAll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                securityCodeView.setText("");
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_sequence_number);
        // Hides the status bar for this window so the keypad can use the full screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setupViews();
    }
}
