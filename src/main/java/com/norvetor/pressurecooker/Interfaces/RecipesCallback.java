/*
 * Single-method listener that receives the whole list of recipes at once, not one recipe at a
 * time.
 */
package com.norvetor.pressurecooker.Interfaces;

import com.norvetor.pressurecooker.RecipesModelClass;

import java.util.ArrayList;

/**
 * Receives the recipes read from the local Realm store.
 */
public interface RecipesCallback {
    void publishRecipies(ArrayList<RecipesModelClass> recipes);
}
