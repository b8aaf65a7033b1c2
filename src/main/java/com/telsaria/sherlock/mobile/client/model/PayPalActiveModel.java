/*
 * Routes the PayPal account requests through the inherited execute. It can list the accounts
 * available for a customer type, delete a given account, save an account, and complete account
 * creation from a feedback object. Each method builds one action and tags it with a name and task
 * constant, and the class keeps no state between calls.
 */
package com.telsaria.sherlock.mobile.client.model;

import com.telsaria.sherlock.mobile.client.actions.paypal.CompleteAccountCreationAction;
import com.telsaria.sherlock.mobile.client.actions.paypal.DeletePayPalAccountAction;
import com.telsaria.sherlock.mobile.client.actions.paypal.LoadAvailablePayPalAccountListAction;
import com.telsaria.sherlock.mobile.client.actions.paypal.SavePayPalAccountAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.dto.paypal.PayPalFeedbackDto;
import com.telsaria.sherlock.mobile.client.orm.entity.PayPalAccount;

import java.util.UUID;

public class PayPalActiveModel  extends ActiveModel {

    /**
     * amendJobId is passed to the action as given, alongside customerType. The local variable is
     * named bookingAction but holds the account-list action.
     */
    public void loadPayPalAccounts(CustomerType customerType, UUID amendJobId) {
        LoadAvailablePayPalAccountListAction bookingAction = new LoadAvailablePayPalAccountListAction(customerType, amendJobId);
        execute(this, new ActiveModel.ActiveModelTask(bookingAction, "load-paypal-account-list", C.tasks.LOAD_PAYPAL_ACCOUNT_LIST));
    }

    /**
     * Takes the whole PayPalAccount object, not an id, so the caller needs an account from a list
     * load.
     */
    public void deleteAccount(PayPalAccount account) {
        DeletePayPalAccountAction action = new DeletePayPalAccountAction(account);
        execute(this, new ActiveModel.ActiveModelTask(action, "delete-paypal-account", C.tasks.DELETE_PAYPAL_ACCOUNT));
    }

    /**
     * Takes no arguments, so whatever SavePayPalAccountAction saves comes from outside this class.
     */
    public void saveAccount() {
        SavePayPalAccountAction action = new SavePayPalAccountAction();
        execute(this, new ActiveModel.ActiveModelTask(action, "save-paypal-account", C.tasks.SAVE_PAYPAL_ACCOUNT));
    }

    /**
     * The PayPalFeedbackDto goes to CompleteAccountCreationAction unchanged, along with the
     * customer type.
     */
    public void completeAccountCreation(CustomerType customerType, PayPalFeedbackDto paypalFeedback) {
        CompleteAccountCreationAction action = new CompleteAccountCreationAction(customerType, paypalFeedback);
        execute(this, new ActiveModel.ActiveModelTask(action, "complete-account-creation", C.tasks.COMPLETE_PAYPAL_ACCOUNT_CREATION));
    }
}
