/*
 * Checks that the handler starts the validator on Nexus initialization and stops it on Nexus
 * shutdown.
 */
package com.telralix.nexus.licensing;

import org.junit.Test;
import org.sonatype.licensing.product.PeriodicLicenseValidator;
import org.sonatype.nexus.proxy.events.NexusInitializedEvent;
import org.sonatype.nexus.proxy.events.NexusStoppedEvent;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PeriodicLicenseValidatorEventHandlerTest
{
  @Test
  public void validatorRunsWhileNexusRuns() {
    final PeriodicLicenseValidator validator = new PeriodicLicenseValidator();
    final PeriodicLicenseValidatorEventHandler handler = new PeriodicLicenseValidatorEventHandler(validator);

    handler.inspect(new NexusInitializedEvent());
    assertTrue(validator.isRunning());

    handler.inspect(new NexusStoppedEvent());
    assertFalse(validator.isRunning());

    // A second stop event must finish without an exception, although the validator stub throws
    // IllegalStateException when stopped while not running.
    handler.inspect(new NexusStoppedEvent());
  }
}
