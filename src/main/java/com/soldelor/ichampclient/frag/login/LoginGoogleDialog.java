/*
 * Signs in with Google and reports the account through LoginSnsDialog. onCreate reuses the last
 * signed-in account when it has an id token; otherwise it builds sign-in options asking for an id
 * token for the app's client id and the profile, then launches the sign-in screen through
 * signInLauncher. The launcher's result leads to a cancel, a failure carrying the API error, or
 * onAccount, which reports the account's id, id token and display name.
 */
package com.soldelor.ichampclient.frag.login;

import android.app.Activity;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.dao.member.LoginService;
import com.soldelor.ichampclient.dao.member.SnsMember;

/**
 * Google login through Google Sign-In: the account signed in last logs in at once, otherwise the
 * sign-in screen asks. The server checks the account's id token.
 */
public class LoginGoogleDialog extends LoginSnsDialog {

    /**
     * Registered as a field initializer so it exists before the fragment is created, as the
     * activity result API requires.
     */
    private final ActivityResultLauncher<android.content.Intent> signInLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                // Any result other than RESULT_OK, including the user backing out, counts as a
                // cancel.
                if (result.getResultCode() != Activity.RESULT_OK) {
                    onCancel();
                    return;
                }
                try {
                    // getResult throws ApiException when sign-in failed, and that exception goes
                    // to onFail.
                    onAccount(GoogleSignIn.getSignedInAccountFromIntent(result.getData())
                            .getResult(com.google.android.gms.common.api.ApiException.class));
                } catch (com.google.android.gms.common.api.ApiException e) {
                    onFail(e);
                }
            });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(requireContext());
        // An account without an id token gives the server nothing to check, so it goes through the
        // sign-in screen again.
        if (account != null && account.getIdToken() != null) {
            onAccount(account);
            return;
        }
        // requestIdToken makes the returned account carry an id token issued for this client id.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.google_client_id))
                .requestProfile()
                .build();
        signInLauncher.launch(GoogleSignIn.getClient(requireActivity(), options).getSignInIntent());
    }

    private void onAccount(GoogleSignInAccount account) {
        onSuccess(new SnsMember(LoginService.GOOGLE, account.getId(), account.getIdToken(), account.getDisplayName()));
    }
}
