/*
 * Gives every screen that extends it the same drawer frame: the overridden setContentView wraps
 * the subclass layout in activity_base and wires up the toolbar and drawer toggle. On each resume
 * it refreshes the static isAdmin flag from the database. Other classes therefore read whatever
 * the last completed read left, which is null before the first answer arrives.
 */
package com.norvetor.pressurecooker;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;

import com.norvetor.pressurecooker.databinding.ActivityBaseBinding;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

/**
 * Base of the main screen: the drawer, toolbar and navigation view of activity_base, with the
 * subclass's layout placed in the content frame. It also reads the signed-in user's admin flag.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Read from "Users/<uid>/admin" on every resume; false when nobody is signed in. RecipeAdapter
     * shows the edit button only when this is true.
     */
    public static Boolean isAdmin;
    ActivityBaseBinding baseBinding;

    @Override
    public void setContentView(int layoutResID) {
        // Subclasses must call setContentView before they touch baseBinding, because the binding
        // is created here and not in onCreate.
        baseBinding = ActivityBaseBinding.inflate(getLayoutInflater());
        // attachToRoot true puts the subclass layout inside activityContent instead of returning
        // it detached.
        getLayoutInflater().inflate(layoutResID, baseBinding.activityContent, true);
        super.setContentView(baseBinding.getRoot());
        setSupportActionBar(baseBinding.toolbar);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, baseBinding.activityContainer,
                baseBinding.toolbar, R.string.drawer_open, R.string.drawer_close);
        baseBinding.activityContainer.addDrawerListener(toggle);
        // syncState makes the toolbar's drawer icon match the drawer's current open or closed
        // state.
        toggle.syncState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null) {
            isAdmin = false;
            return;
        }
        FirebaseDatabase.getInstance().getReference("Users").child(user.getUid()).child("admin")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // A missing node or any non-Boolean value counts as false.
                        isAdmin = Boolean.TRUE.equals(snapshot.getValue());
                    }

                    // A failed read leaves isAdmin at its previous value.
                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
    }
}
