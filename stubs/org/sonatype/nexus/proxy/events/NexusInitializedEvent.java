// Stand-in for Nexus's NexusInitializedEvent: sent when Nexus has started.
package org.sonatype.nexus.proxy.events;

import org.sonatype.plexus.appevents.Event;

public class NexusInitializedEvent
    implements Event<Object>
{
}
