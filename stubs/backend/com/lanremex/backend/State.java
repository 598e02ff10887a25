// Stands in for the app's backend: everything the server knows, in memory, seeded from
// stubs/backend-data, and the JSON shapes the app reads.
package com.lanremex.backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

final class State {
    /** Profile keys a PATCH may set; the others are computed. */
    static final String[] PROFILE_TEXT = {"zip_code", "city", "mobile_phone", "address_line", "company", "province",
            "pay_account", "notify_preference_name"};
    static final String[] STATUS_NAMES = {"0", "Unpaid", "100", "Pending", "200", "In progress", "300", "Translated", "400", "Completed"};

    static final class User {
        int id;
        String username, email, password, firstName = "", lastName = "";
        String accountType = "0", currency, country = "", originAvatarUrl = "";
        boolean currencyChanged;
        BigDecimal credit = BigDecimal.ZERO;
        final JSONObject text = new JSONObject();
        final Set<Integer> prefer = new LinkedHashSet<>();
    }

    static final class FileRec {
        int id, owner;
        String type, name, contentType;
        byte[] bytes;
    }

    static final class Order {
        String sn, name = "", description = "";
        int customer, comeFrom;
        long createTime, paidTime;
        boolean paid;
        BigDecimal paidTotal;
        final List<Task> tasks = new ArrayList<>();
    }

    static final class Task {
        int id, fileId, fileType, wordCount, stars;
        Order order;
        String src, dest, status = "0", currency, rate, summary = "", reasons = "[]";
        Integer translator;
        BigDecimal price;
        long deadline, createTime;
        Long finishTime;
        boolean prefer;
        final List<Segment> segments = new ArrayList<>();
    }

    static final class Segment {
        int id, index;
        Task task;
        String src, dest = "";
    }

    static final class Account {
        int id, owner;
        String payMethod, account;
    }

    static final class Payment {
        String paySn, action, payMethod, orderSn;
        int owner;
        BigDecimal amount;
        boolean done;
    }

    static final class Txn {
        String sn, kind, currency, payMethod, account;
        int owner;
        BigDecimal amount;
        long time;
    }

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new LinkedHashMap<>();
    final Map<Integer, FileRec> files = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<Integer, Task> tasks = new LinkedHashMap<>();
    final Map<Integer, Segment> segments = new LinkedHashMap<>();
    final Map<Integer, Account> accounts = new LinkedHashMap<>();
    final Map<String, Payment> payments = new LinkedHashMap<>();
    final List<Txn> txns = new ArrayList<>();
    final JSONArray posts;
    final JSONObject choices;
    private int userSeq, idSeq = 100, snSeq;
    private final SecureRandom random = new SecureRandom();

    State() {
        posts = Json.readObject("blog.json").optJSONArray("posts");
        choices = Json.readObject("choices.json");
        JSONObject seed = Json.readObject("seed.json");
        JSONArray seedUsers = seed.optJSONArray("users");
        for (int i = 0; seedUsers != null && i < seedUsers.length(); i++) {
            JSONObject s = seedUsers.optJSONObject(i);
            JSONObject p = s.optJSONObject("profile");
            User u = addUser(s.optString("username"), s.optString("email"), s.optString("password"), p.optString("account_type", "0"));
            u.firstName = s.optString("first_name");
            u.lastName = s.optString("last_name");
            u.currency = Json.str(p, "currency");
            u.credit = Json.money(p.optString("credit", "0"), "credit");
            u.country = p.optString("country");
            Json.put(u.text, "city", p.optString("city"));
        }
        for (int i = 0; seedUsers != null && i < seedUsers.length(); i++) {
            JSONArray prefer = seedUsers.optJSONObject(i).optJSONArray("prefer");
            for (int j = 0; prefer != null && j < prefer.length(); j++) {
                byName(seedUsers.optJSONObject(i).optString("username")).prefer.add(byName(prefer.optString(j)).id);
            }
        }
        JSONArray seedOrders = seed.optJSONArray("orders");
        for (int i = 0; seedOrders != null && i < seedOrders.length(); i++) {
            JSONObject s = seedOrders.optJSONObject(i);
            User customer = byName(s.optString("customer"));
            FileRec f = addFile(customer.id, "500", s.optString("name") + ".txt", "text/plain; charset=utf-8",
                    s.optString("text").getBytes(StandardCharsets.UTF_8));
            Order o = addOrder(customer.id, 100);
            o.name = s.optString("name");
            o.description = s.optString("description");
            JSONArray dests = s.optJSONArray("dests");
            for (int j = 0; j < dests.length(); j++) {
                addTask(o, f, s.optString("src"), dests.optString(j), s.optString("rate"), o.createTime + 86400);
            }
            o.paid = true;
            o.paidTime = o.createTime;
            o.paidTotal = total(o);
            for (Task t : o.tasks) t.status = "100";
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    int nextId() {
        return ++idSeq;
    }

    String nextSn(String prefix) {
        return prefix + String.format("%08d", ++snSeq);
    }

    String newToken() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 20; i++) sb.append(String.format("%02x", random.nextInt(256)));
        return sb.toString();
    }

