package com.lanlevio.edrive.manager.search;

import com.lanlevio.edrive.manager.recipes.model.Recipe;
import com.lanlevio.edrive.manager.shelves.Category;
import com.lanlevio.edrive.manager.shelves.Product;

import java.util.List;

/**
 * Entry point for searches: history, monetization lookup, fuzzy category matching, recipes, and
 * product search by word or EAN.
 */
public interface SearchManager {

    /**
     * Implicitly public, static and final, like every interface field.
     */
    final String TAG = "search";

    /**
     * Suppression de l'historique des recherches
     */
    void clearHistory();

    /**
     * Rechercher les historique des recherches
     * @param description parole utilisée pour la recherche
     * @return liste de mot pouvant etre trouver dans l'historique des critères de recherche
     */
    List<String> getHistory(String description);

    /**
     * Récupérer la promotion correspondant au critère de recherche {@code intitule}.
     * @param intitule critère de recherche
     * @return la promotion correspondant au critère de recherche {@code intitule}
     */
    SearchMonetization getMonetizationSearch(String intitule);

    /**
     * Rechercher les categories en lien avec les critères de recherches {@code intitule}.
     * @param intitule critère de recherche
     * @return les categories proches du critère de recherche {@code intitule}
     */
    List<Category> getPossibleCategories(String intitule);

    /**
     * Chercher les recettes en fonction du critère de recherche {@code word}.
     * @param word critère de recherche
     * @return la liste des recettes contenant le mot  {@code word}
     */
    List<Recipe> getRecipesByWord(String word);

    /**
     * Recherche par defaut, produits ayant un nom comportant un mot de {@code word}
     * @param word critère de recherche
     * @return les produits ayant un nom comportant un mot de {@code word}
     */
    List<Object> search(String word);

    /**
     * Recherche d'un produit dont le numéro EAN est présent dans {@code ean}.
     * @param ean critère de recherche
     * @return les produits correspondant au numéro EAN
     */
    List<Product> searchByEAN(String ean);
}
