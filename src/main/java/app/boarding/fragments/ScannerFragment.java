/*
 * A camera barcode scanner whose view is a CameraPreview built by CameraManager in onCreateView.
 * The text of each decoded result is forwarded to the host when it implements
 * OnBarcodeScannedListener. A host without that interface is still accepted, and its results are
 * dropped. onResume turns on the frame and starts the preview, which relies on onCreateView having
 * already created scannerView.
 */
package app.boarding.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.camera2.BarcodeDecoder;
import app.camera2.CameraManager;
import app.camera2.CameraPreview;

import androidx.fragment.app.Fragment;

import com.google.zxing.Result;

public class ScannerFragment extends Fragment {

    private OnBarcodeScannedListener listener;
    private CameraPreview scannerView;
    private CameraManager scanner;

    public ScannerFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnBarcodeScannedListener) {
            listener = (OnBarcodeScannedListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        scanner = new CameraManager();
        scannerView = scanner.createPreview(getActivity(), new BarcodeDecoder.ResultListener() {
            @Override
            public void onResult(Result result) {
                // listener is null after onDetach or when the host lacks the interface, and
                // results are ignored in those cases.
                if (listener != null)
                    listener.onBarcodeScanned(result.getText());
            }
        });
        return scannerView;
    }


    public void reset(){

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        scannerView.setShowFrame(true);
        scannerView.start();
    }

    public void release(){
    }

    @Override
    public void onDetach() {
        // Cleared before the superclass call so no decode result reaches the host once detachment
        // begins.
        listener = null;
        super.onDetach();
    }

    public interface OnBarcodeScannedListener {
        void onBarcodeScanned(String barcode);
    }

}
