/*
 * Part of the backend stand-in (see BackendStandIn): the support-chat and knowledge-base paths of
 * the chat module (com.dranebex: KusPublicChatApi, KusPublicKbApi, KusPublicTTApi,
 * KusClientChatApi, KusPubnubDranebexApi). Its state lives in the stand-in's state under "chat",
 * seeded from chat.json: chat settings, brands, schedules, agents, assistants, customers with their
 * conversations and messages, knowledge bases, categories, articles and article feedback.
 * A customer's message comes over REST; it is announced on the conversation's realtime channel
 * (the in-process PubNub of stubs/java) and an agent answers there, as an agent's client would.
 * An ended conversation gets the satisfaction survey on that channel; the agents' client keeps
 * what the customer sends back on the conversation's channels: the survey's answer
 * ("satisfactionResponse"), the last read receipt ("customerReadAt") and typing ("customerTyping").
 *
 * Client routes refuse a tracking token that is no longer a customer's (401). The stand-in
 * serves one device: "the current customer" is the one that last got a tracking token or logged in,
 * and the knowledge-base paths answer from the knowledge base and language of the seed.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import com.pubnub.api.PNConfiguration;
import com.pubnub.api.PubNub;
import com.pubnub.api.callbacks.SubscribeCallback;
import com.pubnub.api.models.consumer.PNStatus;
import com.pubnub.api.models.consumer.pubsub.PNMessageResult;
import com.pubnub.api.models.consumer.pubsub.PNSignalResult;

final class Chat {
    private final JsonObject chat;
    /** The stand-in's state, locked while the agents' client records what arrives. */
    private final Object lock;
    /** The agents' realtime client, on the org's shared key set; made on first use. */
    private PubNub agentClient;
    /** The Chat serving each stand-in's chat state (the one whose agents' client follows the conversations). */
    private static final Map<JsonObject, Chat> SERVING = new IdentityHashMap<>();

    private Chat(JsonObject chat, Object lock) {
        this.chat = chat;
        this.lock = lock;
    }

    static void register(BackendStandIn backend) {
        JsonObject seed = BackendStandIn.seed("chat.json");
        seed.add("feedback", new JsonArray());
        seed.add("currentCustomerId", JsonNull.INSTANCE);
        backend.state.add("chat", seed);
        Chat c = new Chat(seed, backend.state);
        synchronized (SERVING) {
            SERVING.put(seed, c);
        }

        // ---- public chat ----
        backend.route("GET", "/p/v2/chat/settings", (request, path) -> c.chat.getAsJsonObject("settings"));
        backend.route("GET", "/p/v2/chat/brands/([^/]+)/settings", (request, path) -> c.brandSettings(path.group(1)));
        backend.route("GET", "/p/v1/schedules/([^/]+)", (request, path) -> c.find("schedules", "id", path.group(1)));

        // ---- tracking token, identity, realtime access ----
        backend.route("GET", "/c/v1/tracking/tokens/current", (request, path) -> trackingToken(c.currentCustomer()));
        clientRoute(backend, c, "POST", "/c/v1/identity", (request, path) -> c.identify(Market.string(request.body, "externalToken")));
        clientRoute(backend, c, "PATCH", "/c/v1/customers/current", (request, path) -> c.describeCustomer(request.body));
        clientRoute(backend, c, "POST", "/c/v1/pubnub/auth", (request, path) -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("authorize", request.body != null && request.body.isJsonObject()
                    && request.body.getAsJsonObject().has("authorize")
                    && request.body.getAsJsonObject().get("authorize").getAsBoolean());
            return answer;
        });

        // ---- people ----
        clientRoute(backend, c, "GET", "/c/v1/users/([^/]+)", (request, path) -> c.find("users", "id", path.group(1)));
        clientRoute(backend, c, "GET", "/c/v1/chat/assistants/([^/]+)", (request, path) -> c.find("assistants", "id", path.group(1)));

        // ---- conversations of the current customer ----
        clientRoute(backend, c, "GET", "/c/v1/chat/conversations", (request, path) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : c.currentCustomer().getAsJsonArray("conversations")) {
                list.add(c.conversationView(e.getAsJsonObject()));
            }
            return list;
        });
        clientRoute(backend, c, "GET", "/c/v1/chat/conversations/([^/]+)", (request, path) -> {
            JsonObject conversation = c.conversation(path.group(1));
            return conversation == null ? null : c.conversationView(conversation);
        });
        clientRoute(backend, c, "PATCH", "/c/v1/chat/conversations/([^/]+)", (request, path) ->
                c.updateConversation(path.group(1), request.body));
        clientRoute(backend, c, "PATCH", "/c/v1/chat/conversations/([^/]+)/custom", (request, path) -> {
            JsonObject conversation = c.conversation(path.group(1));
            if (conversation == null) return null;
            mergeInto(objectAt(conversation, "custom"), request.body);
            return new JsonObject();
        });
        clientRoute(backend, c, "GET", "/c/v1/chat/conversations/([^/]+)/messages", (request, path) -> {
            JsonObject conversation = c.conversation(path.group(1));
            if (conversation == null) return null;
            JsonArray list = new JsonArray();
            for (JsonElement e : conversation.getAsJsonArray("messages")) {
                JsonObject message = e.getAsJsonObject().deepCopy();
                message.addProperty("conversationId", path.group(1));
                list.add(message);
            }
            return list;
        });

        clientRoute(backend, c, "POST", "/c/v1/chat/conversations", (request, path) ->
                c.createConversation(Market.string(request.body, "body")));
        clientRoute(backend, c, "POST", "/c/v1/chat/messages", (request, path) ->
                c.receiveMessage(Market.string(request.body, "conversationId"), Market.string(request.body, "body")));

        // ---- knowledge base ----
        backend.route("GET", "/p/v1/kb/knowledge-bases/([^/]+)", (request, path) -> c.find("knowledgeBases", "id", path.group(1)));
        backend.route("GET", "/p/v3/kb/categories/root", (request, path) -> {
            String kbId = Market.string(c.chat.getAsJsonObject("settings"), "knowledgeBaseId");
            for (JsonElement e : c.chat.getAsJsonArray("categories")) {
                JsonObject category = e.getAsJsonObject();
                if (isNull(category, "parentId") && kbId.equals(Market.string(category, "knowledgeBaseId"))) {
                    return c.categoryView(category);
                }
            }
            return null;
        });
        backend.route("GET", "/p/v3/kb/categories/([^/]+)", (request, path) -> {
            JsonObject category = c.find("categories", "categoryId", path.group(1));
            return category == null ? null : c.categoryView(category);
        });
        backend.route("GET", "/p/v3/kb/articles/search", (request, path) -> {
            // The articles whose title or text holds the term, the most recently updated first.
            String term = request.query.getOrDefault("term", "").trim().toLowerCase(Locale.ROOT);
            List<JsonObject> articles = new ArrayList<>();
            for (JsonElement e : c.chat.getAsJsonArray("articles")) {
                String text = (Market.string(e, "title") + " " + Market.string(e, "body")).toLowerCase(Locale.ROOT);
                if (text.contains(term)) articles.add(articleView(e.getAsJsonObject()));
            }
            articles.sort(Comparator.comparingLong((JsonObject a) -> a.get("updatedAt").getAsLong()).reversed());
            JsonArray list = new JsonArray();
            articles.forEach(list::add);
            return list;
        });
        backend.route("GET", "/p/v3/kb/articles/([^/]+)", (request, path) -> {
            JsonObject article = c.find("articles", "articleId", path.group(1));
            return article == null ? null : articleView(article);
        });
        backend.route("POST", "/p/v1/kb/articles/([^/]+)/feedback", (request, path) -> {
            if (c.find("articles", "articleId", path.group(1)) == null) return null;
            String rating = Market.string(request.body, "rating");
            if (!rating.equals("POSITIVE") && !rating.equals("NEGATIVE")) return null;
            JsonArray all = c.chat.getAsJsonArray("feedback");
            JsonObject feedback = new JsonObject();
            feedback.addProperty("id", "feedback-" + (all.size() + 1));
            feedback.addProperty("articleId", path.group(1));
            feedback.addProperty("knowledgeBaseId", Market.string(request.body, "knowledgeBaseId"));
            feedback.addProperty("rating", rating);
            feedback.add("suggestedReasons", JsonNull.INSTANCE);
            feedback.add("writtenFeedback", JsonNull.INSTANCE);
            all.add(feedback);
            return feedback;
        });
        backend.route("PATCH", "/p/v1/kb/articles/([^/]+)/feedback/([^/]+)", (request, path) -> {
            JsonObject feedback = c.find("feedback", "id", path.group(2));
            if (feedback == null || !path.group(1).equals(Market.string(feedback, "articleId"))) return null;
            JsonObject body = request.body != null && request.body.isJsonObject() ? request.body.getAsJsonObject() : new JsonObject();
            if (body.has("writtenFeedback")) feedback.add("writtenFeedback", body.get("writtenFeedback"));
            if (body.has("suggestedReasons")) feedback.add("suggestedReasons", body.get("suggestedReasons"));
            return feedback;
        });
    }

    /**
     * A client route: a request whose tracking token (x-dranebex-tracking-token) is no customer's
     * current token is refused with 401; one with no token is taken for the current customer.
     */
    private static void clientRoute(BackendStandIn backend, Chat c, String method, String path, BackendStandIn.Handler handler) {
        backend.route(method, path, (request, m) -> {
            String token = request.headers.get("x-dranebex-tracking-token");
            if (token != null && !token.isBlank() && c.find("customers", "token", token) == null) {
                throw new BackendStandIn.Failure(401, "Tracking token not valid");
            }
            return handler.handle(request, m);
        });
    }

    /** The current customer's token expires: a new one is issued on the next tokens/current. */
    static void expireToken(JsonObject state) {
        new Chat(state.getAsJsonObject("chat"), state).currentCustomer().addProperty("token", "tt-" + UUID.randomUUID());
    }

    /**
     * The first agent sends the file [name] ([contentType], at [link]) to the current customer's
     * conversation [id], with no text: stored and announced on the conversation's channel.
     */
    static void sendAttachment(JsonObject state, String id, String name, String contentType, String link) {
        Chat c;
        synchronized (SERVING) {
            c = SERVING.get(state.getAsJsonObject("chat"));
        }
        JsonObject conversation = c.conversation(id);
        JsonObject agent = c.chat.getAsJsonArray("users").get(0).getAsJsonObject();
        JsonObject message = c.addMessage(conversation, "AGENT", "", Market.string(agent, "id"));
        JsonObject attachment = new JsonObject();
        attachment.addProperty("id", "att-" + UUID.randomUUID().toString().substring(0, 8));
        attachment.addProperty("name", name);
        attachment.addProperty("contentType", contentType);
        attachment.addProperty("link", link);
        JsonArray attachments = new JsonArray();
        attachments.add(attachment);
        message.add("attachments", attachments);
        c.announce(c.currentCustomer(), conversation, "agent.message.received", message);
    }

    // ---- chat settings ----

    /** Adds a holiday to the schedule that the org's chat settings name. */
    static void addHoliday(JsonObject state, String name, long start, long end) {
        Chat c = new Chat(state.getAsJsonObject("chat"), state);
        JsonObject schedule = c.find("schedules", "id", Market.string(c.chat.getAsJsonObject("settings"), "scheduleId"));
        JsonObject holiday = new JsonObject();
        holiday.addProperty("name", name);
        holiday.addProperty("startDate", start);
        holiday.addProperty("endDate", end);
        schedule.getAsJsonArray("holidays").add(holiday);
    }

    /** The org's settings with the brand's own values over them; null for an unknown brand. */
    private JsonObject brandSettings(String brandId) {
        JsonObject settings = chat.getAsJsonObject("settings").deepCopy();
        if (brandId.equals(Market.string(settings, "brandId"))) return settings;
        JsonObject brand = chat.getAsJsonObject("brands").getAsJsonObject(brandId);
        if (brand == null) return null;
        mergeInto(settings, brand);
        settings.addProperty("brandId", brandId);
        return settings;
    }

    // ---- customers ----

    /** The current customer; a new anonymous one when nobody has a token yet. */
    private JsonObject currentCustomer() {
        JsonElement id = chat.get("currentCustomerId");
        if (id != null && !id.isJsonNull()) {
            JsonObject customer = find("customers", "id", id.getAsString());
            if (customer != null) return customer;
        }
        return setCurrent(newCustomer(null, null));
    }

    private JsonObject newCustomer(String externalId, String email) {
        JsonArray customers = chat.getAsJsonArray("customers");
        JsonObject customer = new JsonObject();
        customer.addProperty("id", "cust-" + (customers.size() + 1));
        customer.addProperty("externalId", externalId);
        customer.addProperty("email", email);
        customer.add("conversations", new JsonArray());
        customers.add(customer);
        return customer;
    }

    private JsonObject setCurrent(JsonObject customer) {
        chat.addProperty("currentCustomerId", customer.get("id").getAsString());
        if (!customer.has("token")) customer.addProperty("token", "tt-" + UUID.randomUUID());
        return customer;
    }

    private static JsonObject trackingToken(JsonObject customer) {
        JsonObject token = new JsonObject();
        token.add("token", customer.get("token"));
        token.add("customerId", customer.get("id"));
        token.addProperty("trackingId", "tracking-" + customer.get("id").getAsString());
        token.addProperty("verified", customer.has("verified") && customer.get("verified").getAsBoolean());
        token.add("externalId", customer.has("externalId") ? customer.get("externalId") : JsonNull.INSTANCE);
        token.add("email", customer.has("email") ? customer.get("email") : JsonNull.INSTANCE);
        return token;
    }

    /**
     * Login with the host app's JWT: its payload names the user ("externalId" or "sub", and
     * "email"). The customer with that external id or email becomes current and verified, with a
     * new token; an unknown user becomes a new customer. A token that is not a JWT is refused.
     */
    private JsonObject identify(String externalToken) {
        String[] parts = externalToken.split("\\.");
        if (parts.length != 3) return null;
        JsonObject claims;
        try {
            claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8))
                    .getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
        String externalId = Market.string(claims, "externalId");
        if (externalId.isEmpty()) externalId = Market.string(claims, "sub");
        String email = Market.string(claims, "email");
        if (externalId.isEmpty() && email.isEmpty()) return null;
        JsonObject customer = null;
        for (JsonElement e : chat.getAsJsonArray("customers")) {
            JsonObject c = e.getAsJsonObject();
            if ((!externalId.isEmpty() && externalId.equalsIgnoreCase(Market.string(c, "externalId")))
                    || (!email.isEmpty() && email.equalsIgnoreCase(Market.string(c, "email")))) {
                customer = c;
                break;
            }
        }
        if (customer == null) customer = newCustomer(externalId.isEmpty() ? null : externalId, email.isEmpty() ? null : email);
        customer.addProperty("verified", true);
        customer.addProperty("token", "tt-" + UUID.randomUUID());
        setCurrent(customer);
        JsonObject answer = new JsonObject();
        answer.add("customerId", customer.get("id"));
        answer.add("token", customer.get("token"));
        answer.add("externalId", customer.get("externalId"));
        answer.add("email", customer.get("email"));
        answer.addProperty("verified", true);
        return answer;
    }

    /** Adds the emails and phones (no duplicates) and custom attributes to the current customer. */
    private JsonObject describeCustomer(JsonElement body) {
        JsonObject customer = currentCustomer();
        if (body != null && body.isJsonObject()) {
            JsonObject attributes = body.getAsJsonObject();
            for (String list : new String[]{"emails", "phones"}) {
                if (!attributes.has(list) || !attributes.get(list).isJsonArray()) continue;
                JsonArray known = customer.has(list) ? customer.getAsJsonArray(list) : new JsonArray();
                for (JsonElement item : attributes.getAsJsonArray(list)) {
                    if (!known.contains(item)) known.add(item);
                }
                customer.add(list, known);
            }
            mergeInto(objectAt(customer, "customAttributes"), attributes.get("customAttributes"));
        }
        return new JsonObject();
    }

    // ---- conversations ----

    /** The current customer's conversation [id], or null. */
    private JsonObject conversation(String id) {
        for (JsonElement e : currentCustomer().getAsJsonArray("conversations")) {
            if (id.equals(Market.string(e, "id"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** The conversation as the app reads it: no messages, its agents as users. */
    private JsonObject conversationView(JsonObject conversation) {
        JsonObject view = new JsonObject();
        for (Map.Entry<String, JsonElement> e : conversation.entrySet()) {
            if (!e.getKey().equals("messages") && !e.getKey().equals("custom")) view.add(e.getKey(), e.getValue().deepCopy());
        }
        JsonArray users = new JsonArray();
        for (JsonElement m : conversation.getAsJsonArray("messages")) {
            String sender = Market.string(m, "sentById");
            JsonObject user = sender.isEmpty() ? null : find("users", "id", sender);
            if (user != null && !users.contains(user)) users.add(user.deepCopy());
        }
        view.add("users", users);
        return view;
    }

    /** {"status": "done"} ends the conversation, {"status": "open"} opens it again. */
    private JsonObject updateConversation(String id, JsonElement body) {
        JsonObject conversation = conversation(id);
        if (conversation == null) return null;
        String status = Market.string(body, "status");
        if (status.equals("done")) {
            conversation.addProperty("status", "done");
            conversation.addProperty("endedAt", System.currentTimeMillis());
            JsonObject survey = new JsonObject();
            survey.addProperty("id", "csat-" + id);
            survey.add("form", chat.get("satisfactionForm").deepCopy());
            announce(currentCustomer(), conversation, "conversation.satisfaction", survey);
        } else if (status.equals("open")) {
            conversation.addProperty("status", "open");
            conversation.add("endedAt", JsonNull.INSTANCE);
        } else {
            return null;
        }
        return conversationView(conversation);
    }

    /** A new open conversation of the current customer, whose first message is [text]. */
    private JsonObject createConversation(String text) {
        if (text.isBlank()) return null;
        JsonObject customer = currentCustomer();
        JsonObject conversation = new JsonObject();
        conversation.addProperty("id", "conv-" + UUID.randomUUID().toString().substring(0, 8));
        conversation.addProperty("name", text.length() > 40 ? text.substring(0, 40) : text);
        conversation.addProperty("status", "open");
        conversation.addProperty("createdAt", System.currentTimeMillis());
        conversation.addProperty("brandId", Market.string(chat.getAsJsonObject("settings"), "brandId"));
        conversation.add("messages", new JsonArray());
        customer.getAsJsonArray("conversations").add(conversation);
        realtime().addChannelsToChannelGroup(List.of(channel(customer, conversation)),
                "ext-convo-group-" + Market.string(chat, "org") + ".cust-" + Market.string(customer, "id")).sync();
        receiveMessage(conversation.get("id").getAsString(), text);
        return conversationView(conversation);
    }

    /**
     * The customer's message to their conversation [id]: stored, announced on the conversation's
     * channel, and answered there by the agent. Null for an unknown conversation or an empty text.
     */
    private JsonObject receiveMessage(String id, String text) {
        JsonObject conversation = conversation(id);
        if (conversation == null || text.isBlank()) return null;
        JsonObject customer = currentCustomer();
        JsonObject message = addMessage(conversation, "USER", text, null);
        announce(customer, conversation, "user.message.received", message);
        JsonObject agent = chat.getAsJsonArray("users").get(0).getAsJsonObject();
        String reply = Market.string(agent, "displayName") + " here. " + answer(text);
        announce(customer, conversation, "agent.message.received", addMessage(conversation, "AGENT", reply, Market.string(agent, "id")));
        JsonObject sent = message.deepCopy();
        sent.addProperty("conversationId", id);
        return sent;
    }

    /** The agent's answer: the articles whose title shares a word of four letters or more with [text]. */
    private String answer(String text) {
        List<String> titles = new ArrayList<>();
        for (String word : text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
            if (word.length() < 4) continue;
            for (JsonElement e : chat.getAsJsonArray("articles")) {
                String title = Market.string(e, "title");
                if (title.toLowerCase(Locale.ROOT).contains(word) && !titles.contains(title)) titles.add(title);
            }
        }
        if (titles.isEmpty()) return "I am looking into \"" + text + "\" for you.";
        return "This article may help: " + String.join("; ", titles);
    }

    private JsonObject addMessage(JsonObject conversation, String direction, String body, String sentById) {
        JsonArray messages = conversation.getAsJsonArray("messages");
        long now = System.currentTimeMillis();
        for (JsonElement e : messages) now = Math.max(now, e.getAsJsonObject().get("createdAt").getAsLong() + 1);
        JsonObject message = new JsonObject();
        message.addProperty("id", "msg-" + UUID.randomUUID().toString().substring(0, 8));
        message.addProperty("body", body);
        message.addProperty("direction", direction);
        message.addProperty("createdAt", now);
        if (sentById != null) message.addProperty("sentById", sentById);
        messages.add(message);
        conversation.addProperty("lastMessageAt", now);
        return message;
    }

    /** Publishes the event {name, id, data: message} on the conversation's channel. */
    private void announce(JsonObject customer, JsonObject conversation, String name, JsonObject message) {
        JsonObject data = message.deepCopy();
        data.add("conversationId", conversation.get("id"));
        JsonObject event = new JsonObject();
        event.addProperty("name", name);
        event.add("id", message.get("id"));
        event.add("data", data);
        String channel = channel(customer, conversation);
        // The agents follow the conversation's channels: its own, its meta and its shared one.
        realtime().subscribe(List.of(channel, "ext-meta" + channel.substring(3), "shrd" + channel.substring(3)),
                List.of(), false, 0L);
        realtime().publish(channel, event, null, true).sync();
    }

    private String channel(JsonObject customer, JsonObject conversation) {
        return "ext-convo-" + Market.string(chat, "org") + ".cust-" + Market.string(customer, "id")
                + ".convo-" + Market.string(conversation, "id");
    }

    /** Any customer's conversation named at the end of the channel (after ".convo-"), or null. */
    private JsonObject conversationOfChannel(String channel) {
        String id = channel.substring(channel.indexOf(".convo-") + ".convo-".length());
        for (JsonElement customer : chat.getAsJsonArray("customers")) {
            for (JsonElement e : customer.getAsJsonObject().getAsJsonArray("conversations")) {
                if (id.equals(Market.string(e, "id"))) return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** What the customer's client sends on a conversation's channels, as the agents' client sees it. */
    private final SubscribeCallback customerEvents = new SubscribeCallback() {
        @Override
        public void status(PubNub pubnub, PNStatus status) {
        }

        @Override
        public void message(PubNub pubnub, PNMessageResult result) {
            JsonElement message = result.getMessage();
            if (!message.isJsonObject()) return;
            synchronized (lock) {
                JsonObject conversation = conversationOfChannel(result.getChannel());
                if (conversation == null) return;
                JsonObject body = message.getAsJsonObject();
                if (result.getChannel().startsWith("ext-convo-") && body.has("rating")
                        && ("csat-" + Market.string(conversation, "id")).equals(Market.string(body, "id"))) {
                    conversation.add("satisfactionResponse", body.deepCopy());
                } else if (result.getChannel().startsWith("ext-meta-convo-") && body.has("readAt")) {
                    conversation.add("customerReadAt", body.get("readAt"));
                }
            }
        }

        @Override
        public void signal(PubNub pubnub, PNSignalResult result) {
            String status = result.getMessage().isJsonPrimitive() ? result.getMessage().getAsString() : "";
            if (!result.getChannel().startsWith("shrd-convo-") || !status.startsWith("CUSTOMER_TYPING_")) return;
            synchronized (lock) {
                JsonObject conversation = conversationOfChannel(result.getChannel());
                if (conversation != null) conversation.addProperty("customerTyping", status);
            }
        }
    };

    private PubNub realtime() {
        if (agentClient == null) {
            JsonObject keys = chat.getAsJsonObject("settings").getAsJsonObject("sharedPubNubKeySet");
            PNConfiguration configuration = new PNConfiguration();
            configuration.setPublishKey(Market.string(keys, "publishKey"));
            configuration.setSubscribeKey(Market.string(keys, "subscribeKey"));
            configuration.setUuid(Market.string(chat.getAsJsonArray("users").get(0), "id"));
            agentClient = new PubNub(configuration);
            agentClient.addListener(customerEvents);
        }
        return agentClient;
    }

    // ---- knowledge base ----

    /** The category with its direct subcategories and articles. */
    private JsonObject categoryView(JsonObject category) {
        String id = Market.string(category, "categoryId");
        JsonObject view = category.deepCopy();
        JsonArray subcategories = new JsonArray();
        for (JsonElement e : chat.getAsJsonArray("categories")) {
            if (id.equals(Market.string(e, "parentId"))) subcategories.add(e.getAsJsonObject().deepCopy());
        }
        JsonArray articles = new JsonArray();
        for (JsonElement e : chat.getAsJsonArray("articles")) {
            if (id.equals(Market.string(e, "categoryId"))) articles.add(articleView(e.getAsJsonObject()));
        }
        view.add("subcategories", subcategories);
        view.add("articles", articles);
        return view;
    }

    private static JsonObject articleView(JsonObject article) {
        return article.deepCopy();
    }

    // ---- helpers ----

    /** The element of the list [list] whose [key] is [value], or null. */
    private JsonObject find(String list, String key, String value) {
        for (JsonElement e : chat.getAsJsonArray(list)) {
            if (value.equals(Market.string(e, key))) return e.getAsJsonObject();
        }
        return null;
    }

    private static boolean isNull(JsonObject object, String key) {
        return !object.has(key) || object.get(key).isJsonNull();
    }

    private static JsonObject objectAt(JsonObject parent, String key) {
        if (!parent.has(key) || !parent.get(key).isJsonObject()) parent.add(key, new JsonObject());
        return parent.getAsJsonObject(key);
    }

    private static void mergeInto(JsonObject target, JsonElement source) {
        if (source == null || !source.isJsonObject()) return;
        for (Map.Entry<String, JsonElement> e : source.getAsJsonObject().entrySet()) {
            target.add(e.getKey(), e.getValue().deepCopy());
        }
    }
}
