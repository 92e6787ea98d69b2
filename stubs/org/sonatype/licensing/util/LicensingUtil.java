// Stand-in for Sonatype licensing's LicensingUtil: hands on to TrueLicense's ObfuscatedString.
package org.sonatype.licensing.util;

import net.java.truelicense.obfuscate.ObfuscatedString;

public final class LicensingUtil
{
  public static String unobfuscate(final long[] obfuscated) {
    return new ObfuscatedString(obfuscated).toString();
  }
}
