/*
 * Part of the replacement of the shop's servers (stubs/backend) used for runs and tests: the web services of the
 * app's older version (com/lanlevio/edrive, fr/lanlevio/datamanager), computed from the data set and what the
 * requests change (sessions, carts, lists, favourites, orders, memos):
 *   <base>mobile/ws/<name>           form posts of the Volley actions (ChronoConfigImpl: baseUrl + "ws/<name>"),
 *   <base>mobile/stockout/STOCKOUT_<shop>, the web pages productdetails, cartdetail, faq, cgv and the account pages
 *                                    (account/home, myorders/home, myole, mycredits, mypersonaldata),
 *   <base>1/functions/<name>         the memo API (memoBaseUrl),
 *   <base>optiext/optiextension.dll  popin, hellobar, openbar, cart banners and the contact form,
 *   <base>isInDrive                  the in-drive API.
 * Customers, products, sites and stock are the shared ones of State, so both versions see the same lists,
 * favourites and orders.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.State.arr;
import static backend.State.fold;
import static backend.State.num;
import static backend.State.obj;
import static backend.State.str;

final class LegacyWsHandler implements HttpHandler {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final State state;
    private final ShopApi shop;
    private final AccountApi account;
    /** Legacy session tokens -> customer id. */
    private final Map<String, String> tokens = new HashMap<>();
    /** Legacy carts by customer id: cug -> quantity, in the order added. */
    private final Map<String, LinkedHashMap<String, Integer>> carts = new HashMap<>();
    /** Memos ("beeps") by customer id. */
    private final Map<String, List<JsonObject>> memos = new HashMap<>();

    LegacyWsHandler(State state, ShopApi shop, AccountApi account) {
        this.state = state;
        this.shop = shop;
        this.account = account;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Call.Resp resp;
        try {
            Call c = new Call(ex, state);
            synchronized (state) {
                resp = answer(c);
            }
        } catch (Call.Failure f) {
            resp = f.resp;
        } catch (Exception e) {
            e.printStackTrace();
            resp = Call.text(500, String.valueOf(e));
        }
        try (ex) {
            for (Map.Entry<String, String> h : resp.headers.entrySet()) ex.getResponseHeaders().set(h.getKey(), h.getValue());
            if (resp.contentType != null) ex.getResponseHeaders().set("Content-Type", resp.contentType);
            ex.sendResponseHeaders(resp.status, resp.body.length == 0 ? -1 : resp.body.length);
            if (resp.body.length > 0) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(resp.body);
                }
            }
        }
    }

    private Call.Resp answer(Call c) throws Exception {
        String p = c.path;
        if (p.startsWith("mobile/ws/")) return ws(c, p.substring("mobile/ws/".length()));
        if (p.startsWith("mobile/stockout/STOCKOUT_")) return stockout();
        if (p.equals("mobile/productdetails")) return productPage(c);
        if (p.equals("mobile/cartdetail")) return cartPage(c);
        if (p.equals("mobile/account/myorders/home")) return ordersPage(c);
        if (p.startsWith("mobile/account/")) return accountPage(c, p.substring("mobile/account/".length()));
        if (p.equals("mobile/faq") || p.equals("mobile/cgv")) return textPage(p.substring("mobile/".length()));
        if (p.startsWith("1/functions/")) return memo(c, p.substring("1/functions/".length()));
        if (p.equals("optiext/optiextension.dll")) return optiext(c);
        if (p.equals("isInDrive")) return inDrive(c);
        return Call.text(404, "Nothing is served on /" + p);
    }

    /** Form fields of a POST, or the query of a GET. */
    private static Map<String, String> fields(Call c) {
        if ("GET".equals(c.method)) {
            Map<String, String> q = new LinkedHashMap<>();
            for (String k : c.query.keySet()) q.put(k, c.param(k));
            return q;
        }
        return c.form();
    }

    private static Call.Resp status(boolean ok) {
        JsonObject o = new JsonObject();
        o.addProperty("Retour", ok ? "OK" : "KO");
        return Call.ok(o);
    }

    private Call.Resp ws(Call c, String name) throws Exception {
        Map<String, String> f = fields(c);
        if (name.startsWith("search/shopRef/")) return search(f);
        switch (name) {
            case "login": return login(f);
            case "loginWithToken": return loginWithToken(f);
            case "resetPassword": return Call.text(200, state.customerByEmail(f.get("email")) != null ? "ok" : "nok");
            case "DlcProducts": return dlc();
            case "SubProd": return substitutes(f.get("cug"));
            case "Autocomplete": case "Autocomplete/": return autocomplete(f.get("query"));
            case "nextSlot": return nextSlot(f);
            case "home": return home();
            default: break;
        }
        JsonObject customer = customer(f);
        switch (name) {
            case "ChangeQuantities": return changeQuantities(customer, f.get("cugs"));
            case "CatchCart": return Call.ok(cartAnswer(cart(customer), new JsonObject()));
            case "SendCart": return sendCart(customer, f.get("cugs"));
            case "CleanCart": cart(customer).clear(); return status(true);
            case "listOfLists": return listOfLists(customer);
            case "DetailOfLists": return detailOfLists(customer, split(f.get("lists"), ";"));
            case "MakeListWithCart": return makeList(customer, f.get("nom"), f.get("cugs"));
            case "DeleteLists": return deleteLists(customer, split(f.get("listIds"), ";"));
            case "EditList": return editList(customer, f.get("listId"), f.get("cugs"));
            case "DetailOfFavouriteList": return favourites(customer);
            case "editFavourite": return editFavourites(customer, f.get("cugs"));
            case "listOfOrders": return listOfOrders(customer);
            case "DetailOfOrders": return detailOfOrders(customer, split(f.get("orders"), ";"));
            case "OrderAnnulation": return cancelOrder(customer, f.get("order"));
            case "chronoplus": return plus(customer);
            case "getAvoirs": return dues(customer);
            case "SuggestMobileTrt": return suggestProduct(customer, f);
            case "PromosSegmentees": return segmentedPromos(customer);
            case "LVDRayon": return Call.text(200, "");
            case "filleul": return filleul(customer);
            default: return Call.text(404, "Unknown web service " + name);
        }
    }

    // ---- customers and sessions ----

    /** The customer of the userId and token fields; HTTP 401 (the app logs out) when they do not match. */
    private JsonObject customer(Map<String, String> f) {
        String id = tokens.get(f.get("token"));
        if (id == null || !id.equals(f.get("userId"))) throw Call.Failure.of(Call.text(401, "Unknown session"));
        return state.customers.get(id);
    }

    private static int shopOf(JsonObject customer) {
        String id = str(obj(customer, "lastVisitedSite"), "id");
        return id == null ? -1 : Integer.parseInt(id);
    }

    private static JsonArray segments(JsonObject customer) {
        return arr(customer, "segments");
    }

    /** infos: id, token, surname, name, shop id, title, e-mail; "login" holds the result code (1 ok, 2 refused). */
    private Call.Resp login(Map<String, String> f) {
        JsonObject customer = null;
        if (f.get("email") != null) {
            customer = state.customerByEmail(f.get("email"));
        } else if (f.get("login") != null) {
            for (JsonObject cu : state.customers.values()) {
                if (f.get("login").equals(str(cu, "loyaltyCardNumber"))) customer = cu;
            }
        }
        JsonObject o = new JsonObject();
        if (customer == null || !str(customer, "password").equals(f.get("password"))) {
            o.addProperty("login", "2");
            return Call.ok(o);
        }
        String token = state.token(24);
        tokens.put(token, str(customer, "id"));
        o.addProperty("login", "1");
        JsonArray infos = new JsonArray();
        infos.add(str(customer, "id"));
        infos.add(token);
        infos.add(str(customer, "lastName"));
        infos.add(str(customer, "firstName"));
        infos.add(shopOf(customer));
        infos.add("MRS".equals(str(customer, "gender")) ? "Mme" : "M.");
        infos.add(str(customer, "email"));
        o.add("infos", infos);
        o.add("segment", segments(customer));
        return Call.ok(o);
    }

    /** The stored session's customer again; infos positions 2 to 4 are surname, name and shop id. */
    private Call.Resp loginWithToken(Map<String, String> f) {
        String id = tokens.get(f.get("token"));
        JsonObject customer = id == null ? null : state.customers.get(id);
        JsonObject o = new JsonObject();
        if (customer == null) {
            o.addProperty("login", "2");
            return Call.ok(o);
        }
        o.addProperty("login", "1");
        JsonArray infos = new JsonArray();
        infos.add(str(customer, "id"));
        infos.add(f.get("token"));
        infos.add(str(customer, "lastName"));
        infos.add(str(customer, "firstName"));
        infos.add(shopOf(customer));
        o.add("infos", infos);
        o.add("segment", segments(customer));
        return Call.ok(o);
    }

    // ---- cart ----

    private LinkedHashMap<String, Integer> cart(JsonObject customer) {
        return carts.computeIfAbsent(str(customer, "id"), k -> new LinkedHashMap<>());
    }

    private static int cents(double euros) {
        return (int) Math.round(euros * 100);
    }

    /** Amounts in cents: paid total, discounts and loyalty earned, computed from the lines. */
    private JsonObject cartAnswer(Map<String, Integer> cart, JsonObject o) {
        int total = 0, discount = 0, loyalty = 0;
        JsonArray products = new JsonArray();
        for (Map.Entry<String, Integer> l : cart.entrySet()) {
            JsonObject p = state.product(l.getKey());
            int q = l.getValue();
            total += cents(Catalogue.unitPrice(p)) * q;
            discount += (cents(num(p, "price", 0)) - cents(Catalogue.unitPrice(p))) * q;
            loyalty += cents(Catalogue.loyaltyPerUnit(p, q)) * q;
            JsonObject line = new JsonObject();
            JsonArray values = new JsonArray();
            values.add(q);
            values.add(cents(Catalogue.unitPrice(p)));
            line.add(l.getKey(), values);
            products.add(line);
        }
        o.add("products", products);
        o.addProperty("montantPanier", total);
        o.addProperty("montantRemise", discount);
        o.addProperty("montantCagnotte", loyalty);
        o.add("incentiveLVD", new JsonArray());
        return o;
    }

    /**
     * cugs: "origin,cug,difference;..". Each entry answers [cug, difference, new quantity, status]: "ok", "nok"
     * (unknown or out of stock), or the stock when the quantity was capped to it.
     */
    private Call.Resp changeQuantities(JsonObject customer, String cugs) {
        LinkedHashMap<String, Integer> cart = cart(customer);
        JsonArray infos = new JsonArray();
        for (String entry : split(cugs, ";")) {
            String[] parts = entry.split(",");
            String cug = parts[parts.length - 2];
            int diff = Integer.parseInt(parts[parts.length - 1].trim());
            int current = cart.getOrDefault(cug, 0);
            int wanted = current + diff;
            String result = "ok";
            JsonObject p = state.product(cug);
            int stock = state.stockOf(cug);
            if (p == null || (diff > 0 && stock < 1)) {
                result = "nok";
                wanted = current;
            } else if (wanted > stock) {
                wanted = stock;
                result = String.valueOf(stock);
            }
            if (wanted > 0) cart.put(cug, wanted);
            else cart.remove(cug);
            JsonArray info = new JsonArray();
            info.add(cug);
            info.add(diff);
            info.add(Math.max(wanted, 0));
            info.add(result);
            infos.add(info);
        }
        JsonObject o = new JsonObject();
        o.add("infos", infos);
        return Call.ok(cartAnswer(cart, o));
    }

    /** cugs: "cug:quantity:android;..", the whole cart. Answers the plain status "ok", as ws/resetPassword. */
    private Call.Resp sendCart(JsonObject customer, String cugs) {
        LinkedHashMap<String, Integer> cart = cart(customer);
        cart.clear();
        for (String entry : split(cugs, ";")) {
            String[] parts = entry.split(":");
            int q = Math.min(Integer.parseInt(parts[1]), state.stockOf(parts[0]));
            if (state.product(parts[0]) != null && q > 0) cart.put(parts[0], q);
        }
        return Call.text(200, "ok");
    }

    private Call.Resp stockout() {
        JsonArray cugs = new JsonArray();
        for (String id : state.products.keySet()) {
            if (state.stockOf(id) < 1) {
                JsonObject o = new JsonObject();
                o.addProperty(id, 0);
                cugs.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.add("cugs", cugs);
        return Call.ok(o);
    }

    // ---- shopping lists (the customer's "shoppingLists") ----

    private static String listDate(JsonObject list) {
        String d = str(list, "updatedAt") != null ? str(list, "updatedAt") : str(list, "createdAt");
        ZonedDateTime t = State.parse(d);
        return t == null ? "" : STAMP.format(t);
    }

    /** lists: [position, name, id, number of products]. */
    private Call.Resp listOfLists(JsonObject customer) {
        JsonArray lists = new JsonArray();
        int i = 0;
        for (JsonElement e : arr(customer, "shoppingLists")) {
            JsonObject l = e.getAsJsonObject();
            JsonArray a = new JsonArray();
            a.add(i++);
            a.add(str(l, "name"));
            a.add(str(l, "id"));
            a.add(String.valueOf(arr(l, "items").size()));
            lists.add(a);
        }
        JsonObject o = new JsonObject();
        o.add("lists", lists);
        return Call.ok(o);
    }

    /** lists: [id, name, update date, position, [[position, cug, quantity]..]] for the asked ids. */
    private Call.Resp detailOfLists(JsonObject customer, List<String> ids) {
        JsonArray lists = new JsonArray();
        int i = 0;
        for (JsonElement e : arr(customer, "shoppingLists")) {
            JsonObject l = e.getAsJsonObject();
            int position = i++;
            if (!ids.contains(str(l, "id"))) continue;
            JsonArray a = new JsonArray();
            a.add(str(l, "id"));
            a.add(str(l, "name"));
            a.add(listDate(l));
            a.add(position);
            JsonArray items = new JsonArray();
            int j = 0;
            for (JsonElement it : arr(l, "items")) {
                JsonArray item = new JsonArray();
                item.add(j++);
                item.add(str(it.getAsJsonObject(), "productId"));
                item.add(it.getAsJsonObject().get("quantity").getAsInt());
                items.add(item);
            }
            a.add(items);
            lists.add(a);
        }
        JsonObject o = new JsonObject();
        o.add("lists", lists);
        return Call.ok(o);
    }

    private Call.Resp makeList(JsonObject customer, String name, String cugs) {
        JsonObject list = new JsonObject();
        list.addProperty("id", state.nextId("L-"));
        list.addProperty("name", name);
        list.addProperty("createdAt", State.format(state.now()));
        JsonArray items = new JsonArray();
        for (String entry : split(cugs, ";")) {
            String[] parts = entry.split(":");
            if (state.product(parts[0]) == null) continue;
            JsonObject item = new JsonObject();
            item.addProperty("productId", parts[0]);
            item.addProperty("quantity", Integer.parseInt(parts[1]));
            items.add(item);
        }
        list.add("items", items);
        arr(customer, "shoppingLists").add(list);
        return status(true);
    }

    private Call.Resp deleteLists(JsonObject customer, List<String> ids) {
        JsonArray lists = arr(customer, "shoppingLists");
        for (Iterator<JsonElement> it = lists.iterator(); it.hasNext(); ) {
            if (ids.contains(str(it.next().getAsJsonObject(), "id"))) it.remove();
        }
        return status(true);
    }

    /** cugs: "cug:1" adds one, "cug:-1" removes one; a quantity reaching 0 drops the product. */
    private Call.Resp editList(JsonObject customer, String listId, String cugs) {
        JsonObject list = AccountApi.shoppingList(customer, listId);
        JsonArray items = arr(list, "items");
        for (String entry : split(cugs, ";")) {
            String[] parts = entry.split(":");
            int diff = Integer.parseInt(parts[1]);
            JsonObject found = null;
            for (JsonElement it : items) {
                if (parts[0].equals(str(it.getAsJsonObject(), "productId"))) found = it.getAsJsonObject();
            }
            if (found == null && diff > 0 && state.product(parts[0]) != null) {
                found = new JsonObject();
                found.addProperty("productId", parts[0]);
                found.addProperty("quantity", 0);
                items.add(found);
            }
            if (found == null) continue;
            int q = found.get("quantity").getAsInt() + diff;
            if (q > 0) found.addProperty("quantity", q);
            else items.remove(found);
        }
        list.addProperty("updatedAt", State.format(state.now()));
        return status(true);
    }

    // ---- favourites (the customer's "favourites") ----

    /** cugs: {cug, qte, lv (the products linked to it)} for each favourite, in the customer's order. */
    private Call.Resp favourites(JsonObject customer) {
        JsonArray cugs = new JsonArray();
        for (JsonElement e : arr(customer, "favourites")) {
            JsonObject f = new JsonObject();
            f.addProperty("cug", e.getAsString());
            f.addProperty("qte", 1);
            f.add("lv", new JsonArray());
            cugs.add(f);
        }
        JsonObject o = new JsonObject();
        o.add("cugs", cugs);
        return Call.ok(o);
    }

    /** cugs: "cug:1" adds a favourite, "cug:0" removes it. */
    private Call.Resp editFavourites(JsonObject customer, String cugs) {
        JsonArray favs = arr(customer, "favourites");
        for (String entry : split(cugs, ";")) {
            String[] parts = entry.split(":");
            JsonElement e = new com.google.gson.JsonPrimitive(parts[0]);
            favs.remove(e);
            if (parts.length > 1 && !"0".equals(parts[1]) && state.product(parts[0]) != null) favs.add(e);
        }
        return status(true);
    }

    // ---- orders (the customer's "orders") ----

    /** The customer's orders, newest withdrawal first. */
    private static List<JsonObject> newestFirst(JsonObject customer) {
        List<JsonObject> orders = AccountApi.ordersOf(customer);
        orders.sort((x, y) -> String.valueOf(str(y, "withdrawalDate")).compareTo(String.valueOf(str(x, "withdrawalDate"))));
        return orders;
    }

    /** The order's place from 1 among the customer's orders, newest first: the app keeps them in that order and its widget shows the first. */
    private static int rank(JsonObject customer, JsonObject order) {
        return newestFirst(customer).indexOf(order) + 1;
    }

    private static String legacyId(JsonObject order) {
        return str(order, "id").replaceAll("\\D", "");
    }

    /** The older version's status codes: 11 withdrawn, 14 cancelled, 2005 ready, 2000 in progress. */
    private static int statusCode(JsonObject order) {
        switch (String.valueOf(str(order, "status"))) {
            case "DELIVERED": return 11;
            case "CANCELED": return 14;
            case "READY_TO_DELIVER": return 2005;
            default: return 2000;
        }
    }

    private static String statusLabel(int code) {
        return code == 11 ? "Retirée" : code == 14 ? "Annulée" : code == 2005 ? "Prête" : "En cours";
    }

    private static String day(String iso) {
        ZonedDateTime t = State.parse(iso);
        return t == null ? "" : DAY.format(t);
    }

    private int orderTotal(JsonObject order) {
        int total = 0;
        for (JsonElement e : arr(order, "lines")) {
            JsonObject l = e.getAsJsonObject();
            total += cents(Catalogue.unitPrice(state.product(str(l, "productId")))) * l.get("quantity").getAsInt();
        }
        return total;
    }

    private static int articles(JsonObject order) {
        int n = 0;
        for (JsonElement e : arr(order, "lines")) n += e.getAsJsonObject().get("quantity").getAsInt();
        return n;
    }

    /** orders: [number, id, creation day, total, mode, status, editable O/N, shop, withdrawal day, articles, label]. */
    private Call.Resp listOfOrders(JsonObject customer) {
        JsonArray orders = new JsonArray();
        for (JsonObject order : AccountApi.ordersOf(customer)) {
            int code = statusCode(order);
            JsonArray a = new JsonArray();
            a.add(rank(customer, order));
            a.add(legacyId(order));
            a.add(day(str(order, "createdAt")));
            a.add(orderTotal(order));
            a.add(str(order, "mode"));
            a.add(code);
            a.add(code == 2000 ? "O" : "N");
            a.add(str(order, "siteId"));
            a.add(day(str(order, "withdrawalDate")));
            a.add(articles(order));
            a.add(statusLabel(code));
            orders.add(a);
        }
        JsonObject o = new JsonObject();
        o.add("orders", orders);
        return Call.ok(o);
    }

    /**
     * orders: [number, id, status date, status, total, paying mode, creation day, order day, shop, editable,
     * total paid, dues, loyalty, -, amount CA, card amount, -, card type, -, articles, [[n, cug, quantity]], label].
     */
    private Call.Resp detailOfOrders(JsonObject customer, List<String> ids) {
        JsonArray orders = new JsonArray();
        for (JsonObject order : AccountApi.ordersOf(customer)) {
            if (!ids.contains(legacyId(order))) continue;
            int code = statusCode(order);
            int total = orderTotal(order);
            JsonArray a = new JsonArray();
            a.add(rank(customer, order));
            a.add(legacyId(order));
            a.add(day(str(order, "withdrawalDate")));
            a.add(code);
            a.add(total);
            a.add("CB");
            a.add(day(str(order, "createdAt")));
            a.add(day(str(order, "createdAt")));
            a.add(str(order, "siteId"));
            a.add(code == 2000 ? "O" : "N");
            a.add(total);
            a.add(0);
            a.add(0);
            a.add(0);
            a.add(total);
            a.add(total);
            a.add(0);
            a.add("CB");
            a.add(0);
            a.add(articles(order));
            JsonArray lines = new JsonArray();
            int n = 0;
            for (JsonElement e : arr(order, "lines")) {
                JsonArray l = new JsonArray();
                l.add(n++);
                l.add(str(e.getAsJsonObject(), "productId"));
                l.add(e.getAsJsonObject().get("quantity").getAsInt());
                lines.add(l);
            }
            a.add(lines);
            a.add(statusLabel(code));
            orders.add(a);
        }
        JsonObject o = new JsonObject();
        o.add("orders", orders);
        return Call.ok(o);
    }

    /** Only an order still in progress can be cancelled. */
    private Call.Resp cancelOrder(JsonObject customer, String id) {
        for (JsonObject order : AccountApi.ordersOf(customer)) {
            if (legacyId(order).equals(id) && statusCode(order) == 2000) {
                order.addProperty("status", "CANCELED");
                order.addProperty("warehouseStatus", "CANCELED");
                return status(true);
            }
        }
        return status(false);
    }

    // ---- loyalty fund and credits ----

    /** Solde: the loyalty fund in cents; Montant_economise: what delivered orders saved, in cents. */
    private Call.Resp plus(JsonObject customer) {
        int saved = 0;
        for (JsonObject order : AccountApi.ordersOf(customer)) {
            if (statusCode(order) != 11) continue;
            for (JsonElement e : arr(order, "lines")) {
                JsonObject p = state.product(str(e.getAsJsonObject(), "productId"));
                saved += (cents(num(p, "price", 0)) - cents(Catalogue.unitPrice(p))) * e.getAsJsonObject().get("quantity").getAsInt();
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("Solde", cents(account.loyaltyFund(customer)));
        o.addProperty("Montant_economise", saved);
        return Call.ok(o);
    }

    /** liste: [type, amount in cents, validity, reference, status] for each coupon. */
    private Call.Resp dues(JsonObject customer) {
        JsonArray liste = new JsonArray();
        for (JsonElement e : arr(customer, "coupons")) {
            JsonObject coupon = e.getAsJsonObject();
            JsonArray a = new JsonArray();
            a.add("avoir");
            a.add(cents(num(coupon, "amount", 0)));
            a.add(day(str(coupon, "validUntil")));
            a.add(str(coupon, "id"));
            a.add("VALID".equals(str(coupon, "status")) ? "Disponible" : "Utilisé");
            liste.add(a);
        }
        JsonObject o = new JsonObject();
        o.add("liste", liste);
        return Call.ok(o);
    }

    // ---- catalogue ----

    /** cugs: [cug, date, reduction (a fraction, as the app takes it off the price), message, DLC categories] for the short-dated products. */
    private Call.Resp dlc() {
        JsonArray cugs = new JsonArray();
        for (JsonObject p : state.products.values()) {
            if (!Catalogue.isDlc(p) || state.stockOf(str(p, "id")) < 1) continue;
            JsonObject promo = Catalogue.promotion(p);
            JsonArray a = new JsonArray();
            a.add(str(p, "id"));
            a.add(day(str(promo, "validUntil")));
            a.add(String.valueOf(num(promo, "rate", 0)));
            a.add("À consommer rapidement");
            a.add(str(p, "categoryId"));
            cugs.add(a);
        }
        JsonObject o = new JsonObject();
        o.add("cugs", cugs);
        return Call.ok(o);
    }

    /** Products of the same shelf in stock, in the data set's order. */
    private Call.Resp substitutes(String cug) {
        JsonObject p = state.product(cug);
        JsonArray cugs = new JsonArray();
        if (p != null) {
            for (JsonObject other : state.products.values()) {
                if (!str(other, "id").equals(cug) && str(p, "categoryId").equals(str(other, "categoryId"))
                        && state.stockOf(str(other, "id")) > 0) cugs.add(str(other, "id"));
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("cug", cug);
        o.add("cugs", cugs);
        return Call.ok(o);
    }

    /** A product the customer scanned and did not find: recorded for the shop. */
    private Call.Resp suggestProduct(JsonObject customer, Map<String, String> f) {
        JsonObject o = new JsonObject();
        o.addProperty("customerId", str(customer, "id"));
        o.addProperty("ean", f.get("ean"));
        o.addProperty("shopId", f.get("shopId"));
        state.record("missingProduct", o);
        return Call.text(200, "OK");
    }

    private List<JsonObject> matching(String query) {
        List<JsonObject> all = new ArrayList<>(state.products.values());
        return new Catalogue(state).search(query, all);
    }

    /** suggestions: product names; rayons: shelves whose name holds the query; recettes: none in the data. */
    private Call.Resp autocomplete(String query) {
        JsonObject o = new JsonObject();
        JsonArray suggestions = new JsonArray();
        for (JsonObject p : matching(query)) {
            if (suggestions.size() < 10) suggestions.add(str(p, "name"));
        }
        JsonArray rayons = new JsonArray();
        for (JsonObject cat : state.categories.values()) {
            if (fold(str(cat, "label")).contains(fold(query))) {
                JsonObject r = new JsonObject();
                r.addProperty("id", str(cat, "id"));
                r.addProperty("label", str(cat, "label"));
                rayons.add(r);
            }
        }
        o.add("suggestions", suggestions);
        o.add("rayons", rayons);
        o.add("recettes", new JsonArray());
        return Call.ok(o);
    }

    /** A shelf named exactly as the query redirects to it (Container); otherwise the matching products' cugs. */
    private Call.Resp search(Map<String, String> f) {
        String query = f.get("query") == null ? "" : f.get("query");
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><searchResponse>");
        for (JsonObject cat : state.categories.values()) {
            if (fold(str(cat, "label")).equals(fold(query).trim())) {
                xml.append("<Container>").append(str(cat, "id")).append("</Container></searchResponse>");
                return new Call.Resp(200, "text/xml; charset=utf-8", xml.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
        }
        int start = f.get("start") == null ? 0 : Integer.parseInt(f.get("start"));
        int rows = f.get("rows") == null ? 50 : Integer.parseInt(f.get("rows"));
        xml.append("<RG_SOLR_BEAN>");
        List<JsonObject> found = matching(query);
        for (JsonObject p : found.subList(Math.min(start, found.size()), Math.min(start + rows, found.size()))) {
            xml.append("<ExtWSProductCugBean><cug>").append(str(p, "id")).append("</cug></ExtWSProductCugBean>");
        }
        xml.append("</RG_SOLR_BEAN></searchResponse>");
        return new Call.Resp(200, "text/xml; charset=utf-8", xml.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /**
     * Promotions of a customer who has segments, one line each:
     * cug|base price|price|price per unit|promo|new|loyalty value|loyalty type|hook|long hook|origin|delivery|lot|end|rebate|lvd|lvd shelf.
     */
    private Call.Resp segmentedPromos(JsonObject customer) {
        StringBuilder out = new StringBuilder();
        if (segments(customer).size() > 0) {
            for (JsonObject p : state.products.values()) {
                JsonObject promo = Catalogue.promotion(p);
                if (promo == null || state.stockOf(str(p, "id")) < 1) continue;
                boolean loyalty = "LOYALTY".equals(str(promo, "type"));
                int rate = (int) Math.round(num(promo, "rate", 0) * 100);
                out.append(String.join("|", str(p, "id"), String.valueOf(cents(num(p, "price", 0))),
                        String.valueOf(cents(Catalogue.unitPrice(p))), String.valueOf(cents(Catalogue.unitPrice(p))),
                        "1", Catalogue.isNew(p) ? "1" : "0", loyalty ? String.valueOf(rate) : "0", loyalty ? "CT" : "",
                        "-" + rate + " %", "", str(p, "origin") == null ? "" : "Origine : " + str(p, "origin"), "", "", day(str(promo, "validUntil")),
                        loyalty ? "0" : String.valueOf(rate), "", "")).append('\n');
            }
        }
        return Call.text(200, out.toString());
    }

    /** The shop's next free slot: the first available one of the drive slots the newer API lists. */
    private Call.Resp nextSlot(Map<String, String> f) {
        JsonObject site = state.site(f.get("shopId"));
        if (site == null) return Call.text(200, "");
        for (JsonObject slot : shop.driveSlots(site, 7)) {
            if (!slot.get("available").getAsBoolean()) continue;
            ZonedDateTime t = State.parse(str(slot, "startDate")).withZoneSameInstant(State.ZONE);
            String when = t.toLocalDate().equals(state.now().toLocalDate()) ? "aujourd'hui" : "le " + DAY.format(t);
            return Call.text(200, "Prochain créneau : " + when + " à " + t.getHour() + "h" + String.format("%02d", t.getMinute()));
        }
        return Call.text(200, "");
    }

    // ---- homepage of the XML catalogue ----

    /** The homepage bands: welcome, loyalty fund, and one product push per shelf holding featured products. */
    private Call.Resp home() {
        StringBuilder bands = new StringBuilder();
        bands.append("<BANDEAU TYPE=\"BIENVENUE\" NOM=\"bienvenue\" POSITION=\"1\"/>");
        bands.append("<BANDEAU TYPE=\"OLE\" NOM=\"ole\" POSITION=\"2\"/>");
        int position = 3;
        List<String> shelves = new ArrayList<>();
        for (JsonObject p : state.products.values()) {
            if (State.bool(p, "featured") && !shelves.contains(str(p, "categoryId"))) shelves.add(str(p, "categoryId"));
        }
        for (String shelf : shelves) {
            bands.append("<BANDEAU TYPE=\"PUSHPRODUIT\" NOM=\"push-").append(shelf).append("\" POSITION=\"")
                    .append(position++).append("\" IDRUBRIQUE=\"").append(shelf)
                    .append("\" IMAGEMOBILE=\"images/xmlcat/push-").append(shelf)
                    .append("-mobile.png\" IMAGETABLETTE=\"images/xmlcat/push-").append(shelf).append("-tablet.png\"/>");
        }
        String version = Integer.toHexString(bands.toString().hashCode());
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><XML_CONTEXTUALISE VERSION=\"" + version + "\">"
                + bands + "</XML_CONTEXTUALISE>";
        return new Call.Resp(200, "text/xml; charset=utf-8", xml.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** filleul="1" for a customer who has no sponsorship code yet (a sponsored newcomer). */
    private Call.Resp filleul(JsonObject customer) {
        boolean sponsored = str(obj(customer, "sponsorship"), "code") == null;
        return new Call.Resp(200, "text/xml; charset=utf-8",
                ("<filleul filleul=\"" + (sponsored ? 1 : 0) + "\"/>").getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    // ---- web pages ----

    private Call.Resp productPage(Call c) {
        Map<String, String> f = c.form();
        JsonObject p = state.product(f.get("cug") != null ? f.get("cug") : c.param("cug"));
        if (p == null) return Call.html(404, "<html><body><p>Produit introuvable</p></body></html>");
        return Call.html(200, "<html><body><h1>" + str(p, "name") + "</h1><p>" + str(p, "brand") + " - "
                + str(p, "unitQuantityLabel") + "</p><p>" + String.format(java.util.Locale.FRANCE, "%.2f €",
                Catalogue.unitPrice(p)) + "</p></body></html>");
    }

    private Call.Resp cartPage(Call c) {
        Map<String, String> f = c.form();
        String id = tokens.get(f.get("token"));
        JsonObject customer = id == null ? null : state.customers.get(id);
        if (customer == null) return Call.html(401, "<html><body><p>Session expirée</p></body></html>");
        StringBuilder page = new StringBuilder("<html><body><h1>Mon panier</h1><ul>");
        for (Map.Entry<String, Integer> l : cart(customer).entrySet()) {
            page.append("<li>").append(l.getValue()).append(" x ").append(str(state.product(l.getKey()), "name")).append("</li>");
        }
        JsonObject amounts = cartAnswer(cart(customer), new JsonObject());
        page.append("</ul><p>Total : ").append(String.format(java.util.Locale.FRANCE, "%.2f €",
                amounts.get("montantPanier").getAsInt() / 100.0)).append("</p></body></html>");
        return Call.html(200, page.toString());
    }

    /** The customer's orders, newest withdrawal first, for the session the web view posts. */
    private Call.Resp ordersPage(Call c) {
        String id = tokens.get(c.form().get("token"));
        JsonObject customer = id == null ? null : state.customers.get(id);
        if (customer == null) return Call.html(401, "<html><body><p>Session expirée</p></body></html>");
        StringBuilder page = new StringBuilder("<html><body><h1>Mes commandes</h1><ul>");
        for (JsonObject order : newestFirst(customer)) {
            page.append("<li>").append(legacyId(order)).append(" - ").append(statusLabel(statusCode(order))).append(" - ")
                    .append(day(str(order, "withdrawalDate"))).append(" - ")
                    .append(String.format(java.util.Locale.FRANCE, "%.2f €", orderTotal(order) / 100.0)).append("</li>");
        }
        return Call.html(200, page.append("</ul></body></html>").toString());
    }

    /** The account pages the drawer opens (home, myole, mycredits, mypersonaldata), for the session the web view posts. */
    private Call.Resp accountPage(Call c, String name) {
        String id = tokens.get(c.form().get("token"));
        JsonObject customer = id == null ? null : state.customers.get(id);
        if (customer == null) return Call.html(401, "<html><body><p>Session expirée</p></body></html>");
        StringBuilder page = new StringBuilder("<html><body>");
        switch (name) {
            case "home":
                page.append("<h1>Mon compte</h1><p>").append(str(customer, "firstName")).append(' ').append(str(customer, "lastName"))
                        .append("</p><p>Carte n° ").append(str(customer, "loyaltyCardNumber")).append("</p><p>Drive : ")
                        .append(str(state.site(String.valueOf(shopOf(customer))), "name")).append("</p>");
                break;
            case "myole":
                page.append("<h1>Ma cagnotte</h1><p>Solde : ")
                        .append(String.format(java.util.Locale.FRANCE, "%.2f €", account.loyaltyFund(customer))).append("</p>");
                break;
            case "mycredits":
                page.append("<h1>Mes avoirs et bons d'achat</h1><ul>");
                for (JsonElement e : arr(customer, "coupons")) {
                    JsonObject coupon = e.getAsJsonObject();
                    page.append("<li>").append(str(coupon, "id")).append(" - ")
                            .append(String.format(java.util.Locale.FRANCE, "%.2f €", num(coupon, "amount", 0))).append(" - ")
                            .append("VALID".equals(str(coupon, "status")) ? "Disponible" : "Utilisé").append("</li>");
                }
                page.append("</ul>");
                break;
            case "mypersonaldata":
                page.append("<h1>Mes informations personnelles</h1><p>").append("MRS".equals(str(customer, "gender")) ? "Mme" : "M.")
                        .append(' ').append(str(customer, "firstName")).append(' ').append(str(customer, "lastName"))
                        .append("</p><p>").append(str(customer, "email")).append("</p><p>").append(str(customer, "mobilePhone")).append("</p>");
                break;
            default:
                return Call.html(404, "<html><body><p>Page introuvable</p></body></html>");
        }
        return Call.html(200, page.append("</body></html>").toString());
    }

    private Call.Resp textPage(String name) {
        StringBuilder page = new StringBuilder("<html><body>");
        if ("faq".equals(name)) {
            for (JsonElement e : arr(state.data, "faq")) {
                page.append("<h2>").append(str(e.getAsJsonObject(), "question")).append("</h2><p>")
                        .append(str(e.getAsJsonObject(), "answer")).append("</p>");
            }
        } else {
            JsonObject cgv = obj(obj(state.data, "pages"), "cgv");
            page.append("<h1>").append(str(cgv, "title")).append("</h1>");
            for (JsonElement e : arr(cgv, "sections")) page.append("<p>").append(e.getAsString()).append("</p>");
        }
        return Call.html(200, page.append("</body></html>").toString());
    }

    // ---- memos ("beeps") ----

    private Call.Resp memo(Call c, String name) {
        JsonObject data = obj(c.body(), "data");
        String userId = str(data, "userId");
        if (userId == null || !state.customers.containsKey(userId)) throw Call.Failure.of(Call.text(401, "Unknown user"));
        List<JsonObject> list = memos.computeIfAbsent(userId, k -> new ArrayList<>());
        JsonObject o = new JsonObject();
        switch (name) {
            case "syncBeep": {
                JsonObject memo = new JsonObject();
                String now = State.format(state.now());
                memo.addProperty("objectId", state.nextId("B"));
                memo.addProperty("name", str(data, "name"));
                memo.addProperty("createdAt", now);
                memo.addProperty("updatedAt", now);
                List<JsonObject> found = str(data, "name") == null ? List.of() : matching(str(data, "name"));
                for (int i = 0; i < 3; i++) {
                    memo.addProperty("cug" + (i + 1), i < found.size() ? str(found.get(i), "id") : null);
                }
                memo.addProperty("className", "Beep");
                memo.addProperty("__type", "Object");
                memo.addProperty("beepType", data.has("eventId") ? data.get("eventId").getAsInt() : 0);
                memo.addProperty("beepTypeDesc", str(data, "eventDesc"));
                memo.addProperty("userId", userId);
                memo.addProperty("shopId", str(data, "shopId"));
                list.add(0, memo);
                o.add("result", memo);
                return Call.ok(o);
            }
            case "getUserBeeps": {
                JsonArray result = new JsonArray();
                for (JsonObject m : list) result.add(m);
                o.add("result", result);
                return Call.ok(o);
            }
            case "deleteBeeps": {
                List<String> ids = new ArrayList<>();
                for (JsonElement e : arr(data, "objectIds")) ids.add(e.getAsString());
                list.removeIf(m -> ids.contains(str(m, "objectId")));
                o.addProperty("result", "ok");
                return Call.ok(o);
            }
            default:
                return Call.text(404, "Unknown function " + name);
        }
    }

    // ---- optiext: popin, hellobar, openbar, cart banners, contact form ----

    private Call.Resp optiext(Call c) {
        Map<String, String> f = c.form();
        String id = c.param("ID");
        if ("YOUR_FORM_ID".equals(id)) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, String> e : f.entrySet()) o.addProperty(e.getKey(), e.getValue());
            state.record("contact", o);
            return Call.html(200, "<html><body>OK Client</body></html>");
        }
        JsonObject customer = state.customers.get(f.get("userId"));
        if (f.containsKey("basketAmount")) return popinOrHellobar(c, f, customer);
        if (f.containsKey("applicationType")) return divs("openbar", promoted(customer, 1), "backColor", "#1E88E5",
                "textColor", "#FFFFFF");
        // cart banners: the shelves of the products of the cart (code) that hold another promoted product
        JsonArray banners = new JsonArray();
        for (String cug : split(f.get("code"), ";")) {
            JsonObject p = state.product(cug);
            if (p == null) continue;
            for (JsonObject other : promoted(customer, Integer.MAX_VALUE)) {
                if (str(other, "categoryId").equals(str(p, "categoryId")) && !str(other, "id").equals(cug)) {
                    JsonObject b = new JsonObject();
                    b.addProperty("idrayon", str(p, "categoryId"));
                    b.addProperty("imgMobile", state.baseUrl + "images/banners/" + str(p, "categoryId") + ".png");
                    b.addProperty("idRedirection", str(other, "id"));
                    b.addProperty("webviewLink", "");
                    b.addProperty("nomCampagne", "Promo " + str(state.categories.get(str(p, "categoryId")), "label"));
                    banners.add(b);
                    break;
                }
            }
        }
        JsonObject o = new JsonObject();
        o.add("monetisation", banners);
        return Call.ok(o);
    }

    /** Products on promotion in stock, the customer's favourites first. */
    private List<JsonObject> promoted(JsonObject customer, int max) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(customer, "favourites")) {
            JsonObject p = state.product(e.getAsString());
            if (p != null && Catalogue.promotion(p) != null && state.stockOf(str(p, "id")) > 0) out.add(p);
        }
        for (JsonObject p : state.products.values()) {
            if (!out.contains(p) && Catalogue.promotion(p) != null && state.stockOf(str(p, "id")) > 0) out.add(p);
        }
        return out.subList(0, Math.min(max, out.size()));
    }

    /** The hellobar shows once the basket holds products; the popin pushes a promoted product the basket lacks. */
    private Call.Resp popinOrHellobar(Call c, Map<String, String> f, JsonObject customer) {
        List<String> basket = split(f.get("code"), ";");
        for (JsonObject p : promoted(customer, Integer.MAX_VALUE)) {
            if (basket.contains(str(p, "id"))) continue;
            String title = str(p, "name");
            String description = "-" + Math.round(num(Catalogue.promotion(p), "rate", 0) * 100) + " % sur " + title;
            // the hellobar forms (production and qualification ids of PopinNHellobarWebService); the others are popins
            boolean hellobar = c.param("ID").startsWith("s6X") || c.param("ID").startsWith("Xzs");
            if (hellobar && basket.isEmpty()) break;
            return hellobar
                    ? divs("hellobar", List.of(p), "picto", str(p, "id") + ".png", "backColor", "#FFB300",
                    "textColor", "#000000", "title", title, "description", description, "typeRedirect", "1", "Id", "H" + str(p, "id"),
                    "frequency", "1")
                    : divs("popin", List.of(p), "image", str(p, "id") + ".png", "title", title, "description",
                    description, "colorButton", "#1E88E5", "textColorButton", "#FFFFFF", "textButton", "J'en profite",
                    "typeRedirect", "1", "id", "P" + str(p, "id"));
        }
        return new Call.Resp(200, "text/xml; charset=utf-8", "<html><head/><body/></html>".getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** An XML page of div elements (id, text), read by the app's simple-xml responses. */
    private Call.Resp divs(String kind, List<JsonObject> products, String... pairs) {
        StringBuilder xml = new StringBuilder("<html><head>").append(kind).append("</head><body/>");
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            xml.append("<div id=\"").append(pairs[i]).append("\">").append(escape(pairs[i + 1])).append("</div>");
        }
        if (!products.isEmpty()) {
            JsonObject p = products.get(0);
            if (!"popin".equals(kind) && !"hellobar".equals(kind)) {
                xml.append("<div id=\"title\">").append(escape(str(p, "name"))).append("</div>")
                        .append("<div id=\"typeRedirect\">1</div>");
            }
            xml.append("<div id=\"cug\">").append(str(p, "id")).append("</div>")
                    .append("<div id=\"categoryIdentifier\">").append(str(p, "categoryId")).append("</div>");
        }
        xml.append("</html>");
        return new Call.Resp(200, "text/xml; charset=utf-8", xml.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---- in-drive ----

    /** isInDrive 1 while the customer has an order ready at the shop, with the dock it waits at. */
    private Call.Resp inDrive(Call c) {
        Map<String, String> f = c.form();
        JsonObject customer = state.customers.get(f.get("userId"));
        JsonObject data = new JsonObject();
        data.addProperty("shopId", f.get("shopId"));
        data.addProperty("isInDrive", 0);
        data.addProperty("NumQuai", "");
        data.addProperty("endDate", "");
        if (customer != null) {
            for (JsonObject order : AccountApi.ordersOf(customer)) {
                if (statusCode(order) == 2005 && str(order, "siteId").equals(f.get("shopId"))) {
                    data.addProperty("isInDrive", 1);
                    data.addProperty("NumQuai", str(order, "dockId") != null ? str(order, "dockId") : "1");
                    data.addProperty("endDate", str(order, "withdrawalDate"));
                }
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("result", customer == null ? "KO" : "OK");
        o.add("data", data);
        return Call.ok(o);
    }

    private static List<String> split(String s, String separator) {
        List<String> out = new ArrayList<>();
        if (s == null) return out;
        for (String part : s.split(separator)) {
            if (!part.isBlank()) out.add(part.trim());
        }
        return out;
    }
}
