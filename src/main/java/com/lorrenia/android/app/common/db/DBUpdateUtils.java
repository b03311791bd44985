/*
 * Declares an app-wide singleton bean whose only method has an empty body.
 */
package com.lorrenia.android.app.common.db;

import org.androidannotations.annotations.EBean;

@EBean(scope = EBean.Scope.Singleton)
public class DBUpdateUtils {
    public void Updatefrom5To6() {
	}
}
