// Stand-in for Nexus's ApplicationStatusSource: where the host reads the system status.
package org.sonatype.nexus;

public interface ApplicationStatusSource
{
  SystemStatus getSystemStatus();
}
