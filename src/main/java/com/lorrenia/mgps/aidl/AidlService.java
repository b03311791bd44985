/*
 * Binder interface with three calls, each taking one string and able to throw RemoteException.
 */
package com.lorrenia.mgps.aidl;

import android.os.IInterface;
import android.os.RemoteException;

public interface AidlService extends IInterface {

	void invokeFirst(String message) throws RemoteException;

	void invokeSecond(String message) throws RemoteException;

	void invokeThird(String message) throws RemoteException;
}
