/*
 * A passenger list screen that fetches its rows through SelectPaxRequester and shows them in a
 * BoardedPaxAdapter. newInstance stores the flight, list type, activity type and boarding type as
 * arguments, and onCreate reads them back. onCreateView uses them to set the toolbar title, build
 * the adapter and choose which requester call to make. The fragment registers itself as the
 * requester's listener, so results return through onPaxSelected or onBarcodeResult, which hide the
 * progress bar and replace the adapter's items. Failures return through the failure callbacks,
 * which hide the bar and show a toast. The host must implement OnPaxisFragmentListener, which
 * receives the toolbar's back press.
 */
package app.boarding.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dranotor.boardingpax.customViews.CustomRecyclerView;
import com.dranotor.boardingpax.model.FlightInfo;
import com.dranotor.boardingpax.model.PaxListResponse;
import com.dranotor.boardingpax.model.PaxListSingleton;

import app.res.ids.LayoutIds;
import app.res.ids.ResourceIds;
import app.res.ids.ViewIds;
import app.resources.adapter.BoardedPaxAdapter;
import app.request.SelectPaxRequester;
import app.support.AppUtils;

import androidx.fragment.app.Fragment;

public class PaxisFragment extends Fragment implements SelectPaxRequester.PaxSelectListener, SelectPaxRequester.BarcodeListener {
    private static final String ARG_PARAM_FLIGHT = "selected flight";
    private static final String ARG_PARAM_TYPE = "Type";

    /**
     * Chooses both the data source in loadPaxData and the title in setupToolbar, with separate
     * handling for -1, 0, 1 and any other value.
     */
    private int type;
    private int activityType;
    private int boardingType;
    private FlightInfo flight;
    private BoardedPaxAdapter adapter;
    private CustomRecyclerView recyclerView;
    private ProgressBar progressBar;
    private View rootView;

    private OnPaxisFragmentListener listener;

    public PaxisFragment() {
    }

    public static PaxisFragment newInstance(FlightInfo flight, int type, int cipType, int boardingType) {
        PaxisFragment fragment = new PaxisFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM_FLIGHT, flight);
        args.putInt(ARG_PARAM_TYPE, type);
        args.putInt("CIP_TYPE_ACTIVITY", cipType);
        args.putInt("TypeBoarding", boardingType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Three paths. Type -1 loads from the local database. Type 0 with boarding type 2 calls
     * selectPax and also registers the barcode listener, so its result arrives at onBarcodeResult.
     * Everything else calls selectPaxByType with the type and activity type. A missing flight is
     * sent as id "0" on the second path and "-001" on the third.
     */
    private void loadPaxData() {
        SelectPaxRequester requester = new SelectPaxRequester();
        requester.setListener(this);
        if (type == -1) {
            requester.loadPaxFromDatabase(getActivity());
        } else if (type == 0 && boardingType == 2) {
            requester.setBarcodeListener(this);
            requester.selectPax(getActivity(), flight != null ? flight.getId() : "0");
        } else {
            requester.selectPaxByType(getActivity(), flight != null ? flight.getId() : "-001", type, activityType);
        }

    }

    private void setupToolbar(int type) {

        View toolbar = rootView.findViewById(ViewIds.toolbar);
        ImageButton btn = toolbar.findViewById(ViewIds.toolbar_navigation_btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onNavigateBack();
            }
        });
        TextView txtPaxTitle = toolbar.findViewById(ViewIds.title);

        // For type 0 the title comes from the boarding type, 2 or 3; any other boarding type
        // leaves the layout's own title unchanged.
        if (type == 0) {

            if (boardingType == 2)
                txtPaxTitle.setText(getString(ResourceIds.remaining_paxes));
            else if (boardingType == 3)
                txtPaxTitle.setText(getString(ResourceIds.boarded_paxes));
        } else {
            // The resource id itself is passed here, and setText resolves it to its string.
            if (type == 1)
                txtPaxTitle.setText(ResourceIds.authenticated_paxes);
            else if (type == -1)
                txtPaxTitle.setText(ResourceIds.scanned_barcodes);
            else
                txtPaxTitle.setText(ResourceIds.cip_paxes);
        }
        // The top margin moves the list below the status bar, and setLayoutParams applies the
        // changed params to the view.
        View paxesLayout = rootView.findViewById(ViewIds.paxes_layout);
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) paxesLayout.getLayoutParams();
        p.setMargins(0, AppUtils.getStatusBarHeight(getActivity()), 0, 0);
        paxesLayout.setLayoutParams(p);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host without the interface fails at once with a RuntimeException.
        if (context instanceof OnPaxisFragmentListener) {
            listener = (OnPaxisFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnPaxisFragmentInteractionListener");
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            flight = (FlightInfo) getArguments().getSerializable(ARG_PARAM_FLIGHT);
            type = getArguments().getInt(ARG_PARAM_TYPE);
            activityType = getArguments().getInt("CIP_TYPE_ACTIVITY");
            boardingType = getArguments().getInt("TypeBoarding");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.fragment_paxis, container, false);
        progressBar = rootView.findViewById(ViewIds.boarded_pax_progress);
        recyclerView = rootView.findViewById(ViewIds.boarded_pax_recyclerview);
        setupToolbar(type);
        // The adapter is created before loadPaxData because both success callbacks call
        // adapter.replaceItems, so it must exist before any result arrives.
        adapter = new BoardedPaxAdapter(getActivity(), type, activityType);
        loadPaxData();
        recyclerView.setAdapter(adapter);

        return rootView;
    }


    @Override
    public void onBarcodeResult(PaxListSingleton singleton) {
        Log.i("PaxisFragment", "onUnBoardedPaxSuccess: ");
        // Every callback hides the progress bar, whether the load succeeded or failed.
        progressBar.setVisibility(View.GONE);
        adapter.replaceItems(singleton.getPaxes());
    }

    @Override
    public void onPaxSelected(PaxListResponse response) {
        Log.i("PaxisFragment", "onBoardedPaxSuccess ");
        progressBar.setVisibility(View.GONE);
        adapter.replaceItems(response.getPaxes());
    }

    @Override
    public void onBarcodeFailed() {
        Log.i("PaxisFragment", "onUnBoardedPaxFailure: ");
        progressBar.setVisibility(View.GONE);
        Toast.makeText(getActivity(), "Currently Unavailable!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPaxSelectFailed() {
        Log.i("PaxisFragment", "onBoardedPaxFailure: ");
        progressBar.setVisibility(View.GONE);
        Toast.makeText(getActivity(), "Currently Unavailable!", Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the back button no longer reaches a detached host; its click handler checks
        // for null.
        listener = null;
    }

    public interface OnPaxisFragmentListener {
        void onNavigateBack();
    }
}
