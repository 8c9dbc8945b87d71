package download;

import android.os.IInterface;

/** Binder handle of a running download, handed along with its progress. */
public interface IProgressHandle extends IInterface {
}
