package com.lorrenia.mgps.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrenia.android.app.mgsim.R;
import com.lorrenia.mgps.customview.XListView2;
import com.lorrenia.mgps.dto.AccountBean;
import com.lorrenia.mgps.dto.GiftPackageDataInfoBean;
import com.lorrenia.mgps.dto.GiftPackageDataOperationBean;
import com.lorrenia.mgps.ptr.PtrClassicFrameLayout;
import com.lorrenia.mgps.rpc.RpcClient_;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CodesBoxActivity_
    extends CodesBoxActivity
    implements HasViews, OnViewChangedListener
{

    public final static String UID_EXTRA = "Uid";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.codes_box_activity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        rpcClient = new RpcClient_(this);
        injectExtras_();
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

    public static CodesBoxActivity_.IntentBuilder_ intent(Context context) {
        return new CodesBoxActivity_.IntentBuilder_(context);
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(UID_EXTRA)) {
                Uid = extras_.getInt(UID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        listView = ((XListView2) hasViews.findViewById(R.id.listView));
        title_textview = ((TextView) hasViews.findViewById(R.id.title_textview));
        recommendView = ((ListView) hasViews.findViewById(R.id.recommendView));
        loding_layout = ((LinearLayout) hasViews.findViewById(R.id.loding_layout));
        loding_faile = ((LinearLayout) hasViews.findViewById(R.id.loding_faile));
        mPtrFrame = ((PtrClassicFrameLayout) hasViews.findViewById(R.id.mPtrFrame));
        {
            View view = hasViews.findViewById(R.id.back_image);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        back_image();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.relodingimag);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        relodingimag();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.setNetwork);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        setNetwork();
                    }

                }
                );
            }
        }
        afterViews();
    }

    @Override
    void showDialog(final GiftPackageDataOperationBean giftPackageDataOperationBean) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                CodesBoxActivity_.super.showDialog(giftPackageDataOperationBean);
            }

        }
        );
    }

    @Override
    void showToast(final String str) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                CodesBoxActivity_.super.showToast(str);
            }

        }
        );
    }

    @Override
    void showMain() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                CodesBoxActivity_.super.showMain();
            }

        }
        );
    }

    @Override
    void showMain(final List<GiftPackageDataInfoBean> datas) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                CodesBoxActivity_.super.showMain(datas);
            }

        }
        );
    }

    @Override
    void showLoading() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                CodesBoxActivity_.super.showLoading();
            }

        }
        );
    }

    @Override
    void updateListFooter() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                CodesBoxActivity_.super.updateListFooter();
            }

        }
        );
    }

    @Override
    void showFailed() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                CodesBoxActivity_.super.showFailed();
            }

        }
        );
    }

    @Override
    void getGameGiftPackage() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CodesBoxActivity_.super.getGameGiftPackage();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void getGiftPackageOperation(final AccountBean accountBean, final GiftPackageDataInfoBean giftPackageDataInfoBean) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CodesBoxActivity_.super.getGiftPackageOperation(accountBean, giftPackageDataInfoBean);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<CodesBoxActivity_.IntentBuilder_>
    {


        public IntentBuilder_(Context context) {
            super(context, CodesBoxActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }

        public CodesBoxActivity_.IntentBuilder_ Uid(int Uid) {
            return super.extra(UID_EXTRA, Uid);
        }

    }

}
