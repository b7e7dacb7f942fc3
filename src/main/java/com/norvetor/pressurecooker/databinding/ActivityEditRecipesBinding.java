/*
 * Binds the activity_edit_recipes layout to typed view references. The inflate methods build the
 * view tree from that layout and pass its root to bind. bind looks up each required child by id
 * and only then calls the private constructor, so every public field holds a view that was found.
 * Lookups run in a fixed order and stop at the first id with no matching view, which becomes a
 * NullPointerException naming that id. The root must be a ScrollView, and getRoot returns it
 * later.
 */
package com.norvetor.pressurecooker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvetor.pressurecooker.R;

/**
 * Holds one public final reference for each view that bind requires, plus the root. Nothing is
 * reassigned after construction, so a binding stays tied to the one view tree it was built from.
 */
public final class ActivityEditRecipesBinding implements ViewBinding {
  /**
   * Private, and exposed through getRoot as the ViewBinding interface requires. It is the same
   * object that was passed to bind, cast to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field is non-null once an instance exists, because bind returns an instance only
   * after the lookup for every field has found a view.
   */
  @NonNull
  public final EditText categoriesEditField;

  @NonNull
  public final EditText chefTextField;

  /**
   * Button fields are assigned from lookups typed as Button. A view with the matching id that is
   * not a Button fails with a ClassCastException at that assignment in bind, so it is never
   * stored.
   */
  @NonNull
  public final Button clearButton;

  @NonNull
  public final Button clearCategoryButton;

  @NonNull
  public final Button clearChefButton;

  @NonNull
  public final Button clearImageButton;

  @NonNull
  public final Button clearIngredientsButton;

  @NonNull
  public final Button clearInstructionsButton;

  @NonNull
  public final Button clearTittleButton;

  @NonNull
  public final Button clearVideoButton;

  @NonNull
  public final EditText cousineTypeTextField;

  /**
   * TextView fields follow the same rule. An EditText or a Button under one of these ids would
   * still fit, because both extend TextView.
   */
  @NonNull
  public final TextView editCategoriesLabel;

  @NonNull
  public final TextView editChefLabel;

  @NonNull
  public final TextView editCuisineTypeLabel;

  @NonNull
  public final TextView editDirectionsLabel;

  @NonNull
  public final TextView editImageLabel;

  @NonNull
  public final TextView editIngredientsLabel;

  @NonNull
  public final TextView editTittleLabel;

  @NonNull
  public final TextView editVideoLabel;

  @NonNull
  public final EditText imageEditField;

  @NonNull
  public final EditText ingredientsEditField;

  @NonNull
  public final EditText instructionsEditField;

  @NonNull
  public final TextView noteForCatgories;

  @NonNull
  public final TextView noteForChef;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final Button saveCategoryButton;

  @NonNull
  public final Button saveChefButton;

  @NonNull
  public final Button saveImageButton;

  @NonNull
  public final Button saveIngredientsButton;

  @NonNull
  public final Button saveInstructionsButton;

  @NonNull
  public final Button saveTittleButton;

  @NonNull
  public final Button saveVideoButton;

  @NonNull
  public final EditText tittleEditField;

  @NonNull
  public final EditText videoEditField;

