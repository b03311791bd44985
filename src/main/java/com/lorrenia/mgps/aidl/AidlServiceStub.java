/*
 * Base class for the receiving side of AidlService. asInterface returns the local object when the
 * binder lives in this process, and otherwise wraps the binder in AidlServiceProxy. onTransact
 * reads each incoming call, checks its descriptor and passes the string argument to the abstract
 * method that subclasses implement.
 */
package com.lorrenia.mgps.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class AidlServiceStub extends Binder implements AidlService {
	public static AidlService asInterface(IBinder binder) {
		if (binder == null) {
			return null;
		}
		// This descriptor must be the same string that onTransact writes and enforces.
		IInterface iin = binder.queryLocalInterface("com.lorrenia.mgps.aidl.AIDLService");
		if ((iin != null) && (iin instanceof AidlService)) {
			return (AidlService) iin;
		}
		return new AidlServiceProxy(binder);
	}

	@Override
	public boolean onTransact(int nCode, Parcel parcel1, Parcel parcel2, int nFlags) throws RemoteException {
		// Codes 1, 2 and 3 map to invokeFirst, invokeSecond and invokeThird; any other code goes
		// to Binder's default handling.
		switch (nCode) {
			case INTERFACE_TRANSACTION:
				parcel2.writeString("com.lorrenia.mgps.aidl.AIDLService");
				return true;
			case 1:
				// Checks the caller's interface header before the string argument is read.
				parcel1.enforceInterface("com.lorrenia.mgps.aidl.AIDLService");
				invokeFirst(parcel1.readString());
				parcel2.writeNoException();
				return true;
			case 2:
				parcel1.enforceInterface("com.lorrenia.mgps.aidl.AIDLService");
				invokeSecond(parcel1.readString());
				parcel2.writeNoException();
				return true;
			case 3:
				parcel1.enforceInterface("com.lorrenia.mgps.aidl.AIDLService");
				invokeThird(parcel1.readString());
				parcel2.writeNoException();
				return true;
		}
		return super.onTransact(nCode, parcel1, parcel2, nFlags);
	}
}
