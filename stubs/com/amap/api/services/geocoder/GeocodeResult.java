// Stand-in for the AMap SDK's GeocodeResult (its search is AMap's server): a type only, as no forward
// geocode is asked for.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
