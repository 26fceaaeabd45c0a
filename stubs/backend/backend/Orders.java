/*
 * Part of the backend stand-in (see BackendStandIn): the buying paths. calculateBasket prices the
 * user's basket of the store that manageBasket built (Market), or the items the app sends, and keeps
 * it per user and store; placing an order turns the user's last priced basket into an order, which
 * can then be read, listed (recent, history) and cancelled. Promo codes, delivery prices and a few
 * orders of the account's user are seeded from orders.json; a courier store's delivery is priced
 * as its trip (Courier).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

final class Orders {
    private Orders() {
    }

    /** Retrofit (api/market/app) and Volley (v1/app) prefixes; paths may end with "/". */
    private static final String PREFIX = "(?:/api/market/app|/v1/app)?";
    private static final String END = "/?";

    static void register(BackendStandIn backend) {
        JsonObject state = backend.state;
        JsonObject seed = BackendStandIn.seed("orders.json");
        if (!state.has("promoCodes")) state.add("promoCodes", seed.getAsJsonArray("promoCodes"));
        if (!state.has("deliveryPrice")) state.add("deliveryPrice", seed.getAsJsonObject("deliveryPrice"));
        // Orders: a few seeded ones of the account's user, then those placed here.
        if (!state.has("orders")) state.add("orders", seed.getAsJsonArray("orders"));
        // Last priced basket of each user and store: pricedBaskets[user][storeId].
        if (!state.has("pricedBaskets")) state.add("pricedBaskets", new JsonObject());

        BackendStandIn.Handler calculate = (request, path) -> {
            JsonObject body = body(request).deepCopy();
            String storeId = Market.string(body, "serviceProviderId");
            if (array(body, "items").size() == 0) body.add("items", basketItems(state, request, storeId));
            JsonObject basket = price(state, storeId, body);
            userBaskets(state, request).add(storeId, basket);
            return basket;
        };
        backend.route("POST", PREFIX + "/calculateBasket" + END, calculate);
        backend.route("POST", PREFIX + "/multiStore/calculateBasket" + END, calculate);

        // Single store: the basket of the store named in the order becomes the order.
        backend.route("POST", PREFIX + "/placeOrderNew" + END, (request, path) -> {
            JsonObject param = body(request);
            String storeId = first(Market.string(param, "storeId"), Market.string(param, "serviceUid"));
            JsonObject baskets = userBaskets(state, request);
            if (!baskets.has(storeId)) return error("No basket to order for this store");
            JsonObject order = place(state, request, storeId, baskets.remove(storeId).getAsJsonObject(), param);
            Market.lines(state, request, storeId, true);
            JsonObject answer = new JsonObject();
            answer.addProperty("message", "Valid");
            answer.add("data", order);
            return answer;
        });

        // Multi store: every priced basket of the user becomes one order.
        backend.route("POST", PREFIX + "/multiStore/placeOrder" + END, (request, path) -> {
            JsonObject param = body(request);
            JsonObject baskets = userBaskets(state, request);
            JsonArray data = new JsonArray();
            for (String storeId : new java.util.ArrayList<>(baskets.keySet())) {
                data.add(place(state, request, storeId, baskets.remove(storeId).getAsJsonObject(), param));
                Market.lines(state, request, storeId, true);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("message", data.size() == 0 ? "No basket to order" : "Valid");
            answer.add("data", data);
            return answer;
        });

        // A known, applicable code answers its PromoResultBean; an unknown one answers 404.
        backend.route("POST", PREFIX + "/validatePromoCode" + END, (request, path) -> {
            JsonObject body = body(request);
            JsonObject promo = findPromo(state, first(Market.string(body, "promo"), Market.string(body, "promoCode")));
            String store = Market.string(body, "serviceUid");
            if (promo == null || !appliesTo(promo, store)) throw new BackendStandIn.Failure(400, "This promo code is not valid");
            if (!Account.redeem(state, promo)) return error("This promo code was already used");
            return promoResult(promo);
        });

        backend.route("POST", PREFIX + "/list/promocodes" + END, (request, path) -> {
            String store = Market.string(body(request), "storeId");
            JsonArray list = new JsonArray();
            for (JsonElement e : state.getAsJsonArray("promoCodes")) {
                JsonObject promo = e.getAsJsonObject();
                if (!appliesTo(promo, store)) continue;
                JsonObject item = promoResult(promo);
                for (String key : new String[]{"promoType", "details", "expiryDateLabel", "minBasketAmount"}) {
                    if (promo.has(key)) item.add(key, promo.get(key));
                }
                item.addProperty("currency", "$");
                item.addProperty("hideDecimals", false);
                list.add(item);
            }
            return list;
        });

        // The store's own items keep any permanent promo: nothing changes here without one.
        backend.route("POST", PREFIX + "/checkPermanentPromo" + END, (request, path) -> new JsonObject());

        backend.route("POST", PREFIX + "/checkDailyOrderCount" + END, (request, path) -> {
            JsonObject body = body(request);
            String store = Market.string(body, "storeId");
            String date = Market.string(body, "date");
            int count = 0;
            for (JsonElement e : state.getAsJsonArray("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (store.equals(Market.string(o, "storeId")) && !"CANCELED".equals(Market.string(o, "status"))
                        && (date.isEmpty() || date.equals(Market.string(o, "deliveryDateString")))) count++;
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("ordersCount", count);
            answer.addProperty("date", System.currentTimeMillis());
            answer.addProperty("message", "Valid");
            return answer;
        });

        backend.route("POST", PREFIX + "/getOrderDetails/([^/]+)" + END, (request, path) -> {
            JsonObject order = findOrder(state, path.group(1));
            return order == null ? null : order.deepCopy();
        });

        // An order the store has not taken further can be cancelled: its timeline ends with the
        // cancel step, whose title carries the reason.
        backend.route("POST", PREFIX + "/cancelOrder/([^/]+)" + END, (request, path) -> {
            JsonObject order = findOrder(state, path.group(1));
            if (order == null || !order.get("canCancelOrder").getAsBoolean()) return null;
            String reason = Market.string(body(request), "cancelationReason");
            order.addProperty("status", "CANCELED");
            order.addProperty("statusEnum", "CANCELED");
            order.addProperty("orderStatus", "CANCELED");
            order.addProperty("statusLabel", "Cancelled");
            order.addProperty("cancelationReason", reason);
            order.addProperty("canceledTitle", reason.isEmpty() ? "Cancelled" : "Cancelled: " + reason);
            order.addProperty("canceledSubtitle", new java.text.SimpleDateFormat("d MMM, HH:mm", Locale.US).format(new java.util.Date()));
            order.addProperty("isActive", false);
            order.addProperty("canCancelOrder", false);
            order.addProperty("stepProgress", 100);
            return order.deepCopy();
        });

        // The user's orders, newest first: the history as whole orders, the recent ones as rows.
        backend.route("POST", PREFIX + "/getOrderHistory" + END, (request, path) -> userOrders(state, request, Integer.MAX_VALUE));
        backend.route("GET", PREFIX + "/orders/recent/(\\d+)" + END, (request, path) -> {
            JsonArray rows = new JsonArray();
            for (JsonElement o : userOrders(state, request, Integer.parseInt(path.group(1)))) rows.add(recentRow(o.getAsJsonObject()));
            return rows;
        });

        // Where the order's driver is: each poll moves the driver a tenth of the way from the store
        // (pickup) to the delivery address, where the driver then stays.
        backend.route("POST", PREFIX + "/workerLocation/([^/]+)/([^/]+)" + END, (request, path) -> {
            JsonObject order = findOrder(state, path.group(1));
            if (order == null || !path.group(2).equals(Market.string(order, "workerUid"))) return null;
            int step = Math.min(10, (int) number(order, "driverStep") + 1);
            order.addProperty("driverStep", step);
            JsonObject delivery = Market.object(order, "delivery");
            double lat = number(order, "pickupLat"), lon = number(order, "pickupLon");
            JsonObject answer = new JsonObject();
            answer.addProperty("workerUid", path.group(2));
            answer.addProperty("lat", lat + (number(delivery, "lat") - lat) * step / 10);
            answer.addProperty("lon", lon + (number(delivery, "lon") - lon) * step / 10);
            return answer;
        });

        // Repeating an order: the ids of its lines whose product the stores no longer sell.
        backend.route("POST", PREFIX + "/products/customizations/validate/ids" + END, (request, path) -> {
            JsonArray gone = new JsonArray();
            if (request.body == null || !request.body.isJsonArray()) return gone;
            for (JsonElement line : request.body.getAsJsonArray()) {
                String id = first(Market.string(line, "marketProductItemId"), Market.string(line, "uidProduct"));
                JsonObject product = Market.product(state, id);
                if (product == null || "true".equals(Market.string(product, "outOfStock"))) gone.add(id);
            }
            return gone;
        });
    }

    /** An order as a row of the recent orders (RecentOrdersDto). */
    private static JsonObject recentRow(JsonObject order) {
        String status = Market.string(order, "status");
        JsonObject row = new JsonObject();
        row.addProperty("orderUid", Market.string(order, "uid"));
        row.addProperty("sequence", first(Market.string(order, "sequenceNumber"), Market.string(order, "sequence")));
        row.addProperty("storeId", Market.string(order, "storeId"));
        row.addProperty("storeName", Market.string(order, "merchantName"));
        row.addProperty("merchantName", Market.string(order, "merchantName"));
        row.addProperty("addressName", Market.string(Market.object(order, "delivery"), "addressDetails"));
        row.addProperty("description", Market.string(order, "statusLabel"));
        row.addProperty("eta", Market.string(order, "eta"));
        row.addProperty("etaMin", (int) number(order, "etaMin"));
        row.addProperty("createdOnLabel", first(Market.string(order, "createdOnLabel"), Market.string(order, "createdOnString")));
        int count = 0;
        boolean zeroPrice = false;
        for (JsonElement item : array(order, "items")) {
            count += (int) number(item.getAsJsonObject(), "quantity");
            zeroPrice |= number(item.getAsJsonObject(), "price") == 0;
        }
        row.addProperty("numberOfItems", count);
        row.addProperty("currencyIso", Market.string(order, "currencyIso"));
        row.addProperty("subtotal", number(order, "subTotal"));
        row.addProperty("total", number(order, "total"));
        row.addProperty("isActive", "true".equals(Market.string(order, "isActive")));
        row.addProperty("isDone", "DELIVERED".equals(status));
        row.addProperty("isCancelled", "CANCELED".equals(status));
        row.addProperty("zeroPriceItems", zeroPrice);
        return row;
    }

    /** The user's basket lines of [storeId] (Market) as calculateBasket items, priced from the products. */
    private static JsonArray basketItems(JsonObject state, BackendStandIn.Request request, String storeId) {
        JsonArray items = new JsonArray();
        for (JsonElement e : Market.lines(state, request, storeId, false)) {
            JsonObject product = Market.product(state, Market.string(e, "productId"));
            if (product == null) continue;
            JsonObject item = new JsonObject();
            item.addProperty("id", Market.string(product, "id"));
            item.addProperty("label", Market.string(product, "label"));
            item.addProperty("collectionName", Market.string(product, "category"));
            item.addProperty("price", number(product, "price"));
            item.addProperty("vatPercent", number(product, "vatPercent"));
            item.addProperty("itemsOrdered", number(e.getAsJsonObject(), "quantity"));
            items.add(item);
        }
        return items;
    }

    /** Prices [body]'s items: subtotal, promo discount, delivery, tip, VAT and wallet. */
    private static JsonObject price(JsonObject state, String storeId, JsonObject body) {
        boolean delivery = !body.has("orderHasDelivery") || body.get("orderHasDelivery").isJsonNull()
                || body.get("orderHasDelivery").getAsBoolean();
        double subtotal = 0, vat = 0;
        int count = 0;
        JsonArray items = new JsonArray();
        JsonArray sent = body.has("items") && body.get("items").isJsonArray() ? body.getAsJsonArray("items") : new JsonArray();
        for (JsonElement e : sent) {
            JsonObject in = e.getAsJsonObject();
            double price = number(in, "price");
            int qty = (int) number(in, "itemsOrdered");
            if (qty <= 0) continue;
            double line = price * qty;
            double vatPercent = in.has("vatFree") && !in.get("vatFree").isJsonNull() && in.get("vatFree").getAsBoolean()
                    ? 0 : number(in, "vatPercent");
            double lineVat = line * vatPercent / 100;
            subtotal += line;
            vat += lineVat;
            count += qty;
            JsonObject item = new JsonObject();
            item.addProperty("id", Market.string(in, "id"));
            item.addProperty("label", first(Market.string(in, "label"), Market.string(in, "slug"), Market.string(in, "id")));
            for (String key : new String[]{"groupId", "groupLabel", "collectionId", "collectionName", "slug"}) {
                item.addProperty(key, Market.string(in, key));
            }
            item.add("customizationItems", array(in, "customizationItems"));
            item.add("modifierGroups", array(in, "modifierGroups"));
            item.addProperty("price", price);
            item.addProperty("actualPrice", price);
            item.addProperty("itemsOrdered", qty);
            item.addProperty("customizationPrice", 0.0);
            item.addProperty("itemPriceWithCustomizations", price);
            item.addProperty("itemPriceWithCustomizationsAfterPromocodeDiscount", price);
            item.addProperty("totalItemPriceWithCustomizations", line);
            item.addProperty("totalItemActualPriceWithCustomizations", line);
            item.addProperty("totalItemPriceWithCustomizationsAfterPromocodeDiscount", line);
            item.addProperty("vatPercent", vatPercent);
            item.addProperty("vatAmount", price * vatPercent / 100);
            item.addProperty("totalVatAmount", lineVat);
            item.addProperty("vatFree", vatPercent == 0);
            item.addProperty("savings", 0.0);
            item.addProperty("discountInPercent", 0.0);
            item.addProperty("isDiscounted", false);
            item.addProperty("isDiscountedFromCampaign", false);
            item.addProperty("hasPriceRange", false);
            item.addProperty("outOfStock", false);
            item.addProperty("imageUrl", "");
            item.addProperty("thumbnailUrl", "");
            item.addProperty("unit", "");
            items.add(item);
        }
        JsonObject prices = state.getAsJsonObject("deliveryPrice");
        // A courier store prices the trip between the two points sent (Courier).
        JsonObject store = findStore(state, storeId);
        JsonObject points = Market.object(body, "dynamicDeliveryParam");
        JsonObject trip = delivery && store != null && store.has("courierFee") ? Courier.trip(store, number(points, "pickupLat"),
                number(points, "pickupLon"), number(points, "deliveryLat"), number(points, "deliveryLon"), "true".equals(Market.string(points, "isRoundTrip"))) : null;
        double deliveryPrice = trip != null ? trip.get("deliveryPrice").getAsDouble() : delivery && prices.has(storeId) ? prices.get(storeId).getAsDouble() : 0;
        double tip = number(body, "tip");

        // Promo: by code (promoCodeParam) or by uid (promoCodeUid), if it applies to this store.
        JsonObject promo = findPromo(state, Market.string(Market.object(body, "promoCodeParam"), "promoCode"));
        if (promo == null) promo = findPromoByUid(state, Market.string(body, "promoCodeUid"));
        double discount = 0;
        String discountDescription = "";
        if (promo != null && appliesTo(promo, storeId) && subtotal >= number(promo, "minBasketAmount")) {
            String on = Market.string(promo, "appliedOn");
            double base = "DELIVERY".equals(on) ? deliveryPrice : "TOTAL".equals(on) ? subtotal + deliveryPrice : subtotal;
            double value = number(promo, "discountValue");
            discount = Math.min(base, "PERCENTAGE".equals(Market.string(promo, "discountType")) ? base * value / 100 : value);
            discountDescription = Market.string(promo, "description");
        }
        discount = round(discount);
        double total = round(subtotal + deliveryPrice + vat - discount + tip);
        // Paid with the wallet (isPayWithWallet): the user's balance covers what it can of the total.
        boolean wallet = body.has("isPayWithWallet") && !body.get("isPayWithWallet").isJsonNull()
                && body.get("isPayWithWallet").getAsBoolean();
        double fromWallet = wallet ? round(Math.min(Math.max(Account.walletAmount(state), 0), total)) : 0;

        JsonObject bean = new JsonObject();
        bean.addProperty("serviceProviderId", storeId);
        bean.add("basketItems", items);
        bean.addProperty("itemCount", count);
        bean.addProperty("subtotalPrice", round(subtotal));
        bean.addProperty("subtotalPriceIncludingSavings", round(subtotal));
        bean.addProperty("deliveryPrice", deliveryPrice);
        bean.addProperty("deliveryDistance", trip != null ? trip.get("distance").getAsDouble() : 0.0);
        bean.addProperty("deliveryDistanceLabel", trip != null ? Market.string(trip, "distanceLabel") : "");
        bean.addProperty("deliveryVatAmount", 0.0);
        bean.addProperty("deliveryVatPercent", 0.0);
        bean.addProperty("itemsVatAmount", round(vat));
        bean.addProperty("itemsVatPercent", subtotal == 0 ? 0 : round(vat * 100 / subtotal));
        bean.addProperty("totalVatAmount", round(vat));
        bean.addProperty("notDiscountedDeliveryVatAmount", 0.0);
        bean.addProperty("notDiscountedItemsVatAmount", round(vat));
        bean.addProperty("notDiscountedTotalVatAmount", round(vat));
        bean.addProperty("discount", discount);
        bean.addProperty("discountDescription", discountDescription);
        if (promo != null && discount > 0) bean.addProperty("promoCodeUid", Market.string(promo, "uid"));
        bean.addProperty("savings", 0.0);
        bean.addProperty("surcharge", 0.0);
        bean.addProperty("tip", tip);
        bean.addProperty("totalPrice", total);
        bean.addProperty("totalPriceIncludingSavings", total);
        bean.addProperty("amountDue", total - fromWallet);
        bean.addProperty("amountDueWithoutWalletDeduction", total);
        bean.addProperty("deductionFromWalletInServiceCurrency", fromWallet);
        bean.addProperty("walletApplicationType", "TOTAL");
        bean.addProperty("isPricingValid", true);
        bean.addProperty("pricingDescription", "");
        bean.addProperty("showOrderTotalOnApp", true);
        bean.addProperty("orderHasDelivery", delivery);
        bean.add("missingItems", new JsonArray());
        return bean;
    }

    /** Turns a priced basket into a stored order and answers a copy of it. */
    private static JsonObject place(JsonObject state, BackendStandIn.Request request, String storeId,
                                    JsonObject basket, JsonObject param) {
        JsonArray orders = state.getAsJsonArray("orders");
        int number = orders.size() + 1;
        JsonObject store = findStore(state, storeId);
        JsonObject order = new JsonObject();
        order.addProperty("uid", "order-" + number);
        order.addProperty("id", number);
        order.addProperty("sequence", String.valueOf(1000 + number));
        order.addProperty("sequenceNumber", String.valueOf(1000 + number));
        order.addProperty("user", user(request));
        order.addProperty("storeId", storeId);
        order.addProperty("providerUid", storeId);
        order.addProperty("merchantName", store == null ? storeId : Market.string(store, "label"));
        order.addProperty("status", "NEW");
        order.addProperty("statusEnum", "NEW");
        order.addProperty("statusLabel", "Order placed");
        order.addProperty("isActive", true);
        order.addProperty("recent", true);
        order.addProperty("canCancelOrder", true);
        order.addProperty("currencyIso", "USD");
        order.addProperty("currencySymbol", store == null ? "$" : Market.string(store, "currencySymbol"));
        long now = System.currentTimeMillis();
        order.addProperty("createdOn", now);
        order.addProperty("createdOnString", new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new java.util.Date(now)));
        order.addProperty("deliveryDateString", Market.string(param, "deliveryDate"));
        order.addProperty("hasDelivery", basket.get("orderHasDelivery").getAsBoolean());
        order.addProperty("deliveryDravirel", Market.string(param, "deliveryDravirel"));
        if (param.has("deliveryLat")) order.add("deliveryLat", param.get("deliveryLat"));
        if (param.has("deliveryLon")) order.add("deliveryLon", param.get("deliveryLon"));
        // A courier order's pickup point, and the voice note and photo uploaded for it.
        order.addProperty("pickupDravirel", Market.string(param, "pickupDravirel"));
        if (param.has("pickupLat")) order.add("pickupLat", param.get("pickupLat"));
        if (param.has("pickupLon")) order.add("pickupLon", param.get("pickupLon"));
        JsonObject documents = Market.object(param, "orderDocumentsParam");
        order.addProperty("orderVoiceNote", Market.string(documents, "orderVoiceNote"));
        order.addProperty("orderImage", Market.string(documents, "orderImage"));
        order.addProperty("notes", Market.string(param, "notes"));
        order.add("predefinedNotes", array(param, "predefinedNotes"));
        order.addProperty("paymentOptionUid", Market.string(param, "paymentOptionUid"));
        // A card payment still to be made at a gateway (Gateways) leaves the order unpaid until then.
        order.addProperty("paymentPending", "true".equals(Market.string(param, "creditCardPaymentMissing")) || Gateways.paidAfterPlacing(param));
        order.addProperty("subTotal", basket.get("subtotalPrice").getAsDouble());
        order.addProperty("deliveryCharge", basket.get("deliveryPrice").getAsDouble());
        order.addProperty("discountAmount", basket.get("discount").getAsDouble());
        // The delivery row is labelled as the store labels its fee; the discount row names how the promo applied.
        if (basket.get("orderHasDelivery").getAsBoolean()) order.addProperty("deliveryChargeLabel", store == null ? "" : Market.string(store, "deliveryFeeLabel1"));
        JsonObject promo = findPromoByUid(state, Market.string(basket, "promoCodeUid"));
        if (promo != null) for (String key : new String[]{"discountType", "appliedOn"}) order.add(key, promo.get(key));
        order.addProperty("itemsVat", basket.get("itemsVatAmount").getAsDouble());
        order.addProperty("tips", basket.get("tip").getAsDouble());
        order.addProperty("total", basket.get("totalPrice").getAsDouble());
        order.addProperty("amountDue", basket.get("amountDue").getAsDouble());
        // The part paid with the wallet leaves the user's balance.
        double fromWallet = basket.get("deductionFromWalletInServiceCurrency").getAsDouble();
        order.addProperty("deductionFromWallet", fromWallet);
        if (fromWallet > 0) state.getAsJsonObject("account").addProperty("walletAmount", round(Account.walletAmount(state) - fromWallet));
        JsonArray items = new JsonArray();
        for (JsonElement e : basket.getAsJsonArray("basketItems")) {
            JsonObject b = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("uid", "order-" + number + "-" + items.size());
            item.addProperty("uidProduct", Market.string(b, "id"));
            item.addProperty("label", Market.string(b, "label"));
            item.addProperty("collectionName", Market.string(b, "collectionName"));
            item.addProperty("quantity", b.get("itemsOrdered").getAsInt());
            item.addProperty("price", b.get("price").getAsDouble());
            items.add(item);
        }
        order.add("items", items);
        orders.add(order);
        return order.deepCopy();
    }

    /** The caller's orders, newest first: those placed with its token or seeded for its user. */
    private static JsonArray userOrders(JsonObject state, BackendStandIn.Request request, int limit) {
        String user = user(request);
        String uid = Market.string(Market.object(Market.object(state, "account"), "sessions"), Market.token(request));
        JsonArray list = new JsonArray();
        JsonArray orders = state.getAsJsonArray("orders");
        for (int i = orders.size() - 1; i >= 0 && list.size() < limit; i--) {
            JsonObject o = orders.get(i).getAsJsonObject();
            String owner = Market.string(o, "user");
            if (user.equals(owner) || (!uid.isEmpty() && uid.equals(owner))) list.add(o.deepCopy());
        }
        return list;
    }

    private static JsonObject promoResult(JsonObject promo) {
        JsonObject result = new JsonObject();
        result.addProperty("message", "Valid");
        for (String key : new String[]{"uid", "promoCode", "description", "discountType", "discountValue", "appliedOn"}) {
            if (promo.has(key)) result.add(key, promo.get(key));
        }
        return result;
    }

    private static boolean appliesTo(JsonObject promo, String store) {
        JsonArray stores = array(promo, "stores");
        if (stores.size() == 0 || store.isEmpty()) return true;
        for (JsonElement s : stores) if (s.getAsString().equals(store)) return true;
        return false;
    }

    private static JsonObject findPromo(JsonObject state, String code) {
        if (code.isEmpty()) return null;
        for (JsonElement e : state.getAsJsonArray("promoCodes")) {
            if (Market.string(e, "promoCode").equalsIgnoreCase(code)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject findPromoByUid(JsonObject state, String uid) {
        if (uid.isEmpty()) return null;
        for (JsonElement e : state.getAsJsonArray("promoCodes")) {
            if (Market.string(e, "uid").equals(uid)) return e.getAsJsonObject();
        }
        return null;
    }

    static JsonObject findOrder(JsonObject state, String uid) {
        for (JsonElement e : state.getAsJsonArray("orders")) {
            if (Market.string(e, "uid").equals(uid)) return e.getAsJsonObject();
        }
        return null;
    }

    static JsonObject findStore(JsonObject state, String id) {
        if (!state.has("stores")) return null;
        for (JsonElement e : state.getAsJsonArray("stores")) {
            if (Market.string(e, "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject userBaskets(JsonObject state, BackendStandIn.Request request) {
        JsonObject baskets = state.getAsJsonObject("pricedBaskets");
        String user = user(request);
        if (!baskets.has(user)) baskets.add(user, new JsonObject());
        return baskets.getAsJsonObject(user);
    }

    /** The caller, told apart by its bearer token ("" without one). */
    private static String user(BackendStandIn.Request request) {
        return request.authorization == null ? "" : request.authorization;
    }

    private static JsonObject error(String description) {
        JsonObject answer = new JsonObject();
        answer.addProperty("message", "Invalid");
        answer.addProperty("description", description);
        return answer;
    }

    private static JsonObject body(BackendStandIn.Request request) {
        return request.body != null && request.body.isJsonObject() ? request.body.getAsJsonObject() : new JsonObject();
    }

    private static JsonArray array(JsonObject json, String key) {
        JsonElement v = json.get(key);
        return v != null && v.isJsonArray() ? v.getAsJsonArray() : new JsonArray();
    }

    static double number(JsonObject json, String key) {
        JsonElement v = json.get(key);
        return v == null || v.isJsonNull() ? 0 : v.getAsDouble();
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static String first(String... values) {
        for (String v : values) if (v != null && !v.isEmpty()) return v;
        return "";
    }
}
