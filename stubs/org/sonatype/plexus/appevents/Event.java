// Stand-in for Sonatype plexus-appevents' Event: an application event sent by T.
package org.sonatype.plexus.appevents;

public interface Event<T>
{
}
