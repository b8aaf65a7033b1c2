/*
 * Lets the Jeta library fill AnimatedCar's logger: it names AnimatedCar as the master class and
 * assigns it the logger the provider returns for the name "AnimatedCar".
 */
package com.telsaria.sherlock.mobile.client.ui.views.map_overlay;

import com.telsaria.china.log.Logger;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class AnimatedCar_Metacode implements Metacode<AnimatedCar>, LogMetacode<AnimatedCar> {

    @Override
    public Class<AnimatedCar> getMasterClass() {
        return AnimatedCar.class;
    }

    @Override
    public void applyLogger(AnimatedCar master, NamedLoggerProvider<?> provider) {
        // Writes the protected field directly, which this same-package class is allowed to do.
        master.logger = (Logger) provider.get("AnimatedCar");
    }
}
