/*
 * Part of the replacement of the shop's servers (stubs/backend) used for runs and tests: carts. Lines are stored
 * per cart, a posted quantity is a change (negative removes), stock and the home-delivery weight limits are
 * checked, and the totals are recomputed on every read (model/api/cart/CartContent, PostCartResponse).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.State.arr;
import static backend.State.num;
import static backend.State.obj;
import static backend.State.round2;
import static backend.State.str;

final class Carts {
    private final State state;
    private final Catalogue catalogue;

    Carts(State state, Catalogue catalogue) {
        this.state = state;
        this.catalogue = catalogue;
    }

    State.Cart create(String siteId, String mode, String customerId) {
        State.Cart cart = new State.Cart();
        cart.id = state.nextId("CART-");
        cart.siteId = siteId;
        cart.mode = mode == null ? "DRIVE" : mode;
        cart.customerId = customerId;
        state.carts.put(cart.id, cart);
        return cart;
    }

    /** A cart the caller may see: a guest cart, or the signed-in customer's own. */
    State.Cart find(String cartId, JsonObject customer) {
        State.Cart cart = cartId == null ? null : state.carts.get(cartId);
        if (cart == null || (cart.customerId != null && (customer == null || !cart.customerId.equals(str(customer, "id"))))) {
            throw Call.Failure.api(404, "CART_NOT_FOUND", "Unknown cart " + cartId);
        }
        return cart;
    }

    /** The customer's current cart (the last one made for them), made on first use. */
    State.Cart current(JsonObject customer, String siteId, String mode) {
        State.Cart found = null;
        for (State.Cart c : state.carts.values()) {
            if (str(customer, "id").equals(c.customerId)) found = c;
        }
        if (found == null) {
            JsonObject last = obj(customer, "lastVisitedSite");
            found = create(siteId != null ? siteId : str(last, "id"), mode != null ? mode : str(last, "mode"), str(customer, "id"));
        } else {
            if (siteId != null && state.site(siteId) != null) found.siteId = siteId;
            if (mode != null) found.mode = mode;
        }
        return found;
    }

    JsonObject render(State.Cart cart, JsonObject customer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", cart.id);
        o.add("amounts", amounts(cart.lines));
        JsonArray items = new JsonArray();
        for (Map.Entry<String, JsonObject> l : cart.lines.entrySet()) {
            JsonObject item = new JsonObject();
            item.add("clientOrigin", State.orNull(l.getValue().get("clientOrigin")));
            item.addProperty("quantity", l.getValue().get("quantity").getAsInt());
            item.add("product", catalogue.render(state.product(l.getKey()), customer));
            items.add(item);
        }
        o.add("items", items);
        return o;
    }

    /** model/api/cart/CartAmount of lines {productId -> {quantity}}. */
    JsonObject amounts(Map<String, JsonObject> lines) {
        double classic = 0, onDemand = 0, discount = 0, loyalty = 0;
        for (Map.Entry<String, JsonObject> l : lines.entrySet()) {
            JsonObject p = state.product(l.getKey());
            int q = l.getValue().get("quantity").getAsInt();
            double line = (Catalogue.unitPrice(p) + Catalogue.deposit(p)) * q;
            if (Catalogue.isOnDemand(p)) onDemand += line;
            else classic += line;
            discount += (num(p, "price", 0) - Catalogue.unitPrice(p)) * q;
            loyalty += Catalogue.loyaltyPerUnit(p, q) * q;
        }
        JsonObject a = new JsonObject();
        double total = round2(classic + onDemand);
        a.addProperty("totalCartAmount", total);
        a.addProperty("totalLoyaltyPointsEarned", round2(loyalty));
        a.addProperty("totalCreditsAmount", 0.0);
        a.addProperty("totalDiscountAmount", round2(discount));
        a.addProperty("totalOnDemandProductsAmount", round2(onDemand));
        a.addProperty("totalClassicProductsAmount", round2(classic));
        a.addProperty("totalOrderAmount", total);
        return a;
    }

    /** Applies a PostCartBody and answers PostCartResponse. */
    JsonObject post(State.Cart cart, JsonObject body, JsonObject customer) {
        List<JsonObject> wanted = new ArrayList<>();
        JsonObject importFrom = obj(body, "importItemsFrom");
        if (importFrom != null) {
            if (customer == null) throw Call.Failure.api(401, "Unauthorized", "Importing a list needs a signed-in customer");
            JsonObject list = AccountApi.shoppingList(customer, str(importFrom, "listId"));
            for (JsonElement e : arr(list, "items")) {
                JsonObject w = new JsonObject();
                w.addProperty("productId", str(e.getAsJsonObject(), "productId"));
                w.addProperty("quantity", e.getAsJsonObject().get("quantity").getAsInt());
                w.addProperty("clientOrigin", str(importFrom, "clientOrigin"));
                wanted.add(w);
            }
        }
        for (JsonElement e : arr(body, "content")) wanted.add(e.getAsJsonObject());
        if (wanted.isEmpty()) throw Call.Failure.api(400, "INVALID_BODY", "content or importItemsFrom is required");
        for (JsonObject w : wanted) {
            if (state.product(str(w, "productId")) == null) {
                throw Call.Failure.api(404, "PRODUCT_NOT_FOUND", "Unknown product " + str(w, "productId"));
            }
        }
        JsonArray results = new JsonArray();
        for (JsonObject w : wanted) results.add(apply(cart, w));
        JsonObject o = new JsonObject();
        o.add("content", results);
        return o;
    }

    private JsonObject apply(State.Cart cart, JsonObject w) {
        String id = str(w, "productId");
        JsonObject p = state.product(id);
        JsonObject line = cart.lines.get(id);
        int current = line == null ? 0 : line.get("quantity").getAsInt();
        int change = w.get("quantity").getAsInt();
        int requested = Math.max(0, current + change);
        int cap = state.stockOf(id);
        JsonObject r = new JsonObject();
        r.addProperty("productId", id);
        r.addProperty("requestedQuantity", requested);
        r.add("message", JsonNull.INSTANCE);
        r.add("animationIncentive", JsonNull.INSTANCE);
        r.add("requestedCompleteAnimation", State.orNull(w.get("completeAnimation")));
        int result;
        String returnType;
        if (change > 0 && cap < 1) {
            result = current;
            returnType = "NO_STOCK";
        } else if (change > 0 && requested > cap) {
            result = Math.max(current, cap);
            returnType = "NOT_ENOUGH_STOCK";
        } else {
            result = requested;
            returnType = change > 0 && requested == cap ? "NO_STOCK_AFTER" : "SUCCESS";
        }
        JsonObject limit = obj(p, "limit");
        if ("HOME_DELIVERY".equals(cart.mode) && limit != null && result > current) {
            JsonObject rule = limitRule(str(limit, "category"));
            if (rule != null) {
                double volume = 0;
                for (Map.Entry<String, JsonObject> l : cart.lines.entrySet()) {
                    JsonObject lp = obj(state.product(l.getKey()), "limit");
                    if (!l.getKey().equals(id) && lp != null && str(limit, "category").equals(str(lp, "category"))) {
                        volume += num(lp, "measure", 0) * l.getValue().get("quantity").getAsInt();
                    }
                }
                double max = num(rule, "maxQuantity", 0);
                if (volume + num(limit, "measure", 0) * result > max) {
                    result = current;
                    returnType = "HOME_DELIVERY_RESTRICTION";
                    JsonObject m = new JsonObject();
                    m.addProperty("category", str(rule, "category"));
                    m.addProperty("maxQuantity", String.valueOf((int) max));
                    m.addProperty("unit", str(rule, "unit"));
                    r.add("message", m);
                }
            }
        }
        if (result == 0) {
            cart.lines.remove(id);
        } else {
            JsonObject l = line == null ? new JsonObject() : line;
            l.addProperty("quantity", result);
            if (str(w, "clientOrigin") != null) l.addProperty("clientOrigin", str(w, "clientOrigin"));
            cart.lines.put(id, l);
        }
        r.addProperty("quantity", result);
        r.addProperty("returnType", returnType);
        r.add("animation", incentive(p, result));
        return r;
    }

    private JsonObject limitRule(String category) {
        for (JsonElement e : arr(state.data, "homeDeliveryLimits")) {
            if (category.equals(str(e.getAsJsonObject(), "category"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** The "buy N" loyalty incentive (PostCartResponseAnimation) of a product, or null. */
    private JsonElement incentive(JsonObject p, int quantity) {
        JsonObject promo = Catalogue.promotion(p);
        int min = (int) num(promo, "minimalQuantity", 0);
        if (min < 2) return JsonNull.INSTANCE;
        JsonObject inc = new JsonObject();
        inc.addProperty("currentQuantity", quantity);
        inc.addProperty("minimalQuantity", min);
        inc.addProperty("completed", quantity >= min);
        inc.addProperty("heading", Math.round(num(promo, "rate", 0) * 100) + " % cagnottés");
        inc.addProperty("label", quantity >= min ? "Offre obtenue" : "Encore " + (min - quantity) + " pour profiter de l'offre");
        JsonObject a = new JsonObject();
        a.add("incentive", inc);
        a.addProperty("remainingPack", Math.max(0, min - quantity));
        a.addProperty("status", quantity >= min ? "APPLICABLE" : "NOT_APPLICABLE");
        return a;
    }

    /** Turns a customer's cart into a PENDING order (the checkout of the cart web page); stock is taken. */
    JsonObject placeOrder(State.Cart cart, JsonObject customer) {
        if (cart.lines.isEmpty()) throw Call.Failure.api(400, "EMPTY_CART", "The cart is empty");
        for (Map.Entry<String, JsonObject> l : cart.lines.entrySet()) {
            if (state.stockOf(l.getKey()) < l.getValue().get("quantity").getAsInt()) {
                throw Call.Failure.api(409, "NOT_ENOUGH_STOCK", "Not enough stock for " + str(state.product(l.getKey()), "name"));
            }
        }
        JsonObject order = new JsonObject();
        order.addProperty("id", state.nextId("O-9"));
        order.addProperty("status", "PENDING");
        order.addProperty("mode", cart.mode);
        order.addProperty("siteId", cart.siteId);
        order.addProperty("warehouseStatus", "TO_PREPARE");
        order.addProperty("isKiosklessEligible", false);
        order.addProperty("createdAt", State.format(state.now()));
        JsonObject booking = state.bookings.get(str(customer, "id"));
        if ("HOME_DELIVERY".equals(cart.mode) && booking != null) {
            order.addProperty("withdrawalDate", str(booking, "endsAt"));
            JsonObject di = new JsonObject();
            di.addProperty("startDate", str(booking, "startsAt"));
            di.addProperty("endDate", str(booking, "endsAt"));
            order.add("deliveryInformation", di);
            state.bookings.remove(str(customer, "id"));
        } else {
            order.addProperty("withdrawalDate", State.format(state.now().plusDays(1).withHour(18).withMinute(0).withSecond(0)));
        }
        JsonArray lines = new JsonArray();
        for (Map.Entry<String, JsonObject> l : cart.lines.entrySet()) {
            JsonObject ol = new JsonObject();
            ol.addProperty("productId", l.getKey());
            int q = l.getValue().get("quantity").getAsInt();
            ol.addProperty("quantity", q);
            lines.add(ol);
            state.stock.merge(l.getKey(), -q, Integer::sum);
        }
        order.add("lines", lines);
        arr(customer, "orders").add(order);
        cart.lines.clear();
        return order;
    }
}
