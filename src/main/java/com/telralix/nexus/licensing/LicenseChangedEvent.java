/*
 * Carries the license key in effect after a change, or null when none is installed, plus a
 * separate validity flag; isLicenseInstalled is worked out from the key alone, not from that flag.
 */
package com.telralix.nexus.licensing;

import org.sonatype.licensing.product.ProductLicenseKey;

public class LicenseChangedEvent
{
  private final ProductLicenseKey licenseKey;

  private final boolean licenseValid;

  public LicenseChangedEvent(final ProductLicenseKey licenseKey, final boolean licenseValid) {
    this.licenseKey = licenseKey;
    this.licenseValid = licenseValid;
  }

  public ProductLicenseKey getLicenseKey() {
    return licenseKey;
  }

  public boolean isLicenseInstalled() {
    return licenseKey != null;
  }

  public boolean isLicenseValid() {
    return licenseValid;
  }
}
