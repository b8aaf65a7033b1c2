// Stand-in for the Jeta runtime (not obtainable): written from how the project's code and *_Metacode classes call it.
package org.brooth.androjeta.ui;

import android.app.Activity;
import android.view.View;

public interface OnClickMetacode<M> {
    void applyOnClicks(M master, Activity activity);

    void applyOnClicks(M master, View view);
}
