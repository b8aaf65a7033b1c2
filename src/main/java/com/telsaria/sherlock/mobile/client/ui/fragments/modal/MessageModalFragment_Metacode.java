/*
 * Binds MessageModalFragment: it injects the logger under the class name, saves and restores the
 * four construction fields to and from a Bundle, and looks up the four views by id. Save and
 * restore use the same "MessageModalFragment_" prefixed keys, so both lists must change together.
 * The Activity overload of applyFindViews searches the decor view and delegates to the View
 * overload.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.modal;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.views.CustomerTypeButton;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class MessageModalFragment_Metacode implements Metacode<MessageModalFragment>, LogMetacode<MessageModalFragment>, RetainMetacode<MessageModalFragment>, FindViewMetacode<MessageModalFragment> {
  @Override public Class<MessageModalFragment> getMasterClass() { return MessageModalFragment.class; }
  @Override public void applyLogger(MessageModalFragment master, NamedLoggerProvider<?> instance) { master.logger =  (Logger) instance.get("MessageModalFragment"); }

  @Override
  public void applySaveRetains(MessageModalFragment master, Bundle bundle) {
    // Each key here must match its counterpart in applyRestoreRetains. customerType is stored as a
    // Serializable.
    bundle.putString("MessageModalFragment_message", master.message);
    bundle.putSerializable("MessageModalFragment_customerType", master.customerType);
    bundle.putString("MessageModalFragment_title", master.title);
    bundle.putInt("MessageModalFragment_iconResId", master.iconResId);
  }

  @Override
  public void applyRestoreRetains(MessageModalFragment master, Bundle bundle) {
    master.message = bundle.getString("MessageModalFragment_message");
    // If the key is missing, getSerializable returns null, leaving customerType null.
    master.customerType = (CustomerType) bundle.getSerializable("MessageModalFragment_customerType");
    master.title = bundle.getString("MessageModalFragment_title");
    // A missing key yields 0, which onViewCreated treats as "no icon", so an absent value degrades
    // to the icon-less form.
    master.iconResId = bundle.getInt("MessageModalFragment_iconResId");
  }

  @Override
  public void applyFindViews(MessageModalFragment master, Activity activity) {
    applyFindViews(master, activity.getWindow().getDecorView());
  }

  @Override
  public void applyFindViews(MessageModalFragment master, View view) {
    // The positive button must be a CustomerTypeButton in the layout, or this cast throws
    // ClassCastException.
    master.positiveButton = (CustomerTypeButton) view.findViewById(R.id.messageModalFragment_positiveButton);
    master.messageTextView = (TextView) view.findViewById(R.id.messageModalFragment_messageTextView);
    master.titleIconImageView = (ImageView) view.findViewById(R.id.messageModalFragment_titleIconImageView);
    master.titleTextView = (TextView) view.findViewById(R.id.messageModalFragment_titleTextView);
  }
}
