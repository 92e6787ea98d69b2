// Stand-in for Sonatype appcontext's Preconditions: hands on to Guava's.
package org.sonatype.appcontext.internal;

public final class Preconditions
{
  public static <T> T checkNotNull(final T reference) {
    return com.google.common.base.Preconditions.checkNotNull(reference);
  }
}
