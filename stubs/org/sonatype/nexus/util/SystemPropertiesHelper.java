// Stand-in for Nexus's SystemPropertiesHelper: reads the system properties.
package org.sonatype.nexus.util;

public final class SystemPropertiesHelper
{
  public static boolean getBoolean(final String key, final boolean defaultValue) {
    final String value = System.getProperty(key);
    return value == null ? defaultValue : Boolean.parseBoolean(value);
  }
}
