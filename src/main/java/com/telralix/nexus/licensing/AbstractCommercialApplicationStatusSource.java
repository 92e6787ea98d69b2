/*
 * Builds the commercial system status from the latest license key and turns the access blocker on
 * or off to match it. A LicenseChangedEvent reaches onEvent, which stores its key in a volatile
 * field and asks for a status update. renewSystemStatus reads that field once and fills in
 * version, application details, license flags and edition, then composes an HTML-formatted
 * application name. installComponents must run before any renewal, since it supplies the access
 * blocker and subscribes this instance to the event bus. Subclasses supply the branding text
 * through getApplicationDetails.
 */
package com.telralix.nexus.licensing;

import com.google.common.eventbus.AllowConcurrentEvents;
import com.google.common.eventbus.Subscribe;

import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.inject.Inject;

import org.sonatype.appcontext.internal.Preconditions;
import org.sonatype.licensing.feature.Feature;
import org.sonatype.licensing.product.ProductLicenseKey;
import org.sonatype.licensing.product.access.AccessBlocker;
import org.sonatype.licensing.util.LicensingUtil;
import org.sonatype.nexus.AbstractApplicationStatusSource;
import org.sonatype.nexus.ApplicationStatusSource;
import org.sonatype.nexus.SystemStatus;
import org.sonatype.nexus.util.SystemPropertiesHelper;
import org.sonatype.sisu.goodies.eventbus.EventBus;

/**
 * Commercial {@link ApplicationStatusSource} that enables {@link AccessBlocker} when the license expires.
 */
