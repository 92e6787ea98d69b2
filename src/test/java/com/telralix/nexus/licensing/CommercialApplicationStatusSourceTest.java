/*
 * Drives the Professional status source as the host would: helpers post a LicenseChangedEvent with
 * a fake key on a real event bus and read the status back. Source, bus and blocker belong to each
 * test instance, so installs within one test build on one another.
 */
package com.telralix.nexus.licensing;

import java.util.Collections;
import java.util.Date;
import java.util.Set;

import org.junit.Test;
import org.sonatype.licensing.feature.Feature;
import org.sonatype.licensing.product.ProductLicenseKey;
import org.sonatype.licensing.product.access.AccessBlocker;
import org.sonatype.nexus.SystemStatus;
import org.sonatype.sisu.goodies.eventbus.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CommercialApplicationStatusSourceTest
{
  private final EventBus eventBus = new EventBus();

  private final AccessBlocker accessBlocker = new AccessBlocker();

  private final CommercialApplicationStatusSource statusSource = new CommercialApplicationStatusSource();

  {
    // Runs after the field initializers above it, so the source is joined to this instance's bus
    // and blocker before any test posts an event.
    statusSource.installComponents(eventBus, accessBlocker);
  }

  private SystemStatus install(final long hoursLeft, final boolean evaluation, final boolean free, final String email) {
    // Long arithmetic because hoursLeft is long: 9999 hours is 35,996,400,000 ms, beyond int
    // range. Negative hours give a past date, so -1 means the key expired an hour ago.
    final Date expiration = new Date(System.currentTimeMillis() + hoursLeft * 3600000);
    return install(new ProductLicenseKey()
    {
      public Date getExpirationDate() { return expiration; }

      public boolean isEvaluation() { return evaluation; }

      public boolean isFreeLicense() { return free; }

      public String getContactEmailAddress() { return email; }

      public Set<Feature> getFeatureSet() { return Collections.emptySet(); }
    });
  }

  private SystemStatus install(final ProductLicenseKey key) {
    // Validity is just whether a key exists, so install(null) posts an invalid, uninstalled
    // license.
    eventBus.post(new LicenseChangedEvent(key, key != null));
    return statusSource.getSystemStatus();
  }

  @Test
  public void missingOrExpiredLicenseBlocksAccess() {
    final SystemStatus status = install(null);
    assertFalse(status.isLicenseInstalled());
    assertEquals("Professional Unlicensed", status.getEditionLong());
    assertTrue(status.getFormattedAppName().endsWith("License expired. All functionality has been disabled.</span>"));
    assertTrue(accessBlocker.isEnabled());

    // The blocker follows each new event: a key with 9999 hours left lifts it, and one an hour
    // past expiry sets it again.
    install(9999, false, false, "a@b.c");
    assertFalse(accessBlocker.isEnabled());
    assertTrue(install(-1, false, false, "a@b.c").isLicenseExpired());
    assertTrue(accessBlocker.isEnabled());
  }

  @Test
  public void evaluationKeyGivesTrialWithoutBlocking() {
    install(null);
    // 14 days plus one hour, so the milliseconds that pass before the status is built cannot leave
    // fewer than 14 full days.
    final SystemStatus status = install(14 * 24 + 1, true, false, "a@b.c");
    assertEquals("Professional Trial", status.getEditionLong());
    assertTrue(status.getFormattedAppName().endsWith(" 14 days remaining."));
    assertFalse(accessBlocker.isEnabled());
  }

  @Test
  public void keyWithoutContactEmailIsExpiredLegacyLicense() {
    assertEquals("Professional Unlicensed", install(9999, false, false, null).getEditionLong());
  }

  @Test
  public void licensedKeysNearTheirEndWarnAndFreeOnesAreOss() {
    SystemStatus status = install(20 * 24 + 1, false, true, "a@b.c");
    assertEquals("PRO OSS", status.getEditionShort());
    assertTrue(status.getFormattedAppName().contains("0);\">20 days</span>. Please renew"));

    status = install(12, false, false, "a@b.c");
    assertEquals("PRO", status.getEditionShort());
    assertTrue(status.getFormattedAppName().endsWith("be disabled upon license expiration.</span>"));
  }
}
