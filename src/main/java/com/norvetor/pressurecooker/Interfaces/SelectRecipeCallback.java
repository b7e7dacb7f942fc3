/*
 * Two-method listener that lets the owner of a selection set add and remove recipes as rows
 * toggle.
 */
package com.norvetor.pressurecooker.Interfaces;

import com.norvetor.pressurecooker.RecipesModelClass;

/**
 * Told by a list row in selection mode when its checkbox is checked or unchecked.
 */
public interface SelectRecipeCallback {
    void selectRecipe(RecipesModelClass rmc);

    void unselectRecipe(RecipesModelClass rmc);
}
