/*
 * Ties the periodic license validator to the server lifecycle: an initialized event starts it and
 * a stopped event stops it. Every event is accepted, and inspect ignores the other types.
 */
package com.telralix.nexus.licensing;

import com.google.common.base.Preconditions;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import org.sonatype.licensing.product.PeriodicLicenseValidator;
import org.sonatype.nexus.proxy.events.AbstractEventInspector;
import org.sonatype.nexus.proxy.events.EventInspector;
import org.sonatype.nexus.proxy.events.NexusInitializedEvent;
import org.sonatype.nexus.proxy.events.NexusStoppedEvent;
import org.sonatype.plexus.appevents.Event;

@Named
@Singleton
public class PeriodicLicenseValidatorEventHandler
    extends AbstractEventInspector
    implements EventInspector
{
  private final PeriodicLicenseValidator licenseValidator;

  @Inject
  public PeriodicLicenseValidatorEventHandler(final PeriodicLicenseValidator licenseValidator) {
    // A null validator fails here at construction rather than on the first lifecycle event.
    this.licenseValidator = Preconditions.checkNotNull(licenseValidator);
  }

  @Override
  public boolean accepts(final Event<?> evt) {
    // Accepting everything leaves all filtering to inspect.
    return true;
  }

  @Override
  public void inspect(final Event<?> evt) {
    if (evt instanceof NexusInitializedEvent) {
      handle((NexusInitializedEvent) evt);
    }
    else if (evt instanceof NexusStoppedEvent) {
      // An IllegalStateException from stop is logged as a warning instead of propagating out of
      // the shutdown event handling.
      try {
        handle((NexusStoppedEvent) evt);
      }
      catch (IllegalStateException e) {
        getLogger().warn("Could not stop PeriodicLicenseValidator: {}: {}", e.getClass().getName(), e.getMessage());
      }
    }
  }

  private void handle(final NexusInitializedEvent evt) {
    licenseValidator.start();
  }

  private void handle(final NexusStoppedEvent evt) {
    licenseValidator.stop();
  }
}
