// Stands in for the app's backend: payout accounts, withdrawals, transaction records, and
// payments (top-ups and order payments) confirmed by the Alipay or PayPal result.
package com.lanremex.backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class WalletRoutes {
    private WalletRoutes() {}

    static void register() {
        Backend.route("GET", "/api/v1/pay/account/", WalletRoutes::accounts);
        Backend.route("POST", "/api/v1/pay/account/", WalletRoutes::addAccount);
        Backend.route("DELETE", "/api/v1/pay/account/(\\d+)/", WalletRoutes::deleteAccount);
        Backend.route("POST", "/api/v1/pay/withdrawal/", WalletRoutes::withdraw);
        Backend.route("GET", "/api/v1/pay/transaction/(income|withdrawal|topup_refund)/", WalletRoutes::transactions);
        Backend.route("POST", "/api/v1/pay/payment/", WalletRoutes::payment);
        Backend.route("POST", "/api/v1/pay/alipay/confirm/", WalletRoutes::alipayConfirm);
        Backend.route("POST", "/api/v1/pay/paypal/confirm/", WalletRoutes::paypalConfirm);
    }

    private static State s() {
        return Backend.state;
    }

    private static String payMethod(Req r) {
        String method = r.need("pay_method").trim();
        if (!method.equals("100") && !method.equals("200")) throw new Fail(400, "\"pay_method\" must be \"100\" (PayPal) or \"200\" (Alipay).");
        return method;
    }

    private static JSONObject accountJson(State.Account a) {
        return Json.obj("id", a.id, "pay_method", a.payMethod, "pay_method_name", a.payMethod.equals("100") ? "PayPal" : "Alipay", "account", a.account);
    }

    private static void accounts(Req r) throws Exception {
        State.User u = r.user();
        JSONArray list = new JSONArray();
        for (State.Account a : s().accounts.values()) if (a.owner == u.id) list.put(accountJson(a));
        r.json(200, list);
    }

    private static void addAccount(Req r) throws Exception {
        State.User u = r.user();
        State.Account a = new State.Account();
        a.payMethod = payMethod(r);
        a.account = r.need("account").trim();
        a.id = s().nextId();
        a.owner = u.id;
        s().accounts.put(a.id, a);
        Json.put(u.text, "pay_account", a.account);
        r.json(201, accountJson(a));
    }

    private static void deleteAccount(Req r) throws Exception {
        State.User u = r.user();
        State.Account a = s().accounts.get(r.argInt(0));
        if (a == null || a.owner != u.id) throw new Fail(404, "Not found.");
        s().accounts.remove(a.id);
        r.noContent();
    }

    /** Form {pay_account, amount, pay_method}: lowers the credit and records the withdrawal. */
    private static void withdraw(Req r) throws Exception {
        State.User u = r.user();
        String method = payMethod(r), account = r.need("pay_account").trim();
        BigDecimal amount = Json.money(r.need("amount"), "amount");
        if (amount.signum() <= 0) throw new Fail(400, "The amount must be more than 0.");
        if (amount.compareTo(u.credit) > 0) throw new Fail(400, "The amount is more than your balance (" + Json.fmt(u.credit) + ").");
        u.credit = u.credit.subtract(amount);
        State.Txn x = s().addTxn(u.id, "withdrawal", amount, u.currency);
        x.payMethod = method;
        x.account = account;
        r.json(201, State.txnJson(x));
    }

    private static void transactions(Req r) throws Exception {
        State.User u = r.user();
        List<String> kinds = Arrays.asList(r.args[0].split("_"));
        List<JSONObject> rows = new ArrayList<>();
        for (State.Txn x : s().txns) if (x.owner == u.id && kinds.contains(x.kind)) rows.add(0, State.txnJson(x));
        r.json(200, State.page(r, rows, 10));
    }

    /** JSON {action "1" top-up | "2" order, amount, sn, pay_method}: a pending payment with its Alipay order text. */
    private static void payment(Req r) throws Exception {
        State.User u = r.user();
        State.Payment p = new State.Payment();
        p.action = r.need("action").trim();
        p.payMethod = payMethod(r);
        p.amount = Json.money(r.need("amount"), "amount");
        if (p.amount.signum() <= 0) throw new Fail(400, "The amount must be more than 0.");
        String subject = "Top up";
        if (p.action.equals("2")) {
            State.Order o = s().orders.get(r.need("sn").trim());
            if (o == null || o.customer != u.id) throw new Fail(400, "Unknown order.");
            if (o.paid) throw new Fail(400, "This order has already been paid.");
            if (o.tasks.isEmpty()) throw new Fail(400, "This order has no tasks yet.");
            if (p.amount.add(u.credit).compareTo(State.total(o)) < 0) throw new Fail(400, "The amount does not cover the amount due.");
            p.orderSn = o.sn;
            subject = "Order " + o.name.replace("\"", "");
        } else if (!p.action.equals("1")) {
            throw new Fail(400, "\"action\" must be \"1\" (top up) or \"2\" (pay an order).");
        }
        p.paySn = s().nextSn("PS");
        p.owner = u.id;
        s().payments.put(p.paySn, p);
        String orderInfo = "out_trade_no=\"" + p.paySn + "\"&subject=\"" + subject + "\"&total_fee=\"" + Json.fmt(p.amount) + "\"";
        r.json(201, Json.obj("pay_sn", p.paySn, "amount", Json.fmt(p.amount), "pay_method", p.payMethod,
                "action", p.action, "sn", p.orderSn, "order_info", orderInfo));
    }

    /** {"result": Alipay result text}: settles the pending payment it names when it says success="true". */
    private static void alipayConfirm(Req r) throws Exception {
        String result = r.need("result");
        Matcher m = Pattern.compile("out_trade_no=\"([^\"]*)\"").matcher(result);
        if (!m.find() || !result.contains("success=\"true\"")) throw new Fail(400, "The Alipay result does not confirm a payment.");
        settle(r, m.group(1), "200");
    }

    /** {"pay_sn", "payment_id"}: settles the pending PayPal payment. */
    private static void paypalConfirm(Req r) throws Exception {
        String paySn = r.need("pay_sn").trim();
        r.need("payment_id");
        settle(r, paySn, "100");
    }

    /** Credits the amount; an order payment then pays the order from the credit. */
    private static void settle(Req r, String paySn, String method) throws Exception {
        State.User u = r.user();
        State.Payment p = s().payments.get(paySn);
        if (p == null || p.owner != u.id || !p.payMethod.equals(method) || p.done) throw new Fail(400, "No pending payment " + paySn + ".");
        p.done = true;
        u.credit = u.credit.add(p.amount);
        State.Order o = p.orderSn == null ? null : s().orders.get(p.orderSn);
        if (o != null && !o.paid && u.credit.compareTo(State.total(o)) >= 0) {
            OrderRoutes.pay(o, u);
        } else {
            State.Txn x = s().addTxn(u.id, "topup", p.amount, u.currency);
            x.sn = p.paySn;
            x.payMethod = method;
        }
        r.json(200, Json.obj("pay_sn", p.paySn, "status", "paid", "action", p.action, "sn", p.orderSn, "credit", Json.fmt(u.credit)));
    }
}
