/*
 * Holds one recipe as raw strings and turns some of them into usable values when read. Semicolon
 * lists become string lists, the preparation text becomes steps, and the video and image fields
 * become full addresses. equals and hashCode cover all twelve fields, so two recipes match only
 * when every field matches, and the sets that hold recipes rely on this. A recipe can be written
 * to and rebuilt from a Parcel, and both sides must keep the same field order.
 */
package com.lanlevio.edrive.manager.recipes.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.List;

public class Recipe implements Parcelable {

    /**
     * Must be non-null, because equals and hashCode call methods on it without a null check.
     */
    private String id;
    private String titre;
    private String typeRecette;
    private Integer nbpersonne;
    private String tempsPreparation;
    private String tempsCuisson;
    private String difficulte;
    private String video;
    private String image;
    private String ingredients;
    private String preparation;
    /**
     * Semicolon-separated identifiers, split by getCugAttaches and passed to the shelves manager
     * to look up the recipe's products.
     */
    private String cugAttaches;

    public Recipe(final String id, final String titre, final String typeRecette,
                  final Integer nbpersonne, final String tempsPreparation,
                  final String tempsCuisson, final String difficulte, final String video,
                  final String image, final String ingredients, final String preparation,
                  final String cugAttaches) {
        this.id = id;
        this.titre = titre;
        this.typeRecette = typeRecette;
        this.nbpersonne = nbpersonne;
        this.tempsPreparation = tempsPreparation;
        this.tempsCuisson = tempsCuisson;
        this.difficulte = difficulte;
        this.video = video;
        this.image = image;
        this.ingredients = ingredients;
        this.preparation = preparation;
        this.cugAttaches = cugAttaches;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side shifts
     * every later value into the wrong field.
     */
    private Recipe(final Parcel parcel) {
        this.id = parcel.readString();
        this.titre = parcel.readString();
        this.typeRecette = parcel.readString();
        this.nbpersonne = parcel.readInt();
        this.tempsPreparation = parcel.readString();
        this.tempsCuisson = parcel.readString();
        this.difficulte = parcel.readString();
        this.video = parcel.readString();
        this.image = parcel.readString();
        this.ingredients = parcel.readString();
        this.preparation = parcel.readString();
        this.cugAttaches = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Recipe)) return false;

        Recipe recipe = (Recipe) o;

        if (cugAttaches != null ? !cugAttaches.equals(recipe.cugAttaches) :
                recipe.cugAttaches != null) return false;
        if (difficulte != null ? !difficulte.equals(recipe.difficulte) : recipe.difficulte != null)
            return false;
        if (!id.equals(recipe.id)) return false;
        if (image != null ? !image.equals(recipe.image) : recipe.image != null) return false;
        if (ingredients != null ? !ingredients.equals(recipe.ingredients) :
                recipe.ingredients != null) return false;
        if (nbpersonne != null ? !nbpersonne.equals(recipe.nbpersonne) : recipe.nbpersonne != null)
            return false;
        if (preparation != null ? !preparation.equals(recipe.preparation) :
                recipe.preparation != null) return false;
        if (tempsCuisson != null ? !tempsCuisson.equals(recipe.tempsCuisson) :
                recipe.tempsCuisson != null) return false;
        if (tempsPreparation != null ? !tempsPreparation.equals(recipe.tempsPreparation) :
                recipe.tempsPreparation != null) return false;
        if (titre != null ? !titre.equals(recipe.titre) : recipe.titre != null) return false;
        if (typeRecette != null ? !typeRecette.equals(recipe.typeRecette) :
                recipe.typeRecette != null) return false;
        if (video != null ? !video.equals(recipe.video) : recipe.video != null) return false;

        return true;
    }

    public String getTitre() {
        return titre;
    }

    public String getTypeRecette() {
        return typeRecette;
    }

    public Integer getNbpersonne() {
        return nbpersonne;
    }

    public String getTempsPreparation() {
        return tempsPreparation;
    }

    // "-" marks a recipe without cooking time
    public String getTempsCuisson() {
        // Returns null for "-" so callers can tell there is no cooking time. tempsCuisson itself
        // must be set, since equals is called on it.
        return tempsCuisson.equals("-") ? null : tempsCuisson;
    }

    public String getDifficulte() {
        return difficulte;
    }

    public String getVideo() {
        // Builds a YouTube watch address from the stored identifier; getVideoYoutubeIdentifier
        // returns the bare value.
        return "https://www.youtube.com/watch?v=" + video;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        // Builds the full image address by putting the catalog base in front of the stored path,
        // with no separator added.
        return "http://www.retailer.example/catalog" + image;
    }

    public List<String> getIngredients() {
        // For "flour;eggs;milk" this gives [flour, eggs, milk]. split drops trailing empty
        // entries, and the list is fixed-size, so add or remove on it throws.
        return Arrays.asList(ingredients.split(";"));
    }

    public List<String> getPreparation() {
        // Splits on any run of CR and LF characters, so "Mix\r\n\r\nBake" gives the two steps
        // [Mix, Bake], with blank lines collapsed.
        return Arrays.asList(preparation.split("[\\r\\n]+"));
    }

    public List<String> getCugAttaches() {
        return Arrays.asList(cugAttaches.split(";"));
    }

    public String getVideoYoutubeIdentifier() {
        return video;
    }

    @Override
    public int hashCode() {
        // Starts from id and folds in each further field with multiplier 31, counting null as 0,
        // so that objects equal under equals get the same hash.
        int result = id.hashCode();
        result = 31 * result + (titre != null ? titre.hashCode() : 0);
        result = 31 * result + (typeRecette != null ? typeRecette.hashCode() : 0);
        result = 31 * result + (nbpersonne != null ? nbpersonne.hashCode() : 0);
        result = 31 * result + (tempsPreparation != null ? tempsPreparation.hashCode() : 0);
        result = 31 * result + (tempsCuisson != null ? tempsCuisson.hashCode() : 0);
        result = 31 * result + (difficulte != null ? difficulte.hashCode() : 0);
        result = 31 * result + (video != null ? video.hashCode() : 0);
        result = 31 * result + (image != null ? image.hashCode() : 0);
        result = 31 * result + (ingredients != null ? ingredients.hashCode() : 0);
        result = 31 * result + (preparation != null ? preparation.hashCode() : 0);
        result = 31 * result + (cugAttaches != null ? cugAttaches.hashCode() : 0);
        return result;
    }

    @Override
    public void writeToParcel(Parcel destination, int flags) {
        // The write order here must match the private Parcel constructor field by field.
        destination.writeString(id);
        destination.writeString(titre);
        destination.writeString(typeRecette);
        destination.writeInt(nbpersonne);
        destination.writeString(tempsPreparation);
        destination.writeString(tempsCuisson);
        destination.writeString(difficulte);
        destination.writeString(video);
        destination.writeString(image);
        destination.writeString(ingredients);
        destination.writeString(preparation);
        destination.writeString(cugAttaches);
    }

    public static final Creator<Recipe> CREATOR = new Creator<Recipe>() {
        @Override
        public Recipe createFromParcel(Parcel source) {
            return new Recipe(source);
        }

        @Override
        public Recipe[] newArray(int size) {
            return new Recipe[size];
        }
    };
}
