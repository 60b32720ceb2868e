/*
 * Shows a two-button yes/no dialog with a message, styled by an integer kind, and reports the
 * choice to an ActionListener. Views are found and styled in the constructor, so the dialog is
 * ready before show. The listener is read at click time, so it can be set at any point before a
 * button is pressed.
 */
package app.dialog;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import app.res.ids.ColorResources;
import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;

public class ConfirmDialog extends AppCompatDialog {

    /**
     * Null until setListener is called; while it is null, both buttons do nothing and the dialog
     * stays open.
     */
    private ActionListener listener;

    TextView messageView;
    Button yesButton;
    Button noButton;

    public ConfirmDialog(Context context, String message, int dialogKind) {
        super(context);

        setup(message, dialogKind);
    }


    private void setup(String message, int dialogKind) {

        // The layout must be set first, since the findViewById calls and the styling below depend
        // on its views.
        setContentView(LayoutIds.dialog_alert_layout);

        yesButton = findViewById(ViewIds.btnYes);
        noButton = findViewById(ViewIds.btnNo);
        messageView = findViewById(ViewIds.txtMessage);

        applyStyle(dialogKind);

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    ConfirmDialog.this.dismiss();
                    listener.onConfirm();
                }
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    ConfirmDialog.this.dismiss();
                    listener.onCancel();
                }
            }
        });

        messageView.setText(message);
    }


    private void styleForResetDialog() {
        Log.d("AlertDialogBuilder", "setStyleForResetBoardingDataDialog ");
        // Cancelable, with No emphasized in larger black text and the message shown in red.
        setCancelable(true);
        yesButton.setTextColor(getContext().getResources().getColor(ColorResources.zxing_main_gray));
        yesButton.setTextSize(15);
        noButton.setTextColor(getContext().getResources().getColor(ColorResources.zxing_main_black));
        noButton.setTextSize(20);
        messageView.setTextColor(getContext().getResources().getColor(ColorResources.zxing_main_red));
    }

    private void styleForLicenseDialog() {
        Log.d("AlertDialogBuilder", "setStyleForRetrieveLicenseKeyDialog ");
        // Not cancelable, so a back press or an outside touch cannot close it; the choice must
        // come from a button.
        setCancelable(false);
        yesButton.setTextColor(getContext().getResources().getColor(ColorResources.zxing_main_black));
        yesButton.setTextSize(20);
        noButton.setTextColor(getContext().getResources().getColor(ColorResources.zxing_main_gray));
        noButton.setTextSize(15);
        messageView.setTextColor(getContext().getResources().getColor(ColorResources.zxing_main_black));
    }

    /**
     * Kind 100 applies the reset style and 200 the licence style; any other value keeps the
     * layout's own colours and sizes and the default cancelable setting.
     */
    private void applyStyle(int dialogKind) {
        Log.d("AlertDialogBuilder", "setStyle ");

        // reset boarding data dialog
        if (dialogKind == 100) {
            styleForResetDialog();
        } else
            // retrieve license key dialog
            if (dialogKind == 200) {
                styleForLicenseDialog();
            }
    }

    public interface ActionListener {
        void onConfirm();

        void onCancel();
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }
}
