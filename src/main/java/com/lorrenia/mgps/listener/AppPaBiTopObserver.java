/*
 * Holds a lazily created shared list of OnAppPaBiTopAction listeners and calls each in
 * registration order whenever onAppMsgChange runs. A listener already in the list is not added
 * twice, and an exception from one listener is printed without stopping the others.
 */
package com.lorrenia.mgps.listener;

import java.util.ArrayList;
import java.util.List;

public class AppPaBiTopObserver {
	private List<OnAppPaBiTopAction> mActions;
	
	private AppPaBiTopObserver(){
		mActions = new ArrayList<OnAppPaBiTopAction>();
	}
	
	private static AppPaBiTopObserver mInst = null;
	private static Object mLock = new Object();
	public static AppPaBiTopObserver getInst(){
		if(mInst == null){
			synchronized (mLock) {
				if(mInst == null){
					mInst = new AppPaBiTopObserver();
				}
			}
		}
		return mInst;
	}
	
	public void addOnAppMsgAction(OnAppPaBiTopAction action){
		if(!mActions.contains(action)){
			mActions.add(action);
		}
	}
	
	public void removeOnAppMsgAction(OnAppPaBiTopAction action){
		if(mActions != null){
			mActions.remove(action);
		}
	}
	
	public void onAppMsgChange(){
		if(mActions != null){
			// Iterating a copy lets a listener remove itself during its callback without
			// disturbing this loop.
			List<OnAppPaBiTopAction> actions = new ArrayList<OnAppPaBiTopAction>(mActions);
			int size = actions.size();
			for (int i = 0; i < size; i++) {
				try {
					actions.get(i).onAppMsgChange();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	
	public interface OnAppPaBiTopAction {
		public void onAppMsgChange();
	}

}
