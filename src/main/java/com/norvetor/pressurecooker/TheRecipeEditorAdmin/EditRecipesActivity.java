/*
 * Admin screen that loads one recipe from the Firebase Realtime Database under Recipes/<key>,
 * shows its fields in editable text boxes and writes each field back through its own save button.
 * The key comes from an int intent extra; with no extra the key is "0", and then nothing is loaded
 * and no button is wired. firebaseRetriveSearch fills the boxes once. Each save method writes a
 * single child node, and the category, cuisine type, title and image saves also patch the matching
 * local Realm object, but only after the remote write succeeds. The directions, ingredients, chef
 * and video saves change only the remote copy.
 */
package com.norvetor.pressurecooker.TheRecipeEditorAdmin;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.norvetor.pressurecooker.RecipesModelClass;
import com.norvetor.pressurecooker.databinding.ActivityEditRecipesBinding;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import io.realm.Realm;

import java.util.Objects;

public class EditRecipesActivity extends AppCompatActivity {

    /**
     * Recipe id as text, built from the int extra. It names the child node in every read and write
     * and is parsed back to an int for Realm lookups.
     */
    String key;
    ActivityEditRecipesBinding mBinding;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts as a back press; any other item goes to the default handling.
        if (item.getItemId() == android.R.id.home)
        {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding=ActivityEditRecipesBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        // requireNonNull throws if the theme gives no action bar, and the next line relies on that
        // check.
        Objects.requireNonNull(getSupportActionBar()).setTitle("Edit Recipe");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // getIntExtra returns 0 when the extra is missing, so key is never null here: an extra of
        // 42 gives "42", and a missing extra gives "0".
        key=String.valueOf(getIntent().getIntExtra("recipe",0));
        // && binds tighter than ||, so this reads as (non-null and empty) or equal to "0". Because
        // key is built from an int, only the "0" case can match, and it leaves the boxes empty and
        // the buttons without listeners.
        if (key!=null && key.isEmpty() || key.equalsIgnoreCase("0"))
        {

        }
        else
        {
            // The load is asynchronous and the listeners are attached right away, so a save
            // pressed before the data arrives writes whatever the box holds at that moment.
            firebaseRetriveSearch(String.valueOf(key));
            Toast.makeText(this, String.valueOf(key), Toast.LENGTH_SHORT).show();
            setClickListeners();
        }


    }

