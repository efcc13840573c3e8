#!/usr/bin/env python3
"""Builds the older version's catalogue databases from the data set of the server replacement
(stubs/backend/resources/backend-data.json):

  - the national database (nat): sales structure, articles, full-text index, stores, search settings;
  - the shop database (mag): prices and availability, shelf/product nodes (concatenated), zones.

Each is written twice: as the application's bundled base (src/main/res/raw/base_nat.db, base_mag.db)
and as the current version the server replacement serves to the patch client
(stubs/backend/resources/legacy/). Run it again after changing the data set; it prints the size and
CRC32 of the bundled bases, which the configuration's PatchClientBaseVersionInfo must announce.
"""
import json, os, sqlite3, sys, unicodedata, zlib

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
DATA = os.path.join(ROOT, "stubs/backend/resources/backend-data.json")

REJECTED = ["a", "au", "aux", "de", "des", "du", "en", "et", "la", "le", "les", "l", "d", "un", "une", "pour", "avec"]


def fold(s):
    s = unicodedata.normalize("NFD", s or "")
    return "".join(c for c in s if not unicodedata.combining(c)).lower().replace("œ", "oe")


def cents(v):
    return int(round(v * 100))


def build_nat(path, d):
    db = sqlite3.connect(path)
    x = db.execute
    x("PRAGMA page_size=1024")
    x("CREATE TABLE structure_vente (niveau_courant TEXT PRIMARY KEY, nom TEXT, niveau_parent TEXT, ordre INTEGER,"
      " icone TEXT, a_des_produits INTEGER, level INTEGER, a_des_produits_sur_commande INTEGER)")
    x("CREATE VIRTUAL TABLE categories USING fts4(niveau_courant, nom)")
    x("CREATE TABLE articles (cug TEXT PRIMARY KEY, marque TEXT, ligne_produit TEXT, description TEXT, nom_produit TEXT,"
      " icones TEXT, quantity REAL, unit TEXT, cat_maitre TEXT, produit_commande INTEGER, packQuantity TEXT,"
      " avertissement TEXT, nom_image TEXT, FlagPoidsVariable INTEGER, libelle_quantite TEXT, hasSubstitute INTEGER,"
      " hasComplement INTEGER, hasVariant INTEGER, icones_id TEXT, millesime TEXT, ideal_avec TEXT,"
      " recette_associee TEXT, sushi INTEGER, caract_delai_livraison TEXT, quantite_lot TEXT, libelle_format TEXT)")
    x("CREATE VIRTUAL TABLE produits USING fts4(cug, texte)")
    x("CREATE TABLE icones (id TEXT PRIMARY KEY, json_icones TEXT)")
    x("CREATE TABLE supp_articles (cug TEXT, supp_info TEXT)")
    x("CREATE TABLE ean_articles (ean TEXT, cug TEXT)")
    x("CREATE TABLE fulltext_config (langue TEXT)")
    x("CREATE TABLE fulltext_mots (mot TEXT, type TEXT)")
    x("CREATE TABLE ListeMag (ordre INTEGER PRIMARY KEY, id TEXT, nommag TEXT, statut INTEGER, avad TEXT, num_et_rue TEXT,"
      " code_postal INTEGER, ville TEXT, departement TEXT, telephone TEXT, fax TEXT, ouverture TEXT, fermeture TEXT,"
      " nom_directeur TEXT, mail TEXT, nom_img_directeur TEXT, heure_ouverture_dimanche TEXT,"
      " heure_fermeture_dimanche TEXT, frais_service INTEGER, seuil_incentive INTEGER,"
      " seuil_remboursement_ole INTEGER, statut_migration INTEGER)")
    # recipes: the data set has none, the tables are there for the recipe queries
    x("CREATE TABLE baserecette (idrecette TEXT, titre TEXT, typerecette TEXT, nbpersonne INTEGER, tpsprep TEXT,"
      " tpscuisson TEXT, difficulte TEXT, video TEXT, img TEXT, ingredients TEXT, preparation TEXT, cugattaches TEXT)")
    x("CREATE TABLE recettevisible (idrecette TEXT, idcategorie TEXT, ordre INTEGER)")
    x("CREATE TABLE recettes_for_cug (cug TEXT, idrecette TEXT)")
    x("CREATE VIRTUAL TABLE titre_recette_fts USING fts4(idrecette, titre)")
    x("CREATE TABLE structrecette (idcategorie_courant TEXT, idcategorie_parent TEXT, nom TEXT, image TEXT, ordre INTEGER)")
    x("CREATE TABLE recipes_ingredients (id_recipe INTEGER, ingredient_num INTEGER, ingredient_variation_num INTEGER,"
      " id_ingredient INTEGER, ingredient_variation_value TEXT, ingredient_variation_text TEXT)")
    x("CREATE TABLE recipes_tag (id_recipe INTEGER, id_tag TEXT)")
    x("CREATE TABLE tag_description (id_tag TEXT, tag_description TEXT)")
    x("CREATE TABLE cug_ingredient_family (id_ingredient_family INTEGER, cug TEXT)")
    x("CREATE TABLE ingredient_ingredient_family (id_ingredient INTEGER, id_ingredient_family INTEGER)")
    x("CREATE TABLE recipe_for_cug (id_recipe INTEGER, cug TEXT)")
    x("CREATE TABLE available_recipes_by_store (id_mag TEXT, id_recipe INTEGER)")

    with_products = {p["categoryId"] for p in d["products"]}
    on_demand = {p["categoryId"] for p in d["products"] if p.get("onDemand")}
    for c in d["categories"]:
        x("INSERT INTO structure_vente VALUES (?,?,?,?,?,?,?,?)",
          (c["id"], c["label"], c["parentId"] or "0", c["sortPosition"], c["id"] + ".png",
           1 if c["id"] in with_products else 0, c["level"], 1 if c["id"] in on_demand else 0))
        x("INSERT INTO categories VALUES (?,?)", (c["id"], fold(c["label"])))
    for p in d["products"]:
        label = p.get("unitQuantityLabel", "")
        x("INSERT INTO articles VALUES (" + ",".join("?" * 26) + ")",
          (p["id"], p.get("brand", ""), "", p["name"], p["name"], "", p.get("unitMeasure", 1.0), p.get("unit", ""),
           p["categoryId"], 1 if p.get("onDemand") else 0, label, "", p["id"] + ".png", 0, label, 0, 0, 0, "", "", "",
           "", 0, "", "", label))
        x("INSERT INTO produits VALUES (?,?)", (p["id"], fold(p["name"] + " " + p.get("brand", ""))))
        x("INSERT INTO ean_articles VALUES (?,?)", (p["ean"], p["id"]))
    x("INSERT INTO fulltext_config VALUES ('fr')")
    for w in REJECTED:
        x("INSERT INTO fulltext_mots VALUES (?, 'rejected')", (w,))
    for i, s in enumerate(d["sites"]):
        if not s.get("supportedServices"):
            continue  # the chain's reviews (site 9998) are no store
        loc = s["location"]
        hours = {h["day"]: h for h in s.get("openingHours", [])}
        week, sunday = hours.get("MONDAY", {}), hours.get("SUNDAY", {})
        contact = s.get("contact", {})
        status = 3 if s.get("isNew") else (2 if s["status"] == "OPEN" else 1)
        x("INSERT INTO ListeMag VALUES (" + ",".join("?" * 22) + ")",
          (i + 1, s["id"], s["name"], status, loc["geolocation"]["latitude"] + "," + loc["geolocation"]["longitude"],
           loc["address"], int(loc["zipCode"]), loc["city"], loc["department"]["code"],
           contact.get("customerServicePhone", ""), "", week.get("start", ""), week.get("end", ""), "",
           contact.get("email", ""), "", sunday.get("start", ""), sunday.get("end", ""), 0, 0, 0, 0))
    db.commit()
    db.execute("VACUUM")
    db.close()


