/*
 * Part of the replacement of the shop's servers (stubs/backend) used for runs and tests: the catalogue. It turns
 * the data set's products and categories into the JSON the app's models read (model/product/Product,
 * model/category/Category, ProductsData, Facet, SortableField, Page), and computes searches, filters, facets,
 * sorting, paging and prices.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import static backend.State.arr;
import static backend.State.bool;
import static backend.State.fold;
import static backend.State.num;
import static backend.State.obj;
import static backend.State.round2;
import static backend.State.str;

final class Catalogue {
    /** Sort codes offered in sortableFields; MY_SELECTION only for favourites and shopping lists. */
    static final String[][] SORTS = {
            {"RELEVANCE", "Pertinence"},
            {"PRICE_ASC", "Prix croissant"},
            {"PRICE_DESC", "Prix décroissant"},
            {"PRICE_PER_UNIT_ASC", "Prix au kilo / litre croissant"},
            {"NAME_ASC", "Nom de A à Z"},
    };
    /** Facet codes: boolean facets have one value "true". */
    static final String[][] FACETS = {
            {"category", "Catégories"},
            {"isPromo", "Promotions"},
            {"isNew", "Nouveautés"},
            {"isDlc", "Anti-gaspi"},
            {"isReturnable", "Produits consignés"},
            {"isBio", "Bio"},
            {"brand", "Marques"},
            {"nutriscore", "Nutri-Score"},
    };

    private final State state;

    Catalogue(State state) {
        this.state = state;
    }

    // ---- prices ----

    static JsonObject promotion(JsonObject p) {
        return obj(p, "promotion");
    }

    static boolean isDiscount(JsonObject p) {
        JsonObject promo = promotion(p);
        return promo != null && "DISCOUNT".equals(str(promo, "type"));
    }

    /** The price the customer pays for one unit (discount applied). */
    static double unitPrice(JsonObject p) {
        double base = num(p, "price", 0);
        return isDiscount(p) ? round2(base * (1 - num(promotion(p), "rate", 0))) : base;
    }

    static double deposit(JsonObject p) {
        return num(obj(p, "returnable"), "depositPrice", 0);
    }

    /** Loyalty amount earned for one unit, when the promotion's minimal quantity is met. */
    static double loyaltyPerUnit(JsonObject p, int quantity) {
        JsonObject promo = promotion(p);
        if (promo == null || !"LOYALTY".equals(str(promo, "type"))) return 0;
        if (quantity < (int) num(promo, "minimalQuantity", 0)) return 0;
        return round2(num(p, "price", 0) * num(promo, "rate", 0));
    }

    static boolean isOnDemand(JsonObject p) {
        return obj(p, "onDemand") != null;
    }

    static boolean isNew(JsonObject p) {
        return bool(p, "new");
    }

    static boolean isDlc(JsonObject p) {
        JsonObject promo = promotion(p);
        return promo != null && "BEST_BEFORE_DATE".equals(str(promo, "subType"));
    }

    static String feature(JsonObject p, String code) {
        for (JsonElement e : arr(p, "features")) {
            if (code.equals(str(e.getAsJsonObject(), "code"))) return e.getAsJsonObject().get("value").getAsString();
        }
        return null;
    }

    // ---- rendering ----

    /** A product as model/product/Product reads it; isFavourite comes from the signed-in customer's favourites. */
    /** Product images are answered as paths on the static host, which the app puts before them. */
    private String staticPath(String url) {
        return url != null && url.startsWith(state.baseUrl) ? url.substring(state.baseUrl.length()) : url;
    }

    JsonObject render(JsonObject p, JsonObject customer) {
        String id = str(p, "id");
        int remaining = state.stockOf(id);
        double price = num(p, "price", 0);
        double measure = num(p, "unitMeasure", 1);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        JsonArray eans = new JsonArray();
        eans.add(str(p, "ean"));
        o.add("eans", eans);

        JsonObject prices = new JsonObject();
        prices.addProperty("defaultPrice", price);
        prices.add("variantDiscount", JsonNull.INSTANCE);
        prices.addProperty("pricePerUnitMeasure", round2(unitPrice(p) / measure));
        prices.add("bestBeforeDateRate", isDlc(p) ? new com.google.gson.JsonPrimitive(num(promotion(p), "rate", 0)) : JsonNull.INSTANCE);
        prices.add("depositPrice", obj(p, "returnable") != null ? new com.google.gson.JsonPrimitive(deposit(p)) : JsonNull.INSTANCE);
        prices.addProperty("unitSoldPrice", price);
        o.add("prices", prices);
        o.addProperty("stock", remaining > 0 ? "AVAILABLE" : "OUT_OF_STOCK");
        o.addProperty("remainingStock", remaining);

        JsonObject packaging = new JsonObject();
        packaging.addProperty("unit", str(p, "unit"));
        packaging.addProperty("minQuantity", 1.0);
        packaging.addProperty("maxQuantity", (double) Math.max(0, remaining));
        packaging.addProperty("unitMeasure", measure);
        packaging.add("iconName", JsonNull.INSTANCE);
        o.add("packaging", packaging);

        JsonObject flags = new JsonObject();
        flags.addProperty("isFavourite", customer != null && contains(arr(customer, "favourites"), id));
        flags.addProperty("isNew", isNew(p));
        flags.addProperty("isOnDemand", isOnDemand(p));
        flags.addProperty("isReturnable", obj(p, "returnable") != null);
        flags.addProperty("isDeliverable", true);
        flags.addProperty("isEndOfLife", false);
        o.add("flags", flags);

        JsonObject desc = new JsonObject();
        desc.addProperty("usage", str(p, "name") + " : " + str(p, "unitQuantityLabel") + ".");
        desc.add("benefits", JsonNull.INSTANCE);
        desc.add("ecology", JsonNull.INSTANCE);
        desc.addProperty("conservation", "À conserver selon les indications de l'emballage.");
        o.add("descriptions", desc);
        o.add("animation", animation(p));

        JsonArray masters = new JsonArray();
        List<String> lineage = state.lineage(str(p, "categoryId"));
        for (int i = 0; i < lineage.size(); i++) {
            JsonObject m = new JsonObject();
            m.addProperty("level", state.categories.get(lineage.get(i)).get("level").getAsInt());
            m.addProperty("id", lineage.get(i));
            masters.add(m);
        }
        o.add("masterCategories", masters);

        JsonObject onDemand = obj(p, "onDemand");
        if (onDemand != null) {
            JsonObject provider = new JsonObject();
            provider.addProperty("nextSlotDate", State.format(state.now().plusDays((long) num(onDemand, "days", 2)).withHour(10).withMinute(0).withSecond(0)));
            provider.addProperty("label", str(onDemand, "label"));
            o.add("provider", provider);
        } else {
            o.add("provider", JsonNull.INSTANCE);
        }
        o.addProperty("isEligible", true);
        o.add("pictos", new JsonArray());

        JsonObject labels = new JsonObject();
        labels.addProperty("productLabel", str(p, "name"));
        labels.addProperty("brandLabel", str(p, "brand"));
        labels.add("brandLineLabel", JsonNull.INSTANCE);
        labels.addProperty("unitQuantityLabel", str(p, "unitQuantityLabel"));
        labels.add("portionLabel", JsonNull.INSTANCE);
        labels.add("noStockLabel", JsonNull.INSTANCE);
        o.add("labels", labels);

        JsonObject ch = new JsonObject();
        ch.addProperty("origin", str(p, "origin"));
        ch.add("features", arr(p, "features").deepCopy());
        ch.addProperty("type", "FOOD");
        ch.add("specificities", new JsonArray());
        ch.add("specificitiesLabel", JsonNull.INSTANCE);
        o.add("characteristics", ch);

        JsonObject images = new JsonObject();
        JsonArray thumbs = new JsonArray();
        thumbs.add(staticPath(str(p, "image")));
        images.add("thumbnails", thumbs);
        o.add("images", images);

        // Out of stock: the other products of the same shelf that are in stock stand in.
        JsonArray subs = new JsonArray();
        if (remaining < 1) {
            for (JsonObject other : state.products.values()) {
                if (other != p && str(other, "categoryId").equals(str(p, "categoryId")) && state.stockOf(str(other, "id")) > 0) {
                    JsonObject s = new JsonObject();
                    s.addProperty("id", str(other, "id"));
                    subs.add(s);
                }
            }
        }
        o.add("substitutionProducts", subs);
        // Complementary: the best sellers of the sibling shelves (same parent shelf, other shelf).
        JsonArray comp = new JsonArray();
        String parent = str(state.categories.get(str(p, "categoryId")), "parentId");
        for (JsonObject other : state.products.values()) {
            String oc = str(other, "categoryId");
            if (comp.size() < 2 && !oc.equals(str(p, "categoryId")) && parent != null && parent.equals(str(state.categories.get(oc), "parentId"))) {
                JsonObject c = new JsonObject();
                c.addProperty("id", str(other, "id"));
                JsonObject ci = new JsonObject();
                JsonArray ct = new JsonArray();
                ct.add(staticPath(str(other, "image")));
                ci.add("thumbnails", ct);
                c.add("images", ci);
                comp.add(c);
            }
        }
        o.add("complementaryProducts", comp);
        o.addProperty("trackingCode", "PRD-" + id);
        return o;
    }

    static JsonElement animation(JsonObject p) {
        JsonObject promo = promotion(p);
        if (promo == null) return JsonNull.INSTANCE;
        double price = num(p, "price", 0);
        double rate = num(promo, "rate", 0);
        String type = str(promo, "type");
        JsonObject a = new JsonObject();
        a.addProperty("id", "ANIM-" + str(p, "id"));
        JsonObject labels = new JsonObject();
        if ("DISCOUNT".equals(type)) {
            double discounted = unitPrice(p);
            boolean dlc = isDlc(p);
            a.addProperty("category", "CASH");
            a.addProperty("type", "DISCOUNT");
            a.addProperty("subType", dlc ? "BEST_BEFORE_DATE" : "RATE");
            a.addProperty("label", "-" + Math.round(rate * 100) + " %");
            a.addProperty("originalAmount", price);
            a.addProperty("amountWithDiscount", discounted);
            a.addProperty("discountAmount", round2(price - discounted));
            a.addProperty("discountRate", Math.round(rate * 10000) / 100.0); // a percentage, as the capsule reads it
            a.addProperty("discountedUnitPriceLabel", String.format(java.util.Locale.FRANCE, "%.2f € / %s", discounted / num(p, "unitMeasure", 1), str(p, "unit")));
            labels.addProperty("heading", "-" + Math.round(rate * 100) + " %");
            labels.add("subLabel", dlc ? new com.google.gson.JsonPrimitive("À consommer rapidement") : JsonNull.INSTANCE);
            labels.addProperty("discountLabel", "soit " + String.format(java.util.Locale.FRANCE, "%.2f", round2(price - discounted)) + " € d'économie");
            if (dlc) a.addProperty("bestBeforeDate", str(promo, "bestBeforeDate"));
        } else {
            double earned = round2(price * rate);
            int min = (int) num(promo, "minimalQuantity", 0);
            a.addProperty("category", "LOYALTY");
            a.addProperty("type", "LOYALTY");
            a.addProperty("subType", "LOYALTY_RATE");
            a.addProperty("label", Math.round(rate * 100) + " % cagnottés");
            a.addProperty("loyaltyEarnableAmount", earned);
            a.addProperty("loyaltyEarnableRate", rate);
            labels.addProperty("heading", Math.round(rate * 100) + " % cagnottés");
            labels.add("subLabel", min > 1 ? new com.google.gson.JsonPrimitive("dès " + min + " achetés") : JsonNull.INSTANCE);
            labels.addProperty("discountLabel", "soit " + String.format(java.util.Locale.FRANCE, "%.2f", earned) + " € sur votre cagnotte");
            if (min > 1) a.addProperty("minimalQuantity", min);
        }
        a.addProperty("validUntil", str(promo, "validUntil"));
        a.add("labels", labels);
        a.addProperty("status", "APPLICABLE");
        return a;
    }

    static boolean contains(JsonArray a, String v) {
        for (JsonElement e : a) {
            if (v.equals(e.getAsString())) return true;
        }
        return false;
    }

    /** A category as model/category/Category reads it, with its children, breadcrumb and content flags computed. */
    JsonObject renderCategory(JsonObject c) {
        String id = str(c, "id");
        JsonObject o = new JsonObject();
        o.addProperty("level", c.get("level").getAsInt());
        o.add("parentId", State.orNull(c.get("parentId")));
        JsonArray children = new JsonArray();
        for (JsonObject other : state.categories.values()) {
            if (id.equals(str(other, "parentId"))) children.add(str(other, "id"));
        }
        o.add("childrenId", children);
        o.addProperty("label", str(c, "label"));
        o.addProperty("sortPosition", c.get("sortPosition").getAsInt());
        JsonArray crumbs = new JsonArray();
        for (String a : state.lineage(id)) {
            JsonObject b = new JsonObject();
            b.addProperty("id", a);
            b.addProperty("label", str(state.categories.get(a), "label"));
            b.addProperty("level", state.categories.get(a).get("level").getAsInt());
            crumbs.add(b);
        }
        o.add("breadcrumb", crumbs);
        o.addProperty("id", id);
        o.addProperty("isNew", bool(c, "isNew"));
        o.addProperty("isTerminal", children.isEmpty());
        o.addProperty("type", str(c, "type"));
        o.add("animation", JsonNull.INSTANCE);
        JsonObject images = new JsonObject();
        JsonArray thumbs = new JsonArray();
        thumbs.add(str(c, "image"));
        images.add("thumbnails", thumbs);
        o.add("images", images);
        o.addProperty("isSeeAllProducts", false);
        boolean news = false, promos = false;
        for (JsonObject p : state.products.values()) {
            if (state.isUnder(str(p, "categoryId"), id)) {
                news |= isNew(p);
                promos |= promotion(p) != null;
            }
        }
        o.addProperty("hasNewProducts", news);
        o.addProperty("hasPromoProducts", promos);
        return o;
    }

    // ---- selection, filters, facets, sort, paging ----

    /** Products of a category id as the app names it: a category (and its sub-shelves), "news", "promotion", "X_news", "X_promo". */
    List<JsonObject> ofCategory(String categoryId) {
        String base = categoryId;
        Predicate<JsonObject> extra = p -> true;
        // "30000406" is the marketing shelf of the app's new-products swipe page: the new products.
        if (categoryId.equals("news") || categoryId.equals("0N") || categoryId.equals("30000406")) {
            base = null;
            extra = Catalogue::isNew;
        } else if (categoryId.equals("promotion") || categoryId.equals("0P")) {
            base = null;
            extra = p -> promotion(p) != null;
        } else if (categoryId.endsWith("_news")) {
            base = categoryId.substring(0, categoryId.length() - 5);
            extra = Catalogue::isNew;
        } else if (categoryId.endsWith("_promo")) {
            base = categoryId.substring(0, categoryId.length() - 6);
            extra = p -> promotion(p) != null;
        }
        if (base != null && !state.categories.containsKey(base)) {
            throw Call.Failure.api(404, "CATEGORY_NOT_FOUND", "Unknown category " + categoryId);
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : state.products.values()) {
            if ((base == null || state.isUnder(str(p, "categoryId"), base)) && extra.test(p)) out.add(p);
        }
        return out;
    }

    /** Search: every typed word must start a word of the name, brand, shelf labels or be the EAN. Scored by name hits. */
    List<JsonObject> search(String term, List<JsonObject> among) {
        List<String> typed = State.words(term);
        Map<JsonObject, Integer> scores = new LinkedHashMap<>();
        for (JsonObject p : among) {
            List<String> name = State.words(str(p, "name"));
            List<String> other = new ArrayList<>(State.words(str(p, "brand")));
            for (String c : state.lineage(str(p, "categoryId"))) other.addAll(State.words(str(state.categories.get(c), "label")));
            int score = 0;
            boolean all = !typed.isEmpty();
            for (String t : typed) {
                if (t.equals(str(p, "ean"))) {
                    score += 10;
                } else if (name.stream().anyMatch(w -> w.startsWith(t))) {
                    score += 3;
                } else if (other.stream().anyMatch(w -> w.startsWith(t))) {
                    score += 1;
                } else {
                    all = false;
                }
            }
            if (all) scores.put(p, score);
        }
        List<JsonObject> out = new ArrayList<>(scores.keySet());
        out.sort(Comparator.comparingInt((JsonObject p) -> -scores.get(p)));
        return out;
    }

    /** Parses "code:v1|v2;code2:v3" (clauses may also be separated by ','). */
    static Map<String, Set<String>> parseFilter(String filter) {
        Map<String, Set<String>> out = new LinkedHashMap<>();
        if (filter == null || filter.isBlank()) return out;
        for (String clause : filter.split("[;,]")) {
            int colon = clause.indexOf(':');
            if (colon <= 0) continue;
            String code = clause.substring(0, colon).trim();
            for (String v : clause.substring(colon + 1).split("\\|")) {
                if (!v.isBlank()) out.computeIfAbsent(code, k -> new LinkedHashSet<>()).add(v.trim());
            }
        }
        return out;
    }

    /** The values a product has for a facet (empty when it has none). */
    private Set<String> valuesOf(JsonObject p, String facet) {
        Set<String> out = new LinkedHashSet<>();
        switch (facet) {
            case "category" -> out.addAll(state.lineage(str(p, "categoryId")));
            case "isPromo" -> { if (promotion(p) != null) out.add("true"); }
            case "isNew" -> { if (isNew(p)) out.add("true"); }
            case "isDlc" -> { if (isDlc(p)) out.add("true"); }
            case "isReturnable" -> { if (obj(p, "returnable") != null) out.add("true"); }
            case "isBio" -> { if ("true".equals(feature(p, "46"))) out.add("true"); }
            case "brand" -> out.add(str(p, "brand"));
            case "nutriscore" -> { String n = feature(p, "520"); if (n != null) out.add(n); }
            default -> { }
        }
        return out;
    }

    private boolean matches(JsonObject p, Map<String, Set<String>> filter, String except) {
        for (Map.Entry<String, Set<String>> f : filter.entrySet()) {
            if (f.getKey().equals(except) || !isFacet(f.getKey())) continue;
            Set<String> have = valuesOf(p, f.getKey());
            if (f.getValue().stream().noneMatch(have::contains)) return false;
        }
        return true;
    }

    static boolean isFacet(String code) {
        for (String[] f : FACETS) {
            if (f[0].equals(code)) return true;
        }
        return false;
    }

    /** The outcome of a listing: every matching product in order, plus the facets, navigation and sorts to show. */
    static final class Listing {
        List<JsonObject> products;
        JsonArray facets = new JsonArray();
        JsonArray navigation = new JsonArray();
        JsonArray selectedFacets = new JsonArray();
        JsonArray sortableFields = new JsonArray();
    }

    /**
     * Filters, sorts and builds facets for a set of products.
     *
     * @param navigationRoot the category whose sub-shelves make the navigation facet (null: the level-2 shelves)
     * @param order          products' own order for MY_SELECTION (lists, favourites), or null
     */
    Listing list(List<JsonObject> candidates, String filter, String sort, String navigationRoot,
                 boolean navigationInFacets, Map<JsonObject, Integer> order) {
        Map<String, Set<String>> selected = parseFilter(filter);
        for (String code : selected.keySet()) {
            if (!isFacet(code)) System.err.println("[backend] filter on unknown facet ignored: " + code);
        }
        Listing l = new Listing();
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject p : candidates) {
            if (matches(p, selected, null)) result.add(p);
        }
        String sortCode = sort == null || sort.isBlank() ? (order != null ? "MY_SELECTION" : "RELEVANCE") : sort.trim().toUpperCase();
        Comparator<JsonObject> cmp = switch (sortCode) {
            case "PRICE_ASC" -> Comparator.comparingDouble(Catalogue::unitPrice);
            case "PRICE_DESC" -> Comparator.comparingDouble(Catalogue::unitPrice).reversed();
            case "PRICE_PER_UNIT_ASC" -> Comparator.comparingDouble(p -> unitPrice(p) / num(p, "unitMeasure", 1));
            case "NAME_ASC" -> Comparator.comparing(p -> fold(str(p, "name")));
            case "MY_SELECTION" -> order != null ? Comparator.comparingInt(p -> order.getOrDefault(p, Integer.MAX_VALUE)) : null;
            default -> null;
        };
        if (cmp != null) result.sort(cmp);
        l.products = result;

        List<String[]> sorts = new ArrayList<>();
        if (order != null) sorts.add(new String[]{"MY_SELECTION", "Ma sélection"});
        for (String[] s : SORTS) sorts.add(s);
        boolean known = sorts.stream().anyMatch(s -> s[0].equals(sortCode));
        for (String[] s : sorts) {
            JsonObject f = new JsonObject();
            f.addProperty("code", s[0]);
            f.addProperty("label", s[1]);
            f.addProperty("active", s[0].equals(known ? sortCode : sorts.get(0)[0]));
            l.sortableFields.add(f);
        }

        // Navigation: the sub-shelves of the root, with the number of products found in each.
        List<String> navIds = new ArrayList<>();
        for (JsonObject c : state.categories.values()) {
            boolean child = navigationRoot == null ? c.get("level").getAsInt() == 2 : navigationRoot.equals(str(c, "parentId"));
            if (child) navIds.add(str(c, "id"));
        }
        for (String[] f : FACETS) {
            String code = f[0];
            Map<String, Integer> counts = new LinkedHashMap<>();
            if (code.equals("category")) {
                for (String id : navIds) counts.put(id, 0);
            }
            for (JsonObject p : candidates) {
                if (!matches(p, selected, code)) continue;
                for (String v : valuesOf(p, code)) {
                    if (code.equals("category") && !counts.containsKey(v)) continue;
                    counts.merge(v, 1, Integer::sum);
                }
            }
            counts.values().removeIf(n -> n == 0);
            if (counts.isEmpty()) continue;
            Set<String> chosen = selected.getOrDefault(code, Set.of());
            JsonObject facet = facet(code, f[1], counts, chosen);
            if (code.equals("category")) {
                l.navigation.add(facet);
                if (navigationInFacets) l.facets.add(facet);
            } else {
                l.facets.add(facet);
            }
            if (!chosen.isEmpty()) {
                JsonObject sel = facet(code, f[1], counts, chosen);
                JsonArray only = new JsonArray();
                for (JsonElement v : sel.getAsJsonArray("values")) {
                    if (v.getAsJsonObject().get("isSelected").getAsBoolean()) only.add(v);
                }
                sel.add("values", only);
                l.selectedFacets.add(sel);
            }
        }
        return l;
    }

    private JsonObject facet(String code, String label, Map<String, Integer> counts, Set<String> chosen) {
        JsonObject facet = new JsonObject();
        facet.addProperty("code", code);
        facet.addProperty("label", label);
        JsonArray values = new JsonArray();
        for (Map.Entry<String, Integer> v : counts.entrySet()) {
            JsonObject fv = new JsonObject();
            fv.addProperty("code", v.getKey());
            fv.addProperty("label", valueLabel(code, label, v.getKey()));
            fv.addProperty("parentCode", code);
            fv.addProperty("isSelected", chosen.contains(v.getKey()));
            fv.addProperty("nbResults", v.getValue());
            values.add(fv);
        }
        facet.add("values", values);
        facet.addProperty("multiSelect", code.equals("brand") || code.equals("nutriscore") || code.equals("category"));
        facet.addProperty("widgetVisibility", chosen.isEmpty() ? "CLOSED" : "OPEN");
        facet.add("imageUrl", JsonNull.INSTANCE);
        return facet;
    }

    private String valueLabel(String code, String facetLabel, String value) {
        if (code.equals("category")) return str(state.categories.get(value), "label");
        if (value.equals("true")) return facetLabel;
        return value;
    }

    /** model/category/Page for a 1-based page. */
    static JsonObject page(int page, int size, int total) {
        int p = Math.max(1, page);
        int s = Math.max(1, size);
        int pages = (total + s - 1) / s;
        JsonObject o = new JsonObject();
        o.addProperty("size", s);
        o.addProperty("totalElements", total);
        o.addProperty("totalPages", pages);
        o.addProperty("number", p);
        o.addProperty("hasNext", p < pages);
        o.addProperty("hasPrevious", p > 1);
        o.addProperty("isEmpty", total == 0);
        return o;
    }

    static <T> List<T> slice(List<T> all, int page, int size) {
        int from = Math.min(all.size(), (Math.max(1, page) - 1) * Math.max(1, size));
        int to = Math.min(all.size(), from + Math.max(1, size));
        return all.subList(from, to);
    }

    /** model/category/ProductsData for one page of a listing (content null for the facets-only calls). */
    JsonObject productsData(Listing l, Integer page, Integer size, JsonObject customer) {
        JsonObject o = new JsonObject();
        if (page != null) {
            JsonArray content = new JsonArray();
            for (JsonObject p : slice(l.products, page, size)) content.add(render(p, customer));
            o.add("content", content);
            o.add("page", page(page, size, l.products.size()));
        } else {
            o.add("content", JsonNull.INSTANCE);
            o.add("page", page(1, Math.max(1, l.products.size()), l.products.size()));
        }
        o.add("sortableFields", l.sortableFields);
        o.add("facets", l.facets);
        o.add("navigation", l.navigation);
        o.add("selectedFacets", l.selectedFacets);
        return o;
    }

    /** Kamino sponsored products (model/category/kamino/SponsoredItems) among the listed products. */
    JsonObject sponsoredItems(List<JsonObject> listed, JsonObject customer) {
        JsonArray items = new JsonArray();
        int position = 1;
        for (JsonObject p : listed) {
            JsonObject sp = obj(p, "sponsored");
            if (sp == null || state.stockOf(str(p, "id")) < 1) continue;
            JsonObject item = new JsonObject();
            item.addProperty("position", position++);
            item.add("product", render(p, customer));
            item.add("trackingLinks", beacons(str(sp, "campaignId"), str(p, "id")));
            item.add("dsa", dsa(sp));
            item.addProperty("campaignId", str(sp, "campaignId"));
            items.add(item);
            if (items.size() == 2) break;
        }
        JsonObject o = new JsonObject();
        o.add("sponsoredProducts", items);
        o.add("swords", JsonNull.INSTANCE);
        o.add("totems", JsonNull.INSTANCE);
        o.add("billboards", JsonNull.INSTANCE);
        o.add("breakzones", JsonNull.INSTANCE);
        o.add("sponsoredList", JsonNull.INSTANCE);
        return o;
    }

    /** A sponsored product list (sponsoredKey): its products are the campaign's, their beacons and DSA its sponsoredList's. */
    JsonObject sponsoredList(String campaignId, List<JsonObject> listed) {
        JsonObject o = sponsoredItems(List.of(), null);
        if (!listed.isEmpty()) {
            JsonObject list = new JsonObject();
            list.add("trackingLinks", beacons(campaignId, null));
            list.add("dsa", dsa(obj(listed.get(0), "sponsored")));
            list.addProperty("campaignId", campaignId);
            o.add("sponsoredList", list);
        }
        return o;
    }

    static JsonObject dsa(JsonObject sponsored) {
        JsonObject d = new JsonObject();
        d.addProperty("buyer", str(sponsored, "buyer"));
        d.addProperty("brand", str(sponsored, "brand"));
        return d;
    }

    /** Beacons of this server's Kamino tracking endpoint (kamino/beacon/...). */
    JsonObject beacons(String campaignId, String productId) {
        JsonObject t = new JsonObject();
        String q = "?campaign=" + campaignId + (productId != null ? "&product=" + productId : "");
        t.addProperty("viewBeacon", state.baseUrl + "kamino/beacon/view" + q);
        t.addProperty("clickBeacon", state.baseUrl + "kamino/beacon/click" + q);
        t.addProperty("impBeacon", state.baseUrl + "kamino/beacon/imp" + q);
        t.add("videoBeacon", JsonNull.INSTANCE);
        return t;
    }

    /** A sponsored banner (KaminoElement) for the sponsored products under a category, or null. */
    JsonElement sponsoredBanner(String categoryId, JsonObject customer) {
        List<JsonObject> sponsored = new ArrayList<>();
        for (JsonObject p : state.products.values()) {
            if (obj(p, "sponsored") != null && state.isUnder(str(p, "categoryId"), categoryId)) sponsored.add(p);
        }
        if (sponsored.isEmpty()) return JsonNull.INSTANCE;
        JsonObject sp = obj(sponsored.get(0), "sponsored");
        String campaign = str(sp, "campaignId");
        JsonObject e = new JsonObject();
        e.add("position", JsonNull.INSTANCE);
        e.add("line", JsonNull.INSTANCE);
        JsonArray products = new JsonArray();
        for (JsonObject p : sponsored) {
            if (campaign.equals(str(obj(p, "sponsored"), "campaignId"))) products.add(render(p, customer));
        }
        e.add("products", products);
        e.add("trackingLinks", beacons(campaign, null));
        e.add("dsa", dsa(sp));
        JsonObject assets = new JsonObject();
        JsonArray images = new JsonArray();
        for (String format : new String[]{"formatS", "formatXL"}) {
            JsonObject m = new JsonObject();
            m.addProperty("id", format);
            m.addProperty("width", format.equals("formatS") ? 640 : 1280);
            m.addProperty("height", 200);
            m.addProperty("mimetype", "image/png");
            m.addProperty("url", state.baseUrl + "images/kamino/" + campaign + "-" + format + ".png");
            // The app opens an alphanumeric redirect as the sponsored product list of that key (sponsoredKey).
            m.addProperty("redirect", campaign);
            images.add(m);
        }
        assets.add("images", images);
        assets.add("videos", new JsonArray());
        assets.add("style", new JsonArray());
        JsonArray texts = new JsonArray();
        JsonObject title = new JsonObject();
        title.addProperty("id", "title");
        title.addProperty("value", str(sp, "brand"));
        texts.add(title);
        assets.add("texts", texts);
        e.add("assets", assets);
        e.addProperty("campaignId", campaign);
        return e;
    }

    /** Position of each product in an ordered id list (for MY_SELECTION). */
    static Map<JsonObject, Integer> orderOf(List<JsonObject> products) {
        Map<JsonObject, Integer> m = new HashMap<>();
        for (int i = 0; i < products.size(); i++) m.put(products.get(i), i);
        return m;
    }
}
