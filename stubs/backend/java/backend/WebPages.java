/*
 * Part of the replacement of the shop's servers (stubs/backend) used for runs and tests: the web pages the app
 * opens in its web view (GENERIC base + ConfigurationEndpointType.path), built as plain HTML from the server's
 * state. The web view names the customer with the "chronosession" cookie (id token) and the cart with the
 * "chronoguest" cookie ({"cartId":...}); a Bearer header or a cartId query parameter work too.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static backend.State.arr;
import static backend.State.obj;
import static backend.State.str;

final class WebPages {
    /** The web paths of ConfigurationEndpointType, as the configuration names them. */
    static final String[] PATHS = {"account/mypersonaldata", "account/myorders/home", "account/orderdetail/*", "faq", "cartdetail",
            "cgv", "product-page-P*", "account/mysubscriptions", "account/myole", "account/payments-means/home",
            "account/mycredits/home", "manifeste", "livraison-a-domicile", "nos-evenements/parrainage",
            "nos-evenements/jeu-halloween", "nos-evenements/jeu-paques", "jeux"};

    private final State state;
    private final Carts carts;
    private final AccountApi account;

    WebPages(State state, Carts carts, AccountApi account) {
        this.state = state;
        this.carts = carts;
        this.account = account;
    }

    void routes(BackendServer s) {
        s.on("GET", "", c -> home());
        s.on("GET", "cartdetail", c -> cart(c, null));
        s.on("POST", "cartdetail/_order", this::order);
        s.on("GET", "account/home", c -> accountHome(c.customer()));
        s.on("GET", "account/mypersonaldata", c -> personalData(c.customer()));
        s.on("GET", "account/myorders/home", c -> orders(c.customer()));
        s.on("GET", "account/orderdetail/([^/]+)", c -> orderDetail(c.customer(), c.group(1)));
        s.on("GET", "account/myole", c -> loyalty(c.customer()));
        s.on("GET", "account/mycredits/home", c -> credits(c.customer()));
        s.on("GET", "(account/mysubscriptions|account/payments-means/home)", c -> accountPage(c.customer(), c.group(1)));
        s.on("GET", "faq/?", c -> faq());
        s.on("GET", "cgv", c -> textPage("cgv", c.param("tab")));
        s.on("GET", "product-page-P([^/]+)", c -> product(c.group(1), c.customer()));
        s.on("GET", "nos-evenements/parrainage", c -> sponsorship(c.customer()));
        s.on("GET", "(manifeste|livraison-a-domicile|nos-evenements/jeu-halloween|nos-evenements/jeu-paques|jeux)", c -> textPage(c.group(1), null));
    }

    static String esc(String s) {
        if (s == null) return "";
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String euros(double v) {
        return String.format(Locale.FRANCE, "%.2f €", v);
    }

    private Call.Resp page(int status, String title, String body) {
        return Call.html(status, "<!DOCTYPE html><html lang=\"fr\"><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>" + esc(title) + "</title></head><body>"
                + "<h1>" + esc(title) + "</h1>" + body + "</body></html>");
    }

    private Call.Resp signIn() {
        return page(401, "Connectez-vous", "<p>Connectez-vous dans l'application pour voir cette page.</p>");
    }

    private Call.Resp home() {
        StringBuilder b = new StringBuilder("<ul>");
        for (String p : PATHS) {
            if (!p.contains("*")) b.append("<li><a href=\"/").append(p).append("\">").append(esc(p)).append("</a></li>");
        }
        return page(200, "Drive", b.append("</ul>").toString());
    }

    /** The cart of the chronoguest cookie (or cartId parameter), else the signed-in customer's current cart. */
    private State.Cart cartOf(Call c, JsonObject customer) {
        String id = c.param("cartId");
        String cookie = c.cookie("chronoguest");
        if (id == null && cookie != null) {
            try {
                JsonElement e = JsonParser.parseString(URLDecoder.decode(cookie, StandardCharsets.UTF_8));
                if (e.isJsonObject()) id = str(e.getAsJsonObject(), "cartId");
            } catch (RuntimeException ignored) {
                // not JSON: no cart named
            }
        }
        if (id != null && state.carts.containsKey(id)) return carts.find(id, customer);
        return customer == null ? null : carts.current(customer, null, null);
    }

    private Call.Resp cart(Call c, String notice) {
        JsonObject customer = c.customer();
        State.Cart cart = cartOf(c, customer);
        StringBuilder b = new StringBuilder();
        if (notice != null) b.append("<p class=\"notice\">").append(esc(notice)).append("</p>");
        if (cart == null || cart.lines.isEmpty()) {
            return page(200, "Mon panier", b.append("<p>Votre panier est vide.</p>").toString());
        }
        JsonObject site = state.site(cart.siteId);
        b.append("<p>").append("HOME_DELIVERY".equals(cart.mode) ? "Livraison à domicile" : "Drive")
                .append(site != null ? " — " + esc(str(site, "name")) : "").append("</p>");
        b.append("<table><tr><th>Produit</th><th>Quantité</th><th>Prix</th></tr>");
        for (Map.Entry<String, JsonObject> l : cart.lines.entrySet()) {
            JsonObject p = state.product(l.getKey());
            int q = l.getValue().get("quantity").getAsInt();
            b.append("<tr><td><a href=\"/product-page-P").append(l.getKey()).append("\">").append(esc(str(p, "name"))).append("</a></td><td>")
                    .append(q).append("</td><td>").append(euros((Catalogue.unitPrice(p) + Catalogue.deposit(p)) * q)).append("</td></tr>");
        }
        JsonObject a = carts.amounts(cart.lines);
        b.append("</table><p>Remises : ").append(euros(a.get("totalDiscountAmount").getAsDouble())).append("</p>")
                .append("<p>Cagnotte gagnée : ").append(euros(a.get("totalLoyaltyPointsEarned").getAsDouble())).append("</p>")
                .append("<p class=\"total\">Total : ").append(euros(a.get("totalCartAmount").getAsDouble())).append("</p>");
        JsonObject booking = customer == null ? null : state.bookings.get(str(customer, "id"));
        if (booking != null) b.append("<p>Créneau : ").append(esc(str(booking, "title"))).append("</p>");
        if (customer != null) {
            b.append("<form method=\"post\" action=\"/cartdetail/_order?cartId=").append(cart.id)
                    .append("\"><button type=\"submit\">Valider ma commande</button></form>");
        } else {
            b.append("<p>Connectez-vous pour commander.</p>");
        }
        return page(200, "Mon panier", b.toString());
    }

    private Call.Resp order(Call c) {
        JsonObject customer = c.customer();
        if (customer == null) return signIn();
        State.Cart cart = cartOf(c, customer);
        if (cart == null) return page(404, "Mon panier", "<p>Panier introuvable.</p>");
        try {
            JsonObject order = carts.placeOrder(cart, customer);
            return page(200, "Commande validée", "<p>Votre commande <a href=\"/account/orderdetail/" + esc(str(order, "id")) + "\">"
                    + esc(str(order, "id")) + "</a> est enregistrée.</p>");
        } catch (Call.Failure f) {
            return cart(c, f.getMessage());
        }
    }

    private Call.Resp accountHome(JsonObject customer) {
        if (customer == null) return signIn();
        StringBuilder b = new StringBuilder("<p>Bonjour ").append(esc(str(customer, "firstName"))).append("</p><ul>");
        for (String p : PATHS) {
            if (p.startsWith("account/") && !p.contains("*")) b.append("<li><a href=\"/").append(p).append("\">").append(esc(p)).append("</a></li>");
        }
        return page(200, "Mon compte", b.append("</ul>").toString());
    }

    private Call.Resp personalData(JsonObject customer) {
        if (customer == null) return signIn();
        StringBuilder b = new StringBuilder("<dl>");
        for (String[] f : new String[][]{{"Prénom", "firstName"}, {"Nom", "lastName"}, {"E-mail", "email"}, {"Téléphone", "mobilePhone"},
                {"Date de naissance", "birthDate"}, {"Carte de fidélité", "loyaltyCardNumber"}}) {
            b.append("<dt>").append(f[0]).append("</dt><dd>").append(esc(str(customer, f[1]))).append("</dd>");
        }
        JsonObject di = obj(customer, "deliveryInformation");
        JsonObject ad = obj(di, "address");
        if (ad != null) {
            b.append("<dt>Adresse de livraison</dt><dd>").append(esc(str(ad, "streetNumber"))).append(' ').append(esc(str(ad, "addressLine1")))
                    .append(", ").append(esc(str(ad, "zipCode"))).append(' ').append(esc(str(ad, "city"))).append("</dd>");
        }
        return page(200, "Mes données personnelles", b.append("</dl>").toString());
    }

    private static String statusLabel(String status) {
        return switch (status == null ? "" : status) {
            case "DELIVERED" -> "Retirée";
            case "PENDING" -> "En préparation";
            case "READY_TO_DELIVER" -> "Prête";
            case "ABANDONED" -> "Abandonnée";
            default -> "Annulée";
        };
    }

    private Call.Resp orders(JsonObject customer) {
        if (customer == null) return signIn();
        List<JsonObject> orders = AccountApi.ordersOf(customer);
        orders.sort((x, y) -> str(y, "withdrawalDate").compareTo(str(x, "withdrawalDate")));
        StringBuilder b = new StringBuilder();
        if (orders.isEmpty()) b.append("<p>Aucune commande.</p>");
        b.append("<ul>");
        for (JsonObject o : orders) {
            JsonObject r = account.renderOrder(o);
            b.append("<li><a href=\"/account/orderdetail/").append(esc(str(o, "id"))).append("\">").append(esc(str(o, "id"))).append("</a> — ")
                    .append(statusLabel(str(o, "status"))).append(" — ").append(esc(str(o, "withdrawalDate"))).append(" — ")
                    .append(euros(r.getAsJsonObject("amounts").get("totalCartAmount").getAsDouble())).append("</li>");
        }
        return page(200, "Mes commandes", b.append("</ul>").toString());
    }

    private Call.Resp orderDetail(JsonObject customer, String id) {
        if (customer == null) return signIn();
        for (JsonObject o : AccountApi.ordersOf(customer)) {
            if (!id.equals(str(o, "id"))) continue;
            JsonObject r = account.renderOrder(o);
            StringBuilder b = new StringBuilder("<p>").append(statusLabel(str(o, "status"))).append(" — ")
                    .append(esc(str(r.getAsJsonObject("site"), "name"))).append(" — ").append(esc(str(o, "withdrawalDate"))).append("</p><table>");
            for (JsonElement e : arr(o, "lines")) {
                JsonObject p = state.product(str(e.getAsJsonObject(), "productId"));
                int q = e.getAsJsonObject().get("quantity").getAsInt();
                b.append("<tr><td>").append(esc(str(p, "name"))).append("</td><td>").append(q).append("</td><td>")
                        .append(euros((Catalogue.unitPrice(p) + Catalogue.deposit(p)) * q)).append("</td></tr>");
            }
            b.append("</table><p class=\"total\">Total : ").append(euros(r.getAsJsonObject("amounts").get("totalCartAmount").getAsDouble())).append("</p>");
            return page(200, "Commande " + id, b.toString());
        }
        return page(404, "Commande introuvable", "<p>Aucune commande " + esc(id) + ".</p>");
    }

    private Call.Resp loyalty(JsonObject customer) {
        if (customer == null) return signIn();
        return page(200, "Ma cagnotte", "<p>Carte " + esc(str(customer, "loyaltyCardNumber")) + "</p><p class=\"total\">Solde : "
                + euros(account.loyaltyFund(customer)) + "</p>");
    }

    private Call.Resp credits(JsonObject customer) {
        if (customer == null) return signIn();
        StringBuilder b = new StringBuilder("<ul>");
        double valid = 0;
        for (JsonElement e : arr(customer, "coupons")) {
            JsonObject cp = e.getAsJsonObject();
            boolean ok = "VALID".equals(str(cp, "status"));
            if (ok) valid += cp.get("amount").getAsDouble();
            b.append("<li>").append(esc(str(cp, "id"))).append(" — ").append(euros(cp.get("amount").getAsDouble())).append(ok ? " — valable" : " — utilisé").append("</li>");
        }
        return page(200, "Mes avoirs", b.append("</ul><p class=\"total\">Disponible : ").append(euros(valid)).append("</p>").toString());
    }

    private Call.Resp accountPage(JsonObject customer, String path) {
        if (customer == null) return signIn();
        return textPage(path, null);
    }

    private Call.Resp faq() {
        StringBuilder b = new StringBuilder();
        for (JsonElement e : arr(state.data, "faq")) {
            b.append("<h2>").append(esc(str(e.getAsJsonObject(), "question"))).append("</h2><p>")
                    .append(esc(str(e.getAsJsonObject(), "answer"))).append("</p>");
        }
        return page(200, "Questions fréquentes", b.toString());
    }

    /** A text page of the data set; for the terms, tab=N puts article N first. */
    private Call.Resp textPage(String key, String tab) {
        JsonObject p = obj(obj(state.data, "pages"), key);
        if (p == null) return page(404, "Page introuvable", "");
        StringBuilder b = new StringBuilder();
        if (tab != null) {
            for (JsonElement e : arr(p, "sections")) {
                if (e.getAsString().startsWith("Article " + tab + " ")) b.append("<section id=\"tab\"><p>").append(esc(e.getAsString())).append("</p></section>");
            }
        }
        for (JsonElement e : arr(p, "sections")) b.append("<p>").append(esc(e.getAsString())).append("</p>");
        return page(200, str(p, "title"), b.toString());
    }

    private Call.Resp product(String id, JsonObject customer) {
        JsonObject p = state.product(id);
        if (p == null) return page(404, "Produit introuvable", "<p>Aucun produit " + esc(id) + ".</p>");
        StringBuilder b = new StringBuilder("<img src=\"").append(esc(str(p, "image"))).append("\" alt=\"\" width=\"128\" height=\"128\">")
                .append("<p>").append(esc(str(p, "brand"))).append(" — ").append(esc(str(p, "unitQuantityLabel"))).append("</p>");
        double price = Catalogue.unitPrice(p);
        if (Catalogue.isDiscount(p)) {
            b.append("<p><s>").append(euros(State.num(p, "price", 0))).append("</s> ").append(euros(price)).append("</p>");
        } else {
            b.append("<p>").append(euros(price)).append("</p>");
        }
        b.append("<p>").append(state.stockOf(id) > 0 ? "En stock" : "En rupture").append("</p>");
        if (customer != null && Catalogue.contains(arr(customer, "favourites"), id)) b.append("<p>Dans vos favoris</p>");
        return page(200, str(p, "name"), b.toString());
    }

    private Call.Resp sponsorship(JsonObject customer) {
        JsonObject program = state.data.getAsJsonObject("sponsorshipProgram");
        StringBuilder b = new StringBuilder("<p>Parrainez vos proches : ").append(esc(str(program, "sponsoredCreditAmount")))
                .append(" € offerts à votre filleul dès ").append(State.num(program, "minimumCartAmount", 0)).append(" € d'achat, ")
                .append(esc(str(program, "sponsorLoyaltyEarnedAmount"))).append(" € sur votre cagnotte.</p>");
        String code = customer == null ? null : str(obj(customer, "sponsorship"), "code");
        if (code != null) b.append("<p class=\"code\">Votre code : ").append(esc(code)).append("</p>");
        return page(200, "Parrainage", b.toString());
    }
}
