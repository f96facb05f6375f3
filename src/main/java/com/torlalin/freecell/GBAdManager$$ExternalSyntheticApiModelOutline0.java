/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package com.torlalin.freecell;

public final class GBAdManager$$ExternalSyntheticApiModelOutline0 {
}
