/*
 * Holds one favourite's key, image address and name behind getters and setters, with equality and
 * hashing on the key alone.
 */
package com.norvetor.pressurecooker.favorite;

import java.util.Objects;

/**
 * A favourite as stored under "Users/<uid>/favorites/<key>": the recipe key, its image URL and
 * its name. Two favourites are equal when their recipe keys are, so the shared favourites list
 * can be searched with a freshly built entry.
 */
public class FavoriteRecipe {

    private String key;
    private String imageUrl;
    private String name;

    public FavoriteRecipe() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FavoriteRecipe)) return false;
        // Name and image are ignored: an entry with the same key matches even if its other fields
        // differ, and two null keys count as equal.
        return Objects.equals(key, ((FavoriteRecipe) o).key);
    }

    @Override
    public int hashCode() {
        // Hashes the key only, matching equals.
        return Objects.hashCode(key);
    }
}