def build_mag(path, d):
    db = sqlite3.connect(path)
    x = db.execute
    x("PRAGMA page_size=1024")
    x("CREATE TABLE prix_articles (cug TEXT PRIMARY KEY, prix_barre INTEGER, prix INTEGER, promo INTEGER, nouveau INTEGER,"
      " val_cagnottage REAL, type_cagnottage TEXT, accroche TEXT, accroche_longue TEXT, prix_quantite INTEGER,"
      " origine TEXT, date_de_livraison TEXT, debut_promo TEXT, fin_promo TEXT, IdPACPicto TEXT, lot_pack TEXT,"
      " idLVD INTEGER, rayon_appartenance_LVD TEXT)")
    x("CREATE TABLE noeuds_rubriques (id_rayon TEXT, nb_produits INTEGER)")
    x("CREATE TABLE noeuds_produits (id_mag TEXT, id_produit TEXT)")
    x("CREATE TABLE FluxMagConfig (tablename TEXT, name TEXT, value TEXT)")
    x("CREATE TABLE zonerecos (zoneId TEXT, zoneTypeApp TEXT, zoneIdApp TEXT, imgApp TEXT, title TEXT,"
      " nbProductsDisplayed INTEGER, nbProducts INTEGER, cugs TEXT)")
    x("CREATE TABLE zonerecos_rayons (zoneId TEXT, rayonN3 TEXT)")
    x("CREATE TABLE monetisation_operations (operationName TEXT, images TEXT, idSegment TEXT, idMagasin TEXT,"
      " typeRedirect INTEGER, appRedirect TEXT, webRedirect TEXT)")
    x("CREATE TABLE monetisation_keywords_operationId (keyword TEXT, operationId INTEGER)")
    x("CREATE TABLE liste_lvd (idLVD INTEGER PRIMARY KEY, typeLVD INTEGER, LVDprogressif INTEGER, message TEXT,"
      " typePromo INTEGER, date_de_fin_de_validite TEXT)")
    x("CREATE TABLE lvd_visible_mag (id_rayon INTEGER, idLVD INTEGER, ordre INTEGER)")
    x("INSERT INTO FluxMagConfig VALUES ('noeuds_produits', 'ConcatSeparator', ',')")

    nodes = {}
    for p in d["products"]:
        if p.get("stock", 0) <= 0:
            continue
        promo = p.get("promotion") or {}
        price = cents(p["price"])
        paid = cents(p["price"] * (1 - promo.get("rate", 0))) if promo.get("type") == "DISCOUNT" else price
        loyalty = promo.get("type") == "LOYALTY"
        measure = p.get("unitMeasure") or 1.0
        x("INSERT INTO prix_articles VALUES (" + ",".join("?" * 18) + ")",
          (p["id"], price if paid != price else 0, paid, 1 if promo else 0, 1 if p.get("new") else 0,
           round(price * promo.get("rate", 0)) if loyalty else 0, "CM" if loyalty else "",
           "-%d %%" % round(promo.get("rate", 0) * 100) if promo else "", "", round(paid / measure),
           ("Origine : " + p["origin"]) if p.get("origin") else "", "", "", (promo.get("validUntil") or "")[:10], "", "", None, None))
        nodes.setdefault(p["categoryId"], []).append(p["id"])
        # the static shelves the app queries by id: promotions (0P) and new products (0N)
        if promo:
            nodes.setdefault("0P", []).append(p["id"])
        if p.get("new"):
            nodes.setdefault("0N", []).append(p["id"])
    for cat, ids in nodes.items():
        x("INSERT INTO noeuds_produits VALUES (?,?)", (cat, ",".join(ids)))
        x("INSERT INTO noeuds_rubriques VALUES (?,?)", (cat, len(ids)))
    featured = [p["id"] for p in d["products"] if p.get("featured") and p.get("stock", 0) > 0]
    if featured:
        x("INSERT INTO zonerecos VALUES ('Z1', 'Recherche', 'search', 'zone_{format}.png', 'Nos incontournables', ?, 1, ?)",
          (min(4, len(featured)), ";".join(featured)))
    db.commit()
    db.execute("VACUUM")
    db.close()


def write(path, build, d):
    if os.path.exists(path):
        os.remove(path)
    build(path, d)
    data = open(path, "rb").read()
    print("%s size=%d crc32=%08X" % (os.path.relpath(path, ROOT), len(data), zlib.crc32(data) & 0xFFFFFFFF))


def main():
    d = json.load(open(DATA, encoding="utf-8"))
    write(os.path.join(ROOT, "src/main/res/raw/base_nat.db"), build_nat, d)
    write(os.path.join(ROOT, "src/main/res/raw/base_mag.db"), build_mag, d)
    write(os.path.join(ROOT, "stubs/backend/resources/legacy/nat.db"), build_nat, d)
    write(os.path.join(ROOT, "stubs/backend/resources/legacy/mag.db"), build_mag, d)


if __name__ == "__main__":
    sys.exit(main())
