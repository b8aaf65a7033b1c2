/*
 * Shows the statistics of one referral code, passed in through newInstance. After the view is
 * created, updateViews fills up to four values. Remaining invitations appear only when a maximum
 * is set. Expiration date and usage count each depend on a SharedPreferences flag. The
 * received-voucher count always appears. A hidden value removes its whole parent row.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile.discount;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.telsaria.china.ui.base.ChinaFragment;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.ReferralCodeDto;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;

import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.inject.Inject;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class ReferralProgramStatisticsFragment extends ChinaFragment {

	/**
	 * Filled by the injection in the companion metacode class; updateViews reads it, so injection
	 * must happen before onViewCreated.
	 */
	@Inject
	protected SharedPreferences prefs;
	
	@FindView(R.id.referralProgramStatisticsFragment_validaDateTextView)
	protected CustomFontTextView validaDateTextView;

	@FindView(R.id.referralProgramStatisticsFragment_friendsCountTextView)
	protected CustomFontTextView friendsCountTextView;

	@FindView(R.id.referralProgramStatisticsFragment_voucherReceivedTextView)
	protected CustomFontTextView voucherReceivedTextView;

	@FindView(R.id.referralProgramStatisticsFragment_invitationNumberTextView)
	protected CustomFontTextView invitationNumberTextView;

	/**
	 * Prints the date on one line and the time on the next, in the device's default locale.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy\nHH:mm", Locale.getDefault());
	
	/**
	 * The only path that stores the referral code under the argument key that updateViews reads.
	 */
	public static ReferralProgramStatisticsFragment newInstance(ReferralCodeDto referralCodeDto) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("REFERRAL_CODE", referralCodeDto);
		ReferralProgramStatisticsFragment referralProgramStatisticsFragment = new ReferralProgramStatisticsFragment();
		referralProgramStatisticsFragment.setArguments(bundle);
		return referralProgramStatisticsFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment__referral_program_statistics, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		updateViews();
	}

	private void updateViews() {
		// Needs the arguments from newInstance; a fragment built any other way has no code to
		// read.
		ReferralCodeDto referralCode = (ReferralCodeDto) getArguments().getSerializable("REFERRAL_CODE");
		// A maximum of 0 hides the remaining-invitations row; with a maximum of 10 and 3 uses, 7
		// is shown.
		if (referralCode.maxUsageCount != 0) {
			invitationNumberTextView.setText(String.valueOf(referralCode.maxUsageCount - referralCode.usageCount));
		} else {
			setStatisticViewVisibility(invitationNumberTextView, View.GONE);
		}

		// Both conditions are needed; a missing preference counts as false, so the date row is
		// hidden by default.
		if (referralCode.expirationDate != null && prefs.getBoolean("SHOW_REFERRAL_CODE_EXPIRATION_DATE", false)) {
			validaDateTextView.setText(dateFormat.format(referralCode.expirationDate));
		} else {
			setStatisticViewVisibility(validaDateTextView, View.GONE);
		}
		
		// Hidden unless the preference is explicitly true.
		if (prefs.getBoolean("SHOW_REFERRAL_CODE_USAGE_COUNT", false)) {
			friendsCountTextView.setText(String.valueOf(referralCode.usageCount));
		} else {
			setStatisticViewVisibility(friendsCountTextView, View.GONE);
		}

		voucherReceivedTextView.setText(String.valueOf(referralCode.receivedVouchersCount));
	}
	
	/**
	 * Hides the parent row so a label and its value disappear together; the parent must be a
	 * LinearLayout or the cast throws.
	 */
	private void setStatisticViewVisibility(View view, int visibility) {
		((LinearLayout) view.getParent()).setVisibility(visibility);
	}
}
