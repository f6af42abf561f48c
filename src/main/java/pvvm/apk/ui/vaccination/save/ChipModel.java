/*
 * Holds one chip record: its number, a text record, the inoculators string and a
 * longitude/latitude pair, all settable after construction. It implements Serializable, so
 * instances can go through Java serialization.
 */
package pvvm.apk.ui.vaccination.save;

import java.io.Serializable;

public class ChipModel implements Serializable {
    private String chipNumber;
    private String textRecord;
    private String inoculators;
    /**
     * Coordinates are stored as given, with no range check.
     */
    private double longitude;
    private double latitude;

    /**
     * Longitude comes before latitude in the argument list, so callers swapping them would store
     * the coordinates in the wrong fields without any error.
     */
    public ChipModel(String chipNumber, String textRecord, String inoculators, double longitude, double latitude) {
        this.chipNumber = chipNumber;
        this.textRecord = textRecord;
        this.inoculators = inoculators;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public String getChipNumber() {
        return chipNumber;
    }

    public void setChipNumber(String chipNumber) {
        this.chipNumber = chipNumber;
    }

    public String getTextRecord() {
        return textRecord;
    }

    public void setTextRecord(String textRecord) {
        this.textRecord = textRecord;
    }

    public String getInoculators() {
        return inoculators;
    }

    public void setInoculators(String inoculators) {
        this.inoculators = inoculators;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
