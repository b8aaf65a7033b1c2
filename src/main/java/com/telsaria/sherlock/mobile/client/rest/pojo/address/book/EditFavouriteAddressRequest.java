/*
 * Reuses the create request's fields unchanged, giving edits their own type.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.address.book;

public class EditFavouriteAddressRequest extends CreateFavouriteAddressRequest {

}
