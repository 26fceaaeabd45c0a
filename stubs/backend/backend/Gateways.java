/*
 * Part of the backend stand-in (see BackendStandIn): the payment gateways' side of an order placed
 * with its payment still to come (creditCardPaymentMissing). It is no card processor: each gateway
 * keeps, per account it holds (a card's token, a PayPal e-mail), the credit still available (seeded
 * from gateways.json), and records the charges it takes or refuses. PAYGATE's pendingProcess page
 * charges the order's amount due to the saved card the app names (cardUid); PAYPAL's pendingProcess
 * answers a one-time link to a page that charges the user's PayPal account; MYFATOORAH's page
 * charges the user's MyFatoorah account. PAGOPAR's (POS QR) answers the order waiting for its
 * payment, with the link of Pagopar's page (additionalMetaData.qrlink), which offers the order's
 * invoice and a pay link that charges the user's Pagopar account. Within the available
 * credit the order is marked paid and the page calls the app's JS bridge (window.AppFunction)
 * verificationCompleted with status SUCCESS; otherwise the order stays unpaid and the page calls
 * verificationFailed. ADYENDROPIN's pendingProcess answers what its drop-in needs (the amount due in
 * minor units, the currency, the client key, the shopper and the payment methods offered), its
 * session call opens a payment session for the order, and Adyen's side (adyen/{test|live}/sessions/
 * {id}/payments, which the drop-in stand-in posts to) charges the shopper's account for the session
 * and answers Authorised (the order marked paid) or Refused with the reason (the order left unpaid).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

final class Gateways {
    private Gateways() {
    }

    /** The web pages are under the base URL itself; the REST prefixes are optional. */
    private static final String PREFIX = "(?:/api/market/app|/v1/app)?";
    private static final String END = "/?";

    static void register(BackendStandIn backend) {
        JsonObject state = backend.state;
        if (!state.has("gateways")) state.add("gateways", BackendStandIn.seed("gateways.json"));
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
            if (gateway.equals("MYFATOORAH")) {
                if (!order.has("paymentPending") || !order.get("paymentPending").getAsBoolean()) {
                    return page(order, Orders.number(order, "amountDue"), "This order has no payment to make");
                }
                return accountPage(state, order, "MYFATOORAH");
            }
            if (gateway.equals("PAGOPAR")) return pagoparQr(order, request);
            if (gateway.equals("ADYENDROPIN")) return adyenPending(state, order);
            return null;
        });

        // ADYENDROPIN's payment session for the order (query order) the app is paying, under the
        // merchant reference (query tag) it gives.
        backend.route("POST", PREFIX + "/gateway/ADYENDROPIN/session" + END, (request, path) -> {
            JsonObject order = Orders.findOrder(state, request.query.getOrDefault("order", ""));
            if (order == null) return null;
            if (!Market.token(request).equals(Market.token(Market.string(order, "user")))) {
                throw new BackendStandIn.Failure(401, "Not your order");
            }
            if (request.body == null || !Market.string(request.body, "orderUid").equals(Market.string(order, "uid"))) {
                throw new BackendStandIn.Failure(400, "The session names another order");
            }
            JsonObject pending = adyenPending(state, order);
            if (!state.has("adyenSessions")) state.add("adyenSessions", new JsonObject());
            JsonObject session = new JsonObject();
            session.addProperty("id", "CS" + java.util.UUID.randomUUID().toString().replace("-", "").substring(0, 16).toUpperCase(Locale.US));
            session.addProperty("sessionData", java.util.UUID.randomUUID().toString());
            JsonObject amount = new JsonObject();
            amount.add("value", pending.get("amount"));
            amount.add("currency", pending.get("currency"));
            session.add("amount", amount);
            session.addProperty("reference", request.query.getOrDefault("tag", ""));
            session.addProperty("returnUrl", Market.string(request.body, "returnUrl"));
            session.add("shopperReference", pending.get("shopperReference"));
            JsonObject kept = session.deepCopy();
            kept.addProperty("orderUid", Market.string(order, "uid"));
            state.getAsJsonObject("adyenSessions").add(Market.string(session, "id"), kept);
            JsonObject answer = new JsonObject();
            answer.addProperty("message", "valid");
            answer.add("additionalData", session);
            return answer;
        });

        // Adyen's side of a session opened above: the drop-in's payment, with the method the shopper
        // picked, charged to the shopper's account for the session's amount.
        backend.route("POST", "/adyen/(test|live)/sessions/([^/]+)/payments" + END, (request, path) -> {
            JsonObject adyen = Market.object(state.get("gateways"), "ADYENDROPIN");
            boolean sandbox = adyen.has("useSandbox") && adyen.get("useSandbox").getAsBoolean();
            if (!request.query.getOrDefault("clientKey", "").equals(Market.string(adyen, "clientKey"))
                    || sandbox != path.group(1).equals("test")) {
                throw new BackendStandIn.Failure(401, "Invalid client key for this environment");
            }
            JsonObject session = Market.object(state.get("adyenSessions"), path.group(2));
            if (!session.has("id")) throw new BackendStandIn.Failure(404, "Session not found or already paid");
            if (request.body == null || !Market.string(request.body, "sessionData").equals(Market.string(session, "sessionData"))) {
                throw new BackendStandIn.Failure(422, "Invalid sessionData");
            }
            String type = Market.string(Market.object(request.body, "paymentMethod"), "type");
            boolean offered = false;
            for (JsonElement e : Market.array(adyen, "paymentMethods")) offered |= !type.isEmpty() && Market.string(e, "type").equals(type);
            if (!offered) throw new BackendStandIn.Failure(422, "Payment method not offered: " + type);
            JsonObject order = Orders.findOrder(state, Market.string(session, "orderUid"));
            String shopper = Market.string(session, "shopperReference");
            double amount = Market.object(session, "amount").get("value").getAsLong() / 100.0;
            String outcome = charge(state, "ADYENDROPIN", shopper, amount);
            settle(state, order, "ADYENDROPIN", shopper, amount, outcome);
            // A session is paid once.
            if (outcome.isEmpty()) state.getAsJsonObject("adyenSessions").remove(path.group(2));
            JsonObject answer = new JsonObject();
            answer.addProperty("resultCode", outcome.isEmpty() ? "Authorised" : "Refused");
            if (!outcome.isEmpty()) answer.addProperty("refusalReason", outcome);
            answer.addProperty("merchantReference", Market.string(session, "reference"));
            answer.addProperty("pspReference", java.util.UUID.randomUUID().toString().replace("-", "").substring(0, 16).toUpperCase(Locale.US));
            return answer;
        });

        // Pagopar's page of a QR link given above: the order's invoice, and the link that pays it.
        backend.route("GET", "/pagopar/pay/([^/]+)" + END, (request, path) -> {
            JsonObject order = pagoparOrder(state, path.group(1));
            if (order == null) return null;
            String money = Market.string(order, "currencySymbol") + " " + String.format(Locale.US, "%.2f", Orders.number(order, "amountDue"));
            String html = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>Payment</title></head>\n<body>\n<p>Order "
                    + Market.string(order, "sequenceNumber") + ": " + money + " to pay</p>\n<a href=\"/" + invoicePath(order)
                    + "\">Invoice</a>\n<a href=\"/pagopar/pay/" + path.group(1) + "/confirm\">Pay</a>\n</body></html>\n";
            JsonObject answer = new JsonObject();
            answer.addProperty(BackendStandIn.PAGE, html);
            return answer;
        });
        backend.route("GET", "/pagopar/pay/([^/]+)/confirm" + END, (request, path) -> {
            JsonObject order = pagoparOrder(state, path.group(1));
            if (order == null) return null;
            order.remove("pagoparToken");
            JsonObject answer = accountPage(state, order, "PAGOPAR");
            // Paid, the order no longer waits for its payment.
            if ("PAID".equals(Market.string(order, "paymentStatus"))) order.addProperty("orderStatus", Market.string(order, "status"));
            return answer;
        });

        // An order's invoice, as a text document: its lines, total and payment.
        backend.route("GET", PREFIX + "/orders/([^/]+)/invoice-[^/]+\\.txt", (request, path) -> {
            JsonObject order = Orders.findOrder(state, path.group(1));
            if (order == null) return null;
            StringBuilder text = new StringBuilder("Invoice of order " + Market.string(order, "sequenceNumber") + ", "
                    + Market.string(order, "merchantName") + "\n");
            String symbol = Market.string(order, "currencySymbol");
            for (JsonElement e : Market.array(order, "items")) {
                text.append(e.getAsJsonObject().get("quantity").getAsInt()).append(" x ").append(Market.string(e, "label"))
                        .append("  ").append(symbol).append(String.format(Locale.US, " %.2f", Orders.number(e.getAsJsonObject(), "price"))).append("\n");
            }
            text.append("Total ").append(symbol).append(String.format(Locale.US, " %.2f", Orders.number(order, "total"))).append("\n");
            text.append("Payment: ").append(Market.string(order, "paymentStatus").isEmpty() ? "due" : Market.string(order, "paymentStatus")).append("\n");
            JsonObject answer = new JsonObject();
            answer.addProperty(BackendStandIn.DOCUMENT, text.toString());
            return answer;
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

    /**
     * What ADYENDROPIN's drop-in needs to pay [order]: the amount due in minor units, its currency,
     * the gateway's client key and environment, the shopper (the account's user) and the payment
     * methods it offers.
     */
    private static JsonObject adyenPending(JsonObject state, JsonObject order) {
        if (!order.has("paymentPending") || !order.get("paymentPending").getAsBoolean()) {
            throw new BackendStandIn.Failure(400, "This order has no payment to make");
        }
        JsonObject adyen = Market.object(state.get("gateways"), "ADYENDROPIN");
        JsonObject answer = new JsonObject();
        answer.addProperty("amount", Math.round(Orders.number(order, "amountDue") * 100));
        answer.addProperty("currency", Market.string(order, "currencyIso"));
        answer.addProperty("clientKey", Market.string(adyen, "clientKey"));
        answer.addProperty("useSandbox", adyen.has("useSandbox") && adyen.get("useSandbox").getAsBoolean());
        answer.addProperty("shopperReference", shopperReference(state));
        JsonObject methods = new JsonObject();
        methods.add("paymentMethods", Market.array(adyen, "paymentMethods").deepCopy());
        answer.add("paymentMethodsResponse", methods);
        return answer;
    }

    /** The shopper the gateways know the account's user as: the user's uid. */
    private static String shopperReference(JsonObject state) {
        return Market.string(Market.object(Market.object(state, "account"), "user"), "uid");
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
        order.remove("paypalToken");
        return accountPage(state, order, "PAYPAL");
    }

    /** The order paid from the account's user's account (its e-mail) at [gateway]. */
    private static JsonObject accountPage(JsonObject state, JsonObject order, String gateway) {
        double amount = Orders.number(order, "amountDue");
        String email = Market.string(Market.object(Market.object(state, "account"), "user"), "email");
        String outcome = charge(state, gateway, email, amount);
        return settle(state, order, gateway, email, amount, outcome);
    }

    /**
     * Pagopar's POS QR for [order]: the order waits for its payment (PENDING_PAYMENT) on Pagopar's
     * page, whose one-time link is the QR's (additionalMetaData.qrlink); answered as a placed order.
     */
    private static JsonObject pagoparQr(JsonObject order, BackendStandIn.Request request) {
        if (!order.has("paymentPending") || !order.get("paymentPending").getAsBoolean()) {
            throw new BackendStandIn.Failure(400, "This order has no payment to make");
        }
        String token = java.util.UUID.randomUUID().toString();
        order.addProperty("pagoparToken", token);
        order.addProperty("orderStatus", "PENDING_PAYMENT");
        order.addProperty("paymentMethodLabel", "Pagopar QR");
        JsonObject meta = new JsonObject();
        meta.addProperty("qrlink", "http://" + request.headers.get("host") + "/pagopar/pay/" + token);
        order.add("additionalMetaData", meta);
        JsonObject answer = new JsonObject();
        answer.add("data", order.deepCopy());
        return answer;
    }

    private static JsonObject pagoparOrder(JsonObject state, String token) {
        for (JsonElement e : Market.array(state, "orders")) {
            if (Market.string(e, "pagoparToken").equals(token)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Where [order]'s invoice is, under this server. */
    private static String invoicePath(JsonObject order) {
        return "orders/" + Market.string(order, "uid") + "/invoice-" + Market.string(order, "sequenceNumber") + ".txt";
    }

    /**
     * Whether the order [param] places is paid afterwards on a gateway's page that the app opens
     * once the order is placed (MYFATOORAH, PAGOPAR's POS QR), with no card payment flagged missing.
     */
    static boolean paidAfterPlacing(JsonObject param) {
        String gateway = Market.string(Market.object(param, "creditCardParam"), "paymentGateway");
        if (gateway.isEmpty()) gateway = Market.string(Market.object(param, "paymentParam"), "gatewayName");
        return gateway.equalsIgnoreCase("MYFATOORAH") || gateway.equalsIgnoreCase("PAGOPAR");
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
}
