// Stands in for the app's backend: the choice lists from stubs/backend-data/choices.json.
package com.lanremex.backend;

import org.json.JSONArray;
import org.json.JSONObject;

final class ChoiceRoutes {
    private ChoiceRoutes() {}

    static void register() {
        Backend.route("GET", "/api/v1/choice/", r -> { r.user(); r.json(200, items(r)); });
        Backend.route("GET", "/api/v1/choice/nologin/", r -> r.json(200, items(r)));
        Backend.route("GET", "/api/v1/choice/rates/", r -> r.json(200, items(r)));
        Backend.route("GET", "/api/v1/choice/language/", ChoiceRoutes::languagePairs);
    }

    /** {"<item>": [[code, name], ...]} for each name in ?items=a,b (language, country, currency, mobile_payment). */
    private static JSONObject items(Req r) {
        String items = r.query.get("items");
        if (items == null || items.trim().isEmpty()) throw new Fail(400, "The query parameter \"items\" is required.");
        JSONObject out = new JSONObject();
        for (String item : items.split(",")) {
            item = item.trim();
            if (item.equals("mobile_payment")) {
                Json.put(out, item, rates(r.user()));
            } else if (item.equals("language") || item.equals("country") || item.equals("currency")) {
                Json.put(out, item, Backend.state.choices.optJSONArray(item));
            } else {
                throw new Fail(400, "Unknown choice \"" + item + "\".");
            }
        }
        return out;
    }

    /** [[value, label], ...] with each rate's price in the user's currency (both prices while none is chosen). */
    private static JSONArray rates(State.User u) {
        JSONArray rates = Backend.state.choices.optJSONArray("rates"), out = new JSONArray();
        for (int i = 0; i < rates.length(); i++) {
            JSONArray rate = rates.optJSONArray(i);
            String price = u.currency == null
                    ? "$" + Json.fmt(State.ratePrice(rate, "0")) + " / ￥" + Json.fmt(State.ratePrice(rate, "100"))
                    : State.symbol(u.currency) + Json.fmt(State.ratePrice(rate, u.currency));
            out.put(new JSONArray().put(rate.optString(0)).put(rate.optString(1) + " " + price));
        }
        return out;
    }

    /** {"300": {src: [dst, ...]}} for ?status=300; all statuses without it. */
    private static void languagePairs(Req r) throws Exception {
        r.user();
        JSONObject pairs = Backend.state.choices.optJSONObject("language_pairs");
        String status = r.query.get("status");
        if (status == null) {
            r.json(200, pairs);
        } else {
            JSONObject one = pairs.optJSONObject(status);
            r.json(200, Json.obj(status, one == null ? new JSONObject() : one));
        }
    }
}
