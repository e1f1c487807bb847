// Stand-in for the account and payment server (a sign-in and billing service), which can't be had
// here: a small HTTP server on localhost:42358, in this process. Accounts, Facebook links and
// payment items live in memory and are given by the run or test as input. It answers the JSON
// requests that RequestBuilder builds (POST /, by "type") and the URLs of OpenIdUrls and ApiUrls
// (GET). Payments are answered unpaid unless a test's own call to setPaid said otherwise.
package com.pelleren.vtcid.server;

import com.pelleren.vtcid.lib.util.HashUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AccountServer {
    private static AccountServer running;
    private final HttpServer server;
    private final List<String[]> accounts = new ArrayList<>(); // id, name, password md5, verify code
    private final Map<String, Integer> facebookLinks = new HashMap<>();
    private final JSONArray items = new JSONArray();
    private boolean paid;

    private AccountServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", 42358), 0);
        server.createContext("/", exchange -> answer(exchange));
        server.start();
    }

    /** Starts the server, or gives back the one already running. */
    public static synchronized AccountServer start() throws IOException {
        if (running == null)
            running = new AccountServer();
        return running;
    }

    public synchronized void stop() {
        server.stop(0);
        running = null;
    }

    /** Forgets every account, link and item, and answers payments unpaid again. */
    public synchronized void clear() {
        accounts.clear();
        facebookLinks.clear();
        while (items.length() > 0)
            items.remove(0);
        paid = false;
    }

    /** Adds an account; verifyCode null means it logs in without one. Gives back its id. */
    public synchronized int addAccount(String name, String password, String verifyCode) {
        int id = 1000 + accounts.size();
        accounts.add(new String[] { "" + id, name, HashUtil.md5(password), verifyCode });
        return id;
    }

    public synchronized void linkFacebook(String facebookId, int accountId) {
        facebookLinks.put(facebookId, accountId);
    }

    public synchronized void addPaymentItem(int itemId, String name, int price) throws JSONException {
        items.put(new JSONObject().put("ItemID", itemId).put("ItemName", name).put("Price", price));
    }

    /** For tests only: whether payments are answered as paid. */
    public synchronized void setPaid(boolean paid) {
        this.paid = paid;
    }

    private synchronized void answer(HttpExchange exchange) throws IOException {
        String reply;
        try {
            URI uri = exchange.getRequestURI();
            if (uri.getPath().equals("/checkactive"))
                reply = checkActive(query(uri));
            else if (uri.getPath().equals("/associate"))
                reply = associate(query(uri));
            else
                reply = request(new JSONObject(read(exchange.getRequestBody())));
        } catch (JSONException | RuntimeException e) {
            reply = "{\"@_ErrorCode\":-100,\"ResponseStatus\":-100,\"@_ErrorDesc\":" + JSONObject.quote("" + e) + "}";
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String request(JSONObject request) throws JSONException {
        switch (request.getInt("type")) {
        case 0: // login
            String[] account = find(1, request.getString("username"));
            if (account == null)
                return error(-1, "Tài khoản không tồn tại");
            if (!account[2].equals(request.getString("password")))
                return error(-2, "Sai mật khẩu");
            return loggedIn(account).put("NeedVerifyCode", account[3] != null ? 1 : 0).toString();
        case 1: // check account, by the md5 of its id
            for (String[] a : accounts)
                if (HashUtil.md5(a[0]).equals(request.getString("account")))
                    return error(0, "");
            return error(-1, "Tài khoản không tồn tại");
        case 5: // play now: one guest account for each md5 internal id
            String[] guest = find(2, request.getString("internalId"));
            if (guest == null) {
                int id = 1000 + accounts.size();
                guest = new String[] { "" + id, "guest" + id, request.getString("internalId"), null };
                accounts.add(guest);
            }
            return loggedIn(guest).toString();
        case 8: // verify code
            String[] coded = find(0, "" + request.getInt("accountId"));
            if (coded == null || !request.getString("code").equals(coded[3]))
                return error(-7, "OTP không chính xác");
            return error(0, "");
        case 24: // payment items
            return new JSONObject().put("@_ErrorCode", 0).put("Items", items).toString();
        case 25: // payment
            return paid ? error(0, "") : error(-1, "Chưa thanh toán");
        default:
            return error(-100, "Unknown request");
        }
    }

    private String checkActive(Map<String, String> query) throws JSONException {
        Integer accountId = facebookLinks.get(query.get("facebookId"));
        if (accountId == null)
            return new JSONObject().put("ResponseStatus", 0).toString();
        return loggedIn(find(0, "" + accountId)).toString();
    }

    private String associate(Map<String, String> query) throws JSONException {
        facebookLinks.put(query.get("userId"), Integer.parseInt(query.get("accountId")));
        return new JSONObject().put("ResponseStatus", 1).toString();
    }

    private String[] find(int field, String value) {
        for (String[] account : accounts)
            if (account[field].equals(value))
                return account;
        return null;
    }

    private static JSONObject loggedIn(String[] account) throws JSONException {
        JSONObject user = new JSONObject().put("AccountID", Integer.parseInt(account[0])).put("AccountName", account[1]);
        return new JSONObject().put("@_ErrorCode", 0).put("ResponseStatus", 1).put("#result-set-1", new JSONArray().put(user))
                .put("VcoinPayment", 0).put("VcoinGame", 0).put("AccessToken", UUID.randomUUID().toString());
    }

    private static String error(int code, String description) throws JSONException {
        return new JSONObject().put("@_ErrorCode", code).put("@_ErrorDesc", description).toString();
    }

    private static Map<String, String> query(URI uri) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (uri.getRawQuery() != null)
            for (String pair : uri.getRawQuery().split("&")) {
                int eq = pair.indexOf('=');
                query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        return query;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0;)
            body.write(buffer, 0, n);
        return body.toString("UTF-8");
    }
}
