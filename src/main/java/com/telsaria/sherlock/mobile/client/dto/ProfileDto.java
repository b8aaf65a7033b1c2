/*
 * Holder for a profile's name, email and account name, built empty or with all three values at
 * once.
 */
package com.telsaria.sherlock.mobile.client.dto;

public class ProfileDto {
    public String name;
    public String email;
    public String accountName;

    public ProfileDto() { }

    public ProfileDto(String name, String email, String accountName) {
        this.name = name;
        this.email = email;
        this.accountName = accountName;
    }
}
