package com.lorrenia.mgps.Util;

import android.content.Context;
import android.content.Intent;

import com.lorrenia.android.app.common.constants.BroadcastAction;
import com.lorrenia.android.app.common.utils.JsonMapper;
import com.lorrenia.mgps.dto.AccountBean;
import com.lorrenia.mgps.pref.PrefDef_;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * The signed-in account, kept as JSON in the preferences (PrefDef.accountDataV2) so that it
 * outlives the process. No account means signed out.
 */
@EBean(scope = EBean.Scope.Singleton)
public class AccountUtil {

    @Pref
    PrefDef_ prefDef;

    private AccountBean accountBean;

    /**
     * The signed-in account, or null when signed out.
     */
    public AccountBean getAccountData() {
        if (accountBean == null) {
            accountBean = JsonMapper.getInstance().fromJson(prefDef.accountDataV2().get(), AccountBean.class);
        }
        return accountBean;
    }

    /**
     * The signed-in user's uid as text; "0" when signed out.
     */
    public String getUid() {
        AccountBean bean = getAccountData();
        return bean == null ? "0" : String.valueOf(bean.getUid());
    }

    public String getToken() {
        AccountBean bean = getAccountData();
        return bean == null || bean.getToken() == null ? "" : bean.getToken();
    }

    /**
     * A tourist account is signed in but not completed; it may not praise or post.
     */
    public boolean isTourist() {
        AccountBean bean = getAccountData();
        return bean != null && bean.getTourist() == 1;
    }

    /**
     * Keeps the account; when the user changes (another signs in, or signing out) the screens
     * that show the user's things hear BroadcastAction.ACTION_ACCOUNT_STATUES_UIDCHANGE.
     */
    public void saveAccountData(AccountBean bean, Context context) {
        String uid = getUid();
        accountBean = bean;
        prefDef.accountDataV2().put(bean == null ? "" : JsonMapper.toJsonString(bean));
        if (!uid.equals(getUid())) {
            context.sendBroadcast(new Intent(BroadcastAction.ACTION_ACCOUNT_STATUES_UIDCHANGE));
        }
    }

    /**
     * Signs out and tells the screens that listen for it (BroadcastAction.ACTION_LOGIN_OUT).
     */
    public void accountLoginOut(Context context) {
        saveAccountData(null, context);
        context.sendBroadcast(new Intent(BroadcastAction.ACTION_LOGIN_OUT));
    }
}
