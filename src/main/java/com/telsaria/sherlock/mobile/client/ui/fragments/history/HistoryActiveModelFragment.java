/*
 * Fragment that creates one JobHistoryModel along with itself and hands out that same instance
 * from its getter for its whole lifetime.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history;

import com.telsaria.china.ui.fragments.ChinaFragment;
import com.telsaria.sherlock.mobile.client.model.JobHistoryModel;

public class HistoryActiveModelFragment extends ChinaFragment {

    private JobHistoryModel jobHistoryModel = new JobHistoryModel();

    public JobHistoryModel getJobHistoryModel() {
        return jobHistoryModel;
    }
}
