// Stand-in for lib.services.remote.RemoteObject (an unserved services library the app's
// CommonUtils calls): a binder interface whose Stub turns an IBinder back into the interface.
package lib.services.remote;

import android.os.IBinder;
import android.os.IInterface;

public interface RemoteObject extends IInterface {

    abstract class Stub {
        public static final String DESCRIPTOR = "lib.services.remote.RemoteObject";

        /** The local object behind the binder, or null when there is none. */
        public static RemoteObject asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof RemoteObject ? (RemoteObject) local : null;
        }
    }
}
