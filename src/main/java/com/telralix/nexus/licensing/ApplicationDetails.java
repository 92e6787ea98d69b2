/*
 * Declares the product names, edition labels, message suffixes and links that a status source
 * returns from getApplicationDetails to build the status it shows.
 */
package com.telralix.nexus.licensing;

public interface ApplicationDetails
{
  String getApplicationName();
  String getAttributionsURL();
  String getPurchaseURL();
  String getUserLicenseURL();
  String getLicensePrefix();
  String getEditionLong();
  String getEditionShort();
  String getFreeOssSuffix();
  String getTrialName();
  String getTrialShortName();
  String getUnlicensedName();
  String getUnlicensedShortName();
  String getUnlicensedSuffix();
  String getLicensedSuffix();
  String getLicensedRenewSuffix();
}
