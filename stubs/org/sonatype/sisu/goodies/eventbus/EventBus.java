// Stand-in for Sonatype Goodies' EventBus: register and post are Guava's EventBus.
package org.sonatype.sisu.goodies.eventbus;

public class EventBus
    extends com.google.common.eventbus.EventBus
{
}
