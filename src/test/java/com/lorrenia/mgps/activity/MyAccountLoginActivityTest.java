package com.lorrenia.mgps.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.lorrenia.android.app.mgsim.R;
import com.lorrenia.mgps.Util.AccountUtil_;
import com.lorrenia.mgps.Util.IntentUtil;
import com.lorrenia.mgps.dto.AccountBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/**
 * The sign-in stand-in against the account server stand-in's users; VIP levels come from the
 * server, and users are unpaid unless the server is told otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAccountLoginActivityTest extends ForumScreens {

    @Test
    public void signsInAUserWhoseTokenMatchesAndKeepsTheAccount() throws Exception {
        IntentUtil.getInstance().goMyAccountLoginActivity(caller, 3, 2);
        final MyAccountLoginActivity_ login = Robolectric.buildActivity(MyAccountLoginActivity_.class,
                started(MyAccountLoginActivity_.class)).setup().get();
        assertEquals(2, login.intentFrom);
        ((EditText) login.findViewById(R.id.loginUid)).setText("102");
        ((EditText) login.findViewById(R.id.loginToken)).setText("token-101");
        login.findViewById(R.id.loginSubmit).performClick();
        waitFor("the refusal", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(login.getWindow().getDecorView(), R.id.loginMessage).length() > 0;
            }
        });
        assertFalse(login.isFinishing());
        assertNull(AccountUtil_.getInstance_(app).getAccountData());

        server.setPaid(102, 0, 2);
        ((EditText) login.findViewById(R.id.loginToken)).setText("token-102");
        login.findViewById(R.id.loginSubmit).performClick();
        waitFor("signed in", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        AccountBean account = AccountUtil_.getInstance_(app).getAccountData();
        assertEquals("102", AccountUtil_.getInstance_(app).getUid());
        assertEquals("token-102", account.getToken());
        assertEquals("阿花", account.getNickname());
        assertEquals(2, account.getSvip_level());
    }
}
