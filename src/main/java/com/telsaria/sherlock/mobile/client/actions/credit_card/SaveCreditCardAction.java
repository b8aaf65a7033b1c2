/*
 * Saves or prepares a credit card according to the card settings for the customer type, which are
 * fetched through a nested GetCreditCardSettingsAction before any branching. The settings' card
 * type picks one of four paths: send the plain card; send a copy holding only a type name, masked
 * number and encrypted details; always send to the EPP_NEW endpoint; or send a trimmed card for
 * the remaining provider types. When saveCardOnServer is false, the plain, encrypted and provider
 * paths skip the server and return a response built locally; the EPP_NEW path ignores the flag.
 */
package com.telsaria.sherlock.mobile.client.actions.credit_card;

import android.content.Context;

import com.google.common.base.Preconditions;
import com.telsaria.china.json.SerializeExclusionPlan;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.DateUtils;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.actions.settings.GetCreditCardSettingsAction;
import com.telsaria.sherlock.mobile.client.app.encrypter.AdyenEncrypter;
import com.telsaria.sherlock.mobile.client.app.encrypter.EncrypterException;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.CreditCardUtils;
import com.telsaria.sherlock.mobile.client.dto.booking.CreditCardDto;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.CreditCardSettings;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.CreditCardRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.SaveCreditCardRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.SaveCreditCardResponse;

import org.brooth.jeta.inject.Inject;

import java.util.Locale;

public class SaveCreditCardAction extends ClientRestAction<SaveCreditCardResponse> {

    /**
     * Filled by SaveCreditCardAction_Metacode when the action is injected under the application
     * scope.
     */
    @Inject
    protected Context context;
    private CustomerType customerType;
    private CreditCardDto creditCard;
    /**
     * False means the card is only prepared on the device and returned inside a response built
     * here, with no service call.
     */
    private boolean saveCardOnServer;

    public SaveCreditCardAction(CustomerType customerType, CreditCardDto creditCard, boolean saveCardOnServer) {
        this.customerType = customerType;
        this.creditCard = creditCard;
        this.saveCardOnServer = saveCardOnServer;
    }

