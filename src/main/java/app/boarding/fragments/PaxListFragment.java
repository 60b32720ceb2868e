/*
 * A list screen whose rows are built from all offline barcodes in the local BarcodeDatabase.
 * onCreate reads the list type and optional total from the arguments. onCreateView then sets up
 * the toolbar, creates the adapter and calls refreshAdapter, which builds the rows through
 * loadItems and hands them to the adapter. Type 100 lists each barcode's security code and
 * passenger name. Type 300 lists the sequence numbers from 1 to total that no barcode carries,
 * followed by three placeholder rows. Any other type lists only those unused numbers.
 */
package app.boarding.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranotor.boardingpax.customViews.CustomRecyclerView;
import com.dranotor.boardingpax.database.BarcodeDatabase;
import com.dranotor.boardingpax.database.OfflineBarcode;
import com.dranotor.boardingpax.model.TextPair;

import app.res.ids.LayoutIds;
import app.res.ids.ResourceIds;
import app.res.ids.ViewIds;
import app.resources.adapter.ItemListAdapter;
import app.support.AppUtils;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class PaxListFragment extends Fragment {
    private int listType = 0;
    /**
     * Upper bound of the sequence 1..total scanned by the missing and remaining lists. It is 0
     * when the fragment was made by newInstance, and then those lists get no numbered rows.
     */
    private int total;
    private ItemListAdapter adapter;
    private View rootView;
    private CustomRecyclerView recyclerView;

    public PaxListFragment() {
    }

    public static PaxListFragment newInstance(int itemListType) {
        PaxListFragment fragment = new PaxListFragment();
        Bundle args = new Bundle();
        args.putInt("Type Of List", itemListType);
        fragment.setArguments(args);
        return fragment;
    }

    public static PaxListFragment newInstanceWithTotal(int itemListType, int total) {
        PaxListFragment fragment = new PaxListFragment();
        Bundle args = new Bundle();
        args.putInt("Type Of List", itemListType);
        args.putInt("Total", total);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns three rows labelled past num, so num 5 gives "6 ?", "7 ?" and "8 ?"; only the first
     * text of each pair is set.
     */
    private List<TextPair> createPlaceholders(int num) {
        List<TextPair> items = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            TextPair item = new TextPair();
            item.withFirst(num + i + " ?");
            items.add(item);
        }
        return items;
    }

    /**
     * Appends a row to the given list for each number from 1 to total that no barcode's security
     * code equals, then returns that same list. For example, total 4 with codes "1" and "3" adds
     * "2" and "4". Each code is parsed as an int, so a non-numeric code throws
     * NumberFormatException out of loadItems.
     */
    private List<TextPair> addMissingSequenceItems(List<TextPair> items, List<OfflineBarcode> barcodes) {
        for (int i = 1; i <= total; i++) {
            boolean found = false;

            for (OfflineBarcode barcode : barcodes) {
                int temp = Integer.parseInt(barcode.getSecurityCode());
                if (temp == i) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                TextPair item = new TextPair();
                item.withFirst("" + i);
                items.add(item);
            }
        }
        return items;

    }

    private void refreshAdapter() {
        List<TextPair> items = loadItems(listType);
        adapter.setItems(items);
    }

    /**
     * Runs the same scan as addMissingSequenceItems, then adds three placeholders numbered past
     * total. For example, total 4 with code "2" gives 1, 3, 4, "5 ?", "6 ?", "7 ?".
     */
    private List<TextPair> addRemainingSequenceItems(List<TextPair> items, List<OfflineBarcode> barcodes) {
        for (int i = 1; i <= total; i++) {
            boolean found = false;
            for (OfflineBarcode barcode : barcodes) {
                int temp = Integer.parseInt(barcode.getSecurityCode());
                if (temp == i) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                TextPair item = new TextPair();
                item.withFirst("" + i);
                items.add(item);
            }
        }
        items.addAll(createPlaceholders(total));
        return items;
    }

    /**
     * Only types 100 and 200 set a title here. The toolbar's top margin is set to the status bar
     * height, and the back image pops the activity's back stack.
     */
    private void configureToolbar(int listType) {
        switch (listType) {
            case 100:
                TextView t = rootView.findViewById(ViewIds.toolbar_title);
                t.setText(getActivity().getResources().getString(ResourceIds.boarded_paxes));
                break;
            case 200:
                TextView txtTitle = rootView.findViewById(ViewIds.toolbar_title);
                txtTitle.setText(getActivity().getResources().getString(ResourceIds.remaining_seq));
                break;
        }
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) rootView.findViewById(ViewIds.toolbar).getLayoutParams();
        p.setMargins(0, AppUtils.getStatusBarHeight(getActivity()), 0, 0);
        rootView.findViewById(ViewIds.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
    }

    private List<TextPair> loadItems(int type) {
        List<TextPair> items = new ArrayList<>();
        // Reads every offline barcode on each call, so a refresh shows the database as it is at
        // that moment.
        List<OfflineBarcode> barcodes = BarcodeDatabase.getInstance(getContext()).getBarcodeDao().getAllOffline();
        if (type == 100) {
            for (OfflineBarcode barcode : barcodes) {
                TextPair item = new TextPair();
                item.withSecond(barcode.getPassengerName());
                item.withFirst(barcode.getSecurityCode());
                items.add(item);
            }

        } else if (type == 300) {
            // The returned list is not needed here, because the method adds to items in place.
            addRemainingSequenceItems(items, barcodes);

        } else {
            items = addMissingSequenceItems(items, barcodes);
        }

        return items;

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

            listType = getArguments().getInt("Type Of List");
            total = getArguments().getInt("Total");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.fragment_item_list, container, false);
        recyclerView = rootView.findViewById(ViewIds.list);
        configureToolbar(listType);
        adapter = new ItemListAdapter(getActivity(), listType);
        recyclerView.setAdapter(adapter);
        // Must follow the adapter's creation, because refreshAdapter passes the loaded rows to
        // that adapter field.
        refreshAdapter();

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


}
