/*
 * Shows a list of Pax entries in a RecyclerView and picks one of two row layouts from the mode and
 * variant fixed at construction. replaceItems copies a caller's list into the adapter's own list
 * and refreshes every row. getItemViewType, onCreateViewHolder and onBindViewHolder share the
 * ITEM_PAX and ITEM_MRZ constants, so the holder created for a type is the one cast when binding.
 * The type depends only on the two final fields, so every row in one adapter uses the same layout.
 */
package app.resources.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranotor.boardingpax.model.Pax;

import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;

import java.util.ArrayList;
import java.util.List;

public class BoardedPaxAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These codes are returned by getItemViewType and matched in both onCreateViewHolder and
     * onBindViewHolder; changing one side without the others would cast a holder to the wrong
     * class.
     */
    private static final int ITEM_PAX = 1;
    private static final int ITEM_MRZ = 2;
    private Context context;
    private final int paxMode;
    private final int paxVariant;
    /**
     * The adapter owns this list: replaceItems copies into it, so later changes to the caller's
     * list stay hidden until replaceItems runs again.
     */
    private List<Pax> paxList;

    public BoardedPaxAdapter(Context context, int mode, int variant) {
        this.context = context;
        this.paxMode = mode;
        this.paxVariant = variant;
        paxList = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return paxList.size();
    }

    /**
     * The list is emptied before adding, so nothing from an earlier call survives, while
     * duplicates within one call are kept; a null argument throws from addAll after the list is
     * already cleared.
     */
    public void replaceItems(List<Pax> list) {
        paxList.clear();
        paxList.addAll(list);
        // This is a full refresh: every visible row is rebound, because no finer-grained change
        // notification is sent.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Position is never read, so the result is the same for every row; for example, mode 3
        // with variant 2 gives ITEM_PAX everywhere.
        int viewType;
        // Mode 3 with variant 1, and mode -1, show name-only rows
        if ((paxMode == 3 && paxVariant == 1) || paxMode == -1) {
            viewType = ITEM_MRZ;
        } else {
            viewType = ITEM_PAX;
        }
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        RecyclerView.ViewHolder holder;
        // Any type other than ITEM_MRZ falls back to the full row with its seat and code fields.
        if (viewType == ITEM_MRZ) {
            v = LayoutInflater.from(context).inflate(LayoutIds.boardec_pax_mrz_row, parent, false);
            holder = new MrzViewHolder(v);
        } else {
            v = LayoutInflater.from(context).inflate(LayoutIds.boardec_pax_row, parent, false);
            holder = new PaxViewHolder(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder genericHolder, int position) {

        Pax pax = paxList.get(position);

        if (genericHolder.getItemViewType() == ITEM_PAX) {
            PaxViewHolder paxHolder = (PaxViewHolder) genericHolder;
            paxHolder.nameView.setText(pax.getName());

            // Setting GONE instead of leaving the old text matters because holders are recycled;
            // otherwise a row without a seat would show the previous passenger's seat.
            if (pax.getSeat() != null) {
                paxHolder.seatView.setVisibility(View.VISIBLE);
                paxHolder.seatView.setText(pax.getSeat());
            } else {
                paxHolder.seatView.setVisibility(View.GONE);
            }

            // The security code goes into the view named for a sequence number, and it is hidden
            // for the same recycling reason as the seat.
            if (pax.getSecurityCode() != null) {
                paxHolder.seqNumberView.setVisibility(View.VISIBLE);
                paxHolder.seqNumberView.setText(pax.getSecurityCode());
            } else {
                paxHolder.seqNumberView.setVisibility(View.GONE);
            }
        } else if (genericHolder.getItemViewType() == ITEM_MRZ) {
            MrzViewHolder mrzHolder = (MrzViewHolder) genericHolder;
            mrzHolder.nameView.setText(pax.getName());
        }
    }

    public static class PaxViewHolder extends RecyclerView.ViewHolder {
        private TextView seqNumberView;
        private TextView nameView;
        private TextView seatView;


        public PaxViewHolder(View itemView) {
            super(itemView);
            seqNumberView = itemView.findViewById(ViewIds.txtSeqNumber);
            nameView = itemView.findViewById(ViewIds.txtPaxName);
            seatView = itemView.findViewById(ViewIds.txtSeat);
        }
    }

    public static class MrzViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;

        public MrzViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(ViewIds.txtPaxName);
        }
    }
}
