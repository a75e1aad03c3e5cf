// Stand-in for an unknown banner library type (not served): only declared as a field in ShowFragment, never used.
package com.library.banner.core;

public interface BannerLoader {
}