  /**
   * Only bind calls this constructor. Many parameters share a type (EditText, Button or TextView),
   * so the compiler cannot catch two swapped arguments. The argument list in bind must keep this
   * exact order.
   */
  private ActivityEditRecipesBinding(@NonNull ScrollView rootView,
      @NonNull EditText categoriesEditField, @NonNull EditText chefTextField,
      @NonNull Button clearButton, @NonNull Button clearCategoryButton,
      @NonNull Button clearChefButton, @NonNull Button clearImageButton,
      @NonNull Button clearIngredientsButton, @NonNull Button clearInstructionsButton,
      @NonNull Button clearTittleButton, @NonNull Button clearVideoButton,
      @NonNull EditText cousineTypeTextField, @NonNull TextView editCategoriesLabel,
      @NonNull TextView editChefLabel, @NonNull TextView editCuisineTypeLabel,
      @NonNull TextView editDirectionsLabel, @NonNull TextView editImageLabel,
      @NonNull TextView editIngredientsLabel, @NonNull TextView editTittleLabel,
      @NonNull TextView editVideoLabel, @NonNull EditText imageEditField,
      @NonNull EditText ingredientsEditField, @NonNull EditText instructionsEditField,
      @NonNull TextView noteForCatgories, @NonNull TextView noteForChef,
      @NonNull TextView noteText, @NonNull Button saveButton, @NonNull Button saveCategoryButton,
      @NonNull Button saveChefButton, @NonNull Button saveImageButton,
      @NonNull Button saveIngredientsButton, @NonNull Button saveInstructionsButton,
      @NonNull Button saveTittleButton, @NonNull Button saveVideoButton,
      @NonNull EditText tittleEditField, @NonNull EditText videoEditField) {
    // These are plain assignments with no null checks; the non-null guarantee comes entirely from
    // bind.
    this.rootView = rootView;
    this.categoriesEditField = categoriesEditField;
    this.chefTextField = chefTextField;
    this.clearButton = clearButton;
    this.clearCategoryButton = clearCategoryButton;
    this.clearChefButton = clearChefButton;
    this.clearImageButton = clearImageButton;
    this.clearIngredientsButton = clearIngredientsButton;
    this.clearInstructionsButton = clearInstructionsButton;
    this.clearTittleButton = clearTittleButton;
    this.clearVideoButton = clearVideoButton;
    this.cousineTypeTextField = cousineTypeTextField;
    this.editCategoriesLabel = editCategoriesLabel;
    this.editChefLabel = editChefLabel;
    this.editCuisineTypeLabel = editCuisineTypeLabel;
    this.editDirectionsLabel = editDirectionsLabel;
    this.editImageLabel = editImageLabel;
    this.editIngredientsLabel = editIngredientsLabel;
    this.editTittleLabel = editTittleLabel;
    this.editVideoLabel = editVideoLabel;
    this.imageEditField = imageEditField;
    this.ingredientsEditField = ingredientsEditField;
    this.instructionsEditField = instructionsEditField;
    this.noteForCatgories = noteForCatgories;
    this.noteForChef = noteForChef;
    this.noteText = noteText;
    this.saveButton = saveButton;
    this.saveCategoryButton = saveCategoryButton;
    this.saveChefButton = saveChefButton;
    this.saveImageButton = saveImageButton;
    this.saveIngredientsButton = saveIngredientsButton;
    this.saveInstructionsButton = saveInstructionsButton;
    this.saveTittleButton = saveTittleButton;
    this.saveVideoButton = saveVideoButton;
    this.tittleEditField = tittleEditField;
    this.videoEditField = videoEditField;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same view that was passed to bind, so it is the live tree that every field
    // points into.
    return rootView;
  }

