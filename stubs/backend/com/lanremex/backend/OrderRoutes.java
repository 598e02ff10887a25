// Stands in for the app's backend: orders, their tasks and segments, the order and job lists,
// and the task moves (pay, accept, submit, approve, reject, retranslate, delete).
package com.lanremex.backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

final class OrderRoutes {
    private OrderRoutes() {}

    static void register() {
        Backend.route("POST", "/api/v1/order/", OrderRoutes::create);
        Backend.route("GET", "/api/v1/order/", OrderRoutes::paidOrders);
        Backend.route("PATCH", "/api/v1/order/([A-Z0-9]+)/", OrderRoutes::fill);
        Backend.route("POST", "/api/v1/order/([A-Z0-9]+)/confirm/", OrderRoutes::confirm);
        Backend.route("GET", "/api/v1/project/(order_unpaid|order_pending|order_inprogress|order_completed|job_available|job_inprogress|job_completed)/", OrderRoutes::list);
        Backend.route("PATCH", "/api/v1/task/job_available/(\\d+)/", OrderRoutes::accept);
        Backend.route("PATCH", "/api/v1/task/job_inprogress/(\\d+)/", OrderRoutes::submit);
        Backend.route("PATCH", "/api/v1/task/order_inprogress/(\\d+)/", OrderRoutes::check);
        Backend.route("DELETE", "/api/v1/task/(\\d+)/", OrderRoutes::delete);
        Backend.route("GET", "/api/v1/task/(\\d+)/segments/", OrderRoutes::segments);
        Backend.route("PATCH", "/api/v1/task_segment/(\\d+)/", OrderRoutes::saveSegment);
    }

    private static State s() {
        return Backend.state;
    }

    private static void create(Req r) throws Exception {
        State.User u = r.user();
        int comeFrom;
        try {
            comeFrom = Integer.parseInt(r.need("come_from").trim());
        } catch (NumberFormatException e) {
            throw new Fail(400, "\"come_from\" must be a number.");
        }
        r.json(201, s().orderJson(s().addOrder(u.id, comeFrom), t -> true));
    }

    private static State.Order ownOrder(Req r, State.User u) {
        State.Order o = s().orders.get(r.args[0]);
        if (o == null || o.customer != u.id) throw new Fail(404, "Not found.");
        return o;
    }

    /** The customer's paid orders, newest payment first. */
    private static void paidOrders(Req r) throws Exception {
        State.User u = r.user();
        List<JSONObject> rows = new ArrayList<>();
        for (State.Order o : s().orders.values()) if (o.customer == u.id && o.paid) rows.add(s().orderJson(o, t -> true));
        rows.sort((a, b) -> Long.compare(b.optLong("finish_time"), a.optLong("finish_time")));
        r.json(200, State.page(r, rows, 10));
    }

    /** {"projects_detail": {...}}: (re)makes the unpaid order's tasks, one a target language. */
    private static void fill(Req r) throws Exception {
        State.User u = r.user();
        State.Order o = ownOrder(r, u);
        JSONObject d = r.body().optJSONObject("projects_detail");
        if (d == null) throw new Fail(400, "\"projects_detail\" is required.");
        if (o.paid) throw new Fail(400, "This order has been paid and can no longer be changed.");
        if (u.currency == null) throw new Fail(400, "Please choose a payment currency first.");
        String name = d.optString("name").trim(), src = d.optString("src");
        if (name.isEmpty()) throw new Fail(400, "The project name may not be blank.");
        JSONArray targets = s().targets(src), dests = d.optJSONArray("dests"), fileIds = d.optJSONArray("file_ids");
        if (targets == null) throw new Fail(400, "\"" + src + "\" is not a supported source language.");
        if (dests == null || dests.length() == 0) throw new Fail(400, "Choose at least one target language.");
        State.FileRec file = fileIds == null || fileIds.length() == 0 ? null : s().files.get((int) parseInt(fileIds.optString(0)));
        if (file == null || file.owner != u.id) throw new Fail(400, "A file uploaded by you is required in \"file_ids\".");
        String[] rates = new String[dests.length()];
        long[] deadlines = new long[dests.length()];
        for (int i = 0; i < dests.length(); i++) {
            String pair = src + "->" + dests.optString(i);
            if (!contains(targets, dests.optString(i))) throw new Fail(400, "\"" + pair + "\" is not a supported language pair.");
            JSONObject rate = d.optJSONObject("quality_rate") == null ? null : d.optJSONObject("quality_rate").optJSONObject(pair);
            rates[i] = rate == null ? null : rate.optString("rate");
            if (s().rate(rates[i]) == null) throw new Fail(400, "Choose a price for " + pair + ".");
            String deadline = d.optJSONObject("deadline") == null ? null : Json.str(d.optJSONObject("deadline"), pair);
            deadlines[i] = deadline == null ? State.now() + 86400 : parseInt(deadline);
        }
        for (State.Task t : o.tasks) forget(t);
        o.tasks.clear();
        o.name = name;
        o.description = d.optString("description");
        for (int i = 0; i < dests.length(); i++) s().addTask(o, file, src, dests.optString(i), rates[i], deadlines[i]);
        BigDecimal total = State.total(o), due = total.subtract(u.credit).max(BigDecimal.ZERO);
        String sym = State.symbol(u.currency);
        JSONObject answer = s().orderJson(o, t -> true);
        Json.put(answer, "detail_context", Json.obj("total", Json.fmt(total), "credit", Json.fmt(u.credit), "due", Json.fmt(due),
                "total_str", sym + Json.fmt(total), "credit_str", sym + Json.fmt(u.credit), "due_str", sym + Json.fmt(due),
                "is_credit_enough", u.credit.compareTo(total) >= 0));
        r.json(200, answer);
    }

