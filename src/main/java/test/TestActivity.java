/*
 * Shows a test layout, then on a background thread reads signing certificates and logs each result
 * through LogUtil_. It reads one installed package's certificate in two ways, and reads the
 * certificate of an APK file on external storage. The three static helpers each take a Context for
 * its PackageManager and return the first signature as a character string. They differ in how a
 * missing package or file is reported.
 */
package test;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;

import com.lorrenia.android.app.common.rest.MyMappingJacksonHttpMessageConverter;
import com.lorrenia.android.app.common.utils.APKUtils;
import com.lorrenia.android.app.mgsim.R;
import com.lorrenia.mgps.Util.LogUtil_;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.springframework.http.converter.HttpMessageConverter;

public class TestActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_layout);
        LogUtil_.logError("TestActivity  time =" + System.currentTimeMillis());


        // The package queries run on a worker thread so the activity's main thread is not held up
        // while they scan.
        new Thread() {
            public void run() {

                String signature1 = APKUtils.getInstallPackageSignature(TestActivity.this, "com.taiqi.sl.fsn.ppyx");
                LogUtil_.logError("TestActivity  time =" + signature1);
                String signature2 = getInstalledAPKSignature(TestActivity.this,"com.taiqi.sl.fsn.ppyx");
                LogUtil_.logError("TestActivity  time =" + signature2);
                // The archive path is the external storage root joined with a fixed file name; a
                // missing file yields an empty string.
                File file=new File(Environment.getExternalStorageDirectory()+"/rzmjz.apk");
                String sign3=getApkSignatures(TestActivity.this,file);
                LogUtil_.logError("TestActivity  time =" + sign3);
            }
        }.start();

    }

    private static List<HttpMessageConverter<?>> getMessageConverters() {
        List<HttpMessageConverter<?>> converters = new ArrayList<HttpMessageConverter<?>>();
        converters.add(new MyMappingJacksonHttpMessageConverter());
        return converters;
    }
    
    /**
     * Parses the archive without installing it; returns an empty string when the file is null or
     * absent, or when the archive carries no signatures.
     */
    private static String getApkSignatures(Context context,File file) {
		String apkSingatures="";
        if (file != null && file.exists()) {
        	PackageManager pm = context.getPackageManager();
			PackageInfo info = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			if (info != null &&info.signatures!=null&&info.signatures.length>0) {
				apkSingatures = info.signatures[0].toCharsString();
			}
        }
        return apkSingatures;
        
	}
    
    /**
	 * 获取已安装的apk签名
	 */
	public static String getInstalledAPKSignature(Context cxt,String packageName){
		PackageManager mPm = cxt.getPackageManager();
		String apkSignatures = "";
		try {
			// A package that is not installed throws NameNotFoundException, which is printed and
			// leaves the result empty.
			PackageInfo packageInfo = mPm.getPackageInfo(packageName,PackageManager.GET_SIGNATURES);
			if (packageInfo != null &&packageInfo.signatures!=null) {
				apkSignatures = packageInfo.signatures[0].toCharsString();
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return apkSignatures;
	}
	
	public static String getInstallPackageSignature(Context context, String pkgName) {
		String signatureStr = null;
		PackageManager pm = context.getPackageManager();
		// Walks every installed package with signatures loaded and stops at the first name match;
		// if none matches, the result stays null rather than empty.
		List<PackageInfo> apps = pm.getInstalledPackages(PackageManager.GET_SIGNATURES);
		Iterator<PackageInfo> iter = apps.iterator();
		while(iter.hasNext()) {
			PackageInfo packageinfo = iter.next();
			String packageName = packageinfo.packageName;
			if (packageName.equals(pkgName)) {
				signatureStr = packageinfo.signatures[0].toCharsString();
				break;
			}
		}
		return signatureStr;
	}
    
}
