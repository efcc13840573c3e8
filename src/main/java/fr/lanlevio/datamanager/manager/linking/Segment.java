/*
 * Names the path segments, link types and value keys used to build and read links, each constant
 * holding its exact string tag; from() maps a tag back to its constant and falls back to UNKNOWN.
 */
package fr.lanlevio.datamanager.manager.linking;

public enum Segment {
    //MAIN
    TYPE("type"),

    //TYPE VALUE
    SEARCH("search"), PRODUCT("product"), CATEGORY("category"), SCREEN("screen"), URL("url"),

    //TYPE KEYS
    VALUE("value"), ID("id"), CUG("cug"), EAN("EAN"), CATEGORY_ID("categoryIdentifier"),

    //SCREEN VALUE
    HOME("home"), CONTAINER("container"), BOUTIQUE("boutique"), PROMOS("promotionsetoffresspeciales"), NEW_PRODUCTS("Nouveautes"),
    RECIPE("recipe"), RECIPE_HOME("recipe_home"), RECIPE_SHELVE("recipe_shelve"),
    LIST("list"), FAVORIS("favoris"), BOUTIQUE_ONE_CLIC("boutique_one_clic"),

    UNKNOWN("unknown");

    public String tag;

    Segment(String tag) {
        this.tag = tag;
    }

    /**
     * Scans values() in declaration order and returns the first exact, case-sensitive tag match,
     * so "EAN" gives EAN while "ean" or a null tag gives UNKNOWN.
     */
    public static Segment from(String tag) {
        for (Segment simpleLinkSegment : Segment.values())
            if (simpleLinkSegment.tag.equals(tag)) return simpleLinkSegment;

        return UNKNOWN;
    }
}