    private static boolean contains(JSONArray a, String value) {
        for (int i = 0; i < a.length(); i++) if (a.optString(i).equals(value)) return true;
        return false;
    }

    private static long parseInt(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (RuntimeException e) {
            throw new Fail(400, "\"" + text + "\" is not a number.");
        }
    }

    private static void forget(State.Task t) {
        s().tasks.remove(t.id);
        for (State.Segment seg : t.segments) s().segments.remove(seg.id);
    }

    /** Pays the order from the credit: its tasks become pending (open to translators). */
    static void pay(State.Order o, State.User u) {
        o.paidTotal = State.total(o);
        u.credit = u.credit.subtract(o.paidTotal);
        o.paid = true;
        o.paidTime = State.now();
        for (State.Task t : o.tasks) if (t.status.equals("0")) t.status = "100";
    }

    private static void confirm(Req r) throws Exception {
        State.User u = r.user();
        State.Order o = ownOrder(r, u);
        if (o.paid) throw new Fail(400, "This order has already been paid.");
        if (o.tasks.isEmpty()) throw new Fail(400, "This order has no tasks yet.");
        if (u.credit.compareTo(State.total(o)) < 0) throw new Fail(400, "Your balance is not enough to pay this order.");
        pay(o, u);
        r.json(200, s().orderJson(o, t -> true));
    }

    private static boolean in(State.Task t, String... statuses) {
        for (String status : statuses) if (t.status.equals(status)) return true;
        return false;
    }

    /** Orders, newest first, each with its tasks that belong in the list; orders without such tasks are left out. */
    private static void list(Req r) throws Exception {
        State.User u = r.user();
        Integer me = u.id;
        Predicate<State.Task> which;
        switch (r.args[0]) {
            case "order_unpaid": which = t -> t.order.customer == u.id && in(t, "0"); break;
            case "order_pending": which = t -> t.order.customer == u.id && in(t, "100"); break;
            case "order_inprogress": which = t -> t.order.customer == u.id && in(t, "200", "300"); break;
            case "order_completed": which = t -> t.order.customer == u.id && in(t, "400"); break;
            case "job_available": which = t -> t.order.customer != u.id && in(t, "100"); break;
            case "job_inprogress": which = t -> me.equals(t.translator) && in(t, "200", "300"); break;
            default: which = t -> me.equals(t.translator) && in(t, "400"); break;
        }
        List<JSONObject> rows = new ArrayList<>();
        for (State.Order o : s().orders.values()) {
            if (o.tasks.stream().anyMatch(which)) rows.add(0, s().orderJson(o, which));
        }
        r.json(200, State.page(r, rows, 10));
    }

    private static State.Task task(Req r) {
        State.Task t = s().tasks.get(r.argInt(0));
        if (t == null) throw new Fail(404, "Not found.");
        return t;
    }

    private static void accept(Req r) throws Exception {
        State.User u = r.user();
        State.Task t = task(r);
        if (!"true".equals(r.str("accept"))) throw new Fail(400, "\"accept\" must be \"true\".");
        if (!u.accountType.equals("0")) throw new Fail(400, "Only translators can accept tasks.");
        if (t.order.customer == u.id) throw new Fail(400, "You cannot accept a task of your own order.");
        if (!t.status.equals("100")) throw new Fail(400, "This task is no longer available.");
        t.status = "200";
        t.translator = u.id;
        r.json(200, s().taskJson(t));
    }

