// Stand-in for Firebase Authentication (not served here): email and password sign-in against the
// accounts in the JSON file named by system property "firebase.accounts", shaped
// {"<uid>": {"email", "password", "displayName", "photoUrl", "emailVerified", "disabled"}}.
// The file plays the auth server, so it is read at each sign-in and user reload. Each new
// FirebaseApp starts with nobody signed in.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;

public class FirebaseAuth {

    static final String DISABLED = "The user account has been disabled by an administrator.";
    static final String NO_USER = "There is no user record corresponding to this identifier. The user may have been deleted.";

    private static FirebaseAuth instance;

    private final FirebaseApp app;
    private FirebaseUser currentUser;

    private FirebaseAuth(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseAuth getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseAuth(app);
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        JSONObject accounts = accounts();
        for (Iterator<String> uids = accounts.keys(); uids.hasNext(); ) {
            String uid = uids.next();
            JSONObject account = accounts.optJSONObject(uid);
            if (account != null && email.equalsIgnoreCase(account.optString("email"))) {
                if (!password.equals(account.optString("password"))) {
                    // Failures come as plain Exception objects here, while Firebase fails with
                    // FirebaseAuthException subclasses such as
                    // FirebaseAuthInvalidCredentialsException, so callers that check the
                    // exception's type find no match.
                    return Tasks.forException(new Exception("The password is invalid or the user does not have a password."));
                }
                if (account.optBoolean("disabled")) {
                    return Tasks.forException(new Exception(DISABLED));
                }
                FirebaseUser user = new FirebaseUser(uid, account);
                currentUser = user;
                // The task is already complete and currentUser is already set when this returns,
                // whereas Firebase completes the sign-in asynchronously.
                return Tasks.forResult(() -> user);
            }
        }
        return Tasks.forException(new Exception(NO_USER));
    }

    /** The accounts as the file holds them now; none when the setting is unset. */
    static JSONObject accounts() {
        String file = System.getProperty("firebase.accounts");
        if (file == null) {
            return new JSONObject();
        }
        try {
            return new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("firebase.accounts: " + file, e);
        }
    }
}
