/*
 * Part of the backend stand-in (see BackendStandIn): the account paths (profile, orders, order
 * feedback, store schedules and daily order limits, business info, promo codes and wallet, stored
 * cards, onboarding pages), answered from state seeded by account.json.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.Base64;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.security.SecureRandom;

final class Account {
    private Account() {
    }

    /** The paths of the REST stacks share one root; the Retrofit/Volley prefixes are optional. */
    private static final String PREFIX = "(?:/api/market/app|/v1/app)?";
    /** Rest adds a slash after the path; Retrofit does not. */
    private static final String END = "/?";
    /** Days the schedule answer covers. */
    private static final int SCHEDULE_DAYS = 14;
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(BackendStandIn backend) {
        JsonObject state = backend.state;
        JsonObject seed = BackendStandIn.seed("account.json");
        // Orders (placed through Orders) are kept under "orders"; wallet promo codes join the
        // promo codes that Orders validates.
        if (!state.has("orders")) state.add("orders", new JsonArray());
        if (!state.has("promoCodes")) state.add("promoCodes", new JsonArray());
        for (JsonElement code : seed.remove("walletPromoCodes").getAsJsonArray()) {
            state.getAsJsonArray("promoCodes").add(code);
        }
        if (!state.has("account")) state.add("account", seed);
        JsonObject account = state.getAsJsonObject("account");
        // Stores without opening hours get the default week, so the time picker has days to show.
        if (state.has("stores")) {
            for (JsonElement store : state.getAsJsonArray("stores")) {
                JsonObject s = store.getAsJsonObject();
                if (!s.has("schedule")) s.add("schedule", week(account));
            }
        }

        // Profile of the signed-in user.
        backend.route("GET", PREFIX + "/public/users" + END, (request, path) -> profile(account));

        // Name, email, phone and opt-in; absent or null fields stay as they are.
        backend.route("POST", PREFIX + "/updateUserDetails" + END, (request, path) -> {
            JsonObject user = account.getAsJsonObject("user");
            copy(request.body, "name", user, "fullName");
            copy(request.body, "email", user, "email");
            copy(request.body, "phone", user, "phoneNumber");
            copy(request.body, "phoneNumber", user, "phoneNumber");
            copy(request.body, "double_opt_in", user, "doubleOptIn");
            copy(request.body, "doubleOptIn", user, "doubleOptIn");
            return valid();
        });

        // Gender ("m", "f" or "o") and birthdate (day-month-year) of the user, each sent on its own.
        backend.route("POST", PREFIX + "/updateGender" + END, (request, path) -> {
            String gender = Market.string(request.body, "gender");
            if (!gender.matches("[mfo]")) return invalid("Invalid gender");
            account.getAsJsonObject("user").addProperty("gender", gender);
            return valid();
        });
        backend.route("POST", PREFIX + "/updateBirthdate" + END, (request, path) -> {
            String birthdate = Market.string(request.body, "birthdate");
            if (!birthdate.matches("\\d{1,2}-\\d{1,2}-\\d{4}")) return invalid("Invalid birthdate");
            account.getAsJsonObject("user").addProperty("birthDate", birthdate.replace("-", " / "));
            return valid();
        });

        // Deletes the signed-in user: its sessions end and the account holds no user any more.
        backend.route("POST", PREFIX + "/deleteUser" + END, (request, path) -> {
            String token = signedIn(account, request.authorization);
            JsonObject sessions = account.getAsJsonObject("sessions");
            String uid = Market.string(sessions, token);
            for (String session : new java.util.ArrayList<>(sessions.keySet())) {
                if (Market.string(sessions, session).equals(uid)) sessions.remove(session);
            }
            JsonObject user = new JsonObject();
            for (String key : new String[]{"uid", "fullName", "email", "phoneNumber", "gender", "birthDate"}) {
                user.addProperty(key, "");
            }
            user.addProperty("doubleOptIn", false);
            account.add("user", user);
            return valid();
        });

        // Feedback the user sends from the contact sheet, kept in the order it came.
        backend.route("POST", PREFIX + "/customerFeedback" + END, (request, path) -> {
            String feedback = Market.string(request.body, "feedback").trim();
            if (feedback.isEmpty()) return invalid("Feedback is empty");
            if (!account.has("customerFeedback")) account.add("customerFeedback", new JsonArray());
            account.getAsJsonArray("customerFeedback").add(feedback);
            return valid();
        });

        // Days and time slots of a store (POST from the time picker, GET from the legacy stack).
        BackendStandIn.Handler schedules = (request, path) -> {
            JsonObject store = store(state, path.group(1));
            if (store == null) return invalid("Store not found");
            boolean hideToday = bool(request.body, "hideTodaySchedule", request.query);
            JsonObject answer = valid();
            answer.add("data", scheduleDays(state, account, store, hideToday));
            return answer;
        };
        backend.route("POST", PREFIX + "/store/schedules/([^/]+)" + END, schedules);
        backend.route("GET", PREFIX + "/store/schedules/([^/]+)" + END, schedules);

        // Days between start and end (ISO date-times) on which the store has reached its daily
        // order limit, as epoch milliseconds of the day's start.
        backend.route("GET", PREFIX + "/orders/check/dailyLimit" + END, (request, path) -> {
            Map<String, String> query = request.query;
            JsonObject store = store(state, query.getOrDefault("store", ""));
            JsonArray answer = new JsonArray();
            if (store == null || !query.containsKey("start") || !query.containsKey("end")) return answer;
            LocalDate day = isoDay(query.get("start"));
            LocalDate end = isoDay(query.get("end"));
            for (; !day.isAfter(end); day = day.plusDays(1)) {
                if (full(state, store, day)) answer.add(startOf(day));
            }
            return answer;
        });

        // What the feedback sheet asks about an order.
        backend.route("GET", PREFIX + "/getOrderFeedback/([^/]+)" + END, (request, path) -> {
            JsonObject order = order(state, path.group(1));
            if (order == null) return null;
            JsonObject feedback = account.getAsJsonObject("feedback");
            JsonObject answer = new JsonObject();
            answer.addProperty("orderUid", path.group(1));
            answer.addProperty("storeId", Market.string(order, "storeId"));
            answer.addProperty("ratingEnabled", !order.has("rating"));
            answer.add("ratingType", feedback.get("ratingType"));
            answer.add("positiveFeedback", feedback.get("positiveFeedback").deepCopy());
            answer.add("negativeFeedback", feedback.get("negativeFeedback").deepCopy());
            JsonArray items = new JsonArray();
            for (JsonElement e : lines(order)) {
                JsonObject line = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("id", Market.string(line, "uidProduct"));
                item.addProperty("label", Market.string(line, "label"));
                if (line.has("imageUrl")) item.add("imageUrl", line.get("imageUrl"));
                items.add(item);
            }
            answer.add("items", items);
            JsonArray questionnaire = feedback.getAsJsonArray("questionnaire");
            answer.add("questionnaire", questionnaire.deepCopy());
            answer.addProperty("showQuestionnaire", questionnaire.size() > 0);
            return answer;
        });

        // Keeps the rating on the order; an order is rated once.
        backend.route("POST", PREFIX + "/rateOrder" + END, (request, path) -> {
            JsonObject order = order(state, Market.string(request.body, "orderUid"));
            if (order == null) return invalid("Order not found");
            if (order.has("rating")) return invalid("This order is already rated");
            order.add("rating", request.body.deepCopy());
            return valid();
        });

        // Business details (for invoices) of a user.
        backend.route("GET", PREFIX + "/businessInfo/([^/]+)" + END, (request, path) -> {
            JsonObject answer = valid();
            JsonObject all = account.getAsJsonObject("businessInfo");
            // Empty while the user has saved none.
            answer.add("businessInfo", all.has(path.group(1)) ? all.get(path.group(1)).deepCopy() : new JsonObject());
            return answer;
        });
        backend.route("POST", PREFIX + "/businessInfo/([^/]+)" + END, (request, path) -> {
            if (request.body == null || !request.body.isJsonObject()) return invalid("Business details missing");
            account.getAsJsonObject("businessInfo").add(path.group(1), request.body.deepCopy());
            JsonObject answer = valid();
            answer.add("businessInfo", request.body.deepCopy());
            return answer;
        });

        // Removes a stored card.
        backend.route("POST", PREFIX + "/deleteCreditCard/([^/]+)" + END, (request, path) -> {
            JsonArray cards = account.getAsJsonArray("creditCards");
            for (int i = 0; i < cards.size(); i++) {
                if (Market.string(cards.get(i), "uid").equals(path.group(1))) {
                    cards.remove(i);
                    return valid();
                }
            }
            return invalid("Card not found");
        });

        // Phone sign-in: a code is sent to the number (kept as the SMS would carry it), the right
        // code verifies the number once, and activation opens a session for the verified user.
        if (!account.has("sentCodes")) account.add("sentCodes", new JsonObject());
        JsonObject sentCodes = account.getAsJsonObject("sentCodes");
        JsonObject verified = new JsonObject();
        backend.route("POST", PREFIX + "/generatePhoneCode" + END, (request, path) -> {
            String phone = Market.string(request.body, "name");
            if (!phone.matches("\\+\\d{6,15}")) return invalid("Invalid phone number");
            sentCodes.addProperty(phone, String.format("%06d", RANDOM.nextInt(1_000_000)));
            return valid();
        });
        backend.route("POST", PREFIX + "/verifyPhoneCode" + END, (request, path) -> {
            String phone = Market.string(request.body, "name");
            String code = Market.string(request.body, "otp");
            if (!sentCodes.has(phone) || !Market.string(sentCodes, phone).equals(code)) {
                throw new BackendStandIn.Failure(400, "The code is not valid");
            }
            sentCodes.remove(phone);
            JsonObject user = account.getAsJsonObject("user");
            // The account's user when the number is theirs, else a new user of that number.
            String uid = Market.string(user, "phoneNumber").equals(phone) ? Market.string(user, "uid")
                    : "user-" + phone.substring(1);
            verified.addProperty(uid, phone);
            JsonObject answer = valid();
            answer.addProperty("userUid", uid);
            answer.addProperty("phone", phone);
            answer.addProperty("pushToken", "");
            // The provider that verified the user: the app keeps it and shows the phone for it.
            answer.addProperty("providerId", "phone");
            if (uid.equals(Market.string(user, "uid"))) {
                answer.add("email", user.get("email"));
                answer.add("displayName", user.get("fullName"));
            }
            return answer;
        });
        backend.route("POST", PREFIX + "/activateAuth" + END, (request, path) -> {
            String uid = Market.string(request.body, "uid");
            // A user signed in with Firebase (e-mail link, password, phone code) brings its ID
            // token, whose claims name the uid; the token is not signed, nothing checks a key.
            JsonObject claims = tokenClaims(Market.string(request.body, "idToken"));
            boolean byToken = !uid.isEmpty() && uid.equals(Market.string(claims, "user_id"));
            if (!verified.has(uid) && !byToken) throw new BackendStandIn.Failure(401, "The phone number is not verified");
            JsonObject user = account.getAsJsonObject("user");
            if (!uid.equals(Market.string(user, "uid"))) {
                // A new number or address signs up: it becomes the account's user.
                user = new JsonObject();
                user.addProperty("uid", uid);
                user.addProperty("fullName", "");
                user.addProperty("email", Market.string(claims, "email"));
                user.addProperty("phoneNumber", verified.has(uid) ? Market.string(verified, uid) : Market.string(claims, "phone_number"));
                user.addProperty("gender", "");
                user.addProperty("birthDate", "");
                user.addProperty("doubleOptIn", false);
                account.add("user", user);
            }
            String token = "jwt-" + UUID.randomUUID();
            if (!account.has("sessions")) account.add("sessions", new JsonObject());
            account.getAsJsonObject("sessions").addProperty(token, uid);
            JsonObject answer = valid();
            answer.addProperty("uid", uid);
            answer.add("phoneNumber", user.get("phoneNumber"));
            answer.add("fullName", user.get("fullName"));
            answer.add("email", user.get("email"));
            answer.add("gender", user.get("gender"));
            answer.add("birthdate", user.get("birthDate"));
            answer.addProperty("jwtToken", token);
            return answer;
        });

        // The signed-in user's standing (from the session of the bearer token) and the account's
        // saved addresses, cards and wallet.
        backend.route("POST", PREFIX + "/checkCredibility" + END, (request, path) -> {
            signedIn(account, request.authorization);
            JsonObject user = account.getAsJsonObject("user");
            JsonObject answer = valid();
            answer.addProperty("authProvider", "phone");
            answer.addProperty("isPhoneVerified", !Market.string(user, "phoneNumber").isEmpty());
            answer.addProperty("isUserValid",
                    !Market.string(user, "fullName").isEmpty() && !Market.string(user, "email").isEmpty());
            answer.addProperty("operationUid", Market.string(request.body, "operationUid"));
            answer.add("userStapCodeReserveBean", Addresses.savedAddresses(backend, request.authorization));
            answer.add("creditCards", creditCards(state));
            answer.addProperty("creditCardsEnabled", true);
            answer.addProperty("amountInWallet", walletAmount(state));
            // Checkout offers to pay with the wallet while it holds money.
            answer.addProperty("displayPayWithWalletOption", walletAmount(state) > 0);
            // The app offers the onboarding when the account has pages to show.
            answer.addProperty("showOnBoardingScreen", account.getAsJsonArray("onBoarding").size() > 0);
            // The operation's settings: user details may wait for checkout; business details are
            // asked for (after sign-up) while the user has none saved.
            JsonObject settings = operationSettings(state, Market.string(request.body, "operationUid"));
            answer.addProperty("showUserInfoOnCheckout", flag(settings, "showUserInfoOnCheckout"));
            answer.addProperty("supportEmail", Market.string(settings, "supportEmail"));
            answer.addProperty("supportPhoneNumber", Market.string(settings, "supportPhoneNumber"));
            answer.addProperty("enableBusinessInformation", flag(settings, "enableBusinessInformation")
                    && !account.getAsJsonObject("businessInfo").has(Market.string(user, "uid")));
            // A build older than the operation's minimum version must be updated first.
            String version = Market.string(request.body, "appVersionCode");
            if (settings.has("minimumVersionCode") && version.matches("\\d+")
                    && Integer.parseInt(version) < settings.get("minimumVersionCode").getAsInt()) {
                answer.addProperty("forceUpdate", true);
                answer.addProperty("forceUpdateDesc", Market.string(settings, "updateMessage"));
            }
            answer.addProperty("enablePickupStoresList", Browse.pickupEnabled(state));
            // The operation's card gateway (Gateways): PAYGATE pays saved cards on its own page.
            answer.add("paymentGateway", settings.get("paymentGateway"));
            // The gateways a new card can be added to, with their shown names.
            if (settings.has("paymentGatewayNames")) answer.add("paymentGatewayNames", settings.get("paymentGatewayNames"));
            answer.add("enableNotifyMe", account.get("enableNotifyMe"));
            // The operation's products are customised with modifier groups (the product screen's modifier path).
            answer.addProperty("enableModifier", flag(settings, "enableModifier"));
            // The operation's help pages and the profile's web pages, served below on this host.
            for (String key : new String[]{"faqUrl", "termsUrl", "dataProtectionUrl"}) {
                if (settings.has(key)) answer.addProperty(key, backend.baseUrl() + Market.string(settings, key));
            }
            // The operation's referral texts and picture (served on this host).
            for (String key : new String[]{"referralPopupTitle", "referralPopupDescription", "referralSubtitle", "referralDescription"}) {
                if (settings.has(key)) answer.add(key, settings.get(key));
            }
            if (settings.has("referralPopupImage")) answer.addProperty("referralPopupImage", backend.baseUrl() + Market.string(settings, "referralPopupImage"));
            JsonArray webViews = new JsonArray();
            if (settings.has("profileWebViews")) {
                for (JsonElement e : settings.getAsJsonArray("profileWebViews")) {
                    JsonObject webView = e.getAsJsonObject().deepCopy();
                    webView.addProperty("url", backend.baseUrl() + Market.string(webView, "url"));
                    webViews.add(webView);
                }
            }
            answer.add("profileWebViews", webViews);
            return answer;
        });

        // A help page of an operation (its title as the page, then the page's links, if any).
        backend.route("GET", "/(help/[a-z-]+)", (request, path) -> {
            JsonObject settings = state.has("settings") ? state.getAsJsonObject("settings") : new JsonObject();
            for (Map.Entry<String, JsonElement> operation : settings.entrySet()) {
                JsonObject pages = operation.getValue().getAsJsonObject().getAsJsonObject("helpPages");
                if (pages != null && pages.has(path.group(1))) {
                    String title = Market.string(pages, path.group(1));
                    StringBuilder links = new StringBuilder();
                    JsonElement helpLinks = operation.getValue().getAsJsonObject().get("helpLinks");
                    for (JsonElement link : Market.array(helpLinks, path.group(1))) {
                        links.append("<p><a href=\"").append(Market.string(link, "href")).append("\">")
                                .append(Market.string(link, "label")).append("</a></p>");
                    }
                    JsonObject page = new JsonObject();
                    page.addProperty(BackendStandIn.PAGE, "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1>" + links + "</body></html>");
                    return page;
                }
            }
            return null;
        });

        // Onboarding pages of the asked operation (of the only one when none is asked).
        backend.route("POST", PREFIX + "/public/onBoarding" + END, (request, path) -> {
            String operation = Market.string(request.body, "operationUid");
            JsonObject settings = state.has("settings") ? state.getAsJsonObject("settings") : new JsonObject();
            if (operation.isEmpty() && settings.size() == 1) operation = settings.keySet().iterator().next();
            String tenant = settings.has(operation) ? Market.string(settings.get(operation), "tenantUid") : "";
            JsonArray pages = new JsonArray();
            for (JsonElement e : account.getAsJsonArray("onBoarding")) {
                JsonObject page = e.getAsJsonObject().deepCopy();
                page.addProperty("operationUid", operation);
                page.addProperty("tenantUid", tenant);
                pages.add(page);
            }
            JsonObject answer = valid();
            answer.add("data", pages);
            return answer;
        });
    }

    /** The session token of a Bearer [authorization]; 401 when it names no session of [account]. */
    static String signedIn(JsonObject account, String authorization) {
        String token = authorization == null ? "" : authorization.replaceFirst("^Bearer ", "");
        if (!account.has("sessions") || !account.getAsJsonObject("sessions").has(token)) {
            throw new BackendStandIn.Failure(401, "Not signed in");
        }
        return token;
    }

    /** The claims (middle part, base64url JSON) of an ID token; empty when it has none. */
    private static JsonObject tokenClaims(String token) {
        String[] parts = token.split("\\.");
        if (parts.length < 2) return new JsonObject();
        try {
            JsonElement claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
            return claims.isJsonObject() ? claims.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** The settings of the operation (of the only one when none is named). */
    private static JsonObject operationSettings(JsonObject state, String operation) {
        JsonObject settings = state.has("settings") ? state.getAsJsonObject("settings") : new JsonObject();
        if (operation.isEmpty() && settings.size() == 1) operation = settings.keySet().iterator().next();
        return settings.has(operation) ? settings.getAsJsonObject(operation) : new JsonObject();
    }

    private static boolean flag(JsonObject object, String key) {
        return object.has(key) && object.get(key).getAsBoolean();
    }

    /** The code last sent to the phone number and not used yet (what its SMS carries), or null. */
    static String codeSentTo(JsonObject state, String phone) {
        JsonObject codes = state.getAsJsonObject("account").getAsJsonObject("sentCodes");
        return codes.has(phone) ? codes.get(phone).getAsString() : null;
    }

    /** The wallet balance, which the services answer carries as walletAmount. */
    static double walletAmount(JsonObject state) {
        JsonObject account = state.has("account") ? state.getAsJsonObject("account") : new JsonObject();
        return account.has("walletAmount") ? account.get("walletAmount").getAsDouble() : 0;
    }

    /**
     * Redeems a validated promo code: a wallet code (discountType WALLET) credits the wallet once;
     * false when it was already redeemed. Other codes are left to the basket.
     */
    static boolean redeem(JsonObject state, JsonObject promo) {
        if (!"WALLET".equals(Market.string(promo, "discountType"))) return true;
        if (promo.has("redeemed") && promo.get("redeemed").getAsBoolean()) return false;
        promo.addProperty("redeemed", true);
        state.getAsJsonObject("account").addProperty("walletAmount",
                walletAmount(state) + promo.get("discountValue").getAsDouble());
        return true;
    }

    /** The user's stored cards. */
    static JsonArray creditCards(JsonObject state) {
        JsonObject account = state.has("account") ? state.getAsJsonObject("account") : new JsonObject();
        return account.has("creditCards") ? account.getAsJsonArray("creditCards").deepCopy() : new JsonArray();
    }

    private static JsonObject profile(JsonObject account) {
        JsonObject answer = valid();
        JsonObject user = account.getAsJsonObject("user");
        for (String key : user.keySet()) answer.add(key, user.get(key));
        return answer;
    }

    private static JsonObject valid() {
        JsonObject answer = new JsonObject();
        answer.addProperty("message", "Valid");
        return answer;
    }

    private static JsonObject invalid(String description) {
        JsonObject answer = new JsonObject();
        answer.addProperty("message", "Invalid");
        answer.addProperty("description", description);
        return answer;
    }

    /** Copies a present, non-null field of the request body onto the target. */
    private static void copy(JsonElement body, String from, JsonObject target, String to) {
        if (body == null || !body.isJsonObject()) return;
        JsonElement value = body.getAsJsonObject().get(from);
        if (value != null && !value.isJsonNull()) target.add(to, value);
    }

    private static JsonArray orders(JsonObject state) {
        return state.has("orders") ? state.getAsJsonArray("orders") : new JsonArray();
    }

    private static long createdOn(JsonObject order) {
        return order.has("createdOn") ? order.get("createdOn").getAsLong() : 0;
    }

    private static JsonObject order(JsonObject state, String uid) {
        for (JsonElement e : orders(state)) {
            if (Market.string(e, "uid").equals(uid)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonArray lines(JsonObject order) {
        return order.has("items") ? order.getAsJsonArray("items") : new JsonArray();
    }

    private static JsonObject store(JsonObject state, String id) {
        if (!state.has("stores")) return null;
        for (JsonElement e : state.getAsJsonArray("stores")) {
            if (Market.string(e, "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The default week of opening hours, in the form of the store's schedule. */
    private static JsonArray week(JsonObject account) {
        JsonArray week = new JsonArray();
        for (JsonElement e : account.getAsJsonArray("week")) {
            JsonObject day = e.getAsJsonObject().deepCopy();
            boolean closed = day.has("isClosed") && day.get("isClosed").getAsBoolean();
            day.addProperty("isClosed", closed);
            day.addProperty("isActive", !closed);
            day.add("timeOpenString", day.get("openTime"));
            day.add("timeClosedString", day.get("closeTime"));
            week.add(day);
        }
        return week;
    }

    /** The store's opening hours on a day (schedule days run 1 = Monday to 7 = Sunday). */
    private static JsonObject hours(JsonObject store, LocalDate day) {
        if (!store.has("schedule")) return null;
        for (JsonElement e : store.getAsJsonArray("schedule")) {
            JsonObject bean = e.getAsJsonObject();
            if (bean.has("dayOfWeek") && bean.get("dayOfWeek").getAsInt() == day.getDayOfWeek().getValue()) {
                boolean closed = bean.has("isClosed") && bean.get("isClosed").getAsBoolean();
                boolean active = !bean.has("isActive") || bean.get("isActive").getAsBoolean();
                return closed || !active ? null : bean;
            }
        }
        return null;
    }

    private static int ordersOn(JsonObject state, String storeId, LocalDate day) {
        int count = 0;
        for (JsonElement e : orders(state)) {
            JsonObject order = e.getAsJsonObject();
            if (!Market.string(order, "storeId").equals(storeId)) continue;
            String status = Market.string(order, "status");
            if ("CANCELED".equals(status) || "CANCELLED".equals(status)) continue;
            // The order's day is the one it is due on when it names one, else the one it was made on.
            String due = Market.string(order, "deliveryDateString");
            LocalDate orderDay = due.matches("\\d{4}-\\d{2}-\\d{2}.*") ? LocalDate.parse(due.substring(0, 10))
                    : Instant.ofEpochMilli(createdOn(order)).atZone(ZoneId.systemDefault()).toLocalDate();
            if (orderDay.equals(day)) count++;
        }
        return count;
    }

    /** Whether the store takes no more orders on the day because its daily limit is reached. */
    private static boolean full(JsonObject state, JsonObject store, LocalDate day) {
        JsonObject hours = hours(store, day);
        if (hours == null || !hours.has("dailyOrderLimit") || hours.get("dailyOrderLimit").isJsonNull()) return false;
        return ordersOn(state, Market.string(store, "id"), day) >= hours.get("dailyOrderLimit").getAsInt();
    }

    /** The next days with their time slots; closed or full days are listed inactive with the reason. */
    private static JsonArray scheduleDays(JsonObject state, JsonObject account, JsonObject store, boolean hideToday) {
        int slot = account.has("slotMinutes") ? account.get("slotMinutes").getAsInt() : 60;
        LocalDateTime now = LocalDateTime.now();
        JsonArray days = new JsonArray();
        for (int i = hideToday ? 1 : 0; i < SCHEDULE_DAYS; i++) {
            LocalDate day = now.toLocalDate().plusDays(i);
            JsonObject entry = new JsonObject();
            entry.addProperty("date", day.toString());
            entry.addProperty("label", day.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH) + ", "
                    + DateTimeFormatter.ofPattern("MMM d", Locale.ENGLISH).format(day));
            JsonObject hours = hours(store, day);
            JsonArray slots = new JsonArray();
            if (hours != null) {
                LocalTime open = LocalTime.parse(Market.string(hours, "openTime"));
                LocalTime close = LocalTime.parse(Market.string(hours, "closeTime"));
                // Slots end by closing time; the second test stops a wrap past midnight.
                for (LocalTime t = open; !t.plusMinutes(slot).isAfter(close) && t.plusMinutes(slot).isAfter(t);
                     t = t.plusMinutes(slot)) {
                    LocalDateTime start = day.atTime(t);
                    JsonObject time = new JsonObject();
                    time.addProperty("date", start.toString());
                    time.addProperty("label", t + " - " + t.plusMinutes(slot));
                    time.addProperty("isActive", start.isAfter(now));
                    slots.add(time);
                }
            }
            boolean full = full(state, store, day);
            boolean open = false;
            for (JsonElement s : slots) open |= s.getAsJsonObject().get("isActive").getAsBoolean();
            open &= !full;
            entry.addProperty("isActive", open);
            if (hours == null) entry.addProperty("message", "The store is closed on "
                    + day.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH) + "s");
            else if (full) entry.addProperty("message", "Reservations are full for this day");
            entry.add("timeEntries", slots);
            days.add(entry);
        }
        return days;
    }

    private static long startOf(LocalDate day) {
        return day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** The day of an ISO date-time as the app sends it (local time with a literal Z). */
    private static LocalDate isoDay(String value) {
        return LocalDate.parse(value.substring(0, 10));
    }

    /** A flag from the request body, else from the query string. */
    private static boolean bool(JsonElement body, String key, Map<String, String> query) {
        String value = Market.string(body, key);
        if (value.isEmpty()) value = query.getOrDefault(key, "");
        return Boolean.parseBoolean(value);
    }
}
