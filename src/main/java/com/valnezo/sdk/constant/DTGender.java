/*
 * The two genders a user can be given: male or female.
 */
package com.valnezo.sdk.constant;

public enum DTGender {
  MALE,
  FEMALE
}
