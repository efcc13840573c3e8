/*
 * Part of the replacement of the shop's servers (stubs/backend) used for runs and tests: the shop endpoints that
 * the app's Retrofit services call (com/lanlevio/chronodrive/service/**): configuration, categories, products,
 * search suggestions, recommendations, favourites, shopping lists, carts, CMS entries, sites, cities, drive slots,
 * customer evaluations, contact forms, missing-product suggestions, and the tracking calls (Prediggo, Kamino,
 * journeys trigger).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.State.arr;
import static backend.State.fold;
import static backend.State.num;
import static backend.State.obj;
import static backend.State.str;

final class ShopApi {
    private final State state;
    private final Catalogue catalogue;
    private final Carts carts;

    ShopApi(State state, Catalogue catalogue, Carts carts) {
        this.state = state;
        this.catalogue = catalogue;
        this.carts = carts;
    }

    void routes(BackendServer s) {
        s.on("GET", "v1/platforms/android/configs/latest", this::configuration);

        s.on("GET", "v2/categories", this::categories);
        s.on("GET", "v2/categories/([^/]+)", this::category);
        s.on("GET", "v2/categories/([^/]+)/products", c -> categoryProducts(c, false));
        s.on("GET", "v2/categories/([^/]+)/products/facets", c -> categoryProducts(c, true));
        s.on("GET", "v2/categories/([^/]+)/banners", this::categoryBanners);

        s.on("GET", "v1/products", c -> products(c, false));
        s.on("GET", "v1/products/facets", c -> products(c, true));
        s.on("POST", "v1/products/recommendations/_search", this::recommendations);
        s.on("GET", "v1/search-suggestions", this::suggestions);

        s.on("GET", "v1/favourite-products", c -> favourites(c, false));
        s.on("GET", "v1/favourite-products/facets", c -> favourites(c, true));
        s.on("POST", "v1/favourite-products", this::addFavourites);
        s.on("DELETE", "v1/favourite-products/([^/]+)", this::deleteFavourite);

        s.on("GET", "v1/shopping-lists", this::lists);
        s.on("POST", "v1/shopping-lists", this::createList);
        s.on("PATCH", "v1/shopping-lists/([^/]+)", this::patchList);
        s.on("DELETE", "v1/shopping-lists/([^/]+)", this::deleteList);
        s.on("GET", "v1/shopping-lists/([^/]+)/products", c -> listProducts(c, false));
        s.on("GET", "v1/shopping-lists/([^/]+)/products/facets", c -> listProducts(c, true));

        s.on("POST", "v1/carts", this::postCart);
        // the app's visitor without a cart asks for its cart under an empty id: a new guest cart for the site and mode
        s.on("GET", "v1/carts/", c -> Call.ok(carts.render(carts.create(c.siteIdHeader(), c.modeHeader(), null), c.customer())));
        s.on("GET", "v1/carts/([^/]+)", c -> Call.ok(carts.render(carts.find(c.group(1), c.customer()), c.customer())));
        s.on("POST", "v1/carts/([^/]+)/items", c -> Call.ok(carts.post(carts.find(c.group(1), c.customer()), c.body(), c.customer())));
        s.on("GET", "v1/customers/me/carts", this::customerCarts);

        s.on("GET", "cms/v3/content_types/([^/]+)/entries", this::cmsEntries);

        s.on("GET", "v1/sites", this::sites);
        s.on("GET", "v1/sites/([^/]+)", c -> Call.ok(renderSite(requireSite(c.group(1)))));
        s.on("POST", "v1/sites/([^/]+)/contact-us", c -> contact(c, requireSite(c.group(1))));
        s.on("POST", "v1/sites/([^/]+)/notifications", this::siteNotification);
        s.on("GET", "v1/cities", this::cities);
        s.on("GET", "v1/slots", this::driveSlots);
        s.on("GET", "v1/customer-evaluations", this::evaluations);
        s.on("POST", "v1/contacts/contact-us", c -> contact(c, null));
        s.on("POST", "v1/missing-product-suggestions", this::missingProduct);

        s.on("POST", "[^/]+/3\\.0/(registerUser|track|itemsInteraction)", this::prediggo);
        s.on("GET", "kamino/beacon/([a-z]+)", this::kaminoBeacon);
        s.on("POST", "Portal/Api/organizations/([^/]+)/journeys/custom/([^/]+)/entrypoints/([^/]+)/trigger", this::journeyTrigger);
        s.on("POST", "optiext/optiextension\\.dll", this::optiextContact);
    }

    // ---- configuration ----

    /** Configuration naming this server as the base of every endpoint type and web page, for every option. */
    private Call.Resp configuration(Call c) {
        JsonObject conf = state.data.getAsJsonObject("configuration");
        String base = state.baseUrl.substring(0, state.baseUrl.length() - 1);
        JsonArray settings = new JsonArray();
        for (JsonElement opt : conf.getAsJsonArray("options")) {
            JsonObject s = new JsonObject();
            s.addProperty("option", str(opt.getAsJsonObject(), "code"));
            s.addProperty("baseUrl", base);
            s.add("headers", new JsonObject());
            settings.add(s);
        }
        JsonObject o = new JsonObject();
        o.addProperty("version", str(conf, "version"));
        o.addProperty("minimumAppVersion", str(conf, "minimumAppVersion"));
        o.add("options", conf.getAsJsonArray("options").deepCopy());
        JsonObject paths = new JsonObject();
        for (String p : new String[]{"/v1/sites", "/v1/cities", "/v2/categories", "/v2/categories/*/products", "/v1/products",
                "/v1/search-suggestions", "/v1/customers", "/cms/v3", "/v1/carts", "/v1/slots", "/v1/favourite-products",
                "/deliveries", "/v1/shopping-lists", "/v1/missing-product-suggestions", "/v1/orders", "/v1/contacts"}) {
            paths.add(p, settings.deepCopy());
        }
        o.add("paths", paths);
        JsonObject web = new JsonObject();
        for (String p : WebPages.PATHS) web.add("/" + p, settings.deepCopy());
        web.add("/*", settings.deepCopy());
        o.add("webviewsPaths", web);
        return Call.ok(o);
    }

    // ---- categories and products ----

    private Call.Resp categories(Call c) {
        requireSiteHeader(c);
        int level = c.intParam("level", 1);
        int depth = Math.max(1, c.intParam("depth", 1));
        String parent = c.param("fromParentId");
        if (parent != null && !state.categories.containsKey(parent)) {
            throw Call.Failure.api(404, "CATEGORY_NOT_FOUND", "Unknown category " + parent);
        }
        JsonArray content = new JsonArray();
        for (JsonObject cat : state.categories.values()) {
            int l = cat.get("level").getAsInt();
            if (l < level || l >= level + depth) continue;
            if (parent != null && (str(cat, "id").equals(parent) || !state.isUnder(str(cat, "id"), parent))) continue;
            content.add(catalogue.renderCategory(cat));
        }
        JsonObject o = new JsonObject();
        o.add("content", content);
        return Call.ok(o);
    }

    /** The categories need a chosen site (the app sends it as a header); without one it answers 400. */
    private void requireSiteHeader(Call c) {
        String site = c.siteIdHeader();
        if (site == null || state.site(site) == null) {
            throw Call.Failure.api(400, "SITE_REQUIRED", "x-chronodrive-site-id must name a known site");
        }
    }

    private Call.Resp category(Call c) {
        JsonObject cat = state.categories.get(c.group(1));
        // The app's virtual shelves ("news", "promotion") are the data set's virtualCategories, outside the tree.
        for (JsonElement e : arr(state.data, "virtualCategories")) if (c.group(1).equals(str(e.getAsJsonObject(), "id"))) cat = e.getAsJsonObject();
        if (cat == null) throw Call.Failure.api(404, "CATEGORY_NOT_FOUND", "Unknown category " + c.group(1));
        return Call.ok(catalogue.renderCategory(cat));
    }

    private Call.Resp categoryProducts(Call c, boolean facetsOnly) {
        String id = c.group(1);
        JsonObject customer = c.customer();
        List<JsonObject> all = catalogue.ofCategory(id);
        String root = state.categories.containsKey(id) ? id : null;
        Catalogue.Listing l = catalogue.list(all, c.param("filter"), c.param("sort"), root,
                c.flag("includeNavigationInFacets", false), null);
        JsonObject o = facetsOnly ? catalogue.productsData(l, null, null, customer)
                : catalogue.productsData(l, c.intParam("page", 1), c.intParam("size", 20), customer);
        if (!facetsOnly) {
            o.add("pushListItems", c.flag("withPushLists", false) && root != null ? pushListItems(root) : JsonNull.INSTANCE);
            o.add("featuredSection", c.flag("withFeaturedSell", false) && root != null ? featuredSection(root, customer) : JsonNull.INSTANCE);
            o.add("sponsoredItems", c.flag("withKamino", false) ? catalogue.sponsoredItems(l.products, customer) : JsonNull.INSTANCE);
        }
        return Call.ok(o);
    }

    /** CMS push lists placed under a category (model/category/PushListItem). */
    private JsonArray pushListItems(String categoryId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(state.data.getAsJsonObject("cms"), "push_list")) {
            JsonObject m = obj(e.getAsJsonObject(), "_match");
            String under = str(m, "underCategory");
            if (under != null && state.isUnder(categoryId, under)) {
                JsonObject item = new JsonObject();
                item.addProperty("position", (int) num(m, "position", 1));
                item.add("pushList", strip(e.getAsJsonObject()));
                out.add(item);
            }
        }
        return out;
    }

    /** The shelf's featured products (data "featured") as FeaturedSection.merchContent. */
    private JsonElement featuredSection(String categoryId, JsonObject customer) {
        JsonArray products = new JsonArray();
        for (JsonObject p : state.products.values()) {
            if (State.bool(p, "featured") && state.isUnder(str(p, "categoryId"), categoryId) && state.stockOf(str(p, "id")) > 0) {
                products.add(catalogue.render(p, customer));
            }
        }
        if (products.isEmpty()) return JsonNull.INSTANCE;
        JsonObject meta = new JsonObject();
        meta.addProperty("accessibility", "Sélection " + str(state.categories.get(categoryId), "label"));
        meta.addProperty("imageUrl", state.baseUrl + "images/featured/" + categoryId + ".png");
        meta.addProperty("type", "MERCH");
        meta.add("kaminoElement", JsonNull.INSTANCE);
        meta.addProperty("campaignName", "FEATURED_" + categoryId);
        JsonObject merch = new JsonObject();
        merch.add("products", products);
        merch.add("metadata", meta);
        JsonObject f = new JsonObject();
        f.add("cmsContent", JsonNull.INSTANCE);
        f.add("sponsoredContent", JsonNull.INSTANCE);
        f.add("merchContent", merch);
        return f;
    }

    private Call.Resp categoryBanners(Call c) {
        String id = c.group(1);
        if (!state.categories.containsKey(id)) throw Call.Failure.api(404, "CATEGORY_NOT_FOUND", "Unknown category " + id);
        JsonArray content = new JsonArray();
        JsonArray entries = matchingEntries("monetization", c, id);
        if (!entries.isEmpty()) {
            JsonObject b = new JsonObject();
            b.addProperty("type", "MONETIZATION");
            JsonObject cms = new JsonObject();
            cms.add("entries", entries);
            b.add("cmsContent", cms);
            b.add("sponsoredContent", JsonNull.INSTANCE);
            content.add(b);
        }
        JsonElement sponsored = catalogue.sponsoredBanner(id, c.customer());
        if (!sponsored.isJsonNull()) {
            JsonObject b = new JsonObject();
            b.addProperty("type", "SPONSORED");
            b.add("cmsContent", JsonNull.INSTANCE);
            b.add("sponsoredContent", sponsored);
            content.add(b);
        }
        JsonObject o = new JsonObject();
        o.add("content", content);
        return Call.ok(o);
    }

    private Call.Resp products(Call c, boolean facetsOnly) {
        JsonObject customer = c.customer();
        List<String> ids = c.params("ids");
        List<String> cats = c.params("categories");
        String term = c.param("searchTerm");
        String sponsoredKey = c.param("sponsoredKey");
        List<JsonObject> found = new ArrayList<>();
        if (!ids.isEmpty()) {
            for (String id : ids) {
                if (state.product(id) != null) found.add(state.product(id));
            }
        } else {
            found.addAll(state.products.values());
        }
        if (!cats.isEmpty()) {
            List<JsonObject> keep = new ArrayList<>();
            for (JsonObject p : found) {
                if (cats.stream().anyMatch(cat -> state.isUnder(str(p, "categoryId"), cat))) keep.add(p);
            }
            found = keep;
        }
        if (sponsoredKey != null) {
            found.removeIf(p -> !sponsoredKey.equals(str(obj(p, "sponsored"), "campaignId")));
        }
        if (term != null && !term.isBlank()) found = catalogue.search(term, found);
        Catalogue.Listing l = catalogue.list(found, c.param("filter"), c.param("sort"), null,
                c.flag("includeNavigationInFacets", false), ids.isEmpty() ? null : Catalogue.orderOf(found));
        JsonObject o = facetsOnly ? catalogue.productsData(l, null, null, customer)
                : catalogue.productsData(l, c.intParam("page", 1), c.intParam("size", 20), customer);
        if (!facetsOnly) {
            JsonArray push = new JsonArray();
            if (term != null && c.flag("withPushLists", false)) {
                for (JsonElement e : arr(state.data.getAsJsonObject("cms"), "push_list")) {
                    JsonObject m = obj(e.getAsJsonObject(), "_match");
                    if (str(m, "input") != null && State.words(term).contains(fold(str(m, "input")))) {
                        JsonObject item = new JsonObject();
                        item.addProperty("position", (int) num(m, "position", 1));
                        item.add("pushList", strip(e.getAsJsonObject()));
                        push.add(item);
                    }
                }
            }
            o.add("pushListItems", push);
            o.add("sponsoredItems", !c.flag("withKamino", false) ? JsonNull.INSTANCE
                    : sponsoredKey != null ? catalogue.sponsoredList(sponsoredKey, l.products) : catalogue.sponsoredItems(l.products, customer));
        }
        return Call.ok(o);
    }

    private Call.Resp suggestions(Call c) {
        String term = c.param("searchTerm");
        if (term == null || term.isBlank()) throw Call.Failure.api(400, "INVALID_PARAMETER", "searchTerm is required");
        List<JsonObject> found = catalogue.search(term, new ArrayList<>(state.products.values()));
        JsonArray keywords = new JsonArray();
        java.util.Set<String> seen = new java.util.LinkedHashSet<>();
        List<String> typed = State.words(term);
        String last = typed.isEmpty() ? "" : typed.get(typed.size() - 1);
        for (JsonObject p : found) {
            if (State.words(str(p, "brand")).stream().anyMatch(w -> w.startsWith(last))) seen.add(str(p, "brand").toLowerCase(java.util.Locale.FRANCE));
            seen.add(str(p, "name").toLowerCase(java.util.Locale.FRANCE));
        }
        seen.stream().limit(6).forEach(keywords::add);
        JsonArray products = new JsonArray();
        found.stream().limit(4).forEach(p -> products.add(catalogue.render(p, c.customer())));
        JsonArray cats = new JsonArray();
        java.util.Set<String> catIds = new java.util.LinkedHashSet<>();
        for (JsonObject p : found) catIds.add(str(p, "categoryId"));
        for (JsonObject cat : state.categories.values()) {
            if (cat.get("level").getAsInt() == 3 && State.words(str(cat, "label")).stream().anyMatch(w -> w.startsWith(last))) catIds.add(str(cat, "id"));
        }
        for (String id : catIds.stream().limit(3).toList()) {
            JsonObject sc = new JsonObject();
            JsonArray crumbs = new JsonArray();
            for (String a : state.lineage(id)) {
                JsonObject b = new JsonObject();
                b.addProperty("id", a);
                b.addProperty("label", str(state.categories.get(a), "label"));
                b.addProperty("level", state.categories.get(a).get("level").getAsInt());
                crumbs.add(b);
            }
            sc.add("breadcrumb", crumbs);
            sc.addProperty("id", id);
            cats.add(sc);
        }
        JsonObject o = new JsonObject();
        o.add("keywords", keywords);
        o.add("products", products);
        o.add("categories", cats);
        return Call.ok(o);
    }

    /** Products for each asked block: the block's category (or the customer's favourites), in stock, promotions first. */
    private Call.Resp recommendations(Call c) {
        JsonObject body = c.body();
        JsonObject customer = c.customer();
        JsonArray content = new JsonArray();
        for (JsonElement e : arr(body, "recommendations")) {
            JsonObject r = e.getAsJsonObject();
            String context = str(r, "context") != null ? str(r, "context") : str(r, "categoryId");
            List<JsonObject> picked = new ArrayList<>();
            if ("favorites".equals(context)) {
                if (customer != null) {
                    for (JsonElement f : arr(customer, "favourites")) picked.add(state.product(f.getAsString()));
                }
            } else if (context != null && (state.categories.containsKey(context) || context.endsWith("_promo") || context.equals("promotion") || context.equals("news"))) {
                picked.addAll(catalogue.ofCategory(context));
            }
            picked.removeIf(p -> p == null || state.stockOf(str(p, "id")) < 1);
            picked.sort(Comparator.comparingInt(p -> Catalogue.promotion(p) != null ? 0 : 1));
            JsonArray items = new JsonArray();
            picked.stream().limit(10).forEach(p -> items.add(catalogue.render(p, customer)));
            JsonObject meta = new JsonObject();
            meta.addProperty("uid", str(r, "uid"));
            JsonObject rc = new JsonObject();
            rc.add("metadata", meta);
            rc.add("items", items);
            content.add(rc);
        }
        JsonObject o = new JsonObject();
        o.add("content", content);
        return Call.ok(o);
    }

    // ---- favourites ----

    private Call.Resp favourites(Call c, boolean facetsOnly) {
        JsonObject customer = c.requireCustomer();
        List<JsonObject> favs = new ArrayList<>();
        for (JsonElement e : arr(customer, "favourites")) favs.add(state.product(e.getAsString()));
        String mode = c.param("mode");
        if (mode != null) {
            // The homepage block: the favourites in stock, promotions first.
            favs.removeIf(p -> state.stockOf(str(p, "id")) < 1);
            favs.sort(Comparator.comparingInt(p -> Catalogue.promotion(p) != null ? 0 : 1));
            Catalogue.Listing l = catalogue.list(favs, null, null, null, false, Catalogue.orderOf(favs));
            return Call.ok(catalogue.productsData(l, 1, 10, customer));
        }
        Catalogue.Listing l = catalogue.list(favs, c.param("filter"), c.param("sort"), null,
                c.flag("includeNavigationInFacets", false), Catalogue.orderOf(favs));
        JsonObject o = facetsOnly ? catalogue.productsData(l, null, null, customer)
                : catalogue.productsData(l, c.intParam("page", 1), c.intParam("size", 50), customer);
        if (!facetsOnly) {
            o.add("pushListItems", new JsonArray());
        }
        return Call.ok(o);
    }

    private Call.Resp addFavourites(Call c) {
        JsonObject customer = c.requireCustomer();
        JsonArray ids = arr(c.body(), "productIds");
        if (ids.isEmpty()) throw Call.Failure.api(400, "INVALID_BODY", "productIds is required");
        for (JsonElement e : ids) {
            if (state.product(e.getAsString()) == null) throw Call.Failure.api(404, "PRODUCT_NOT_FOUND", "Unknown product " + e.getAsString());
        }
        JsonArray favs = arr(customer, "favourites");
        for (JsonElement e : ids) {
            if (!Catalogue.contains(favs, e.getAsString())) favs.add(e.getAsString());
        }
        return Call.json(201, new JsonObject());
    }

    private Call.Resp deleteFavourite(Call c) {
        JsonObject customer = c.requireCustomer();
        JsonArray favs = arr(customer, "favourites");
        for (int i = 0; i < favs.size(); i++) {
            if (favs.get(i).getAsString().equals(c.group(1))) {
                favs.remove(i);
                return Call.noContent();
            }
        }
        throw Call.Failure.api(404, "FAVOURITE_NOT_FOUND", "Product " + c.group(1) + " is not a favourite");
    }

    // ---- shopping lists ----

    private JsonObject listSummary(JsonObject list) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(list, "id"));
        o.addProperty("name", str(list, "name"));
        int n = 0;
        boolean available = false;
        for (JsonElement e : arr(list, "items")) {
            n++;
            available |= state.stockOf(str(e.getAsJsonObject(), "productId")) > 0;
        }
        o.addProperty("nbItems", n);
        o.addProperty("hasAvailableProduct", available);
        o.addProperty("createdAt", str(list, "createdAt"));
        o.addProperty("updatedAt", str(list, "updatedAt") != null ? str(list, "updatedAt") : str(list, "createdAt"));
        return o;
    }

    private Call.Resp lists(Call c) {
        JsonObject customer = c.requireCustomer();
        int size = c.intParam("size", 50);
        JsonArray all = arr(customer, "shoppingLists");
        JsonArray content = new JsonArray();
        for (int i = 0; i < all.size() && i < size; i++) content.add(listSummary(all.get(i).getAsJsonObject()));
        JsonObject o = new JsonObject();
        o.add("content", content);
        o.add("page", Catalogue.page(1, size, all.size()));
        return Call.ok(o);
    }

    private Call.Resp createList(Call c) {
        JsonObject customer = c.requireCustomer();
        String name = str(c.body(), "name");
        if (name == null || name.isBlank()) throw Call.Failure.api(400, "INVALID_NAME", "A list needs a name");
        for (JsonElement e : arr(customer, "shoppingLists")) {
            if (fold(name.trim()).equals(fold(str(e.getAsJsonObject(), "name")))) {
                throw Call.Failure.api(409, "LIST_ALREADY_EXIST", "A list named " + name.trim() + " already exists");
            }
        }
        JsonObject list = new JsonObject();
        list.addProperty("id", state.nextId("L-"));
        list.addProperty("name", name.trim());
        list.addProperty("createdAt", State.format(state.now()));
        list.add("items", new JsonArray());
        arr(customer, "shoppingLists").add(list);
        JsonObject o = listSummary(list);
        o.add("description", JsonNull.INSTANCE);
        return Call.json(201, o);
    }

    private Call.Resp patchList(Call c) {
        JsonObject customer = c.requireCustomer();
        JsonObject list = AccountApi.shoppingList(customer, c.group(1));
        JsonObject body = c.body();
        JsonArray items = arr(list, "items");
        for (JsonElement e : arr(body, "objectsToAdd")) {
            String id = str(e.getAsJsonObject(), "productId");
            if (state.product(id) == null) throw Call.Failure.api(404, "PRODUCT_NOT_FOUND", "Unknown product " + id);
        }
        for (JsonElement e : arr(body, "objectsToAdd")) {
            String id = str(e.getAsJsonObject(), "productId");
            int q = e.getAsJsonObject().has("quantity") ? e.getAsJsonObject().get("quantity").getAsInt() : 1;
            JsonObject existing = null;
            for (JsonElement i : items) {
                if (id.equals(str(i.getAsJsonObject(), "productId"))) existing = i.getAsJsonObject();
            }
            if (existing != null) {
                existing.addProperty("quantity", existing.get("quantity").getAsInt() + q);
            } else {
                JsonObject it = new JsonObject();
                it.addProperty("productId", id);
                it.addProperty("quantity", q);
                items.add(it);
            }
        }
        for (JsonElement e : arr(body, "objectsToRemove")) {
            String id = str(e.getAsJsonObject(), "productId");
            for (int i = items.size() - 1; i >= 0; i--) {
                if (id.equals(str(items.get(i).getAsJsonObject(), "productId"))) items.remove(i);
            }
        }
        list.add("items", items);
        list.addProperty("updatedAt", State.format(state.now()));
        return Call.noContent();
    }

    private Call.Resp deleteList(Call c) {
        JsonObject customer = c.requireCustomer();
        JsonObject list = AccountApi.shoppingList(customer, c.group(1));
        arr(customer, "shoppingLists").remove(list);
        return Call.noContent();
    }

    private Call.Resp listProducts(Call c, boolean facetsOnly) {
        JsonObject customer = c.requireCustomer();
        JsonObject list = AccountApi.shoppingList(customer, c.group(1));
        List<JsonObject> products = new ArrayList<>();
        Map<JsonObject, Integer> quantities = new LinkedHashMap<>();
        for (JsonElement e : arr(list, "items")) {
            JsonObject p = state.product(str(e.getAsJsonObject(), "productId"));
            products.add(p);
            quantities.put(p, e.getAsJsonObject().get("quantity").getAsInt());
        }
        Catalogue.Listing l = catalogue.list(products, c.param("filter"), c.param("sort"), null,
                c.flag("includeNavigationInFacets", false), Catalogue.orderOf(products));
        JsonObject o = new JsonObject();
        o.addProperty("id", str(list, "id"));
        o.addProperty("name", str(list, "name"));
        if (facetsOnly) {
            o.add("content", JsonNull.INSTANCE);
            o.add("page", Catalogue.page(1, Math.max(1, l.products.size()), l.products.size()));
        } else {
            int page = c.intParam("page", 1);
            int size = c.intParam("size", 50);
            JsonArray content = new JsonArray();
            for (JsonObject p : Catalogue.slice(l.products, page, size)) {
                JsonObject item = new JsonObject();
                item.addProperty("quantity", quantities.get(p));
                item.add("product", catalogue.render(p, customer));
                content.add(item);
            }
            o.add("content", content);
            o.add("page", Catalogue.page(page, size, l.products.size()));
        }
        o.add("sortableFields", l.sortableFields);
        o.add("facets", l.facets);
        o.add("navigation", l.navigation);
        o.add("selectedFacets", l.selectedFacets);
        return Call.ok(o);
    }

    // ---- carts ----

    /** A new cart for the site and mode given, holding the lines of fromCartId when given (store or mode change). */
    private Call.Resp postCart(Call c) {
        JsonObject customer = c.customer();
        String siteId = c.siteIdHeader();
        if (siteId != null && state.site(siteId) == null) throw Call.Failure.api(404, "SITE_NOT_FOUND", "Unknown site " + siteId);
        String fromId = c.param("fromCartId");
        // an empty fromCartId (the app's visitor without a cart) names no cart
        State.Cart from = fromId != null && !fromId.isBlank() ? carts.find(fromId, customer) : null;
        State.Cart cart = carts.create(siteId != null ? siteId : from != null ? from.siteId : null,
                c.modeHeader() != null ? c.modeHeader() : from != null ? from.mode : "DRIVE",
                customer != null ? str(customer, "id") : null);
        if (from != null) {
            for (Map.Entry<String, JsonObject> l : from.lines.entrySet()) {
                int q = Math.min(l.getValue().get("quantity").getAsInt(), state.stockOf(l.getKey()));
                if (q > 0) {
                    JsonObject line = l.getValue().deepCopy();
                    line.addProperty("quantity", q);
                    cart.lines.put(l.getKey(), line);
                }
            }
            if (from.customerId != null || customer != null) state.carts.remove(from.id);
        }
        return Call.json(201, carts.render(cart, customer));
    }

    private Call.Resp customerCarts(Call c) {
        JsonObject customer = c.requireCustomer();
        State.Cart cart = carts.current(customer, c.siteIdHeader(), c.modeHeader());
        JsonArray content = new JsonArray();
        content.add(carts.render(cart, customer));
        JsonObject o = new JsonObject();
        o.add("content", content);
        return Call.ok(o);
    }

    // ---- CMS ----

    static JsonObject strip(JsonObject entry) {
        JsonObject o = entry.deepCopy();
        o.remove("_match");
        return o;
    }

    /**
     * The entries of a content type whose "_match" agrees with the request: targetPage (one or a list), categoryId
     * (exact), underCategory (the asked category or one below it), input (a typed word), cart amount bounds,
     * delivery mode and site (headers).
     */
    JsonArray matchingEntries(String type, Call c, String categoryOverride) {
        JsonObject cms = state.data.getAsJsonObject("cms");
        if (!cms.has(type)) throw Call.Failure.api(404, "CONTENT_TYPE_NOT_FOUND", "Unknown content type " + type);
        String targetPage = c.param("targetPage");
        String categoryId = categoryOverride != null ? categoryOverride : c.param("categoryId");
        String input = c.param("input");
        Double amount = c.doubleParam("cartAmount");
        String mode = c.modeHeader() != null ? c.modeHeader() : "DRIVE";
        String site = c.siteIdHeader();
        JsonArray out = new JsonArray();
        for (JsonElement e : cms.getAsJsonArray(type)) {
            JsonObject m = obj(e.getAsJsonObject(), "_match");
            if (m != null) {
                JsonElement tp = m.get("targetPage");
                if (tp != null) {
                    boolean ok = false;
                    for (JsonElement t : tp.isJsonArray() ? tp.getAsJsonArray() : single(tp)) {
                        ok |= targetPage != null && t.getAsString().equalsIgnoreCase(targetPage);
                    }
                    if (!ok) continue;
                }
                if (m.has("categoryId") && !str(m, "categoryId").equals(categoryId)) continue;
                if (m.has("underCategory") && (categoryId == null || !state.isUnder(categoryId, str(m, "underCategory")))) continue;
                if (m.has("input") && (input == null || !State.words(input).contains(fold(str(m, "input"))))) continue;
                if (m.has("minCartAmount") && (amount == null || amount < num(m, "minCartAmount", 0))) continue;
                if (m.has("maxCartAmount") && (amount == null || amount > num(m, "maxCartAmount", 0))) continue;
                if (m.has("mode") && !str(m, "mode").equalsIgnoreCase(mode)) continue;
                if (m.has("siteIds") && (site == null || !Catalogue.contains(arr(m, "siteIds"), site))) continue;
            }
            out.add(strip(e.getAsJsonObject()));
        }
        return out;
    }

    private static JsonArray single(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    private Call.Resp cmsEntries(Call c) {
        String type = c.group(1);
        String categoryId = c.param("categoryId");
        if (type.equals("category_header") && categoryId != null && !state.categories.containsKey(categoryId)
                && !categoryId.equals("news") && !categoryId.equals("promotion") && !categoryId.endsWith("_news") && !categoryId.endsWith("_promo")) {
            throw Call.Failure.api(404, "CATEGORY_NOT_FOUND", "Unknown category " + categoryId);
        }
        JsonObject o = new JsonObject();
        o.add("entries", matchingEntries(type, c, null));
        return Call.ok(o);
    }

    // ---- sites, cities, slots, evaluations ----

    private JsonObject requireSite(String id) {
        JsonObject s = state.site(id);
        if (s == null) throw Call.Failure.api(404, "SITE_NOT_FOUND", "Unknown site " + id);
        return s;
    }

    /** model/sites/SiteContent (the data's working fields left out). */
    JsonObject renderSite(JsonObject s) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "name", "type", "location", "status", "openingHours", "publicStartingDate", "contact",
                "supportedServices", "isNew", "kiosklessMode", "reviews"}) {
            o.add(k, State.orNull(s.get(k) == null ? null : s.get(k).deepCopy()));
        }
        o.addProperty("imageURI", str(s, "image"));
        o.add("nextSlot", JsonNull.INSTANCE);
        return o;
    }

    /** The coordinates of a city or postcode (the cities list, then the sites' own towns), or null. */
    double[] placeOf(String city, String zip) {
        for (JsonElement e : arr(state.data, "cities")) {
            JsonObject ci = e.getAsJsonObject();
            if ((zip != null && zip.equals(str(ci, "zipCode"))) || (city != null && fold(city).equals(fold(str(ci, "city"))))) {
                return new double[]{num(ci, "latitude", 0), num(ci, "longitude", 0)};
            }
        }
        for (JsonObject s : state.sites.values()) {
            JsonObject loc = obj(s, "location");
            if ((zip != null && zip.equals(str(loc, "zipCode"))) || (city != null && fold(city).equals(fold(str(loc, "city"))))) {
                return State.siteLatLng(s);
            }
        }
        return null;
    }

    private Call.Resp sites(Call c) {
        String city = c.param("nearCityName");
        String zip = c.param("nearZipCode");
        int page = c.intParam("page", 1);
        int size = c.intParam("size", 100);
        java.util.Set<String> statuses = Catalogue.parseFilter(c.param("filter")).getOrDefault("status", java.util.Set.of());
        double[] near = city != null || zip != null ? placeOf(city, zip) : null;
        List<JsonObject> found = new ArrayList<>();
        if (near != null || (city == null && zip == null)) {
            for (JsonObject s : state.sites.values()) {
                if (statuses.isEmpty() || statuses.contains(str(s, "status"))) {
                    JsonObject r = renderSite(s);
                    if (near != null) {
                        double[] ll = State.siteLatLng(s);
                        double km = Math.round(State.distanceKm(near[0], near[1], ll[0], ll[1]) * 10) / 10.0;
                        r.getAsJsonObject("location").addProperty("distance", km);
                    }
                    found.add(r);
                }
            }
        }
        if (near != null) found.sort(Comparator.comparingDouble(r -> r.getAsJsonObject("location").get("distance").getAsDouble()));
        JsonArray content = new JsonArray();
        Catalogue.slice(found, page, size).forEach(content::add);
        JsonObject o = new JsonObject();
        o.add("content", content);
        o.add("page", Catalogue.page(page, size, found.size()));
        return Call.ok(o);
    }

    private Call.Resp cities(Call c) {
        String term = c.param("searchTerm");
        if (term == null || term.isBlank()) throw Call.Failure.api(400, "INVALID_PARAMETER", "searchTerm is required");
        String t = fold(term.trim());
        JsonArray content = new JsonArray();
        for (JsonElement e : arr(state.data, "cities")) {
            JsonObject ci = e.getAsJsonObject();
            if (fold(str(ci, "city")).startsWith(t) || str(ci, "zipCode").startsWith(t)) {
                JsonObject r = new JsonObject();
                r.addProperty("city", str(ci, "city"));
                r.addProperty("zipCode", str(ci, "zipCode"));
                content.add(r);
            }
        }
        JsonObject o = new JsonObject();
        o.add("content", content);
        o.add("page", Catalogue.page(1, Math.max(1, content.size()), content.size()));
        return Call.ok(o);
    }

    /** Opening and closing time of a site on a day, or null when closed ("8h30" style hours). */
    static ZonedDateTime[] openingOn(JsonObject site, LocalDate day) {
        JsonArray hours = arr(site, "openingHours");
        DayOfWeek dow = day.getDayOfWeek();
        for (JsonElement e : hours) {
            JsonObject h = e.getAsJsonObject();
            if (dow.name().equals(str(h, "day"))) {
                String start = str(h, "start"), end = str(h, "end");
                if (start == null || start.isBlank() || end == null || end.isBlank()) return null;
                return new ZonedDateTime[]{at(day, start), at(day, end)};
            }
        }
        return null;
    }

    private static ZonedDateTime at(LocalDate day, String hour) {
        String[] hm = hour.toLowerCase().split("h");
        int m = hm.length > 1 && !hm[1].isBlank() ? Integer.parseInt(hm[1].trim()) : 0;
        return day.atTime(Integer.parseInt(hm[0].trim()), m).atZone(State.ZONE);
    }

    /** Drive slots of a site: one-hour windows within opening hours, after the preparation delay, less the orders already due in them. */
    List<JsonObject> driveSlots(JsonObject site, int days) {
        List<JsonObject> out = new ArrayList<>();
        if (!"OPEN".equals(str(site, "status"))) return out;
        ZonedDateTime now = state.now();
        String siteId = str(site, "id");
        int capacity = (int) num(site, "slotCapacity", 1);
        ZonedDateTime earliest = now.plusHours((long) num(site, "preparationHours", 2));
        Integer express = site.has("expressDelayMinutes") ? site.get("expressDelayMinutes").getAsInt() : null;
        ZonedDateTime[] today = openingOn(site, now.toLocalDate());
        if (express != null && today != null && !now.isBefore(today[0]) && now.plusMinutes(express).isBefore(today[1])) {
            ZonedDateTime start = now.plusMinutes(express);
            start = start.withMinute(start.getMinute() / 5 * 5).withSecond(0);
            out.add(slot(siteId, start, start.plusMinutes(30), capacity, true, express, capacity));
        }
        for (int d = 0; d < days; d++) {
            LocalDate day = now.toLocalDate().plusDays(d);
            ZonedDateTime[] open = openingOn(site, day);
            if (open == null) continue;
            for (ZonedDateTime s = open[0].withMinute(0); s.plusHours(1).compareTo(open[1]) <= 0; s = s.plusHours(1)) {
                if (s.isBefore(open[0]) || s.isBefore(earliest)) continue;
                int used = 0;
                for (JsonObject c : state.customers.values()) {
                    for (JsonElement o : arr(c, "orders")) {
                        JsonObject order = o.getAsJsonObject();
                        ZonedDateTime w = State.parse(str(order, "withdrawalDate"));
                        if (siteId.equals(str(order, "siteId")) && "DRIVE".equals(str(order, "mode")) && w != null
                                && !w.isBefore(s) && w.isBefore(s.plusHours(1))) used++;
                    }
                }
                out.add(slot(siteId, s, s.plusHours(1), capacity - used, false, null, capacity));
            }
        }
        return out;
    }

    private static JsonObject slot(String siteId, ZonedDateTime start, ZonedDateTime end, int remaining, boolean express, Integer delay, int capacity) {
        JsonObject o = new JsonObject();
        o.addProperty("siteId", siteId);
        o.addProperty("type", "DRIVE");
        o.addProperty("startDate", State.format(start));
        o.addProperty("endDate", State.format(end));
        o.addProperty("capacity", String.valueOf(Math.max(0, remaining)));
        o.addProperty("available", remaining > 0);
        o.addProperty("usuallyHighDemand", start.getHour() >= 17 && start.getHour() < 20);
        o.add("expressSlotDelay", delay == null ? JsonNull.INSTANCE : new com.google.gson.JsonPrimitive(delay));
        o.addProperty("id", siteId + "-" + start.toEpochSecond());
        o.addProperty("isExpressSlot", express);
        return o;
    }

    private Call.Resp driveSlots(Call c) {
        List<String> ids = c.params("siteIds");
        if (ids.isEmpty()) throw Call.Failure.api(400, "INVALID_PARAMETER", "siteIds is required");
        boolean nextOnly = c.flag("nextAvailable", false);
        JsonArray content = new JsonArray();
        for (String id : ids) {
            JsonObject site = requireSite(id);
            for (JsonObject s : driveSlots(site, 7)) {
                if (nextOnly && !s.get("available").getAsBoolean()) continue;
                content.add(s);
                if (nextOnly) break;
            }
        }
        JsonObject o = new JsonObject();
        o.add("content", content);
        return Call.ok(o);
    }

    private Call.Resp evaluations(Call c) {
        String siteId = c.param("siteId");
        JsonObject site = requireSite(siteId);
        List<String> sources = c.params("sources");
        if (sources.isEmpty()) sources = List.of("GOOGLE");
        double[] global = {0, 0};
        double[] own = {0, 0};
        for (JsonObject s : state.sites.values()) {
            for (JsonElement e : arr(s, "reviews")) {
                JsonObject r = e.getAsJsonObject();
                if (!sources.contains(str(r, "source"))) continue;
                double n = num(r, "totalRatings", 0);
                global[0] += num(r, "rating", 0) * n;
                global[1] += n;
                if (s == site) {
                    own[0] += num(r, "rating", 0) * n;
                    own[1] += n;
                }
            }
        }
        JsonObject meta = new JsonObject();
        meta.add("globalEvaluation", evaluation(global));
        meta.add("siteEvaluation", evaluation(own));
        JsonObject o = new JsonObject();
        o.add("metadata", meta);
        return Call.ok(o);
    }

    private static JsonElement evaluation(double[] sumAndCount) {
        if (sumAndCount[1] == 0) return JsonNull.INSTANCE;
        JsonObject e = new JsonObject();
        e.addProperty("average", Math.round(sumAndCount[0] / sumAndCount[1] * 10) / 10.0);
        e.addProperty("count", (int) sumAndCount[1]);
        return e;
    }

    // ---- forms and messages ----

    static boolean isEmail(String s) {
        return s != null && s.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    /** ContactBody (subject, message, user, mailContent) to the shop or to one site. */
    private Call.Resp contact(Call c, JsonObject site) {
        JsonObject body = c.body();
        JsonObject user = obj(body, "user");
        if (str(body, "subject") == null || str(body, "subject").isBlank()) throw Call.Failure.api(400, "INVALID_SUBJECT", "subject is required");
        if (str(body, "message") == null || str(body, "message").isBlank()) throw Call.Failure.api(400, "INVALID_MESSAGE", "message is required");
        if (user == null || !isEmail(str(user, "email"))) throw Call.Failure.api(400, "INVALID_EMAIL", "user.email must be an e-mail address");
        JsonObject rec = body.deepCopy();
        rec.addProperty("siteId", site == null ? null : str(site, "id"));
        state.record("contact", rec);
        return Call.noContent();
    }

    private Call.Resp siteNotification(Call c) {
        JsonObject site = requireSite(c.group(1));
        JsonObject body = c.body();
        if (!isEmail(str(body, "mail"))) throw Call.Failure.api(400, "INVALID_EMAIL", "mail must be an e-mail address");
        JsonObject rec = body.deepCopy();
        rec.addProperty("siteId", str(site, "id"));
        state.record("siteNotification", rec);
        return Call.noContent();
    }

    /** A product the customer misses: refused (409) when the EAN is sold or already suggested, unless forceCreation. */
    private Call.Resp missingProduct(Call c) {
        JsonObject body = c.body();
        String ean = str(body, "ean");
        if (ean == null || !ean.matches("\\d{8,14}")) throw Call.Failure.api(400, "INVALID_EAN", "ean must be 8 to 14 digits");
        boolean force = c.flag("forceCreation", false);
        if (!force) {
            for (JsonObject p : state.products.values()) {
                if (ean.equals(str(p, "ean"))) throw Call.Failure.api(409, "PRODUCT_ALREADY_SOLD", "The product " + str(p, "id") + " has this EAN");
            }
            for (JsonObject s : state.received.getOrDefault("missingProduct", List.of())) {
                if (ean.equals(str(s, "ean"))) throw Call.Failure.api(409, "ALREADY_SUGGESTED", "This EAN was already suggested");
            }
        }
        JsonObject rec = body.deepCopy();
        JsonObject customer = c.customer();
        rec.addProperty("customerId", customer == null ? null : str(customer, "id"));
        state.record("missingProduct", rec);
        return Call.json(201, new JsonObject());
    }

    // ---- tracking ----

    private Call.Resp prediggo(Call c) {
        JsonObject body = c.body();
        if (str(body, "sessionId") == null) throw Call.Failure.api(400, "INVALID_BODY", "sessionId is required");
        JsonObject rec = body.deepCopy();
        rec.addProperty("call", c.group(1));
        state.record("prediggo", rec);
        JsonObject o = new JsonObject();
        o.addProperty("timeInMs", (float) ((System.nanoTime() % 1000) / 100.0));
        o.addProperty("sessionId", str(body, "sessionId"));
        o.add("customerId", State.orNull(body.get("customerId")));
        o.addProperty("trackingCode", str(body, "trackingCode") != null ? str(body, "trackingCode") : "TC-" + Math.abs(str(body, "sessionId").hashCode()));
        o.add("region", State.orNull(body.get("region")));
        o.add("advanced", State.orNull(body.get("advanced")));
        return Call.ok(o);
    }

    private Call.Resp kaminoBeacon(Call c) {
        JsonObject rec = new JsonObject();
        rec.addProperty("beacon", c.group(1));
        for (Map.Entry<String, List<String>> q : c.query.entrySet()) rec.addProperty(q.getKey(), String.join(",", q.getValue()));
        state.record("kamino", rec);
        return Call.noContent();
    }

    private Call.Resp journeyTrigger(Call c) {
        JsonObject rec = new JsonObject();
        rec.addProperty("organization", c.group(1));
        rec.addProperty("journeyId", c.group(2));
        rec.addProperty("entryPoint", c.group(3));
        rec.addProperty("body", c.bodyText());
        state.record("journey", rec);
        JsonObject o = new JsonObject();
        o.addProperty("result_code", "200");
        o.addProperty("result_type", "SUCCESS");
        o.addProperty("body", "journey " + c.group(2) + " triggered at " + c.group(3));
        return Call.ok(o);
    }

    /** The older contact form: fields IDCLIENT, IDMAG, OBJET, MESSAGE and the day's CODE (year x month x day). */
    private Call.Resp optiextContact(Call c) {
        Map<String, String> f = c.form();
        for (String k : new String[]{"IDCLIENT", "IDMAG", "OBJET", "MESSAGE"}) {
            if (f.get(k) == null || f.get(k).isBlank()) return Call.text(400, "KO missing " + k);
        }
        LocalDate today = state.now().toLocalDate();
        String code = String.valueOf(today.getYear() * today.getMonthValue() * today.getDayOfMonth());
        if (!code.equals(f.get("CODE"))) return Call.text(400, "KO bad CODE");
        JsonObject rec = new JsonObject();
        f.forEach(rec::addProperty);
        rec.addProperty("ID", c.param("ID"));
        state.record("contact", rec);
        return Call.text(200, "OK");
    }
}
