/*
 * Lists passengers for a flight in a RecyclerView; the extras it is started with choose the list
 * and the title. onCreate reads "Type", plus "CIP_TYPE_ACTIVITY" only for type 3 or "TypeBoarding"
 * only for type 0, and sets the toolbar title. It then asks SelectPaxRequester for data: type 0
 * with boarding type 2 goes through selectPax with the barcode listener, and every other case goes
 * through selectPaxByType. Results come back through the listener callbacks, which hide the
 * progress bar and then either load the returned passengers into the adapter or show a toast.
 */
package com.dranotor.boardingpax.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dranotor.boardingpax.customViews.CustomRecyclerView;
import com.dranotor.boardingpax.model.FlightInfo;
import com.dranotor.boardingpax.model.PaxListResponse;
import com.dranotor.boardingpax.model.PaxListSingleton;

import app.res.ids.LayoutIds;
import app.res.ids.ResourceIds;
import app.res.ids.ViewIds;
import app.resources.adapter.BoardedPaxAdapter;
import app.request.SelectPaxRequester;

public class PaxisActivity extends AppCompatActivity implements SelectPaxRequester.PaxSelectListener, SelectPaxRequester.BarcodeListener {

    FlightInfo selectedFlight;
    CustomRecyclerView paxRecyclerView;
    ProgressBar progressBar;
    private BoardedPaxAdapter paxAdapter;
    /**
     * cipType stays 0 unless type is 3, and that value is passed on to both the request and the
     * adapter.
     */
    private int type,cipType;
    /**
     * Read only when type is 0; otherwise it stays 0.
     */
    private int boardingType;

    private void configureViews(int type, int cipType) {
        View toolbar = findViewById(ViewIds.toolbar);
        ImageButton navigationButton = toolbar.findViewById(ViewIds.toolbar_navigation_btn);
        navigationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView title = toolbar.findViewById(ViewIds.title);
        // With type 0, boarding types 3 and 2 pick their titles, and any other value leaves the
        // title text as the layout sets it. Type 1 and every other nonzero type take the second
        // branch.
        if (type == 0)
        {
            if (boardingType == 3) {
                title.setText(getString(ResourceIds.boarded_paxes));
            } else if (boardingType == 2) {
                title.setText(getString(ResourceIds.remaining_paxes));
            }
        }
        else
        {
            if (type == 1) {
                // Passes a string resource id, so TextView resolves the text itself.
                title.setText(ResourceIds.authenticated_paxes);
            } else {
                title.setText(ResourceIds.cip_paxes);
            }
        }
        // Keep the content below the status bar
        View root = findViewById(ViewIds.paxes_activity_layout);
        // The cast assumes the root view's parent is a FrameLayout; any other parent type would
        // make it throw.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) root.getLayoutParams();
        params.setMargins(0, getStatusBarHeight(), 0, 0);
        root.setLayoutParams(params);
    }

    @Override
    public void onBarcodeResult(PaxListSingleton paxList)
    {
        progressBar.setVisibility(View.GONE);
        // replaceItems swaps in the whole list rather than adding to it, so each result shows only
        // the latest passengers.
        paxAdapter.replaceItems(paxList.getPaxes());
    }

    @Override
    public void onPaxSelected(PaxListResponse paxList)
    {

        Log.d("PaxisActivity","onBoardedPaxSuccess ");
        progressBar.setVisibility(View.GONE);
        paxAdapter.replaceItems(paxList.getPaxes());


    }

    @Override
    public void onBarcodeFailed()
    {
        Log.d("PaxisActivity","onUnBoardedPaxFailure ");
        progressBar.setVisibility(View.GONE);
        Toast.makeText(PaxisActivity.this, "Currently Unavailable!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPaxSelectFailed()
    {
        Log.d("PaxisActivity","onBoardedPaxFailure ");
        progressBar.setVisibility(View.GONE);
        Toast.makeText(PaxisActivity.this, "Currently Unavailable!", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_boarded_pax);

        progressBar = findViewById(ViewIds.boarded_pax_progress);
        paxRecyclerView = findViewById(ViewIds.boarded_pax_recyclerview);
        paxRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (getIntent() != null)
        {
            selectedFlight = (FlightInfo) getIntent().getSerializableExtra("selected flight");
            type = getIntent().getIntExtra("Type", 0);
            if(type == 3) {
                cipType = getIntent().getIntExtra("CIP_TYPE_ACTIVITY", 0);
            }
            if (type == 0)
            {
                boardingType = getIntent().getIntExtra("TypeBoarding",0);
            }
        }
        configureViews(type,cipType);
        SelectPaxRequester requester = new SelectPaxRequester();
        requester.setListener(this);

        if (type == 0 && boardingType == 2)
        {
            requester.setBarcodeListener(this);
            // A missing flight extra falls back to id "0".
            requester.selectPax(PaxisActivity.this, selectedFlight != null ? selectedFlight.getId() : "0");
        }
        else
            requester.selectPaxByType(PaxisActivity.this, selectedFlight != null ? selectedFlight.getId() : "0", type,cipType);

        // The callbacks above use paxAdapter, so they rely on it being assigned here before any
        // result arrives.
        paxAdapter = new BoardedPaxAdapter(this,type,cipType);
        paxRecyclerView.setAdapter(paxAdapter);
    }

    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name. If it is not found the id
        // is 0, the method returns 0 and no top margin is added.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
