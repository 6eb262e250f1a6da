/*
 * Listener of SpinnerDialog: gets the picked country's ISO code, its dial code and its position
 * in the dialog's list.
 */
package com.galnoro.services;

public interface OnSpinerItemClick {

    void onClick(String item, String countryCode, int position);
}
