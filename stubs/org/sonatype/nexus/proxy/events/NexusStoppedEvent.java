// Stand-in for Nexus's NexusStoppedEvent: sent when Nexus has stopped.
package org.sonatype.nexus.proxy.events;

import org.sonatype.plexus.appevents.Event;

public class NexusStoppedEvent
    implements Event<Object>
{
}
