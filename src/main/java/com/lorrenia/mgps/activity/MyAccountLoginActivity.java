/*
 * Stand-in for the sign-in screen (the sign-in service is not rebuilt): a user id and token form.
 * The account server (RpcAccountClient.getUserInfo) checks them and answers the user's account,
 * which is kept as the signed-in account (AccountUtil) and announced with
 * BroadcastAction.ACTION_LOGIN_SUCCESS; the screen then closes with RESULT_OK.
 * intentFrom tells where the user comes from.
 */
package com.lorrenia.mgps.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrenia.android.app.common.constants.BroadcastAction;
import com.lorrenia.android.app.mgsim.R;
import com.lorrenia.mgps.Util.AccountUtil_;
import com.lorrenia.mgps.Util.SignUtil;
import com.lorrenia.mgps.Util.ToastUtils;
import com.lorrenia.mgps.dto.AccountBean;
import com.lorrenia.mgps.dto.AccountResultMainBean;
import com.lorrenia.mgps.dto.AccountUserInfoRequestBean;
import com.lorrenia.mgps.rpc.RpcAccountClient;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.rest.RestService;

/**
 * The layout set here is applied by the subclass MyAccountLoginActivity_, which also fills the
 * annotated fields below.
 */
@EActivity(R.layout.my_account_login)
public class MyAccountLoginActivity extends Activity {

    /**
     * This holds the value of the "intentFrom" extra when the intent has one, and stays 0
     * otherwise.
     */
    @Extra
    int intentFrom;

    @ViewById
    EditText loginUid;

    @ViewById
    EditText loginToken;

    @ViewById
    TextView loginMessage;

    @RestService
    RpcAccountClient rpcAccountClient;

    /**
     * This runs on the UI thread. It clears any earlier failure message and passes trimmed values
     * to signIn, which the subclass runs on a worker thread, so the click returns at once.
     */
    @Click
    void loginSubmit() {
        loginMessage.setText("");
        signIn(loginUid.getText().toString().trim(), loginToken.getText().toString().trim());
    }

    @Background
    void signIn(String uid, String token) {
        // account stays null after an exception, a null result or a non-zero error code. The
        // single null check below then decides both whether anything is saved and which outcome is
        // shown.
        AccountBean account = null;
        try {
            AccountUserInfoRequestBean request = new AccountUserInfoRequestBean();
            request.setUid(uid);
            request.setToken(token);
            // The sign is set last, after uid and token, so it is computed from the filled
            // request.
            request.setSign(SignUtil.getSign(request));
            AccountResultMainBean<AccountBean> result = rpcAccountClient.getUserInfo(request.getParams());
            // Only error code 0 counts as success.
            if (result != null && result.getError() == 0) {
                account = result.getData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (account != null) {
            // The token the user typed is put on the account before saving, replacing whatever
            // that field held in the server's answer.
            account.setToken(token);
            // Saving happens on the worker thread before signedIn is posted, so the account is
            // stored by the time the success broadcast goes out.
            AccountUtil_.getInstance_(this).saveAccountData(account, this);
        }
        signedIn(account != null);
    }

    @UiThread
    void signedIn(boolean success) {
        if (success) {
            ToastUtils.getInstance(this).showToastSystem(getString(R.string.login_success));
            // The broadcast and RESULT_OK are both set before finish(), so listeners and a caller
            // that used startForResult learn of the sign-in.
            sendBroadcast(new Intent(BroadcastAction.ACTION_LOGIN_SUCCESS));
            setResult(RESULT_OK);
            finish();
        } else {
            loginMessage.setText(R.string.login_failed);
        }
    }
}
