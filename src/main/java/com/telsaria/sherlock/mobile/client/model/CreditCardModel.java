/*
 * Exposes credit-card operations as calls that submit work. Each public method builds one action
 * from its arguments, wraps it in an ActiveModelTask with a fixed name and a C.tasks id, and hands
 * it to the inherited execute together with this model. No method returns a value, so results do
 * not come back through these calls, and the class keeps no state between calls.
 */
package com.telsaria.sherlock.mobile.client.model;

import com.telsaria.sherlock.mobile.client.actions.credit_card.CompleteSaveCreditCardAction;
import com.telsaria.sherlock.mobile.client.actions.credit_card.DeleteCreditCardAction;
import com.telsaria.sherlock.mobile.client.actions.credit_card.Init3dsAction;
import com.telsaria.sherlock.mobile.client.actions.credit_card.LoadCreditCardListAction;
import com.telsaria.sherlock.mobile.client.actions.credit_card.LoadMasterCardSessionAction;
import com.telsaria.sherlock.mobile.client.actions.credit_card.SaveCreditCardAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.dto.booking.CreditCardDto;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.ShortCreditCard;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.InitType;

import java.util.Map;
import java.util.UUID;

public class CreditCardModel extends ActiveModel {

	/**
	 * saveCardOnServer is passed straight to SaveCreditCardAction; this model does not branch on
	 * it.
	 */
	public void saveCreditCard(CustomerType customerType, CreditCardDto creditCard, boolean saveCardOnServer) {
		SaveCreditCardAction saveAction = new SaveCreditCardAction(customerType, creditCard, saveCardOnServer);
		ActiveModel.ActiveModelTask task = new ActiveModel.ActiveModelTask
        (saveAction, "save-credit-card", C.tasks.SAVE_CREDIT_CARD);
        execute(this, task);
	}

	public void deleteCreditCard(CustomerType customerType, ShortCreditCard creditCard) {
		DeleteCreditCardAction deleteAction = new DeleteCreditCardAction(customerType, creditCard);
		ActiveModel.ActiveModelTask task = new ActiveModel.ActiveModelTask
        (deleteAction, "delete-credit-card", C.tasks.DELETE_CREDIT_CARD);
        execute(this, task);
	}

	/**
	 * parameters and content are forwarded untouched to CompleteSaveCreditCardAction. That action
	 * runs under COMPLETE_SAVE_CREDIT_CARD, a different id from the SAVE_CREDIT_CARD task above.
	 */
	public void completeSaveCreditCard(CustomerType customerType, Map<String,String> parameters, String content) {
		CompleteSaveCreditCardAction completeAction = new CompleteSaveCreditCardAction(customerType, parameters, content);
		ActiveModel.ActiveModelTask task = new ActiveModel.ActiveModelTask
        (completeAction, "complete-save-credit-card", C.tasks.COMPLETE_SAVE_CREDIT_CARD);
        execute(this, task);
	}

	/**
	 * amendJobId is forwarded as is, and this method puts no condition on it. Whether null is
	 * accepted rests with LoadCreditCardListAction.
	 */
	public void loadCreditCards(CustomerType customerType, UUID amendJobId) {
		LoadCreditCardListAction loadCreditCardListAction = new LoadCreditCardListAction(customerType, amendJobId);
        ActiveModel.ActiveModelTask task = new ActiveModel.ActiveModelTask
        (loadCreditCardListAction, "load-credit-card-list", C.tasks.LOAD_CREDIT_CARD_LIST);
        execute(this, task);
	}

	/**
	 * Takes the card before the customer type, the reverse of the other methods here, and the
	 * action receives them in that same order.
	 */
	public void loadMasterCardSession(CreditCardDto card, CustomerType customerType) {
		LoadMasterCardSessionAction loadMasterCardSessionAction = new LoadMasterCardSessionAction(card, customerType);
        ActiveModel.ActiveModelTask task = new ActiveModel.ActiveModelTask
        (loadMasterCardSessionAction, "load-master-card-session", C.tasks.LOAD_MASTER_CARD_SESSION);
        execute(this, task);
	}

	/**
	 * Six values go to Init3dsAction in parameter order. The task is named init-3ds-2.0, while its
	 * id is C.tasks.INIT_3DS.
	 */
	public void init3ds(String initPath, CustomerType customerType, CreditCardDto card, InitType initType, UUID bookingRequestId, UUID amendJobId) {
		Init3dsAction init3dsAction = new Init3dsAction(initPath, customerType, card, initType, bookingRequestId, amendJobId);
		ActiveModel.ActiveModelTask task = new ActiveModel.ActiveModelTask
		(init3dsAction, "init-3ds-2.0", C.tasks.INIT_3DS);
		execute(this, task);
	}
}
