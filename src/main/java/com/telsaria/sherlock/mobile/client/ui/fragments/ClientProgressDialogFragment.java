/*
 * Shows a non-cancelable, untitled progress dialog with a wheel coloured by customer type and an
 * optional message. The factories put the type and text into the arguments bundle and createDialog
 * reads them back when the dialog is built, so the settings survive fragment recreation.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.dialogs.BaseDialogFragment;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.pnikosis.materialishprogress.ProgressWheel;

public class ClientProgressDialogFragment extends BaseDialogFragment {
    public static ClientProgressDialogFragment newInstance(CustomerType type) {
        ClientProgressDialogFragment fragment = new ClientProgressDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("CUSTOMER_TYPE", type);
        fragment.setArguments(args);
        return fragment;
    }

    public static ClientProgressDialogFragment newInstance(CustomerType type, String text) {
        ClientProgressDialogFragment fragment = newInstance(type);
        // getArguments returns the bundle that newInstance has just set, so it is not null here.
        fragment.getArguments().putString("DIALOG_MESSAGE", text);
        return fragment;
    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        Dialog dialog = new Dialog(getActivity(), R.style.ProgressDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View v = View.inflate(getContext(), R.layout.layout__progress, null);

        ProgressWheel progressWheel = v.findViewById(R.id.progressDialog_progressBar);
        TextView messageText = v.findViewById(R.id.progressDialog_messageTextView);

        // Without arguments the wheel and message keep whatever the layout defines.
        if (arguments != null) {
            // A missing type reads as null and, like any type other than RETAIL, gets the
            // corporate colour.
            CustomerType type = (CustomerType) arguments.getSerializable("CUSTOMER_TYPE");

            progressWheel.setBarColor(ContextCompat.getColor(MetaHelper.app(), type == CustomerType.RETAIL ?
                    R.color.individual_progress_bar_color : R.color.corporate_progress_bar_color));

            // The key being present, not the text, decides visibility, so a null message still
            // shows the text view.
            if (arguments.containsKey("DIALOG_MESSAGE")) {
                messageText.setVisibility(View.VISIBLE);
                messageText.setText(arguments.getString("DIALOG_MESSAGE"));
            } else {
                messageText.setVisibility(View.GONE);
            }
        }

        dialog.setContentView(v);

        // Back presses and taps outside do not dismiss it; only code can close it.
        setCancelable(false);
        return dialog;
    }
}
