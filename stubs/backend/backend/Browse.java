/*
 * Part of the backend stand-in (see BackendStandIn): browsing the market. The product search
 * (the search path of the app's search client, answered a page at a time over the seeded
 * products), banner details, and the stores a user can pick an order up from. Seeded from
 * browse.json, whose products join the seed's products.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

final class Browse {
    private Browse() {
    }

    private static final String PREFIX = "(?:/api/market/app|/v1/app)?";
    /** The products of one search page. */
    static final int PAGE_SIZE = 2;

    static void register(BackendStandIn backend) {
        JsonObject state = backend.state;
        JsonObject loaded = BackendStandIn.seed("browse.json");
        state.add("browse", loaded);
        if (!state.has("products")) state.add("products", new JsonArray());
        state.getAsJsonArray("products").addAll(loaded.getAsJsonArray("products"));

        // Products whose label, category or sku holds the query (any case), in the asked store
        // when one is asked; the asked page (from 0) of PAGE_SIZE of them, and the page count.
        backend.route("POST", PREFIX + "/search", (request, path) -> {
            String query = Market.string(request.body, "query").trim().toLowerCase(Locale.ROOT);
            String storeId = Market.string(request.body, "storeId");
            String asked = Market.string(request.body, "page");
            int page = asked.isEmpty() ? 0 : (int) Double.parseDouble(asked);
            JsonArray found = new JsonArray();
            for (JsonElement e : state.getAsJsonArray("products")) {
                if (!storeId.isEmpty() && !storeId.equals(Market.string(e, "storeId"))) continue;
                String text = (Market.string(e, "label") + "\n" + Market.string(e, "category") + "\n"
                        + Market.string(e, "sku")).toLowerCase(Locale.ROOT);
                if (!query.isEmpty() && text.contains(query)) found.add(e);
            }
            JsonArray items = new JsonArray();
            for (int i = page * PAGE_SIZE; i < Math.min(found.size(), (page + 1) * PAGE_SIZE); i++) {
                items.add(found.get(i));
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("message", "Valid");
            answer.addProperty("curPage", page);
            answer.addProperty("pages", (found.size() + PAGE_SIZE - 1) / PAGE_SIZE);
            answer.addProperty("itemsLimit", PAGE_SIZE);
            answer.addProperty("itemsCount", found.size());
            answer.add("items", items);
            return answer;
        });

        // One banner by id (null, so 404, for an unknown one); a page of this server that its
        // button leads to is seeded by its path and answered with this server's address.
        backend.route("GET", PREFIX + "/bannerDetails/([^/]+)", (request, path) -> {
            for (JsonElement e : loaded.getAsJsonArray("banners")) {
                if (!path.group(1).equals(Market.string(e, "id"))) continue;
                String actionUrl = Market.string(e, "actionUrl");
                if (actionUrl.isEmpty() || actionUrl.contains("://")) return e;
                JsonObject banner = e.getAsJsonObject().deepCopy();
                banner.addProperty("actionUrl", backend.baseUrl() + actionUrl);
                return banner;
            }
            return null;
        });
    }

    /** Whether the market offers pickup (the signed-in user's checkCredibility says so). */
    static boolean pickupEnabled(JsonObject state) {
        return state.getAsJsonObject("browse").get("pickupEnabled").getAsBoolean();
    }

    /** The pickup stores among [stores] (the stores a services answer holds). */
    static JsonArray pickupStores(JsonObject state, java.util.List<JsonObject> stores) {
        JsonArray out = new JsonArray();
        for (JsonElement e : state.getAsJsonObject("browse").getAsJsonArray("pickupStores")) {
            for (JsonObject store : stores) {
                if (Market.string(store, "id").equals(Market.string(e, "id"))) out.add(e);
            }
        }
        return out;
    }

    /** The banners of the store picked in the store switcher (the request's storeId), for the home page. */
    static JsonArray banners(JsonObject state, JsonElement body) {
        JsonArray out = new JsonArray();
        String storeId = Market.string(body, "storeId");
        for (JsonElement e : state.getAsJsonObject("browse").getAsJsonArray("banners")) {
            if (!storeId.isEmpty() && storeId.equals(Market.string(e, "storeId"))) out.add(e.deepCopy());
        }
        return out;
    }

    /** The home alerts of the store picked in the store switcher (the request's storeId), if it has any. */
    static JsonArray alerts(JsonObject state, JsonElement body) {
        JsonObject alerts = state.getAsJsonObject("browse").getAsJsonObject("storeAlerts");
        String storeId = Market.string(body, "storeId");
        return alerts.has(storeId) ? alerts.getAsJsonArray(storeId).deepCopy() : new JsonArray();
    }
}
