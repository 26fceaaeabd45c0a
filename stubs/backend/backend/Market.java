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
                // The sections the settings seed (in data.json) keep their values; the rest are empty.
                JsonObject seeded = object(chosen, "marketPlaceAppAttributes");
                JsonObject config = new JsonObject();
                for (JsonElement section : state.getAsJsonArray("configSections")) {
                    String name = section.getAsString();
                    config.add(name, seeded.has(name) ? seeded.get(name).deepCopy() : new JsonObject());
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
            // The wallet and the saved cards belong to the signed-in user (the services path),
            // not to a guest (the public path).
            if (request.path.contains("/services")) {
                bean.addProperty("walletAmount", Account.walletAmount(state));
                bean.add("creditCards", Account.creditCards(state));
                // Verified as checkCredibility's isPhoneVerified: the user has a phone number.
                JsonObject verifiedUser = new JsonObject();
                verifiedUser.addProperty("verified", !string(state.getAsJsonObject("account").getAsJsonObject("user"), "phoneNumber").isEmpty());
                bean.add("verifiedUser", verifiedUser);
            }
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
            bean.add("pickupStores", Browse.pickupStores(state, stores));
            bean.add("predefinedNotes", array(state, "predefinedNotes").deepCopy());
            bean.add("popularSearches", array(state, "popularSearches").deepCopy());
            Products.addLists(state, request, bean);
            bean.addProperty("welcomeMessage", string(state, "welcomeMessage"));
            bean.addProperty("welcomeMessageHtml", string(state, "welcomeMessage"));
            bean.addProperty("supportPhoneNumber", "");
            bean.addProperty("link", "");
            bean.add("alerts", Browse.alerts(state, request.body));
            // The products of the stores answered (a link or a push names a product by its id).
            JsonArray products = new JsonArray();
            for (JsonElement e : array(state, "products")) {
                if (ids.contains(string(e, "storeId"))) products.add(e);
            }
            bean.add("items", products);
            bean.add("banners", Browse.banners(state, request.body));
            for (String empty : new String[]{"defaultLocations",
                    "feedbackText", "searchSections"}) {
                bean.add(empty, new JsonArray());
            }
            for (String empty : new String[]{"collectionGroups", "productRecommendations", "turfs"}) {
                bean.add(empty, new JsonObject());
            }
            return bean;
        };
        backend.route("POST", "/api/market/app/public", services);
        backend.route("POST", "/api/market/app/services", services);

        // One store's page: the store (asked by storeId) and its products (the seed's "products"
        // of that store), on the same shape as the home page.
        backend.route("POST", PREFIX + "/services/store/?", (request, path) -> {
            String storeId = string(request.body, "storeId");
            JsonObject bean = services.handle(request, path).getAsJsonObject();
            JsonArray store = new JsonArray();
            for (JsonElement e : bean.getAsJsonArray("stores")) {
                if (storeId.equals(string(e, "id"))) store.add(e);
            }
            if (store.size() == 0) throw new BackendStandIn.Failure(404, "Store not found");
            bean.add("stores", store);
            JsonArray items = new JsonArray();
            for (JsonElement e : array(state, "products")) {
                if (storeId.equals(string(e, "storeId"))) items.add(e);
            }
            bean.add("items", items);
            return bean;
        });

        // Before an order: the lines whose products the stores still sell, with the customisations
        // asked (the products here have no customisation that could have changed).
        backend.route("POST", PREFIX + "/products/customizations/validate/?", (request, path) -> {
            JsonArray answer = new JsonArray();
            JsonArray lines = request.body != null && request.body.isJsonArray() ? request.body.getAsJsonArray() : new JsonArray();
            for (JsonElement e : lines) {
                JsonObject product = product(state, string(e, "uidProduct"));
                if (product == null) continue;
                JsonObject item = new JsonObject();
                item.addProperty("id", string(product, "id"));
                item.add("customizationItems", array(e, "customizationItems"));
                item.addProperty("category", string(product, "category"));
                answer.add(item);
            }
            return answer;
        });

        // A product the user misses in the stores, kept with who asked for it.
        backend.route("POST", PREFIX + "/suggestProduct/?", (request, path) -> {
            if (!state.has("suggestions")) state.add("suggestions", new JsonArray());
            JsonObject suggestion = new JsonObject();
            suggestion.addProperty("user", token(request));
            suggestion.addProperty("feedback", string(request.body, "feedback"));
            state.getAsJsonArray("suggestions").add(suggestion);
            JsonObject answer = new JsonObject();
            answer.addProperty("message", "Valid");
            return answer;
        });

        registerBaskets(backend);
    }

    // ---- baskets: one per user or guest token (the Authorization header) ----

    /**
     * manageBasket sets a product's quantity (0 removes it); the single-store basket belongs to one
     * store and starts over when a product of another store comes. The multiStore paths keep one
     * sub-basket per store. viewBasket answers the basket, with the lines beyond what the stores have
     * as missingItems; adjustBasket settles those; clearBasket empties both forms.
     */
    private static void registerBaskets(BackendStandIn backend) {
        JsonObject state = backend.state;
        backend.route("POST", PREFIX + "/manageBasket/?", (request, path) -> {
            JsonObject basket = basket(state, "baskets", request);
            String storeId = string(request.body, "storeId");
            JsonObject product = product(state, string(request.body, "productId"));
            if (product == null) return null;
            if (storeId.isEmpty()) storeId = string(product, "storeId");
            if (!storeId.equals(string(basket, "storeId"))) {
                basket.add("items", new JsonArray());
                basket.addProperty("storeId", storeId);
            }
            setQuantity(basket.getAsJsonArray("items"), product, quantity(request.body), request.body);
            if (basket.getAsJsonArray("items").size() == 0) basket.remove("storeId");
            return envelope(singleView(state, basket));
        });
        backend.route("GET", PREFIX + "/viewBasket/?", (request, path) ->
                envelope(singleView(state, basket(state, "baskets", request))));

        backend.route("POST", PREFIX + "/multiStore/manageBasket/?", (request, path) -> {
            JsonObject basket = basket(state, "multiStoreBaskets", request);
            JsonObject product = product(state, string(request.body, "productId"));
            if (product == null) return null;
            String storeId = string(request.body, "storeId");
            if (storeId.isEmpty()) storeId = string(product, "storeId");
            JsonObject stores = object(basket, "stores");
            basket.add("stores", stores);
            JsonArray items = stores.has(storeId) ? stores.getAsJsonArray(storeId) : new JsonArray();
            setQuantity(items, product, quantity(request.body), request.body);
            if (items.size() == 0) stores.remove(storeId); else stores.add(storeId, items);
            return envelope(multiView(state, basket, token(request)));
        });
        backend.route("GET", PREFIX + "/multiStore/viewBasket/?", (request, path) ->
                envelope(multiView(state, basket(state, "multiStoreBaskets", request), token(request))));

        // After missing items: clearItems drops the lines the stores cannot serve in full; otherwise
        // each is cut to what its store still has. The app reads the answer as a string.
        backend.route("POST", PREFIX + "/adjustBasket/?", (request, path) -> {
            boolean clear = "true".equals(string(request.body, "clearItems"));
            JsonObject single = basket(state, "baskets", request);
            adjust(state, single.getAsJsonArray("items"), clear);
            if (single.getAsJsonArray("items").size() == 0) single.remove("storeId");
            JsonObject stores = object(basket(state, "multiStoreBaskets", request), "stores");
            for (String storeId : new java.util.ArrayList<>(stores.keySet())) {
                adjust(state, stores.getAsJsonArray(storeId), clear);
                if (stores.getAsJsonArray(storeId).size() == 0) stores.remove(storeId);
            }
            return new com.google.gson.JsonPrimitive("Valid");
        });

        backend.route("DELETE", PREFIX + "/clearBasket/?", (request, path) -> {
            object(state, "baskets").remove(token(request));
            object(state, "multiStoreBaskets").remove(token(request));
            JsonObject answer = new JsonObject();
            answer.addProperty("message", "Valid");
            return answer;
        });
    }

    /**
     * The caller's basket lines ({productId, quantity}) for [storeId]: the single-store basket when
     * it belongs to that store, else that store's multiStore sub-basket. [clear] drops them.
     */
    static JsonArray lines(JsonObject state, BackendStandIn.Request request, String storeId, boolean clear) {
        JsonObject single = basket(state, "baskets", request);
        if (storeId.equals(string(single, "storeId"))) {
            JsonArray items = single.getAsJsonArray("items");
            if (clear) {
                single.add("items", new JsonArray());
                single.remove("storeId");
            }
            return items;
        }
        JsonObject stores = object(basket(state, "multiStoreBaskets", request), "stores");
        JsonArray items = stores.has(storeId) ? stores.getAsJsonArray(storeId) : new JsonArray();
        if (clear) stores.remove(storeId);
        return items;
    }

    /** The caller's token: the bearer value, or "guest" when there is none. */
    static String token(BackendStandIn.Request request) {
        return token(request.authorization);
    }

    /** The caller an Authorization value names ("guest" without a token). */
    static String token(String authorization) {
        String auth = authorization == null ? "" : authorization.trim();
        if (auth.startsWith("Bearer")) auth = auth.substring("Bearer".length()).trim();
        return auth.isEmpty() || auth.equals("null") ? "guest" : auth;
    }

    private static JsonObject basket(JsonObject state, String kind, BackendStandIn.Request request) {
        if (!state.has(kind)) state.add(kind, new JsonObject());
        JsonObject all = state.getAsJsonObject(kind);
        String token = token(request);
        if (!all.has(token)) {
            JsonObject basket = new JsonObject();
            basket.add("items", new JsonArray());
            all.add(token, basket);
        }
        return all.getAsJsonObject(token);
    }

    private static int quantity(JsonElement body) {
        String q = string(body, "quantity");
        return q.isEmpty() ? 0 : (int) Double.parseDouble(q);
    }

    /** A product by id from the seed's "products" or from any store's "items". */
    static JsonObject product(JsonObject state, String id) {
        if (id.isEmpty()) return null;
        if (state.has("products")) {
            for (JsonElement e : state.getAsJsonArray("products")) {
                if (id.equals(string(e, "id"))) return e.getAsJsonObject();
            }
        }
        for (JsonElement s : state.getAsJsonArray("stores")) {
            JsonObject store = s.getAsJsonObject();
            if (!store.has("items") || !store.get("items").isJsonArray()) continue;
            for (JsonElement e : store.getAsJsonArray("items")) {
                if (e.isJsonObject() && id.equals(string(e, "id"))) {
                    JsonObject product = e.getAsJsonObject().deepCopy();
                    if (!product.has("storeId")) product.addProperty("storeId", string(store, "id"));
                    return product;
                }
            }
        }
        return null;
    }

    private static JsonObject store(JsonObject state, String id) {
        for (JsonElement s : state.getAsJsonArray("stores")) {
            if (id.equals(string(s, "id"))) return s.getAsJsonObject();
        }
        return new JsonObject();
    }

    /**
     * Sets the line of [product] to [quantity]; 0 or less drops it. A customised product has a line
     * per set of choices (the request's customizationItems/modifierGroups, kept on the line); the
     * request's uuid names the line to change.
     */
    private static void setQuantity(JsonArray items, JsonObject product, int quantity, JsonElement body) {
        String id = string(product, "id");
        String uuid = string(body, "uuid");
        for (int i = 0; i < items.size(); i++) {
            JsonObject line = items.get(i).getAsJsonObject();
            if (uuid.isEmpty() ? id.equals(string(line, "productId")) && sameChoices(line, body) : uuid.equals(string(line, "uuid"))) {
                if (quantity <= 0) items.remove(i);
                else line.addProperty("quantity", quantity);
                return;
            }
        }
        if (quantity <= 0) return;
        JsonObject line = new JsonObject();
        line.addProperty("productId", id);
        line.addProperty("uuid", java.util.UUID.randomUUID().toString());
        line.addProperty("quantity", quantity);
        for (String choices : new String[]{"customizationItems", "modifierGroups"}) {
            if (array(body, choices).size() > 0) line.add(choices, array(body, choices).deepCopy());
        }
        items.add(line);
    }

    /** How many of [product] the store can serve: none when out of stock, else its availableQuantity if it has one. */
    private static int available(JsonObject product) {
        if (product == null || "true".equals(string(product, "outOfStock"))) return 0;
        return product.has("availableQuantity") ? product.get("availableQuantity").getAsInt() : Integer.MAX_VALUE;
    }

    /** Drops ([clear]) or cuts to the available quantity the lines of [items] beyond what the store has. */
    private static void adjust(JsonObject state, JsonArray items, boolean clear) {
        for (int i = items.size() - 1; i >= 0; i--) {
            JsonObject line = items.get(i).getAsJsonObject();
            int available = available(product(state, string(line, "productId")));
            if (line.get("quantity").getAsInt() <= available) continue;
            if (clear || available == 0) items.remove(i);
            else line.addProperty("quantity", available);
        }
    }

    private static boolean sameChoices(JsonObject line, JsonElement body) {
        return array(line, "customizationItems").equals(array(body, "customizationItems"))
                && array(line, "modifierGroups").equals(array(body, "modifierGroups"));
    }

    /** The basket lines with their products and prices, and the totals over them. */
    private static JsonObject storeView(JsonObject state, String storeId, JsonArray lines) {
        JsonObject view = new JsonObject();
        JsonArray items = new JsonArray();
        JsonArray missing = new JsonArray();
        int count = 0;
        double total = 0;
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject().deepCopy();
            JsonObject product = product(state, string(line, "productId"));
            double price = (product != null && product.has("price") ? product.get("price").getAsDouble() : 0)
                    + Products.optionsPrice(state, line);
            int quantity = line.get("quantity").getAsInt();
            line.addProperty("price", price * quantity);
            line.addProperty("actualPrice", price);
            if (product != null) line.add("product", product);
            items.add(line);
            // A line beyond what the store has is reported missing (MissingItemsAdapter).
            if (quantity > available(product)) missing.add(line);
            count += quantity;
            total += price * quantity;
        }
        JsonObject store = store(state, storeId);
        view.add("items", items);
        view.add("missingItems", missing);
        view.addProperty("itemsCount", lines.size());
        view.addProperty("quantity", count);
        view.addProperty("totalPrice", total);
        if (!storeId.isEmpty()) {
            view.addProperty("storeId", storeId);
            view.addProperty("slug", store.has("slug") ? string(store, "slug") : storeId);
            view.addProperty("storeName", string(store, "label"));
        }
        return view;
    }

    private static JsonObject singleView(JsonObject state, JsonObject basket) {
        return storeView(state, string(basket, "storeId"), basket.getAsJsonArray("items"));
    }

    private static JsonObject multiView(JsonObject state, JsonObject basket, String token) {
        JsonObject view = new JsonObject();
        JsonObject stores = object(basket, "stores");
        JsonObject items = new JsonObject();
        int lines = 0;
        int count = 0;
        double total = 0;
        for (String storeId : stores.keySet()) {
            JsonObject store = storeView(state, storeId, stores.getAsJsonArray(storeId));
            store.addProperty("id", token + "-" + storeId);
            store.addProperty("userUid", token);
            items.add(storeId, store);
            lines += store.get("itemsCount").getAsInt();
            count += store.get("quantity").getAsInt();
            total += store.get("totalPrice").getAsDouble();
        }
        view.addProperty("id", token);
        view.addProperty("userUid", token);
        view.add("items", items);
        view.addProperty("itemsCount", lines);
        view.addProperty("quantity", count);
        view.addProperty("totalPrice", total);
        return view;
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
