// Stand-in for the Nexus host: joins the licensing parts as its container would and sends them events.
package org.sonatype.nexus;

import com.telralix.nexus.licensing.CommercialApplicationStatusSource;
import com.telralix.nexus.licensing.LicenseChangedEvent;
import com.telralix.nexus.licensing.PeriodicLicenseValidatorEventHandler;

import org.sonatype.licensing.product.PeriodicLicenseValidator;
import org.sonatype.licensing.product.access.AccessBlocker;
import org.sonatype.nexus.proxy.events.NexusInitializedEvent;
import org.sonatype.nexus.proxy.events.NexusStoppedEvent;
import org.sonatype.sisu.goodies.eventbus.EventBus;

public class NexusHost
{
  public static void main(final String[] args) {
    final EventBus eventBus = new EventBus();
    final AccessBlocker accessBlocker = new AccessBlocker();
    final PeriodicLicenseValidator validator = new PeriodicLicenseValidator();
    final CommercialApplicationStatusSource statusSource = new CommercialApplicationStatusSource();
    statusSource.installComponents(eventBus, accessBlocker);
    final PeriodicLicenseValidatorEventHandler handler = new PeriodicLicenseValidatorEventHandler(validator);

    handler.inspect(new NexusInitializedEvent());
    System.out.println("License validator running: " + validator.isRunning());

    eventBus.post(new LicenseChangedEvent(null, false));
    final SystemStatus status = statusSource.getSystemStatus();
    System.out.println(status.getAppName() + " " + status.getEditionShort() + " " + status.getVersion());
    System.out.println(status.getFormattedAppName());
    System.out.println("Access blocked: " + accessBlocker.isEnabled());

    handler.inspect(new NexusStoppedEvent());
    System.out.println("License validator running: " + validator.isRunning());
  }
}
