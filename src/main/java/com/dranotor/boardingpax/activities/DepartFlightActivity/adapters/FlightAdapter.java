/*
 * Backs the flight RecyclerView with two lists: allFlights holds the last set passed to
 * setFlights, and visibleFlights holds what the rows show. FlightFilter narrows allFlights into
 * visibleFlights by flight number, and each change ends in notifyDataSetChanged. Each row holder
 * keeps the FlightInfo it was last bound to. Its two buttons pass that flight to the click
 * listener, with type 0 for boarding or 1 for authenticate.
 */
package com.dranotor.boardingpax.activities.DepartFlightActivity.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranotor.boardingpax.model.FlightInfo;
import com.squareup.picasso.Picasso;

import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;
import app.support.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class FlightAdapter extends RecyclerView.Adapter<FlightAdapter.FlightViewHolder> implements Filterable {

    /**
     * Full set from the last setFlights call; filtering reads it but never changes it.
     */
    private List<FlightInfo> allFlights = new ArrayList<>();
    /**
     * Rows currently shown; getItemCount and binding use only this list.
     */
    private List<FlightInfo> visibleFlights = new ArrayList<>();
    private Context context;
    private FlightClickListener clickListener;
    private FlightFilter flightFilter;

    public FlightAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return visibleFlights.size();
    }

    @Override
    public void onBindViewHolder(FlightViewHolder holder, int position) {
        // A null entry skips binding, so a recycled row keeps the text and logo of the flight it
        // showed before.
        FlightInfo currentItem = visibleFlights.get(position);
        holder.flight = currentItem;
        if (currentItem != null) {
            holder.cityCodeText.setText(currentItem.getToCity());
            // Airline code and flight number are joined with no separator: "AB" and "123" show as
            // "AB123".
            holder.idText.setText(currentItem.getAirlineCode() + currentItem.getFlightNumber());
            holder.pcbText.setText(currentItem.getPcb());
            holder.registrationText.setText(currentItem.getRegistration());
            holder.departureText.setText(currentItem.getTime());

            // The server logo is requested first; when a bundled drawable exists, Picasso replaces
            // that request for the same view with the bundled one.
            String imgUrl = AppUtils.getAirlineImageUrl() + currentItem.getAirlineCode() + ".png";
            Picasso.get().load(imgUrl)
                    .into(holder.airlineLogo);
            // The drawable name uses the lowercased code: "AB" looks up "assets_logoes_ab". An
            // airline with no bundled logo keeps the server's.
            int bundledLogo = context.getResources().getIdentifier("assets_logoes_" + currentItem.getAirlineCode().toLowerCase(), "drawable", context.getPackageName());
            if (bundledLogo != 0) Picasso.get().load(bundledLogo).into(holder.airlineLogo);
        }
    }

    public void setClickListener(FlightClickListener listener) {
        clickListener = listener;
    }

    public interface FlightClickListener {
        public void onFlightPicked(FlightInfo flight, int type);
    }

    public void setFlights(List<FlightInfo> flights) {
        // Both lists are refilled from the new data, so any active filter is dropped and every
        // flight shows until the next query.
        allFlights.clear();
        allFlights.addAll(flights);
        this.visibleFlights.clear();
        this.visibleFlights.addAll(flights);
        notifyDataSetChanged();
    }

    @Override
    public FlightViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(LayoutIds.flight_row, parent, false);
        return new FlightViewHolder(view);
    }

    public class FlightViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

        private TextView cityCodeText;
        private TextView idText;
        private TextView pcbText;
        private TextView registrationText;
        private TextView departureText;
        private TextView boardingButton;
        private ImageView airlineLogo;
        /**
         * Set on each bind, so the buttons report the flight currently in this row.
         */
        public FlightInfo flight;
        private Button authenticateButton;

        public FlightViewHolder(View itemView) {
            super(itemView);
            cityCodeText = itemView.findViewById(ViewIds.txtCityCode);
            idText = itemView.findViewById(ViewIds.txtId);
            pcbText = itemView.findViewById(ViewIds.txtPCB);
            registrationText = itemView.findViewById(ViewIds.txtRegistration);
            departureText = itemView.findViewById(ViewIds.txtDeparture);
            airlineLogo = itemView.findViewById(ViewIds.airline_logo);
            authenticateButton = itemView.findViewById(ViewIds.btn_authenticate);
            boardingButton = itemView.findViewById(ViewIds.btn_boarding);
            boardingButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener the click is ignored; the activity sets one when its first
                    // non-empty list arrives.
                    if (clickListener != null)
                        clickListener.onFlightPicked(flight, 0);
                }
            });
            authenticateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null)
                        clickListener.onFlightPicked(flight, 1);
                }
            });
        }

    }

    @Override
    public Filter getFilter() {
        // One filter is created on first use and reused after that.
        if (flightFilter == null)
            flightFilter = new FlightFilter();
        return flightFilter;
    }

    private class FlightFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            if (constraint != null && constraint.length() != 0) {
                List<FlightInfo> filterList = new ArrayList<>();
                for (int i = 0; i < allFlights.size(); i++) {
                    FlightInfo fi = allFlights.get(i);
                    // Matching is a case-sensitive substring test on the flight number only: "12"
                    // matches "123" and "512" but not "21".
                    if (fi.getFlightNumber().contains(constraint))
                        filterList.add(fi);
                }
                results.values = filterList;
                results.count = filterList.size();
            } else {
                // An empty or null query returns the full list itself, not a copy; publishResults
                // then copies it into visibleFlights.
                results.values = allFlights;
                results.count = allFlights.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Zero matches clear the rows; otherwise the result replaces visibleFlights on the
            // main thread.
            if (results.count == 0)
                visibleFlights.clear();
            else {
                visibleFlights.clear();
                visibleFlights.addAll((ArrayList<FlightInfo>) results.values);
            }
            notifyDataSetChanged();
        }
    }

}
