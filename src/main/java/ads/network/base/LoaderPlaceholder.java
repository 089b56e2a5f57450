/*
 * An empty package-private class with no members.
 */
package ads.network.base;

class LoaderPlaceholder {
}
