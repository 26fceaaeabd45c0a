/*
 * Part of the backend stand-in (see BackendStandIn): the address paths. Saved addresses are kept
 * per user (the Authorization header, or "guest" without one) in the shared state; reverse
 * geocoding (the backend's places/fetch/location and the maps geocode/json path that the app's
 * geocoding Retrofit sends to the same host) and the Places stand-in's autocomplete and details
 * answer from the known places in addresses.json.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class Addresses {
    private Addresses() {
    }

    private static final String PREFIX = "(?:/api/market/app|/v1/app)?";
    /** A point farther than this from every known place has no address. */
    private static final double MAX_DISTANCE_KM = 3.0;
    /** The address fields that a saved address keeps. */
    private static final String[] FIELDS = {"addressType", "otherTypeAddress", "building", "unit",
            "street", "locality", "city", "postalCode", "country", "notes", "formattedAddress"};

    static void register(BackendStandIn backend) {
        JsonObject state = backend.state;
        JsonObject loaded = BackendStandIn.seed("addresses.json");
        JsonArray places = loaded.getAsJsonArray("places");
        state.add("addressBook", new JsonObject());
        state.add("accountAddresses", loaded.getAsJsonArray("saved"));
        state.addProperty("addressCounter", 0);

        // Create or edit: an address with the code of one of the user's addresses replaces it,
        // any other gets a new code. The answer carries the stored address.
        backend.route("POST", PREFIX + "/saveAddress/?", (request, path) -> {
            JsonObject address = Market.object(request.body, "address");
            double lat = number(address, "lat");
            double lon = number(address, "lon");
            if (lat == 0 && lon == 0) return invalid("The address has no position.");
            if (Market.string(address, "locality").isBlank()) return invalid("The area is required.");
            JsonArray book = book(state, request.authorization);
            String code = Market.string(address, "dravirelCode");
            JsonObject stored = find(book, code);
            if (stored == null) {
                int next = state.get("addressCounter").getAsInt() + 1;
                state.addProperty("addressCounter", next);
                code = "addr-" + next;
                stored = new JsonObject();
                book.add(stored);
            }
            stored.addProperty("code", code);
            stored.addProperty("lat", lat);
            stored.addProperty("lon", lon);
            for (String field : FIELDS) {
                JsonElement value = address.get(field);
                if (value == null || value.isJsonNull()) stored.remove(field);
                else stored.add(field, value.deepCopy());
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("message", "Valid");
            answer.add("address", toAddress(stored));
            return answer;
        });

        backend.route("POST", PREFIX + "/deleteAddress/?", (request, path) -> {
            JsonArray book = book(state, request.authorization);
            JsonObject stored = find(book, Market.string(request.body, "addressCode"));
            if (stored == null) return invalid("The address does not exist.");
            book.remove(stored);
            JsonObject answer = new JsonObject();
            answer.addProperty("message", "Valid");
            return answer;
        });

        // latlng comes as two parameters (latitude, then longitude) or as one "lat,lng".
        backend.route("GET", PREFIX + "/places/fetch/location/?", (request, path) -> {
            List<String> latlng = query(request.rawQuery, "latlng");
            double[] point = point(latlng);
            JsonArray data = new JsonArray();
            JsonObject place = point == null ? null : nearest(places, point[0], point[1]);
            if (place != null) {
                boolean shortFormat = "SHORT".equalsIgnoreCase(first(query(request.rawQuery, "addressFormat")));
                JsonObject found = new JsonObject();
                found.addProperty("latitude", point[0]);
                found.addProperty("longitude", point[1]);
                found.addProperty("formattedAddress", formatted(place, shortFormat));
                found.addProperty("building", Market.string(place, "building"));
                found.addProperty("street", Market.string(place, "street"));
                found.addProperty("locality", Market.string(place, "locality"));
                found.addProperty("city", Market.string(place, "city"));
                found.addProperty("postalCode", Market.string(place, "postalCode"));
                found.addProperty("country", Market.string(place, "country"));
                data.add(found);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("message", "Valid");
            answer.add("data", data);
            return answer;
        });

        // The Google geocoding answer shape: address components with their types.
        backend.route("GET", "/maps/api/geocode/json/?", (request, path) -> {
            // A latlng that is missing or does not parse gives null here and so an answer with
            // status ZERO_RESULTS, unlike Google, which answers INVALID_REQUEST when latlng is
            // missing or malformed.
            double[] point = point(query(request.rawQuery, "latlng"));
            // This stub answers with at most one result: the nearest place within 3 km of the
            // point. Google's reverse geocoding usually returns several results for one point,
            // running from a street address out to the country.
            JsonObject place = point == null ? null : nearest(places, point[0], point[1]);
            JsonArray results = new JsonArray();
            if (place != null) {
                JsonObject result = new JsonObject();
                JsonArray components = new JsonArray();
                components.add(component(Market.string(place, "building"), "premise"));
                components.add(component(Market.string(place, "street"), "route", "street_address"));
                components.add(component(Market.string(place, "locality"), "sublocality", "political"));
                components.add(component(Market.string(place, "city"), "locality", "political"));
                components.add(component(Market.string(place, "area"), "administrative_area_level_1", "political"));
                JsonObject country = component(Market.string(place, "country"), "country", "political");
                country.addProperty("short_name", Market.string(place, "countryIso"));
                components.add(country);
                components.add(component(Market.string(place, "postalCode"), "postal_code"));
                result.add("address_components", components);
                result.addProperty("formatted_address", formatted(place, false));
                JsonObject location = new JsonObject();
                // The result's location here is the asked point itself and location_type is always
                // ROOFTOP. Google instead gives the found address's own coordinates, with a
                // location_type that depends on how exact the match is.
                location.addProperty("lat", point[0]);
                location.addProperty("lng", point[1]);
                JsonObject geometry = new JsonObject();
                geometry.add("location", location);
                geometry.addProperty("location_type", "ROOFTOP");
                result.add("geometry", geometry);
                result.addProperty("place_id", Market.string(place, "placeId"));
                JsonArray types = new JsonArray();
                types.add("street_address");
                // The types here are always just street_address, unlike Google, whose results
                // carry the types of what each one matched, such as route, locality or country.
                result.add("types", types);
                results.add(result);
            }
            JsonObject answer = new JsonObject();
            answer.add("results", results);
            answer.addProperty("status", results.size() == 0 ? "ZERO_RESULTS" : "OK");
            return answer;
        });

        // Places autocomplete (asked by the Places SDK stand-in): the known places whose building,
        // street or area holds the input, within the bounds ("lat,lng|lat,lng") when given, else
        // in the given countries.
        backend.route("GET", PREFIX + "/places/autocomplete/?", (request, path) -> {
            String input = first(query(request.rawQuery, "input")).trim().toLowerCase(Locale.ROOT);
            String[] corners = first(query(request.rawQuery, "bounds")).split("\\|");
            double[] southwest = corners.length == 2 ? point(List.of(corners[0])) : null;
            double[] northeast = corners.length == 2 ? point(List.of(corners[1])) : null;
            List<String> countries = query(request.rawQuery, "country");
            JsonArray predictions = new JsonArray();
            for (JsonElement e : places) {
                JsonObject place = e.getAsJsonObject();
                double lat = place.get("lat").getAsDouble();
                double lon = place.get("lon").getAsDouble();
                if (southwest != null && northeast != null) {
                    if (lat < southwest[0] || lat > northeast[0] || lon < southwest[1] || lon > northeast[1]) continue;
                } else if (!countries.isEmpty() && !countries.contains(Market.string(place, "countryIso"))) {
                    continue;
                }
                boolean matches = false;
                for (String key : new String[]{"building", "street", "locality"}) {
                    matches |= !input.isEmpty() && Market.string(place, key).toLowerCase(Locale.ROOT).contains(input);
                }
                if (!matches) continue;
                JsonObject prediction = new JsonObject();
                prediction.addProperty("placeId", Market.string(place, "placeId"));
                prediction.addProperty("primaryText", Market.string(place, "building"));
                prediction.addProperty("secondaryText", formatted(place, true) + ", " + Market.string(place, "city"));
                predictions.add(prediction);
            }
            JsonObject answer = new JsonObject();
            answer.add("predictions", predictions);
            return answer;
        });

        // Place details (asked by the Places SDK stand-in): one known place and its position.
        backend.route("GET", PREFIX + "/places/details/?", (request, path) -> {
            String placeId = first(query(request.rawQuery, "placeId"));
            JsonObject answer = new JsonObject();
            for (JsonElement e : places) {
                JsonObject place = e.getAsJsonObject();
                if (!placeId.equals(Market.string(place, "placeId"))) continue;
                JsonObject found = new JsonObject();
                found.addProperty("id", placeId);
                found.addProperty("displayName", Market.string(place, "building"));
                found.addProperty("formattedAddress", formatted(place, false));
                found.addProperty("lat", place.get("lat").getAsDouble());
                found.addProperty("lon", place.get("lon").getAsDouble());
                answer.add("place", found);
            }
            return answer;
        });
    }

    /**
     * The saved addresses of the user with this Authorization header, in the form the app keeps
     * them (code, lat, lon and the address fields), for the paths that hand them to the app.
     */
    static JsonArray savedAddresses(BackendStandIn backend, String authorization) {
        synchronized (backend.state) {
            return book(backend.state, authorization).deepCopy();
        }
    }

    private static JsonArray book(JsonObject state, String authorization) {
        String user = authorization == null || authorization.isBlank() ? "guest" : authorization;
        JsonObject books = state.getAsJsonObject("addressBook");
        // A signed-in user's book starts from the account's saved addresses.
        if (!books.has(user)) books.add(user, user.equals("guest") ? new JsonArray()
                : state.getAsJsonArray("accountAddresses").deepCopy());
        return books.getAsJsonArray(user);
    }

    private static JsonObject find(JsonArray book, String code) {
        if (code == null || code.isEmpty()) return null;
        for (JsonElement e : book) {
            if (code.equals(Market.string(e, "code"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** A stored address in the saveAddress answer's form (its code as dravirelCode). */
    private static JsonObject toAddress(JsonObject stored) {
        JsonObject address = stored.deepCopy();
        address.remove("code");
        address.addProperty("dravirelCode", Market.string(stored, "code"));
        return address;
    }

    private static JsonObject invalid(String description) {
        JsonObject answer = new JsonObject();
        answer.addProperty("message", "Invalid");
        answer.addProperty("description", description);
        return answer;
    }

    private static double number(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? 0 : value.getAsDouble();
    }

    private static JsonObject component(String name, String... types) {
        JsonObject component = new JsonObject();
        component.addProperty("long_name", name);
        component.addProperty("short_name", name);
        JsonArray list = new JsonArray();
        for (String type : types) list.add(type);
        component.add("types", list);
        return component;
    }

    /** Short: street and area; full: building, street, area, city, postal code and country. */
    private static String formatted(JsonObject place, boolean shortFormat) {
        List<String> parts = new ArrayList<>();
        String[] keys = shortFormat ? new String[]{"street", "locality"}
                : new String[]{"building", "street", "locality", "city", "postalCode", "country"};
        for (String key : keys) {
            String part = Market.string(place, key);
            if (!part.isBlank()) parts.add(part);
        }
        return String.join(", ", parts);
    }

    private static JsonObject nearest(JsonArray places, double lat, double lon) {
        JsonObject best = null;
        double bestKm = MAX_DISTANCE_KM;
        for (JsonElement e : places) {
            JsonObject place = e.getAsJsonObject();
            double km = distanceKm(lat, lon, place.get("lat").getAsDouble(), place.get("lon").getAsDouble());
            if (km <= bestKm) {
                best = place;
                bestKm = km;
            }
        }
        return best;
    }

    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Latitude and longitude from ["lat", "lng"] or ["lat,lng"]; null when they do not parse. */
    private static double[] point(List<String> values) {
        List<String> numbers = new ArrayList<>();
        for (String value : values) {
            for (String part : value.split(",")) {
                if (!part.isBlank()) numbers.add(part.trim());
            }
        }
        if (numbers.size() < 2) return null;
        try {
            return new double[]{Double.parseDouble(numbers.get(0)), Double.parseDouble(numbers.get(1))};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static List<String> query(String query, String name) {
        List<String> values = new ArrayList<>();
        if (query == null) return values;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            if (key.equals(name)) {
                values.add(eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    private static String first(List<String> values) {
        return values.isEmpty() ? "" : values.get(0);
    }
}
