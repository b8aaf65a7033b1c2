/*
 * Shows a confirmation modal with no title, a fixed message and a relabelled positive button;
 * pressing that button marks the host activity's result as OK and then goes through the back-press
 * path, so whoever started the activity can see that the user chose to go to settings.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.modal;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;

public class AppSettingsTransferFragment extends BaseConfirmModalFragment {

    //---------------------------------------------------------------------------------| Public Static |

    public static AppSettingsTransferFragment newInstance(CustomerType customerType) {
        // The customer type is assigned straight to the field rather than passed through fragment
        // arguments.
        AppSettingsTransferFragment fragment = new AppSettingsTransferFragment();
        fragment.customerType = customerType;
        return fragment;
    }

    //---------------------------------------------------------------------------------| Protected |

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected CharSequence getMessageText() {
        return getString(R.string.appSettingsTransferFragment_message);
    }

    //---------------------------------------------------------------------------------| Lifecycle |

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setPositiveButtonText(getString(R.string.appSettingsTransferFragment_button));
    }

    //---------------------------------------------------------------------------------| Buttons |

    @Override
    protected void onPositiveButtonClick() {
        logger.d("Go to Settings button clicked");
        // The result is set before onBackPressed so that it is already in place whatever the back
        // navigation then closes.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().onBackPressed();
    }
}
