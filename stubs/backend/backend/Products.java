/*
 * Part of the backend stand-in (see BackendStandIn): a product's details (its description,
 * images, customisation groups, allergens and similar products), the user's favourite and
 * notify-me products, and product suggestions. The details and the lists start from
 * products.json; the products themselves are the market's (data.json).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Products {
    private Products() {
    }

    private static final String PREFIX = "(?:/api/market/app|/v1/app)?";

    static void register(BackendStandIn backend) {
        JsonObject state = backend.state;
        JsonObject seed = BackendStandIn.seed("products.json");
        state.add("productDetails", seed.getAsJsonObject("details"));
        for (String list : new String[]{"favorites", "favoriteStores", "notifyProducts"}) {
            state.add(list, seed.getAsJsonObject(list));
        }
        state.add("suggestions", new JsonArray());

        // One product of a store: the market's product with its details, whether the caller asked
        // to be told when it is back, how many are in the caller's basket, and the other products
        // of its store and category.
        backend.route("GET", PREFIX + "/productDetails/([^/]+)/([^/]+)", (request, path) -> {
            JsonObject found = Market.product(state, path.group(2));
            JsonObject answer = new JsonObject();
            if (found == null) {
                answer.addProperty("errorCode", 404);
                answer.addProperty("message", "Product not found");
                return answer;
            }
            JsonObject product = found.deepCopy();
            JsonObject details = state.getAsJsonObject("productDetails");
            if (details.has(path.group(2))) {
                for (String key : details.getAsJsonObject(path.group(2)).keySet()) {
                    product.add(key, details.getAsJsonObject(path.group(2)).get(key).deepCopy());
                }
            }
            // A product without pictures has an empty list of them (the product screen counts them).
            if (!product.has("images")) product.add("images", new JsonArray());
            String user = user(state, request);
            product.addProperty("isNotifyMeProduct", contains(list(state, "notifyProducts", user), path.group(2)));
            product.addProperty("basketTotalQuantity", inBasket(state, Market.token(request), path.group(2)));
            JsonArray similar = new JsonArray();
            for (JsonElement e : Market.array(state, "products")) {
                if (!Market.string(e, "id").equals(path.group(2))
                        && Market.string(e, "storeId").equals(Market.string(product, "storeId"))
                        && Market.string(e, "category").equals(Market.string(product, "category"))) {
                    similar.add(e);
                }
            }
            answer.addProperty("errorCode", 0);
            answer.addProperty("message", "Valid");
            answer.add("product", product);
            answer.add("similarProducts", similar);
            return answer;
        });

        // Adds (addItem true) or removes a product from the caller's favourites or notify-me
        // list; answers how many the list then holds.
        backend.route("POST", PREFIX + "/addToFavorites", (request, path) -> toggle(state, "favorites", request));
        backend.route("POST", PREFIX + "/addToNotifyProducts", (request, path) -> toggle(state, "notifyProducts", request));

        // A product the user misses in the market, kept with who suggested it.
        backend.route("POST", PREFIX + "/suggestProduct", (request, path) -> {
            String feedback = Market.string(request.body, "feedback");
            if (feedback.isBlank()) throw new BackendStandIn.Failure(400, "Feedback is empty");
            JsonObject suggestion = new JsonObject();
            suggestion.addProperty("user", user(state, request));
            suggestion.addProperty("feedback", feedback);
            state.getAsJsonArray("suggestions").add(suggestion);
            JsonObject answer = new JsonObject();
            answer.addProperty("message", "Valid");
            return answer;
        });
    }

    /** The caller's favourite products, favourite stores and notify-me products, as the services answer carries them. */
    static void addLists(JsonObject state, BackendStandIn.Request request, JsonObject bean) {
        String user = user(state, request);
        for (String list : new String[]{"favorites", "favoriteStores", "notifyProducts"}) {
            bean.add(list, list(state, list, user).deepCopy());
        }
    }

    /**
     * The price of the options chosen on a basket [line] for one piece: each chosen option (by its
     * group and id) at the price the product's details give it, times its quantity when above 1.
     */
    static double optionsPrice(JsonObject state, JsonObject line) {
        JsonObject details = Market.object(state.getAsJsonObject("productDetails"), Market.string(line, "productId"));
        double sum = 0;
        for (String kind : new String[]{"customizationItems", "modifierGroups"}) {
            for (JsonElement chosenGroup : Market.array(line, kind)) {
                JsonArray chosen = Market.array(chosenGroup, "items").deepCopy();
                chosen.addAll(Market.array(chosenGroup, "modifiers"));
                for (JsonElement group : Market.array(details, kind)) {
                    if (!Market.string(group, "id").equals(Market.string(chosenGroup, "id"))) continue;
                    JsonArray options = Market.array(group, "items").deepCopy();
                    options.addAll(Market.array(group, "modifiers"));
                    for (JsonElement option : options) {
                        for (JsonElement pick : chosen) {
                            if (!Market.string(option, "id").equals(Market.string(pick, "id"))) continue;
                            String quantity = Market.string(pick, "quantity");
                            int pieces = quantity.isEmpty() ? 1 : Math.max(1, (int) Double.parseDouble(quantity));
                            String price = Market.string(option, "price");
                            sum += (price.isEmpty() ? 0 : Double.parseDouble(price)) * pieces;
                        }
                    }
                }
            }
        }
        return sum;
    }

    private static JsonElement toggle(JsonObject state, String kind, BackendStandIn.Request request) {
        String productId = Market.string(request.body, "productId");
        if (Market.product(state, productId) == null) throw new BackendStandIn.Failure(404, "Product not found");
        JsonArray ids = list(state, kind, user(state, request));
        boolean add = Boolean.parseBoolean(Market.string(request.body, "addItem"));
        ids.remove(new com.google.gson.JsonPrimitive(productId));
        if (add) ids.add(productId);
        return new com.google.gson.JsonPrimitive(ids.size());
    }

    /** The signed-in user of the bearer token (Account's sessions), else the token itself ("guest"). */
    private static String user(JsonObject state, BackendStandIn.Request request) {
        String token = Market.token(request);
        JsonObject sessions = Market.object(Market.object(state, "account"), "sessions");
        return sessions.has(token) ? sessions.get(token).getAsString() : token;
    }

    private static JsonArray list(JsonObject state, String kind, String user) {
        JsonObject lists = state.getAsJsonObject(kind);
        if (!lists.has(user)) lists.add(user, new JsonArray());
        return lists.getAsJsonArray(user);
    }

    private static boolean contains(JsonArray ids, String id) {
        for (JsonElement e : ids) {
            if (e.getAsString().equals(id)) return true;
        }
        return false;
    }

    /** The pieces of [productId] over the lines of the caller's basket (single-store or per store). */
    private static int inBasket(JsonObject state, String token, String productId) {
        int count = 0;
        JsonArray lines = Market.array(Market.object(state, "baskets").get(token), "items").deepCopy();
        JsonObject stores = Market.object(Market.object(state, "multiStoreBaskets").get(token), "stores");
        for (String store : stores.keySet()) lines.addAll(stores.getAsJsonArray(store));
        for (JsonElement line : lines) {
            if (productId.equals(Market.string(line, "productId"))) count += line.getAsJsonObject().get("quantity").getAsInt();
        }
        return count;
    }
}
