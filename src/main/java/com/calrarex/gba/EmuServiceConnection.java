/*
 * Links the activity to a remote service over AIDL. On connection it turns the binder into the
 * stub interface, stores it on the activity as remoteStateUploader and calls invokeFirst with the
 * current game id at once.
 */
package com.calrarex.gba;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.lorrenia.mgps.aidl.AidlServiceStub;

class EmuServiceConnection implements ServiceConnection {
	final EmuActivity activity;
	EmuServiceConnection(EmuActivity a) { activity = a; }

	@Override public void onServiceConnected(ComponentName name, IBinder service) {
		activity.remoteStateUploader = AidlServiceStub.asInterface(service);
		try {
			activity.remoteStateUploader.invokeFirst(EmuActivity.gameId);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override public void onServiceDisconnected(ComponentName name) {}
}
