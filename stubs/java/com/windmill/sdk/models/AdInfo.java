// Stand-in (WindMill mediation SDK, not served): the shown ad's details, none of which this app reads.
package com.windmill.sdk.models;

public class AdInfo {
}