    @Override
    protected SaveCreditCardResponse execute(ClientRestManager rest) throws RestError {
        Preconditions.checkNotNull(customerType);
        // Language, screen size and UTC offset are read once and passed as separate arguments on
        // every server save call below.
        String language = AppUtils.toBcp47Language(Locale.getDefault());
        int screenHeight = AppUtils.getScreenHeight();
        int screenWidth = AppUtils.getScreenWidth();
        int offsetFromUtc = DateUtils.getOffsetFromUtc();

        SaveCreditCardRequest request = new SaveCreditCardRequest();
        request.customerType = customerType;
        request.creditCard = creditCard;
        // Starts as an empty response, so the local branches have an object to fill; a settings
        // type matched by no case returns it still empty.
        SaveCreditCardResponse response = new SaveCreditCardResponse();
        SerializeExclusionPlan plan;
        CreditCardSettings settings = executeAction(new GetCreditCardSettingsAction(customerType));
        switch (settings.creditCardType) {
            case PLAIN:
                if (saveCardOnServer) {
                    // The plan lists id, type and encryptedDetails of CreditCardDto as excluded
                    // and is handed to rest.create, which builds the service used for this one
                    // call.
                    plan = new SerializeExclusionPlan();
                    String[] excludedFields = new String[]{"id", "type", "encryptedDetails"};
                    plan.exclude(CreditCardDto.class, excludedFields);
                    response = rest.create(plan).getService(CreditCardRestService.class)
                            .saveCreditCard(language, screenHeight, screenWidth, offsetFromUtc, request);
                } else {
                    // The caller's own CreditCardDto is placed in the response, and its type is
                    // overwritten with the name derived from its number.
                    response.creditCard = creditCard;
                    response.creditCard.type = CreditCardUtils.getCreditCardTypeNameByNumber(creditCard);
                }
                break;
            case CSE:
                // A new object is built, so the caller's card keeps its full data while only the
                // type name, masked number and encrypted details are sent or returned.
                CreditCardDto dto = new CreditCardDto();
                dto.type = CreditCardUtils.getCreditCardTypeNameByNumber(creditCard);
                dto.number = CreditCardUtils.maskedCreditCardNumber(creditCard.number);
                dto.encryptedDetails = createEncryptedDetails(creditCard, settings.cseAlgorithmCode,
                        settings.csePublicKey);
                if (saveCardOnServer) {
                    request.creditCard = dto;
                    response = rest.getService(CreditCardRestService.class)
                            .saveCreditCard(language, screenHeight, screenWidth, offsetFromUtc, request);
                } else {
                    response.creditCard = dto;
                }
                break;
            // There is no saveCardOnServer check here: this type always calls
            // saveEppNewCreditCard, with the same three excluded fields as the plain path.
            case EPP_NEW:
                plan = new SerializeExclusionPlan();
                String[] excludedFields = new String[]{"id", "type", "encryptedDetails"};
                plan.exclude(CreditCardDto.class, excludedFields);
                response = rest.create(plan).getService(CreditCardRestService.class)
                        .saveEppNewCreditCard(language, screenHeight, screenWidth, offsetFromUtc, request);
                break;
            case CUSTOM:
            case STRIPE:
            case CAYMAN:
                if (saveCardOnServer) {
                    plan = new SerializeExclusionPlan();
                    // excludedFields is the variable declared in the EPP_NEW case; all cases share
                    // one switch scope, so it is assigned here, not redeclared. Besides the three
                    // fields above, it also excludes number, holder, expiry, security and billing
                    // fields.
                    excludedFields = new String[]{
                            "id",
                            "type",
                            "encryptedDetails",
                            "billingAddress",
                            "billingPostcode",
                            "securityNumber",
                            "issueNumber",
                            "holderName",
                            "expiryMonth",
                            "expiryYear",
                            "validFrom",
                            "number"
                    };
                    plan.exclude(CreditCardDto.class, excludedFields);
                    response = rest.create(plan).getService(CreditCardRestService.class)
                            .saveCreditCard(language, screenHeight, screenWidth, offsetFromUtc, request);
                    // The type id is derived from the number the server returns, and only when the
                    // server left the type empty.
                    if (response.creditCard != null && response.creditCard.type == null)
                        response.creditCard.type = CreditCardUtils.getCreditCardTypeByNumber(response.creditCard.number).getId();
                } else {
                    response.creditCard = creditCard;
                    // The type is derived before the next line masks the number; swapping the two
                    // lines would derive it from the masked number. Both lines mutate the caller's
                    // card object.
                    response.creditCard.type = CreditCardUtils.getCreditCardTypeByNumber(creditCard.number).getId();
                    response.creditCard.number = CreditCardUtils.maskedCreditCardNumber(creditCard.number);
                }
                break;
            default:
                break;
        }

        return response;
    }

    /**
     * CreditCardUtils.isAdyenCCProvider decides, from the algorithm code in the settings, which
     * encoder produces the encryptedDetails string.
     */
    private String createEncryptedDetails(CreditCardDto creditCard, String cseAlgorithmCode, String csePublicKey) {
        String encryptedDetails;
        if (CreditCardUtils.isAdyenCCProvider(cseAlgorithmCode)) {
            encryptedDetails = encryptAdyen(creditCard, csePublicKey);
        } else {
            encryptedDetails = encryptCreditCard(creditCard, cseAlgorithmCode, csePublicKey);
        }
        return encryptedDetails;
    }

    /**
     * An EncrypterException is not rethrown; the card then goes out with an empty encryptedDetails
     * string.
     */
    private String encryptAdyen(CreditCardDto creditCard, String csePublicKey) {
        try {
            return new AdyenEncrypter(csePublicKey).encrypt(creditCard);
        } catch (EncrypterException e) {
            return "";
        }
    }

    /**
     * Protected, so a subclass can supply the encoding used for algorithm codes that
     * isAdyenCCProvider does not accept.
     */
    protected String encryptCreditCard(CreditCardDto creditCard, String cseAlgorithmCode, String csePublicKey) {
        return "";
    }
}
