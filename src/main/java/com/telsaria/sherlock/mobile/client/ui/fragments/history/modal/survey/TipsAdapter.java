/*
 * Shows the tip amounts from a SurveyContext as a single-choice list with a trailing "no tip"
 * footer row. Tapping a row writes the chosen TipsDto into the shared SurveyContext, or null for
 * the footer, then rebinds every row so each checkbox reflects that one field. Checkbox colors
 * follow the booking's customer type: retail uses the individual palette, and anything else uses
 * the corporate one. Because the context is shared, the choice can be read by other holders of the
 * same SurveyContext.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.survey;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.dto.rate.TipsDto;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerAdapter;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;
import com.telsaria.sherlock.mobile.client.ui.views.CircleCheckBox;

public class TipsAdapter extends BaseRecyclerAdapter<TipsDto> {

    protected Logger logger;

    protected SurveyContext surveyContext;

    public TipsAdapter(final SurveyContext surveyContext) {
        // surveyContext.tipsRange is handed to the base adapter as its data, so the list shows
        // those entries.
        super(surveyContext.tipsRange, false, true);
        this.surveyContext = surveyContext;

        // logger must already be set by TipsAdapter_Metacode before any tap, since both callbacks
        // log first.
        listItemSelectedListener = new OnListItemSelectedListener<TipsDto>() {
            @Override
            public void onItemSelected(TipsDto item) {
                logger.d("Item selected: tips selected");
                surveyContext.selectedTip = item;
                // A full refresh is needed because the previously checked row must be unchecked as
                // well as the tapped one checked.
                notifyDataSetChanged();
            }

            @Override
            public void onFooterSelected() {
                logger.d("Footer selected: unselect tips");
                surveyContext.selectedTip = null;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public BaseItemViewHolder onCreateItemViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout__item_tips, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public BaseViewHolder onCreateFooterViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout__item_tips, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(final BaseItemViewHolder rawViewHolder, final int dataPosition, final int adapterPosition) {
        // dataPosition indexes the data list and is kept separate from adapterPosition.
        final TipsDto object = data.get(dataPosition);
        final ViewHolder itemViewHolder = (ViewHolder) rawViewHolder;

        itemViewHolder.textView.setText(object.tips.formattedValue);
        // Compared by reference, so only the exact TipsDto instance stored in selectedTip shows as
        // checked, not an equal copy.
        updateCheckBoxView(itemViewHolder, surveyContext.selectedTip == object);
    }

    @Override
    public void onBindFooterViewHolder(final BaseViewHolder rawViewHolder) {
        final ViewHolder itemViewHolder = (ViewHolder) rawViewHolder;
        final Context context = itemViewHolder.itemView.getContext();
        itemViewHolder.textView.setTextColor(ContextCompat.getColor(context, R.color.secondary_text));
        itemViewHolder.textView.setText(R.string.tipsModalFragment_noTip);

        // The footer is checked exactly when no tip is chosen, including the starting state where
        // selectedTip is null.
        updateCheckBoxView(itemViewHolder, surveyContext.selectedTip == null);
    }

    private void updateCheckBoxView(final ViewHolder itemViewHolder, final boolean isChecked) {

        // A customerType other than RETAIL, including null, falls through to the corporate colors.
        final int primaryColor =
                (surveyContext.bookingDetails.customerType == CustomerType.RETAIL) ?
                        R.color.individual_primary_color : R.color.corporate_primary_color;

        final int startRippleColor =
                (surveyContext.bookingDetails.customerType == CustomerType.RETAIL) ?
                        R.color.individual_primary_color : R.color.corporate_primary_color;

        final int endRippleColor =
                (surveyContext.bookingDetails.customerType == CustomerType.RETAIL) ?
                        R.color.individual_primary_shadow_color : R.color.corporate_primary_shadow_color;

        itemViewHolder.checkBox.setCheckedColorTint(primaryColor);
        itemViewHolder.checkBox.setStartRippleColor(startRippleColor);
        itemViewHolder.checkBox.setEndRippleColor(endRippleColor);

        // A checked row plays the check animation on each bind, while an unchecked row is set
        // directly without animation.
        if (isChecked)
            itemViewHolder.checkBox.startCheckAnimation();
        else
            itemViewHolder.checkBox.setChecked(false);
    }

    public static class ViewHolder extends BaseItemViewHolder {

        protected TextView textView;

        protected CircleCheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
