/*
 * Part of the backend stand-in (see BackendStandIn): adding a stored card through the CYBERSOURCE
 * payment session. The stand-in holds an RSA key pair made when it starts; paymentSession/CYBERSOURCE
 * hands out its public key and a session hash, and addCreditCard decrypts the card the app
 * encrypted with that key (RSA-OAEP, SHA-256), refuses a card whose number fails the check digit
 * or whose expiry has passed, and keeps the others in the account's cards (Account lists and
 * deletes them). PAGOPAR's card page (initiateAddCard) takes a card in its form and keeps it the
 * same way. It is no card processor: nothing leaves the machine.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.spec.MGF1ParameterSpec;
import java.time.YearMonth;
import java.util.Base64;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

final class Cards {
    private Cards() {
    }

    private static final String PREFIX = "(?:/api/market/app|/v1/app)?";
    private static final String GATEWAY = "CYBERSOURCE";
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(BackendStandIn backend) {
        JsonObject account = backend.state.getAsJsonObject("account");
        if (!account.has("creditCards")) account.add("creditCards", new JsonArray());
        KeyPair keys = keyPair();
        Set<String> sessions = new HashSet<>();
        pagopar(backend, account);

        // A payment session: the gateway's public key (X.509, base64) and a hash naming the session.
        backend.route("GET", PREFIX + "/paymentSession/([^/]+)/?", (request, path) -> {
            if (!GATEWAY.equalsIgnoreCase(path.group(1))) {
                throw new BackendStandIn.Failure(404, "No payment session for " + path.group(1));
            }
            String hash = hex(16);
            sessions.add(hash);
            JsonObject data = new JsonObject();
            data.addProperty("publicKey", Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()));
            data.addProperty("hash", hash);
            JsonObject answer = new JsonObject();
            answer.addProperty("message", "Valid");
            answer.add("data", data);
            return answer;
        });

        // A card to keep: its fields are read from the decrypted card token, not from the
        // masked number the app sends beside it.
        backend.route("POST", PREFIX + "/addCreditCard/?", (request, path) -> {
            JsonElement body = request.body;
            if (!GATEWAY.equalsIgnoreCase(Market.string(body, "paymentGateway"))) {
                throw new BackendStandIn.Failure(400, "Cards are added through " + GATEWAY + " here");
            }
            String hash = Market.string(body, "hash");
            if (!sessions.contains(hash)) {
                throw new BackendStandIn.Failure(400, "The payment session has expired");
            }
            JsonObject card = decrypt(keys, Market.string(body, "cardToken"));
            String number = Market.string(card, "number");
            String month = Market.string(card, "expirationMonth").trim();
            String year = Market.string(card, "expirationYear").trim();
            String reason = refusal(number, month, year);
            if (reason != null) throw new BackendStandIn.Failure(400, reason);
            JsonObject saved = keep(account, Market.string(body, "name"), number, month, year, GATEWAY);
            sessions.remove(hash);
            return saved.deepCopy();
        });
    }

    /**
     * PAGOPAR's card page (initiateAddCard, for the signed-in user): a card form, whose submit to
     * its one-time address keeps a card that passes the checks, and tells the app through its
     * AppFunction bridge either way.
     */
    private static void pagopar(BackendStandIn backend, JsonObject account) {
        Set<String> forms = new HashSet<>();
        backend.route("GET", PREFIX + "/initiateAddCard/android/?", (request, path) -> {
            if (!"PAGOPAR".equalsIgnoreCase(request.query.get("gatewayName"))) {
                throw new BackendStandIn.Failure(404, "No card page for " + request.query.get("gatewayName"));
            }
            Account.signedIn(account, request.authorization);
            String form = hex(16);
            forms.add(form);
            return page("<p>Add a card to Pagopar</p>\n<form action=\"/pagopar/cards/" + form + "\" method=\"get\">"
                    + "<input name=\"number\"><input name=\"expiry\" placeholder=\"MM/YY\"><button>Save</button></form>", null);
        });
        backend.route("GET", "/pagopar/cards/([0-9a-f]+)/?", (request, path) -> {
            if (!forms.remove(path.group(1))) throw new BackendStandIn.Failure(404, "This card form has expired");
            String number = String.valueOf(request.query.get("number")).replaceAll("\\s", "");
            String expiry = String.valueOf(request.query.get("expiry")).trim();
            JsonObject result = new JsonObject();
            String[] monthYear = expiry.matches("\\d{1,2}/\\d{2}") ? expiry.split("/") : new String[]{"0", "0"};
            String reason = refusal(number, monthYear[0], monthYear[1]);
            if (reason != null) {
                result.addProperty("status", "failure");
                result.addProperty("message", reason);
                return page("<p>" + reason + "</p>", result);
            }
            JsonObject saved = keep(account, Market.string(account.getAsJsonObject("user"), "fullName"), number, monthYear[0], monthYear[1], "PAGOPAR");
            for (String key : new String[]{"uid", "name", "cardNumber", "gatewayName"}) result.add(key, saved.get(key));
            return page("<p>Card saved</p>", result);
        });
    }

    /** Why a card (number, expiry month and two-digit year) is refused; null when it is taken. */
    private static String refusal(String number, String month, String year) {
        if (!number.matches("\\d{13,19}") || !luhn(number)) return "The card number is not valid";
        int m = Integer.parseInt(month);
        if (m < 1 || m > 12 || YearMonth.of(2000 + Integer.parseInt(year) % 100, m).isBefore(YearMonth.now())) {
            return "The card has expired";
        }
        return null;
    }

    /** Keeps a checked card in the account's cards, masked, with a token of its own; returns it. */
    private static JsonObject keep(JsonObject account, String name, String number, String month, String year, String gateway) {
        JsonObject saved = new JsonObject();
        saved.addProperty("uid", "card-" + UUID.randomUUID());
        saved.addProperty("name", name);
        saved.addProperty("cardNumber", "**** **** **** " + number.substring(number.length() - 4));
        saved.addProperty("cardToken", "tok-" + hex(8));
        saved.addProperty("gatewayName", gateway);
        saved.addProperty("cardType", type(number));
        saved.addProperty("expiryMonth", Integer.parseInt(month));
        saved.addProperty("expiryYear", Integer.parseInt(year) % 100);
        account.getAsJsonArray("creditCards").add(saved);
        return saved;
    }

    /** A page of Pagopar's holding [body]; with a [result], its script hands it to the app's bridge. */
    private static JsonObject page(String body, JsonObject result) {
        String script = result == null ? ""
                : "\n<script>AppFunction.verificationCompleted(" + new com.google.gson.Gson().toJson(result.toString()) + ");</script>";
        JsonObject answer = new JsonObject();
        answer.addProperty(BackendStandIn.PAGE, "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>Pagopar</title></head>\n<body>\n"
                + body + script + "\n</body></html>\n");
        return answer;
    }

    private static KeyPair keyPair() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048, RANDOM);
            return generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The card JSON inside a base64 RSA-OAEP (SHA-256, MGF1 SHA-256) cipher text. */
    private static JsonObject decrypt(KeyPair keys, String token) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate(), new OAEPParameterSpec(
                    "SHA-256", "MGF1", MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT));
            byte[] plain = cipher.doFinal(Base64.getDecoder().decode(token));
            return JsonParser.parseString(new String(plain, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (GeneralSecurityException | IllegalArgumentException | IllegalStateException e) {
            throw new BackendStandIn.Failure(400, "The card could not be read");
        }
    }

    /** The Luhn check digit test card numbers carry. */
    private static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit *= 2;
                if (digit > 9) digit -= 9;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    private static String type(String number) {
        if (number.startsWith("4")) return "VISA";
        if (number.matches("5[1-5].*|2[2-7].*")) return "MASTERCARD";
        if (number.matches("3[47].*")) return "AMEX";
        return "CARD";
    }

    private static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }
}
