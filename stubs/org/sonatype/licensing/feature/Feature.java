// Stand-in for Sonatype licensing's Feature: a licensed feature.
package org.sonatype.licensing.feature;

public interface Feature
{
}
