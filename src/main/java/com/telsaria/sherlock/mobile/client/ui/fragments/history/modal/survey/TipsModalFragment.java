/*
 * Shows the tip choices. It builds a toolbar whose back button leaves through the activity's back
 * handling, colors that button by customer type, and hands its SurveyContext to a TipsAdapter that
 * records the chosen tip there. storageBean and logger are filled by TipsModalFragment_Metacode.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.survey;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.StorageBean;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerFragment;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

public class TipsModalFragment extends BaseRecyclerFragment<TipsAdapter> {

    protected Logger logger;

    protected StorageBean storageBean;

    protected SurveyContext surveyContext = (SurveyContext) storageBean.get("SURVEY_CONTEXT");

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment__modal_tips, container, false);

        ToolbarView toolbarView = rootView.findViewById(R.id.tipsModalFragment_toolbarView);
        toolbarView.addLeftButton(R.drawable.ic_navigation_back, new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                logger.d("Toolbar close button click");
                // Closing goes through onBackPressed, so the activity's usual back handling
                // decides what appears next.
                getActivity().onBackPressed();
            }
        });
        // Uses the same rule as TipsAdapter: RETAIL gives the individual color, and any other
        // value, including null, gives the corporate one.
        final int leftButtonColor = (surveyContext.bookingDetails.customerType == CustomerType.RETAIL) ?
                R.color.individual_primary_color : R.color.corporate_primary_color;
        toolbarView.setLeftButtonColor(leftButtonColor);

        return rootView;
    }

    @Override
    protected TipsAdapter initAdapter() {
        // The adapter receives this same SurveyContext object, so a tip selected in the list is
        // visible through this fragment's surveyContext.
        return new TipsAdapter(surveyContext);
    }
}
