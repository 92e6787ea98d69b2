// Stand-in for Sonatype licensing's AccessBlocker: keeps whether the host blocks requests.
package org.sonatype.licensing.product.access;

public class AccessBlocker
{
  private volatile boolean enabled;

  public void enable() {
    enabled = true;
  }

  public void disable() {
    enabled = false;
  }

  public boolean isEnabled() {
    return enabled;
  }
}
