/*
 * Sorts each sensor reading for the player into one of two states by its second value. Whenever
 * the state changes and the player is not locked, it clears the player's userRotated flag, so that
 * flag stays true only until the next state change. lastState is the only memory kept between
 * events.
 */
package app.ui;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.solvera.video.vidplayerhd.Activity.ActivityPlayer;

public class OrientationSensorListener implements SensorEventListener {
    public final ActivityPlayer player;
    public int lastState;

    /**
     * @param activityPlayer instance of {@link ActivityPlayer} base context
     */
    public OrientationSensorListener(ActivityPlayer activityPlayer) {
        this.player = activityPlayer;

        // -1 matches neither state, so the first reading always counts as a change: values[1] =
        // 2.0 gives state 1 and clears userRotated if the player is unlocked.
        lastState = -1;
    }

    /**
     * Called when there is a new sensor event.  Note that "on changed"
     * is somewhat of a misnomer, as this will also be called if we have a
     * new reading from a sensor with the exact same sensor values (but a
     * newer timestamp).
     *
     * @param sensorEvent instance of {@link SensorEvent}
     */
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        float[] values = sensorEvent.values;

        // State 0 when the y-axis value is beyond +/-6.5, else state 1
        if ((values[1] >= 6.5) || (values[1] <= -6.5)) {
            if (lastState != 0) {
                // Example: 7.0 after a reading of 3.0 moves state 1 to 0 and clears the flag; a
                // further 8.0 keeps state 0 and changes nothing.
                if(!player.isLocked && player.userRotated) player.userRotated = false;
            }

            lastState = 0;
        } else {
            if(lastState != 1) {
                if(!player.isLocked && player.userRotated) player.userRotated = false;
            }

            lastState = 1;
        }
    }

    /**
     * Called when the accuracy of a sensor has changed.
     *
     * @param sensor {@link Sensor} sensor whose accuracy has changed
     * @param accuracy new accuracy of the sensor
     */

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
