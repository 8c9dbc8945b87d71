package download.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A download's stats event as it crosses processes: its JSON text. */
public class AdStatsEvent implements Parcelable {
    public String json;

    public AdStatsEvent(String json) {
        this.json = json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(json);
    }

    public static final Creator<AdStatsEvent> CREATOR = new Creator<AdStatsEvent>() {
        @Override
        public AdStatsEvent createFromParcel(Parcel in) {
            return new AdStatsEvent(in.readString());
        }

        @Override
        public AdStatsEvent[] newArray(int size) {
            return new AdStatsEvent[size];
        }
    };
}