  @NonNull
  public static ActivityEditRecipesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with attachToParent false, so the null parent is never used for addView. With no
    // parent, LayoutInflater does not turn the root's layout attributes into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditRecipesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that layout params for the root are generated against it, but
    // attachment is always false here. When LayoutInflater attaches, it returns the parent rather
    // than the inflated view, and bind needs the inflated root itself.
    View root = inflater.inflate(R.layout.activity_edit_recipes, parent, false);
    // With attachToParent true and a null parent, addView is called on null and throws a
    // NullPointerException, so a parent must be given whenever attachment is asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required view is missing, the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Expects the root of an activity_edit_recipes tree. Every required id must be found under
   * rootView, and rootView itself must be a ScrollView; that cast is checked only at the end,
   * after all lookups succeed, and throws ClassCastException otherwise.
   */
  @NonNull
  public static ActivityEditRecipesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Locals declared inside this labelled block go out of scope at a break, so after it only id
    // remains to tell which lookup failed.
    missingId: {
      // Order decides which id is reported. If both chef_text_field and clear_button were missing,
      // id would hold chef_text_field when the break runs, so only that one would appear in the
      // message.
      id = R.id.categories_edit_field;
      EditText categoriesEditField = ViewBindings.findChildViewById(rootView, id);
      if (categoriesEditField == null) {
        break missingId;
      }

      id = R.id.chef_text_field;
      EditText chefTextField = ViewBindings.findChildViewById(rootView, id);
      if (chefTextField == null) {
        break missingId;
      }

      id = R.id.clear_button;
      Button clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.clear_category_button;
      Button clearCategoryButton = ViewBindings.findChildViewById(rootView, id);
      if (clearCategoryButton == null) {
        break missingId;
      }

      id = R.id.clear_chef_button;
      Button clearChefButton = ViewBindings.findChildViewById(rootView, id);
      if (clearChefButton == null) {
        break missingId;
      }

      id = R.id.clear_image_button;
      Button clearImageButton = ViewBindings.findChildViewById(rootView, id);
      if (clearImageButton == null) {
        break missingId;
      }

      id = R.id.clear_ingredients_button;
      Button clearIngredientsButton = ViewBindings.findChildViewById(rootView, id);
      if (clearIngredientsButton == null) {
        break missingId;
      }

      id = R.id.clear_instructions_button;
      Button clearInstructionsButton = ViewBindings.findChildViewById(rootView, id);
      if (clearInstructionsButton == null) {
        break missingId;
      }

      id = R.id.clear_tittle_button;
      Button clearTittleButton = ViewBindings.findChildViewById(rootView, id);
      if (clearTittleButton == null) {
        break missingId;
      }

      id = R.id.clear_video_button;
      Button clearVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (clearVideoButton == null) {
        break missingId;
      }

      id = R.id.cousine_type_text_field;
      EditText cousineTypeTextField = ViewBindings.findChildViewById(rootView, id);
      if (cousineTypeTextField == null) {
        break missingId;
      }

      id = R.id.edit_categories_label;
      TextView editCategoriesLabel = ViewBindings.findChildViewById(rootView, id);
      if (editCategoriesLabel == null) {
        break missingId;
      }

      id = R.id.edit_chef_label;
      TextView editChefLabel = ViewBindings.findChildViewById(rootView, id);
      if (editChefLabel == null) {
        break missingId;
      }

      id = R.id.edit_cuisine_type_label;
      TextView editCuisineTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (editCuisineTypeLabel == null) {
        break missingId;
      }

      id = R.id.edit_directions_label;
      TextView editDirectionsLabel = ViewBindings.findChildViewById(rootView, id);
      if (editDirectionsLabel == null) {
        break missingId;
      }

      id = R.id.edit_image_label;
      TextView editImageLabel = ViewBindings.findChildViewById(rootView, id);
      if (editImageLabel == null) {
        break missingId;
      }

      id = R.id.edit_ingredients_label;
      TextView editIngredientsLabel = ViewBindings.findChildViewById(rootView, id);
      if (editIngredientsLabel == null) {
        break missingId;
      }

      id = R.id.edit_tittle_label;
      TextView editTittleLabel = ViewBindings.findChildViewById(rootView, id);
      if (editTittleLabel == null) {
        break missingId;
      }

      id = R.id.edit_video_label;
      TextView editVideoLabel = ViewBindings.findChildViewById(rootView, id);
      if (editVideoLabel == null) {
        break missingId;
      }

      id = R.id.image_edit_field;
      EditText imageEditField = ViewBindings.findChildViewById(rootView, id);
      if (imageEditField == null) {
        break missingId;
      }

      id = R.id.ingredients_edit_field;
      EditText ingredientsEditField = ViewBindings.findChildViewById(rootView, id);
      if (ingredientsEditField == null) {
        break missingId;
      }

      id = R.id.instructions_edit_field;
      EditText instructionsEditField = ViewBindings.findChildViewById(rootView, id);
      if (instructionsEditField == null) {
        break missingId;
      }

      id = R.id.note_for_catgories;
      TextView noteForCatgories = ViewBindings.findChildViewById(rootView, id);
      if (noteForCatgories == null) {
        break missingId;
      }

      id = R.id.note_for_chef;
      TextView noteForChef = ViewBindings.findChildViewById(rootView, id);
      if (noteForChef == null) {
        break missingId;
      }

      id = R.id.note_text;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.save_category_button;
      Button saveCategoryButton = ViewBindings.findChildViewById(rootView, id);
      if (saveCategoryButton == null) {
        break missingId;
      }

      id = R.id.save_chef_button;
      Button saveChefButton = ViewBindings.findChildViewById(rootView, id);
      if (saveChefButton == null) {
        break missingId;
      }

      id = R.id.save_image_button;
      Button saveImageButton = ViewBindings.findChildViewById(rootView, id);
      if (saveImageButton == null) {
        break missingId;
      }

      id = R.id.save_ingredients_button;
      Button saveIngredientsButton = ViewBindings.findChildViewById(rootView, id);
      if (saveIngredientsButton == null) {
        break missingId;
      }

      id = R.id.save_instructions_button;
      Button saveInstructionsButton = ViewBindings.findChildViewById(rootView, id);
      if (saveInstructionsButton == null) {
        break missingId;
      }

      id = R.id.save_tittle_button;
      Button saveTittleButton = ViewBindings.findChildViewById(rootView, id);
      if (saveTittleButton == null) {
        break missingId;
      }

      id = R.id.save_video_button;
      Button saveVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (saveVideoButton == null) {
        break missingId;
      }

      id = R.id.tittle_edit_field;
      EditText tittleEditField = ViewBindings.findChildViewById(rootView, id);
      if (tittleEditField == null) {
        break missingId;
      }

      id = R.id.video_edit_field;
      EditText videoEditField = ViewBindings.findChildViewById(rootView, id);
      if (videoEditField == null) {
        break missingId;
      }

      // This line is reached only when all 35 lookups have returned views. The arguments mirror
      // the constructor's parameter order one for one.
      return new ActivityEditRecipesBinding((ScrollView) rootView, categoriesEditField,
          chefTextField, clearButton, clearCategoryButton, clearChefButton, clearImageButton,
          clearIngredientsButton, clearInstructionsButton, clearTittleButton, clearVideoButton,
          cousineTypeTextField, editCategoriesLabel, editChefLabel, editCuisineTypeLabel,
          editDirectionsLabel, editImageLabel, editIngredientsLabel, editTittleLabel, editVideoLabel,
          imageEditField, ingredientsEditField, instructionsEditField, noteForCatgories, noteForChef,
          noteText, saveButton, saveCategoryButton, saveChefButton, saveImageButton,
          saveIngredientsButton, saveInstructionsButton, saveTittleButton, saveVideoButton,
          tittleEditField, videoEditField);
    }
    // Reached only through a break, so id is the view that was not found. getResourceName returns
    // the full name, e.g. com.norvetor.pressurecooker:id/video_edit_field when that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is unchecked, so callers of inflate and bind are not made to catch
    // it. The message joins the fixed prefix with the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
