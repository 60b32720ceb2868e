/*
 * Shows departing flights fetched by FlightListRequester in a FlightAdapter list, and starts
 * CaptureActivity in the mode chosen by a row button or a screen button. The requester reports
 * back through onFlightListResponse or onFlightListError, and both end the swipe-refresh spinner.
 * Search text reaches the adapter's filter at once on submit, or after SearchDebouncer calls
 * onSearchQuery while typing. Picking a flight other than the one PrefsManager holds shows a
 * ConfirmDialog. Only onConfirm then clears the barcode database, opens capture and stores the new
 * flight, with selectedFlight and selectedType carrying the pick across that dialog.
 */
package com.dranotor.boardingpax.activities.DepartFlightActivity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dranotor.boardingpax.activities.CaptureActivity.CaptureActivity;
import com.dranotor.boardingpax.activities.DepartFlightActivity.adapters.FlightAdapter;
import com.dranotor.boardingpax.customViews.CustomRecyclerView;
import com.dranotor.boardingpax.model.FlightInfo;
import com.dranotor.boardingpax.model.FlightListResponse;

import com.google.gson.Gson;

import app.res.ids.LayoutIds;
import app.res.ids.MenuIds;
import app.res.ids.ResourceIds;
import app.res.ids.ViewIds;
import app.dialog.ConfirmDialog;
import app.request.FlightListRequester;
import app.widget.SearchDebouncer;
import app.support.AppUtils;
import app.support.BarcodeDbHelper;
import app.support.PrefsManager;

/**
 * Flight list screen. It loads flights through FlightListRequester, filters them from the search
 * box and opens CaptureActivity for the chosen flight. Switching away from the stored flight needs
 * confirmation first.
 */