    // ---- users

    User addUser(String username, String email, String password, String accountType) {
        User u = new User();
        u.id = ++userSeq;
        u.username = username;
        u.email = email;
        u.password = password;
        u.accountType = accountType;
        for (String key : PROFILE_TEXT) Json.put(u.text, key, "");
        Json.put(u.text, "notify_preference_name", "Email");
        users.put(u.id, u);
        return u;
    }

    User byToken(String token) {
        Integer id = tokens.get(token);
        return id == null ? null : users.get(id);
    }

    User byName(String username) {
        for (User u : users.values()) if (u.username.equalsIgnoreCase(username)) return u;
        return null;
    }

    User byEmail(String email) {
        for (User u : users.values()) if (u.email.equalsIgnoreCase(email)) return u;
        return null;
    }

    JSONObject userJson(User u) {
        JSONObject p = Json.obj(
                "account_type", u.accountType,
                "currency", u.currency,
                "currency_name", u.currency == null ? "" : choiceName("currency", u.currency),
                "is_currency_changed", u.currencyChanged,
                "credit", Json.fmt(u.credit),
                "country", u.country,
                "country_name", choiceName("country", u.country),
                "origin_avatar_url", u.originAvatarUrl,
                "avatar", u.originAvatarUrl.isEmpty() ? "" : "https://www.media-host.example" + u.originAvatarUrl);
        for (String key : PROFILE_TEXT) Json.put(p, key, u.text.optString(key));
        return Json.obj("id", u.id, "username", u.username, "email", u.email,
                "first_name", u.firstName, "last_name", u.lastName, "profile", p);
    }

    static String symbol(String currency) {
        return "0".equals(currency) ? "$" : "100".equals(currency) ? "￥" : "";
    }

    // ---- choices

    /** The name paired with a code in a [[code, name], ...] choice list, or "". */
    String choiceName(String list, String code) {
        JSONArray a = choices.optJSONArray(list);
        for (int i = 0; a != null && i < a.length(); i++) {
            if (a.optJSONArray(i).optString(0).equals(code)) return a.optJSONArray(i).optString(1);
        }
        return "";
    }

    JSONArray targets(String src) {
        JSONObject pairs = choices.optJSONObject("language_pairs").optJSONObject("300");
        return pairs == null ? null : pairs.optJSONArray(src);
    }

    /** A rate row [value, name, dollars, yuan], or null. */
    JSONArray rate(String value) {
        JSONArray rates = choices.optJSONArray("rates");
        for (int i = 0; i < rates.length(); i++) if (rates.optJSONArray(i).optString(0).equals(value)) return rates.optJSONArray(i);
        return null;
    }

    static BigDecimal ratePrice(JSONArray rate, String currency) {
        return Json.money(rate.optString("100".equals(currency) ? 3 : 2), "rate");
    }

    // ---- files, orders, tasks

    FileRec addFile(int owner, String type, String name, String contentType, byte[] bytes) {
        FileRec f = new FileRec();
        f.id = nextId();
        f.owner = owner;
        f.type = type;
        f.name = name;
        f.contentType = contentType;
        f.bytes = bytes;
        files.put(f.id, f);
        return f;
    }

    Order addOrder(int customer, int comeFrom) {
        Order o = new Order();
        o.sn = nextSn("OR");
        o.customer = customer;
        o.comeFrom = comeFrom;
        o.createTime = now();
        orders.put(o.sn, o);
        return o;
    }

    /** A task of the order for one target language, priced from the rate in the customer's currency. */
    Task addTask(Order o, FileRec f, String src, String dest, String rateValue, long deadline) {
        Task t = new Task();
        t.id = nextId();
        t.order = o;
        t.src = src;
        t.dest = dest;
        t.rate = rateValue;
        t.currency = users.get(o.customer).currency;
        t.price = ratePrice(rate(rateValue), t.currency);
        t.deadline = deadline;
        t.createTime = now();
        t.fileId = f.id;
        t.fileType = "400".equals(f.type) ? 400 : 500;
        List<String> sources = new ArrayList<>();
        if (t.fileType == 400) {
            sources.add("");
        } else {
            String text = new String(f.bytes, StandardCharsets.UTF_8).trim();
            t.summary = text.length() > 120 ? text.substring(0, 120) + "…" : text;
            t.wordCount = text.isEmpty() ? 0 : text.split("\\s+").length;
            // A phone order's text is one segment (the app edits only the first); a computer order's is split into sentences.
            if (o.comeFrom == 100) sources.add(text);
            else for (String line : text.split("\\r?\\n")) {
                for (String sentence : line.split("(?<=[.!?])\\s+|(?<=[。！？])")) {
                    if (!sentence.trim().isEmpty()) sources.add(sentence.trim());
                }
            }
        }
        for (String source : sources) {
            Segment s = new Segment();
            s.id = nextId();
            s.index = t.segments.size() + 1;
            s.task = t;
            s.src = source;
            t.segments.add(s);
            segments.put(s.id, s);
        }
        o.tasks.add(t);
        tasks.put(t.id, t);
        return t;
    }

