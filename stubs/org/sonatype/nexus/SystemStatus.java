// Stand-in for Nexus's SystemStatus: the status the host shows.
package org.sonatype.nexus;

public class SystemStatus
{
  /**
   * Unlike Nexus's SystemStatus, this stub has no getters for apiVersion and the three URL fields,
   * so values set into them cannot be read back.
   */
  private String appName, version, apiVersion, editionLong, editionShort, formattedAppName,
      attributionsURL, purchaseURL, userLicenseURL;

  private boolean trialLicense, licenseInstalled, licenseExpired;

  public String getAppName() { return appName; }
  public void setAppName(final String appName) { this.appName = appName; }
  public String getVersion() { return version; }
  public void setVersion(final String version) { this.version = version; }
  public void setApiVersion(final String apiVersion) { this.apiVersion = apiVersion; }
  public String getEditionLong() { return editionLong; }
  public void setEditionLong(final String editionLong) { this.editionLong = editionLong; }
  public String getEditionShort() { return editionShort; }
  public void setEditionShort(final String editionShort) { this.editionShort = editionShort; }
  public String getFormattedAppName() { return formattedAppName; }
  public void setFormattedAppName(final String formattedAppName) { this.formattedAppName = formattedAppName; }
  public void setAttributionsURL(final String attributionsURL) { this.attributionsURL = attributionsURL; }
  public void setPurchaseURL(final String purchaseURL) { this.purchaseURL = purchaseURL; }
  public void setUserLicenseURL(final String userLicenseURL) { this.userLicenseURL = userLicenseURL; }
  public boolean isTrialLicense() { return trialLicense; }
  public void setTrialLicense(final boolean trialLicense) { this.trialLicense = trialLicense; }
  public boolean isLicenseInstalled() { return licenseInstalled; }
  public void setLicenseInstalled(final boolean licenseInstalled) { this.licenseInstalled = licenseInstalled; }
  public boolean isLicenseExpired() { return licenseExpired; }
  public void setLicenseExpired(final boolean licenseExpired) { this.licenseExpired = licenseExpired; }
}
