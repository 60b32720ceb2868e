/*
 * A numeric keypad dialog that collects a short digit string and hands it to the hosting activity.
 * The request code given to newInstance is stored in the arguments and read back in onCreate.
 * onCreateView then uses it to choose both the layout to inflate and the action buttons
 * setupButtons wires: code 10 gives manual boarding and de-boarding buttons, and any other code
 * gives a single done button. Digit and clear buttons edit txtInput directly. Each action button
 * first runs validateInput, which copies the text into the input field, and only then calls the
 * listener captured in onAttach and dismisses the dialog.
 */
package app.boarding.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dranotor.boardingpax.customViews.DigitTextView;

import app.boarding.core.AnimIds;
import app.res.ids.LayoutIds;
import app.res.ids.ResourceIds;
import app.res.ids.ViewIds;
import app.support.AppUtils;

import androidx.fragment.app.DialogFragment;

/**
 * A simple dialog fragment subclass.
 * Activities that contain this fragment must implement the
 * {@link OnManualBoardingListener} or the {@link OnKeyboardSubmitListener}
 * interface to handle interaction events.
 * Use the {@link KeyboardFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class KeyboardFragment extends DialogFragment {

    /**
     * Set in onAttach when the host implements OnKeyboardSubmitListener and cleared in onDetach;
     * the done button checks it for null before calling it.
     */
    private OnKeyboardSubmitListener keyboardListener;
    private View rootView;
    private DigitTextView txtInput;
    /**
     * Written by validateInput on every action click and read right after by the listener call, so
     * it holds the text that was just validated.
     */
    private String input;

    /**
     * Set in onAttach when the host implements OnManualBoardingListener and cleared in onDetach;
     * both manual buttons check it for null.
     */
    private OnManualBoardingListener manualBoardingListener;
    private Button btnManualBoarding;
    private Button btnManualDeBoarding;

    /**
     * Stays 0 when no arguments are set, which selects the keyboard-only layout and the done
     * button.
     */
    int requestCode = 0;

    /**
     * Uses the same test as onCreateView, so the manual boarding buttons are looked up only when
     * the manual boarding layout was inflated, and the done button only otherwise.
     */
    private void setupButtons(int code) {
        bindDigitButtons();
        if (code == 10) {
            bindManualBoardingButtons();
        } else {
            bindDoneButton();
        }

    }

    public KeyboardFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment KeyboardFragment.
     */
    public static KeyboardFragment newInstance(int code) {
        KeyboardFragment fragment = new KeyboardFragment();
        Bundle args = new Bundle();
        // The code goes into the arguments bundle rather than a field so that a fragment the
        // framework recreates through the empty constructor can still read it in onCreate.
        args.putInt("RequestCode", code);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the dialog has been created, so getDialog() can be used here to set the
        // window's enter and exit animation.
        getDialog().getWindow().getAttributes().windowAnimations = AnimIds.in_right;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // flag stays true only when the host implements neither interface; implementing both is
        // allowed and fills both listeners.
        boolean flag = true;
        if (context instanceof OnManualBoardingListener) {
            manualBoardingListener = (OnManualBoardingListener) context;
            flag = false;
        }

        if (context instanceof OnKeyboardSubmitListener) {
            keyboardListener = (OnKeyboardSubmitListener) context;
            flag = false;
        }

        // Attaching to a host without either interface fails at once instead of leaving the
        // buttons with no listener.
        if (flag)
            throw new RuntimeException(context.toString()
                    + " must implement OnManualBoardingFragmentInteractionListener either \n" +
                    "OnKeyboardFragmentInteractionListener");
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            requestCode = getArguments().getInt("RequestCode");
        }
    }

    private void bindDoneButton() {
        Log.d("KeyboardFragment", "bindButtonsForKeyboard ");
        Button btnDone = rootView.findViewById(ViewIds.btnDone);
        btnDone.setTypeface(AppUtils.getDigitalTypeface(getActivity()));
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismiss() is reached only when the input is valid and a listener is attached. An
                // invalid entry leaves the fragment showing, with the error set on txtInput.
                if (validateInput() && keyboardListener != null) {
                    keyboardListener.onSubmit(input);
                    dismiss();
                }
            }
        });
    }

    private void bindManualBoardingButtons() {
        btnManualBoarding = rootView.findViewById(ViewIds.btnManualBoarding);
        btnManualBoarding.setTypeface(AppUtils.getDigitalTypeface(getActivity()));
        btnManualBoarding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The boarding button reports type 1000 and the de-boarding button below reports
                // 2000; in both cases the dialog closes only after valid input with a listener
                // present.
                if (validateInput() && manualBoardingListener != null) {
                    manualBoardingListener.onManualBoarding(input, 1000);
                    dismiss();
                }
            }
        });

        btnManualDeBoarding = rootView.findViewById(ViewIds.btnManualDeBoarding);
        btnManualDeBoarding.setTypeface(AppUtils.getDigitalTypeface(getActivity()));
        btnManualDeBoarding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validateInput() && manualBoardingListener != null) {
                    manualBoardingListener.onManualBoarding(input, 2000);
                    dismiss();
                }
            }
        });
    }

    /**
     * Digits 0 to 9, delete, clear-all and cancel are bound for every request code, since
     * setupButtons calls this before choosing the action buttons.
     */
    private void bindDigitButtons() {
        txtInput = rootView.findViewById(ViewIds.txtInput);
        rootView.findViewById(ViewIds.num0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each digit button appends its own digit, so pressing 4 then 2 shows "42". No
                // length check happens here; over-long input is rejected only when an action
                // button validates it.
                txtInput.append(String.valueOf(0));
            }
        });
        rootView.findViewById(ViewIds.num1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtInput.append(String.valueOf(1));
            }
        });
        rootView.findViewById(ViewIds.num2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtInput.append(String.valueOf(2));
            }
        });
        rootView.findViewById(ViewIds.num3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtInput.append(String.valueOf(3));
            }
        });
        rootView.findViewById(ViewIds.num4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtInput.append(String.valueOf(4));
            }
        });
        rootView.findViewById(ViewIds.num5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtInput.append(String.valueOf(5));
            }
        });
        rootView.findViewById(ViewIds.num6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtInput.append(String.valueOf(6));
            }
        });
        rootView.findViewById(ViewIds.num7).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtInput.append(String.valueOf(7));
            }
        });
        rootView.findViewById(ViewIds.num8).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtInput.append(String.valueOf(8));
            }
        });
        rootView.findViewById(ViewIds.num9).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtInput.append(String.valueOf(9));
            }
        });
        rootView.findViewById(ViewIds.imgClear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Drops the last character, so "123" becomes "12". On empty text substring(0,
                    // -1) throws, and the catch swallows it, so the field just stays empty.
                    int lenght = txtInput.getText().toString().length();
                    txtInput.setText(txtInput.getText().toString().substring(0, lenght - 1));
                } catch (Exception e) {
                    //do nothing
                }
            }
        });
        rootView.findViewById(ViewIds.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the dialog without calling either listener.
                dismiss();
            }
        });
        rootView.findViewById(ViewIds.btnClearAll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtInput.setText("");
            }
        });
    }

    /**
     * Accepts 1 to 3 characters. Empty text sets the empty-field error and 4 or more sets the
     * limit error, so "1234" fails and "123" passes. On failure the error stays on txtInput and
     * the dialog remains open.
     */
    private boolean validateInput() {
        input = txtInput.getText().toString();
        int inputL = input.length();
        if (inputL == 0) {
            txtInput.setError(getString(ResourceIds.empty_field_error));
            return false;
        } else if (inputL > 3) {
            txtInput.setError(getString(ResourceIds.seq_number_limit));
            return false;
        }
        return true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the host references keeps a detached activity from being called or held by this
        // fragment.
        manualBoardingListener = null;
        keyboardListener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView must be set before setupButtons runs, because every bind method looks up its
        // views through it.
        rootView = inflater.inflate(requestCode == 10 ?
                LayoutIds.fragment_keyboard_manual_boarding : LayoutIds.fragment_keyboard_only, container, false);
        setupButtons(requestCode);
        return rootView;
    }

    public interface OnKeyboardSubmitListener {
        void onSubmit(String input);
    }

    public interface OnManualBoardingListener {
        void onManualBoarding(String input, int boardingType);
    }

}
