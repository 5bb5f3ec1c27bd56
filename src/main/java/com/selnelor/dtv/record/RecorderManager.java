/*
 * Creates recorders, lists them all, and destroys a given one.
 */
package com.selnelor.dtv.record;

import java.util.List;

public abstract class RecorderManager {
    public abstract Recorder createRecorder();

    public abstract List<Recorder> getAllRecorders();

    public abstract int destroyRecorder(Recorder recorder);
}
