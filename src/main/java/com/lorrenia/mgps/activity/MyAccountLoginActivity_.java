/*
 * Carries out MyAccountLoginActivity's annotations. onCreate reads the intentFrom extra and
 * creates the account client; setContentView then triggers onViewChanged, which looks up the three
 * fields by id and wires the submit button to loginSubmit. signIn is overridden to run the
 * parent's body on BackgroundExecutor, and signedIn to post the parent's body to a main-looper
 * handler, so a submit goes from the UI thread to a worker and back to the UI thread.
 * IntentBuilder_ builds an intent that starts this class and can carry the intentFrom extra.
 */
package com.lorrenia.mgps.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrenia.android.app.mgsim.R;
import com.lorrenia.mgps.rpc.RpcAccountClient_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyAccountLoginActivity_
    extends MyAccountLoginActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * This key is shared by init_ and IntentBuilder_.intentFrom, so the writer and the reader of
     * the extra use the same name.
     */
    public final static String INTENT_FROM_EXTRA = "intentFrom";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * The handler is bound to the main looper, so a post from any worker thread runs on the UI
     * thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is made current while init_ registers this activity as a listener, and the
        // previous notifier is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The content is set only after super.onCreate. The override below notifies listeners,
        // which fills loginUid and the other view fields; until then they are null.
        setContentView(R.layout.my_account_login);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        rpcAccountClient = new RpcAccountClient_(this);
        Bundle extras_ = getIntent().getExtras();
        // Without the key, intentFrom keeps its default of 0.
        if (extras_ != null && extras_.containsKey(INTENT_FROM_EXTRA)) {
            intentFrom = extras_.getInt(INTENT_FROM_EXTRA);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * HasViews asks for findViewById(int) returning View; the platform's is generic.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    public static MyAccountLoginActivity_.IntentBuilder_ intent(Context context) {
        return new MyAccountLoginActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        loginUid = ((EditText) hasViews.findViewById(R.id.loginUid));
        loginToken = ((EditText) hasViews.findViewById(R.id.loginToken));
        loginMessage = ((TextView) hasViews.findViewById(R.id.loginMessage));
        View submit = hasViews.findViewById(R.id.loginSubmit);
        // A layout without loginSubmit leaves the button unwired instead of failing.
        if (submit != null) {
            submit.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    loginSubmit();
                }

            }
            );
        }
    }

    @Override
    void signedIn(final boolean success) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MyAccountLoginActivity_.super.signedIn(success);
            }

        }
        );
    }

    @Override
    void signIn(final String uid, final String token) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MyAccountLoginActivity_.super.signIn(uid, token);
                } catch (Throwable e) {
                    // Anything thrown by the sign-in body is handed to the default
                    // uncaught-exception handler of the worker thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MyAccountLoginActivity_.IntentBuilder_>
    {


        public IntentBuilder_(Context context) {
            super(context, MyAccountLoginActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // Only an Activity context can receive a result. Any other context starts the intent
            // in a new task, and requestCode goes unused.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }

        public MyAccountLoginActivity_.IntentBuilder_ intentFrom(int intentFrom) {
            // The value is stored under INTENT_FROM_EXTRA, and the builder is returned so calls
            // can be chained.
            return super.extra(INTENT_FROM_EXTRA, intentFrom);
        }

    }

}