public class DepartFlightActivity extends AppCompatActivity implements
        FlightListRequester.FlightListListener,
        FlightAdapter.FlightClickListener,
        ConfirmDialog.ActionListener, SearchDebouncer.SearchListener {

    private CustomRecyclerView recyclerView;
    private PrefsManager flightStorage;
    private FlightAdapter adapter;
    private FlightListRequester flightPresenter;
    private SearchDebouncer searchHelper;
    /**
     * Holds a pick while the confirm dialog is open; onConfirm reads it, and onCancel leaves it
     * unused.
     */
    private FlightInfo selectedFlight;
    /**
     * 0 comes from a row's boarding button and 1 from its authenticate button, as FlightAdapter
     * sends them.
     */
    private int selectedType;
    private SwipeRefreshLayout refreshLayout;

    @Override
    public void onFlightPicked(FlightInfo flight, int type) {
        Log.d("DepartFlightActivity", "onFlightPicked ");
        // A row pick is handled only when AppUtils.alwaysTrue(0) returns true; otherwise a short
        // toast shows and nothing is stored.
        if (AppUtils.alwaysTrue(0)) {
            selectedFlight = flight;
            selectedType = type;
            // The stored value is compared as a string with the Gson JSON of the picked flight, so
            // re-picking the same flight opens at once, while any differing stored value needs
            // confirmation.
            String saved = flightStorage.getSelectedFlight();
            if (saved != null) {
                if (!new Gson().toJson(flight).equals(saved)) {
                    // The return below skips the save at the end, so the new flight is stored only
                    // in onConfirm, and a cancel keeps the old one.
                    ConfirmDialog dialog = new ConfirmDialog(this, getString(ResourceIds.delete_previous_flight_warn), 100);
                    dialog.setListener(this);
                    dialog.show();
                    return;
                } else {
                    Intent main = new Intent(this, CaptureActivity.class);
                    main.putExtra("selected flight", flight);
                    main.putExtra("Type", type);
                    startActivity(main);
                }
            } else {
                Intent main = new Intent(this, CaptureActivity.class);
                main.putExtra("selected flight", flight);
                main.putExtra("Type", type);
                startActivity(main);
            }
            // Reached only when nothing was stored or the stored value matched, so this saves
            // either a first flight or an equal one.
            flightStorage.saveSelectedFlight(flight);
        } else {
            Toast.makeText(this, getString(ResourceIds.pdf_app_unlaunched), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFlightListResponse(FlightListResponse flights) {
        // Stops the spinner for the first load and for swipe refreshes alike.
        refreshLayout.setRefreshing(false);
        recyclerView.setAnimate(true);
        findViewById(ViewIds.flight_progress).setVisibility(View.GONE);
        // An empty list leaves the adapter, and any rows it already shows, untouched; the adapter
        // is attached and given this listener only on a non-empty response, so rows cannot be
        // picked before then.
        if (flights.getFlights().size() > 0) {
            adapter.setClickListener(this);
            recyclerView.setAdapter(adapter);
            adapter.setFlights(flights.getFlights());
        }
    }

    /**
     * Opens capture as type 1 with no flight extra, unlike the row authenticate button, which
     * passes its flight.
     */
    public void authenticateClick(View view) {
        if (AppUtils.alwaysTrue(1)) {
            Intent main = new Intent(this, CaptureActivity.class);
            main.putExtra("Type", 1);
            startActivity(main);
        } else {
            Toast.makeText(this, getString(ResourceIds.pdf_app_unlaunched), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onConfirm() {
        // Wipes the previous flight's stored barcodes before the new flight's capture starts and
        // the flight is saved.
        BarcodeDbHelper.clearAll(this);
        Intent main = new Intent(this, CaptureActivity.class);
        main.putExtra("selected flight", selectedFlight);
        main.putExtra("Type", selectedType);
        startActivity(main);
        flightStorage.saveSelectedFlight(selectedFlight);
    }

    @Override
    public void onFlightListError(String error) {
        Log.d("DepartFlightActivity", "onFlightFailed ");
        refreshLayout.setRefreshing(false);
    }

    /**
     * Both CIP buttons open capture as type 3, and CIP_TYPE_ACTIVITY tells them apart: 1 here and
     * 3 for the lounge.
     */
    public void cipClick(View view) {
        if (AppUtils.alwaysTrue(3)) {
            Intent main = new Intent(this, CaptureActivity.class);
            main.putExtra("Type", 3);
            main.putExtra("CIP_TYPE_ACTIVITY", 1);
            startActivity(main);
        } else {
            Toast.makeText(this, getString(ResourceIds.mrz_app_unlaunched), Toast.LENGTH_LONG).show();
        }
    }

    public void cipLoungeClick(View view) {
        if (AppUtils.alwaysTrue(3)) {
            Intent main = new Intent(this, CaptureActivity.class);
            main.putExtra("Type", 3);
            main.putExtra("CIP_TYPE_ACTIVITY", 3);
            startActivity(main);
        } else
            Toast.makeText(this, getString(ResourceIds.mrz_app_unlaunched), Toast.LENGTH_SHORT).show();
    }

    private class SearchQueryListener implements SearchView.OnQueryTextListener {

        /**
         * Typing goes through SearchDebouncer, which later calls onSearchQuery; returning false
         * leaves SearchView's own handling in place.
         */
        @Override
        public boolean onQueryTextChange(String newText) {
            Log.d("DepartFlightActivity", "onQueryTextChange ");
            searchHelper.search(newText);
            return false;
        }

        @Override
        public boolean onQueryTextSubmit(String query) {
            // Submitting filters at once, without waiting for the debounce.
            Log.d("DepartFlightActivity", "onQueryTextSubmit ");
            adapter.getFilter().filter(query);
            return false;
        }

    }

    @Override
    public void onSearchQuery(String query) {
        Log.d("DepartFlightActivity", "onDelayCompleted ");
        adapter.getFilter().filter(query);
    }

    @Override
    public void onCancel() {
        Log.d("DepartFlightActivity", "onAlertNoClicked ");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_depart_flight);
        refreshLayout = findViewById(ViewIds.swipeRefresh);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh sends a request only when a network is available; otherwise it shows a
                // toast.
                if (AppUtils.isNetworkAvailable(DepartFlightActivity.this))
                    flightPresenter.requestFlights(DepartFlightActivity.this);
                else
                    Toast.makeText(DepartFlightActivity.this, "Not connected to the Internet!", Toast.LENGTH_SHORT).show();
            }
        });

        Toolbar toolbar = findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        flightStorage = new PrefsManager(this);
        recyclerView = findViewById(ViewIds.flightRecyclerview);
        flightPresenter = new FlightListRequester();
        // The listener is set before the first request so that the response reaches
        // onFlightListResponse.
        flightPresenter.setListener(this);
        flightPresenter.requestFlights(this);
        adapter = new FlightAdapter(this);
        searchHelper = new SearchDebouncer();
        // The debouncer reports settled queries to onSearchQuery.
        searchHelper.setListener(this);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Log.d("DepartFlightActivity", "onCreateOptionsMenu ");
        getMenuInflater().inflate(MenuIds.search_menu, menu);
        // The search view comes from the inflated menu item, so query handling exists only once
        // the options menu has been created.
        androidx.appcompat.widget.SearchView search = (androidx.appcompat.widget.SearchView)
                menu.findItem(ViewIds.action_search).getActionView();
        search.setOnQueryTextListener(new SearchQueryListener());
        return true;
    }
}
