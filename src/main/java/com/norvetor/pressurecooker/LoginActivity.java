/*
 * Signs the user in with Firebase email and password authentication. On success it starts an
 * asynchronous favourites fetch and closes without waiting, so the favourites list fills in after
 * the screen is gone. UUID is computed once, when the class loads, and is shared as a static with
 * the code that blocks devices.
 */
package com.norvetor.pressurecooker;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.norvetor.pressurecooker.Application.App;
import com.norvetor.pressurecooker.Utils.FirebaseMethods;
import com.norvetor.pressurecooker.favorite.FavoriteFragment;
import com.norvetor.pressurecooker.favorite.FavoriteRecipe;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;

/**
 * Email and password sign-in. After a successful sign-in the user's favourites are loaded, as the
 * splash does, and the screen returns to where it was opened from.
 */
public class LoginActivity extends AppCompatActivity {

    private static final String TAG = "LOGIN";
    /**
     * This device's id, under which a disabled account's device is blocked.
     */
    public static String UUID = getUniqueID();
    EditText emailField, passwordField;

    /**
     * Derived from the build properties, so it needs no context and stays the same across
     * installs on one device.
     */
    public static String getUniqueID() {
        // Every device with the same board, brand, device, manufacturer, model and product strings
        // yields the same value.
        return java.util.UUID.nameUUIDFromBytes((Build.BOARD + Build.BRAND + Build.DEVICE
                + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT).getBytes()).toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        emailField = findViewById(R.id.login_email);
        passwordField = findViewById(R.id.login_password);
        findViewById(R.id.login_button).setOnClickListener(v -> signIn());
    }

    private void signIn() {
        String email = emailField.getText().toString().trim();
        String password = passwordField.getText().toString();
        // Empty fields end the attempt silently: no request is sent and no message is shown.
        if (email.isEmpty() || password.isEmpty()) {
            return;
        }
        // The listener runs on the main thread once the sign-in task finishes, so it may touch
        // views and start activities.
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password).addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                Log.w(TAG, "signInWithEmail:failure", task.getException());
                Toast.makeText(LoginActivity.this, getString(R.string.authentication_failed), Toast.LENGTH_SHORT).show();
                return;
            }
            // The list is replaced, not appended to, since it belonged to whoever was signed in
            // before.
            ((App) getApplication()).firebaseMethods.getAllFavoriteRecipes(new FirebaseMethods.GetRecipesCallback() {
                @Override
                public void onRecipesRetrieved(ArrayList<FavoriteRecipe> recipes) {
                    // Copies the list, so later edits to favRecipes do not change the list passed
                    // to the callback.
                    FavoriteFragment.favRecipes = new ArrayList<>(recipes);
                }

                @Override
                public void onError(String errorMessage) {
                }
            });
            // Opened into a cleared task (a blocked device) there is nothing to return to.
            if (isTaskRoot()) {
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
            }
            // Runs right after the fetch starts, before its answer arrives.
            finish();
        });
    }
}
