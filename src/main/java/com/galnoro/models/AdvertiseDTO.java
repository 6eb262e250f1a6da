/*
 * Serializable placeholder for an advert, the type of UserDetails.advertiseDTO; nothing reads it.
 */
package com.galnoro.models;

import java.io.Serializable;

public class AdvertiseDTO implements Serializable {
}
