/*
 * Holds a payment card's fields as public, serializable values. A card is built empty, from a
 * session id with an optional number, or from a stored ShortCreditCard. Two cards are equal by id
 * when both have one, and otherwise by number.
 */
package com.telsaria.sherlock.mobile.client.dto.booking;

import com.telsaria.sherlock.mobile.client.orm.entity.ShortCreditCard;

import java.io.Serializable;
import java.util.Objects;
import java.util.UUID;

public class CreditCardDto implements Serializable {

    public String number;
    public String holderName;
    public String encryptedDetails;
    public String type;
    public String issueNumber;
    public String securityNumber;
    public String validFrom;
    public String expiryMonth;
    public String expiryYear;
    public String billingAddress;
    public String billingPostcode;
    public UUID id;
    public String sessionId;

    public CreditCardDto() {
    }

    public CreditCardDto(String sessionId) {
        this.sessionId = sessionId;
    }

    public CreditCardDto(String number, String sessionId) {
        this(sessionId);
        this.number = number;
    }

    /**
     * Copies only the server id, number and type, so every other field, including sessionId, stays
     * null.
     */
    public CreditCardDto(ShortCreditCard shortCreditCard) {
        this.id = shortCreditCard.serverEntityId;
        this.number = shortCreditCard.number;
        this.type = shortCreditCard.type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CreditCardDto that = (CreditCardDto) o;

        // Example: two cards with the same id are equal even if their numbers differ. If either id
        // is null the numbers decide, so two cards with null ids and null numbers are equal.
        if (id != null && that.id != null) {
            return Objects.equals(id, that.id);
        }
        return Objects.equals(number, that.number);
    }

    @Override
    public int hashCode() {
        // Equality may rest on either id or number, so no field alone can give a consistent hash.
        return 0;
    }
}
