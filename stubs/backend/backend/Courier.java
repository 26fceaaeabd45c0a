/*
 * Part of the backend stand-in (see BackendStandIn): pick and drop. A courier store's trip is
 * priced from the two points it is sent (its courierFee: a base fee plus a rate per km of the
 * straight line between them, doubled for a round trip), by getDynamicDeliveryCharge and, for the
 * order, by calculateBasket (Orders). uploadDocument keeps the voice notes and photos it is sent.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Locale;

final class Courier {
    private Courier() {
    }

    private static final String PREFIX = "(?:/api/market/app|/v1/app)?";
    /** The courier's speed (km/h) for the trip's duration. */
    private static final double SPEED = 30;

    static void register(BackendStandIn backend) {
        JsonObject state = backend.state;

        // The trip's price, distance and duration between the two points, for the courier store
        // named by its id.
        backend.route("POST", PREFIX + "/getDynamicDeliveryCharge/?", (request, path) -> {
            JsonObject store = Orders.findStore(state, Market.string(request.body, "serviceUid"));
            if (store == null || !store.has("courierFee")) throw new BackendStandIn.Failure(404, "No courier service");
            JsonObject body = request.body.getAsJsonObject();
            JsonObject trip = trip(store, Orders.number(body, "pickupLat"), Orders.number(body, "pickupLon"),
                    Orders.number(body, "deliveryLat"), Orders.number(body, "deliveryLon"),
                    "true".equals(Market.string(body, "roundTrip")));
            trip.addProperty("message", "Valid");
            return trip;
        });

        // A voice note or photo (base64) is kept; the answer names where it is kept.
        backend.route("POST", PREFIX + "/public/uploadDocument/?", (request, path) -> {
            if (!state.has("documents")) state.add("documents", new JsonArray());
            JsonArray documents = state.getAsJsonArray("documents");
            String type = Market.string(request.body, "documentType");
            JsonObject document = new JsonObject();
            document.addProperty("documentType", type);
            document.addProperty("documentPath", Market.string(request.body, "documentPath"));
            document.addProperty("documentURL", backend.baseUrl() + "documents/" + type + "-" + (documents.size() + 1));
            documents.add(document);
            JsonObject answer = new JsonObject();
            answer.addProperty("message", "Valid");
            answer.addProperty("documentURL", document.get("documentURL").getAsString());
            return answer;
        });
    }

    /** The trip of [store] (its courierFee) from the pickup to the delivery point, there and back when [round]. */
    static JsonObject trip(JsonObject store, double fromLat, double fromLon, double toLat, double toLon, boolean round) {
        JsonObject fee = Market.object(store, "courierFee");
        int legs = round ? 2 : 1;
        double oneWay = Addresses.distanceKm(fromLat, fromLon, toLat, toLon);
        double km = oneWay * legs;
        double price = Math.round((Orders.number(fee, "base") + Orders.number(fee, "perKm") * oneWay) * 100) / 100.0 * legs;
        JsonObject trip = new JsonObject();
        trip.addProperty("deliveryPrice", price);
        trip.addProperty("deliveryCharge", price);
        trip.addProperty("distance", Math.round(km * 10) / 10.0);
        trip.addProperty("distanceLabel", String.format(Locale.US, "%.1f km", km));
        trip.addProperty("durationLabel", Math.max(1, Math.round(km / SPEED * 60)) + " min");
        trip.addProperty("surge", "");
        return trip;
    }
}
