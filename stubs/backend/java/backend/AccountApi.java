/*
 * Part of the replacement of the shop's servers (stubs/backend) used for runs and tests: the sign-in provider
 * endpoints (identity/v1/..., called by the sign-in SDK stand-in), the customer account (v1/customers...:
 * profile, orders, coupons, loyalty, loyalty programme, sponsorship, settings, delivery address), order launch
 * without kiosk, and the home-delivery service (deliveries/v1/...: address eligibility, slots, booking).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import static backend.State.arr;
import static backend.State.num;
import static backend.State.obj;
import static backend.State.str;

final class AccountApi {
    private final State state;
    private final Carts carts;
    private final ShopApi shop;

    AccountApi(State state, Carts carts, ShopApi shop) {
        this.state = state;
        this.carts = carts;
        this.shop = shop;
        // The data set gives addresses only; their eligibility is computed like an address the app sends.
        for (JsonObject cu : state.customers.values()) {
            JsonObject di = obj(cu, "deliveryInformation");
            if (di != null) cu.add("deliveryInformation", deliveryInformation(di));
        }
    }

    void routes(BackendServer s) {
        s.on("POST", "identity/v1/password/login", this::login);
        s.on("POST", "identity/v1/token/refresh", this::refresh);
        s.on("POST", "identity/v1/forgot-password", this::forgotPassword);
        s.on("POST", "identity/v1/logout", this::logout);

        s.on("POST", "v1/customers", this::createAccount);
        s.on("GET", "v1/customers/me", this::me);
        s.on("GET", "v1/customers/me/coupons", c -> Call.ok(wrap(arr(c.requireCustomer(), "coupons").deepCopy())));
        s.on("GET", "v1/customers/me/orders", this::orders);
        s.on("GET", "v1/customers/me/sponsorships", this::sponsorships);
        s.on("GET", "v1/customers/me/loyalty", this::loyalty);
        s.on("GET", "v1/customers/me/loyalty-program", this::loyaltyProgram);
        s.on("PUT", "v1/customers/me/delivery-information", this::putDeliveryInformation);
        s.on("DELETE", "v1/customers/me/delivery-information", this::deleteDeliveryInformation);
        s.on("GET", "v1/customers/me/settings", c -> {
            JsonObject o = new JsonObject();
            o.add("settings", arr(c.requireCustomer(), "settings").deepCopy());
            return Call.ok(o);
        });
        s.on("POST", "v1/customers/me/settings", this::enableSettings);
        s.on("DELETE", "v1/customers/me/settings/([^/]+)", this::disableSetting);
        s.on("POST", "v1/orders/_launch-orders", this::launchOrders);

        s.on("POST", "deliveries/v1/address-eligibility-check", this::eligibilityCheck);
        s.on("GET", "deliveries/v1/slots", this::deliverySlots);
        s.on("POST", "deliveries/v1/slots/_book", this::book);
        s.on("GET", "deliveries/v1/customers/me/booking", this::booking);
        s.on("DELETE", "deliveries/v1/customers/me/booking", this::cancelBooking);
        s.on("POST", "deliveries/v1/notifications", this::deliveryNotification);
    }

    private static JsonObject wrap(JsonArray content) {
        JsonObject o = new JsonObject();
        o.add("content", content);
        return o;
    }

    // ---- sign-in provider ----

    private static Call.Resp oauthError(int status, String error, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        if (description != null) o.addProperty("error_description", description);
        return Call.json(status, o);
    }

    private static Call.Resp tokens(State.Session s) {
        JsonObject o = new JsonObject();
        o.addProperty("id_token", s.idToken);
        o.addProperty("access_token", s.accessToken);
        o.addProperty("refresh_token", s.refreshToken);
        o.addProperty("token_type", "Bearer");
        o.addProperty("expires_in", State.TOKEN_SECONDS);
        return Call.ok(o);
    }

    private Call.Resp login(Call c) {
        JsonObject body = c.body();
        String email = str(body, "email");
        String identifier = str(body, "custom_identifier");
        JsonObject customer = state.customerByEmail(email);
        if (customer == null && identifier != null) {
            for (JsonObject cu : state.customers.values()) {
                if (identifier.equals(str(cu, "loyaltyCardNumber")) || identifier.equals(str(cu, "id")) || identifier.equals(str(cu, "mobilePhone"))) customer = cu;
            }
        }
        if (customer == null || !str(customer, "password").equals(str(body, "password"))) {
            return oauthError(401, "invalid_grant", "Invalid email or password");
        }
        return tokens(state.openSession(str(customer, "id"), str(body, "scope")));
    }

    private Call.Resp refresh(Call c) {
        String token = str(c.body(), "refresh_token");
        State.Session s = token == null ? null : state.sessions.get(token);
        if (s == null || !token.equals(s.refreshToken) || !state.customers.containsKey(s.customerId)) {
            return oauthError(400, "invalid_grant", null);
        }
        return tokens(state.refresh(s));
    }

    private Call.Resp forgotPassword(Call c) {
        JsonObject body = c.body();
        JsonObject customer = state.customerByEmail(str(body, "email"));
        if (customer == null) return oauthError(404, "resource_not_found", null);
        JsonObject rec = new JsonObject();
        rec.addProperty("customerId", str(customer, "id"));
        rec.addProperty("email", str(customer, "email"));
        rec.add("redirect_url", State.orNull(body.get("redirect_url")));
        rec.addProperty("resetToken", state.token(16));
        state.record("passwordReset", rec);
        return Call.noContent();
    }

    private Call.Resp logout(Call c) {
        String token = c.bearer();
        State.Session s = token == null ? null : state.sessions.get(token);
        if (s != null) state.closeSession(s);
        return Call.noContent();
    }

    // ---- account ----

    /** Account creation: checks the fields the way the app's ValidationErrorCode reads them ("<code> text" in detail). */
    private Call.Resp createAccount(Call c) {
        JsonObject body = c.body();
        String email = str(body, "email");
        String firstName = str(body, "firstName");
        String phone = str(body, "mobilePhone");
        String password = str(body, "password");
        if (email == null || !ShopApi.isEmail(email)) throw Call.Failure.api(400, "INVALID_EMAIL", "95 The e-mail address is not valid");
        if (firstName == null || firstName.isBlank()) throw Call.Failure.api(400, "MISSING_FIRST_NAME", "98 The first name is missing");
        if (!firstName.matches("[\\p{L} '\\-]+")) throw Call.Failure.api(400, "INVALID_FIRST_NAME", "99 The first name is not valid");
        if (phone == null || !phone.replaceAll("[\\s.]", "").matches("\\+?\\d{9,15}")) {
            throw Call.Failure.api(400, "INVALID_MOBILE_PHONE_NUMBER", "100 The mobile phone number is not valid");
        }
        if (password == null || password.length() < 6) throw Call.Failure.api(400, "INVALID_PASSWORD", "101 The password is too short");
        if (state.customerByEmail(email) != null) throw Call.Failure.api(409, "EMAIL_ALREADY_USED", "0 An account already exists for this e-mail");
        JsonObject cu = new JsonObject();
        cu.addProperty("id", state.nextId("C-"));
        cu.addProperty("email", email.trim());
        cu.addProperty("password", password);
        cu.add("gender", JsonNull.INSTANCE);
        cu.addProperty("firstName", firstName.trim());
        cu.add("lastName", JsonNull.INSTANCE);
        cu.add("birthDate", JsonNull.INSTANCE);
        cu.addProperty("mobilePhone", phone);
        cu.addProperty("accountType", "STANDARD");
        cu.add("segments", new JsonArray());
        cu.addProperty("isCustomerInfoCompleted", false);
        cu.addProperty("loyaltyFund", 0.0);
        JsonObject last = new JsonObject();
        String site = c.siteIdHeader() != null && state.site(c.siteIdHeader()) != null ? c.siteIdHeader() : null;
        last.addProperty("id", site);
        last.addProperty("mode", c.modeHeader() != null ? c.modeHeader() : "DRIVE");
        cu.add("lastVisitedSite", last);
        cu.add("deliveryInformation", JsonNull.INSTANCE);
        for (String k : new String[]{"coupons", "favourites", "shoppingLists", "orders", "settings"}) cu.add(k, new JsonArray());
        JsonObject sp = new JsonObject();
        sp.add("code", JsonNull.INSTANCE);
        sp.add("campaigns", new JsonArray());
        cu.add("sponsorship", sp);
        JsonObject di = obj(body, "deliveryInformation");
        if (di != null) cu.add("deliveryInformation", deliveryInformation(di));
        state.customers.put(str(cu, "id"), cu);
        return Call.json(201, renderCustomer(cu));
    }

    private Call.Resp me(Call c) {
        JsonObject cu = c.requireCustomer();
        String site = c.siteIdHeader();
        if (site != null && state.site(site) != null) {
            JsonObject last = obj(cu, "lastVisitedSite");
            if (last == null) {
                last = new JsonObject();
                cu.add("lastVisitedSite", last);
            }
            last.addProperty("id", site);
            if (c.modeHeader() != null) last.addProperty("mode", c.modeHeader());
        }
        return Call.ok(renderCustomer(cu));
    }

    /** model/user/Customer, with the order counts and loyalty level computed. */
    JsonObject renderCustomer(JsonObject cu) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "email", "gender", "firstName", "lastName", "birthDate", "accountType", "segments", "isCustomerInfoCompleted"}) {
            o.add(k, State.orNull(cu.get(k) == null ? null : cu.get(k).deepCopy()));
        }
        JsonObject last = obj(cu, "lastVisitedSite");
        JsonObject site = state.site(str(last, "id"));
        if (last != null && site != null) {
            JsonObject l = new JsonObject();
            l.addProperty("id", str(site, "id"));
            l.addProperty("name", str(site, "name"));
            l.addProperty("type", str(site, "type"));
            l.addProperty("mode", str(last, "mode"));
            o.add("lastVisitedSite", l);
        } else {
            o.add("lastVisitedSite", JsonNull.INSTANCE);
        }
        List<JsonObject> orders = ordersOf(cu);
        int delivered = 0, inProgress = 0, canceled = 0;
        ZonedDateTime lastDelivery = null, lastOrder = null;
        for (JsonObject order : orders) {
            String st = str(order, "status");
            ZonedDateTime w = State.parse(str(order, "withdrawalDate"));
            ZonedDateTime created = State.parse(str(order, "createdAt"));
            if ("DELIVERED".equals(st)) {
                delivered++;
                if (w != null && (lastDelivery == null || w.isAfter(lastDelivery))) lastDelivery = w;
            } else if ("PENDING".equals(st) || "READY_TO_DELIVER".equals(st)) {
                inProgress++;
                if (created != null && (lastOrder == null || created.isAfter(lastOrder))) lastOrder = created;
            } else {
                canceled++;
            }
        }
        o.addProperty("isNewCustomer", delivered == 0);
        o.add("deliveryInformation", State.orNull(cu.get("deliveryInformation") == null ? null : cu.get("deliveryInformation").deepCopy()));
        JsonObject stats = new JsonObject();
        stats.addProperty("totalCount", orders.size());
        JsonObject d = new JsonObject();
        d.addProperty("total", delivered);
        d.addProperty("lastDeliveryDate", lastDelivery == null ? null : State.format(lastDelivery));
        stats.add("delivered", d);
        JsonObject ip = new JsonObject();
        ip.addProperty("total", inProgress);
        ip.addProperty("lastOrderDate", lastOrder == null ? null : State.format(lastOrder));
        stats.add("inProgress", ip);
        JsonObject ca = new JsonObject();
        ca.addProperty("total", canceled);
        stats.add("canceled", ca);
        o.add("ordersStats", stats);
        Period period = Period.containing(state, state.now().toLocalDate());
        JsonObject lp = new JsonObject();
        lp.addProperty("currentLevel", reachedLevel(countQualifying(cu, period)));
        lp.addProperty("periodId", period.id);
        o.add("loyaltyProgramInformation", lp);
        return o;
    }

    static List<JsonObject> ordersOf(JsonObject cu) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(cu, "orders")) out.add(e.getAsJsonObject());
        return out;
    }

    /** model/user/order/OrderContent, amounts computed from the order's lines. */
    JsonObject renderOrder(JsonObject order) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(order, "id"));
        o.addProperty("status", str(order, "status"));
        o.addProperty("mode", str(order, "mode"));
        JsonObject site = state.site(str(order, "siteId"));
        JsonObject s = new JsonObject();
        s.addProperty("id", str(order, "siteId"));
        s.addProperty("name", str(site, "name"));
        o.add("site", s);
        o.addProperty("isKiosklessEligible", State.bool(order, "isKiosklessEligible"));
        o.add("dockId", State.orNull(order.get("dockId")));
        o.addProperty("warehouseStatus", str(order, "warehouseStatus"));
        o.add("amounts", carts.amounts(lines(order)));
        o.addProperty("withdrawalDate", str(order, "withdrawalDate"));
        o.add("deliveryInformation", State.orNull(order.get("deliveryInformation")));
        return o;
    }

    static java.util.Map<String, JsonObject> lines(JsonObject order) {
        java.util.Map<String, JsonObject> m = new java.util.LinkedHashMap<>();
        for (JsonElement e : arr(order, "lines")) m.put(str(e.getAsJsonObject(), "productId"), e.getAsJsonObject());
        return m;
    }

    /** Orders filtered by "status:A|B" (status or warehouse status), kioskless flag and site, newest withdrawal first. */
    private Call.Resp orders(Call c) {
        JsonObject cu = c.requireCustomer();
        Set<String> statuses = Catalogue.parseFilter(c.param("filter")).getOrDefault("status", Set.of());
        boolean kioskless = c.flag("kioskless", false);
        String site = c.siteIdHeader();
        int size = c.intParam("size", 999);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : ordersOf(cu)) {
            if (!statuses.isEmpty() && !statuses.contains(str(order, "status")) && !statuses.contains(str(order, "warehouseStatus"))) continue;
            if (kioskless && !State.bool(order, "isKiosklessEligible")) continue;
            if (site != null && !site.equals(str(order, "siteId"))) continue;
            found.add(order);
        }
        found.sort(Comparator.comparing((JsonObject o) -> State.parse(str(o, "withdrawalDate"))).reversed());
        JsonArray content = new JsonArray();
        found.stream().limit(Math.max(0, size)).forEach(o -> content.add(renderOrder(o)));
        return Call.ok(wrap(content));
    }

    /** Launches ready orders at a dock of a site open without kiosk. */
    private Call.Resp launchOrders(Call c) {
        JsonObject cu = c.requireCustomer();
        JsonObject body = c.body();
        String siteId = c.siteIdHeader();
        JsonObject site = state.site(siteId);
        if (site == null) throw Call.Failure.api(404, "SITE_NOT_FOUND", "Unknown site " + siteId);
        JsonObject kioskless = obj(site, "kiosklessMode");
        ZonedDateTime now = state.now();
        ZonedDateTime[] open = ShopApi.openingOn(site, now.toLocalDate());
        if (kioskless == null || !State.bool(kioskless, "active") || open == null || now.isBefore(open[0]) || now.isAfter(open[1])) {
            throw Call.Failure.api(400, "SITE_NOT_OPEN", "The site does not take orders without kiosk now");
        }
        String dock = str(body, "dockId");
        boolean dockKnown = false;
        for (JsonElement d : arr(kioskless, "docks")) dockKnown |= str(d.getAsJsonObject(), "id").equals(dock);
        if (!dockKnown) throw Call.Failure.api(400, "UNKNOWN_DOCK", "Unknown dock " + dock);
        JsonArray wanted = body.has("ordersList") ? arr(body, "ordersList") : arr(body, "data");
        if (wanted.isEmpty()) throw Call.Failure.api(400, "INVALID_BODY", "ordersList is required");
        List<JsonObject> toLaunch = new ArrayList<>();
        for (JsonElement e : wanted) {
            String id = str(e.getAsJsonObject(), "orderId");
            JsonObject found = null;
            for (JsonObject order : ordersOf(cu)) {
                if (order.get("id").getAsString().equals(id) && "READY_TO_DELIVER".equals(str(order, "status"))
                        && State.bool(order, "isKiosklessEligible") && siteId.equals(str(order, "siteId"))) found = order;
            }
            if (found == null) throw Call.Failure.api(404, "NO_ORDER_FOUND", "No ready order " + id + " for this site");
            toLaunch.add(found);
        }
        for (JsonObject order : toLaunch) {
            order.addProperty("warehouseStatus", "DELIVERY_IN_PROGRESS");
            order.addProperty("dockId", dock);
        }
        return Call.noContent();
    }

    static JsonObject shoppingList(JsonObject customer, String id) {
        for (JsonElement e : arr(customer, "shoppingLists")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        throw Call.Failure.api(404, "LIST_NOT_FOUND", "Unknown shopping list " + id);
    }

    // ---- loyalty ----

    /** Loyalty fund: the data's balance plus what delivered orders earned. */
    double loyaltyFund(JsonObject cu) {
        double fund = num(cu, "loyaltyFund", 0);
        for (JsonObject order : ordersOf(cu)) {
            if ("DELIVERED".equals(str(order, "status"))) fund += carts.amounts(lines(order)).get("totalLoyaltyPointsEarned").getAsDouble();
        }
        return State.round2(fund);
    }

    private Call.Resp loyalty(Call c) {
        JsonObject o = new JsonObject();
        o.addProperty("totalCustomerLoyaltyFund", loyaltyFund(c.requireCustomer()));
        return Call.ok(o);
    }

    /** A loyalty period (calendar blocks of periodMonths). */
    static final class Period {
        LocalDate from;
        LocalDate to;
        LocalDate next;
        String id;

        static Period containing(State state, LocalDate day) {
            int months = (int) num(state.data.getAsJsonObject("loyaltyProgram"), "periodMonths", 3);
            int index = (day.getMonthValue() - 1) / months;
            Period p = new Period();
            p.from = LocalDate.of(day.getYear(), index * months + 1, 1);
            p.next = p.from.plusMonths(months);
            p.to = p.next.minusDays(1);
            p.id = day.getYear() + "-P" + (index + 1);
            return p;
        }
    }

    /** Delivered orders of a period whose amount reaches the programme's minimum. */
    int countQualifying(JsonObject cu, Period p) {
        double min = Double.parseDouble(str(state.data.getAsJsonObject("loyaltyProgram"), "minimumCartAmount"));
        int n = 0;
        for (JsonObject order : ordersOf(cu)) {
            ZonedDateTime w = State.parse(str(order, "withdrawalDate"));
            if ("DELIVERED".equals(str(order, "status")) && w != null && !w.toLocalDate().isBefore(p.from) && !w.toLocalDate().isAfter(p.to)
                    && carts.amounts(lines(order)).get("totalCartAmount").getAsDouble() >= min) n++;
        }
        return n;
    }

    int reachedLevel(int orders) {
        int level = 0;
        for (JsonElement e : arr(state.data.getAsJsonObject("loyaltyProgram"), "steps")) {
            JsonObject s = e.getAsJsonObject();
            if (orders >= s.get("nbCumulatedOrders").getAsInt()) level = s.get("level").getAsInt();
        }
        return level;
    }

    private Call.Resp loyaltyProgram(Call c) {
        JsonObject cu = c.requireCustomer();
        JsonObject program = state.data.getAsJsonObject("loyaltyProgram");
        Period period = Period.containing(state, state.now().toLocalDate());
        int delivered = countQualifying(cu, period);
        JsonObject settings = new JsonObject();
        settings.addProperty("minimumCartAmount", str(program, "minimumCartAmount"));
        // The app reads these dates as zoned date-times (DateUtils.parseLocalDate).
        DateTimeFormatter day = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'00:00:00'Z'");
        settings.addProperty("from", period.from.format(day));
        settings.addProperty("to", period.to.format(day));
        settings.addProperty("next", period.next.format(day));
        JsonArray steps = new JsonArray();
        int missing = 0;
        for (JsonElement e : arr(program, "steps")) {
            JsonObject s = e.getAsJsonObject();
            int need = s.get("nbCumulatedOrders").getAsInt();
            JsonObject step = new JsonObject();
            step.addProperty("level", s.get("level").getAsInt());
            step.addProperty("nbCumulatedOrders", need);
            step.addProperty("levelReached", delivered >= need);
            JsonObject gain = obj(s, "gain").deepCopy();
            gain.add("voucherStatus", delivered >= need ? new com.google.gson.JsonPrimitive("VALID") : JsonNull.INSTANCE);
            step.add("gain", gain);
            steps.add(step);
            if (missing == 0 && delivered < need) missing = need - delivered;
        }
        JsonObject current = new JsonObject();
        current.add("settings", settings);
        current.addProperty("deliveredOrders", delivered);
        current.addProperty("missingOrders", missing);
        current.add("steps", steps);
        JsonObject o = new JsonObject();
        o.add("current", current);
        if (c.flag("withHistoryByPeriod", true)) {
            // Past periods in which the customer reached a step, newest first.
            JsonArray history = new JsonArray();
            Period p = Period.containing(state, period.from.minusDays(1));
            for (int i = 0; i < 12; i++, p = Period.containing(state, p.from.minusDays(1))) {
                int n = countQualifying(cu, p);
                JsonArray gains = new JsonArray();
                for (JsonElement e : arr(program, "steps")) {
                    JsonObject s = e.getAsJsonObject();
                    if (n >= s.get("nbCumulatedOrders").getAsInt()) {
                        JsonObject g = new JsonObject();
                        g.addProperty("date", p.to.format(day));
                        JsonObject gain = obj(s, "gain").deepCopy();
                        gain.addProperty("voucherStatus", "EXPIRED");
                        g.add("gain", gain);
                        gains.add(g);
                    }
                }
                if (!gains.isEmpty()) {
                    JsonObject h = new JsonObject();
                    h.addProperty("startPeriod", p.from.format(day));
                    h.addProperty("endPeriod", p.to.format(day));
                    h.add("gains", gains);
                    history.add(h);
                }
            }
            o.add("gainHistory", history);
        } else {
            o.add("gainHistory", JsonNull.INSTANCE);
        }
        return Call.ok(o);
    }

    /** Sponsorship: the code opens once enough orders are delivered; a campaign is FULL at capacity, EXPIRED after its end. */
    private Call.Resp sponsorships(Call c) {
        JsonObject cu = c.requireCustomer();
        c.intParam("numberOfOrders", 0);
        JsonObject program = state.data.getAsJsonObject("sponsorshipProgram");
        int minimal = (int) num(program, "minimalOrdersNumber", 1);
        int delivered = 0;
        for (JsonObject order : ordersOf(cu)) {
            if ("DELIVERED".equals(str(order, "status"))) delivered++;
        }
        JsonObject sp = obj(cu, "sponsorship");
        ZonedDateTime now = state.now();
        JsonArray campaigns = new JsonArray();
        int total = 0;
        String currentStatus = null;
        for (JsonElement e : arr(sp, "campaigns")) {
            JsonObject camp = e.getAsJsonObject();
            int used = arr(camp, "sponsored").size();
            total += used;
            int capacity = (int) num(camp, "capacity", 0);
            JsonObject r = camp.deepCopy();
            if (str(camp, "to") == null) {
                // A campaign runs a calendar year (the app keys it by its end's year): undated, it is this year's.
                ZonedDateTime jan1 = now.toLocalDate().withDayOfYear(1).atStartOfDay(State.ZONE);
                r.addProperty("from", State.format(jan1));
                r.addProperty("to", State.format(jan1.plusYears(1).minusSeconds(1)));
            }
            ZonedDateTime to = State.parse(str(r, "to"));
            String status = to != null && to.isBefore(now) ? "EXPIRED"
                    : delivered < minimal ? "NOT_AVAILABLE" : used >= capacity ? "FULL" : "AVAILABLE";
            r.addProperty("status", status);
            r.addProperty("used", used);
            campaigns.add(r);
            if (!"EXPIRED".equals(status) && currentStatus == null) currentStatus = status;
        }
        if (delivered >= minimal && str(sp, "code") == null && sp != null) {
            sp.addProperty("code", State.fold(str(cu, "firstName")).toUpperCase(Locale.ROOT) + "-" + state.token(3).toUpperCase(Locale.ROOT));
        }
        JsonObject current = new JsonObject();
        current.add("code", delivered >= minimal ? State.orNull(sp == null ? null : sp.get("code")) : JsonNull.INSTANCE);
        current.addProperty("missingOrders", Math.max(0, minimal - delivered));
        JsonObject settings = new JsonObject();
        JsonObject sponsor = new JsonObject();
        sponsor.addProperty("loyaltyEarnedAmount", str(program, "sponsorLoyaltyEarnedAmount"));
        sponsor.addProperty("minimalOrdersNumber", minimal);
        JsonObject sponsored = new JsonObject();
        sponsored.addProperty("creditAmount", str(program, "sponsoredCreditAmount"));
        sponsored.addProperty("minimumCartAmount", (int) num(program, "minimumCartAmount", 0));
        settings.add("sponsor", sponsor);
        settings.add("sponsored", sponsored);
        current.add("settings", settings);
        current.addProperty("status", delivered < minimal ? "NOT_AVAILABLE" : currentStatus != null ? currentStatus : "EXPIRED");
        current.addProperty("totalSponsored", total);
        JsonObject s = new JsonObject();
        s.add("campaigns", campaigns);
        s.add("current", current);
        JsonArray content = new JsonArray();
        content.add(s);
        return Call.ok(wrap(content));
    }

    // ---- settings ----

    private Call.Resp enableSettings(Call c) {
        JsonObject cu = c.requireCustomer();
        JsonArray incoming = arr(c.body(), "settings");
        JsonArray settings = arr(cu, "settings");
        for (JsonElement e : incoming) {
            String key = str(e.getAsJsonObject(), "key");
            if (key == null || key.isBlank()) throw Call.Failure.api(400, "INVALID_SETTING", "Each setting needs a key");
        }
        for (JsonElement e : incoming) {
            String key = str(e.getAsJsonObject(), "key");
            for (int i = settings.size() - 1; i >= 0; i--) {
                if (key.equals(str(settings.get(i).getAsJsonObject(), "key"))) settings.remove(i);
            }
            JsonObject setting = e.getAsJsonObject().deepCopy();
            // The hunting game's shelves found are the customer's of the day: the server dates what it records.
            if ("HUNTING_GAME_FOUND".equals(key)) {
                JsonObject value = obj(setting, "value") != null ? obj(setting, "value") : new JsonObject();
                value.addProperty("date", State.format(state.now()));
                setting.add("value", value);
            }
            settings.add(setting);
        }
        cu.add("settings", settings);
        return Call.noContent();
    }

    private Call.Resp disableSetting(Call c) {
        JsonObject cu = c.requireCustomer();
        JsonArray settings = arr(cu, "settings");
        for (int i = 0; i < settings.size(); i++) {
            if (c.group(1).equals(str(settings.get(i).getAsJsonObject(), "key"))) {
                settings.remove(i);
                return Call.noContent();
            }
        }
        throw Call.Failure.api(404, "SETTING_NOT_FOUND", "No setting " + c.group(1));
    }

    // ---- home delivery ----

    /** The open site with home delivery whose zone (radius around it) holds the point, nearest first; null if none. */
    JsonObject deliverySiteFor(double lat, double lng) {
        JsonObject best = null;
        double bestKm = Double.MAX_VALUE;
        for (JsonObject s : state.sites.values()) {
            JsonObject hd = obj(s, "homeDelivery");
            if (hd == null || !"OPEN".equals(str(s, "status"))) continue;
            double[] ll = State.siteLatLng(s);
            double km = State.distanceKm(lat, lng, ll[0], ll[1]);
            if (km <= num(hd, "radiusKm", 0) && km < bestKm) {
                best = s;
                bestKm = km;
            }
        }
        return best;
    }

    private static double[] latLng(JsonObject geolocation) {
        if (geolocation == null) return null;
        try {
            return new double[]{Double.parseDouble(str(geolocation, "latitude")), Double.parseDouble(str(geolocation, "longitude"))};
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JsonObject eligibility(JsonObject site) {
        JsonObject e = new JsonObject();
        e.addProperty("isEligible", site != null);
        e.addProperty("siteId", site == null ? null : str(site, "id"));
        e.addProperty("type", site == null ? null : str(obj(site, "homeDelivery"), "type"));
        e.addProperty("provider", site == null ? null : str(obj(site, "homeDelivery"), "provider"));
        return e;
    }

    private Call.Resp eligibilityCheck(Call c) {
        double[] ll = latLng(obj(c.body(), "geolocation"));
        if (ll == null) throw Call.Failure.api(400, "INVALID_GEOLOCATION", "geolocation.latitude and longitude are required");
        JsonObject o = new JsonObject();
        o.add("eligibility", eligibility(deliverySiteFor(ll[0], ll[1])));
        return Call.ok(o);
    }

    /** Stored delivery information, its eligibility computed from the geolocation, else from the postcode's town. */
    private JsonObject deliveryInformation(JsonObject body) {
        JsonObject address = obj(body, "address");
        double[] ll = latLng(obj(body, "geolocation"));
        if (ll == null && address != null) ll = shop.placeOf(null, str(address, "zipCode"));
        JsonObject site = ll == null ? null : deliverySiteFor(ll[0], ll[1]);
        JsonObject e = eligibility(site);
        JsonObject di = new JsonObject();
        di.add("address", State.orNull(address == null ? null : address.deepCopy()));
        di.add("geolocation", State.orNull(obj(body, "geolocation") == null ? null : obj(body, "geolocation").deepCopy()));
        di.add("specificities", State.orNull(body.get("specificities")));
        di.addProperty("lastEligibilityCheckDate", State.format(state.now()));
        di.add("siteId", e.get("siteId"));
        di.add("isEligible", e.get("isEligible"));
        di.add("type", e.get("type"));
        di.add("provider", e.get("provider"));
        return di;
    }

    private Call.Resp putDeliveryInformation(Call c) {
        JsonObject cu = c.requireCustomer();
        JsonObject body = c.body();
        if (obj(body, "address") == null && obj(body, "geolocation") == null) {
            throw Call.Failure.api(400, "INVALID_ADDRESS", "address or geolocation is required");
        }
        JsonObject di = deliveryInformation(body);
        cu.add("deliveryInformation", di);
        String mode = c.modeHeader();
        if (!c.flag("keepMode", false) && mode != null) {
            JsonObject last = obj(cu, "lastVisitedSite");
            if (last != null) last.addProperty("mode", "HOME_DELIVERY".equals(mode) && !di.get("isEligible").getAsBoolean() ? "DRIVE" : mode);
        }
        return Call.noContent();
    }

    private Call.Resp deleteDeliveryInformation(Call c) {
        JsonObject cu = c.requireCustomer();
        if (obj(cu, "deliveryInformation") == null) throw Call.Failure.api(404, "NOT_FOUND", "No delivery information");
        cu.add("deliveryInformation", JsonNull.INSTANCE);
        JsonObject last = obj(cu, "lastVisitedSite");
        if (last != null) last.addProperty("mode", "DRIVE");
        state.bookings.remove(str(cu, "id"));
        return Call.noContent();
    }

    private static final DateTimeFormatter KEY_TIME = DateTimeFormatter.ofPattern("yyyyMMddHH");

    /** Two-hour delivery windows, 8h-22h, from four hours ahead over the next days; a window is full at the zone's capacity. */
    private List<JsonObject> homeSlots(JsonObject site, String customerId) {
        JsonObject hd = obj(site, "homeDelivery");
        int capacity = (int) num(hd, "slotCapacity", 1);
        JsonArray eco = arr(hd, "ecoStartHours");
        ZonedDateTime now = state.now();
        ZonedDateTime earliest = now.plusHours(4);
        List<JsonObject> out = new ArrayList<>();
        for (int d = 0; d < 6; d++) {
            LocalDate day = now.toLocalDate().plusDays(d);
            for (int h = 8; h < 22; h += 2) {
                ZonedDateTime start = day.atTime(h, 0).atZone(State.ZONE);
                if (start.isBefore(earliest)) continue;
                String key = "LAD-" + str(site, "id") + "-" + KEY_TIME.format(start);
                int taken = 0;
                for (java.util.Map.Entry<String, JsonObject> b : state.bookings.entrySet()) {
                    if (key.equals(str(b.getValue(), "id")) && !b.getKey().equals(customerId) && !expired(b.getValue())) taken++;
                }
                boolean isEco = false;
                for (JsonElement e : eco) isEco |= e.getAsInt() == h;
                JsonObject slot = new JsonObject();
                slot.addProperty("key", key);
                slot.addProperty("startDate", State.format(start));
                slot.addProperty("endDate", State.format(start.plusHours(2)));
                slot.addProperty("isAvailable", taken < capacity);
                slot.add("price", price(hd, isEco ? "ECO_PRICE" : "STANDARD_PRICE"));
                JsonArray tags = new JsonArray();
                if (h >= 20) tags.add("NO_ALCOHOL");
                slot.add("tags", tags);
                slot.addProperty("type", str(hd, "type"));
                slot.addProperty("provider", str(hd, "provider"));
                out.add(slot);
            }
        }
        return out;
    }

    private static JsonElement price(JsonObject hd, String type) {
        for (JsonElement e : arr(hd, "prices")) {
            if (type.equals(str(e.getAsJsonObject(), "type"))) return e.deepCopy();
        }
        return JsonNull.INSTANCE;
    }

    private JsonObject addressSite(Call c, JsonObject cu) {
        String lat = c.param("latitude"), lng = c.param("longitude");
        double[] ll;
        if (lat != null && lng != null) {
            try {
                ll = new double[]{Double.parseDouble(lat), Double.parseDouble(lng)};
            } catch (NumberFormatException e) {
                throw Call.Failure.api(400, "INVALID_GEOLOCATION", "latitude and longitude must be numbers");
            }
        } else {
            ll = cu == null ? null : latLng(obj(obj(cu, "deliveryInformation"), "geolocation"));
        }
        if (ll == null) throw Call.Failure.api(400, "INVALID_GEOLOCATION", "latitude and longitude are required");
        return deliverySiteFor(ll[0], ll[1]);
    }

    private Call.Resp deliverySlots(Call c) {
        JsonObject cu = c.customer();
        JsonObject site = addressSite(c, cu);
        JsonObject o = new JsonObject();
        if (site == null) {
            o.add("metadata", JsonNull.INSTANCE);
            o.add("results", new JsonArray());
            return Call.ok(o);
        }
        JsonObject hd = obj(site, "homeDelivery");
        JsonObject meta = new JsonObject();
        meta.addProperty("siteId", str(site, "id"));
        meta.add("prices", arr(hd, "prices").deepCopy());
        meta.addProperty("type", str(hd, "type"));
        meta.addProperty("provider", str(hd, "provider"));
        o.add("metadata", meta);
        JsonArray results = new JsonArray();
        homeSlots(site, cu == null ? null : str(cu, "id")).forEach(results::add);
        o.add("results", results);
        return Call.ok(o);
    }

    private boolean expired(JsonObject booking) {
        return state.now().isAfter(State.parse(str(booking, "expiresAt")));
    }

    /** Books a window for the customer (replacing their previous one); the booking holds for the zone's booking minutes. */
    private Call.Resp book(Call c) {
        JsonObject cu = c.requireCustomer();
        String key = str(c.body(), "slotKey");
        if (key == null || !key.matches("LAD-[^-]+-\\d{10}")) throw Call.Failure.api(400, "INVALID_SLOT_KEY", "Malformed slot key " + key);
        String[] parts = key.split("-");
        JsonObject site = state.site(parts[1]);
        if (site == null || obj(site, "homeDelivery") == null) throw Call.Failure.api(404, "SLOT_NOT_FOUND", "Unknown slot " + key);
        JsonObject slot = null;
        for (JsonObject s : homeSlots(site, str(cu, "id"))) {
            if (key.equals(str(s, "key"))) slot = s;
        }
        if (slot == null) throw Call.Failure.api(404, "SLOT_NOT_FOUND", "The slot " + key + " is not offered");
        if (!slot.get("isAvailable").getAsBoolean()) throw Call.Failure.api(409, "SLOT_UNAVAILABLE", "The slot " + key + " is full");
        ZonedDateTime start = State.parse(str(slot, "startDate"));
        ZonedDateTime end = State.parse(str(slot, "endDate"));
        JsonObject booking = new JsonObject();
        booking.addProperty("bookingId", state.nextId("B-"));
        booking.addProperty("startsAt", str(slot, "startDate"));
        booking.addProperty("endsAt", str(slot, "endDate"));
        booking.addProperty("expiresAt", State.format(state.now().plusMinutes((long) num(obj(site, "homeDelivery"), "bookingMinutes", 30))));
        booking.addProperty("id", key);
        booking.addProperty("title", "Livraison le " + start.format(DateTimeFormatter.ofPattern("EEEE d MMMM", Locale.FRANCE))
                + " entre " + start.getHour() + "h et " + end.getHour() + "h");
        state.bookings.put(str(cu, "id"), booking);
        return Call.json(201, booking.deepCopy());
    }

    /** The customer's booking; a booking past its expiry is released and answered once as BOOK_EXPIRED. */
    private Call.Resp booking(Call c) {
        JsonObject cu = c.requireCustomer();
        JsonObject booking = state.bookings.get(str(cu, "id"));
        if (booking == null) throw Call.Failure.api(404, "BOOKING_NOT_FOUND", "No booked slot");
        if (expired(booking)) {
            state.bookings.remove(str(cu, "id"));
            throw Call.Failure.api(410, "BOOK_EXPIRED", "BOOK_EXPIRED: the booking of " + str(booking, "id") + " expired at " + str(booking, "expiresAt"));
        }
        return Call.ok(booking.deepCopy());
    }

    private Call.Resp cancelBooking(Call c) {
        JsonObject cu = c.requireCustomer();
        if (state.bookings.remove(str(cu, "id")) == null) throw Call.Failure.api(404, "BOOKING_NOT_FOUND", "No booked slot");
        return Call.noContent();
    }

    private Call.Resp deliveryNotification(Call c) {
        JsonObject body = c.body();
        if (!ShopApi.isEmail(str(body, "mail"))) throw Call.Failure.api(400, "INVALID_EMAIL", "mail must be an e-mail address");
        if (latLng(obj(body, "geolocation")) == null) throw Call.Failure.api(400, "INVALID_GEOLOCATION", "geolocation is required");
        state.record("deliveryNotification", body.deepCopy());
        return Call.noContent();
    }
}
