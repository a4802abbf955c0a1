// Stand-in for the Firebase sign-in service, written for this project. Accounts (email and
// password) live in memory for the life of the process; tasks are already complete when returned,
// and their listeners run on the main thread.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Failures come back as plain IllegalArgumentException or IllegalStateException, unlike Firebase,
 * which uses its FirebaseAuthException subclasses. Any non-empty password is accepted here, where
 * Firebase rejects one shorter than six characters. Emails are matched after lower-casing with
 * Locale.ROOT, so two addresses that differ only in case share one account.
 */
public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private final Map<String, FirebaseUser> accounts = new HashMap<>();
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (isEmpty(email) || isEmpty(password)) {
            return Tasks.forException(new IllegalArgumentException("Email and password must not be empty."));
        }
        String key = key(email);
        if (accounts.containsKey(key)) {
            return Tasks.forException(new IllegalStateException("The email address is already in use by another account."));
        }
        String uid = UUID.randomUUID().toString().replace("-", "");
        FirebaseUser user = new FirebaseUser(this, uid, email, password);
        accounts.put(key, user);
        currentUser = user;
        return Tasks.forResult(new AuthResult(user));
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (isEmpty(email) || isEmpty(password)) {
            return Tasks.forException(new IllegalArgumentException("Email and password must not be empty."));
        }
        FirebaseUser user = accounts.get(key(email));
        if (user == null) {
            return Tasks.forException(new IllegalStateException("There is no user with this email address."));
        }
        if (!user.password.equals(password)) {
            return Tasks.forException(new IllegalStateException("The password is invalid."));
        }
        currentUser = user;
        return Tasks.forResult(new AuthResult(user));
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    synchronized Task<Void> deleteUser(FirebaseUser user) {
        if (accounts.get(key(user.email)) != user) {
            return Tasks.forException(new IllegalStateException("This account no longer exists."));
        }
        accounts.remove(key(user.email));
        if (currentUser == user) {
            currentUser = null;
        }
        return Tasks.forResult(null);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String key(String email) {
        return email.toLowerCase(Locale.ROOT);
    }
}
