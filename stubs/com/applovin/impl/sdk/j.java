/* Stand-in for AppLovin's SDK core (com.applovin.impl.sdk.j) (AppLovin SDK internals, which no registry serves): the instance its views are made for. */
package com.applovin.impl.sdk;

public class j {
}
