package com;

import android.support.v4.content.FileProvider;

import com.facebook.soloader.SoLoader;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URISyntaxException;
import java.util.Map;

/**
 * Robolectric starts this instead of MApplication (it looks for Test + the application's name).
 * Robolectric keeps the app's static state from one test to the next in the same JVM, while a
 * phone starts each run in a new process; so the singletons that the last test's application
 * left behind (DBManager, the table managers, their daos) and FileProvider's paths of its files
 * dir are dropped before the real onCreate runs. Fresco gets SoLoader's test mode, as it has no native libraries here. Robolectric also
 * calls onTerminate at the end of every test, which a phone never does; MApplication's ends the
 * process there, so it is not called.
 */
public class TestMApplication extends MApplication {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        resetSingletons();
        clearFileProviderPaths();
        super.onCreate();
    }

    @Override
    public void onTerminate() {
    }

    /** FileProvider keeps the files dir of the test that used it first; each test has its own. */
    private static void clearFileProviderPaths() {
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void resetSingletons() {
        try {
            File root = new File(MApplication.class.getResource("MApplication.class").toURI()).getParentFile().getParentFile();
            Method shouldBeInitialized = unsafeShouldBeInitialized();
            for (String pkg : new String[]{"com/lorrenia", "com/calrarex"}) {
                reset(new File(root, pkg), pkg.replace('/', '.'), shouldBeInitialized);
            }
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    private void reset(File dir, String pkg, Method shouldBeInitialized) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            String name = f.getName();
            if (f.isDirectory()) {
                reset(f, pkg + "." + name, shouldBeInitialized);
            } else if (name.endsWith(".class")) {
                try {
                    Class<?> c = Class.forName(pkg + "." + name.substring(0, name.length() - 6), false, TestMApplication.class.getClassLoader());
                    if ((Boolean) shouldBeInitialized.invoke(unsafe, c)) {
                        continue;
                    }
                    for (Field field : c.getDeclaredFields()) {
                        int m = field.getModifiers();
                        if (Modifier.isStatic(m) && !Modifier.isFinal(m) && !field.getType().isPrimitive()
                                && (field.getType() == c || field.getType().getName().endsWith("Dao"))) {
                            field.setAccessible(true);
                            field.set(null, null);
                        }
                    }
                } catch (Throwable ignored) {
                    // a class that can't be loaded here holds no state
                }
            }
        }
    }

    private static Object unsafe;

    private static Method unsafeShouldBeInitialized() {
        try {
            Class<?> u = Class.forName("sun.misc.Unsafe");
            Field f = u.getDeclaredField("theUnsafe");
            f.setAccessible(true);
            unsafe = f.get(null);
            return u.getMethod("shouldBeInitialized", Class.class);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
