package ipc;

import android.os.IInterface;

/**
 * The remote options delegate, handed back by ICreator.getOptions. Only its binder is held.
 */
public
interface IOptionsDelegate extends IInterface {
}
