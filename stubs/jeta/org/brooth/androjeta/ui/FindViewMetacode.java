// Stand-in for the Jeta runtime (not obtainable): written from how the project's code and *_Metacode classes call it.
package org.brooth.androjeta.ui;

import android.app.Activity;
import android.view.View;

public interface FindViewMetacode<M> {
    void applyFindViews(M master, Activity activity);

    void applyFindViews(M master, View view);
}
