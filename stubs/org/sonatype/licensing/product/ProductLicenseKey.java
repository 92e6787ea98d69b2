// Stand-in for Sonatype licensing's ProductLicenseKey: the installed license as the status source reads it.
package org.sonatype.licensing.product;

import java.util.Date;
import java.util.Set;

import org.sonatype.licensing.feature.Feature;

public interface ProductLicenseKey
{
  Date getExpirationDate();

  boolean isEvaluation();

  boolean isFreeLicense();

  String getContactEmailAddress();

  Set<Feature> getFeatureSet();
}
