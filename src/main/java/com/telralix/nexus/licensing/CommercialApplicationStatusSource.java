/*
 * Supplies the Nexus Professional names, edition labels, message suffixes and links to the
 * inherited commercial status logic by returning one shared constant from getApplicationDetails.
 */
package com.telralix.nexus.licensing;

import javax.inject.Named;
import javax.inject.Singleton;

/**
 * As a named singleton, a JSR-330 container makes one shared instance; the tests and NexusHost
 * instead build it directly and call installComponents themselves.
 */
@Named
@Singleton
public class CommercialApplicationStatusSource
    extends AbstractCommercialApplicationStatusSource
{
  /**
   * The suffixes carry their own leading space or punctuation because they are joined to other
   * text: the tests expect "PRO" followed by " OSS" to read "PRO OSS".
   */
  private static final ApplicationDetails DETAILS = new ApplicationDetails()
  {
    public String getApplicationName() { return "Nexus Professional"; }
    public String getAttributionsURL() { return "https://telralix.com/attributions"; }
    public String getPurchaseURL() { return "https://telralix.com/purchase"; }
    public String getUserLicenseURL() { return "https://telralix.com/license"; }
    public String getLicensePrefix() { return "Nexus "; }
    public String getEditionLong() { return "Professional"; }
    public String getEditionShort() { return "PRO"; }
    public String getFreeOssSuffix() { return " OSS"; }
    public String getTrialName() { return "Professional Trial"; }
    public String getTrialShortName() { return "PRO Trial"; }
    public String getUnlicensedName() { return "Professional Unlicensed"; }
    public String getUnlicensedShortName() { return "PRO Unlicensed"; }
    public String getUnlicensedSuffix() { return "."; }
    public String getLicensedSuffix() { return ". License expires in "; }
    public String getLicensedRenewSuffix() { return ". Please renew your license."; }
  };

  @Override
  protected ApplicationDetails getApplicationDetails() {
    return DETAILS;
  }
}
