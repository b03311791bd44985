package com.lorrenia.mgps.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The calling side of AidlService over a binder of another process: each call is one transaction
 * (codes 1 to 3, as AidlServiceStub.onTransact reads them) with the descriptor and the message.
 */
class AidlServiceProxy implements AidlService {
	private final IBinder remote;

	AidlServiceProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}

	@Override
	public void invokeFirst(String message) throws RemoteException {
		call(1, message);
	}

	@Override
	public void invokeSecond(String message) throws RemoteException {
		call(2, message);
	}

	@Override
	public void invokeThird(String message) throws RemoteException {
		call(3, message);
	}

	private void call(int code, String message) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.lorrenia.mgps.aidl.AIDLService");
			data.writeString(message);
			remote.transact(code, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}
}
