package com.lanlevio.edrive.manager.recipes.sql;

import com.lanlevio.edrive.manager.recipes.model.ShelveRecipe;

import java.util.List;

/**
 * Reads the recipe shelves of the nat base.
 */
public interface ShelveRecipeDao {

    ShelveRecipe getShelveById(String id);

    List<ShelveRecipe> getShelvesByParentId(String parentId);
}