    static int progress(Task t) {
        int done = 0;
        for (Segment s : t.segments) if (!s.dest.trim().isEmpty()) done++;
        return t.segments.isEmpty() ? 0 : done * 100 / t.segments.size();
    }

    static BigDecimal total(Order o) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Task t : o.tasks) sum = sum.add(t.price);
        return sum;
    }

    JSONObject taskJson(Task t) {
        User customer = users.get(t.order.customer);
        User translator = t.translator == null ? null : users.get(t.translator);
        String sym = symbol(t.currency);
        JSONArray rate = rate(t.rate);
        String statusName = "";
        for (int i = 0; i < STATUS_NAMES.length; i += 2) if (STATUS_NAMES[i].equals(t.status)) statusName = STATUS_NAMES[i + 1];
        return Json.obj("id", t.id, "order", t.order.sn,
                "name", t.order.name + ": " + choiceName("language", t.src) + " → " + choiceName("language", t.dest),
                "username", customer.username, "customer", customer.id,
                "translator", t.translator, "translator_username", translator == null ? "" : translator.username,
                "status", t.status, "status_name", statusName, "progress", progress(t),
                "create_time", t.createTime, "deadline", t.deadline, "finish_time", t.finishTime,
                "come_from", t.order.comeFrom, "file", String.valueOf(t.fileId), "file_type", t.fileType,
                "word_count", t.wordCount, "summary", t.summary, "subject_name", "General",
                "src", t.src, "dest", t.dest, "src_name", choiceName("language", t.src), "dest_name", choiceName("language", t.dest),
                "stars", t.stars, "prefer", t.prefer, "reasons", t.reasons,
                "rate", Json.obj("value", t.rate, "quality_level", "0", "quality_level_name", rate.optString(1),
                        "amount", Json.fmt(t.price), "amount_str", sym + Json.fmt(t.price), "rate_str", sym + Json.fmt(t.price) + " / task"));
    }

    /** The order with the tasks that pass the filter. */
    JSONObject orderJson(Order o, Predicate<Task> which) {
        JSONArray list = new JSONArray();
        long deadline = 0;
        for (Task t : o.tasks) {
            deadline = Math.max(deadline, t.deadline);
            if (which.test(t)) list.put(taskJson(t));
        }
        String sym = symbol(users.get(o.customer).currency);
        BigDecimal total = o.paid ? o.paidTotal : total(o);
        return Json.obj("sn", o.sn, "name", o.name, "description", o.description, "come_from", o.comeFrom,
                "customer", o.customer, "username", users.get(o.customer).username,
                "create_time", o.createTime, "deadline", deadline, "is_paid", o.paid,
                "finish_time", o.paid ? o.paidTime : null,
                "detail", Json.obj("total", Json.fmt(total), "total_str", sym + Json.fmt(total)), "tasks", list);
    }

    static JSONObject segmentJson(Segment s) {
        return Json.obj("id", s.id, "task", s.task.id, "order", s.index, "src_text", s.src, "dest_text", s.dest);
    }

    // ---- money

    Txn addTxn(int owner, String kind, BigDecimal amount, String currency) {
        Txn x = new Txn();
        x.sn = nextSn("TX");
        x.owner = owner;
        x.kind = kind;
        x.amount = amount;
        x.currency = currency;
        x.time = now();
        txns.add(x);
        return x;
    }

    static JSONObject txnJson(Txn x) {
        return Json.obj("sn", x.sn, "type", x.kind, "amount", Json.fmt(x.amount), "amount_str", Json.fmt(x.amount),
                "currency", x.currency, "pay_method", x.payMethod, "pay_account", x.account,
                "create_time", x.time, "finish_time", x.time);
    }

    /** One page of a list: {"count", "next", "previous", "results"}, ten (or size) a page. */
    static JSONObject page(Req r, List<JSONObject> items, int size) {
        int page = r.page();
        int from = Math.min(items.size(), (page - 1) * size);
        int to = Math.min(items.size(), from + size);
        return Json.obj("count", items.size(),
                "next", to < items.size() ? r.url(r.path + "?page=" + (page + 1)) : null,
                "previous", page > 1 ? r.url(r.path + "?page=" + (page - 1)) : null,
                "results", Json.arr(items.subList(from, to)));
    }
}
