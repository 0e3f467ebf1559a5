/*
 * Declares an empty package-private class with no members.
 */
package com.galtara.popper.map;

final class MapHelper {
}
