// Stand-in for Nexus's AbstractEventInspector: gives its subclasses a logger.
package org.sonatype.nexus.proxy.events;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractEventInspector
    implements EventInspector
{
  private final Logger logger = LoggerFactory.getLogger(getClass());

  protected Logger getLogger() {
    return logger;
  }
}
