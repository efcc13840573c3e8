/*
 * Builds screen names for tracking from a fixed set of path templates. Each Type holds a root
 * path, some with %s placeholders, and get pairs a type with optional parameters.
 * getFormattedScreenName fills the placeholders with String.format, or returns the root as is when
 * there are no parameters.
 */
package com.lanlevio.chronodrive.globals.trackers;

import com.lanlevio.edrive.utils.NullUtil;

import java.util.Arrays;
import java.util.List;

public class TagScreen {

    /**
     * Roots without %s are used verbatim. A root with n placeholders needs n parameters, given in
     * order.
     */
    public enum Type{
        //comptes
        LOGIN("/Sign in or Create an account"),
        ACCOUNT("/Create an account"),
        FORGOT_PASSWORD("/identification/mot de passe oublie"),
        //magasins
        STORE_CHOICE_SPECIFIC("/choix du magasin/%s-%s"),
        STORE_CHOICE("/choix du magasin"),
        // home
        BASKET_LAYER("/layer-panier"),
        HOME("/Shop_Home/"),
        CONTACT("/nous-contacter"),
        VOUCHERS("/My account/My purchase vouchers"),
        CGV("/faq-cgv"),
        FAV_PRODUCTS("/favoris/mes produits"),
        FAV_LISTS("/favoris/mes listes"),
        FAV_LIST_DETAILS("/favoris/details-de-ma-liste"),
        MEMO("/memo"),
        MY_HIKU("/My account/mon hiku"),
        MY_OLE("/My account/My Ole"),
        ORDERS("/My account/My orders"),
        // list
        BOUTIQUE("/rayons/%s"),
        BOUTIQUE_LIEN_DIRECT("/rayons/lien-direct/lien-direct/%s"),
        SHELVES("/rayons/%s/%s/%s"),
        SHELVES_BANNER("/rayons/category-banner/category-banner/%s"),
        SHELF_PROMO("/rayons/%s-promotions"),
        SEARCH_BANNER(
                "/rayons/search-banner/search-banner/%s"),
        SHELF_NEW_ITEMS("/rayons/%s-nouveautés"),
        // recipes
        RECIPES_HOME("/Recipes/Home"),
        RECIPE_DETAILS("/recettes/%s/%s"),
        RECIPES_LIST("/recettes/%s-%s"),
        // details
        PRODUCT_DETAILS("/fiche-produit/%s-%s-%s"),
        // scan
        SCAN("/scan"),
        SEARCH("/search/%s"),
        TUTORIAL_STAGE_1("/tutoriel/etape1"),
        TUTORIAL_STAGE_2("/tutoriel/etape2"),
        TUTORIAL_STAGE_3("/tutoriel/etape3"),
        TUTORIAL_STAGE_4("/tutoriel/etape4"),
        TUTORIAL_STAGE_5("/tutoriel/etape5"),
        TUTORIAL_STAGE_6("/tutoriel/etape6"),
        TUTORIAL("/tutoriel");

        private String screenNameRoot;

        Type(String screenNameRoot){
            this.screenNameRoot = screenNameRoot;
        }
    }

    private Type type;
    private List<String> params;

    /**
     * The null check matters only when a caller passes an explicit null array, and then params
     * stays null. A call with no varargs gives an empty list instead.
     */
    private TagScreen(Type type, String... params){
        this.type = type;
        if (params != null)
            this.params = Arrays.asList(params);
    }

    /**
     * Passes no varargs, so params becomes an empty list and the root is later returned
     * unformatted.
     */
    public static TagScreen get(Type type){
        return new TagScreen(type);
    }

    public static TagScreen get(Type type, String... params){
        return new TagScreen(type, params);
    }

    String getFormattedScreenName() {

        // String.format throws MissingFormatArgumentException when there are fewer parameters than
        // placeholders and ignores any extra ones. So PRODUCT_DETAILS given only two values fails.
        return NullUtil.isNullOrEmpty(params) ?  type.screenNameRoot : String.format(type.screenNameRoot, params.toArray());
    }

    Type getScreenType(){
        return type;
    }
}
