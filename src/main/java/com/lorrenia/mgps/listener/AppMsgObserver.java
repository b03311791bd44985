/*
 * Keeps one shared list of OnAppMsgAction listeners and calls each, in registration order,
 * whenever onAppMsgChange runs. Listeners join through addOnAppMsgAction, which ignores one
 * already present, and leave through removeOnAppMsgAction. An exception from one listener is
 * printed and the rest still run.
 */
package com.lorrenia.mgps.listener;

import java.util.ArrayList;
import java.util.List;

public class AppMsgObserver {
	private List<OnAppMsgAction> mActions;
	
	private AppMsgObserver(){
		mActions = new ArrayList<AppMsgObserver.OnAppMsgAction>();
	}
	
	private static AppMsgObserver mInst = null;
	private static Object mLock = new Object();
	public static AppMsgObserver getInst(){
		if(mInst == null){
			synchronized (mLock) {
				// The second check inside the lock keeps two threads that both saw null from each
				// building an instance.
				if(mInst == null){
					mInst = new AppMsgObserver();
				}
			}
		}
		return mInst;
	}
	
	public void addOnAppMsgAction(OnAppMsgAction action){
		if(!mActions.contains(action)){
			mActions.add(action);
		}
	}
	
	public void removeOnAppMsgAction(OnAppMsgAction action){
		if(mActions != null){
			mActions.remove(action);
		}
	}
	
	public void onAppMsgChange(){
		if(mActions != null){
			// The list is copied once, so actions added during dispatch wait for the next change.
			List<OnAppMsgAction> actions = new ArrayList<OnAppMsgAction>(mActions);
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
	
	
	public interface OnAppMsgAction {
		public void onAppMsgChange();
	}

}
