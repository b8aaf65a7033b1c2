/*
 * Injects dependencies into BaseSubmitModalFragment: the logger comes from a named provider, and
 * every view field is looked up by id. The Activity overload searches the window's decor view and
 * the View overload searches the given subtree; both assign the same fields. A missing id leaves
 * the field null. A view of another type throws ClassCastException at the cast.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.modal;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;
import com.pnikosis.materialishprogress.ProgressWheel;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class BaseSubmitModalFragment_Metacode implements Metacode<BaseSubmitModalFragment>, LogMetacode<BaseSubmitModalFragment>, FindViewMetacode<BaseSubmitModalFragment> {
  @Override public Class<BaseSubmitModalFragment> getMasterClass() { return BaseSubmitModalFragment.class; }
  /**
   * The logger is fetched under the fixed name "BaseSubmitModalFragment", so subclasses share this
   * name unless they inject their own logger.
   */
  @Override public void applyLogger(BaseSubmitModalFragment master, NamedLoggerProvider<?> instance) { master.logger =  (Logger) instance.get("BaseSubmitModalFragment"); }

  @Override
  public void applyFindViews(BaseSubmitModalFragment master, Activity activity) {
    // Delegates to the View overload, so the set of fields assigned cannot drift between the two
    // entry points.
    applyFindViews(master, activity.getWindow().getDecorView());
  }

  @Override
  public void applyFindViews(BaseSubmitModalFragment master, View view) {
    // These ids come from the shared modal frame. The subclass content is nested in the same tree,
    // so a subclass id colliding with one of these could be matched instead.
    master.fragmentLayout = (RelativeLayout) view.findViewById(R.id.baseSubmitModalFragment_fragmentLayout);
    master.contentLayout = (RelativeLayout) view.findViewById(R.id.baseSubmitModalFragment_contentLayout);
    master.titleTextView = (CustomFontTextView) view.findViewById(R.id.baseSubmitModalFragment_titleTextView);
    master.titleIconImageView = (ImageView) view.findViewById(R.id.baseSubmitModalFragment_titleIconImageView);
    master.positiveButton = (RelativeLayout) view.findViewById(R.id.baseSubmitModalFragment_positiveButton);
    master.positiveButtonImageView = (ImageView) view.findViewById(R.id.baseSubmitModalFragment_positiveButtonImageView);
    master.positiveButtonTextView = (TextView) view.findViewById(R.id.baseSubmitModalFragment_positiveButtonTextView);
    master.negativeButton = (RelativeLayout) view.findViewById(R.id.baseSubmitModalFragment_negativeButton);
    master.negativeButtonImageView = (ImageView) view.findViewById(R.id.baseSubmitModalFragment_negativeButtonImageView);
    master.negativeButtonTextView = (TextView) view.findViewById(R.id.baseSubmitModalFragment_negativeButtonTextView);
    master.progressBar = (ProgressWheel) view.findViewById(R.id.baseSubmitModalFragment_progressBar);
    master.leftButtonImageView = (ImageView) view.findViewById(R.id.baseSubmitModalFragment_leftButtonImageView);
    master.rightButtonImageView = (ImageView) view.findViewById(R.id.baseSubmitModalFragment_rightButtonImageView);
  }
}