    /**
     * Category and cuisine type from the last load. category starts as an empty string, and
     * cuisineType stays null until a load completes.
     */
    String cuisineType;
    String category = "";
    /**
     * Every save button works the same way: the untrimmed text is checked for emptiness and the
     * trimmed text is sent. So " soup " is saved as "soup", while "   " passes the check and is
     * saved as an empty string. Clear buttons only empty their box and write nothing.
     */
    public void setClickListeners() {


        mBinding.saveButton.setOnClickListener(v -> {
            if (mBinding.cousineTypeTextField.getText().toString().isEmpty())
                mBinding.cousineTypeTextField.setError("This field cannot be empty");
            else
                saveCuisineType(key, mBinding.cousineTypeTextField.getText().toString().trim());
        });

        mBinding.saveChefButton.setOnClickListener(v -> {
            if (mBinding.chefTextField.getText().toString().isEmpty())
                mBinding.chefTextField.setError("This field cannot be empty");
            else
                saveChef(key, mBinding.chefTextField.getText().toString().trim());
        });

        mBinding.saveCategoryButton.setOnClickListener(v -> {
            if (mBinding.categoriesEditField.getText().toString().isEmpty())
                mBinding.categoriesEditField.setError("This field cannot be empty");
            else
                saveCategory(key, mBinding.categoriesEditField.getText().toString().trim());
        });

        mBinding.clearButton.setOnClickListener(v -> mBinding.cousineTypeTextField.setText(""));
        mBinding.clearCategoryButton.setOnClickListener(v -> mBinding.categoriesEditField.setText(""));
        mBinding.saveTittleButton.setOnClickListener(v -> {
            if (mBinding.tittleEditField.getText().toString().isEmpty())
                mBinding.tittleEditField.setError("This field cannot be empty");
            else
                saveTittle(key, mBinding.tittleEditField.getText().toString().trim());
        });

        mBinding.saveIngredientsButton.setOnClickListener(v -> {
            if (mBinding.ingredientsEditField.getText().toString().isEmpty())
                mBinding.ingredientsEditField.setError("This field cannot be empty");
            else
                saveIngredients(key, mBinding.ingredientsEditField.getText().toString().trim());
        });

        mBinding.saveInstructionsButton.setOnClickListener(v -> {
            if (mBinding.instructionsEditField.getText().toString().isEmpty())
                mBinding.instructionsEditField.setError("This field cannot be empty");
            else
                saveDirections(key, mBinding.instructionsEditField.getText().toString().trim());
        });

        mBinding.saveImageButton.setOnClickListener(v -> {
            if (mBinding.imageEditField.getText().toString().isEmpty())
                mBinding.imageEditField.setError("This field cannot be empty");
            else
                saveImage(key, mBinding.imageEditField.getText().toString().trim());
        });

        mBinding.saveVideoButton.setOnClickListener(v -> {
            if (mBinding.videoEditField.getText().toString().isEmpty())
                mBinding.videoEditField.setError("This field cannot be empty");
            else
                saveVideo(key, mBinding.videoEditField.getText().toString().trim());
        });


        mBinding.clearTittleButton.setOnClickListener(v -> mBinding.tittleEditField.setText(""));
        mBinding.clearChefButton.setOnClickListener(v -> mBinding.chefTextField.setText(""));
        mBinding.clearInstructionsButton.setOnClickListener(v -> mBinding.instructionsEditField.setText(""));
        mBinding.clearIngredientsButton.setOnClickListener(v -> mBinding.ingredientsEditField.setText(""));
        mBinding.clearImageButton.setOnClickListener(v -> mBinding.imageEditField.setText(""));
        mBinding.clearVideoButton.setOnClickListener(v -> mBinding.videoEditField.setText(""));



    }

