/*
 * Resolves the active build type from the override_build_type preference, and uses release when
 * nothing is stored.
 */
package com.talnero.common.netcore;

import app.core.common.utils.BuildType;
import app.core.common.settings.Prefs;

public class Configuration {
    public static BuildType getBuildType() {
        BuildType buildType = BuildType.fromName(Prefs.getString("override_build_type", "release"));
        // A stored name that fromName maps to null falls back to release, so a null is not
        // returned.
        if (buildType == null) {
            buildType = BuildType.fromName("release");
        }
        return buildType;
    }
}
