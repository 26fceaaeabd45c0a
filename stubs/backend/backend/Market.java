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
            // A store picked in the store switcher (storeId) is put first: it becomes the active one.
            String storeId = string(request.body, "storeId");
            stores.sort(java.util.Comparator.comparing(s -> !string(s, "id").equals(storeId)));
            JsonObject bean = new JsonObject();
            JsonArray list = new JsonArray();
            stores.forEach(list::add);
            bean.add("stores", list);
            java.util.Set<String> ids = new java.util.HashSet<>();
            JsonArray nearBy = new JsonArray();
            for (JsonObject store : stores) {
                ids.add(string(store, "id"));
                JsonObject near = new JsonObject();
                near.addProperty("id", string(store, "id"));
                near.addProperty("label", string(store, "label"));
                nearBy.add(near);
            }
            bean.add("nearByStores", nearBy);
            // Home sections and pages name stores by id; only the stores answered here are kept, and
            // a store section left empty is dropped. "ALL_STORES" lists every store answered.
            bean.add("homeSections", sections(state.getAsJsonArray("homeSections"), stores, ids));
            JsonArray pages = new JsonArray();
            for (JsonElement e : array(state, "pages")) {
                JsonObject page = e.getAsJsonObject().deepCopy();
                page.add("items", sections(array(page, "items"), stores, ids));
                pages.add(page);
            }
            bean.add("pages", pages);
            bean.add("marketTags", array(state, "marketTags").deepCopy());
            java.util.Set<String> tags = new java.util.LinkedHashSet<>();
            for (JsonObject store : stores) {
                for (JsonElement tag : array(store, "storeTags")) tags.add(tag.getAsString());
            }
            JsonArray storeTags = new JsonArray();
            tags.forEach(storeTags::add);
            bean.add("storeTags", storeTags);
            bean.addProperty("welcomeMessage", string(state, "welcomeMessage"));
            bean.addProperty("welcomeMessageHtml", string(state, "welcomeMessage"));
            bean.addProperty("supportPhoneNumber", "");
            bean.addProperty("link", "");
            for (String empty : new String[]{"items", "banners", "defaultLocations",
                    "feedbackText", "alerts", "searchSections"}) {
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

    /** Copies of [sections] whose store entries name only stores in [ids] (see the services route). */
    static JsonArray sections(JsonArray sections, java.util.List<JsonObject> stores, java.util.Set<String> ids) {
        JsonArray out = new JsonArray();
        if (sections == null) return out;
        for (JsonElement e : sections) {
            JsonObject section = e.getAsJsonObject().deepCopy();
            boolean storeSection = "STORES".equals(string(section, "type"));
            JsonArray items = new JsonArray();
            JsonElement given = section.get("items");
            if (given != null && given.isJsonPrimitive() && "ALL_STORES".equals(given.getAsString())) {
                int order = 0;
                for (JsonObject store : stores) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", string(section, "id") + "-" + string(store, "id"));
                    item.addProperty("itemId", string(store, "id"));
                    item.addProperty("serviceSlug", string(store, "slug"));
                    item.addProperty("sortOrder", ++order);
                    items.add(item);
                }
            } else {
                for (JsonElement i : array(section, "items")) {
                    JsonObject item = i.getAsJsonObject();
                    if (!storeSection || ids.contains(string(item, "itemId"))) items.add(item);
                }
            }
            if (storeSection && items.size() == 0) continue;
            section.add("items", items);
            out.add(section);
        }
        return out;
    }

    static JsonArray array(JsonElement json, String key) {
        if (json == null || !json.isJsonObject()) return new JsonArray();
        JsonElement value = json.getAsJsonObject().get(key);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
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