    /**
     * Writes the category to child "c" of the recipe. The remote write comes first; the Realm copy
     * is touched only from the complete listener, after the write has succeeded.
     */
    public void saveCategory(String key, String category) {
        FirebaseDatabase.getInstance().getReference()
                .child("Recipes")
                .child(key)
                .child("c")
                .setValue(category)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        // A failed write also fires the complete listener; returning here leaves
                        // the message to the failure listener and skips the Realm update.
                        if (!task.isSuccessful())
                            return;
                        Toast.makeText(EditRecipesActivity.this, "Category Saved!", Toast.LENGTH_SHORT).show();


                        // A Realm instance is opened just for this update, and executeTransaction
                        // runs synchronously before the close below.
                        Realm realm = Realm.getDefaultInstance();
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(@NonNull Realm realm) {

                                // Finds the local copy by its int Key. parseInt cannot fail here
                                // because key was made from an int. If there is no local copy, the
                                // update is skipped without error.
                                RecipesModelClass rmc =
                                        realm.where(RecipesModelClass.class)
                                                .equalTo("Key", Integer.parseInt(key))
                                                .findFirst();
                                if (rmc!=null)
                                    rmc.setCategory(category);
                            }
                        });
                        // Closing releases this instance, so the object found inside the
                        // transaction must not be used after this point.
                        realm.close();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    // The failure and cancel listeners only show a toast; nothing is retried, and
                    // the box keeps the typed text for another try.
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Toast.makeText(EditRecipesActivity.this, "Failed saving category",
                                Toast.LENGTH_SHORT).show();
                    }
                })
                .addOnCanceledListener(new OnCanceledListener() {
                    @Override
                    public void onCanceled() {
                        Toast.makeText(EditRecipesActivity.this, "Cancelled!",
                                Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Same flow as saveCategory: writes child cuisineType and, after success, copies the value
     * into the local object's cuisine type.
     */
    public void saveCuisineType(String key, String cuisineType) {
        FirebaseDatabase.getInstance().getReference()
                .child("Recipes")
                .child(key)
                .child("cuisineType")
                .setValue(cuisineType)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        // Returning on failure keeps the Realm copy unchanged, so the local and
                        // remote values only diverge if the Realm step finds no object.
                        if (!task.isSuccessful())
                            return;
                        Toast.makeText(EditRecipesActivity.this, "Cuisine Type Saved!", Toast.LENGTH_SHORT).show();


                        Realm realm = Realm.getDefaultInstance();
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(@NonNull Realm realm) {

                                RecipesModelClass rmc =
                                        realm.where(RecipesModelClass.class)
                                                .equalTo("Key", Integer.parseInt(key))
                                                .findFirst();
                                if (rmc!=null)
                                    rmc.setCuisineType(cuisineType);
                            }
                        });
                        realm.close();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Toast.makeText(EditRecipesActivity.this, "Failed saving Cuisine Type",
                                Toast.LENGTH_SHORT).show();
                    }
                })
                .addOnCanceledListener(new OnCanceledListener() {
                    @Override
                    public void onCanceled() {
                        Toast.makeText(EditRecipesActivity.this, "Cancelled!",
                                Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Writes child t and, only after the remote write succeeds, copies the text into the local
     * object's title.
     */
    public void saveTittle(String key, String tittle) {
        FirebaseDatabase.getInstance().getReference()
                .child("Recipes")
                .child(key)
                .child("t")
                .setValue(tittle)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (!task.isSuccessful())
                            return;
                        Toast.makeText(EditRecipesActivity.this, "Title Saved!", Toast.LENGTH_SHORT).show();

                        Realm realm = Realm.getDefaultInstance();
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(@NonNull Realm realm) {

                                RecipesModelClass rmc =
                                        realm.where(RecipesModelClass.class)
                                                .equalTo("Key", Integer.parseInt(key))
                                                .findFirst();
                                if (rmc!=null)
                                    rmc.setTitle(tittle);
                            }
                        });
                        realm.close();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Toast.makeText(EditRecipesActivity.this, "Failed saving Title",
                                Toast.LENGTH_SHORT).show();
                    }
                })
                .addOnCanceledListener(new OnCanceledListener() {
                    @Override
                    public void onCanceled() {
                        Toast.makeText(EditRecipesActivity.this, "Cancelled!",
                                Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Writes child dir only. Unlike the category, cuisine, title and image saves, it leaves the
     * local Realm copy unchanged.
     */
    public void saveDirections(String key, String directions) {
        FirebaseDatabase.getInstance().getReference()
                .child("Recipes")
                .child(key)
                .child("dir")
                .setValue(directions)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (!task.isSuccessful())
                            return;
                        Toast.makeText(EditRecipesActivity.this, "Directions Saved!", Toast.LENGTH_SHORT).show();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Toast.makeText(EditRecipesActivity.this, "Failed saving Directions",
                                Toast.LENGTH_SHORT).show();
                    }
                })
                .addOnCanceledListener(new OnCanceledListener() {
                    @Override
                    public void onCanceled() {
                        Toast.makeText(EditRecipesActivity.this, "Cancelled!",
                                Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Writes child ing to the remote recipe only, with no local Realm update afterwards.
     */
    public void saveIngredients(String key, String ingredients) {
        FirebaseDatabase.getInstance().getReference()
                .child("Recipes")
                .child(key)
                .child("ing")
                .setValue(ingredients)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (!task.isSuccessful())
                            return;
                        Toast.makeText(EditRecipesActivity.this, "Ingredients Saved!", Toast.LENGTH_SHORT).show();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Toast.makeText(EditRecipesActivity.this, "Failed saving Ingredients",
                                Toast.LENGTH_SHORT).show();
                    }
                })
                .addOnCanceledListener(new OnCanceledListener() {
                    @Override
                    public void onCanceled() {
                        Toast.makeText(EditRecipesActivity.this, "Cancelled!",
                                Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Writes the chef box's text to child cn, remotely only.
     */
    public void saveChef(String key, String chef) {
        FirebaseDatabase.getInstance().getReference()
                .child("Recipes")
                .child(key)
                .child("cn")
                .setValue(chef)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (!task.isSuccessful())
                            return;
                        Toast.makeText(EditRecipesActivity.this, "Chef Saved!", Toast.LENGTH_SHORT).show();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Toast.makeText(EditRecipesActivity.this, "Failed saving chef",
                                Toast.LENGTH_SHORT).show();
                    }
                })
                .addOnCanceledListener(new OnCanceledListener() {
                    @Override
                    public void onCanceled() {
                        Toast.makeText(EditRecipesActivity.this, "Cancelled!",
                                Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Writes the video box's text to child v, remotely only.
     */
    public void saveVideo(String key, String video) {
        FirebaseDatabase.getInstance().getReference()
                .child("Recipes")
                .child(key)
                .child("v")
                .setValue(video)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (!task.isSuccessful())
                            return;
                        Toast.makeText(EditRecipesActivity.this, "Video Url Saved!", Toast.LENGTH_SHORT).show();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Toast.makeText(EditRecipesActivity.this, "Failed saving video url",
                                Toast.LENGTH_SHORT).show();
                    }
                })
                .addOnCanceledListener(new OnCanceledListener() {
                    @Override
                    public void onCanceled() {
                        Toast.makeText(EditRecipesActivity.this, "Cancelled!",
                                Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Writes child i and, after success, copies the same text into the local object's image field.
     */
    public void saveImage(String key, String image) {
        FirebaseDatabase.getInstance().getReference()
                .child("Recipes")
                .child(key)
                .child("i")
                .setValue(image)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (!task.isSuccessful())
                            return;
                        Toast.makeText(EditRecipesActivity.this, "Image Saved!", Toast.LENGTH_SHORT).show();

                        Realm realm = Realm.getDefaultInstance();
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(@NonNull Realm realm) {

                                RecipesModelClass rmc =
                                        realm.where(RecipesModelClass.class)
                                                .equalTo("Key", Integer.parseInt(key))
                                                .findFirst();

                                if (rmc!=null)
                                    rmc.setImage(image);
                            }
                        });
                        realm.close();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Toast.makeText(EditRecipesActivity.this, "Failed saving image",
                                Toast.LENGTH_SHORT).show();
                    }
                })
                .addOnCanceledListener(new OnCanceledListener() {
                    @Override
                    public void onCanceled() {
                        Toast.makeText(EditRecipesActivity.this, "Cancelled!",
                                Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * Reads the recipe node once, with no lasting listener, so later remote changes are not shown
     * until the screen is opened again.
     */
    public void firebaseRetriveSearch(String key) {
        FirebaseDatabase.getInstance().getReference().child("Recipes")
                .child(key)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {

                        String category = "";
                        // The category and the cuisine type fall back to an empty string when the
                        // child is missing.
                        if (snapshot.hasChild("c"))
                            category = String.valueOf(snapshot.child("c").getValue());
                        // The qualified this is needed because the local variable with the same
                        // name hides the field.
                        EditRecipesActivity.this.category = category;

                        String cuisineType = "";
                        if (snapshot.hasChild("cuisineType")) {
                            cuisineType = String.valueOf(snapshot.child("cuisineType").getValue());
                        }
                        EditRecipesActivity.this.cuisineType = cuisineType;


                        // The database delivers value callbacks on the main thread, so the views
                        // can be set directly here.
                        mBinding.categoriesEditField.setText(category);
                        mBinding.cousineTypeTextField.setText(cuisineType);
                        // These remaining children go straight through String.valueOf, so a
                        // missing child shows the text "null" in its box, and a later save would
                        // write that text back.
                        String image = String.valueOf(snapshot.child("i").getValue());
                        mBinding.imageEditField.setText(image);
                        String tittle = String.valueOf(snapshot.child("t").getValue());
                        mBinding.tittleEditField.setText(tittle);
                        String ingrdients = String.valueOf(snapshot.child("ing").getValue());

                        mBinding.ingredientsEditField.setText(ingrdients);
                        String instructions = String.valueOf(snapshot.child("dir").getValue());
                        mBinding.instructionsEditField.setText(instructions);
                        String video = String.valueOf(snapshot.child("v").getValue());
                        mBinding.videoEditField.setText(video);
                        String chef = String.valueOf(snapshot.child("cn").getValue());
                        mBinding.chefTextField.setText(chef);


                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });
    }
}
