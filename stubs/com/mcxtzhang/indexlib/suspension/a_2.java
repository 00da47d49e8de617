// Stand-in for the mcxtzhang IndexBar library (not served by Maven Central): the suspension item type (obfuscated name).
package com.mcxtzhang.indexlib.suspension;

public interface a_2 {
}
