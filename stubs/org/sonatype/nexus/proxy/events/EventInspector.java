// Stand-in for Nexus's EventInspector: what the host hands its events to.
package org.sonatype.nexus.proxy.events;

import org.sonatype.plexus.appevents.Event;

public interface EventInspector
{
  boolean accepts(Event<?> evt);

  void inspect(Event<?> evt);
}
