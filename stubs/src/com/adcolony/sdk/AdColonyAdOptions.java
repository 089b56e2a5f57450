// Stand-in for the AdColony SDK's ad request options (none are used).
package com.adcolony.sdk;

/**
 * Has none of the AdColony SDK's option setters.
 */
public class AdColonyAdOptions {
}
