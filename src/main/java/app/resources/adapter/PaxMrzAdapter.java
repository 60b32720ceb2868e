/*
 * Abstract RecyclerView adapter base that declares a public bindPax hook taking one Pax.
 */
package app.resources.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.dranotor.boardingpax.model.Pax;

public abstract class PaxMrzAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public void bindPax(Pax pax) {
        throw null;
    }
}
