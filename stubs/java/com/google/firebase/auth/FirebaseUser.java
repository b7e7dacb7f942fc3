// Stand-in for Firebase Authentication's FirebaseUser (see FirebaseAuth): the signed-in account's
// details as last read from the accounts file; reload reads them again and fails, as the server
// does, when the account has been disabled or deleted.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

public class FirebaseUser {

    private final String uid;
    private JSONObject account;

    FirebaseUser(String uid, JSONObject account) {
        this.uid = uid;
        this.account = account;
    }

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return account.optString("displayName", null);
    }

    public Uri getPhotoUrl() {
        String photoUrl = account.optString("photoUrl", null);
        return photoUrl == null ? null : Uri.parse(photoUrl);
    }

    public boolean isEmailVerified() {
        return account.optBoolean("emailVerified");
    }

    public Task<Void> reload() {
        JSONObject account = FirebaseAuth.accounts().optJSONObject(uid);
        if (account == null) {
            return Tasks.forException(new Exception(FirebaseAuth.NO_USER));
        }
        if (account.optBoolean("disabled")) {
            return Tasks.forException(new Exception(FirebaseAuth.DISABLED));
        }
        this.account = account;
        // The returned task is already complete, while Firebase's reload asks the server and
        // finishes asynchronously.
        return Tasks.forResult(null);
    }
}