public abstract class AbstractCommercialApplicationStatusSource
    extends AbstractApplicationStatusSource
    implements ApplicationStatusSource
{
  /**
   * Set only by installComponents; renewSystemStatus dereferences it on every path.
   */
  private AccessBlocker accessBlocker;

  private final String autoGenLicenseProperty = LicensingUtil.unobfuscate(new long[]{
      7448020992081988024L, -9059860507678535253L, 7722278387301246170L, 1503749209478560901L
  });

  /**
   * Read once per instance, defaulting to false; when true, a key without a contact email address
   * is not counted as an expired legacy license.
   */
  private final boolean autoGenLicense = SystemPropertiesHelper.getBoolean(autoGenLicenseProperty, false);

  /**
   * Volatile because onEvent may run on event bus threads while a renewal is in progress; null
   * means no license is installed.
   */
  private volatile ProductLicenseKey licenseKey;

  @Inject
  public void installComponents(final EventBus eventBus, final AccessBlocker accessBlocker) {
    this.accessBlocker = Preconditions.checkNotNull(accessBlocker);

    // Registering is what lets onEvent receive LicenseChangedEvent.
    eventBus.register(this);
  }

  protected abstract ApplicationDetails getApplicationDetails();

  @Override
  protected void renewSystemStatus(final SystemStatus systemStatus) {
    logger.debug("Renewing system status");

    // Reading the volatile field once keeps every check below on the same key, even if onEvent
    // replaces it during this renewal.
    final ProductLicenseKey key = licenseKey;
    final Set<Feature> features = getInstalledFeatures(key);

    // With no key, the status shows zero days and keyExpired stays true, but setLicenseExpired
    // still reports false because it requires a key.
    long daysRemaining = 0;
    boolean keyExpired = true;
    if (key != null) {
      daysRemaining = calculateRemainingDays(key.getExpirationDate());
      // Compares exact time while the day count is truncated, so a key with 12 hours left gives 0
      // days but is not yet expired.
      keyExpired = new Date().after(key.getExpirationDate());
    }

    String commercialVersion = discoverApplicationVersion();
    systemStatus.setVersion(commercialVersion);

    String ossVersion = readVersion("/META-INF/maven/org.sonatype.nexus/nexus-core/pom.properties");
    systemStatus.setApiVersion(ossVersion);

    final ApplicationDetails appDetails = getApplicationDetails();
    systemStatus.setAppName(appDetails.getApplicationName());
    systemStatus.setAttributionsURL(appDetails.getAttributionsURL());
    systemStatus.setPurchaseURL(appDetails.getPurchaseURL());
    systemStatus.setUserLicenseURL(appDetails.getUserLicenseURL());
    systemStatus.setTrialLicense(key != null && key.isEvaluation());
    systemStatus.setLicenseInstalled(key != null);
    final boolean expiredLegacyLicense = (key != null && !autoGenLicense && key.getContactEmailAddress() == null);
    // For example, a key dated next year with no contact email and the property unset is reported
    // as expired.
    systemStatus.setLicenseExpired(key != null && (keyExpired || expiredLegacyLicense));

    final StringBuilder sb = new StringBuilder();
    sb.append(appDetails.getLicensePrefix());
    // Must follow the license flag setters above, because the edition is chosen from those flags.
    updateSystemStatusEdition(systemStatus, key, appDetails);

    // Only a non-expired, non-evaluation key reaches this branch; features is never null because
    // getInstalledFeatures always returns a set.
    if (features != null && key != null && !systemStatus.isLicenseExpired() && !key.isEvaluation()) {
      accessBlocker.disable();
      sb.append(systemStatus.getEditionLong()).append(" Edition, Version: ").append(systemStatus.getVersion());
      sb.append(decorateNonEvalDaysRemaining(daysRemaining, appDetails));
    }
    else {
      sb.append(systemStatus.getEditionLong()).append(" Edition, Version: ").append(systemStatus.getVersion());
      // An expired paid key gets no unlicensed suffix, only the days text and expiry handling.
      if (key == null || key.isEvaluation()) {
        sb.append(appDetails.getUnlicensedSuffix());
      }
      sb.append(" ").append(describeDaysRemaining(daysRemaining, true)).append(" remaining.");

      // Blocking depends only on keyExpired, which is also true with no key; a legacy-expired key
      // whose date has not passed stays unblocked.
      if (keyExpired) {
        sb.
            append("<br><span style=\"color: rgb(255, 0, 0);\">License expired. All functionality has been disabled.</span>");
        accessBlocker.enable();
      }
      else {
        accessBlocker.disable();
      }
    }

    systemStatus.setFormattedAppName(sb.toString());
  }

  private void updateSystemStatusEdition(final SystemStatus systemStatus,
                                         final ProductLicenseKey key,
                                         final ApplicationDetails appDetails)
  {
    // initially assume default unlicensed
    systemStatus.setEditionLong(appDetails.getUnlicensedName());
    systemStatus.setEditionShort(appDetails.getUnlicensedShortName());

    if (!systemStatus.isLicenseInstalled()) {
      logger.warn("No license installed");
    }
    else if (systemStatus.isLicenseExpired()) {
      logger.warn("License expired on {}", key.getExpirationDate());
    }
    else if (systemStatus.isTrialLicense()) {
      systemStatus.setEditionLong(appDetails.getTrialName());
      systemStatus.setEditionShort(appDetails.getTrialShortName());
      logger.info("Nexus {} running with an evaluation license (valid until {})", appDetails.getEditionLong(),
          key.getExpirationDate());
    }
    else {
      systemStatus.setEditionLong(appDetails.getEditionLong());
      final String shortEdition;
      if (key != null && key.isFreeLicense()) {
        shortEdition = appDetails.getEditionShort() + appDetails.getFreeOssSuffix();
      }
      else {
        shortEdition = appDetails.getEditionShort();
      }
      systemStatus.setEditionShort(shortEdition);
    }
  }

  /**
   * Whole days left, truncated and clamped at zero: 36 hours gives 1, and a past date gives 0.
   */
  static long calculateRemainingDays(final Date expirationDate) {
    // note: these are vulnerable to clock changes...
    long today = new Date().getTime();
    long expireDate = Preconditions.checkNotNull(expirationDate).getTime();
    long remaining = (expireDate - today) / 1000 / 60 / 60 / 24;
    remaining = remaining > 0 ? remaining : 0;
    return remaining;
  }

  private String describeDaysRemaining(final long daysRemaining, final boolean forEval) {
    if (daysRemaining > 1) {
      return "" + daysRemaining + " days";
    }
    else if (daysRemaining == 1) {
      return "" + daysRemaining + " day";
    }

    // forEval only changes the capital letter of this zero-day wording.
    return forEval ? "Less than 1 day" : "less than 1 day";
  }

  private String decorateNonEvalDaysRemaining(final long daysRemaining, final ApplicationDetails appDetails) {
    // Beyond 90 days nothing is appended; from 31 to 90 the count is plain; at 30 or fewer it is
    // red, e.g. "20 days"; at 1 or 0 an expiry warning follows.
    if (daysRemaining <= 90) {
      final StringBuilder sb = new StringBuilder(appDetails.getLicensedSuffix());
      if (daysRemaining <= 30) {
        sb.append("<span style=\"color: rgb(255, 0, 0);\">");
      }
      sb.append(describeDaysRemaining(daysRemaining, false));
      if (daysRemaining <= 30) {
        sb.append("</span>");
      }
      sb.append(appDetails.getLicensedRenewSuffix());

      if (daysRemaining <= 1) {
        sb.
            append("<br><span style=\"color: rgb(255, 0, 0);\">All functionality will be disabled upon license expiration.</span>");
      }

      return sb.toString();
    }

    return "";
  }

  /**
   * Copies the key's features into a new set, so callers never see null; a null key gives an empty
   * set.
   */
  private Set<Feature> getInstalledFeatures(final ProductLicenseKey key) {
    final Set<Feature> features = new HashSet<Feature>();
    if (key != null) {
      Iterator<Feature> iterator = key.getFeatureSet().iterator();
      while (iterator.hasNext()) {
        Feature feature = iterator.next();
        features.add(feature);
      }
    }
    return features;
  }

  /**
   * Concurrent delivery is allowed, so when two events race, the last write to licenseKey wins.
   */
  @AllowConcurrentEvents
  @Subscribe
  public void onEvent(final LicenseChangedEvent evt) {
    logger.debug("License changed (installed: {}, valid: {})", evt.isLicenseInstalled(), evt.isLicenseValid());

    // The key is stored before the update request so that the refresh sees the new key.
    licenseKey = evt.getLicenseKey();

    updateSystemStatusIfNeeded(true);
  }
}
