/*
 * Holds one set of air conditioner settings as six plain ints, passed to the constructor in field
 * order and read or replaced through a getter and setter each. Setters store any value as given;
 * nothing here checks the ranges in the class comment. toString prints all six by name, so a
 * failing frame comparison in the remote test can show the whole state next to the mismatch.
 */
package model;

/**
 * What the air conditioner is set to: power 0 or 1, temperature 16 to 30, mode 0 to 4, fan speed
 * 0 to 2, swing 0 to 3, energy saving 0 or 1.
 */
public class AcState {
    private int power;
    private int temperature;
    private int mode;
    private int fanSpeed;
    private int swing;
    private int energySaving;

    public AcState(int power, int temperature, int mode, int fanSpeed, int swing, int energySaving) {
        this.power = power;
        this.temperature = temperature;
        this.mode = mode;
        this.fanSpeed = fanSpeed;
        this.swing = swing;
        this.energySaving = energySaving;
    }

    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getFanSpeed() {
        return fanSpeed;
    }

    public void setFanSpeed(int fanSpeed) {
        this.fanSpeed = fanSpeed;
    }

    public int getSwing() {
        return swing;
    }

    public void setSwing(int swing) {
        this.swing = swing;
    }

    public int getEnergySaving() {
        return energySaving;
    }

    public void setEnergySaving(int energySaving) {
        this.energySaving = energySaving;
    }

    @Override
    public String toString() {
        // Field order matches the constructor's parameter order, so a printed state can be read
        // back into a constructor call.
        return "AcState{power=" + power + ", temperature=" + temperature + ", mode=" + mode + ", fanSpeed=" + fanSpeed
                + ", swing=" + swing + ", energySaving=" + energySaving + "}";
    }
}
