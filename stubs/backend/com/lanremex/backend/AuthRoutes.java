// Stands in for the app's backend: registration, login, password reset and change, the user
// and its profile, and the customer's preferred translators.
package com.lanremex.backend;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class AuthRoutes {
    private AuthRoutes() {}

    static void register() {
        Backend.route("POST", "/api/v1/auth/registration/", AuthRoutes::registration);
        Backend.route("POST", "/api/v1/auth/login/", AuthRoutes::login);
        Backend.route("POST", "/api/v1/auth/password/reset/", AuthRoutes::passwordReset);
        Backend.route("GET", "/api/v1/user/prefer/", AuthRoutes::preferred);
        Backend.route("DELETE", "/api/v1/user/prefer/(\\d+)/", AuthRoutes::deletePreferred);
        Backend.route("GET", "/api/v1/user/(\\d+)/", r -> r.json(200, Backend.state.userJson(own(r))));
        Backend.route("PATCH", "/api/v1/user/(\\d+)/", AuthRoutes::patchUser);
        Backend.route("POST", "/api/v1/user/(\\d+)/password/", AuthRoutes::changePassword);
    }

    private static State s() {
        return Backend.state;
    }

    private static void registration(Req r) throws Exception {
        String type = r.need("account_type"), username = r.need("username").trim(), email = r.need("email").trim();
        String password = r.need("password");
        if (!type.equals("0") && !type.equals("100")) throw new Fail(400, "\"account_type\" must be \"0\" (translator) or \"100\" (customer).");
        checkUsername(username, null);
        checkEmail(email, null);
        if (password.length() < 6) throw new Fail(400, "This password is too short. It must contain at least 6 characters.");
        r.json(201, s().userJson(s().addUser(username, email, password, type)));
    }

    private static void checkUsername(String username, State.User self) {
        if (username.isEmpty()) throw new Fail(400, "The username may not be blank.");
        State.User other = s().byName(username);
        if (other != null && other != self) throw new Fail(400, "A user with that username already exists.");
    }

    private static void checkEmail(String email, State.User self) {
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(400, "Enter a valid email address.");
        State.User other = s().byEmail(email);
        if (other != null && other != self) throw new Fail(400, "A user is already registered with this e-mail address.");
    }

    private static void login(Req r) throws Exception {
        String name = r.need("username").trim(), password = r.need("password");
        State.User u = s().byName(name);
        if (u == null) u = s().byEmail(name);
        if (u == null || !u.password.equals(password)) throw new Fail(400, "Unable to log in with provided credentials.");
        String token = s().newToken();
        s().tokens.put(token, u.id);
        r.json(200, Json.obj("token", token, "user_info", s().userJson(u)));
    }

    private static void passwordReset(Req r) throws Exception {
        String email = r.need("email").trim();
        if (s().byEmail(email) == null) throw new Fail(400, "No account uses the e-mail address " + email + ".");
        r.message(200, "Password reset e-mail has been sent to " + email + ".");
    }

    /** The token's user when the path names it; another user's id is a 403. */
    private static State.User own(Req r) {
        State.User u = r.user();
        if (u.id != r.argInt(0)) throw new Fail(403, "You may only reach your own account.");
        return u;
    }

    private static void patchUser(Req r) throws Exception {
        State.User u = own(r);
        JSONObject b = r.body();
        // Check everything first, so a refused PATCH changes nothing.
        String username = Json.str(b, "username"), email = Json.str(b, "email");
        if (username != null) checkUsername(username.trim(), u);
        if (email != null) checkEmail(email.trim(), u);
        JSONObject p = b.optJSONObject("profile");
        if (b.has("profile") && p == null) throw new Fail(400, "\"profile\" must be an object.");
        if (p == null) p = new JSONObject();
        String type = Json.str(p, "account_type"), currency = Json.str(p, "currency"), country = Json.str(p, "country");
        if (type != null && !type.equals("0") && !type.equals("100")) throw new Fail(400, "\"account_type\" must be \"0\" or \"100\".");
        if (currency != null && !currency.equals("0") && !currency.equals("100")) throw new Fail(400, "\"currency\" must be \"0\" (dollars) or \"100\" (yuan).");
        if (country != null && !country.isEmpty() && s().choiceName("country", country).isEmpty()) throw new Fail(400, "\"" + country + "\" is not a valid country.");
        if (username != null) u.username = username.trim();
        if (email != null) u.email = email.trim();
        if (b.has("first_name")) u.firstName = String.valueOf(Json.str(b, "first_name"));
        if (b.has("last_name")) u.lastName = String.valueOf(Json.str(b, "last_name"));
        if (type != null) u.accountType = type;
        if (p.has("currency")) {
            if (u.currency != null && !u.currency.equals(currency)) u.currencyChanged = true;
            u.currency = currency;
        }
        if (country != null) u.country = country;
        for (Iterator<String> keys = p.keys(); keys.hasNext(); ) {
            String key = keys.next();
            for (String allowed : State.PROFILE_TEXT) {
                if (allowed.equals(key)) Json.put(u.text, key, Json.str(p, key) == null ? "" : Json.str(p, key));
            }
        }
        r.json(200, s().userJson(u));
    }

    private static void changePassword(Req r) throws Exception {
        State.User u = own(r);
        String current = r.need("current_password"), fresh = r.need("new_password"), again = r.need("password_confirmation");
        if (!u.password.equals(current)) throw new Fail(400, "Your current password was entered incorrectly.");
        if (!fresh.equals(again)) throw new Fail(400, "The two password fields didn't match.");
        if (fresh.length() < 6) throw new Fail(400, "This password is too short. It must contain at least 6 characters.");
        u.password = fresh;
        s().tokens.values().removeIf(id -> id == u.id); // every session of the user ends
        r.message(200, "New password has been saved.");
    }

    private static void preferred(Req r) throws Exception {
        State.User u = r.user();
        List<JSONObject> items = new ArrayList<>();
        for (int id : u.prefer) items.add(Json.obj("id", id, "username", s().users.get(id).username));
        r.json(200, State.page(r, items, 10));
    }

    private static void deletePreferred(Req r) throws Exception {
        if (!r.user().prefer.remove(r.argInt(0))) throw new Fail(404, "Not found.");
        r.noContent();
    }
}
