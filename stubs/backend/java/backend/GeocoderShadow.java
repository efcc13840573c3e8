/*
 * Stands for the device's geocoding service (android.location.Geocoder), which a Robolectric host
 * does not have: a town name, optionally followed by its zip code, resolves to the position the
 * data set (backend-data.json, "cities") gives that town. Register it with
 * @Config(shadows = GeocoderShadow.class).
 */
package backend;

import android.location.Address;
import android.location.Geocoder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Geocoder.class)
public class GeocoderShadow {

    @Implementation
    protected static boolean isPresent() {
        // Fixed true here, unlike Android's Geocoder, where it reports whether a geocoding backend
        // exists.
        return true;
    }

    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) {
        List<Address> found = new ArrayList<>();
        // A null locationName throws NullPointerException here, unlike Android's Geocoder, which
        // throws IllegalArgumentException.
        String query = locationName.trim().toLowerCase(Locale.ROOT);
        for (JsonElement element : cities()) {
            JsonObject city = element.getAsJsonObject();
            String name = city.get("city").getAsString().toLowerCase(Locale.ROOT);
            String zip = city.get("zipCode").getAsString();
            if (query.equals(name + " " + zip) || query.equals(name)) {
                Address address = new Address(Locale.FRANCE);
                address.setLocality(city.get("city").getAsString());
                address.setPostalCode(zip);
                address.setLatitude(city.get("latitude").getAsDouble());
                address.setLongitude(city.get("longitude").getAsDouble());
                found.add(address);
                if (found.size() >= maxResults) break;
            }
        }
        return found;
    }

    private static Iterable<JsonElement> cities() {
        try (InputStreamReader reader = new InputStreamReader(
                GeocoderShadow.class.getClassLoader().getResourceAsStream("backend-data.json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("cities");
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
