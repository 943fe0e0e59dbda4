/*
 * Wraps a game award reply. Gson maps the top-level keys data, error, execTime and status onto the
 * public fields, and data is parsed into the Data class of this package.
 */
package pch.apps.pchsweeps.mvp.model.game.game_award;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GameAwardResponse {

    @SerializedName("data")
    @Expose
    public Data data;
    /**
     * Stays null when the reply has no error key. Nothing in this class checks status against data
     * or error, so callers must decide which one to trust.
     */
    @SerializedName("error")
    @Expose
    public Error error;
    @SerializedName("execTime")
    @Expose
    public Double execTime;
    @SerializedName("status")
    @Expose
    public String status;

    public Data getData() {
        return data;
    }

    public Error getError() {
        return error;
    }

    public Double getExecTime() {
        return execTime;
    }

    public String getStatus() {
        return status;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setError(Error error) {
        this.error = error;
    }

    public void setExecTime(Double execTime) {
        this.execTime = execTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
