/*
 * Loads the saved note for one recipe into a text field and writes it back on each tap of save.
 * Nothing is stored until save is pressed.
 */
package com.norvetor.pressurecooker;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The user's own notes on the recipe in extra "recipe_id", kept on this device. Only pro users get
 * here; RecipeDetailsActivity sends everyone else to PremiumActivity.
 */
public class NotesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes);
        // One entry per recipe key.
        SharedPreferences notes = getSharedPreferences("notes", MODE_PRIVATE);
        String recipeId = getIntent().getStringExtra("recipe_id");
        EditText noteText = findViewById(R.id.notes_text);
        // Shows empty text when the recipe has no saved note yet.
        noteText.setText(notes.getString(recipeId, ""));
        findViewById(R.id.notes_save_button).setOnClickListener(v -> {
            // apply writes in the background, so the toast can appear before the data reaches
            // disk; each save replaces the whole note.
            notes.edit().putString(recipeId, noteText.getText().toString()).apply();
            Toast.makeText(this, getString(R.string.savedsuccessfully), Toast.LENGTH_SHORT).show();
        });
    }
}
