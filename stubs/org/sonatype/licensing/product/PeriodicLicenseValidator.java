// Stand-in for Sonatype licensing's PeriodicLicenseValidator: keeps whether it runs.
package org.sonatype.licensing.product;

public class PeriodicLicenseValidator
{
  private volatile boolean running;

  public void start() {
    running = true;
  }

  public void stop() {
    if (!running) {
      throw new IllegalStateException("Not running");
    }
    running = false;
  }

  public boolean isRunning() {
    return running;
  }
}
