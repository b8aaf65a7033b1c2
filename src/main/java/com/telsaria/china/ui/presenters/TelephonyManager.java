/*
 * Starts a phone call for a number. call builds a tel intent, asks UiUtils whether any app can
 * handle it, and posts a command for the view: the view either places the call or shows a dialog
 * with the number. The logger and uiUtils fields are set by TelephonyManager_Metacode, and call
 * uses both.
 */
package com.telsaria.china.ui.presenters;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.telsaria.china.R;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.base.Presenter;
import com.telsaria.china.ui.base.Screen;
import com.telsaria.china.ui.base.ScreenActivity;
import com.telsaria.china.utils.UiUtils;

public class TelephonyManager<T extends TelephonyManager.View> extends Presenter<T>
{
   protected Logger logger;

   protected UiUtils uiUtils;

   public void call(final String number, boolean instantDial)
   {
      logger.v("Performing call: " + number);
      // With instantDial set, ACTION_CALL dials at once. Otherwise ACTION_DIAL only opens the
      // dialer with the number filled in.
      final String intentAction = instantDial ? Intent.ACTION_CALL : Intent.ACTION_DIAL;
      final Uri intentData = Uri.parse("tel://" + number);
      logger.v("Uri=" + intentData.toString());

      final Intent intent = new Intent(intentAction);
      intent.setData(intentData);
      if (uiUtils.isIntentHandleable(intent))
         observable.post(new ViewCommand<T>()
         {
            @Override
            public void run(T view)
            {
               view.makePhoneCall(intentAction, intentData);
            }
         });
      else
         observable.post(new ViewCommand<T>()
         {
            @Override
            public void run(final T view)
            {
               // With no Screen the dialog is shown at once; otherwise the screen gets a factory
               // that builds the dialog when asked.
               final Screen screen = view.getScreen();
               if (screen == null)
                  buildNoDialerDialog(view, number).show();
               else
                  screen.attachDialog(new Screen.ScreenDialog()
                  {
                     public Dialog create(ScreenActivity screenActivity)
                     {
                        return buildNoDialerDialog(view, number);
                     }
                  });
            }
         });
   }

   private AlertDialog buildNoDialerDialog(T view, String number)
   {
      // The number goes into a TextView inflated from view__no_dialer_number. The OK button has no
      // listener, so pressing it just closes the dialog.
      TextView control = (TextView) android.view.View.inflate(view.getActivity(), R.layout.view__no_dialer_number, null);
      control.setText(number);
      AlertDialog.Builder builder = new AlertDialog.Builder(view.getActivity());
      builder.setTitle(R.string.uiDelegator_noDialerDialog_title);
      builder.setView(control);
      builder.setPositiveButton(R.string.uiDelegator_noDialerDialog_ok, null);
      return builder.create();
   }

   public interface View extends ProvideScreen
   {
      Activity getActivity();

      void makePhoneCall(String action, Uri data);
   }
}
