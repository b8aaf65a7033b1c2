/*
 * Submits discount-related requests: loyalty cards, vouchers, promo and invitation codes, referral
 * codes and a combined discount check. Each is one action wrapped in an ActiveModelTask with a
 * fixed name and a C.tasks id, then handed to the inherited execute. The class keeps no state, and
 * no call returns a result directly.
 */
package com.telsaria.sherlock.mobile.client.model;

import com.telsaria.sherlock.mobile.client.actions.discount.ApplyInvitationCodeAction;
import com.telsaria.sherlock.mobile.client.actions.discount.CheckReferralCodeAction;
import com.telsaria.sherlock.mobile.client.actions.discount.LoadLoyaltyCardListAction;
import com.telsaria.sherlock.mobile.client.actions.discount.LoadReferralCodeAction;
import com.telsaria.sherlock.mobile.client.actions.discount.LoadVoucherListAction;
import com.telsaria.sherlock.mobile.client.actions.discount.ValidateDiscountsAction;
import com.telsaria.sherlock.mobile.client.actions.discount.ValidatePromoCodeAction;
import com.telsaria.sherlock.mobile.client.actions.discount.ValidateVoucherAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;

import java.util.Date;
import java.util.List;
import java.util.UUID;

public class DiscountActiveModel extends ActiveModel {

	/**
	 * Takes a list of customer types, so one task covers loyalty cards for all of them. amendJobId
	 * is forwarded unchanged.
	 */
	public void loadLoyaltyCards(List<CustomerType> customerTypes, UUID amendJobId) {
		LoadLoyaltyCardListAction loadAvailableLoyaltyCardsAction = new LoadLoyaltyCardListAction(customerTypes, amendJobId);
		ActiveModel.ActiveModelTask task = new ActiveModel.ActiveModelTask
			(loadAvailableLoyaltyCardsAction, "load-loyalty-cards", C.tasks.LOAD_LOYALTY_CARD_LIST);
		execute(this, task);
	}

	/**
	 * The promo code travels with startDate as well as the customer type. All three are forwarded
	 * without any checks in this method.
	 */
	public void validatePromoCode(CustomerType customerType, String promoCode, Date startDate) {
		ValidatePromoCodeAction action = new ValidatePromoCodeAction(customerType, promoCode, startDate);
		ActiveModel.ActiveModelTask task = new ActiveModel.ActiveModelTask
			(action, "validate-promo-code", C.tasks.VALIDATE_PROMO_CODE);
		execute(this, task);
	}

	/**
	 * Validates a single voucher number for one customer type, unlike loadVouchers, which takes
	 * several types.
	 */
	public void validateVoucher(CustomerType customerType, String number) {
		ValidateVoucherAction action = new ValidateVoucherAction(customerType, number);
		ActiveModel.ActiveModelTask task = new ActiveModel.ActiveModelTask
			(action, "validate-voucher", C.tasks.VALIDATE_VOUCHER);
		execute(this, task);
	}

	public void loadVouchers(List<CustomerType> customerTypes, UUID amendJobId) {
		LoadVoucherListAction loadVoucherListAction = new LoadVoucherListAction(customerTypes, amendJobId);
		ActiveModel.ActiveModelTask task = new ActiveModel.ActiveModelTask
			(loadVoucherListAction, "load-vouchers", C.tasks.LOAD_VOUCHER_LIST);
		execute(this, task);
	}
	
	/**
	 * Takes the whole JobContext and one customer type rather than a single code.
	 */
	public void validateDiscounts(JobContext jobEntity, CustomerType customerType) {
		ValidateDiscountsAction action = new ValidateDiscountsAction(jobEntity, customerType);
		ActiveModel.ActiveModelTask task = new ActiveModel.ActiveModelTask
			(action, "validate-discounts", C.tasks.VALIDATE_DISCOUNTS);
		execute(this, task);
	}
	
	/**
	 * Only the code string is sent. No customer type is involved, unlike the validate methods
	 * above.
	 */
	public void applyInvitationCode(String invitationCode) {
		ApplyInvitationCodeAction action = new ApplyInvitationCodeAction(invitationCode);
		ActiveModel.ActiveModelTask task = new ActiveModel.ActiveModelTask
			(action, "apply-invitation-code", C.tasks.APPLY_INVITATION_CODE);
		execute(this, task);
	}
	
	/**
	 * checkReferralCode and loadReferralCode both take no arguments. They differ only in action,
	 * task name and task id (CHECK_REFERRAL_CODE versus LOAD_REFERRAL_CODE).
	 */
	public void checkReferralCode() {
		CheckReferralCodeAction action = new CheckReferralCodeAction();
		ActiveModel.ActiveModelTask task = new ActiveModel.ActiveModelTask
			(action, "check-referral-code", C.tasks.CHECK_REFERRAL_CODE);
		execute(this, task);
	}
	
	public void loadReferralCode() {
		LoadReferralCodeAction action = new LoadReferralCodeAction();
		ActiveModel.ActiveModelTask task = new ActiveModel.ActiveModelTask
			(action, "load-referral-code", C.tasks.LOAD_REFERRAL_CODE);
		execute(this, task);
	}
}
