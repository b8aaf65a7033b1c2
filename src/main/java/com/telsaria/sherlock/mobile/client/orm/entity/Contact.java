/*
 * Stores a contact (name, phone, email) in the CONTACT table, optionally linked to a
 * BookingDetails row and to an individual by UUID. Equality uses the database ids when both sides
 * have one; otherwise it compares name and email with null read as "", compares phone numbers in a
 * normalized form, and finally falls back to the superclass check.
 */
package com.telsaria.sherlock.mobile.client.orm.entity;

import com.telsaria.china.orm.BaseEntity;
import com.telsaria.sherlock.mobile.client.app.utils.PhoneNumberUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.UUID;

@DatabaseTable(tableName = Contact.TABLE_NAME)
public class Contact extends BaseCustomerEntity {

    public static final String TABLE_NAME = "CONTACT";

    public static final String BOOKING_DETAILS_ID_COLUMN = "BOOKING_DETAILS_ID";
    public static final String INDIVIDUAL_ID_COLUMN = "INDIVIDUAL_ID";
    public static final String NAME_COLUMN = "NAME";
    public static final String PHONE_COLUMN = "PHONE";
    public static final String EMAIL_COLUMN = "EMAIL";

    /**
     * Foreign reference, so this row's BOOKING_DETAILS_ID column holds only the id of the linked
     * BookingDetails row.
     */
    @DatabaseField(columnName = BOOKING_DETAILS_ID_COLUMN, foreign = true)
    public BookingDetails bookingDetails;

    @DatabaseField(columnName = INDIVIDUAL_ID_COLUMN)
    public UUID individualId;

    @DatabaseField(columnName = NAME_COLUMN)
    public String name;

    @DatabaseField(columnName = PHONE_COLUMN)
    public String phone;

    @DatabaseField(columnName = EMAIL_COLUMN)
    public String email;

    public Contact() {
    }

    public Contact(String name, String phone, String email) {
        this.name = name;
        this.phone = phone;
        this.email = email;
    }

    /**
     * Fills the contact fields through the three-argument constructor, then sets customerType, a
     * field inherited from BaseCustomerEntity.
     */
    public Contact(String name, String phone, String email, CustomerType customerType) {
        this(name, phone, email);
        this.customerType = customerType;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Contact another = (Contact) o;
        // When both ids are present the id alone decides, through the inherited two-argument
        // equals, so two rows with equal ids match even if their contact details differ.
        if (another.getId() != null && getId() != null) {
            return this.equals(this.getId(), another.getId());
        } else {
            // Without both ids, names and emails go through the getters so null and "" count as
            // equal, and phones are compared on their getFullNumberWithoutFormatter form. If those
            // differ, super.equals still gets a chance to match.
            return
                    (another.getNameValue().equals(getNameValue())
                            && PhoneNumberUtils.getFullNumberWithoutFormatter(another.phone)
                                    .equals(PhoneNumberUtils.getFullNumberWithoutFormatter(phone))
                            && another.getEmailValue().equals(getEmailValue()))
                            || super.equals(o);
        }
    }

    /**
     * Each of these accessors returns "" in place of null, so equals and other callers can call
     * String methods without a null check.
     */
    public String getEmailValue() {
        return email == null ? "" : email;
    }

    public String getNameValue() {
        return name == null ? "" : name;
    }

    public String getPhoneValue() {
        return phone == null ? "" : phone;
    }
}
