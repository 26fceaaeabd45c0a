/*
 * Part of the backend stand-in (see BackendStandIn): the payment gateways' side of an order placed
 * with its payment still to come (creditCardPaymentMissing). It is no card processor: each gateway
 * keeps, per account it holds (a card's token, a PayPal e-mail), the credit still available (seeded
 * from gateways.json), and records the charges it takes or refuses. PAYGATE's pendingProcess page
 * charges the order's amount due to the saved card the app names (cardUid); PAYPAL's pendingProcess
 * answers a one-time link to a page that charges the user's PayPal account. Within the available
 * credit the order is marked paid and the page calls the app's JS bridge (window.AppFunction)
 * verificationCompleted with status SUCCESS; otherwise the order stays unpaid and the page calls
 * verificationFailed.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

final class Gateways {
    private Gateways() {
    }

    /** The web pages are under the base URL itself; the REST prefixes are optional. */
    private static final String PREFIX = "(?:/api/market/app|/v1/app)?";
    private static final String END = "/?";

    static void register(BackendStandIn backend) {
        JsonObject state = backend.state;
        if (!state.has("gateways")) state.add("gateways", seed());
        // Every charge a gateway took or refused, oldest first.
        if (!state.has("charges")) state.add("charges", new JsonArray());

        backend.route("GET", PREFIX + "/orders/([^/]+)/pendingProcess/([^/]+)" + END, (request, path) -> {
            JsonObject order = Orders.findOrder(state, path.group(1));
            if (order == null) return null;
            // Only the user who placed the order may pay it.
            if (!Market.token(request).equals(Market.token(Market.string(order, "user")))) {
                throw new BackendStandIn.Failure(401, "Not your order");
            }
            String gateway = request.query.getOrDefault("gateway", "");
            if (gateway.equals("PAYGATE")) return payGatePage(state, order, request.query.getOrDefault("cardUid", ""));
            if (gateway.equals("PAYPAL")) return payPalLink(order, request);
            return null;
        });

        // The PayPal page of a link given above: the user approves paying from their PayPal account.
        backend.route("GET", "/paypal/checkout/([^/]+)" + END, (request, path) -> {
            for (JsonElement e : Market.array(state, "orders")) {
                if (Market.string(e, "paypalToken").equals(path.group(1))) return payPalPage(state, e.getAsJsonObject());
            }
            return null;
        });
    }

    /** The order paid with [cardUid] at PAYGATE, and the page that tells the app how it went. */
    private static JsonObject payGatePage(JsonObject state, JsonObject order, String cardUid) {
        double amount = Orders.number(order, "amountDue");
        JsonObject card = null;
        for (JsonElement e : Account.creditCards(state)) {
            if (Market.string(e, "uid").equals(cardUid)) card = e.getAsJsonObject();
        }
        String outcome;
        if (!order.has("paymentPending") || !order.get("paymentPending").getAsBoolean()) {
            outcome = "PAID".equals(Market.string(order, "paymentStatus")) ? "" : "This order has no payment to make";
        } else if (card == null) {
            outcome = "Card not found";
        } else {
            return settle(state, order, "PAYGATE", cardUid, amount, charge(state, "PAYGATE", Market.string(card, "cardToken"), amount));
        }
        return page(order, amount, outcome);
    }

    /** Records the charge of [order] by [payer] at [gateway] and answers the page that reports it. */
    private static JsonObject settle(JsonObject state, JsonObject order, String gateway, String payer, double amount, String outcome) {
        order.addProperty("paymentStatus", outcome.isEmpty() ? "PAID" : "DECLINED");
        if (outcome.isEmpty()) {
            order.addProperty("paymentPending", false);
            order.addProperty("paidWith", payer);
        }
        JsonObject record = new JsonObject();
        record.addProperty("gateway", gateway);
        record.addProperty("orderUid", Market.string(order, "uid"));
        record.addProperty("payer", payer);
        record.addProperty("amount", amount);
        record.addProperty("result", outcome.isEmpty() ? "PAID" : outcome);
        state.getAsJsonArray("charges").add(record);
        return page(order, amount, outcome);
    }

    /** The page after a charge: SUCCESS to the app's bridge when [outcome] is "", else a failure. */
    private static JsonObject page(JsonObject order, double amount, String outcome) {
        String money = Market.string(order, "currencySymbol") + " " + String.format(Locale.US, "%.2f", amount);
        if (outcome.isEmpty()) {
            JsonObject result = new JsonObject();
            result.addProperty("status", "SUCCESS");
            result.addProperty("orderUid", Market.string(order, "uid"));
            result.addProperty("amount", amount);
            return page("Payment of " + money + " approved",
                    "AppFunction.verificationCompleted(" + new com.google.gson.Gson().toJson(result.toString()) + ");");
        }
        return page("Payment of " + money + " refused: " + outcome, "AppFunction.verificationFailed();");
    }

    /** The PayPal page to open for [order]: a one-time link on this server (ServicesBean.link). */
    private static JsonObject payPalLink(JsonObject order, BackendStandIn.Request request) {
        if (!order.has("paymentPending") || !order.get("paymentPending").getAsBoolean()) {
            throw new BackendStandIn.Failure(400, "This order has no payment to make");
        }
        String token = java.util.UUID.randomUUID().toString();
        order.addProperty("paypalToken", token);
        JsonObject answer = new JsonObject();
        answer.addProperty("link", "http://" + request.headers.get("host") + "/paypal/checkout/" + token);
        return answer;
    }

    /** The order paid from the PayPal account of the account's user, once per link. */
    private static JsonObject payPalPage(JsonObject state, JsonObject order) {
        double amount = Orders.number(order, "amountDue");
        String email = Market.string(Market.object(Market.object(state, "account"), "user"), "email");
        order.remove("paypalToken");
        String outcome = charge(state, "PAYPAL", email, amount);
        return settle(state, order, "PAYPAL", email, amount, outcome);
    }

    /**
     * Takes [amount] from the credit the gateway holds for [token] (a card's token, a PayPal
     * account's e-mail): "" when taken,
     * else the reason it was refused.
     */
    private static String charge(JsonObject state, String gateway, String token, double amount) {
        JsonObject accounts = Market.object(Market.object(state.get("gateways"), gateway), "accounts");
        if (!accounts.has(token)) return "Not accepted by " + gateway;
        JsonObject account = accounts.getAsJsonObject(token);
        double available = Orders.number(account, "available");
        if (amount > available + 0.0001) return "Insufficient funds";
        account.addProperty("available", Math.round((available - amount) * 100) / 100.0);
        return "";
    }

    /** A gateway page: [text] shown, then [script] run (its calls reach the app's bridge). */
    private static JsonObject page(String text, String script) {
        String html = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>Payment</title></head>\n<body>\n<p>"
                + text.replace("&", "&amp;").replace("<", "&lt;") + "</p>\n<script>\n" + script + "\n</script>\n</body></html>\n";
        JsonObject answer = new JsonObject();
        answer.addProperty(BackendStandIn.PAGE, html);
        return answer;
    }

    private static JsonObject seed() {
        try (InputStream in = Gateways.class.getResourceAsStream("/backend/gateways.json")) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
