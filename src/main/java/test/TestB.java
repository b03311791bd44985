/*
 * Shows its layout, logs the launch time, then starts TestActivity and finishes itself, so
 * pressing back from TestActivity skips this screen.
 */
package test;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lorrenia.android.app.mgsim.R;
import com.lorrenia.mgps.Util.LogUtil_;

public class TestB extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.testb_layout);
        LogUtil_.logError("testb  time =" + System.currentTimeMillis());
        Intent intent=new Intent(this,TestActivity.class);
        startActivity(intent);
        finish();
    }

}