    private static void submit(Req r) throws Exception {
        State.User u = r.user();
        State.Task t = task(r);
        if (t.translator == null || t.translator != u.id) throw new Fail(404, "Not found.");
        if (!"true".equals(r.str("submit"))) throw new Fail(400, "\"submit\" must be \"true\".");
        if (!t.status.equals("200")) throw new Fail(400, "Only a task in progress can be submitted.");
        t.status = "300";
        r.json(200, s().taskJson(t));
    }

    /** {"check": Approve | Reject | Retranslate, "stars", "prefer", "reasons"} from the task's customer. */
    private static void check(Req r) throws Exception {
        State.User u = r.user();
        State.Task t = task(r);
        if (t.order.customer != u.id) throw new Fail(404, "Not found.");
        String check = String.valueOf(r.str("check"));
        if (check.equals("Approve")) {
            if (!t.status.equals("300")) throw new Fail(400, "Only a translated task can be approved.");
            int stars = (int) parseInt(r.str("stars") == null ? "0" : r.str("stars"));
            if (stars < 0 || stars > 5) throw new Fail(400, "\"stars\" must be from 0 to 5.");
            State.User translator = s().users.get(t.translator);
            t.status = "400";
            t.finishTime = State.now();
            t.stars = stars;
            t.prefer = "true".equals(r.str("prefer"));
            if (t.prefer) u.prefer.add(translator.id);
            translator.credit = translator.credit.add(t.price);
            s().addTxn(translator.id, "income", t.price, t.currency);
        } else if (check.equals("Reject")) {
            if (!in(t, "200", "300")) throw new Fail(400, "Only a task in progress or translated can be rejected.");
            t.status = "100";
            t.translator = null;
            for (State.Segment seg : t.segments) seg.dest = "";
        } else if (check.equals("Retranslate")) {
            if (!t.status.equals("300")) throw new Fail(400, "Only a translated task can be sent back for revision.");
            t.status = "200";
            t.reasons = r.str("reasons") == null ? "[]" : r.str("reasons");
        } else {
            throw new Fail(400, "\"check\" must be \"Approve\", \"Reject\" or \"Retranslate\".");
        }
        r.json(200, s().taskJson(t));
    }

    /** The customer's task that nobody took; a paid one is refunded to the credit. */
    private static void delete(Req r) throws Exception {
        State.User u = r.user();
        State.Task t = task(r);
        if (t.order.customer != u.id) throw new Fail(404, "Not found.");
        if (!in(t, "0", "100")) throw new Fail(400, "Only a task that nobody has taken can be deleted.");
        if (t.status.equals("100")) {
            u.credit = u.credit.add(t.price);
            s().addTxn(u.id, "refund", t.price, t.currency);
        }
        t.order.tasks.remove(t);
        forget(t);
        if (t.order.tasks.isEmpty() && !t.order.paid) s().orders.remove(t.order.sn);
        r.noContent();
    }

    /** All segments of a task, for its customer, its translator, or anyone while it is available. */
    private static void segments(Req r) throws Exception {
        State.User u = r.user();
        State.Task t = task(r);
        if (t.order.customer != u.id && !Integer.valueOf(u.id).equals(t.translator) && !t.status.equals("100")) throw new Fail(404, "Not found.");
        List<JSONObject> rows = new ArrayList<>();
        for (State.Segment seg : t.segments) rows.add(State.segmentJson(seg));
        r.json(200, Json.obj("count", rows.size(), "next", null, "previous", null, "results", Json.arr(rows)));
    }

    /** {"dest_text"} from the task's translator while the task is in progress. */
    private static void saveSegment(Req r) throws Exception {
        State.User u = r.user();
        State.Segment seg = s().segments.get(r.argInt(0));
        if (seg == null || !Integer.valueOf(u.id).equals(seg.task.translator)) throw new Fail(404, "Not found.");
        String text = r.str("dest_text");
        if (text == null) throw new Fail(400, "The field \"dest_text\" is required.");
        if (!seg.task.status.equals("200")) throw new Fail(400, "The task is not in progress.");
        seg.dest = text;
        JSONObject answer = State.segmentJson(seg);
        Json.put(answer, "progress", State.progress(seg.task));
        r.json(200, answer);
    }
}
