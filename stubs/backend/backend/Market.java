/*
 * Part of the backend stand-in (see BackendStandIn): the market paths, answered from the state
 * seeded by data.json.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Market {
    private Market() {
    }

    /** The paths of the REST stacks share one root; the Retrofit/Volley prefixes are optional. */
    private static final String PREFIX = "(?:/api/market/app|/v1/app)?";

    static void register(BackendStandIn backend) {
        JsonObject state = backend.state;

        // Market settings: the settings of the asked operation, or of the only one; with several
        // operations and none asked, only the operations (the app then asks for a country).
        backend.route("POST", PREFIX + "/public/marketPlaceAppData", (request, path) -> {
            JsonArray operations = state.getAsJsonArray("operations");
            String asked = string(request.body, "operationUid");
            if (asked.isEmpty() && operations.size() == 1) {
                asked = operations.get(0).getAsJsonObject().get("operationUid").getAsString();
            }
            JsonObject data = new JsonObject();
            JsonObject settings = state.getAsJsonObject("settings");
            if (settings.has(asked)) {
                JsonObject chosen = settings.getAsJsonObject(asked).deepCopy();
                JsonObject config = new JsonObject();
                for (JsonElement section : state.getAsJsonArray("configSections")) {
                    config.add(section.getAsString(), new JsonObject());
                }
                chosen.add("marketPlaceAppAttributes", config);
                data.add("marketAppSettings", chosen);
            }
            data.add("operations", operations);
            return envelope(data);
        });

        // Home page of stores for a location: the stores of the asked operation (all when none is
        // asked), nearest first.
        BackendStandIn.Handler services = (request, path) -> {
            String operation = string(request.body, "operationUid");
            JsonObject coordinates = object(object(request.body, "locality"), "coordinates");
            double lat = coordinates.has("lat") ? coordinates.get("lat").getAsDouble() : 0;
            double lon = coordinates.has("lon") ? coordinates.get("lon").getAsDouble() : 0;
            java.util.List<JsonObject> stores = new java.util.ArrayList<>();
            for (JsonElement e : state.getAsJsonArray("stores")) {
                JsonObject store = e.getAsJsonObject();
                if (operation.isEmpty() || operation.equals(string(store, "operationUid"))) {
                    stores.add(store);
                }
            }
            stores.sort(java.util.Comparator.comparingDouble(s -> Math.hypot(
                    s.get("lat").getAsDouble() - lat, s.get("lon").getAsDouble() - lon)));
            JsonObject bean = new JsonObject();
            JsonArray list = new JsonArray();
            stores.forEach(list::add);
            bean.add("stores", list);
            for (String empty : new String[]{"items", "banners", "nearByStores", "defaultLocations",
                    "feedbackText", "alerts", "homeSections", "searchSections", "pages"}) {
                bean.add(empty, new JsonArray());
            }
            for (String empty : new String[]{"collectionGroups", "productRecommendations", "turfs"}) {
                bean.add(empty, new JsonObject());
            }
            return bean;
        };
        backend.route("POST", "/api/market/app/public", services);
        backend.route("POST", "/api/market/app/services", services);
    }

    static JsonObject envelope(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("message", "Valid");
        answer.add("data", data);
        return answer;
    }

    static String string(JsonElement json, String key) {
        if (json == null || !json.isJsonObject()) return "";
        JsonElement value = json.getAsJsonObject().get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static JsonObject object(JsonElement json, String key) {
        if (json == null || !json.isJsonObject() || !json.getAsJsonObject().has(key)) return new JsonObject();
        JsonElement value = json.getAsJsonObject().get(key);
        return value.isJsonObject() ? value.getAsJsonObject() : new JsonObject();
    }
}
