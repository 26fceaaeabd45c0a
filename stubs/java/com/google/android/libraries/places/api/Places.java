// Stand-in for the Google Places SDK (com.google.android.libraries.places:places). The served SDK
// answers from Google's servers, which cannot be reached here. This stand-in's client asks the
// backend stand-in instead (its places/autocomplete and places/details paths, on the host that the
// setting dravirel.backend.url names; only 127.0.0.1 or localhost is taken) and answers on a
// background thread through Tasks, as the SDK does.
package com.google.android.libraries.places.api;

import android.content.Context;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class Places {
    private static final Executor REQUESTS = Executors.newCachedThreadPool();
    private static String apiKey;

    private Places() {
    }

    public static synchronized void initializeWithNewPlacesApiEnabled(Context context, String key) {
        if (key == null || key.isEmpty()) throw new IllegalArgumentException("API Key must not be null or empty.");
        apiKey = key;
    }

    public static synchronized PlacesClient createClient(Context context) {
        if (apiKey == null) throw new IllegalStateException("Places must be initialized first.");
        return new PlacesClient() {
            @Override
            public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
                return Tasks.call(REQUESTS, () -> {
                    StringBuilder query = new StringBuilder("input=").append(encode(request.getQuery()));
                    RectangularBounds bounds = request.getLocationRestriction();
                    if (bounds != null) {
                        query.append("&bounds=").append(encode(bounds.getSouthwest().latitude + "," + bounds.getSouthwest().longitude
                                + "|" + bounds.getNortheast().latitude + "," + bounds.getNortheast().longitude));
                    }
                    for (String country : request.getCountries()) query.append("&country=").append(encode(country));
                    List<AutocompletePrediction> predictions = new ArrayList<>();
                    for (JsonElement e : get("places/autocomplete?" + query).getAsJsonArray("predictions")) {
                        JsonObject p = e.getAsJsonObject();
                        predictions.add(new AutocompletePrediction(p.get("placeId").getAsString(),
                                p.get("primaryText").getAsString(), p.get("secondaryText").getAsString()));
                    }
                    return new FindAutocompletePredictionsResponse(predictions);
                });
            }

            @Override
            public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
                return Tasks.call(REQUESTS, () -> {
                    JsonObject answer = get("places/details?placeId=" + encode(request.getPlaceId()));
                    // A missing place fails the task with an IllegalArgumentException here,
                    // whereas the SDK fails it with an ApiException that carries the NOT_FOUND
                    // status.
                    if (!answer.has("place")) throw new IllegalArgumentException("NOT_FOUND: " + request.getPlaceId());
                    JsonObject p = answer.getAsJsonObject("place");
                    // Every place gets all four values, whatever fields the request named, whereas
                    // the SDK fills in only the fields asked for.
                    return new FetchPlaceResponse(new Place(p.get("id").getAsString(), p.get("displayName").getAsString(),
                            p.get("formattedAddress").getAsString(), new LatLng(p.get("lat").getAsDouble(), p.get("lon").getAsDouble())));
                });
            }
        };
    }

    private static String encode(String value) {
        return URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8);
    }

    /** GET of [path] on the backend stand-in, with the key the SDK was given. */
    private static JsonObject get(String path) throws IOException {
        String base = System.getProperty("dravirel.backend.url", "http://127.0.0.1:8080/");
        if (!base.endsWith("/")) base += "/";
        URL url = new URL(base + path + "&key=" + encode(apiKey));
        String host = url.getHost();
        if (!host.equals("127.0.0.1") && !host.equals("localhost")) throw new IOException("Only this machine is asked: " + host);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try (InputStreamReader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } finally {
            connection.disconnect();
        }
    }
}
