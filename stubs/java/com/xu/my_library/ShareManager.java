// Stand-in for an unknown private library class (not served): only declared as a field in MainActivity, never called.
package com.xu.my_library;

public class ShareManager {
}
