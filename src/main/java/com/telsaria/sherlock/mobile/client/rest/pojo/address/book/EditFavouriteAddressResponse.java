/*
 * Inherits the create response's single FavouriteAddress field without adding anything.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.address.book;

public class EditFavouriteAddressResponse extends CreateFavouriteAddressResponse {

}
