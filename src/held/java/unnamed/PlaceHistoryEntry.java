/*
 * Abstract history entry holding either a Place or a text query, plus a timestamp. Each static
 * factory creates an x4o and sets the place through e or the query through f. It then sets the
 * timestamp to the given time or to System.currentTimeMillis(), and returns the builder for
 * further setters before build.
 */
package unnamed;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import com.google.android.libraries.places.api.model.Place;

public abstract class PlaceHistoryEntry implements sqn {

    public static abstract class Builder {
        @RecentlyNonNull
        public PlaceHistoryEntry build() {
            // build leaves construction to buildEntry. When a place is present, it passes whether
            // that place has a non-null id to n1c.e along with the message. Text-only entries,
            // whose getPlace may return null, skip that check.
            PlaceHistoryEntry buildEntry = buildEntry();
            Place place = buildEntry.getPlace();
            if (place != null) {
                n1c.e(place.getId() != null, "Place must have a valid place id.");
            }
            return buildEntry;
        }

        public abstract PlaceHistoryEntry buildEntry();

        @RecentlyNonNull
        public abstract Builder setAttributions(kn1 attributions);

        @RecentlyNonNull
        public abstract Builder setTimestampMillis(long timestampMillis);
    }

    @RecentlyNonNull
    public static Builder ofPlace(@RecentlyNonNull Place place) {
        x4o builder = new x4o();
        builder.e(place);
        // ofPlace and ofText read the clock when they are called, not when build runs.
        builder.setTimestampMillis(System.currentTimeMillis());
        return builder;
    }

    @RecentlyNonNull
    public static Builder createWithTime(@RecentlyNonNull Place place, long time) {
        x4o builder = new x4o();
        builder.e(place);
        builder.setTimestampMillis(time);
        return builder;
    }

    @RecentlyNonNull
    public static Builder ofText(@RecentlyNonNull String query) {
        x4o builder = new x4o();
        builder.f(query);
        builder.setTimestampMillis(System.currentTimeMillis());
        return builder;
    }

    @RecentlyNonNull
    public static Builder createTextWithTime(@RecentlyNonNull String query, long time) {
        x4o builder = new x4o();
        builder.f(query);
        builder.setTimestampMillis(time);
        return builder;
    }

    @Override
    @RecentlyNullable
    public abstract kn1 a();

    public abstract long getTimestampMillis();

    @RecentlyNullable
    public abstract Place getPlace();

    @RecentlyNullable
    public abstract String getQuery();
}
