// Stand-in for Nexus's AbstractApplicationStatusSource: renews the status, reads versions.
package org.sonatype.nexus;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractApplicationStatusSource
    implements ApplicationStatusSource
{
  protected final Logger logger = LoggerFactory.getLogger(getClass());

  private final SystemStatus systemStatus = new SystemStatus();

  private boolean renewed;

  public SystemStatus getSystemStatus() {
    updateSystemStatusIfNeeded(false);
    return systemStatus;
  }

  protected synchronized void updateSystemStatusIfNeeded(final boolean forced) {
    if (forced || !renewed) {
      renewSystemStatus(systemStatus);
      renewed = true;
    }
  }

  protected abstract void renewSystemStatus(SystemStatus systemStatus);

  protected String readVersion(final String path) {
    final Properties props = new Properties();
    try (InputStream in = getClass().getResourceAsStream(path)) {
      if (in != null) {
        props.load(in);
      }
    }
    catch (IOException e) {
      logger.warn("Could not read {}", path, e);
    }
    return props.getProperty("version", "Unknown");
  }

  protected String discoverApplicationVersion() {
    return readVersion("/META-INF/maven/com.telralix.nexus/nexus-licensing/pom.properties");
  }
}
