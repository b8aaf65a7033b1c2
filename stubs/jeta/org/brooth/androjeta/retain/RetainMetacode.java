// Stand-in for the Jeta runtime (not obtainable): written from how the project's code and *_Metacode classes call it.
package org.brooth.androjeta.retain;

import android.os.Bundle;

public interface RetainMetacode<M> {
    void applySaveRetains(M master, Bundle bundle);

    void applyRestoreRetains(M master, Bundle bundle);
}
