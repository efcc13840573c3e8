package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.libraries.places.api.model.AutocompletePrediction;

import java.util.List;

/** An adapter which backs a {@link RecyclerView} with autocomplete predictions. */
public final class PredictionAdapter extends ListAdapter {

    public final ResultSource source;
    public int itemCount = 0;
    /** Whether the last populate call added items when previously there were none. */
    public boolean justPopulated = true;

    public PredictionAdapter(ResultSource source) {
        super(new ListDiffer(null));
        this.source = source;
    }

    /** 
     * Update the adapter to contain the new list of predictions.
     */
    @Override
    public final void submitList(List newItems) {
        try {
            // True only on a change from an empty list to a non-empty one. This must run before
            // itemCount is updated, because it reads the previous list's size.
            justPopulated = itemCount == 0 && newItems != null && !newItems.isEmpty();
            // A null list counts as empty, so a later non-empty list sets justPopulated again.
            itemCount = newItems != null ? newItems.size() : 0;
            super.submitList(newItems);
    
        } catch (Error | RuntimeException e) {
            // The failure is reported and then rethrown, so callers still see it.
            ErrorReporter.report(e);
            throw e;
        }
    }

    /**
     * Create a concrete prediction view holder from the prediction view. 
     */
    @Override
    public final PredictionViewHolder onCreateViewHolder(
           ViewGroup parent, int viewType) {
        try {
            Context context = parent.getContext();
            LayoutInflater inflater =
                LayoutInflater.from(context);
            View predictionView  = inflater.inflate(
                    PlacesLayouts.places_autocomplete_prediction, parent, false);
            return new PredictionViewHolder(source, predictionView);
        } catch (Error | RuntimeException e) {
            ErrorReporter.report(e);
            throw e;
        }
    }

    /**
     * Bind the prediction at position to the view holder.
     */
    public final void bindPrediction(PredictionViewHolder holder, int position) {
        try {
            AutocompletePrediction prediction = (AutocompletePrediction) getItem(position);
            // Every row bound before the next submitList gets the same justPopulated value.
            holder.bind(prediction, justPopulated);
    
        } catch (Error | RuntimeException e) {
            ErrorReporter.report(e);
            throw e;
        }
    }
    
    @Override
    public final void onBindViewHolder(
            RecyclerView.ViewHolder holder, int position) {
        // The cast assumes every holder came from onCreateViewHolder; any other type throws
        // ClassCastException.
        bindPrediction((PredictionViewHolder) holder, position);
    }
}
